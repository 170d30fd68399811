/*
 * Models one drive group during configuration. It is either an existing group rebuilt from array
 * helpers (old mode) or a new group built up from spans, and it tracks RAID level, spans, planned
 * virtual drives, dedicated hot spares and free capacity in blocks. Capacity flows from the spans
 * through calculateCapacity into m_lTotalAvailableCapacity, which the virtual-drive add, remove
 * and update methods then shift between free and used. getLDConfig calls getMRArray and then
 * divides each virtual drive across the spans, so spans, RAID level and virtual drives must be in
 * place before it runs. The m_isOld flag is set only by the list constructor and switches most
 * methods between reading live adapter objects and using the in-memory plan.
 */
package GUI.venus.configuration.advanced;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;

import Services.KernelConstants;

import Utils.Resource;

import java.util.ArrayList;
import java.util.List;

public class DriveGroup {

    /**
     * Floor for the minimum virtual-drive size in blocks; getMinSizeInBlocks returns this whenever
     * the per-data-drive figure is not larger.
     */
    private static final short MIN_CONFIGURABLE_ARRAY_SIZE = 2048;

    /**
     * canAddSpan allows another span only while fewer than this many exist.
     */
    private static final byte MAX_SPAN_DEPTH = 8;

    private AdapterHelper m_adapterHelper = null;

    /**
     * -1 means no level has been set yet; the 0x40 bit is masked off before any capacity or label
     * arithmetic.
     */
    private byte m_bRaidLevel = -1;

    private List<VirtualDrive> m_virtualDrives = null;

    private List<Span> m_spans = null;

    /**
     * Free blocks left for new virtual drives. calculateCapacity recomputes it, the virtual-drive
     * methods move sizes in and out of it, and toString and addVirtualDrive can force it to zero
     * when it falls below the minimum size.
     */
    private long m_lTotalAvailableCapacity = 0;

    private long m_lUsedCapacity = 0;

    /**
     * Holds a remainder too small for another virtual drive; addVirtualDrive parks it here and the
     * next removeVirtualDrive returns it to free capacity.
     */
    private long m_lDupCapacity = 0;

    /**
     * Total shown by the getText family of labels; only addSSCSpan and setTotalCapacityInBlocks
     * set it, calculateCapacity does not.
     */
    private long m_totalCapacityInBlocks = 0;

    /**
     * Starts at 512 but is overwritten by the array helper's block size whenever getBlockSize runs
     * with a helper present.
     */
    private short blockSize = 512;

    /**
     * Display number for a new group; in old mode toString overwrites it with the array's device
     * ID.
     */
    private byte m_bTempDGId = 0;

    private byte m_bEncrptionType = 0;

    private ArrayHelper m_arrayHelper = null;

    /**
     * Set only by the list constructor, one helper per span.
     */
    private List<ArrayHelper> m_listOfArrayHelpers = null;

    private boolean m_isOld = false;

    private byte m_bCurrentlySelectedHole = 0; //by default 0th span hole

    /**
     * Cached hole of the first span; in old mode its start block is where getLDConfig places the
     * first virtual drive.
     */
    private SpanHole m_selSpanHole = null;

    private boolean m_isCompleted = false;

    private List<DedicatedHotSpare> m_dedHotSpares = null;

    private boolean m_isSSC = false;

    private boolean m_isCSACacheCade = false;

    /**
     * Used only for new groups; old groups report the array helper's default policy instead.
     */
    private byte m_powerSavePolicy;

    private boolean m_dataProtection = false;

    private boolean m_isSpan = false;

    /**
     * A new group has no spans yet, so calculateCapacity leaves capacity at zero until addSpan is
     * called.
     */
    public DriveGroup(byte raidLevel) {
        m_bRaidLevel = raidLevel;
        calculateCapacity();
    }

    /**
     * Placeholder group known only by its temporary ID; the RAID level stays -1 and no capacity is
     * computed.
     */
    public DriveGroup(byte tempId, boolean isCompleted) {
        m_bTempDGId = tempId;
        m_isCompleted = isCompleted;
    }

    /**
     * Rebuilds an existing group. The first helper's first logical drive supplies RAID level,
     * encryption type and protection flag, so the list and that helper's logical-drive array must
     * not be empty. One helper gives a single span and takes the group ID from the array; several
     * helpers give one span each, all starting at hole index 0, with the selected hole taken from
     * the first span.
     */
    public DriveGroup(List<ArrayHelper> listOfArrayHelpers) {
        this.m_listOfArrayHelpers = listOfArrayHelpers;

        m_isOld = true;
        m_spans = new ArrayList<Span>();
        m_arrayHelper = this.m_listOfArrayHelpers.get(0);
        m_adapterHelper = (AdapterHelper) m_arrayHelper.getParent();

        SASLogicalDrive sasLD = (SASLogicalDrive) m_arrayHelper.getLogicalDriveHelpers()[0].getDeviceObject();
        m_bRaidLevel = sasLD.getInformation().getldConfig().getparams().getPRL();
        m_bEncrptionType = sasLD.getInformation().getldConfig().getparams().getEncryptionType();
        m_dataProtection = (sasLD.getInformation().getldConfig().getparams().getPIEnabled() != 0);
        if (m_listOfArrayHelpers.size() == 1) {
            Span span = new Span(this, m_arrayHelper, m_bCurrentlySelectedHole);
            m_spans.add(span);
            m_bRaidLevel = ((SASLogicalDrive) m_arrayHelper.getLogicalDriveHelpers()[0].getDeviceObject()).getInformation().getldConfig().getparams().getPRL();
            m_selSpanHole = span.getCurrentlySelectedSpanHole();
            m_bTempDGId = (byte) m_arrayHelper.getDeviceObject().getID();
        } else {
            m_spans = new ArrayList<Span>();
            for (byte i = 0; i < m_listOfArrayHelpers.size(); i++) {
                Span span = new Span(this, m_listOfArrayHelpers.get(i), m_bCurrentlySelectedHole);
                m_spans.add(span);
            }
            m_selSpanHole = m_spans.get(0).getCurrentlySelectedSpanHole();
        }
        // Runs last because the old-mode formula multiplies by the first span's selected hole size
        // and the span count.
        calculateCapacity();
    }

    public List<ArrayHelper> getArrayHelpers() {
        return m_listOfArrayHelpers;
    }

    public byte getRaidLevel() {
        return m_bRaidLevel;
    }

    /**
     * Only the first span's holes are exposed; at least one span must exist.
     */
    public List<SpanHole> getSpanHoles() {
        return m_spans.get(0).getSpanHoles();
    }

    /**
     * The hole index is applied to the first span only; capacity is recomputed because old-mode
     * capacity is derived from the selected hole's block count.
     */
    public void setSelectedSpanHoleIndex(byte spanIndex) {
        m_bCurrentlySelectedHole = spanIndex;
        Span span = m_spans.get(0);
        span.setCurrentlySelectedSpanHole(m_bCurrentlySelectedHole);
        m_selSpanHole = span.getCurrentlySelectedSpanHole();
        calculateCapacity();
    }

    public SpanHole getCurrentlySelectedSpanHole() {
        return m_selSpanHole;
    }

    /**
     * For new groups, free capacity below the minimum virtual-drive size is first zeroed in the
     * field itself, so the label shows nothing usable. The label variant is then chosen by flag in
     * the order CSA, SSC, spanned, plain. Old groups refresh the temporary ID from the array and
     * show getDriveGroupId instead.
     */
    @Override
    public String toString() {
        if (!m_isOld) {
            // Example: a two-drive RAID 0 first span gives a minimum of 16384 blocks, so 10000
            // free blocks are shown, and kept, as 0.
            if (m_lTotalAvailableCapacity < getMinSizeInBlocks()) {
                m_lTotalAvailableCapacity = 0;
            }
            if (m_isCSACacheCade) {
                return Resource.getString("CSA_DRIVE_GROUP_LABEL", "Nytro Drive Group") + m_bTempDGId + ": " + getRaidLevelString() + ": " + Resource.getString("AVAILABLE_CAPACITY_TEXT", "Available Capacity ") + ": " + KernelConstants.getConvertedSize(m_lTotalAvailableCapacity);
            } else if (m_isSSC) {
                return Resource.getString("SSC_DRIVEGROUP", "CacheCade\u2122 Drive Group ") + m_bTempDGId + ": " + getRaidLevelString() + ": " + Resource.getString("AVAILABLE_CAPACITY_TEXT", "Available Capacity ") + ": " + KernelConstants.getConvertedSize(m_lTotalAvailableCapacity, getBlockSize());
            } else if (m_isSpan) {
                return "Spanned Drive Group " + m_bTempDGId + ": " + getRaidLevelString() + ": " + Resource.getString("AVAILABLE_CAPACITY_TEXT", Resource.getString("LEGEND_UNUSED_TEXT","Available") + " " + Resource.getString("CAPACITY_TEXT", "Capacity ")) + ": " + KernelConstants.getConvertedSize(m_lTotalAvailableCapacity, getBlockSize());
            } else {
                return Resource.getString("DRIVE_GROUP_TEXT", "Drive Group") + m_bTempDGId + ": " + getRaidLevelString() + ": " + Resource.getString("AVAILABLE_CAPACITY_TEXT", Resource.getString("LEGEND_UNUSED_TEXT","Available") + " " + Resource.getString("CAPACITY_TEXT", "Capacity ")) + ": " + KernelConstants.getConvertedSize(m_lTotalAvailableCapacity, getBlockSize());
            }
        } else {
            // Kept in sync with the live array so later reads of m_bTempDGId match the device.
            m_bTempDGId = (byte) ((SASArray) m_arrayHelper.getDeviceObject()).getID();
            if (m_isSSC) {
                return Resource.getString("DRIVE_GROUP_TEXT", "Drive Group ") + getDriveGroupId() + ": " + Resource.getString("AVAILABLE_CAPACITY_TEXT", "Available Capacity ") + ": " + KernelConstants.getConvertedSize(m_lTotalAvailableCapacity, getBlockSize());
            } else if (m_isSpan) {
                return "Spanned Drive Group " + getDriveGroupId() + ": " + getRaidLevelString() + ": " + Resource.getString("LEGEND_UNUSED_TEXT", Resource.getString("LEGEND_UNUSED_TEXT","Available") + " " + Resource.getString("CAPACITY_TEXT", "Capacity ")) + ": " + KernelConstants.getConvertedSize(m_lTotalAvailableCapacity, getBlockSize());
            } else {
                return Resource.getString("DRIVE_GROUP_TEXT", "Drive Group ") + getDriveGroupId() + ": " + getRaidLevelString() + ": " + Resource.getString("LEGEND_UNUSED_TEXT", Resource.getString("LEGEND_UNUSED_TEXT","Available") + " " + Resource.getString("CAPACITY_TEXT", "Capacity ")) + ": " + KernelConstants.getConvertedSize(m_lTotalAvailableCapacity, getBlockSize());
            }
        }
    }

    public String getDriveGroupName() {
        return Resource.getString("DRIVE_GROUP_TEXT", "Drive Group ") + m_bTempDGId;
    }

    /**
     * Returns 0 when spans are null or empty, which getRaidLevelString reads as not spanned.
     */
    public int getSpanDepth() {
        if (m_spans != null && !m_spans.isEmpty()) {
            return m_spans.size();
        }
        return 0;
    }

    public byte getEncrptionMethod() {
        return m_bEncrptionType;
    }

    public void setEncrptionMethod(byte encType) {
        m_bEncrptionType = encType;
    }

    public boolean isPIEnabled() {
        return m_dataProtection;
    }

    /**
     * The argument is stored unchanged as the protection-information flag.
     */
    public void setPIEnable(boolean isRemoved) {
        m_dataProtection = isRemoved;
    }

    public List<Span> getSpans() {
        return m_spans;
    }

    /**
     * Old groups ignore any value given to setPowerSavePolicy and read the array helper's default.
     */
    public byte getPowerSavePolicy() {

        if (m_isOld && m_arrayHelper != null) {
            return m_arrayHelper.getDefaultPowerSavePolicy();
        } else {
            return m_powerSavePolicy;
        }
    }

    /**
     * Returns the value just stored.
     */
    public byte setPowerSavePolicy(byte policy) {
        byte result = 0;
        m_powerSavePolicy = policy;
        result = m_powerSavePolicy;
        return result;
    }

    /**
     * Appends and moves the size from free to used. If what remains drops below the minimum size,
     * it is parked in m_lDupCapacity and free capacity becomes zero. Example: minimum 16384, free
     * 50000, adding 40000 leaves 10000, so 10000 is parked and free becomes 0.
     */
    public void addVirtualDrive(VirtualDrive vd) {
        if (m_virtualDrives == null) {
            m_virtualDrives = new ArrayList<VirtualDrive>();
        }
        m_virtualDrives.add(vd);

        m_lUsedCapacity += vd.getSize();
        m_lTotalAvailableCapacity -= vd.getSize();

        if (isNotExceedingMinimumBlockSize(m_lTotalAvailableCapacity)) {
            m_lDupCapacity = m_lTotalAvailableCapacity;
            m_lTotalAvailableCapacity = 0;
        }
    }

    /**
     * Acts only on a member drive. It returns the drive's size and any parked remainder to free
     * capacity; continuing the addVirtualDrive example, removing the 40000 drive restores 40000 +
     * 10000 = 50000.
     */
    public void removeVirtualDrive(VirtualDrive vd) {
        if (m_virtualDrives != null && !m_virtualDrives.isEmpty()) {
            if (m_virtualDrives.contains(vd)) {
                m_lUsedCapacity -= vd.getSize();
                m_lTotalAvailableCapacity += vd.getSize();
                if (m_lDupCapacity != 0) {
                    m_lTotalAvailableCapacity += m_lDupCapacity;
                    m_lDupCapacity = 0;
                }
                m_virtualDrives.remove(vd);
            }
        }
    }


    /**
     * The caller passes the previous size because vd already reports its new size; the old size is
     * given back and the new one taken. Unlike addVirtualDrive, a sub-minimum remainder is not
     * parked.
     */
    public void updateVirtualDrive(VirtualDrive vd, long oldSize) {
        if (m_virtualDrives != null && !m_virtualDrives.isEmpty()) {
            if (m_virtualDrives.contains(vd)) {
                m_lUsedCapacity -= oldSize;
                m_lTotalAvailableCapacity += oldSize;
                m_lUsedCapacity += vd.getSize();
                m_lTotalAvailableCapacity -= vd.getSize();
                System.out.println("VD is contained in the DG.");
            }
        }
    }

    public List<VirtualDrive> getVirtualDrives() {
        return m_virtualDrives;
    }

    /**
     * Old groups count the array's existing logical drives plus planned ones against the adapter's
     * per-array maximum; new groups count only planned ones. With no planned drives, one free slot
     * is enough and capacity is not checked. Otherwise free blocks must be strictly above the
     * minimum size. Example: maximum 16, array holding 14 and one planned leaves 1 slot, so the
     * answer rests on capacity.
     */
    public boolean canAddVD() {
        if (m_isOld) {
            int numAllowedVDs = 0;
            LogicalDriveHelper[] arrayLogicalDrives = m_arrayHelper.getLogicalDriveHelpers();
            numAllowedVDs = m_adapterHelper.MAX_LDS_PER_ARRAY - arrayLogicalDrives.length;

            if (numAllowedVDs > 0) {
                if (m_virtualDrives != null && !m_virtualDrives.isEmpty()) {
                    numAllowedVDs = (m_adapterHelper.MAX_LDS_PER_ARRAY - arrayLogicalDrives.length) - m_virtualDrives.size();
                    if (numAllowedVDs > 0) {
                        if (getFreeSizeInBlocks() > getMinSizeInBlocks()) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } else {

                return false;
            }
        } else {
            if (m_virtualDrives != null && !m_virtualDrives.isEmpty()) {
                int numAllowedVDs = 0;
                numAllowedVDs = m_adapterHelper.MAX_LDS_PER_ARRAY - m_virtualDrives.size();

                if (numAllowedVDs > 0) {
                    if (getFreeSizeInBlocks() > getMinSizeInBlocks()) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

    }

    /**
     * True when there are no spans or fewer than MAX_SPAN_DEPTH of them.
     */
    private boolean canAddSpan() {
        if (m_spans != null && !m_spans.isEmpty()) {
            int spanLimit = MAX_SPAN_DEPTH - m_spans.size();
            if (spanLimit > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Capacity is recomputed from every span after each addition.
     */
    public void addSpan(Span span) {
        if (m_spans == null) {
            m_spans = new ArrayList<Span>();
        }
        m_spans.add(span);
        calculateCapacity();
    }

    /**
     * SSC groups take their capacity from the caller instead of calculateCapacity, and the same
     * value becomes the total shown by the labels.
     */
    public void addSSCSpan(Span span, long totalAvailableCapacity) {
        if (m_spans == null) {
            m_spans = new ArrayList<Span>();
        }
        m_spans.add(span);
        m_lTotalAvailableCapacity = totalAvailableCapacity;
        m_totalCapacityInBlocks = m_lTotalAvailableCapacity;
    }

    /**
     * If the last span is removed, calculateCapacity finds no spans and leaves the previous
     * capacity in place.
     */
    public void removeSpan(Span span) {
        if (m_spans != null) {
            if (m_spans.contains(span)) {
                m_spans.remove(span);
                calculateCapacity();
            }
        }
    }

    /**
     * No duplicate check; adding the same spare twice lists it twice.
     */
    public void addDedicatedHotspare(DedicatedHotSpare hsp) {
        if (m_dedHotSpares == null) {
            m_dedHotSpares = new ArrayList<DedicatedHotSpare>();
        }
        m_dedHotSpares.add(hsp);
    }

    public void removeDedicatedHotspare(DedicatedHotSpare drive) {
        if (m_dedHotSpares != null) {
            if (m_dedHotSpares.contains(drive)) {
                m_dedHotSpares.remove(drive);
            }
        }
    }

    public long getFreeSizeInBlocks() {
        return m_lTotalAvailableCapacity;
    }

    /**
     * A new Capacity on each call: minimum from getMinSizeInBlocks, maximum equal to the current
     * free blocks.
     */
    public Capacity getCapacity() {
        Capacity capacity = new Capacity();
        capacity.setMinSizeInBlocks(getMinSizeInBlocks());
        capacity.setMaxSizeInBlocks(m_lTotalAvailableCapacity);
        return capacity;
    }

    public List<DedicatedHotSpare> getDHSPList() {
        return m_dedHotSpares;
    }

    /**
     * An array helper's block size takes priority over any value from setBlockSize and is written
     * into the field.
     */
    public short getBlockSize() {
        if (m_arrayHelper != null) {
            blockSize = m_arrayHelper.getBlockSize();
        }
        return blockSize;
    }

    public void setBlockSize(short blockSize) {
        this.blockSize = blockSize;
    }

    /**
     * Counts the data drives in the first span by that span's own level from getDgPrl, multiplies
     * by 8192 blocks and floors the result at MIN_CONFIGURABLE_ARRAY_SIZE. Levels outside the
     * switch count 0 data drives and so get the floor of 2048. Example: RAID 5 with 4 drives gives
     * 3 * 8192 = 24576.
     */
    private long getMinSizeInBlocks() {
        long minSizeInBlocks = 0;
        int numberOfDataDrives = 0;

        if (m_spans != null && !m_spans.isEmpty()) {
            byte raidLevel = m_spans.get(0).getDgPrl();
            switch (raidLevel) {
                case 0:
                    numberOfDataDrives = m_spans.get(0).getNumberOfDrives();
                    break;
                case 1:
                case 17:
                    numberOfDataDrives = m_spans.get(0).getNumberOfDrives() / 2;
                    break;
                case 5:
                    numberOfDataDrives = m_spans.get(0).getNumberOfDrives() - 1;
                    break;
                case 6:
                    numberOfDataDrives = m_spans.get(0).getNumberOfDrives() - 2;
                    break;
                default:
                    numberOfDataDrives = 0;
                    break;
            }
        }
        minSizeInBlocks = numberOfDataDrives * 8192;

        if (minSizeInBlocks > MIN_CONFIGURABLE_ARRAY_SIZE) {
            return minSizeInBlocks;
        } else {
            return MIN_CONFIGURABLE_ARRAY_SIZE;
        }

    }

    /**
     * Smallest per-drive size across all spans, so every span is sized to its weakest drive; at
     * least one span must exist.
     */
    private long getMinCapacityFromSpans() {
        long minCapacityFromSpans = 0;
        minCapacityFromSpans = m_spans.get(0).getMinPDSizeInSpan();
        for (byte i = 1; i < m_spans.size(); i++) {
            long sizeInWspan = m_spans.get(i).getMinPDSizeInSpan();
            if (sizeInWspan < minCapacityFromSpans) {
                minCapacityFromSpans = sizeInWspan;
            }
        }
        return minCapacityFromSpans;
    }


    /**
     * Does nothing when there are no spans. The multiplier is the number of data drives per span,
     * based on the first span's drive count; levels outside the chain keep 0 and give zero
     * capacity. Old mode uses the selected hole's blocks, new mode the smallest drive, and both
     * multiply by the span count. Example: new RAID 5 group, 2 spans of 4 drives, smallest drive
     * 1,000,000 blocks gives 3 * 1,000,000 * 2 = 6,000,000.
     */
    private void calculateCapacity() {
        if (m_spans != null && !m_spans.isEmpty()) {
            float sizeMultiplier = 0;
            int numberOfDrivesperSpan = m_spans.get(0).getNumberOfDrives();
            // getTextForRaidLevel lists 64, 69 and 70 as the spanned forms of 0, 5 and 6, and
            // clearing 0x40 gives the base level used in this table.
            byte pRaidLevel = (byte) (m_bRaidLevel & ~0x40);
            if (pRaidLevel == 0 || pRaidLevel == 9) {
                sizeMultiplier = numberOfDrivesperSpan;
            } else if (pRaidLevel == 1) {
                sizeMultiplier = 1;
            } else if (pRaidLevel == 17) {
                // Example: 4 drives give 2.0, and 3 drives give 1.5.
                sizeMultiplier = numberOfDrivesperSpan / 2.0f;
            } else if (pRaidLevel == 16) {
                sizeMultiplier = numberOfDrivesperSpan / 2.0f;
            } else if (pRaidLevel == 5) {
                sizeMultiplier = numberOfDrivesperSpan - 1;
            } else if (pRaidLevel == 6) {
                sizeMultiplier = numberOfDrivesperSpan - 2;
            }

            if (m_isOld) {
                // The product is done in double and truncated to whole blocks.
                m_lTotalAvailableCapacity = (long) (m_spans.get(0).getCurrentlySelectedSpanHole().getNumBlocks() * (double) sizeMultiplier * m_spans.size());
            } else {
                long temp2 = 0;
                long minCapacityFromSpans = getMinCapacityFromSpans();

                // Levels 16 and 17 can have a fractional multiplier (for example 3 drives / 2 =
                // 1.5), so the floating-point product is used; other levels take the integer multiplier to
                // stay in exact long arithmetic.
                if (pRaidLevel == 17 || pRaidLevel == 16) {
                    temp2 = (long) (minCapacityFromSpans * (double) sizeMultiplier);
                } else {
                    temp2 = minCapacityFromSpans * (int) sizeMultiplier;
                }
                m_lTotalAvailableCapacity = temp2 * m_spans.size();
            }
        }
    }

    /**
     * Old groups reuse each span's existing array structure. New groups build one MR_ARRAY per
     * span through MR_ARRAY_Creator, giving each span its span ID and the smallest drive size
     * across spans, so all spans use the same per-drive size. New groups need m_adapterHelper set
     * because the adapter's config data is read for each span.
     */
    @SuppressWarnings("unused")
    public List<MR_ARRAY> getMRArray() {
        List<MR_ARRAY> mrArrayList = new ArrayList<MR_ARRAY>();
        if (m_isOld) {
            for (byte i = 0; i < m_spans.size(); i++) {
                Span span = m_spans.get(i);
                mrArrayList.add(span.getArrayInfo().getarray());
            }
        } else {
            for (byte i = 0; i < m_spans.size(); i++) {
                Span span = m_spans.get(i);
                long minCapacityFromSpans = getMinCapacityFromSpans();

                MR_CONFIG_DATA mrConfigData = ((SASAdapter) m_adapterHelper.getDeviceObject()).getMrConfigData();
                // For SSC groups on adapters that report extended SSC size support, the per-drive
                // size is clamped to the room left: the adapter's maximum SSC size converted to
                // blocks minus the SSC size already in use.
                if (isSSC() && m_adapterHelper.getAdapterInfo().getadapterOperations3_MR_CTRL_INFO().getSupportExtendedSSCSize() == 1 && mrConfigData != null && minCapacityFromSpans > (KernelConstants.getSizeInBlocks(m_adapterHelper.getAdapterInfo().getMaxSSCsize(), 3) - mrConfigData.getCurrentSSCSizeinBlocks())) {
                    minCapacityFromSpans = KernelConstants.getSizeInBlocks(m_adapterHelper.getAdapterInfo().getMaxSSCsize(), 3) - mrConfigData.getCurrentSSCSizeinBlocks();
                }

                MR_ARRAY_Creator arrayCreator = new MR_ARRAY_Creator(AdvanceConfigEngine.getAdapterHelper(), span.getPhysicalDrivesList(), (short) span.getSpanId(), minCapacityFromSpans);
                mrArrayList.add(arrayCreator.getMRArray());
            }
        }
        return mrArrayList;
    }

    /**
     * Uses the same multiplier table as calculateCapacity, then turns each virtual drive's total
     * size into a per-drive block count: divide by the span count, then by the multiplier. Needs
     * at least one span and a non-null virtual-drive list. Example: RAID 5, 2 spans of 4 drives, a
     * 6,000,000-block drive gives 3,000,000 per span and 1,000,000 per drive.
     */
    @SuppressWarnings("unused")
    public List<MR_LD_CONFIG> getLDConfig() {
        float sizeMultiplier = 0;
        int numberOfDrivesperSpan = m_spans.get(0).getNumberOfDrives();
        byte pRaidLevel = (byte) (m_bRaidLevel & ~0x40);
        System.out.println("DriveGroup.getLDConfig()  RAID LEVEL = " + pRaidLevel);
        if (pRaidLevel == 0 || pRaidLevel == 9) {
            sizeMultiplier = numberOfDrivesperSpan;
        } else if (pRaidLevel == 1) {
            sizeMultiplier = 1;
        } else if (pRaidLevel == 17) {
            sizeMultiplier = numberOfDrivesperSpan / 2.0f;
        } else if (pRaidLevel == 16) {
            sizeMultiplier = numberOfDrivesperSpan / 2.0f;
        } else if (pRaidLevel == 5) {
            sizeMultiplier = numberOfDrivesperSpan - 1;
        } else if (pRaidLevel == 6) {
            sizeMultiplier = numberOfDrivesperSpan - 2;
        }

        // Built first because every logical-drive config is tied to these array structures.
        List<MR_ARRAY> mrArrayList = getMRArray();
        List<MR_LD_CONFIG> mrLDConfigList = new ArrayList<MR_LD_CONFIG>();
        long startBlock = 0;
        long sizeForVD = 0;

        if (m_isOld) {
            // New groups start at block 0; old groups start where the selected free hole begins.
            startBlock = m_selSpanHole.getStartBlock();
        }

        for (byte i = 0; i < m_virtualDrives.size(); i++) {
            VirtualDrive vd = m_virtualDrives.get(i);
            sizeForVD = (vd.getSize()) / m_spans.size();

            if (pRaidLevel == 17 || pRaidLevel == 16) {
                sizeForVD = (long) (sizeForVD / (double) sizeMultiplier);
            } else {
                sizeForVD = sizeForVD / (int) sizeMultiplier;
            }

            mrLDConfigList.add(vd.getMRLDConfig(startBlock, sizeForVD, mrArrayList));

            // The next drive starts right after this one, so virtual drives are packed back to
            // back in per-drive block space.
            startBlock = startBlock + sizeForVD;
        }
        return mrLDConfigList;
    }

    public void setRaidLevel(byte raidLevel) {
        m_bRaidLevel = raidLevel;
    }

    /**
     * Old spanned groups use their position among the adapter's spanned groups, old single groups
     * use the array helper's ID, and new groups use the temporary ID.
     */
    public int getDriveGroupId() {
        if (m_isOld) {
            if (m_isSpan) {
                return getDriveGroupIDforOldSpan();
            } else
                return m_arrayHelper.getID(3);
        } else {
            return m_bTempDGId;
        }
    }

    /**
     * Builds one list of array IDs for each adapter logical drive with span depth above 1, keeps
     * only the first list seen for each group, then returns the position of the list holding this
     * group's first array ID, or 0 if none does. Example: logical drives on arrays {0,1}, {0,1}
     * and {4,5} give [[0,1],[4,5]], so a group whose first array is 4 gets 1.
     */
    public int getDriveGroupIDforOldSpan() {
        ArrayList<ArrayList<Short>> groupedArrList = new ArrayList<ArrayList<Short>>();
        LogicalDriveHelper[] lds = m_adapterHelper.getLogicalDrives();
        short x = 0;//var to iterate over array list
        byte y = 0;//var to iterate over 2d array list
        for (byte i = 0; i < lds.length; i++)       // for each LD in adapter
        {
            if (((SASLogicalDrive) lds[i].getDeviceObject()).getInformation().getldConfig().getparams().getspanDepth() > 1)
            {
                ArrayHelper[] lists = lds[i].getArrays();
                ArrayList<Short> array = new ArrayList<Short>();
                for (byte j = 0; j < lists.length; j++) //for each array helper
                {
                    // x is reset for each logical drive, so inserting at x appends the IDs in
                    // order.
                    array.add(x, ((SASArray) lists[j].getDeviceObject()).getID());
                    x++;
                }
                x = 0;
                // Logical drives that share arrays are counted once, so the index counts groups
                // rather than logical drives.
                if (!Contains(groupedArrList, array)) {
                    groupedArrList.add(y, array);
                    y++;
                }

            }

        }
        for (int groupIndex = 0; groupIndex < groupedArrList.size(); groupIndex++) {
            if (groupedArrList.get(groupIndex).contains(((SASArray) m_listOfArrayHelpers.get(0).getDeviceObject()).getID())) {
                return groupIndex;
            }
        }
        return 0;
    }

    /**
     * Treats array as already present when any stored list contains its first ID; array must not
     * be empty.
     */
    public boolean Contains(ArrayList<ArrayList<Short>> groupedArrList, ArrayList<Short> array) {
        ArrayList<Short> unused = new ArrayList<Short>();
        for (int i = 0; i < groupedArrList.size(); i++) {
            if (groupedArrList.get(i).contains(array.get(0))) {
                return true;
            }

        }
        return false;
    }

    /**
     * Narrowed to byte, so IDs above 127 wrap to negative values.
     */
    public void setDriveGroupId(int id) {
        m_bTempDGId = (byte) id;
    }

    public boolean isCompleted() {
        return m_isCompleted;
    }

    public void setAsCompleted(boolean flag) {
        m_isCompleted = flag;
    }

    public String getIcon() {
        return Resource.getString("ARRAY_IMAGE", "array.png");
    }

    public String getSSCDIcon() {
        return Resource.getString("SSC_GROUP_IMAGE", "sscds_group.png");
    }

    public void setTotalCapacityInBlocks(long totalCapacityInBlocks) {
        m_totalCapacityInBlocks = totalCapacityInBlocks;
    }

    public long getTotalCapacityInBlocks() {
        return m_totalCapacityInBlocks;
    }

    /**
     * Level 9 gets its own label. Other levels render as "RAID " plus digits: 17 becomes "1"
     * followed by "E" or "0" depending on adapter type and settings, 16 is always "10", and any
     * other level gets a trailing "0" when there is more than one span, so RAID 5 with 2 spans
     * reads "RAID 50". Level 17 needs m_adapterHelper set.
     */
    public String getRaidLevelString() {
        byte level = (byte) (m_bRaidLevel & ~0x40);
        boolean isSpanned = false;
        if (getSpanDepth() > 1) {
            isSpanned = true;
        }
        if (level == 9) {
            return Resource.getString("RAID_LEVEL_EC", "R1-EC");
        } else {
            StringBuffer sbRaid = new StringBuffer();
            sbRaid.append(Resource.getString("RAID_LEVEL_TEXT", "RAID"));
            sbRaid.append(" ");
            if (level == 17) {
                sbRaid.append(1);
                SASAdapter adapter = (SASAdapter) m_adapterHelper.getDeviceObject();

                // Adapter type 2 always shows the E suffix; types 3 and 4 show "0" only when the
                // helper treats it as 10 and odd/even support is absent.
                if (adapter.getAdapterType() == 2) {
                    sbRaid.append("E");
                } else if (adapter.getAdapterType() == 3 || adapter.getAdapterType() == 4) {
                    if (m_adapterHelper.treatRAID1EasRAID10() && !m_adapterHelper.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportOddEvenIn1E()) {
                        sbRaid.append("0");
                    } else {
                        sbRaid.append("E");
                    }
                } else {
                    // Other adapter types consult the MFC defaults; with no spans, or if that
                    // lookup throws, the label stays "RAID 1".
                    if (m_spans != null && !m_spans.isEmpty()) {
                        SASAdapter sasAdapter = null;
                        try {

                            sasAdapter = (SASAdapter) m_adapterHelper.getDeviceObject();
                            if (sasAdapter.getMFCDefaults().gettreatR1EAsR10() == 1) {
                                sbRaid.append("0");
                            } else {
                                sbRaid.append("");
                                if (isSpanned) {
                                    sbRaid.append("0");
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } else if (level == 16) {
                sbRaid.append(1);
                sbRaid.append("0");
            } else {
                sbRaid.append(level);
                if (isSpanned) {
                    sbRaid.append("0");
                }
            }
            return sbRaid.toString();
        }
    }

    public boolean isHotSpareAssigned() {
        if (m_dedHotSpares != null && !m_dedHotSpares.isEmpty())
            return true;
        else
            return false;
    }

    /**
     * Level and size are appended only when the total capacity is positive. This uses
     * getTextForRaidLevel on the raw level, including its 0x40 forms, unlike toString.
     */
    public String getText() {
        StringBuffer label = new StringBuffer();
        if (m_isSpan) {
            label.append(Resource.getString("SPANNED_DRIVE_GROUP_TEXT", "Spanned Drive Group"));
        } else {
            label.append(Resource.getString("DRIVE_GROUP_TEXT", "Drive Group "));
        }
        label.append(m_bTempDGId);

        if (m_totalCapacityInBlocks > 0) {
            label.append(": ");
            label.append(getTextForRaidLevel(m_bRaidLevel));
            label.append(": ");
            label.append(KernelConstants.getConvertedSize(m_totalCapacityInBlocks, getBlockSize()));
        }

        return label.toString();

    }

    /**
     * Same layout as getText, but always with the SSC group prefix and no spanned variant.
     */
    public String getSSCText() {
        StringBuffer label = new StringBuffer();
        label.append(Resource.getString("SSC_DRIVEGROUP", "CacheCade\u2122 Drive Group "));
        label.append(m_bTempDGId);

        if (m_totalCapacityInBlocks > 0) {
            label.append(": ");
            label.append(getTextForRaidLevel(m_bRaidLevel));
            label.append(": ");
            label.append(KernelConstants.getConvertedSize(m_totalCapacityInBlocks, getBlockSize()));
        }

        return label.toString();
    }

    /**
     * Same as getSSCText apart from its prefix and the spaces around the colons.
     */
    public String getCSACacheCadeText() {
        StringBuffer label = new StringBuffer();

        label.append(Resource.getString("CSA_CACHECADE_DRIVEGROUP", "Nytro\u2122 Drive Group "));
        label.append(m_bTempDGId);

        if (m_totalCapacityInBlocks > 0) {
            label.append(" : ");
            label.append(getTextForRaidLevel(m_bRaidLevel));
            label.append(" : ");
            label.append(KernelConstants.getConvertedSize(m_totalCapacityInBlocks, getBlockSize()));
        }

        return label.toString();
    }

    /**
     * Maps raw level codes, including the 0x40-flagged spanned ones, to display strings; unknown
     * codes give an empty string. For 17 the result depends on adapter type and settings, as in
     * getRaidLevelString.
     */
    public String getTextForRaidLevel(byte raidLevel) {
        switch (raidLevel) {
            case 0:
                return Resource.getString("RAID_LEVEL_0_DISPLAY_STRING", "RAID 0");
            case 1:
                return Resource.getString("RAID_LEVEL_1_DISPLAY_STRING", "RAID 1");
            case 5:
                return Resource.getString("RAID_LEVEL_5_DISPLAY_STRING", "RAID 5");
            case 6:
                return Resource.getString("RAID_LEVEL_6_DISPLAY_STRING", "RAID 6");
            case 69:
                return Resource.getString("RAID_50", "RAID 50");
            case 64:
                return Resource.getString("RAID_00", "RAID 00");
            case 70:
                return Resource.getString("RAID_60", "RAID 60");
            case 16:
            case 65:
            case 81:
                return Resource.getString("RAID_10", "RAID 10");
            case 17:
                if (m_adapterHelper != null) {
                    if ((((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 2)) {
                        return Resource.getString("RAID_1E", "RAID 1E");
                    } else if (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 3 || ((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 4) {
                        if (m_adapterHelper.treatRAID1EasRAID10() && !m_adapterHelper.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportOddEvenIn1E()) {
                            return Resource.getString("RAID_10", "RAID 10");
                        } else {
                            return Resource.getString("RAID_1E", "RAID 1E");
                        }
                    } else {
                        try {
                            if (((SASAdapter) m_adapterHelper.getDeviceObject()).getMFCDefaults().gettreatR1EAsR10() == 1) {
                                return Resource.getString("RAID_10", "RAID 10");
                            } else {
                                return Resource.getString("RAID_LEVEL_1_DISPLAY_STRING", "RAID 1");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Reached when there is no adapter helper or when the defaults lookup throws.
                return Resource.getString("RAID_LEVEL_1_DISPLAY_STRING", "RAID 1");
            default:
                return "";
        }
    }

    public void setAdapterHelper(AdapterHelper helper) {
        m_adapterHelper = helper;
    }

    public AdapterHelper getAdapterHelper() {
        return m_adapterHelper;
    }

    public void setisSSC(boolean flag) {
        m_isSSC = flag;
    }

    public boolean isSSC() {
        return m_isSSC;
    }

    public void setisSpan(boolean flag) {
        m_isSpan = flag;
    }

    public boolean getisSpan() {
        return m_isSpan;
    }

    // this method updates span index
    public void setMRArray(int spanId) {
        // Both branches number the spans one after another from spanId; for example, spanId 4 with
        // 3 spans gives 4, 5 and 6, each narrowed to byte.
        if (m_isOld) {
            for (byte i = 0; i < m_spans.size(); i++) {
                Span span = m_spans.get(i);
                span.setSpanId((byte) (spanId + i));
            }
        } else {
            for (byte i = 0; i < m_spans.size(); i++) {
                Span span = m_spans.get(i);
                span.setSpanId((byte) (spanId + i));
            }
        }
    }

    public ArrayHelper getArrayHelper() {
        return m_arrayHelper;
    }

    public void setIsCSACacheCade(boolean flag) {
        m_isCSACacheCade = flag;
    }

    public boolean isCSACacheCade() {
        return m_isCSACacheCade;
    }

    /**
     * Unlike addVirtualDrive, a non-SSCD drive is inserted before a trailing SSCD entry, so [A, S]
     * plus B becomes [A, B, S]. No sub-minimum remainder is parked here.
     */
    public void addEVSVirtualDrive(VirtualDrive vd) {
        if (m_virtualDrives == null) {
            m_virtualDrives = new ArrayList<VirtualDrive>();
        }
        int index = m_virtualDrives.size();

        //SSCD will always be added at the end of the list.
        if (!vd.isSSCD() && m_virtualDrives.size() > 0 && m_virtualDrives.get(m_virtualDrives.size() - 1).isSSCD()) {
            index = m_virtualDrives.size() - 1;
        }
        m_virtualDrives.add(index, vd);

        m_lUsedCapacity += vd.getSize();
        m_lTotalAvailableCapacity -= vd.getSize();
    }

    /**
     * Both the adapter helper and the array helper must be set; the result is true only when the
     * adapter is CSA and the array is marked for it.
     */
    public boolean isSlicedForCSACachecade() {
        boolean isSlicedForCSACachecade = false;
        if (m_adapterHelper.isCSA() && m_arrayHelper.isCSACacheCade()) {
            isSlicedForCSACachecade = true;
        }
        return isSlicedForCSACachecade;
    }


    /**
     * The capacity is truncated to a whole block count before the strict comparison, so 16383.9
     * against a minimum of 16384 counts as below it.
     */
    public boolean isNotExceedingMinimumBlockSize(double totalAvailableCapacity) {
        return ((getMinSizeInBlocks()) > (long) totalAvailableCapacity);
    }
}
