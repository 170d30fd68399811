/*
 * Models one span of a drive group: a new span made from chosen drives, a span known only by its
 * id, or an existing array. For an existing array, the constructor reads the array details from
 * the adapter, keeps each free region with a nonzero block count as a SpanHole and selects one of
 * them. The getters then prefer that live data over the stored drive list. The span also tracks
 * dedicated hot spares and a completion flag set by callers.
 */
package GUI.venus.configuration.advanced;

import GUIHelper.ArrayHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.SL_ARRAY_INFO_T;
import SASKernel.LibraryAPI.StoreLib.freeInfo_SL_ARRAY_INFO_T;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.Resource;

import java.util.ArrayList;
import java.util.List;

public class Span
{
	private DriveGroup  m_driveGrp = null;
    private List<PhysicalDriveHelper> m_pdList = null;
    private byte m_bSpanId = 0;
    /**
     * Set only by the constructor that takes an existing array.
     */
    private boolean m_isOld = false;  
    private ArrayHelper m_arrayHelper = null;
    private SL_ARRAY_INFO_T m_slArrayInfo = null;
    private List<SpanHole> m_spanHoles = null;
    private SpanHole m_selectedSpanHole = null;
    private freeInfo_SL_ARRAY_INFO_T m_selFreeInfo = null;
    /**
     * A position in the filtered hole list, not the raw free-info index that each SpanHole stores.
     */
    private byte m_bSelSpanHoleIndex = 0;
    private boolean m_isCompleted = false;
	private List<DedicatedHotSpare> m_dedHotSpares = null;
	/**
	 * Default value used until getBlockSize reads one from the array helper.
	 */
	private short blockSize = 512;
    
    
    public Span(DriveGroup driveGrp,List<PhysicalDriveHelper> pdList)
    {
    	m_pdList      = pdList;
    	m_driveGrp	  = driveGrp;
    }

    public Span(DriveGroup driveGrp,byte spanId)
    {
    	m_driveGrp	  = driveGrp;
    	m_bSpanId     = spanId;
    }

    public Span(DriveGroup driveGrp,ArrayHelper arrayHelper,byte holeIndex)
    {
    	m_driveGrp		= driveGrp;
    	m_arrayHelper	= arrayHelper;
    	m_isOld			= true;
    	
    	SASArray array = (SASArray)m_arrayHelper.getDeviceObject();

    	PhysicalDriveHelper pdHelper[] = m_arrayHelper.getPhysicalDrives();
    	
    	m_pdList       = new ArrayList<PhysicalDriveHelper>();
    	for (byte i = 0;i < pdHelper.length;i++)
    	{
    		m_pdList.add(pdHelper[i]);
    	}
    	
    	// The array reference number becomes the span id.
    	m_bSpanId	      = (byte)array.getArrayRef();
    	
    	// If the read fails, the exception is dropped and the array info and hole list stay null,
    	// so getNumberOfDrives falls back to the drive list.
    	try
    	{
    		m_slArrayInfo       = array.getSLArrayInformation();
    		freeInfo_SL_ARRAY_INFO_T[] slFreeHoles = m_slArrayInfo.getfreeInfo_SL_ARRAY_INFO_T();
    		m_spanHoles         = new ArrayList<SpanHole>();
    	
    		for (int j=0;j < slFreeHoles.length;j++)
    		{
    			// Zero-block entries are skipped, so a hole's position can differ from the raw
    			// index passed to SpanHole; e.g. raw entries 0 and 2 with blocks become positions
    			// 0 and 1.
    			if (slFreeHoles[j].getnumBlocks() != 0)
    			{
    				m_spanHoles.add(new SpanHole(this,slFreeHoles[j],(byte)j));
    			}
    		}
    	
    		if (!m_spanHoles.isEmpty())
    		{
    			// holeIndex must be a valid position in this filtered list.
    			m_selectedSpanHole = m_spanHoles.get (holeIndex);
    			m_selFreeInfo   = m_selectedSpanHole.getFreeInfo();
    		}
    	}
    	catch (VKOperationFailedException vKOFE)
    	{
    	}
    }


    public void setDriveGroup(DriveGroup driveGrp)
    {
    	m_driveGrp = driveGrp;
    }

    public int getNumberOfDrives()
    {
    	// Existing arrays report their own drive count; otherwise the size of the stored list is
    	// used.
    	if (m_slArrayInfo != null)
    	{
    	    return m_slArrayInfo.getarray().getnumDrives();
    	}
    	else
    	{
    		return m_pdList.size();	
    	}
    }

    public void setSpanId(byte bSpanId)
    {
    	m_bSpanId = bSpanId;
    }

    public byte getSpanId()
    {
    	return m_bSpanId;
    }
    
    
    public DriveGroup getDriveGroup()
    {
    	return m_driveGrp;
    }
    
    public List<PhysicalDriveHelper> getPhysicalDrivesList()
    {
    	// When there is an array helper, its list is returned, so setPhysicalDrivesList has no
    	// effect on what this returns.
    	if (m_arrayHelper != null)
    	{
    		return m_arrayHelper.getPhysicalDrivesArrayList();
    	}
    	else
    	{
            return m_pdList;
    	}
    }

    public void setPhysicalDrivesList(List<PhysicalDriveHelper> pdList)
    {
    	m_pdList = pdList;
    }
    
    public void setCurrentlySelectedSpanHole(byte bSelSpanHoleIndex)
    {
    	m_bSelSpanHoleIndex = bSelSpanHoleIndex;
    	// The hole list exists only after a successful array read, so this is meant for spans
    	// built from an existing array; with no holes the previous selection is kept.
    	if (!m_spanHoles.isEmpty())
    	{
    		m_selectedSpanHole = (SpanHole)m_spanHoles.get(m_bSelSpanHoleIndex);
    		m_selFreeInfo   = m_selectedSpanHole.getFreeInfo();
    	}
    }
    
    public SpanHole getCurrentlySelectedSpanHole()
    {
    	return m_selectedSpanHole;
    }
    
    public SL_ARRAY_INFO_T getArrayInfo()
    {
    	return m_slArrayInfo;
    }
    
	public long getMinPDSizeInSpan()
	{
		// Requires a non-empty drive list and returns the smallest coerced size, e.g. sizes 500,
		// 300 and 400 give 300.
		long minPDSize = ((SASPhysicalDrive) (m_pdList.get(0).getDeviceObject())).getInformation().getcoercedSize();

		for (byte j = 1; j < m_pdList.size(); j++)
		{
			long nPDSize = ((SASPhysicalDrive) (m_pdList.get(j).getDeviceObject())).getInformation().getcoercedSize();
			if (nPDSize < minPDSize)
			{
				minPDSize = nPDSize;
			}
		}

		return minPDSize;
	}
    
    public freeInfo_SL_ARRAY_INFO_T getFreeHoleInfo()
    {
    	return m_selFreeInfo;
    }
    
    public List<SpanHole> getSpanHoles()
    {
    	return m_spanHoles;
    }

    public String getText()
    {
    	return (Resource.getString ("SPAN_TEXT","Span") + " " + m_bSpanId);
    }
    
    public String getIcon()
    {
    	return (Resource.getString ("SPAN_IMAGE","span.png"));
    }
    
    public boolean isCompleted()
    {
    	return m_isCompleted;
    }
    
    public void setAsCompleted(boolean bCompleted)
    {
    	m_isCompleted = bCompleted;
    }
    
    public void addDedicatedHotspare(DedicatedHotSpare dedHotSp)
    {
    	// The list is created on the first add, so getDedicatedHotSpares returns null until then.
    	if(m_dedHotSpares == null)
    		m_dedHotSpares = new ArrayList<DedicatedHotSpare>();
    	
    	m_dedHotSpares.add(dedHotSp);
    	
    }

    public void removeDedicatedHotspare(DedicatedHotSpare dedHotSp)
    {
    	if((m_dedHotSpares != null)&& (m_dedHotSpares.contains(dedHotSp)))
    	{
    		m_dedHotSpares.remove(dedHotSp);
    	}
    }
   
    
    public boolean isHotSpareAssigned()
    {
    	if( m_dedHotSpares != null && !m_dedHotSpares.isEmpty() )
    		return true;
    	else
    		return false;
    }

    public List<DedicatedHotSpare> getDedicatedHotSpares()
    {
    	return m_dedHotSpares;
    }
    
    public short getBlockSize()
    {
    	// Refreshes the stored size from the array helper on each call; spans without a helper
    	// report 512.
    	if (m_arrayHelper != null)
        {
                this.blockSize = m_arrayHelper.getBlockSize();
        }
        return this.blockSize;
    }
    
    /**
     * Get the raid level of DriveGroup without the span flag
     *
     * @return byte
     */
    public byte getDgPrl()
    {
    	// Clears bit 0x40, which the spanned codes carry, e.g. 65 (RAID 10) gives 1, 64 gives 0,
    	// 69 gives 5 and 70 gives 6; codes without that bit, such as 5, pass through unchanged.
    	return (byte) ( m_driveGrp.getRaidLevel() & ~0x40 );
    }

}
