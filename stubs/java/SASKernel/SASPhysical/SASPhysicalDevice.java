/* Stand-in kernel library: the base of the devices behind the controller (drives, enclosures, tapes, CD-ROMs). Not the real library; see README. */
package SASKernel.SASPhysical;

import SASKernel.ISASObject;
import SASKernel.KernelObject;
import SASKernel.StandInController;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;

/** A device behind the controller: its information (MR_PD_INFO), device id, address and inquiry texts. */
public abstract class SASPhysicalDevice extends KernelObject
{
	protected final StandInController m_c;
	protected final StandInController.Device m_dev;

	/** The controller ports a device is reached through. */
	public static class Address
	{
		private final int m_lower, m_upper;

		Address(int lower, int upper)
		{
			m_lower = lower;
			m_upper = upper;
		}

		public int getLowerPortNumber()
		{
			return m_lower;
		}

		public int getUpperPortNumber()
		{
			return m_upper;
		}
	}

	/** Flash (SSD) data of a device. */
	public static class SSDInformation
	{
		private final int m_temperature;

		SSDInformation(int temperature)
		{
			m_temperature = temperature;
		}

		public int getSSDLifeLeft()
		{
			return 100;
		}

		public int getDriveLifeWarningThreshold()
		{
			return 20;
		}

		public int getDriveLifeErrorThreshold()
		{
			return 5;
		}

		/** 100 = not throttled, 90 = throttled. */
		public short getLifeCurveStatus()
		{
			return 100;
		}

		public byte getLocation()
		{
			return 0;
		}

		public int getCage()
		{
			return 0;
		}

		public int getFlashType()
		{
			return 0;
		}

		public short getTemperature()
		{
			return (short)m_temperature;
		}
	}

	protected SASPhysicalDevice(StandInController controller, StandInController.Device dev)
	{
		m_c = controller;
		m_dev = dev;
	}

	/** The record this view shows. */
	public StandInController.Device record()
	{
		return m_dev;
	}

	public MR_PD_INFO getInformation()
	{
		return m_dev.info;
	}

	public short getDeviceId()
	{
		return m_dev.deviceId;
	}

	public short getID()
	{
		return m_dev.deviceId;
	}

	public Address getAddress()
	{
		return new Address(0, 0);
	}

	public String getProductInfo()
	{
		return m_dev.product;
	}

	public String getVendorInfo()
	{
		return m_dev.vendor;
	}

	public String getProductRevisionLevel()
	{
		return m_dev.revision;
	}

	public SSDInformation getSSDInformation()
	{
		return new SSDInformation(m_dev.info.gettemperature());
	}

	public ISASObject parent()
	{
		return m_c.getAdapter();
	}
}
