package GUI.CCOH;

import GUIHelper.GUIHelperInterface;
import GUIHelper.ProgressInfo;
import GUIHelper.PropertyInfo;

import SASKernel.ISASObject;
import SASKernel.Operations.OperationDetails;

import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

/**
 * Helper of one device cached by the cache group of a cache-offload host. The
 * device is known by its id text and whether it is offline; it has no
 * operations.
 */
public class CCOHDeviceHelper extends Observable implements GUIHelperInterface
{
	private String m_devIdText;
	private boolean m_offline;

	/** the cache group, set when the group takes the device */
	CCOHCacheGroupHelper m_cacheGroup = null;

	/**
	 * @param devIdText the id text of the cached device
	 * @param offline true when the device is offline
	 */
	public CCOHDeviceHelper(String devIdText, boolean offline)
	{
		m_devIdText = devIdText;
		// The offline state is fixed at construction. No setter changes it, and setStatus()
		// ignores its argument.
		m_offline = offline;
	}

	/**
	 * @return true when the device is offline
	 */
	public boolean isOffline()
	{
		return m_offline;
	}

	public ISASObject getDeviceObject()
	{
		return null;
	}

	public String getText()
	{
		return Resource.getString("CCOH_CACHED_DEVICE_TEXT", "Cached Device: ") + m_devIdText;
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
		return 18;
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
		// Returns null rather than an empty list. The device has no operations.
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
		info.name = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");
		info.value = m_devIdText;
		info.description = info.name;
		list.add(info);

		info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_STATUS_TEXT", "Status");
		info.value = m_offline ? Resource.getString("CCOH_OFFLINE_TEXT", "Offline")
				: Resource.getString("CCOH_ONLINE_TEXT", "Online");
		info.description = info.name;
		list.add(info);
		return list;
	}

	public GUIHelperInterface getParent()
	{
		// Null until a CCOHCacheGroupHelper takes this device in its constructor.
		return m_cacheGroup;
	}

	public int getStatus()
	{
		// Status 1 means offline and 0 means online. It is derived only from the flag given at
		// construction.
		return m_offline ? 1 : 0;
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
			// Any failure loading the image is caught and gives a null icon.
			Image img = Resource.getImage(null, name).getImage();
			return new ImageIcon(img);
		}
		catch(Exception ex)
		{
			return null;
		}
	}
}
