package GUIHelper;

import SASKernel.ISASObject;
import SASKernel.Operations.OperationDetails;

import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

import javax.swing.ImageIcon;

/**
 * Helper of a virtual drive that a peer server of the cluster owns, as seen
 * through a controller of the signed-in server. Only its target id and its
 * access (shared or exclusive) are known here; it has no operations.
 */
public class PeerServerLdHelper extends Observable implements GUIHelperInterface
{
	private AdapterHelper m_adapter;
	private Byte m_targetId;

	/**
	 * @param adapter the controller that sees the drive
	 * @param targetId the target id of the drive
	 */
	public PeerServerLdHelper(AdapterHelper adapter, Byte targetId)
	{
		m_adapter = adapter;
		m_targetId = targetId;
	}

	/**
	 * @return "Shared" or "Exclusive", or null when the controller does not report it
	 */
	private String getAccess()
	{
		// Read again on each call, so the text and properties follow the controller's current
		// report.
		HashMap access = m_adapter.getPeerServersLdAccess();
		// The map is keyed by the Byte target id, and a key of another boxed type never matches.
		// An id the controller does not list gives null.
		return (String)access.get(m_targetId);
	}

	public ISASObject getDeviceObject()
	{
		return null;
	}

	public String getText()
	{
		// & 0xFF reads the target id as unsigned, so a byte of -1 shows as 255 and not -1.
		String text = Resource.getString("PEER_VD_TEXT", "Virtual Drive: ") + (m_targetId.byteValue() & 0xFF);
		String access = getAccess();
		if(access != null)
			text = text + ", " + access;
		return text;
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
		// 16 is a kind of its own, apart from the virtual drive kinds 3 and 12.
		return 16;
	}

	public ImageIcon getIcon()
	{
		return getImageIcon(Resource.getString("VOLUME_IMAGE", "volume.png"));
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
		info.name = Resource.getString("PROPERTY_TARGET_ID_TEXT", "Target ID");
		info.value = String.valueOf(m_targetId.byteValue() & 0xFF);
		info.description = info.name;
		list.add(info);

		// The access row is left out when the controller does not report access, the same as in
		// getText().
		String access = getAccess();
		if(access != null)
		{
			info = new PropertyInfo();
			info.name = Resource.getString("PROPERTY_ACCESS_TEXT", "Access");
			info.value = access;
			info.description = info.name;
			list.add(info);
		}
		return list;
	}

	public GUIHelperInterface getParent()
	{
		return m_adapter;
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
