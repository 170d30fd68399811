/*
 * Builds the multi-line, tab-aligned summary text for a simple configuration, either for a new
 * drive group from a SimpleConfigParams or for an existing drive group from a SimpleConfigEngine.
 * Each constructor fills only one of those two sources, so an instance can serve only the matching
 * summary method. Both methods append label, tab padding and value line by line into a
 * StringBuffer. They ask the AdapterHelper about controller and platform to decide which lines
 * appear and how wide the padding is.
 */
package GUI.venus.configuration.simple;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import Services.KernelConstants;

import Utils.Resource;

public class SimpleConfigSummaryGenerator {


    /**
     * Tab runs pad each label so the values line up in one column; the count for each label is
     * picked by label length and platform.
     */
    private static final String TABS_1 = "\t";
    private static final String TABS_2 = "\t\t";
    private static final String TABS_3 = "\t\t\t";
    private static final String TABS_4 = "\t\t\t\t";

    private static final String NEW_LINE = "\n" ;

    /**
     * Exactly one of these two is set, depending on the constructor; the other stays null.
     */
    private SimpleConfigParams m_simpleConfigParams = null;
    private SimpleConfigEngine m_objSimpleConfigEngine = null;
    private AdapterHelper    m_AdapterHelper    = null;
   

    /**
     * For new-group summaries; leaves the engine null.
     */
    public SimpleConfigSummaryGenerator(SimpleConfigParams objSimplePageDataModel, AdapterHelper objAdapterHelper ) {

        m_simpleConfigParams = objSimplePageDataModel;
        m_AdapterHelper = objAdapterHelper;
    }

    public SimpleConfigSummaryGenerator(SimpleConfigEngine objSimpleConfigEngine, AdapterHelper objAdapterHelper ) {

        m_objSimpleConfigEngine = objSimpleConfigEngine;
        m_AdapterHelper = objAdapterHelper;
    }
    /*
     *  Method to generate the summary for New drive group creation
     */
     public String getSummaryForNewDriveGroup()
     {
         StringBuffer buffer = new StringBuffer();
         // The mixing row appears only when mixing is allowed; its value then reports whether it
         // was chosen.
         if(m_simpleConfigParams.isDriveMixingAllowed()){
             buffer.append(Resource.getString("PROPERTY_DRIVE_TYPE_TEXT", "Drive type")+ " mixing:");
              buffer.append(TABS_3);

              buffer.append(
                m_simpleConfigParams.isDriveMixingUsed() ?
                Resource.getString("PROPERTY_YES_TEXT", "Yes")+NEW_LINE :
                Resource.getString("PROPERTY_NO_TEXT", "No")+NEW_LINE);
         }
         
         // Data protection is listed only when the controller both supports it and has it enabled.
         if(this.m_AdapterHelper.isPIEnabledOnController() && this.m_AdapterHelper.isPISupported()) {
             buffer.append(Resource.getString("DATA_PROTECTION_TEXT", "Data Protection:"));
                // Padding varies by platform: three tabs off Solaris and on Solaris 11, four on
                // other Solaris releases.
                if(!VivaldiStartupDialog.isSolaris ) {
                    buffer.append(TABS_3);
                }   else {
                    if(this.m_AdapterHelper.isSolaris11()) 
                        buffer.append(TABS_3);
                    else
                    buffer.append(TABS_4);
                }

                buffer.append(
                  m_simpleConfigParams.isDataProtectionSelected() ?
                  Resource.getString("ENABLED", "Enabled")+NEW_LINE :
                  Resource.getString("DISABLED", "Disabled")+NEW_LINE);
              
         }
         buffer.append(Resource.getString("PROPERTY_RAIDLEVEL_TEXT", "RAID Level")+":");
        buffer.append(TABS_4);
        // Starts at "0", so RAID_LEVEL_0 and any code that matches no branch below print as RAID
        // 0.
        String raidLevel = "0";
        int iLevel = m_simpleConfigParams.getRAIDLevel();
        // Each with-hot-spare code prints the same number as its plain level, e.g. code 4
        // (RAID_LEVEL_5_WITH_HS) gives "5".
        if(iLevel == SimpleConfigConstants.RAID_LEVEL_1 || iLevel == SimpleConfigConstants.RAID_LEVEL_1_WITH_HS)
            raidLevel = "1";
        else if(iLevel == SimpleConfigConstants.RAID_LEVEL_5 || iLevel == SimpleConfigConstants.RAID_LEVEL_5_WITH_HS)
            raidLevel = "5";
        else if(iLevel == SimpleConfigConstants.RAID_LEVEL_6 || iLevel == SimpleConfigConstants.RAID_LEVEL_6_WITH_HS)
            raidLevel = "6";
        else if(iLevel == SimpleConfigConstants.RAID_LEVEL_1E)
            raidLevel = "1E";
        else if(iLevel == SimpleConfigConstants.RAID_LEVEL_10)
            raidLevel = "10";

        buffer.append(Resource.getString("RAID_LEVEL_TEXT", "RAID") + " ");
        buffer.append(raidLevel);
        buffer.append(NEW_LINE);

        buffer.append(Resource.getString( "NO_OF_VDRIVES", "Number of "+
            Resource.getString("VIRTUAL_DRIVES_TEXT", "virtual drives")+" : ") );

        // Windows gets one tab fewer here than other platforms.
        if(VivaldiStartupDialog.isWindows )
            buffer.append(TABS_2);
        else
            buffer.append(TABS_3);

        buffer.append(m_simpleConfigParams.getNumVirtualDrives());
        buffer.append(NEW_LINE);

        buffer.append(Resource.getString( "CAPACITY_OF_EACH_VD",
            Resource.getString("CAPACITY_TEXT","Capacity")+ " of each "+
            Resource.getString("VIRTUAL_DRIVE_TEXT", "virtual drive")+" : ") );

        if(VivaldiStartupDialog.isWindows)
        buffer.append(TABS_2);
        else {
            if(m_AdapterHelper.isSolaris11()) 
                buffer.append(TABS_2);
            else
                buffer.append(TABS_3);
       
        }
        // The size is converted with the block size of the first drive in the group, so the drive
        // list must be non-empty.
        buffer.append(
         KernelConstants.getConvertedSize(m_simpleConfigParams.getCapacity(),
        m_simpleConfigParams.getPDListForDriveGroup().get(0).getUserDataBlockSize()));
        buffer.append(NEW_LINE);

        // The hot spare row is skipped on SWR controllers and for code 0, RAID_LEVEL_0.
        if(!m_AdapterHelper.isSWRController() && m_simpleConfigParams.getRAIDLevel() != 0){
            buffer.append(Resource.getString("PD_STATE_HOTSPARE","Hot spare")+" : ");
            buffer.append(TABS_4);
            // Yes means a hot spare drive object was supplied; it does not say which drive.
            buffer.append(m_simpleConfigParams.getHotSpare() != null ? Resource.getString("PROPERTY_YES_TEXT","Yes") : Resource.getString("PROPERTY_NO_TEXT","No"));
            buffer.append(NEW_LINE);
        }

        buffer.append(Resource.getString( "PROPERTY_DRV_SECURITY_METHOD_TEXT","Drive security method")+":");
        buffer.append(TABS_3);buffer.append(m_simpleConfigParams.getDriveSecurityDescription());
        buffer.append(NEW_LINE);

        buffer.append(Resource.getString("SUMMARY_NO_OF_DRIVES_USED","Number of drives used:"));
        // The drive count is the size of the list forming the new group.
        buffer.append(TABS_3);buffer.append(m_simpleConfigParams.getPDListForDriveGroup().size());
        buffer.append(NEW_LINE);

         return buffer.toString();

     }

     /*
     *  Method to generate the summary for Existing drive group creation
     */
      public String getSummaryForExistingDriveGroup()
     {
         // An existing group summary always reports a single virtual drive.
         int numOfVDs  =1;

         StringBuffer buffer = new StringBuffer();

         buffer.append(Resource.getString( "PROPERTY_RAIDLEVEL_TEXT","RAID Level" )+" : ");
         buffer.append(TABS_4);
         buffer.append(Resource.getString( "RAID_LEVEL_TEXT", "RAID" ) + " " );
         buffer.append( m_objSimpleConfigEngine.getRAIDLevelForExistingArray() );
         buffer.append( NEW_LINE );

         // The platform here comes from the os.name system property rather than
         // VivaldiStartupDialog.isWindows; a name containing Windows gets two tabs.
         String osName = System.getProperty("os.name");

         buffer.append(Resource.getString( "NO_OF_VDRIVES", "Number of "+
            Resource.getString("VIRTUAL_DRIVES_TEXT", "virtual drives")+" : ") );

         if(osName.contains("Windows") )
            buffer.append(TABS_2);
         else
            buffer.append(TABS_3);

         buffer.append(numOfVDs);
         buffer.append(NEW_LINE);

         buffer.append(Resource.getString( "CAPACITY_OF_EACH_VD",
            Resource.getString("CAPACITY_TEXT","Capacity")+ " of each "+
            Resource.getString("VIRTUAL_DRIVE_TEXT", "virtual drive")+" : ") );

         if(osName.contains("Windows") )
            buffer.append(TABS_2);
         else
            buffer.append(TABS_3);

         // The engine's available capacity is appended as returned, with no size conversion
         // applied here.
         buffer.append(m_objSimpleConfigEngine.getAvailableCapacityForFreeNode());
         buffer.append(NEW_LINE);

         // Same hot spare rule as for new groups, but the level comes from the existing array.
         if( !m_AdapterHelper.isSWRController() && m_objSimpleConfigEngine.getRAIDLevelForExistingArray() != 0){
             buffer.append(Resource.getString("PD_STATE_HOTSPARE","Hot spare")+" : ");
             buffer.append(TABS_4);
             buffer.append(m_objSimpleConfigEngine.isHotSpareAssignedForExistingArray() ? Resource.getString("PROPERTY_YES_TEXT","Yes") : Resource.getString("PROPERTY_NO_TEXT","No"));
             buffer.append(NEW_LINE);
         }

         buffer.append(Resource.getString( "PROPERTY_DRV_SECURITY_METHOD_TEXT","Drive security method")+":");
         buffer.append(TABS_3);buffer.append(m_objSimpleConfigEngine.getDriveSecurityForExistingArray());
         buffer.append(NEW_LINE);

         buffer.append(Resource.getString("SUMMARY_NO_OF_DRIVES_USED","Number of drives used"));
         // The drive count is the engine's count of PDs already in the existing array.
         buffer.append(TABS_3);buffer.append(m_objSimpleConfigEngine.getNumPDsInExistingArray());
         buffer.append(NEW_LINE);

         return buffer.toString();

     }
}
