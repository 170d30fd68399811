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
 * Helper of a virtual adapter under a peer server of the cluster: a controller
 * of the signed-in server, through which the virtual drives the peer owns are
 * seen. It has no operations.
 */
public class PeerVirtualAdapterHelper extends Observable implements GUIHelperInterface
{
	private AdapterHelper m_adapter;
	private ServerObjectHelper m_peerServer;

	/**
	 * @param adapter the controller of the signed-in server
	 * @param peerServer the peer server
	 */
	public PeerVirtualAdapterHelper(AdapterHelper adapter, ServerObjectHelper peerServer)
	{
		m_adapter = adapter;
		m_peerServer = peerServer;
	}

	/**
	 * Reads the peer's virtual drives from the controller again on every call.
	 *
	 * @return the virtual drives of the peer server seen through the controller
	 */
	public PeerServerLdHelper[] getPeerServerLdHelper()
	{
		// The build step comes before the read, so the array returned is the one this call built.
		m_adapter.createPeerServerLogicalDrives();
		return m_adapter.getPeerServerLogicalDrives();
	}

	public ISASObject getDeviceObject()
	{
		// Shares the controller's kernel object, since this node has none of its own.
		return m_adapter.getDeviceObject();
	}

	public String getText()
	{
		// A controller whose text is "X" gives "Virtual Controller: X".
		return Resource.getString("PEER_ADAPTER_TEXT", "Virtual Controller: ") + m_adapter.getText();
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
		return 17;
	}

	public ImageIcon getIcon()
	{
		return getImageIcon(Resource.getString("CONTROLLER_STANDARD_IMAGE", "controller_standard.png"));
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
		info.value = m_peerServer.getText();
		info.description = info.name;
		list.add(info);

		info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_PEER_VD_COUNT_TEXT", "Number of Virtual Drives");
		// Counting goes through getPeerServerLdHelper(), so every read of the properties builds
		// the peer's drive list again.
		info.value = String.valueOf(getPeerServerLdHelper().length);
		info.description = info.name;
		list.add(info);
		return list;
	}

	public GUIHelperInterface getParent()
	{
		// The parent is the peer server, not the controller the drives are seen through.
		return m_peerServer;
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
