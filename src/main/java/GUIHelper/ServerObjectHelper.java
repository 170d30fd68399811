package GUIHelper;

import SASKernel.ISASObject;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASServer;

import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

/**
 * Helper of a managed server: the root of both device trees. It builds one
 * AdapterHelper per controller of the signed-in server; a peer server of a
 * cluster shows the virtual adapters through which its drives are seen.
 */
public class ServerObjectHelper extends Observable implements GUIHelperInterface
{
	private SASServer m_server;
	private boolean m_isLoggedinServer;
	/**
	 * Starts empty, not null, so a peer server, which never builds adapters, gives an empty array
	 * here and a count of 0.
	 */
	private AdapterHelper[] m_adapterHelpers = new AdapterHelper[0];
	private SSHAObjectHelper[] m_sshaHelpers = new SSHAObjectHelper[0];
	/**
	 * Built on first use by getPeerVirtualAdapterHelpers(). Null means not built yet.
	 */
	private PeerVirtualAdapterHelper[] m_peerAdapterHelpers = null;
	private CCOHVirtualAdapterHelper m_ccohVirtualAdapHelper = null;

	/** the cluster this server belongs to, set by SasClusterObjectHelper; null for a single server */
	SasClusterObjectHelper m_cluster = null;

	/**
	 * @param server the server
	 * @param loggedIn true for the server the user signed in to
	 */
	public ServerObjectHelper(SASServer server, boolean loggedIn)
	{
		m_server = server;
		m_isLoggedinServer = loggedIn;
		if(m_isLoggedinServer)
		{
			ArrayList adapters = m_server.getAdapterArrayList();
			// A null adapter list leaves m_adapterHelpers empty.
			if(adapters != null)
			{
				m_adapterHelpers = new AdapterHelper[adapters.size()];
				for(int i = 0; i < adapters.size(); i++)
				{
					// Each adapter helper gets this server as its parent.
					m_adapterHelpers[i] = new AdapterHelper((SASAdapter)adapters.get(i), this);
				}
			}
			// The HA group node shares the adapter helpers of this server.
			m_sshaHelpers = new SSHAObjectHelper[] { new SSHAObjectHelper(this) };
		}
	}

	public ISASObject getDeviceObject()
	{
		return m_server;
	}

	public AdapterHelper[] getAdapterHelpers()
	{
		return m_adapterHelpers;
	}

	public SSHAObjectHelper[] getSSHAAdapterHelpers()
	{
		return m_sshaHelpers;
	}

	/**
	 * A peer server shows one virtual adapter per controller of the signed-in
	 * server: the drives of the peer that this controller sees.
	 */
	public PeerVirtualAdapterHelper[] getPeerVirtualAdapterHelpers()
	{
		// The signed-in server shows its own controllers and has no virtual adapters.
		if(m_isLoggedinServer)
			return new PeerVirtualAdapterHelper[0];
		if(m_peerAdapterHelpers == null)
		{
			ServerObjectHelper loggedIn = null;
			if(m_cluster != null)
			{
				ServerObjectHelper[] servers = m_cluster.getServerHelpers();
				for(int i = 0; i < servers.length; i++)
				{
					if(servers[i].isM_isLoggedinServer())
					{
						loggedIn = servers[i];
						break;
					}
				}
			}
			// Without a cluster or a signed-in member there is no controller to see drives
			// through. The empty result is not cached, so a later call tries again once m_cluster
			// is set.
			if(loggedIn == null)
				return new PeerVirtualAdapterHelper[0];
			AdapterHelper[] adapters = loggedIn.getAdapterHelpers();
			// One virtual adapter per controller of the signed-in server, in the same order. It is
			// built once and reused on later calls.
			m_peerAdapterHelpers = new PeerVirtualAdapterHelper[adapters.length];
			for(int i = 0; i < adapters.length; i++)
			{
				m_peerAdapterHelpers[i] = new PeerVirtualAdapterHelper(adapters[i], this);
			}
		}
		return m_peerAdapterHelpers;
	}

	public boolean isM_isLoggedinServer()
	{
		return m_isLoggedinServer;
	}

	public boolean isCCOHinitialised()
	{
		return m_ccohVirtualAdapHelper != null;
	}

	public CCOHVirtualAdapterHelper getCCOHVirtualAdapHelper()
	{
		return m_ccohVirtualAdapHelper;
	}

	/**
	 * @return the number of servers shown: those of the cluster, or 1
	 */
	public int getServerObjectHelperCount()
	{
		// A lone server counts itself.
		if(m_cluster == null)
			return 1;
		return m_cluster.getServerHelpers().length;
	}

	public String getText()
	{
		return m_server.getInformation().getHostName();
	}

	public String toString()
	{
		return getText();
	}

	public String getDescription()
	{
		// A two-line HTML tool tip, "HostName : name" above "IP Address : address".
		return "<html>" + Resource.getString("ABOUT_HOSTNAME_TEXT", "HostName") + " : " + m_server.getInformation().getHostName()
			+ "<br>" + Resource.getString("SORTBYCOMBO_IPADDRESS_TEXT", "IP Address") + " : " + m_server.getInformation().getIP() + "</html>";
	}

	public byte getType()
	{
		return 0;
	}

	public ImageIcon getIcon()
	{
		return getImageIcon(Resource.getString("SERVER_IMAGE", "server.png"));
	}

	public ImageIcon getStatusIcon()
	{
		return null;
	}

	public ArrayList getOperationList()
	{
		return null;
	}

	public boolean isOperationAllowed(int opCode)
	{
		return false;
	}

	public void issueOperation(OperationDetails operation)
	{
	}

	public ProgressInfo getProgressInfo()
	{
		return null;
	}

	public ArrayList getPropertyList()
	{
		ArrayList list = new ArrayList();
		PropertyInfo info = new PropertyInfo();
		info.name = Resource.getString("ABOUT_HOSTNAME_TEXT", "HostName");
		info.value = m_server.getInformation().getHostName();
		info.description = info.name;
		list.add(info);

		info = new PropertyInfo();
		info.name = Resource.getString("SORTBYCOMBO_IPADDRESS_TEXT", "IP Address");
		info.value = m_server.getInformation().getIP();
		info.description = info.name;
		list.add(info);

		// A CIMOM server reports only its name and address.
		if(!m_server.isCIMOMServer())
		{
			info = new PropertyInfo();
			info.name = Resource.getString("ABOUT_OSNAME_TEXT", "Operating System Name");
			info.value = m_server.getInformation().OperatingSystemName();
			info.description = info.name;
			list.add(info);

			info = new PropertyInfo();
			info.name = Resource.getString("ABOUT_OSVERSION_TEXT", "Operating System Version");
			info.value = m_server.getInformation().OperatingSystemVersion();
			info.description = info.name;
			list.add(info);

			info = new PropertyInfo();
			info.name = Resource.getString("ABOUT_OSARCHI_TEXT", "Operating System Architecture");
			info.value = m_server.getInformation().OperatingSystemArch();
			info.description = info.name;
			list.add(info);
		}

		info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_CONTROLLER_COUNT_TEXT", "Number of Controllers");
		// 0 for a peer server, whose adapter helpers are never built.
		info.value = String.valueOf(m_adapterHelpers.length);
		info.description = info.name;
		list.add(info);
		return list;
	}

	public GUIHelperInterface getParent()
	{
		// A server is a root even inside a cluster, because getParent() does not return m_cluster.
		return null;
	}

	public int getStatus()
	{
		return 0;
	}

	public void setStatus(int status)
	{
	}

	/**
	 * The helper does not observe the server: the server's notifications are the
	 * log traffic, which the event log receives, and the properties shown here do
	 * not change while signed in.
	 */
	public void update(Observable o, Object arg)
	{
	}

	public ImageIcon getImageIcon(String name)
	{
		try
		{
			Image img = Resource.getImage(null, name).getImage();
			return new ImageIcon(img);
		}
		catch(Exception ex)
		{
			return null;
		}
	}
}
