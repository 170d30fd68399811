package GUIHelper;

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
 * Helper of a grouping node of the logical view (type 11): it has no device of
 * its own and only labels the devices listed under it. The caller identifier
 * tells which grouping it is: 1 virtual drives, 2 drives (or the drive groups of
 * a spanned group), 3 dedicated hot spares, 4 global hot spares, 5 the total free
 * capacity of a drive group, 6 unconfigured drives, 8 one free segment of a drive
 * group, 9 SSD caching drives, 10 a cached device, 16 a logical drive
 * of a peer server.
 */
public class ContainerNodeHelper extends Observable implements GUIHelperInterface
{
	private GUIHelperInterface m_helper = null;
	private int m_callerIdentifier;
	private String m_size = null;
	/**
	 * This stays 0 except on nodes built with the free capacity constructor.
	 */
	private int m_index = 0;

	/**
	 * @param helper the helper the grouping belongs to (an array or an adapter), or null
	 * @param callerIdentifier which grouping this is
	 */
	public ContainerNodeHelper(GUIHelperInterface helper, int callerIdentifier)
	{
		m_helper = helper;
		m_callerIdentifier = callerIdentifier;
	}

	/**
	 * A free capacity node of a drive group.
	 * @param arrayHelper the drive group
	 * @param size the free size as text
	 * @param callerIdentifier 5 for the total free capacity, 8 for one free segment
	 * @param index the index of the free segment
	 */
	public ContainerNodeHelper(GUIHelperInterface arrayHelper, String size, int callerIdentifier, int index)
	{
		m_helper = arrayHelper;
		m_size = size;
		m_callerIdentifier = callerIdentifier;
		m_index = index;
	}

	/**
	 * A logical drive of a peer server.
	 * @param peerLd the peer logical drive
	 * @param callerIdentifier 16
	 * @param peer true for a peer drive
	 */
	public ContainerNodeHelper(PeerServerLdHelper peerLd, int callerIdentifier, boolean peer)
	{
		// The peer drive becomes the node's helper, so the text and description come from it. The
		// peer flag is not stored.
		m_helper = peerLd;
		m_callerIdentifier = callerIdentifier;
	}

	/**
	 * A cached device of the cache group.
	 * @param callerIdentifier 10
	 * @param cachedDevice the cached device
	 */
	public ContainerNodeHelper(int callerIdentifier, CCOHDeviceHelper cachedDevice)
	{
		m_helper = cachedDevice;
		m_callerIdentifier = callerIdentifier;
	}

	/**
	 * @return which grouping this node is
	 */
	public int getCallerIdentifier()
	{
		return m_callerIdentifier;
	}

	/**
	 * @return the helper the grouping belongs to (the drive group of a free capacity node), or null
	 */
	public GUIHelperInterface getContainerHelper()
	{
		return m_helper;
	}

	/**
	 * @return the index of the free segment of a free capacity node
	 */
	public int getIndex()
	{
		return m_index;
	}

	public ISASObject getDeviceObject()
	{
		// Grouping nodes have no device, so this is always null.
		return null;
	}

	public String getText()
	{
		// Identifiers 5 and 8 append the size text. Identifiers 10 and 16 use the helper's text,
		// or an empty string when the helper is null. Any other identifier, such as 7, gives an
		// empty string.
		switch(m_callerIdentifier)
		{
			case 1:
				return Resource.getString("CONTAINER_VIRTUAL_DRIVES_TEXT", "Virtual Drives");
			case 2:
				return Resource.getString("CONTAINER_DRIVES_TEXT", "Drives");
			case 3:
				return Resource.getString("CONTAINER_DEDICATED_HOTSPARES_TEXT", "Dedicated Hot Spares");
			case 4:
				return Resource.getString("CONTAINER_GLOBAL_HOTSPARES_TEXT", "Global Hot Spares");
			case 5:
				return Resource.getString("CONTAINER_TOTAL_FREE_CAPACITY_TEXT", "Total Free Capacity: ") + m_size;
			case 6:
				return Resource.getString("CONTAINER_UNCONFIGURED_DRIVES_TEXT", "Unconfigured Drives");
			case 8:
				// For example, index 2 with size "100 GB" gives "Free capacity node 2: 100 GB".
				return Resource.getString("FREE_CAP_NODE", "Free capacity node") + " " + m_index + ": " + m_size;
			case 9:
				return Resource.getString("CACHECADE_TEXT", "SSD Caching");
			case 10:
			case 16:
				if(m_helper != null)
					return m_helper.getText();
				break;
		}
		return "";
	}

	public String toString()
	{
		return getText();
	}

	public String getDescription()
	{
		// Only identifiers 10 and 16 take the helper's description. All others reuse getText.
		if((m_callerIdentifier == 10 || m_callerIdentifier == 16) && m_helper != null)
			return m_helper.getDescription();
		return getText();
	}

	public byte getType()
	{
		// Every grouping has type 11, so callers tell groupings apart by getCallerIdentifier.
		return 11;
	}

	public ImageIcon getIcon()
	{
		// Identifier 16 uses the volume icon, and only 10 uses the helper's icon. Unlisted
		// identifiers, or 10 with a null helper, give no icon.
		switch(m_callerIdentifier)
		{
			case 1:
			case 16:
				return getImageIcon(Resource.getString("VOLUME_IMAGE", "volume.png"));
			case 2:
				return getImageIcon(Resource.getString("PHDRIVE_IMAGE", "phdrive.png"));
			case 3:
				return getImageIcon(Resource.getString("HOTSPARE_IMAGE", "hotspare.png"));
			case 4:
				return getImageIcon(Resource.getString("HOTSPARE_GLOBAL_IMAGE", "hotspare_global.png"));
			case 5:
			case 8:
				return getImageIcon(Resource.getString("FREE_CAPACITY_IMAGE", "free_capacity.png"));
			case 6:
				return getImageIcon(Resource.getString("UNCONFIGURED_IMAGE", "unconfigured.png"));
			case 9:
				return getImageIcon(Resource.getString("SSCD_VD_IMAGE", "sscd_vd.png"));
			case 10:
				if(m_helper != null)
					return m_helper.getIcon();
				break;
		}
		return null;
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
	 * @return the free capacity of a free capacity node; the other groupings have no properties
	 */
	public ArrayList getPropertyList()
	{
		ArrayList list = new ArrayList();
		// Only free capacity nodes (5 and 8) get a property. The list is never null and is empty
		// for the others.
		if(m_callerIdentifier == 5 || m_callerIdentifier == 8)
		{
			PropertyInfo info = new PropertyInfo();
			info.name = Resource.getString("AVAILABLE_CAPACITY_TEXT", "Available Capacity ");
			info.value = m_size;
			info.description = info.name;
			list.add(info);
		}
		return list;
	}

	public GUIHelperInterface getParent()
	{
		// This is the same helper as getContainerHelper, so for 10 and 16 the parent is the device
		// itself.
		return m_helper;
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
