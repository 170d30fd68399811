package GUIHelper;

import GUI.CCOH.CCOHCacheGroupHelper;
import GUI.CCOH.CCOHDeviceHelper;

import SASKernel.ISASObject;
import SASKernel.Operations.OperationDetails;

import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

/**
 * Helper of the virtual adapter of a cache-offload host: the caching layer of
 * the server, with its cache group and the devices the group caches. It has no
 * operations.
 */
public class CCOHVirtualAdapterHelper extends Observable implements GUIHelperInterface
{
	private ServerObjectHelper m_server;
	private CCOHCacheGroupHelper m_cacheGroup;

	/**
	 * @param server the server of the cache-offload host
	 * @param groupName the name of the cache group
	 * @param cachedDevices the devices the cache group caches
	 */
	public CCOHVirtualAdapterHelper(ServerObjectHelper server, String groupName, ArrayList<CCOHDeviceHelper> cachedDevices)
	{
		m_server = server;
		// The cache group helper is created once, with this helper, and kept for the life of this
		// helper.
		m_cacheGroup = new CCOHCacheGroupHelper(this, groupName, cachedDevices);
	}

	public CCOHCacheGroupHelper getCacheGroupHelper()
	{
		return m_cacheGroup;
	}

	public ISASObject getDeviceObject()
	{
		// There is no device object of its own, so callers get null.
		return null;
	}

	public String getText()
	{
		return Resource.getString("CCOH_ADAPTER_TEXT", "Cache Offload Host");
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
		// Type 20 marks this kind of helper.
		return 20;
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
		// There are no operations: the list is null, every opcode is refused, and issueOperation
		// does nothing.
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
		// The properties shown are those of the cache group.
		return m_cacheGroup.getPropertyList();
	}

	public GUIHelperInterface getParent()
	{
		// The parent is the server passed in, so this helper sits directly under it.
		return m_server;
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
			// A missing or unreadable image gives a null icon instead of an exception.
			return null;
		}
	}
}
