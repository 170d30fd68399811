package GUI.CCOH;

import GUIHelper.CCOHVirtualAdapterHelper;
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
 * Helper of the cache group of a cache-offload host (type 14): the devices it
 * caches. The logical view lists the devices that are not offline under it.
 */
public class CCOHCacheGroupHelper extends Observable implements GUIHelperInterface
{
	private CCOHVirtualAdapterHelper m_adapter;
	private String m_name;
	private ArrayList<CCOHDeviceHelper> m_cachedDevices;

	/**
	 * @param adapter the virtual adapter of the cache-offload host
	 * @param name the name of the cache group
	 * @param cachedDevices the devices the group caches
	 */
	public CCOHCacheGroupHelper(CCOHVirtualAdapterHelper adapter, String name, ArrayList<CCOHDeviceHelper> cachedDevices)
	{
		m_adapter = adapter;
		m_name = name;
		// The list is stored as given, not copied, so later changes to it by the caller show up in
		// this group.
		m_cachedDevices = cachedDevices;
		// Links each device back to this group so that its getParent() returns the group. A device
		// given to a second group keeps only the last one.
		for(int i = 0; i < m_cachedDevices.size(); i++)
			m_cachedDevices.get(i).m_cacheGroup = this;
	}

	/**
	 * @return the cached devices that are not offline
	 */
	public ArrayList<CCOHDeviceHelper> getNonOfflineCDHelperList()
	{
		// A new list is built on each call, so callers can change it without touching the group.
		ArrayList<CCOHDeviceHelper> list = new ArrayList<CCOHDeviceHelper>();
		for(int i = 0; i < m_cachedDevices.size(); i++)
		{
			if(!m_cachedDevices.get(i).isOffline())
				list.add(m_cachedDevices.get(i));
		}
		return list;
	}

	public ISASObject getDeviceObject()
	{
		// The group has no device object of its own.
		return null;
	}

	public String getText()
	{
		return Resource.getString("CCOH_CACHE_GROUP_TEXT", "Cache Group: ") + m_name;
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
		// Type 14 marks the cache group. Its cached devices report 18.
		return 14;
	}

	public ImageIcon getIcon()
	{
		return getImageIcon(Resource.getString("ARRAY_IMAGE", "array.png"));
	}

	public ImageIcon getStatusIcon()
	{
		return null;
	}

	public ArrayList getOperationList()
	{
		// Returns null rather than an empty list, so callers must check for null.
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
	 * @return the name of the group and the number of its cached devices, all and offline
	 */
	public ArrayList getPropertyList()
	{
		ArrayList list = new ArrayList();
		PropertyInfo info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_NAME_TEXT", "Name");
		info.value = m_name;
		info.description = info.name;
		list.add(info);

		info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_CCOH_CACHED_DEVICES_TEXT", "Cached Devices");
		info.value = String.valueOf(m_cachedDevices.size());
		info.description = info.name;
		list.add(info);

		info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_CCOH_OFFLINE_DEVICES_TEXT", "Offline Cached Devices");
		// Offline count is all devices minus the ones not offline. For example, 5 cached with 3
		// not offline gives 2.
		info.value = String.valueOf(m_cachedDevices.size() - getNonOfflineCDHelperList().size());
		info.description = info.name;
		list.add(info);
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
			// Any failure, including a missing image resource, is caught and gives a null icon.
			Image img = Resource.getImage(null, name).getImage();
			return new ImageIcon(img);
		}
		catch(Exception ex)
		{
			return null;
		}
	}
}
