package GUI.venus.configuration.advanced;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKObjectNotPresentException;
import KernelExceptions.VKOperationFailedException;

import SASKernel.ConfigurationHelpers.ConfigurationNotAllowedException;
import SASKernel.ConfigurationHelpers.IlligalConfigOperationException;
import SASKernel.ConfigurationHelpers.InternalDataStructureCorruptionException;
import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.SL_ARRAY_INFO_T;
import SASKernel.LibraryAPI.StoreLib.pdsForRaidLevels_MR_CTRL_INFO;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;

/**
 * This is mainly responsible to create the configuration data based on data
 * that user has entered in UI.
 */
public class AdvanceConfigEngine
{

    private static AdapterHelper m_adapterHelper = null;

    /**
     * Keeps the Target Id for all the Logical Drives that can be created. This is anonymous
     * stack kept sorted by the Down Casting. Always Top of Stack holds Greatest Value.
     */
    private Stack<Short> m_stLDTargetID = null;

    /**
     * Keeps the Array Reference for all the Array that can be created. This is anonymous
     * stack kept sorted by the Down Casting. Always Top of Stack holds Greatest Value.
     */
    private Stack<Short> m_stArrayReference = null;

    /**
     * List of Newly Created DriverGroups. A Newly Created DriveGroup can have only Spans 
     * created in same configuration session.
     */
    private List<DriveGroup> m_newDGList = null;

    /**
     * List of Existing DriveGroups. An Existing DriveGroup can only have VirtualDrives 
     * created and nothing can be done on down the component of that Object.
     */
    private List<DriveGroup> m_oldDGList = null;

    /**
     * List of Spans that are created in Current Session only on existing NOT-READY DriveGroup.
     */
    private List<Span> m_newSpanList = null;

    /**
     * List of DedicatedHotspare selected.
     */
    private List<DedicatedHotSpare> m_dedHSPList = null;

    /**
     * Adapter object that is being configured.
     */
    private SASAdapter adapter = null;

    /**
     * Instantiates new object and fills up the available Target IDs, Array References
     * and existing DriveGroups. This is a complex Object which need to be created for
     * only when the user tries to create configuration.
     * 
     * @param m_adapterHelper Adapter on which user wants to create configuration.
     * @throws ConfigurationNotAllowedException
     * @throws IlligalConfigOperationException 
     */

    public AdvanceConfigEngine(AdapterHelper m_adapterHelper) throws ConfigurationNotAllowedException,
                                                                     IlligalConfigOperationException
    {
        // The helper is stored in a static field, so every instance and getAdapterHelper() share
        // the one set by the most recently constructed engine. It must be assigned before the fill
        // methods below, because they all read it.
        this.m_adapterHelper = m_adapterHelper;
        adapter = (SASAdapter)this.m_adapterHelper.getDeviceObject();

        // Free target IDs and array references are computed once, from the adapter state at
        // construction. Later changes made outside this engine are not reflected in the stacks.
        fillLDTargetID();
        fillArrayReferences();
        fillExistingDriveGroups();
    }

    public SASAdapter getCurrentAdapter()
    {
	return adapter;
    }
    
    /**
     * Any failure reading the controller defaults is swallowed, and a freshly constructed
     * MR_MFC_DEFAULTS is returned instead, so callers never receive null here.
     */
    public MR_MFC_DEFAULTS getmfcDefaults(){
    	try{
    	return adapter.getMFCDefaults();
    	}catch (Exception e) {
    	}
    	return new MR_MFC_DEFAULTS();
    }
    
    protected void init() throws ConfigurationNotAllowedException, IlligalConfigOperationException
    {
        if (adapter.getAdapterType() == 2 ||
            adapter.getAdapterType() == 3 ||
            adapter.getAdapterType() == 4)
        {
        }
    }

    /**
     * Gets one the Available IDs for LogicalDrives.
     * 
     * @return    Next available LogicalDrive ID(Target ID).
     */
    public byte getLDTargetId()
    {
        // Pops the top of the stack. On an empty stack this throws EmptyStackException, so callers
        // should check canAddNewVirtualDrive() first. The short is narrowed to a byte.
        return ((m_stLDTargetID.pop()).byteValue());
    }

    /**
     * Releases the LogicalDrive ID(Target ID) Back. With fillLDTargetID(), it is possible
     * to perform dynamic LogicalDrive Removal.
     * 
     * @param id ID(Target ID) to be released.
     */
    public void returnLDTargetId(byte id)
    {
        // The released ID goes back on top, so it is the next one handed out by getLDTargetId().
        m_stLDTargetID.push(new Short((short)id));
    }

    /**
     * Gets one the Available ArrayReference for Arrays.
     * 
     * @return    Next available Array Reference Id.
     */
    public byte getArrayReference()
    {
        // Pops the top of the stack. It throws EmptyStackException when no reference is left. The
        // short is narrowed to a byte.
        return ((m_stArrayReference.pop()).byteValue());
    }

    /**
     * Releases the Array Reference Id Back. With fillArrayReferences(), it is possible
     * to perform dynamic Array Removal.
     * 
     * @param reference  Array Reference Id to be released.
     */
    public void returnArrayReference(byte reference)
    {
        // The released reference goes on top and is reused first by getArrayReference().
        m_stArrayReference.push(new Short((short)reference));
    }

    /**
     * Decides whether any more configuration can be created based on the configuration
     * changes being done in current session and the current configuration.
     * 
     * @return  true if more configuration possible and false otherwise.
     */
    public boolean canCreateConfig()
    {
        // Reaching the controller's LD limit blocks new configuration only when extended LD
        // support is absent.
        if (m_adapterHelper.getLogicalDrives().length == adapter.getInformation().getmaxLDs())
        {
            if (!m_adapterHelper.supportMaxExtLDs())
            {
                return false;
            }
        }

        PhysicalDriveHelper[] helpers = null;
        

        // A null result is treated as no unconfigured drives, so the length checks below stay
        // valid.
        if((helpers = m_adapterHelper.getUnconfiguredPhysicalDrives())==null){
        	helpers = new PhysicalDriveHelper[0];
        }
        
        for(int physicalCount = 0 ; physicalCount< helpers.length ; physicalCount++){
        	// A single unconfigured drive eligible for an LD is enough to allow configuration.
        	if(helpers[physicalCount].isEligibleForLd()){
        		return true;
        	}
        }
        
        if (adapter.getAdapterType() == 2 ||
            adapter.getAdapterType() == 3 ||
            adapter.getAdapterType() == 4)
        {
            pdsForRaidLevels_MR_CTRL_INFO info =  m_adapterHelper.getAdapterInfo().getpdsForRaidLevels_MR_CTRL_INFO();
            // For these adapter types, the unconfigured drive count alone is compared against the
            // RAID 0 minimum.
            if(helpers.length >= info.getMinPdRAIDLevel_0()){
            	return true;
            }
        }

        // Otherwise configuration is still possible only by adding LDs onto existing drive groups.
        if(m_oldDGList != null && !m_oldDGList.isEmpty()){
        	if(m_adapterHelper.isCSA()){
        		/** Only the first existing DriveGroup is considered. */
        		if(!m_oldDGList.get(0).getArrayHelper().isSlicedForCSAExternalVolumes()){
        			return true;
        		}
        		return false;
        	}
        	else{
        		return true;
        	}
        }

        return false;
    }

    /**
     * Decides wether any more span can be created based on the spans being done in
     * current session and the current configuration.
     * 
     * @return  true if more span can be created and false otherwise.
     */
    public boolean canAddNewSpan()
    {
        try
        {
            if (m_newSpanList == null || m_newSpanList.isEmpty())
            {
                // When no spans are pending, only existing arrays count against MAX_ARRAYS. The
                // test is <=, so it still passes when the count equals MAX_ARRAYS.
                ArrayList arrays = adapter.getSASObjectsArrayList((short)16384);

                if (arrays.size() <= m_adapterHelper.MAX_ARRAYS)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                ArrayList arrays = adapter.getSASObjectsArrayList((short)16384);

                // Spans pending in this session count against the same MAX_ARRAYS limit as
                // existing arrays.
                if ((arrays.size() + m_newSpanList.size()) <= m_adapterHelper.MAX_ARRAYS)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        catch (VKObjectNotPresentException ex)
        {
            // If the array list cannot be read, no new span is allowed.
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Decides wether any more virtual drive can be created based on the VirtualDrive 
     * being done in current session and the current configuration.
     * 
     * @return  true if more VirtualDrive can be created and false otherwise.
     */
    public boolean canAddNewVirtualDrive()
    {
        // The session may add a virtual drive only while at least one free target ID remains on
        // the stack.
        if (m_stLDTargetID.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Adds a NewDriveGroup to the current configuration.
     * 
     * @param group New DriveGroup to be added to the current Configuration.
     */
    public void addNewDriveGroup(DriveGroup group)
    {
        if (m_newDGList == null)
        {
            m_newDGList = new ArrayList<DriveGroup>();
        }

        // Adding the same group twice is ignored, so the group appears once in the configuration
        // written out.
        if (m_newDGList.contains(group))
        {
            return;
        }

        m_newDGList.add(group);
    }

    /**
     * Adds a NewSpan to the current configuration.
     * 
     * @param span New Span to be added to the current Configuration.
     */
    public void addNewSpan(Span span)
    {
        if (m_newSpanList == null)
        {
            m_newSpanList = new ArrayList<Span>();
        }

        m_newSpanList.add(span);
    }

    /**
     * Removes a DriveGroup to the current configuration. All the VirtualDrive and
     * Spans down the components are also removed.
     * 
     * @param group DriveGroup to be removed from the current Configuration.
     */
    public void removeDriveGroup(DriveGroup group)
    {

        int i = 0;

        if (m_newDGList == null || !m_newDGList.contains(group))
        {
            return;
        }

        // Every target ID held by the group's virtual drives is released before the list is
        // cleared, so those IDs become available again.
        List<VirtualDrive> driveList = (List<VirtualDrive>)group.getVirtualDrives();

        /** Removing Any Virtual Drives on this Drive Group. */
        if (driveList != null && !driveList.isEmpty())
        {
            for (i = 0; i < driveList.size(); i++)
            {
                returnLDTargetId((driveList.get(i)).getTargetId());
            }

            driveList.clear();
        }

        /** Return all the Array References to new-arrays created in current session.*/
        if (m_oldDGList == null || !m_oldDGList.contains(group))
        {
            List<Span> spans = (List<Span>)group.getSpans();

            if (spans != null && !spans.isEmpty())
            {
                for (i = 0; i < spans.size(); i++)
                {
                    returnArrayReference((spans.get(i)).getSpanId());
                }

                spans.clear();
            }
        }

        /** Removing DriveGroup from current Configuration. */
        m_newDGList.remove(group);
    }

    /**
     * Removes a Span from the current configuration.
     * 
     * @param span Span to be removed from the current Configuration.
     */
    public void removeSpan(Span span)
    {

        // Spans not in the session list are ignored, and no array reference is released here.
        if (m_newSpanList == null || !m_newSpanList.contains(span))
        {
            return;
        }

        /** Removing Span from the list. */
        m_newSpanList.remove(span);
    }

    /**
     * Adds a DedicatedHotSpare to the current configuration.
     * 
     * @param spare DedicatedHotSpare to be added to current configuration.
     */
    public void addDedicatedHotSpare(DedicatedHotSpare spare)
    {
        if (m_dedHSPList == null)
        {
            m_dedHSPList = new ArrayList<DedicatedHotSpare>();
        }

        m_dedHSPList.add(spare);
    }

    /**
     * Removes a DedicatedHotSpare from the current configuration.
     * 
     * @param spare DedicatedHotSpare to be removed from current configuration.
     */
    public void removedDedicatedHotSpare(DedicatedHotSpare spare)
    {
        if (m_dedHSPList == null || !m_dedHSPList.contains(spare))
        {
            return;
        }

        /** Removing HotSpare. */
        m_dedHSPList.remove(spare);
    }

    /**
     * Gets Adapter being configured.
     * 
     * @return Adapter being configured.
     */
    public static AdapterHelper getAdapterHelper()
    {
        return m_adapterHelper;
    }

    /**
     * Gets the List of all the DriveGroups that are created newly.
     * 
     * @return  List of all the DriveGroups that are created newly.
     */
    public List<DriveGroup> getNewlyCreatedDriveGroups()
    {
        return m_newDGList;
    }
    
    public List<Span> getNewlyCreatedSpans()
    {
        return m_newSpanList;
    }

    /**
     * Gets the List of all the DriveGroups that are Existing.
     * 
     * @return List of all the DriveGroups that are Existing.
     */
    public List<DriveGroup> getExistingDriveGroups()
    {
        return m_oldDGList;
    }

    /**
     * Gets the List of all DedicatedHotSpares in current configuration session.
     * 
     * @return List of DedicatedHotSpares in current configuration session.
     */
    public List<DedicatedHotSpare> getDedicatedHotSpares()
    {
        return m_dedHSPList;
    }

    /**
     * Gets the List of all the PhysicalDrives of the Newly Created Configuration and
     * of the DedicatedHotSpares that are disabled for removal or spun down.
     * 
     * @return list of PhysicalDrives that are in power save mode.
     */
    public List<SASPhysicalDrive> getPhysicalDrivesInPowerSaveMode()
    {
        List<SASPhysicalDrive> downDriveList = new ArrayList<SASPhysicalDrive>();
        List spans;
        DriveGroup driveGroup;

        /** Taking the PhysicalDrives from Spans of DriveGroups having VirtualDrives. */
        for (byte i = 0; m_newDGList != null && i < m_newDGList.size(); i++)
        {
            driveGroup = m_newDGList.get(i);
            /** For every VirtualDrive present above the Span. */
            List virtualDriveList = driveGroup.getVirtualDrives();

            if (virtualDriveList == null || virtualDriveList.isEmpty())
            {
                continue;
            }

            /** Take all the PhysicalDrives from each Span. */
            spans = driveGroup.getSpans();
            List physicalList;
            PhysicalDriveHelper helper;

            byte j, k;

            for (j = 0; j < spans.size(); j++)
            {
                physicalList = ((Span)spans.get(j)).getPhysicalDrivesList();

                for (k = 0; k < physicalList.size(); k++)
                {
                    helper = (PhysicalDriveHelper)physicalList.get(k);

                    // A drive is reported if either flag equals 1, and it is added once per span
                    // that lists it.
                    if (helper.getInformation().getdisabledForRemoval() == 1 ||
                        helper.getInformation().getPowerState() == 1)
                    {
                        downDriveList.add((SASPhysicalDrive)helper.getDeviceObject());
                    }
                }
            }
        }

        /** Taking the PhysicalDrives that are DedicatedHotSpares. */
        if (m_dedHSPList != null && !m_dedHSPList.isEmpty())
        {
            for (byte j = 0; j < m_dedHSPList.size(); j++)
            {
                DedicatedHotSpare hsp = m_dedHSPList.get(j);
                PhysicalDriveHelper helper = hsp.getPhysicalDriveHelper();

                if (helper.getInformation().getdisabledForRemoval() == 1 ||
                    helper.getInformation().getPowerState() == 1)
                {
                    downDriveList.add((SASPhysicalDrive)helper.getDeviceObject());
                }
            }
        }

        return downDriveList;
    }

    /**
     * Possible RAID Levels for the spans are not computed here.
     * 
     * @param spans List of spans on which new VirtualDrive has to be created.
     * @return always null.
     */
    public ArrayList getPossibleRAIDLevelAndSize(ArrayList spans) throws IlligalConfigOperationException
    {
        return null;
    }

    /**
     * Method to be called to create actual configuration. Creating configuration
     * according to some design pattern and then passing to Device Object to be
     * implemented.
     */
    public void writeConfiguration() throws IlligalConfigOperationException,
                                            InternalDataStructureCorruptionException,
                                            VKNotRespondingException,
                                            VKInvalidOperationException,
                                            VKOperationFailedException
    {

        /**
         * Defining main objects to be engaged to Device Object to be created.
         */
        MR_CONFIG_DATA configuration = new MR_CONFIG_DATA();
        List<MR_ARRAY> mrArrayList = new ArrayList<MR_ARRAY>();
        List<MR_LD_CONFIG> mrLDConfig = new ArrayList<MR_LD_CONFIG>();

        DriveGroup dg = null;

            // Groups with no virtual drives are left out entirely, so their arrays are never
            // written.
            for (byte i = 0; m_newDGList != null && i < m_newDGList.size(); i++)
            {
                dg = m_newDGList.get(i);
                /** For every VirtualDrive present above the Span. */
                List virtualDriveList = dg.getVirtualDrives();

                if (virtualDriveList == null || virtualDriveList.isEmpty())
                {
                    continue;
                }

                mrArrayList.addAll(dg.getMRArray());
                mrLDConfig.addAll(dg.getLDConfig());
            }
        /**
         * Sorting arrays in ascending order of arrayRef.
         */
        TreeMap treeMap = new TreeMap();

        for(int i = 0 ; i < mrArrayList.size() ; i++){
            // Keying the map by arrayRef orders the arrays in ascending order. Two arrays with the
            // same arrayRef would keep only the last one put.
            treeMap.put(((MR_ARRAY)mrArrayList.get(i)).getarrayRef(),mrArrayList.get(i));
        }

        mrArrayList.clear();

        Set keySet = treeMap.keySet();
        
        for(Object key: keySet){
            mrArrayList.add((MR_ARRAY)treeMap.get(key));
        }

        List<MR_SPARE> spareList = new ArrayList<MR_SPARE>();

        /** Peparing MR_SPARE data.*/
        if (m_dedHSPList != null && !m_dedHSPList.isEmpty())
        {
            DedicatedHotSpare hsp = null;
            MR_SPARE spare;

            for (byte j = 0; j < m_dedHSPList.size(); j++)
            {
                hsp = m_dedHSPList.get(j);
                spare = hsp.getMRSpare();

                // Hot spares that produce no MR_SPARE are skipped.
                if (spare != null)
                {
                    spareList.add(spare);
                }
            }
        }

        /** Final Configuration Data representation.*/
        MR_ARRAY[] array = new MR_ARRAY[mrArrayList.size()];
        MR_LD_CONFIG[] ld = new MR_LD_CONFIG[mrLDConfig.size()];

        mrArrayList.toArray(array);
        mrLDConfig.toArray(ld);
        configuration.setarray(array);
        configuration.setld(ld);

        // The spare array is set only when at least one spare exists. Otherwise it is left as the
        // MR_CONFIG_DATA default.
        if (!spareList.isEmpty())
        {
            MR_SPARE[] spares = new MR_SPARE[spareList.size()];
            spareList.toArray(spares);
            configuration.setspare(spares);
        }

        ((SASAdapter)m_adapterHelper.getDeviceObject()).fireConfigOperation(
            new OperationDetails(1, configuration));
    }

    /**
     * Fills up the Stack with all the Possible Logical Drive Target IDs.
     */
    private void fillLDTargetID()
    {
        int i = 0;

        /** Temporary Variables required in various way */
        LogicalDriveHelper[] lds = m_adapterHelper.getLogicalDrives();
        short s = 0;
        boolean isUnique = false;
        byte[] ldIDDetails = null;
        
        m_stLDTargetID = new Stack<Short>();

        try
        {
            // Used target IDs are read from the controller. On any failure, the method falls back
            // to the IDs of the known logical drives below.
            ldIDDetails = ((SASAdapter)m_adapterHelper.getDeviceObject()).getUsedLds().getTargetId();
        }
        catch (Exception exception)
        {
            ldIDDetails = null;
        }

        if (lds != null && lds.length > 0)
        {
            /** Create the LogicalDrive Target ID Stack. This creation will list down only those
                Target IDs that are not already created. */
            for (s = (short)(m_adapterHelper.MAX_LOGICAL_DRIVES - 1); s >= 0; s--)
            {
                if (ldIDDetails == null)
                {
                    for (i = 0; i < lds.length; i++)
                    {
                        if (((SASLogicalDrive)lds[i].getDeviceObject()).getID() == s)
                        {
                            isUnique = true;
                            break;
                        }
                    }
                }
                else
                {
                    for (i = 0; i < ldIDDetails.length; i++)
                    {
                        if (ldIDDetails[i] == s)
                        {
                            isUnique = true;
                            break;
                        }
                    }
                }

                /** Append the ID if it is not already used. Last In First Out */
                if (!isUnique)
                {
                    m_stLDTargetID.push(new Short(s));
                }

                // The flag is reset for the next candidate ID.
                isUnique = false;
            }
        }
        else
        {
            /** Create the LogicalDrive Target ID Stack. This creation will list down only those
                Target IDs that are not already created. */
            for (s = (short)(m_adapterHelper.MAX_LOGICAL_DRIVES - 1); s >= 0; s--)
            {
                if (ldIDDetails != null)
                {
                    for (i = 0; i < ldIDDetails.length; i++)
                    {
                        if (ldIDDetails[i] == s)
                        {
                            isUnique = true;
                            break;
                        }
                    }
                }

                /** Append the ID if it is not already used. Last In First Out */
                if (!isUnique)
                {
                    m_stLDTargetID.push(new Short(s));
                }

                isUnique = false;
            }
        }
    }

    /** 
     * Fills up the Stack with all the Possible Array References.
     */
    private void fillArrayReferences()
    {
        int i = 0;
        ArrayHelper[] arrays = null;
        short reference = 0;
        boolean isUnique;

        m_stArrayReference = new Stack<Short>();
        arrays = m_adapterHelper.getArrays();

        System.out.println("AdvanceConfigEngine.fillArrayReferences() MAX_ARRAYS: " + m_adapterHelper.MAX_ARRAYS);
        

        if (arrays != null && arrays.length > 0)
        {
            /** Create the ArrayReference Stack. This creation will list down only those
                Array References that are not already created. */
            for (reference = (short)(m_adapterHelper.MAX_ARRAYS - 1); reference >= 0; reference--)
            {
                isUnique = false;

                for (i = 0; i < arrays.length; i++)
                {
                    if (((SASArray)arrays[i].getDeviceObject()).getInformation().getarrayRef() == reference)
                    {
                        isUnique = true;
                        break;
                    }
                }

                if (!isUnique)
                {
                    m_stArrayReference.push(new Short(reference));
                }
            }
        }
        else
        {
            /** No Array present, all the Array References are available. */
            for (reference = (short)(m_adapterHelper.MAX_ARRAYS - 1); reference >= 0; reference--)
            {
                m_stArrayReference.push(new Short(reference));
            }
        }
    }

    /** 
     * Fills up the List of existing DriveGroups on which LogicalDrives can still be added.
     */
    private void fillExistingDriveGroups()
    {

        m_oldDGList = new ArrayList<DriveGroup>();

        ArrayHelper[] arrays = m_adapterHelper.getArrays();
        SL_ARRAY_INFO_T arrayInfo = null;
        SASArray array = null;
        ArrayHelper[] spanHelpers = null;
        HashMap usedArrayHelpers = new HashMap();
        byte id = 0;

        if (arrays != null && arrays.length > 0)
        {
            DriveGroup group = null;
            List spanlist = null;

            for (int i = 0; i < arrays.length; i++)
            {
                /** Pick up each array one by one and perform the checks.*/
                if (arrays[i].isRebuildInProgress() || !arrays[i].isAtleastMinimumBlockSizeRemaining())
                {
                    continue;
                }

                /** Get the arrayInfo for checking various details.*/
                array = (SASArray)arrays[i].getDeviceObject();

                try
                {
                    arrayInfo = array.getSLArrayInformation();
                }
                catch (VKOperationFailedException vkof)
                {
                    vkof.printStackTrace();
                }

                /** Checks for the possible addition of LogicalDrives on existing Arrays.*/
                if (arrayInfo.getfreeCount() <= 0 || arrayInfo.getldCount() >= m_adapterHelper.MAX_LDS_PER_ARRAY)
                {
                    continue;
                }

                // Spans already taken into a multi-span group are skipped, so each spanned group
                // is built only once.
                if (usedArrayHelpers.containsKey(arrays[i].getDeviceObject().getID()))
                {
                    continue;
                }

                /** Array can support addition of LogicalDrives treat it as one Span in Normal Flow. */
                if (arrays[i].getSpanDepth() == 1)
                {
                    spanlist = new ArrayList();

                    spanlist.add(arrays[i]);
                    m_oldDGList.add(new DriveGroup(spanlist));
                    continue;
                }

                /**
                 * If flow reached here then we have Array having spans > 1.
                 */

                /** Get the Spans of the first LogicalDrive and process all of them as Part of group. */

                spanHelpers = arrays[i].getLogicalDriveHelpers()[0].getArrays();
                List spanList = new ArrayList();
                boolean rebuilding = false;

                for (byte j = 0; j < spanHelpers.length; j++)
                {
                    if (spanHelpers[j].isRebuildInProgress())
                    {
                        rebuilding = true;
                        break;
                    }

                    spanList.add(spanHelpers[j]);
                    usedArrayHelpers.put(new Short(spanHelpers[j].getDeviceObject().getID()), spanHelpers[j]);
                }

                // If any sibling span is rebuilding, the whole group is left out. Spans recorded
                // before the rebuilding one stay marked as used.
                if (rebuilding)
                {
                    continue;
                }

                group = new DriveGroup(spanList);
                // Group IDs count up only for multi-span groups, starting at 0.
                group.setDriveGroupId(id++);
                group.setisSpan(true);
                m_oldDGList.add(group);
            }
        }
    }

    public ArrayList<VirtualDrive> getVirtualDriveList(){
		ArrayList<VirtualDrive> result = new ArrayList<VirtualDrive>();
		for(int i = 0 ; m_newDGList != null && i < m_newDGList.size() ; i++){
			List virtualDrives = m_newDGList.get(i).getVirtualDrives();
			if(virtualDrives == null || virtualDrives.isEmpty()){
				continue;
			}
			else{
				result.addAll(virtualDrives);
			}
		}
    	return result;
    }
    
	public List<SpanHole> getFreeCapacitiesOnDFF(int type) {
		SpanHole spanHole = null;
		ArrayList<SpanHole> unConfigDrive = new ArrayList<SpanHole>();
		List existingDriveGroups = getExistingDriveGroups();
		long totalBlocks = 0;
		if (existingDriveGroups != null && !existingDriveGroups.isEmpty()) {
			for (byte i = 0; i < existingDriveGroups.size(); i++) {
				List spanHoles = ((DriveGroup) existingDriveGroups.get(i))
						.getSpanHoles();

				ArrayList<SpanHole> spanHoleList = new ArrayList<SpanHole>();
				if (spanHoles != null && !spanHoles.isEmpty()) {
					// Span holes of a DG are taken only if all its PDs are eligible for SSCD.
					int pdCountNotEligibleForSSCD = 0;
					int actualPdCount = 0;

					for (int j = 0; j < spanHoles.size(); j++) {
						spanHole = (SpanHole) spanHoles.get(j);
						// For type 1, a hole is taken only at RAID 0, 1 or 17, and only when it
						// ends exactly at the usable end of the span.
						if (type == 1) {
							SL_ARRAY_INFO_T info = spanHole
									.getSpan().getArrayInfo();
							totalBlocks = info.gettotalBlocks();
							byte raidLevel = spanHole.getSpan().getDriveGroup()
									.getRaidLevel();
							// For example, at RAID 1 with 1000 total blocks, the usable size is
							// 500. A hole starting at 300 with size 200 qualifies, but one
							// starting at 300 with size 100 does not.
							if ((raidLevel == 0 || raidLevel == 1 || raidLevel == 17)
									&& (getTotalSizeForRAIDLevel(totalBlocks,
											info.getarray(), raidLevel)) == (spanHole
											.getStartBlockPerRaidLevel() + spanHole
											.getSizePerRaidLevel())) {
								List actualPdLista = spanHole
										.getSpan().getPhysicalDrivesList();
								actualPdCount = actualPdCount
										+ actualPdLista.size();
								for (int k = 0; k < actualPdLista.size(); k++) {
									if (!(((PhysicalDriveHelper) actualPdLista
											.get(k)).isIneligibleForSSCD())) {
										// This counts drives that are not ineligible for SSCD,
										// despite the variable name.
										pdCountNotEligibleForSSCD++;

									}
								}
								spanHoleList.add(spanHole);
							}
						} else {
							List actualPdLista = spanHole.getSpan()
									.getPhysicalDrivesList();
							actualPdCount = actualPdCount + actualPdLista.size();
							for (int k = 0; k < actualPdLista.size(); k++) {
								if (!(((PhysicalDriveHelper) actualPdLista
										.get(k)).isIneligibleForSSCD())) {
									pdCountNotEligibleForSSCD++;
								}
							}
							spanHoleList.add(spanHole);
						}
					}

					// The holes of a group are kept only when every drive counted is not
					// ineligible for SSCD. A group with no qualifying holes has 0 == 0 and adds an
					// empty list.
					if (pdCountNotEligibleForSSCD == actualPdCount) {
						unConfigDrive.addAll(spanHoleList);
					}
				}
			}
		}
		return unConfigDrive;
	}
    
    public long getTotalSizeForRAIDLevel(long totalBlocks, MR_ARRAY mrArray,byte raidLevel){
    	
    	long totalBlocksForRaidLevel = 0;
    	// The drive count is a char, so the arithmetic below is unsigned.
    	char noOfPds = mrArray.getnumDrives();
    	try{
    		int stripeSize = 1; //Multiplier applied to the usable block count.

    		long totalBlocksForRaid = totalBlocks;
    		switch(raidLevel){
	    		case 0:
	    			totalBlocksForRaidLevel =totalBlocks * stripeSize;
	    			break;

	    		case 1:
	    		case 17:
	    			// Mirroring halves capacity. For example, 1000 blocks give 500.
	    			totalBlocksForRaidLevel = (totalBlocksForRaid / 2) * stripeSize;
	    			break;

	    		case 5:
	    				// One drive's worth goes to parity. For example, 1000 blocks on 4 drives
	    				// give 1000 * 3 / 4 = 750. The multiplication happens before the division,
	    				// so integer truncation applies only once.
	    				totalBlocksForRaid =(totalBlocksForRaid * (noOfPds-1)) / (noOfPds);
	    				totalBlocksForRaidLevel = totalBlocksForRaid * stripeSize;
	    				break;

	    		case 6:
	    				// Two drives' worth go to parity. For example, 1000 blocks on 4 drives
	    				// give 500.
	    				totalBlocksForRaid = (totalBlocksForRaid * (noOfPds-2)) / (noOfPds);
	    				totalBlocksForRaidLevel = totalBlocksForRaid * stripeSize;
	    				break;
    		}
    	}catch (Exception e) {
			e.printStackTrace();
		}
    	// RAID levels other than 0, 1, 5, 6 and 17 return 0.
    	return totalBlocksForRaidLevel;
    }
}
