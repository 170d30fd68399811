package GUI.venus.configuration.advanced;

import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PARAMETERS;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_SPAN;
import SASKernel.SASAdapter.SASAdapter;

import Services.KernelConstants;

import Utils.Resource;

import java.util.List;

public class VirtualDrive
{
	private DriveGroup m_dg = null;
	private long m_lSize = 0;
	private byte m_bTargetId = 0;
	private String m_strName = null;

	// Advanced Properties
	private byte m_bInitState = 0;
	private byte m_bStripeSize = 0;
	private byte m_bReadPolicy = 0;
	private byte m_bWritePolicy = 0;
	private byte m_bIOPolicy = 0;
	private byte m_bAccessPolicy = 0;
	private byte m_bDiskCachePolicy = 0;
	private boolean m_accessToRemoteOs = false;
	private boolean m_isSSCD = false;
	private boolean m_isCSAVolume = false;

	// Contstructor
	public VirtualDrive(DriveGroup dg, byte bTargetId, long lSize, String strName, byte bStripeSize)
	{
		m_dg = dg;
		m_bTargetId = bTargetId;
		m_isSSCD = dg.isSSC();
		m_lSize = computeVDSize(lSize, bStripeSize);
		m_bStripeSize = bStripeSize;
		m_strName = strName;
	}
	
	public VirtualDrive(DriveGroup tmpDg, byte bTargetId, long lSize, String strName, byte bStripeSize, boolean isSSCD)
	{
		m_isCSAVolume = true;
		m_isSSCD = isSSCD;
		m_dg = tmpDg;
		m_bTargetId = bTargetId;
		m_lSize = computeVDSize(lSize, bStripeSize);
		m_bStripeSize = bStripeSize;
		m_strName = strName;
	}

	public String toString()
	{
		if(m_isCSAVolume)
		{
			if(m_isSSCD)
			{
				return Resource.getString("CSA_CACHE_DRIVE_LABEL", "Nytro\u2122 Cache Drive:") + m_bTargetId + "," + m_strName + ":" + KernelConstants.getConvertedSize(m_lSize, m_dg.getBlockSize());
			}
			else
			{
				return Resource.getString("CSA_VIRTUAL_DRIVE_LABEL", "Nytro\u2122 Virtual Drive:") + m_bTargetId + "," + m_strName + ":" + KernelConstants.getConvertedSize(m_lSize, m_dg.getBlockSize());
			}
		}
		if(isSSCD())
		{
			return getSSCDText();
		}
		else
		{
			return Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + " " + m_bTargetId + "," + m_strName + ":" + KernelConstants.getConvertedSize(m_lSize, m_dg.getBlockSize());
		}
	}

	public String getSSCDText()
	{
		return Resource.getString("CACHECADE_TEXT", "CacheCade™ - SSD Caching") + ":" + m_bTargetId + "," + m_strName + ":" + KernelConstants.getConvertedSize(m_lSize, m_dg.getBlockSize());
	}

	public String getText()
	{
		return toString();
	}

	public long getSize()
	{
		return m_lSize;
	}

	public String getName()
	{
		return m_strName;
	}

	public byte getTargetId()
	{
		return m_bTargetId;
	}

	public DriveGroup getDriveGroup()
	{
		return m_dg;
	}

	public void setName(String strName)
	{
		m_strName = strName;
	}

	public void setSize(long lSize)
	{
		m_lSize = computeVDSize(lSize, m_bStripeSize);
	}

	/**
	 * Retrieves the Init state for the virtual drive
	 *
	 */
	public byte getInitState()
	{
		return m_bInitState;
	}

	/**
	 * Sets the Init state for the virtual drive
	 *
	 * @param bInitState
	 */
	public void setInitState(byte bInitState)
	{
		m_bInitState = bInitState;
	}

	public byte getStripeSize()
	{
		return m_bStripeSize;
	}

	/**
	 * Sets stripe size for the virtual drive
	 */
	public void setStripeSize(byte bStripeSize)
	{
		m_bStripeSize = bStripeSize;
		// Size needs to be recalculated.
		m_lSize = computeVDSize(m_lSize, m_bStripeSize);
	}

	/**
	 * Retrieves read policy for the virtual drive
	 *
	 */
	public byte getReadPolicy()
	{
		return m_bReadPolicy;
	}

	/**
	 * Sets the read policy for the virtual drive
	 *
	 * @param bReadPolicy
	 */
	public void setReadPolicy(byte bReadPolicy)
	{
		m_bReadPolicy = bReadPolicy;
	}

	/**
	 * Retrieves the write policy for the virtual drive
	 *
	 */
	public byte getWritePolicy()
	{
		return m_bWritePolicy;
	}

	/**
	 * Sets the write policy for the virtual drive
	 *
	 * @param bWritePolicy
	 */
	public void setWritePolicy(byte bWritePolicy)
	{
		m_bWritePolicy = bWritePolicy;
	}

	/**
	 * Retrieves the IO policy for the virtual drive
	 *
	 */
	public byte getIOPolicy()
	{
		return m_bIOPolicy;
	}

	/**
	 * Sets the IO policy for the virtual drive
	 *
	 * @param bIOPolicy
	 */
	public void setIOPolicy(byte bIOPolicy)
	{
		m_bIOPolicy = bIOPolicy;
	}

	/**
	 * Retrieves the Access policy for the virtual drive
	 *
	 */
	public byte getAccessPolicy()
	{
		return m_bAccessPolicy;
	}

	/**
	 * Sets the Access policy for the virtual drive
	 *
	 * @param bAccessPolicy
	 */
	public void setAccessPolicy(byte bAccessPolicy)
	{
		m_bAccessPolicy = bAccessPolicy;
	}

	/**
	 * Retrieves disk cache policy for the virtual drive
	 *
	 */
	public byte getDiskCachePolicy()
	{
		return m_bDiskCachePolicy;
	}

	/**
	 * Sets disk cache policy for the virtual drive
	 *
	 * @param bDiskCachePolicy
	 */
	public void setDiskCachePolicy(byte bDiskCachePolicy)
	{
		m_bDiskCachePolicy = bDiskCachePolicy;
	}

	private long computeVDSize(long lNewSize, byte bStripeSize)
	{
		// New size should not be greater than the available size for the DG.
		long lCurrentFreeSize = m_dg.getFreeSizeInBlocks() + m_lSize;
		if (lCurrentFreeSize <= lNewSize)
		{
			lNewSize = lCurrentFreeSize;
		}

		// Determine the RAID level to be used in computation of virtual drive
		// size.
		byte bRAIDLevel = (byte)(m_dg.getRaidLevel() & (byte)~0x40);

		// Get the list of spans
		List spans = m_dg.getSpans();

		// Get the Span
		Span span = (Span)spans.get(0);

		// Get number of drives in a span
		int numberOfDrives = span.getNumberOfDrives();

		// Number of Data portions in a span
		int numberOfDataPortionsInSpan = 0;
		switch (bRAIDLevel)
		{
		case 0:
		case 9:
			numberOfDataPortionsInSpan = numberOfDrives;
			break;

		case 1:
			numberOfDataPortionsInSpan = 1;
			break;

		case 17:
		case 16:
			// Half of the drives hold data
			numberOfDataPortionsInSpan = numberOfDrives / 2;
			break;

		case 5:
			numberOfDataPortionsInSpan = numberOfDrives - 1;
			break;

		case 6:
			numberOfDataPortionsInSpan = numberOfDrives - 2;
			break;
		}

		// Compute the size of the virtual drive in sectors.
		long lTmpSize = (lNewSize * numberOfDrives);
		lTmpSize /= numberOfDataPortionsInSpan;
		lTmpSize /= m_dg.getSpanDepth();

		// Stripe Size is in bytes - For VD size is required in number of blocks.
		long lTmpStripeSize = (long)Math.pow((double)2, (double)bStripeSize - 1) * 1024;
		long lStripeSizeInBlocks = lTmpStripeSize / m_dg.getBlockSize();
		
		if(m_isSSCD)
			lStripeSizeInBlocks = 2048; 	// In case if SSC Created

		// Stripe block size
		long lStripeBlockSize = lStripeSizeInBlocks * numberOfDrives;

		// Compute the per drive segment size.
		lTmpSize /= lStripeBlockSize;
		lTmpSize *= lStripeBlockSize;
		// Compute the per drive size.
		lTmpSize /= numberOfDrives;
		lTmpSize *= numberOfDataPortionsInSpan;
		lTmpSize *= m_dg.getSpanDepth();

		return lTmpSize;
	}
	public void oldFunc()
    {
    }
	public void oldFunc2()
    {
    }
	public void oldFunc3()
    {
    }


	public boolean isM_accessToRemoteOs() {
		return m_accessToRemoteOs;
	}


	public void setM_accessToRemoteOs(boolean accessToRemoteOs) {
		this.m_accessToRemoteOs = accessToRemoteOs;
	}

	public void setisSSCD()
	{
		this.m_isSSCD = true;
	}
	
	public boolean isSSCD() {
		return m_isSSCD;
	}

	public MR_LD_CONFIG getMRLDConfig(long startBlock, long blocks, List<MR_ARRAY> mrArrryList)
	{
		MR_LD_CONFIG ldConfig = new MR_LD_CONFIG();
		MR_LD_PARAMETERS ldParams = getVirtualDriveParameters();
		MR_LD_PROPERTIES ldProps = getVirualDriveProperties();

		ldConfig.setparams(ldParams);
		ldConfig.setproperties(ldProps);
		for(byte i = 0; i < mrArrryList.size(); i++)
		{
			MR_SPAN span = ldConfig.getspan()[i];
			long start = startBlock;
			
			// On CSA, a cache drive is placed at the end of each array
			if(((SASAdapter)m_dg.getAdapterHelper().getDeviceObject()).isCSA())
			{
				if(isSSCD())
					start = ((MR_ARRAY)mrArrryList.get(i)).getsize() - blocks;	
			}
			
			span.setstartBlock(start);
			span.setarrayRef(((MR_ARRAY)mrArrryList.get(i)).getarrayRef());
			span.setnumBlocks(blocks);
		}

		return ldConfig;
	}

	public MR_LD_PARAMETERS getVirtualDriveParameters()
	{
		MR_LD_PARAMETERS ldParams = new MR_LD_PARAMETERS();
		SASAdapter adp = (SASAdapter)m_dg.getAdapterHelper().getDeviceObject();

		// set RAID level
		byte raidLevel = (byte)(m_dg.getRaidLevel() & (byte)~0x40);

		if(raidLevel == 17 && adp.getAdapterType() == 2)
		{
			raidLevel = 1;
		}
		
		if(raidLevel == 16)
			raidLevel = 17;

		ldParams.setPRL((char)(raidLevel));

		// check for RAID 5/6
		if (raidLevel == 5 ||
			raidLevel == 6)
		{
			// set parity type
			ldParams.setRLQ('\u0003');
		}
		else
		{
			ldParams.setRLQ('\0');
		}

		// set secondary RAID level
		ldParams.setSRL('\0');

		// Stripe size
		ldParams.setstripeSize((char)m_bStripeSize);

		// Number of drives in span
		List spans = m_dg.getSpans();

		// Get the Spans
		Span span = (Span)spans.get(0);

		// Get number of drives in a span
		int spanDepth = spans.size();
		int numberOfDrives = span.getNumberOfDrives();
		ldParams.setnumDrives((char)numberOfDrives);
		ldParams.setspanDepth((char)spanDepth);

		// set state
		ldParams.setstate('\u0003');

		// Set the init state.
		if (adp.getAdapterType() == 2 ||
			adp.getAdapterType() == 3 ||
			adp.getAdapterType() == 4)
		{
			// These adapter types always get an initialized state.
			ldParams.setinitState('\u0001');
		}
		else
		{
			ldParams.setinitState((char)m_bInitState);
		}
		
		ldParams.setEncryptionType(m_dg.getEncrptionMethod());
		
		// Check if current LD is SSC
		if(m_isSSCD)
			ldParams.setisSSCd((byte) 1);
		else
			ldParams.setisSSCd((byte) 0);
		if(m_dg.isPIEnabled())
			ldParams.setPIType((byte) 8);
		else
			ldParams.setPIType((byte) 0);
		
		// RAID level 9 gets its own SSCD type, primary RAID level and qualifier
		if(raidLevel == 9)
		{
			ldParams.setisSSCd((byte) 2);
			ldParams.setPRL((char) 17);
			ldParams.setRLQ('\u0001');
		}
		
		return ldParams;
	}

	public MR_LD_PROPERTIES getVirualDriveProperties()
	{
		MR_LD_PROPERTIES ldProps = new MR_LD_PROPERTIES();
		m_dg.getAdapterHelper();

		// set LD name
		ldProps.setname(m_strName.getBytes());

		// set policies
		ldProps.setdefaultCachePolicy((char)(m_bReadPolicy | m_bWritePolicy | m_bIOPolicy));
		ldProps.setaccessPolicy((char)m_bAccessPolicy);
		ldProps.setdiskCachePolicy((char)m_bDiskCachePolicy);

		if(m_accessToRemoteOs) // Check - if remote domain access is allowed
			ldProps.setnonShared((byte)0);
		else
			ldProps.setnonShared((byte)1);

		if(!m_dg.isSSC())
			ldProps.setdefaultPSPolicy(m_dg.getPowerSavePolicy());
		else
			ldProps.setdefaultPSPolicy((byte)0);	// For SSCD, power save policy will be NONE
		
		ldProps.getldRef().settargetId((char)m_bTargetId);

		return ldProps;

	}
}
