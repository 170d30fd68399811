package GUIHelper;

import SASKernel.ISASObject;
import SASKernel.Operations.OperationDetails;

import Services.NetworkToJavaConverter;

import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

/**
 * Helper of one port (connector) of a controller: the devices attached to the
 * port directly, without an enclosure. It has no device or operations of its own.
 */
public class PortHelper extends Observable implements GUIHelperInterface
{
	private AdapterHelper m_adapter;
	private int m_port;

	/**
	 * @param adapter the controller
	 * @param port the number of the port, from 0
	 */
	public PortHelper(AdapterHelper adapter, int port)
	{
		m_adapter = adapter;
		m_port = port;
	}

	public ISASObject getDeviceObject()
	{
		return null;
	}

	public String getText()
	{
		// Ports count from 0, so the first port shows as "Port 0".
		return Resource.getString("PORT_TEXT", "Port ") + m_port;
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
		// 5 is the port kind, apart from the kinds listed on getType().
		return 5;
	}

	public ImageIcon getIcon()
	{
		return getImageIcon(Resource.getString("PORT_IMAGE", "port.png"));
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
	 * @return the port number and the devices attached to the port directly
	 */
	public ArrayList getPropertyList()
	{
		ArrayList list = new ArrayList();
		PropertyInfo info = new PropertyInfo();
		info.name = Resource.getString("PROPERTY_PORT_NUMBER_TEXT", "Port Number");
		info.value = String.valueOf(m_port);
		info.description = info.name;
		list.add(info);

		ArrayList devices = new ArrayList();
		// Only drives are filtered here; CD-ROMs and tapes come from the adapter already chosen by
		// port.
		PhysicalDriveHelper[] pds = m_adapter.getPhysicalDrives();
		if(pds != null)
		{
			// Port 2 tests bit 1 << 2 = 4. A drive with port mask 0x6 (ports 1 and 2) is listed
			// under both ports.
			for(int i = 0; i < pds.length; i++)
			{
				// Direct attached drives (enclosure 0xFFFF) whose port mask has this port's bit.
				if(NetworkToJavaConverter.unsignedIntToLong(pds[i].getEnclosureID()) == 0xFFFFL
						&& ((1 << m_port) & pds[i].getInformation().getconnectedAdapterPort()) != 0)
					devices.add(pds[i]);
			}
		}
		CDROMHelper[] cds = m_adapter.getCDROMs(m_port);
		if(cds != null)
		{
			for(int i = 0; i < cds.length; i++)
				devices.add(cds[i]);
		}
		TapeHelper[] tapes = m_adapter.getTapes(m_port);
		if(tapes != null)
		{
			for(int i = 0; i < tapes.length; i++)
				devices.add(tapes[i]);
		}
		// Devices are numbered from 1 in the order drives, then CD-ROMs, then tapes.
		for(int i = 0; i < devices.size(); i++)
		{
			info = new PropertyInfo();
			info.name = Resource.getString("PROPERTY_PORT_DEVICE_TEXT", "Device ") + (i + 1);
			info.value = ((GUIHelperInterface)devices.get(i)).getText();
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
