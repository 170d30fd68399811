/*
 * Builds a controller configuration (arrays, logical-drive configs and, when chosen, one dedicated
 * spare) and submits it to the adapter, either from user-chosen simple-config parameters or from
 * the free space of one existing array. Construction runs init, which fills stacks of free array
 * references and free LD target ids and reads the stripe size; the two-argument constructor also
 * copies LD properties and parameters from a logical drive already on that array.
 * fireConfigCommand calls createMRConfigData, which builds the arrays and then takes the
 * cache-plus-boot path when setCacheAndBootVDSize left a positive cache size, or the normal path
 * otherwise. Array refs and target ids are popped from the stacks as structures are built, and the
 * target ids used are kept so enableSSDCaching can act on the new drives afterwards. For a new
 * configuration setSimpleConfigParams has to be called first, since the builders read the params
 * without a null check.
 */
package GUI.venus.configuration.simple;

import GUI.DrivesSpinUpProgressDialog;
import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.CapacityHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_LD_ALLOWED_OPS_LIST;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PARAMETERS;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import SASKernel.LibraryAPI.StoreLib.MR_PD_REF;
import SASKernel.LibraryAPI.StoreLib.MR_SPAN;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.freeInfo_SL_ARRAY_INFO_T;
import SASKernel.LibraryAPI.StoreLib.pd_MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.spareType_MR_SPARE;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASKernel_2;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Services.KernelConstants;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Holds the state for one configuration build; the stacks, stripe size, adapter type and defaults
 * are read once in init and then consumed by the create methods.
 */
public class SimpleConfigEngine extends SimpleConfigConstants{

    AdapterHelper m_objAdapterHelper = null;
    SimpleConfigParams m_objSimpleConfigParams = null;
    /**
     * Filled in place by createMRConfigData, which returns this same instance, so
     * fireConfigCommand's reassignment keeps the same object.
     */
    MR_CONFIG_DATA m_objMRConfigData = new MR_CONFIG_DATA ();

    /**
     * Pushed from the highest free ref down to 0, so each pop yields the lowest array ref not yet
     * used on the adapter or by this build.
     */
    private Stack<Short> m_freeArrayReferences = null;
    /**
     * Built the same way as the array-ref stack, so each pop gives the lowest free LD target id.
     */
    private Stack<Short> m_stLDTargetID = null;
    private int m_iAdapterType;

    /**
     * Set only by the two-argument constructor; it switches to existing-array mode: one array
     * taken from the capacity helper, copied LD properties and parameters, a span from the
     * free-space info, and no drive spin-up.
     */
    private boolean m_isOldArray = false;


    private   CapacityHelper m_capacityHelper = null;

    /**
     * Replaced by setLDPropsAndParamsForArray when an LD on the target array is found; otherwise
     * these fresh default objects are used as they are.
     */
    MR_LD_PROPERTIES m_objLDPropertiesForArray = new MR_LD_PROPERTIES();
    MR_LD_PARAMETERS m_objLDParametersForArray = new MR_LD_PARAMETERS();

    /**
     * Fetched only when the adapter type is 1; getLDProperties reads it only under that same
     * adapter-type check.
     */
    MR_MFC_DEFAULTS m_objMFCDefaults = null;

    /**
     * Target ids given to the LDs by the last LD-config build, in creation order; enableSSDCaching
     * reads it, and it is null until a build has run.
     */
    private byte[] m_ldTargetId;
    /**
     * Used as a power-of-two exponent: the builders compute the stripe size in blocks as
     * 2^(m_cStripeSize-1)*2, e.g. 7 gives 128.
     */
    char m_cStripeSize;

    /**
     * Set by setCacheAndBootVDSize as total capacity minus boot size; a value above zero makes
     * createMRConfigData use the cache-plus-boot builder.
     */
    private long m_cacheVolumeSize;
    private long m_bootVolumeSize;
    private long lNumBlocks;

    private boolean m_isNytroCacheVolume;

    /**
     * Used for a new configuration; the drive list and RAID choice come later through
     * setSimpleConfigParams.
     */
    public SimpleConfigEngine (AdapterHelper adapterhelper) {
        m_objAdapterHelper = adapterhelper;
        init();
    }

    /**
     * Used to add a drive to the free space of an existing array; after init it copies the
     * properties and parameters of a logical drive that already spans that array.
     */
    public SimpleConfigEngine (AdapterHelper adapterhelper, CapacityHelper objCapacityHelper) {
        m_objAdapterHelper = adapterhelper;
        m_isOldArray = true;
        m_capacityHelper = objCapacityHelper;
        init();
        setLDPropsAndParamsForArray (m_capacityHelper);
    }

    /**
     * Returns the success text when the submit works; any failure other than
     * VKOperationFailedException is swallowed and returned as the failure text, so callers have to
     * compare the string. createMRConfigData runs outside the try, so its exceptions propagate
     * unchanged.
     */
    public String fireConfigCommand() throws VKOperationFailedException {
        String errorMessage = Resource.getString("VD_CREATION_SUCESS_MSG", "The Virtual drives were successfully created.");
        m_objMRConfigData = createMRConfigData();
        try {
            if(!m_isOldArray) {
                // Drives in power save are woken before the config is sent; an existing array
                // skips this because no new drives are selected.
                spinUpPowerSaveDrives();
            }

            OperationDetails opDetails = new OperationDetails(1, m_objMRConfigData);
            ((SASAdapter)m_objAdapterHelper.getDeviceObject()).fireConfigOperation(opDetails);
        }
        catch (VKOperationFailedException exc) {
            String strMessage = "Exception while creating configuration";
            exc.printStackTrace();
            // A new exception carrying only the error code is thrown; the original stack trace is
            // only printed.
            throw new VKOperationFailedException(exc.GetErrorCode(), (short) 1);
        }
        catch ( Exception ex ) {
            errorMessage = Resource.getString("EXCEP_CREATE_CONFIG_MSG", "Exception while creating configuration");
            ex.printStackTrace();
        }
        return errorMessage;
    }

    /**
     * Builds the arrays first, because the LD configs and the spare refer to their array refs;
     * returns the filled shared config object.
     */
    public MR_CONFIG_DATA createMRConfigData() {

        MR_ARRAY[] objMRArray = null;
        MR_LD_CONFIG[] objMRLDConfig = null;

        if(m_isOldArray) {
            objMRArray = new MR_ARRAY[1];
            objMRArray[0] = m_capacityHelper.getSLArrayInfo().getarray();
        }else {
            // The selected drives are split evenly: with 6 drives and 2 VDs, iPDsPerVD is 3,
            // giving sublists [0,3) and [3,6); with 7 drives the same split runs and drive index 6
            // is not placed in any array.
            int iNumVirtualDrives = m_objSimpleConfigParams.getNumVirtualDrives();
            objMRArray = new MR_ARRAY[iNumVirtualDrives];
            ArrayList<PhysicalDriveHelper> alSelPdls = m_objSimpleConfigParams.getPDListForDriveGroup();
            int iPDsPerVD = alSelPdls.size()/iNumVirtualDrives;
            int iIndex = 0;
            int c = 0;
            for (int i = 0; i < iNumVirtualDrives; i++) {
                c++;
                iIndex = i * iPDsPerVD;
                // c equals i+1 here, so the sublist ends at the start of the next VD's slice; it
                // is copied into a new list before being passed on.
                objMRArray[i] = createMRArray (new ArrayList( alSelPdls.subList(iIndex, c*iPDsPerVD)));
            }
        }
        m_objMRConfigData.setarray(objMRArray);

        if (m_cacheVolumeSize > 0) {
            //Cache+boot volume creation
            objMRLDConfig = createMRLDConfigsForCSABootVolume(objMRArray);
        } else{
            //normal virtual drives
            objMRLDConfig = createMRLDConfigs(objMRArray);
        }
        m_objMRConfigData.setld (objMRLDConfig);

        //creating spare structure when a hot spare was selected
        if (m_objSimpleConfigParams != null) {
            PhysicalDriveHelper objPDHelp = m_objSimpleConfigParams.getHotSpare();
            m_objSimpleConfigParams.getNumVirtualDrives();
            if (objPDHelp != null ) {
                MR_SPARE[] objMRSpare = new MR_SPARE[1];
                // A single dedicated spare is built covering the new arrays.
                objMRSpare [ 0 ] = createMRSpare(objMRArray, objPDHelp);
                m_objMRConfigData.setspare(objMRSpare);
            }
        }
        return m_objMRConfigData;
    }

    public AdapterHelper getAdapterHelper () {
        return m_objAdapterHelper;
    }

    public void setSimpleConfigParams (SimpleConfigParams objSimpleConfigParams) {
        m_objSimpleConfigParams = objSimpleConfigParams;
    }

    public SimpleConfigParams getSimpleConfigParams () {
        return m_objSimpleConfigParams;
    }

    /**
     * A PRL of 17, which getPRL produces for the mirror-family levels on more than two drives, is
     * reported as 1.
     */
    public byte getRAIDLevelForExistingArray() {
        byte btTempRaidLevel=m_objLDParametersForArray.getPRL();
        if (btTempRaidLevel==17)
          btTempRaidLevel=1;  
       return btTempRaidLevel;
     }

    /**
     * Converts the capacity helper's free block count into a size string using the array's block
     * size.
     */
    public String getAvailableCapacityForFreeNode() {
        return KernelConstants.getConvertedSize(m_capacityHelper.getFreeSpaceInBlocks(1), m_capacityHelper.getArrayHelper().getBlockSize());
    }

    /**
     * True when the existing array has at least one dedicated spare; a null or empty list gives
     * false.
     */
    public boolean isHotSpareAssignedForExistingArray() {
        if ((m_capacityHelper.getDedicatedSpares() != null) && (m_capacityHelper.getDedicatedSpares().length > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Encryption type 1 maps to the FDE text, 2 to controller-based, and any other value to the
     * no-encryption text.
     */
    public String getDriveSecurityForExistingArray() {
        String strDriveSecurity = Resource.getString("TEXT_NO_ENCRYPTION","No Encryption");
        byte byEncryption=m_objLDParametersForArray.getEncryptionType();
        if(byEncryption==1) {
            strDriveSecurity=Resource.getString("PROP_ENCRYPTION_TYPE_FDE_BASED", "Full disk encryption") + " (FDE)";
        }else if(byEncryption==2){
            strDriveSecurity=Resource.getString("PROP_ENCRYPTION_TYPE_CTRL_BASED", "Controller-based encryption");
        }
        return strDriveSecurity;
    }

    public int getNumPDsInExistingArray () {
        return m_capacityHelper.getSLArrayInfo().getarray().getnumDrives();
    }

    /**
     * Order matters only in that the stacks must exist before any create method pops from them.
     */
    private void init() {

        getFreeArrayReferences();
        getFreeLDTargetIDs();

        SASAdapter obj = (SASAdapter)m_objAdapterHelper.getDeviceObject();
        m_iAdapterType  = obj.getAdapterType();
        // Only adapter type 1 gets MFC defaults; a failed fetch is printed and leaves the field
        // null.
        if(m_iAdapterType == 1)
            try {
                m_objMFCDefaults = obj.getMFCDefaults();
            } catch (Exception exc) {
                exc.printStackTrace();
            }

        // Type 1 takes the stripe size from the MFC defaults; other types take the largest
        // stripe-size option the controller reports.
        if(m_iAdapterType == 1)
            m_cStripeSize = (char)m_objMFCDefaults.getstripeSize();
        else
            m_cStripeSize = obj.getInformation().getstripeSizeOptions_MR_CTRL_INFO().getmax();

    }


    /**
     * The drive slot array is sized to the adapter's maxArms, and the unused slots get empty
     * entries so none is null; e.g. with maxArms 32 and 3 drives, slots 0-2 hold the drives and
     * 3-31 are blank. The first drive's coerced size is used for the array, and the next free
     * array ref is popped.
     */
    private MR_ARRAY createMRArray (ArrayList<PhysicalDriveHelper> alPdls) {
        byte byTemp = (byte)m_objAdapterHelper.getAdapterInfo().getmaxArms();
        long lCoercedSize = ((SASPhysicalDrive)alPdls.get(0).getDeviceObject()).getInformation().getcoercedSize();
        pd_MR_ARRAY[] objPDArr = new pd_MR_ARRAY[byTemp];
        short ushtNumDrives = (short) alPdls.size ();
        for(short ushtCntr = 0; ushtCntr < ushtNumDrives; ushtCntr++){
            objPDArr[ushtCntr] = createPD_MR_ARRAY(alPdls.get(ushtCntr));
        }
        if (ushtNumDrives < byTemp) {
            for (short i = ushtNumDrives; i < byTemp; i++) {
                objPDArr[i] = new pd_MR_ARRAY();
            }
        }
        return new MR_ARRAY(m_freeArrayReferences.pop(), (char) ushtNumDrives, objPDArr, lCoercedSize);
    }

    private pd_MR_ARRAY createPD_MR_ARRAY(PhysicalDriveHelper objPD){

        // Each selected drive has its firmware state field set to 24 before it goes into the
        // array.
        pd_MR_ARRAY pd_MR_ARRAY1 = new pd_MR_ARRAY((SASPhysicalDrive)objPD.getDeviceObject());
        pd_MR_ARRAY1.setfwState((short)24);

        return pd_MR_ARRAY1;
    }

    /**
     * The spare refers to at most 16 arrays: with 20 arrays only the first 16 refs are stored, and
     * the span depth passed matches that count.
     */
    private MR_SPARE createMRSpare(MR_ARRAY[] arrArray, PhysicalDriveHelper objHotSpare){
        int iSpanDepth = Math.min(arrArray.length, 16);
        short[] arrRef = new short[iSpanDepth];
        for(int i = 0; i < iSpanDepth; i++) {
            arrRef[i] = arrArray[i].getarrayRef();
        }
        SASPhysicalDrive objSASPDHS = (SASPhysicalDrive) objHotSpare.getDeviceObject();
        MR_PD_REF objPDRef = new MR_PD_REF(objSASPDHS.getDeviceId(), objSASPDHS.getSeqNum());

        MR_SPARE objSpare = new MR_SPARE(objPDRef);
        objSpare.setarrayRef(arrRef, (byte)iSpanDepth);

        spareType_MR_SPARE objSMS = objSpare.getspareType_MR_SPARE1();

        objSMS.setisDedicated((char)1); //always creating dedicated hotspare
        objSpare.setspareType_MR_SPARE1(objSMS);

        return objSpare;
    }


    /**
     * Computes per-drive span size for new VDs, or takes the free extent for an existing array.
     * Trace for RAID level 5 with 4 drives, capacity 1000 and stripe exponent 7: factor 2,
     * lCapacity 1000*4/2=2000, stripe 128, 2000/512=3, 3*512/4=384 blocks per drive.
     */
    private MR_LD_CONFIG[] createMRLDConfigs(MR_ARRAY[] arrArray) {
        int iNumVD = 1;
        long lStartBlock = 0, lNumBlocks = 0;

        if(m_objSimpleConfigParams != null) {
            iNumVD = m_objSimpleConfigParams.getNumVirtualDrives();
            int iNumDrives = arrArray[0].getnumDrives();
            long lCapacity = m_objSimpleConfigParams.getCapacity();
            // A factor of 0 (an unlisted RAID level, or levels 3-6 with too few drives) makes the
            // integer division on the non-mirror branch throw ArithmeticException.
            float fltsizeDistributionFactor = getSizeDistributionFactor(iNumDrives);

            char prl = getPRL();
            long lCapacity1 = 0, lFreeSpaceInBlocks = 0;

            //To handle different data width raid level
            if (prl == 1 || prl == 17) {
                // Mirror-family factors can be fractional (3 drives give 1.5), so this branch
                // divides in double instead of truncating the factor to an int.
                lCapacity = (long) (lCapacity * iNumDrives / (double) fltsizeDistributionFactor);
            }else {
                lCapacity = (lCapacity * iNumDrives / (int)fltsizeDistributionFactor);
            }

            long lStripeSize = (long)(Math.pow(2, m_cStripeSize - 1 ))*2;
            //round down to a multiple of (numDrives * stripeSize), then take the per-drive share
            lNumBlocks = (lCapacity / ( lStripeSize * iNumDrives )) * ( iNumDrives  * lStripeSize ) / iNumDrives;

            //To handle different data width raid level
            if (prl == 1 || prl == 17) {
                // Multiplying and dividing by the same factor leaves lNumBlocks unchanged apart
                // from the truncation of the intermediate product to long; e.g. 384*1.5=576, then
                // 576/1.5=384.
                lNumBlocks = (long)((long)(lNumBlocks * (double) fltsizeDistributionFactor) / (double) fltsizeDistributionFactor);
            }
            else {
                lNumBlocks = lNumBlocks * (int)fltsizeDistributionFactor / (int)fltsizeDistributionFactor;
            }
        }

        // Existing-array mode ignores the computed size and places one VD exactly on the array's
        // free extent.
        if (m_isOldArray) {
            iNumVD = 1;
            freeInfo_SL_ARRAY_INFO_T objFreeInfo = m_capacityHelper.getFreeInfoSLArrInfo();
            lStartBlock = objFreeInfo.getstartBlock();
            lNumBlocks = objFreeInfo.getnumBlocks();
        }

        MR_LD_CONFIG[] objMRLDConfigArray = new MR_LD_CONFIG [ iNumVD ];
        // Replaced on every build, so enableSSDCaching sees only the ids from the latest call.
        m_ldTargetId = new byte[ iNumVD ];
        for (byte i = 0; i < iNumVD; i++) {
            objMRLDConfigArray[i] = new MR_LD_CONFIG();
            if(m_iAdapterType != 2 &&  m_iAdapterType != 3&& m_iAdapterType != 4) //Virtual Drive Properties are not set for these adapter types
            {

                objMRLDConfigArray[i].setproperties(getLDProperties());
            }
            objMRLDConfigArray[i].setparams(getLDParameters());
            // Only the first span is filled, matching the span depth of 1 set in getLDParameters;
            // VD i sits at the chosen block range of array i.
            MR_SPAN objSpan = objMRLDConfigArray[i].getspan()[0];
            objSpan.setarrayRef(arrArray[i].getarrayRef());
            objSpan.setstartBlock(lStartBlock);
            objSpan.setnumBlocks(lNumBlocks);

            // Ids are popped in VD order, so m_ldTargetId[i] lines up with objMRLDConfigArray[i].
            byte byTargetId = getLDTargetId();
            m_ldTargetId[i] = byTargetId;

            objMRLDConfigArray[i].getproperties().getldRef().settargetId((char)byTargetId);
        }
        return objMRLDConfigArray;
    }

    /**
     * Scans refs from maxArrays-1 down to 0 and pushes each one not held by an existing array.
     * Example: maxArrays 4, used refs {0,2}: pushes 3 then 1, so pops give 1, then 3. If every ref
     * is used, the stack is empty and createMRArray's pop throws EmptyStackException.
     */
    private void getFreeArrayReferences() {
        m_freeArrayReferences = new Stack<Short>();
        ArrayHelper Array1[] = m_objAdapterHelper.getArrays();
        short len = (short) m_objAdapterHelper.getAdapterInfo().getmaxArrays();
        boolean matchFound = false;
        if(Array1 != null && Array1.length > 0){
            for(short i = (short) (len - 1) ; i >=0 ; i--){
                for(short j = 0; j < Array1.length;j++){
                    if(((SASArray)Array1[j].getDeviceObject()).getArrayRef() == i){
                        matchFound = true;
                        break;
                    }
                }
                if(!matchFound){
                    m_freeArrayReferences.push(new Short((short) i));
                }
                matchFound = false;
            }
        }
        else{
            for(short i =(short) (len - 1) ; i >=0 ; i--){
                m_freeArrayReferences.push(new Short((short) i));
            }
        }
    }

    /**
     * The adapter's used-LD target-id list is preferred; if fetching it throws, the ids of the
     * known LD helpers are used instead, but only when that list is non-empty. With no LDs and no
     * used list, every id from MAX_LOGICAL_DRIVES-1 down to 0 is pushed.
     */
    private void getFreeLDTargetIDs() {
        m_stLDTargetID = new Stack<Short>();
        LogicalDriveHelper LD1[] =  m_objAdapterHelper.getLogicalDrives();
        SASLogicalDrive SASLD[] = null;
        boolean matchFound = false;
        byte[] byTargetID = null;
        try {
            byTargetID = ((SASAdapter)m_objAdapterHelper.getDeviceObject()).getUsedLds().getTargetId();
        } catch (Exception e) {
            byTargetID = null;
        }

        if(LD1 != null && LD1.length > 0){
            for(short i = (short) (m_objAdapterHelper.MAX_LOGICAL_DRIVES - 1 ); i >=0 ; i--){
                if (byTargetID != null) {
                    for(int j = 0; j < byTargetID.length; j++){
                        if (byTargetID[j] == i) {
                            matchFound = true;
                            break;
                        }
                    }
                }
                else {
                    for(short j = 0; j < LD1.length;j++){
                        if(((SASLogicalDrive)LD1[j].getDeviceObject()).getID() == i){
                            matchFound = true;
                            break;
                        }
                    }
                }


                if(!matchFound){
                    m_stLDTargetID.push(new Short((short) i));
                }
                matchFound = false;
            }
        }
        else{
            for(short i = (short) (m_objAdapterHelper.MAX_LOGICAL_DRIVES - 1 ); i >=0 ; i--){
                if (byTargetID != null) {
                    for(int j = 0; j < byTargetID.length; j++){
                        if (byTargetID[j] == i) {
                            matchFound = true;
                            break;
                        }
                    }
                }

                if(!matchFound){
                    m_stLDTargetID.push(new Short((short) i));
                }
                matchFound = false;
            }
        }
    }

    /**
     * Throws EmptyStackException once every free target id has been handed out.
     */
    private byte getLDTargetId() {
        return m_stLDTargetID.pop().byteValue();
    }

    /**
     * Existing-array mode returns the one copied properties object; otherwise it builds fresh
     * properties from the MFC defaults, cache hardware, adapter type and OEM type.
     */
    private MR_LD_PROPERTIES getLDProperties() {
        if(m_isOldArray) {
            return m_objLDPropertiesForArray;
        }
        SASAdapter adapter =  ((SASAdapter)m_objAdapterHelper.getDeviceObject());
        MR_LD_PROPERTIES objLDProperties = new MR_LD_PROPERTIES();
        boolean isBBUPresent = false;
        try{
            adapter.getBBUObject();
            isBBUPresent = true;
        }catch(Exception e){

        }
        // Cache counts as present when the controller reports a nonzero hardware memory flag.
        boolean isCachePresent = adapter.getInformation().gethwPresent_MR_CTRL_INFO().getmemory() != 0?true:false;

        //read-ahead bits
        int iCacheValue = 0;
        // Read-ahead default 0, 1 or 2 maps to bits 0, 4 or 12; any other value leaves 0.
        if (m_iAdapterType == 1 && (isCachePresent || m_objAdapterHelper.isSWRController())) {
            switch (m_objMFCDefaults.getreadAhead()) {
            case 0:
                iCacheValue = 0;
                break;
            case 1:
                iCacheValue = 4;
                break;
            case 2:
                iCacheValue = 12;
                break;
            }
        }

        //write policy bits
        if (m_iAdapterType == 1 && (isCachePresent || m_objAdapterHelper.isSWRController())) {
            if (SASKernel_2.getOemType() == 2561) {
                // This checks the RAID level chosen in m_objSimpleConfigParams.
                if (m_objSimpleConfigParams.getRAIDLevel() == 0) {
                    iCacheValue |= 1;

                } else if (m_objMFCDefaults.getwriteBack() == 0)
                    iCacheValue |= 0;
                else if (m_objMFCDefaults.getcacheWhenBBUBad() == 1)
                    iCacheValue |= 17;
                else
                    iCacheValue |= 1;
            }
            else {
                if (m_objMFCDefaults.getwriteBack() == 0)
                    iCacheValue |= 0;
                else if (m_objMFCDefaults.getcacheWhenBBUBad() == 1)
                    iCacheValue |= 17;
                else
                    iCacheValue |= 1;
            }
        }

        // Adds 96 when the MFC defaults ask for cached I/O, under the same adapter and cache
        // conditions.
        int iCacheIOValue = 0;
        if (m_iAdapterType == 1 && (isCachePresent || m_objAdapterHelper.isSWRController()))
            if (m_objMFCDefaults.getcachedIo() == 1)
                iCacheIOValue = 96;

        //Default Disk Cache Policy Value
        int iDiskCacheValue = 0;

        // Disk cache policy is 0 for adapter types 2-4 and for OEM type 2561 (read from
        // VivaldiStartupDialog here, not from SASKernel_2), otherwise 2.
        if(m_iAdapterType== 2 ||  m_iAdapterType== 3|| m_iAdapterType==4){
            iDiskCacheValue=0;
	}else{
            if(VivaldiStartupDialog.OEM_TYPE == 2561) {
                iDiskCacheValue = 0;
            } else {
                iDiskCacheValue = 2;
            }
        }

        // Raptor adapters override the values computed above with fixed values 1 and 96.
        if (m_objAdapterHelper.isRaptor()) {
            iCacheValue = 1;
            iCacheIOValue = 96;
        }

        // The bits are ORed and narrowed through byte, e.g. 4|17|96 gives 117, which fits without
        // sign change.
        objLDProperties.setdefaultCachePolicy((char) (byte) (iCacheValue | iCacheIOValue));
        objLDProperties.setaccessPolicy((char) 0);
        objLDProperties.setdiskCachePolicy((char) iDiskCacheValue);
        objLDProperties.setdefaultPSPolicy((byte) 0);
        return objLDProperties;
    }

    /**
     * Existing-array mode returns the copied parameters object; for new VDs the drive count is the
     * same integer division used to split drives in createMRConfigData.
     */
    private MR_LD_PARAMETERS getLDParameters() {
        if (m_isOldArray) {
            return m_objLDParametersForArray;
        }
        MR_LD_PARAMETERS objLDParams = new MR_LD_PARAMETERS();
        objLDParams.setPRL(getPRL());
        objLDParams.setRLQ(getRLQ());
        objLDParams.setSRL((char) 0x0);
        objLDParams.setstripeSize(m_cStripeSize);

        objLDParams.setnumDrives((char)(m_objSimpleConfigParams.getPDListForDriveGroup().size() / m_objSimpleConfigParams.getNumVirtualDrives()));
        objLDParams.setspanDepth((char)1);
        objLDParams.setstate((char)0x3);
        objLDParams.setinitState((char)1);
        objLDParams.setEncryptionType(m_objSimpleConfigParams.getDriveSecurityMethod());
        if(m_objSimpleConfigParams.isDataProtectionSelected()){
            // PI type 8 is set only when data protection was chosen; otherwise it is left at the
            // new object's default.
            objLDParams.setPIType((byte)8);
        }
        return objLDParams;
    }

    /**
     * Returns how many drives' worth of data a RAID level code keeps: 0/9 give n, 1/2/7/8 give
     * n/2, 3/4 give n-1, 5/6 give n-2, and any other code gives 0. E.g. 4 drives at level 5 give
     * 2.
     */
    private float getSizeDistributionFactor(int iNumDrives){
        float fltsizeDistributionFactor = 0;
        switch(m_objSimpleConfigParams.getRAIDLevel()){
        case 0:
        case 9:
            fltsizeDistributionFactor = (byte)iNumDrives;
            break;
        case 1:
        case 2:
        case 7:
        case 8:
            fltsizeDistributionFactor = iNumDrives / 2.0F;
            break;
        case 3:
        case 4:
            fltsizeDistributionFactor = (byte)(iNumDrives - 1);
            break;
        case 5:
        case 6:
            fltsizeDistributionFactor = (byte)(iNumDrives - 2);
            break;
        }
        return fltsizeDistributionFactor;
    }

    /**
     * Mirror-family levels give PRL 1 when the adapter type is 2 or an array has exactly 2 drives,
     * otherwise 17; e.g. 4 drives in 1 VD on a type-1 adapter give 17.
     */
    private char getPRL() {
        int iPrl = 0x00;
        switch(m_objSimpleConfigParams.getRAIDLevel()){

        case 0:
            iPrl = 0;
            break;
        case 1:
        case 2:
        case 7:
        case 8:
            iPrl = 1;
            int pdsPerArray = m_objSimpleConfigParams.getPDListForDriveGroup().size() / m_objSimpleConfigParams.getNumVirtualDrives();
            if (m_iAdapterType != 2  && pdsPerArray != 2) {
                iPrl = 17;
            }
            break;
        case 3:
        case 4:
            iPrl = 5;
            break;
        case 5:
        case 6:
            iPrl = 6;
            break;
        }
        return (char) iPrl;
    }

    /**
     * Levels 0, 1, 2, 7 and 8 give RLQ 0, level 9 gives 1, and any other level gives 3.
     */
    private char getRLQ() {
        int iRAIDLevel = m_objSimpleConfigParams.getRAIDLevel();
        if ( iRAIDLevel == 0 || iRAIDLevel == 1 ||
                iRAIDLevel == 2 || iRAIDLevel == 7 || iRAIDLevel == 8 ) {
            return (char) 0;
        } else if ( iRAIDLevel == 9   ) {
            return (char) 1;
        }

        return (char) 3;
    }

    private void spinUpPowerSaveDrives() {
        // Runs only when the controller's PD operations flag says power state matters for config;
        // the dialog is created only if some drive needs waking.
        if (m_objAdapterHelper.getAdapterInfo().getpdOperations_MR_CTRL_INFO().isPowerStateForConfig()) {
            DrivesSpinUpProgressDialog obj;
            ArrayList<SASPhysicalDrive> alPowerSaveDrvs = getPDsInPowerSaveMode();
            if (alPowerSaveDrvs.size () > 0){
                obj = new DrivesSpinUpProgressDialog((SASAdapter)m_objAdapterHelper.getDeviceObject(), alPowerSaveDrvs);
            }
        }
    }

    /**
     * Collects the selected drives, plus the chosen hot spare, whose power state is 1 or which are
     * flagged disabled for removal.
     */
    private ArrayList<SASPhysicalDrive> getPDsInPowerSaveMode() {
        ArrayList<PhysicalDriveHelper> alSelPdls = m_objSimpleConfigParams.getPDListForDriveGroup();
        SASPhysicalDrive objPD;
        ArrayList<SASPhysicalDrive> alPdsInPwrSave = new ArrayList<SASPhysicalDrive>();

        for (int i = 0; i < alSelPdls.size(); i++) {
            objPD = (SASPhysicalDrive)alSelPdls.get(i).getDeviceObject();
            if ((objPD.getInformation().getPowerState() == 1) || (objPD.getInformation().getdisabledForRemoval() == (char) 1)) {
                alPdsInPwrSave.add(objPD);
            }
        }
        PhysicalDriveHelper objHotSpare = m_objSimpleConfigParams.getHotSpare();
        if (objHotSpare != null) {
            objPD = (SASPhysicalDrive)objHotSpare.getDeviceObject();
            if ((objPD.getInformation().getPowerState() == 1) || (objPD.getInformation().getdisabledForRemoval() == (char) 1)) {
                alPdsInPwrSave.add(objPD);
            }
        }
        return alPdsInPwrSave;
    }

    /**
     * Walks all LDs on the adapter and checks each span up to its span depth for the capacity
     * helper's array ref; the first match supplies the properties (name set to 16 zero bytes) and
     * parameters, then the method returns. With no match or an exception, the defaults stay.
     */
    private void setLDPropsAndParamsForArray(CapacityHelper objCapacityHelper){
        SASAdapter objAdapter = (SASAdapter)m_objAdapterHelper.getDeviceObject();
        try {
            ArrayList<SASLogicalDrive> vds=(ArrayList<SASLogicalDrive>) objAdapter.getSASObjectsArrayList((short) 8192);
            for(SASLogicalDrive objLd:vds){
                SASLogicalDrive ld = (SASLogicalDrive)objLd;
                MR_LD_CONFIG ldConfig = ld.getInformation().getldConfig();
                MR_SPAN[] objSpan =  ldConfig.getspan();
                MR_LD_PARAMETERS objParams =ldConfig.getparams();
                short sArrRef = objCapacityHelper.getArrayRef();
                int spandepth =objParams.getspanDepth();

                for(int i = 0; i < spandepth; i++) {
                    if(sArrRef == objSpan[i].getarrayRef()){
                        m_objLDPropertiesForArray = ldConfig.getproperties();
                        byte[] arrBytes = new byte[16];
                        m_objLDPropertiesForArray.setname(arrBytes);
                        m_objLDParametersForArray = ldConfig.getparams();

                        return;
                    }
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
    /**
     * Needs a prior createMRConfigData so m_ldTargetId is set. Each new LD whose allowed-ops word,
     * indexed by target id, has bit 14 set is sent to setAssociatedLdIds; a null ops list does
     * nothing, and a failure is shown in a message box.
     */
    public void enableSSDCaching() {
        MR_LD_ALLOWED_OPS_LIST objMRLDOps = ((SASAdapter)m_objAdapterHelper.getDeviceObject()).getLDAllowedOpsList();
        if(objMRLDOps == null) return;
        int[] arliFirmwareOperations = objMRLDOps.getMrLDAllowedOps();
        ArrayList<Byte> alEnablableLDs = new ArrayList<Byte>();
        int ldCount = m_ldTargetId.length;
        for (int i = 0; i < ldCount; i++) {
            if (KernelConstants.getBitValue(arliFirmwareOperations[m_ldTargetId[i]], 14) != 0)
                alEnablableLDs.add(m_ldTargetId[i]);
        }
        int enableLDCount = alEnablableLDs.size();
        if (enableLDCount > 0) {
            byte[] LDs = new byte[enableLDCount];
            for (int i = 0; i < enableLDCount; i++) {
                LDs[i] = (Byte) alEnablableLDs.get(i);
            }
            try {
                ((SASAdapter) m_objAdapterHelper.getDeviceObject()).setAssociatedLdIds(LDs);
            } catch (VKOperationFailedException exc) {
                CustomMsgBox.errorMsg(exc);
            }
        }
    }

    /**
     * Example: capacity 500 and boot 100 give cache 400; a boot size equal to or above capacity
     * gives cache 0 or less, so createMRConfigData takes the normal path.
     */
    public void setCacheAndBootVDSize() {
        m_bootVolumeSize = m_objSimpleConfigParams.getBootVolumeSize();
        m_cacheVolumeSize = m_objSimpleConfigParams.getCapacity() - m_bootVolumeSize;
    }

    public long getCacheVolumeSize() {
        return m_cacheVolumeSize;
    }

    public long getBootVolumeSize() {
        return m_bootVolumeSize;
    }

    /**
     * Lays out a boot VD at block 0 and a cache VD right after it on one array. Trace for level 0
     * with 2 drives (factor 2), capacity 10000, boot 2000: raw total 10000, cache raw 8000,
     * rounded to 8000/4096*4096=4096, boot raw 5904; per drive cache 2048, boot 2952, so cache
     * starts at 2952.
     */
    private MR_LD_CONFIG[] createMRLDConfigsForCSABootVolume(MR_ARRAY[] arrArray) {
        int iNumVD = 0;
        long lStartBlock = 0, lNumBlocks = 0, lCacheStartBlock = 0, lBootStartBlock = 0, lCacheNumBlocks = 0, lBootNumBlocks = 0;

        if(m_objSimpleConfigParams != null) {
            int iNumDrives = arrArray[0].getnumDrives();
            float fltsizeDistributionFactor = getSizeDistributionFactor(iNumDrives);
            long lBootCapacity = (long) (m_objSimpleConfigParams.getCapacity() * iNumDrives / (double) fltsizeDistributionFactor);

            long lCacheCapacity = (long) (m_cacheVolumeSize * iNumDrives / (double) fltsizeDistributionFactor);
            long lCapacity = lBootCapacity - lCacheCapacity;
            // A zero boot size leaves only the cache VD. Its start is still lBootNumBlocks, which
            // holds the rounding remainder: capacity 5000 on 2 drives gives cache 4096 raw and
            // start (5000-4096)/2=452.
            if(lCapacity > 0){
                iNumVD = 2; //No of virtual drives i.e. cache and boot volume
            }else{
                iNumVD = 1; // only for cache volume
            }

            long lStripeSize = (long) (Math.pow(2, m_cStripeSize - 1))*2;

            lStartBlock = lBootStartBlock = 0;
            long lCompatibilityBlockRatio = 2048L;

            //cache volume rounded down to a multiple of (numDrives * 2048) blocks
            lCacheNumBlocks = lCacheCapacity/(lCompatibilityBlockRatio *  iNumDrives) * ( iNumDrives  * lCompatibilityBlockRatio);
            lBootCapacity = lBootCapacity - lCacheNumBlocks;

            lCacheNumBlocks = lCacheNumBlocks/iNumDrives;
            lBootNumBlocks = lBootCapacity/(iNumDrives);
            //cache volume starts right after the boot volume
            lCacheStartBlock = lBootNumBlocks;
            lNumBlocks = lCacheNumBlocks;
        }

        MR_LD_CONFIG[] objMRLDConfigArray = new MR_LD_CONFIG [ iNumVD ];
        m_ldTargetId = new byte[ iNumVD ];
        // The boot VD is built first, so it gets the first popped target id and isSSCd 0; the
        // cache VD follows with isSSCd 1. Both get properties here without the adapter-type check
        // used in createMRLDConfigs.
        if(iNumVD > 1) {  //No of virtual drives
            objMRLDConfigArray[0] = new MR_LD_CONFIG();
            objMRLDConfigArray[0].setproperties(getLDProperties());
            MR_LD_PARAMETERS parameters = getLDParameters();
            parameters.setisSSCd((byte) 0);
            objMRLDConfigArray[0].setparams(parameters);
            MR_SPAN objSpan = objMRLDConfigArray[0].getspan()[0];
            objSpan.setarrayRef(arrArray[0].getarrayRef());
            objSpan.setstartBlock(lBootStartBlock);
            objSpan.setnumBlocks(lBootNumBlocks);

            byte byTargetId = getLDTargetId();
            m_ldTargetId[0] = byTargetId;
            objMRLDConfigArray[0].getproperties().getldRef().settargetId((char)byTargetId);

            objMRLDConfigArray[1] = new MR_LD_CONFIG();
            objMRLDConfigArray[1].setproperties(getLDProperties());
            parameters = getLDParameters();
            parameters.setisSSCd((byte) 1);
            objMRLDConfigArray[1].setparams(parameters);
            objSpan = objMRLDConfigArray[1].getspan()[0];
            objSpan.setarrayRef(arrArray[0].getarrayRef());
            objSpan.setstartBlock(lCacheStartBlock);
            objSpan.setnumBlocks(lNumBlocks);
            byTargetId = getLDTargetId();
            m_ldTargetId[1] = byTargetId;
            objMRLDConfigArray[1].getproperties().getldRef().settargetId((char)byTargetId);

        }else if(iNumVD == 1) {
            objMRLDConfigArray[0] = new MR_LD_CONFIG();
            MR_LD_PROPERTIES objLDProperties = getLDProperties();
            // For RAID level 9 the single volume gets current cache policy 1 and, below, isSSCd 2
            // with PRL 17 and RLQ 1, overriding what getLDParameters set.
            if(m_objSimpleConfigParams.getRAIDLevel() == 9) {
                objLDProperties.setcurrentCachePolicy((char) 1);
            }
            objMRLDConfigArray[0].setproperties(objLDProperties);

            MR_LD_PARAMETERS parameters = getLDParameters();
            parameters.setisSSCd((byte) 1);
            if(m_objSimpleConfigParams.getRAIDLevel() == 9) {
                parameters.setisSSCd((byte) 2);
                parameters.setPRL((char) 17);
                parameters.setRLQ((char) 1);
            }
            objMRLDConfigArray[0].setparams(parameters);
            MR_SPAN objSpan = objMRLDConfigArray[0].getspan()[0];
            objSpan.setarrayRef(arrArray[0].getarrayRef());
            objSpan.setstartBlock(lCacheStartBlock);
            objSpan.setnumBlocks(lCacheNumBlocks);

            byte byTargetId = getLDTargetId();
            m_ldTargetId[0] = byTargetId;
            objMRLDConfigArray[0].getproperties().getldRef().settargetId((char)byTargetId);
        }

        return objMRLDConfigArray;
    }

    public boolean isNytroCacheVolume() {
        return m_isNytroCacheVolume;
    }

    /**
     * Only stored and returned; no other code in this class reads it.
     */
    public void setIsNytroCacheVolume(boolean isNytroCacheVolume) {
        m_isNytroCacheVolume = isNytroCacheVolume;
    }
}
