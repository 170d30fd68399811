/*
 * Wraps one free-space entry of a Span together with its index, and exposes the raw block figures,
 * a display label, and size and start values scaled by RAID level. The scaling methods read the
 * span's drive count, plus its drive group's RAID level and span list. The span must therefore
 * already belong to a drive group before those methods are called.
 */
package GUI.venus.configuration.advanced;

import SASKernel.LibraryAPI.StoreLib.freeInfo_SL_ARRAY_INFO_T;

import Services.KernelConstants;

import Utils.Resource;

import java.util.List;

/**
 * This class represents the free capacity of this Span
 **/
public class SpanHole {
    
    private Span m_span = null;
    private freeInfo_SL_ARRAY_INFO_T m_freeInfo = null;
    private byte m_bFreeHoleIndex = 0;

    /**
     * Only references are stored. The span and free info must be non-null before any getter,
     * toString or scaling method runs, because each of them dereferences one of these fields.
     */
    public SpanHole (Span span, freeInfo_SL_ARRAY_INFO_T freeInfo, byte bIndex) {
        m_span = span;
        m_freeInfo = freeInfo;
        m_bFreeHoleIndex = bIndex;
    }

    public long getStartBlock () {
        return m_freeInfo.getstartBlock();
    }

    public long getNumBlocks () {
        return m_freeInfo.getnumBlocks();
    }

    public long getActualNumBlocks () {
        return m_freeInfo.getactualNumBlocks();
    }

    public freeInfo_SL_ARRAY_INFO_T getFreeInfo(){
        return m_freeInfo;
    }

    public String toString () {
        StringBuffer buf = new StringBuffer();

        buf.append(Resource.getString ("FREE_CAP_NODE", "Free Capacity Node"));
        buf.append (" ");
        buf.append (m_bFreeHoleIndex);
        buf.append (": ");
        buf.append(Resource.getString("AVAILABLE_CAPACITY_TEXT",
                               "Available Capacity : "));
        // The label is built from numBlocks rather than actualNumBlocks, and is converted using
        // the span's block size.
        buf.append(KernelConstants.getConvertedSize(m_freeInfo.getnumBlocks(),
                            m_span.getBlockSize()));
        return buf.toString();
    }

    public Span getSpan () {
        return m_span;
    }

    public byte getFreeCapacityIndex () {
        return m_bFreeHoleIndex;
    }
    
    /**
     * This method will return approximate available capacity per raid level
     */
	public long getSizePerRaidLevel() {
		int capacity = 0;
		int noOfDrives = m_span.getNumberOfDrives();
		List spanList = m_span.getDriveGroup().getSpans();
		// Clearing bit 0x40 makes, for example, 0x45 behave as 5. A level outside the five handled
		// values leaves capacity at 0, so the result is 0.
		byte raidLevel = (byte) ((m_span.getDriveGroup().getRaidLevel()) & (~0x40));

		if (raidLevel == 0) {
			capacity = noOfDrives;
		} else if (raidLevel == 1) {
			capacity = 1;
		} else if (raidLevel == 0x11) {
			capacity = noOfDrives / 2;
		} else if (raidLevel == 5) {
			capacity = noOfDrives - 1;
		} else if (raidLevel == 6) {
			capacity = noOfDrives - 2;
		}

	 // Example: level 5 on 4 drives, with 2 spans and 1000 free blocks, gives 1000 * 3 * 2 = 6000.
	 return getNumBlocks() * capacity * spanList.size();
	}
	
	/**
	 * Gets the Hole Start Block per RAID level, basically
	 * its a start sector of a hole
	 */
	public long getStartBlockPerRaidLevel(){
		long startSector = 0;
		int capacity = 0;
		int noOfDrives = m_span.getNumberOfDrives();
		List spanList = m_span.getDriveGroup().getSpans();
		byte raidLevel = (byte) ((m_span.getDriveGroup().getRaidLevel()) & (~0x40));
		
		if (raidLevel == 0) {
			capacity = noOfDrives;
		} else if (raidLevel == 1) {
			capacity = 1;
		} else if (raidLevel == 0x11) {
			capacity = noOfDrives / 2;
		} else if (raidLevel == 5) {
			capacity = noOfDrives - 1;
		} else if (raidLevel == 6) {
			capacity = noOfDrives - 2;
		}
		
		// The start uses the same multiplier but is not scaled by the span count. Example: start
		// block 200 at level 6 on 6 drives gives 200 * 4 = 800.
		startSector = this.m_freeInfo.getstartBlock() * capacity;
		
		return startSector;
	}
}
