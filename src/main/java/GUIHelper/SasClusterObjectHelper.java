package GUIHelper;

import SASKernel.ISASObject;
import SASKernel.Operations.OperationDetails;

import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

/**
 * Helper of a cluster of servers (type 15): the root of the device trees when
 * the signed-in server shares its drives with peer servers. It holds the helper
 * of every server; the signed-in one is the server helper whose
 * isM_isLoggedinServer() is true.
 */
public class SasClusterObjectHelper extends Observable implements GUIHelperInterface
{
	private ServerObjectHelper[] m_serverHelpers;

	/**
	 * @param serverHelpers the helpers of all servers of the cluster
	 */
	public SasClusterObjectHelper(ServerObjectHelper[] serverHelpers)
	{
		// The array is kept, not copied, so getServerHelpers() returns the caller's own array. A
		// null array throws in the loop below.
		m_serverHelpers = serverHelpers;
		// Each server learns its cluster, so that a peer finds the signed-in server.
		for(int i = 0; i < m_serverHelpers.length; i++)
			m_serverHelpers[i].m_cluster = this;
	}

	public ServerObjectHelper[] getServerHelpers()
	{
		return m_serverHelpers;
	}

	public ISASObject getDeviceObject()
	{
		return null;
	}

	public String getText()
	{
		return Resource.getString("CLUSTER_TEXT", "Cluster");
	}

	public String toString()
	{
		return getText();
	}

	public String getDescription()
	{
		return getText();
	}

	public byte getType()
	{
		return 15;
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

	/**
	 * @return the number of servers and the name of each
	 */
	public ArrayList getPropertyList()
	{
		ArrayList list = new ArrayList();
		PropertyInfo info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_SERVER_COUNT_TEXT", "Number of Servers");
		info.value = String.valueOf(m_serverHelpers.length);
		info.description = info.name;
		list.add(info);
		// One HostName row per server, in array order, after the count row.
		for(int i = 0; i < m_serverHelpers.length; i++)
		{
			info = new PropertyInfo();
			info.name = Resource.getString("ABOUT_HOSTNAME_TEXT", "HostName");
			info.value = m_serverHelpers[i].getText();
			info.description = info.name;
			list.add(info);
		}
		return list;
	}

	public GUIHelperInterface getParent()
	{
		// The cluster is the root of the tree and has no parent.
		return null;
	}

	public int getStatus()
	{
		return 0;
	}

	public void setStatus(int status)
	{
	}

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
