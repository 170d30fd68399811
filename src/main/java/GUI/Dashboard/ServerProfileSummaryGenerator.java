/*
 * Builds a plain-text profile of one controller and the server that hosts it. It covers server and
 * OS details, driver and firmware versions, and whether a battery is present. It then adds tables
 * of enclosures, physical drives, tapes, optical drives and virtual drives. The constructor takes
 * the adapter, its parent server and a controller-info snapshot from an AdapterHelper.
 * getSummaryServerProfile then queries that helper again on every call and appends the sections in
 * a fixed order to one buffer. On Windows, labels and table cells are padded or cut to STR_LEN
 * characters by formatString; elsewhere, column gaps are tab runs chosen by NoOfTabsToBeAdded and
 * by Solaris checks.
 */
package GUI.Dashboard;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.CDROMHelper;
import GUIHelper.EnclosureHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;
import GUIHelper.TapeHelper;

import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_DRV_DRIVER_VERSION;
import SASKernel.LibraryAPI.StoreLib.MR_FLASH_COMP_INFO;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASCDROM;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASPhysical.SASTape;
import SASKernel.SASServer;

import Services.KernelConstants;

import Utils.Resource;

/** 
 * This class contains the logic to get the server profiler summary details.
 */

public class ServerProfileSummaryGenerator {

    /**
     * One, two and three tab characters. The non-Windows layout uses them as the gaps between
     * labels, values and table columns, and NoOfTabsToBeAdded returns one of them or an empty
     * string.
     */
    final static private String TABS_1 = "\t";
    final static private String TABS_2 = "\t"+"\t";
    final static private String TABS_3 = "\t"+"\t"+"\t";
    /**
     * Carriage return plus line feed ends every line in both layouts, so the report always has
     * CRLF line endings whatever system builds it.
     */
    final static private String NEW_LINE = "\r\n";
    /**
     * Column width in characters. formatString always returns a string of exactly this length, and
     * the non-Windows branch calls formatString only on cell values longer than this.
     */
    final static private int STR_LEN = 25;

    /**
     * The helper is the only source of device data after construction; every section of the
     * summary asks it again for drives, enclosures, tapes, optical drives, battery and status.
     */
    private AdapterHelper m_adapterHelper = null;
    /**
     * Server that owns the adapter; it supplies the IP, host name and OS fields and decides,
     * through isCIMOMServer, whether the OS lines are written.
     */
    private SASServer m_sasServer = null;
    /**
     * Adapter cast from the helper's device object; the constructor reads its parent to reach the
     * server.
     */
    private SASAdapter m_Adapter = null;
    /**
     * Controller info captured once at construction. The firmware package version, the image
     * component list and the battery-present flag are read from it, while the maxLDs tests call
     * getAdapterInfo on the helper again.
     */
    private MR_CTRL_INFO m_adapterInfo = null;

    /**
     * Steps must run in this order: the adapter is cast from the helper's device object before its
     * parent can be cast to SASServer. If the helper wraps a different device type, either cast
     * throws ClassCastException. A null helper throws NullPointerException at the first call.
     */
    public ServerProfileSummaryGenerator(AdapterHelper adapterHelper) {
        m_adapterHelper = adapterHelper;
        m_Adapter = (SASAdapter) m_adapterHelper.getDeviceObject();
        m_sasServer = (SASServer) m_Adapter.parent();
        m_adapterInfo = m_adapterHelper.getAdapterInfo();
    }


    /**
     * This method is used to get the summary server profile
     * returns the string representation of the server profile
     */

    public String getSummaryServerProfile(){

        // The report is appended here section by section: server, hardware, battery, enclosures,
        // drives, tapes, optical drives, virtual drives. Each table section is left out when its
        // source array is empty or its gate condition is false, so the text ends wherever the last
        // present section ends.
        StringBuffer serverProfileSummary = new StringBuffer();
        String tempString = new String();
        // Enclosures and backplanes are counted together. This total drives both the Enclosure(s)
        // count line and the test that opens the Enclosures table, independent of how many rows
        // survive the filtering below. Example: 1 enclosure and 2 backplanes give 3.
        int totalNumberOfEnclosure = m_adapterHelper.getEnclosureCount()+m_adapterHelper.getBackplaneCount();
        // Stays null unless the helper returns driver data; both layouts skip the driver name and
        // version lines when it is null.
        MR_DRV_DRIVER_VERSION driverVersionInfo = null;

        // Windows layout. Each label goes through formatString, so values start at a fixed
        // character column after one tab. The else branch builds the same sections using tab runs
        // between label and value instead of padding.
        if(VivaldiStartupDialog.isWindows){
          //////////////////////////////////////////////////
          //		Server DEtails
          ///////////////////////////////////////////////////
            serverProfileSummary.append(Resource.getString("SERVER_","SERVER---"));
            serverProfileSummary.append(NEW_LINE);

            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(formatString(Resource.getString("SERVER_IP","Server IP:")));
            // IP and host name are always written; they come from the server information object
            // each time, not from a cached copy.
            serverProfileSummary.append(m_sasServer.getInformation().getIP());
            serverProfileSummary.append(NEW_LINE);

            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(formatString(Resource.getString("SERVER_NAME","Server Name:")));
            serverProfileSummary.append(m_sasServer.getInformation().getHostName());
            serverProfileSummary.append(NEW_LINE);
            
            // The OS name, version and architecture lines are written only when isCIMOMServer is
            // false. For a CIMOM server, the host name line is followed directly by the driver
            // lines.
            if(!m_sasServer.isCIMOMServer()){
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("OS_NAME","OS name:")));
                serverProfileSummary.append(m_sasServer.getInformation().OperatingSystemName());
                serverProfileSummary.append(NEW_LINE);

                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("PROPERTY_HOSTOSVER_TEXT","OS Version")+":"));
                serverProfileSummary.append(m_sasServer.getInformation().OperatingSystemVersion());	
                serverProfileSummary.append(NEW_LINE);

                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("PROPERTY_HOSTOSARCH_TEXT","OS Architechture")+":"));
                serverProfileSummary.append(m_sasServer.getInformation().OperatingSystemArch());
                serverProfileSummary.append(NEW_LINE);
            }
            // Name and version are converted to String and trimmed. String.trim drops leading and
            // trailing characters at or below the space character, NUL included, so unused filler
            // at either end of those fields does not reach the report.
            driverVersionInfo = m_adapterHelper.getMrDrvDriverVersion();
            if(driverVersionInfo != null){
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("DRIVER_NAME","Driver Name:")));
                serverProfileSummary.append(new String(driverVersionInfo.getdriverName()).trim());
                serverProfileSummary.append(NEW_LINE);
                
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("DRIVER_VERSION","Driver Version:")));
                serverProfileSummary.append(new String(driverVersionInfo.getdriverVersion()).trim());
                serverProfileSummary.append(NEW_LINE);
            }
            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(formatString(Resource.getString("APP_VER","Application Version:")));
            // The application version line shows the startup dialog's FRAME_TITLE text unchanged.
            serverProfileSummary.append(VivaldiStartupDialog.FRAME_TITLE);
            serverProfileSummary.append(NEW_LINE);
            // The second line break leaves a blank line before HARDWARE. Each later section also
            // begins with its own NEW_LINE, which gives the same spacing between sections.
            serverProfileSummary.append(NEW_LINE);
          //////////////////////////////////////////////////
          //		Hardware-Adapter
          ///////////////////////////////////////////////////

            serverProfileSummary.append(formatString(Resource.getString("HARDWARE_TEXT","HARDWARE---")));
            serverProfileSummary.append(NEW_LINE);

            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(formatString(Resource.getString("ADAPTER_TEXT","Controller")+":"));
            // The controller line shows the helper's description text, and the status line below
            // uses the helper's dashboard status string.
            serverProfileSummary.append(m_adapterHelper.getDescription());
            serverProfileSummary.append(NEW_LINE);

            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(formatString(Resource.getString("LABEL_STATUS_TEXT","Status")+":"));
            
            String controllerStatus = m_adapterHelper.getDashboardStatusString();
            serverProfileSummary.append(controllerStatus);
            serverProfileSummary.append(NEW_LINE);

            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(formatString(Resource.getString("PROPERTY_FWPKGVERSION_TEXT","Firmware Package Version")+":"));
            // The firmware package version from the snapshot is passed through Resource.zeroTrim
            // before it is appended.
            tempString = m_adapterInfo.getfwPackageVersion();
            serverProfileSummary.append(Resource.zeroTrim(tempString));
            serverProfileSummary.append(NEW_LINE);

            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(formatString(Resource.getString("PROPERTY_FWVERSION_TEXT","Firmware Version")+":"));
            String fwVersion = null;
            // The firmware version comes from the first image component whose trimmed name equals
            // APP exactly, case included. Its version is trimmed the same way. The break stops the
            // scan at that first match, so later components named APP are never read.
            MR_FLASH_COMP_INFO[] componentInfo = m_adapterInfo.getimageComponent_MR_CTRL_INFO();
            for(int i=0; i<componentInfo.length; i++){
                if((new String(componentInfo[i].getname()).trim()).equals("APP")){
                    fwVersion = new String(componentInfo[i].getversion()).trim();
                    break;
                }
            }
            serverProfileSummary.append(fwVersion);
            serverProfileSummary.append(NEW_LINE);

            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(formatString(Resource.getString("BBU_TYPE_BBU","BBU")+":"));
            // Battery presence is the hardware-present bbu field compared with exactly 1; any
            // other value prints NO. The same test later decides whether the BBU section is
            // written at all.
            if(m_adapterInfo.gethwPresent_MR_CTRL_INFO().getbbu() == 1){
                serverProfileSummary.append("YES");
            }
            else{
                serverProfileSummary.append("NO");
            }
            serverProfileSummary.append(NEW_LINE);

            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(formatString(Resource.getString("ENCL_TEXT","Enclosure(s):")));
            // The count is the enclosure-plus-backplane total computed at the top of the method,
            // turned into text by concatenating it with an empty string.
            serverProfileSummary.append(""+totalNumberOfEnclosure);
            serverProfileSummary.append(NEW_LINE);

            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(formatString(Resource.getString("DRIVE_TEXT","Drive(s):")));
            // The drive count is the length of the helper's physical drive array; the Drives
            // section fetches the same array again.
            serverProfileSummary.append(""+m_adapterHelper.getPhysicalDrives().length);
            serverProfileSummary.append(NEW_LINE);

            // The virtual drive count line appears only when the controller reports a nonzero
            // maxLDs, the same gate used for the Virtual Drives table.
            if(m_adapterHelper.getAdapterInfo().getmaxLDs() != 0){
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("VIRTUAL_DRIVES_TEXT","Virtual Drive(s):")));
                serverProfileSummary.append(""+m_adapterHelper.getLogicalDrives().length);
                serverProfileSummary.append(NEW_LINE);
            }
          ////////////////////////////////////////////////////////////
          //		BBU
          ////////////////////////////////////////////////////////////

            if(m_adapterInfo.gethwPresent_MR_CTRL_INFO().getbbu() == 1){

                // Battery section, reached only when bbu equals 1. It opens with a blank line and
                // a heading made from the BBU resource text plus three dashes.
                serverProfileSummary.append(NEW_LINE);
                serverProfileSummary.append(Resource.getString("BBU_TYPE_BBU","BBU")+"---");
                serverProfileSummary.append(NEW_LINE);
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("BBU_TYPE_BBU","BBU") +" "+Resource.getString("TYPE_TXT","Type")+":"));
                // getBBU is called again to read the value after the null check. When it returns
                // null, the label is still written and the value is simply left empty before the
                // line break.
                if(m_adapterHelper.getBBU() != null)
                    serverProfileSummary.append(m_adapterHelper.getBBU().getBatteryType());
                serverProfileSummary.append(NEW_LINE);

                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("BBU_STATUS","BBU Status:")));
                if(m_adapterHelper.getBBU() != null)
                    serverProfileSummary.append(m_adapterHelper.getBBU().getBatteryStatus());
                serverProfileSummary.append(NEW_LINE);
            }
          //////////////////////////////////////////////////
          //		Enclosures
          ///////////////////////////////////////////////////
            if(!isControllerIntegratedRaidType()) {
                // This block runs only when isControllerIntegratedRaidType is false. For the other
                // adapter types, neither the heading nor any rows are written, though the count
                // line above still shows the total.
                EnclosureHelper []enclosures = m_adapterHelper.getEnclosures();
                // The heading depends on the combined count, not on the array length. A heading
                // with its column titles can therefore appear even when every entry is filtered
                // out below.
                if(totalNumberOfEnclosure > 0){
                    serverProfileSummary.append(NEW_LINE);
                    serverProfileSummary.append(Resource.getString("ENCLOSURES_TEXT","Enclosures")+"---");	
                    serverProfileSummary.append(NEW_LINE);

                    serverProfileSummary.append(TABS_1);
                    serverProfileSummary.append(formatString(Resource.getString("PROD_NAME","PRODUCT NAME")));
                    serverProfileSummary.append(formatString(Resource.getString("TYPE_TEXT", "TYPE")));
                    serverProfileSummary.append(formatString(Resource.getString("STATUS_HEAD", "STATUS")));				
                    serverProfileSummary.append(NEW_LINE);
                    // Each entry passes two filters before a row is drawn: the backplane drive
                    // test that sets drawThis, and a null product name. Example: a backplane with
                    // no drives plus one named enclosure produce a single row.
                    for(short i= 0; i < enclosures.length; i++){					
                        boolean drawThis = true;
                        if (enclosures[i].isBackplane()) 
                        {
                            // A backplane is shown only when it has physical drives
                            PhysicalDriveHelper[] phDrives = enclosures[i].getPhysicalDrives();
                            if (phDrives == null || (phDrives.length == 0))
                            {
                                drawThis = false;
                            }
                        }
                        // This check runs after the backplane test, so a null product name skips
                        // the entry whatever drawThis holds.
                        if(enclosures[i].getEnclosureProductName() == null)
                            continue;
                        if (drawThis)
                        {
                            serverProfileSummary.append(TABS_1);
                            // Three cells, each forced to STR_LEN characters by formatString, so
                            // every row is one tab plus exactly 75 characters.
                            serverProfileSummary.append(formatString(enclosures[i].getEnclosureProductName()));						
                            serverProfileSummary.append(formatString(enclosures[i].getEnclosureType()));							
                            serverProfileSummary.append(formatString(enclosures[i].getEnclosureStatusFault()));
                            serverProfileSummary.append(NEW_LINE);			 //New line
                        }
                    }
                }
            }
           ////////////////////////////////////////////////////////////
           //		Drives
           ////////////////////////////////////////////////////////////
            PhysicalDriveHelper []drives = m_adapterHelper.getPhysicalDrives();
            // The adapter is re-read from the helper so its type can be tested when deciding on
            // the connector column.
            SASAdapter adapterObject = (SASAdapter) m_adapterHelper.getDeviceObject();
            // The Drives table is written only when the physical drive array has at least one
            // entry.
            if(drives.length > 0){
                serverProfileSummary.append(NEW_LINE);
                serverProfileSummary.append(Resource.getString("DRIVES_TEXT","Drives")+"---");
                serverProfileSummary.append(NEW_LINE);

                serverProfileSummary.append(TABS_1);
                // The CONNECTOR column is included unless isSWRController is true or the adapter
                // type is 2, 3 or 4. The same test is repeated for every row, so the header and
                // the cells agree on whether the column exists.
                if((!m_adapterHelper.isSWRController()) && (adapterObject.getAdapterType() != 2)
                        && (adapterObject.getAdapterType() != 3)
                        && (adapterObject.getAdapterType() != 4))			
                    serverProfileSummary.append(formatString(Resource.getString("CONNECTOR_HEAD","CONNECTOR")));
                serverProfileSummary.append(formatString(Resource.getString("PROD_HEAD", "PRODUCT ID")));
                serverProfileSummary.append(formatString(Resource.getString("VENDOR_ID_HEAD","VENDOR ID")));
                serverProfileSummary.append(formatString(Resource.getString("STATE_HEAD","STATE")));
                serverProfileSummary.append(formatString(Resource.getString("DISK_TYPE_HEAD","DISK TYPE")));
                serverProfileSummary.append(formatString(Resource.getString("CAPACITY_HEAD","CAPACITY")));
                serverProfileSummary.append(formatString(Resource.getString("POWER_STATE_HEAD","POWER STATE")));	
                // This first pass only decides whether the OPERATION PROGRESS header is needed. It
                // stops at the first drive with a nonzero copyback, rebuild or patrol flag.
                // Example: drives with flags (0,0,0) and (0,1,0) set progress on the second drive.
                boolean progress = false;
                for(short i= 0; i < drives.length; i++){
                    if(((SASPhysicalDrive) drives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getCopyBack() != 0 ||
                        ((SASPhysicalDrive) drives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getrbld() != 0 ||
                        ((SASPhysicalDrive) drives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getpatrol() != 0){
                        progress = true;
                        break;
                    }				
                }
                // Every data row still ends with a progress cell, blank when idle, but the header
                // for that column appears only when at least one drive has an operation active.
                if(progress){
                    serverProfileSummary.append(formatString(Resource.getString("OPERATION_PROG_HEAD", "OPERATION PROGRESS")));
                }		
                serverProfileSummary.append(NEW_LINE);			//new Line
                for(short i= 0; i < drives.length; i++){
                    serverProfileSummary.append(TABS_1);
                    if((!m_adapterHelper.isSWRController()) && (adapterObject.getAdapterType() != 2)
                            && (adapterObject.getAdapterType() != 3)
                            && (adapterObject.getAdapterType() != 4))
                        serverProfileSummary.append(formatString(drives[i].getConnectorname()));
                    serverProfileSummary.append(formatString(drives[i].getProductID()));
                    serverProfileSummary.append(formatString(drives[i].getVendorID()));
                    serverProfileSummary.append(formatString(drives[i].getState()));
                    serverProfileSummary.append(formatString(drives[i].getPDDriveType()));
                    // Capacity is KernelConstants.getConvertedSize of the raw size and the user
                    // data block size, concatenated with an empty string so formatString receives
                    // a String.
                    serverProfileSummary.append(formatString(KernelConstants.getConvertedSize(drives[i].getSize(),drives[i].getUserDataBlockSize()) +""));
                    serverProfileSummary.append(formatString(drives[i].getPDPowerState()));
                    // Only one operation is named per drive, checked in order: copyback, then
                    // rebuild, then patrol read. A drive that is both rebuilding and patrolling
                    // therefore shows Rebuild.
                    if(((SASPhysicalDrive) drives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getCopyBack() != 0){
                        serverProfileSummary.append(formatString(Resource.getString("REPLACING_PHYSICAL_DRIVE_INPROGRESS", "Replacing ")));	
                    }
                    else if(((SASPhysicalDrive) drives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getrbld() != 0){
                        serverProfileSummary.append(formatString(Resource.getString("PD_STATE_REBUILD", "Rebuild")));
                    }
                    else if(((SASPhysicalDrive) drives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getpatrol() != 0){
                        serverProfileSummary.append(formatString(Resource.getString("OPERATION_PATROLREAD_TEXT", "Patrol Read")));
                    }
                    else
                        serverProfileSummary.append(formatString(Resource.getString("","")));	
                    serverProfileSummary.append(NEW_LINE);
                }
            }
            //////////////////////////////////////////////////
            //	Tapes
            //////////////////////////////////////////////////	
            TapeHelper []tapes = m_adapterHelper.getTapes();	
            // The tape table is written only when the helper returns at least one tape. Each cell
            // is padded or cut to STR_LEN by formatString.
            if(tapes.length > 0){
                serverProfileSummary.append(NEW_LINE);
                serverProfileSummary.append(Resource.getString("TAPE_HEAD","Tapes---"));	
                serverProfileSummary.append(NEW_LINE);

                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("PROD_HEAD", "PRODUCT ID")));
                serverProfileSummary.append(formatString(Resource.getString("VENDOR_ID_HEAD","VENDOR ID")));
                serverProfileSummary.append(formatString(Resource.getString("PROP_SCSIDEVTYPE_TEXT","SCSI DEVICE TYPE")));
                serverProfileSummary.append(formatString(Resource.getString("PROPERTY_REVLEVEL_TEXT_HEAD","REVISION LEVEL")));
                serverProfileSummary.append(NEW_LINE);					

                for(short i= 0; i < tapes.length; i++){
                    serverProfileSummary.append(TABS_1);
                    // The cast expects every tape helper to wrap a SASTape. Product, vendor and
                    // revision come from that device object, and the SCSI device type comes from
                    // the helper.
                    SASTape tapeObject = (SASTape) tapes[i].getDeviceObject();
                    serverProfileSummary.append(formatString(tapeObject.getProductInfo()));
                    serverProfileSummary.append(formatString(tapeObject.getVendorInfo()));
                    serverProfileSummary.append(formatString(tapes[i].getScsiDeviceType()));
                    serverProfileSummary.append(formatString(tapeObject.getProductRevisionLevel()));				
                }
                serverProfileSummary.append(NEW_LINE);	
            }
           //////////////////////////////////////////////////
           //	CDROM
           //////////////////////////////////////////////////		
            CDROMHelper []cdroms = m_adapterHelper.getCDROMs();		
            // The optical drive table follows the same pattern as the tape table: a heading, four
            // padded column titles, then one group of four padded cells per device.
            if(cdroms.length > 0){
                serverProfileSummary.append(NEW_LINE);
                serverProfileSummary.append(Resource.getString("CDROM_HEAD", "Optical Drives---"));	
                serverProfileSummary.append(NEW_LINE);

                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("PROD_HEAD", "PRODUCT ID")));
                serverProfileSummary.append(formatString(Resource.getString("VENDOR_ID_HEAD","VENDOR ID")));
                serverProfileSummary.append(formatString(Resource.getString("PROP_SCSIDEVTYPE_TEXT","SCSI DEVICE TYPE")));
                serverProfileSummary.append(formatString(Resource.getString("PROPERTY_REVLEVEL_TEXT_HEAD","REVISION LEVEL")));	
                serverProfileSummary.append(NEW_LINE);					

                for(short i= 0; i < cdroms.length; i++){
                    serverProfileSummary.append(TABS_1);
                    // The cast expects each optical drive helper to wrap a SASCDROM; any other
                    // type throws ClassCastException.
                    SASCDROM cdromObject = (SASCDROM) cdroms[i].getDeviceObject();
                    serverProfileSummary.append(formatString(cdromObject.getProductInfo()));
                    serverProfileSummary.append(formatString(cdromObject.getVendorInfo()));
                    serverProfileSummary.append(formatString(cdroms[i].getScsiDeviceType()));
                    serverProfileSummary.append(formatString(cdromObject.getProductRevisionLevel()));				
                }
                serverProfileSummary.append(NEW_LINE);	
            }
            //////////////////////////////////////////////////
            //		Virtual Drives
            //////////////////////////////////////////////////
            if(m_adapterHelper.getAdapterInfo().getmaxLDs() != 0){
                LogicalDriveHelper []logicalDrives = m_adapterHelper.getLogicalDrives();
                if(logicalDrives.length > 0){
                    serverProfileSummary.append(NEW_LINE);
                    serverProfileSummary.append(Resource.getString("VIRTUAL_DRIVES_TEXT", "Virtual Drives")+"---");	
                    serverProfileSummary.append(NEW_LINE);

                    serverProfileSummary.append(TABS_1);
                    serverProfileSummary.append(formatString(Resource.getString("TARGET_ID_HEAD","TARGET ID")));
                    serverProfileSummary.append(formatString(Resource.getString("NAME_HEAD","NAME")));
                    serverProfileSummary.append(formatString(Resource.getString("CAPACITY_HEAD","CAPACITY")));
                    serverProfileSummary.append(formatString(Resource.getString("STATE_HEAD","STATE")));
                    serverProfileSummary.append(formatString(Resource.getString("RAID_LEVEL_HEAD","RAID LEVEL")));
                    serverProfileSummary.append(formatString(Resource.getString("MEGARAID_RECOVERY_TEXT","MegaRAID RECOVERY"))); 
                    // This uses the same two-pass pattern as the drive table. Any logical drive
                    // whose cc, recon, bgi or fgi flag is true turns on the OPERATION PROGRESS
                    // header, and the scan stops at the first such drive.
                    boolean progress = false;
                    for(short i= 0; i < logicalDrives.length; i++){
                        if(((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getcc() ||
                           ((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon() ||
                           ((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getbgi() ||
                           ((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getfgi()){
                            progress = true;
                           break;	
                        }
                    }
                    if(progress){
                        serverProfileSummary.append(formatString(Resource.getString("OPERATION_PROG_HEAD", "OPERATION PROGRESS")));
                    }					
                    serverProfileSummary.append(NEW_LINE);	
                    for(short i= 0; i < logicalDrives.length; i++){
                        serverProfileSummary.append(TABS_1);
                        // The target ID is the device object's ID concatenated into text. An empty
                        // VD name is shown as a dash, so the name column is never blank.
                        serverProfileSummary.append(formatString(logicalDrives[i].getDeviceObject().getID() + ""));
                        if(logicalDrives[i].getVDname().length() == 0)
                            serverProfileSummary.append(formatString("-"));
                        else
                            serverProfileSummary.append(formatString(logicalDrives[i].getVDname()));
                        serverProfileSummary.append(formatString(logicalDrives[i].getVDsize()));
                        serverProfileSummary.append(formatString(logicalDrives[i].getState()));
                        serverProfileSummary.append(formatString(logicalDrives[i].getRaidLevelString()));
                        // getSnapshotEnabled supplies the sixth column, whose heading is the
                        // recovery text resource.
                        serverProfileSummary.append(formatString(logicalDrives[i].getSnapshotEnabled()));
                        // One operation is named per drive, in order: cc, recon, bgi, then fgi.
                        // The bgi and fgi cases print the same Initialization text, so the two
                        // cannot be told apart in the report.
                        if(((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getcc()){
                            serverProfileSummary.append(formatString(Resource.getString("CC_SCH_TITLE","Consistency Check")));	
                        }
                        else if(((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon()){
                            serverProfileSummary.append(formatString(Resource.getString("OPERATION_RECON_TEXT", "Reconstruction")));
                        }
                        else if(((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getbgi()){
                            serverProfileSummary.append(formatString(Resource.getString("INITIALIZATION_TEXT", "Initialization")));
                        }
                        else if(((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getfgi()){
                            serverProfileSummary.append(formatString(Resource.getString("INITIALIZATION_TEXT", "Initialization")));
                        }
                        else
                            serverProfileSummary.append(formatString(Resource.getString("","")));
                        serverProfileSummary.append(NEW_LINE);
                    }
                }
            }
        }
		else{
          //////////////////////////////////////////////////
          //		Server DEtails
          //////////////////////////////////////////////////			
            serverProfileSummary.append(Resource.getString("SERVER_","SERVER---"));
            // Non-Windows layout. Labels are written raw and followed by a tab run of fixed length
            // instead of padding, and the tab counts vary per label and per Solaris version.
            serverProfileSummary.append(NEW_LINE);

            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(Resource.getString("SERVER_IP","Server IP:"));
            serverProfileSummary.append(TABS_2);
            serverProfileSummary.append(m_sasServer.getInformation().getIP());
            serverProfileSummary.append(NEW_LINE);

            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(Resource.getString("SERVER_NAME","Server Name:"));
            serverProfileSummary.append(TABS_2);
            serverProfileSummary.append(m_sasServer.getInformation().getHostName());
            serverProfileSummary.append(NEW_LINE);

            // Same CIMOM gate as the Windows layout: the three OS lines are written only for
            // servers where isCIMOMServer is false.
            if(!m_sasServer.isCIMOMServer()){
        	serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(Resource.getString("OS_NAME", "OS name:"));
                serverProfileSummary.append(TABS_2);
                serverProfileSummary.append(m_sasServer.getInformation().OperatingSystemName());
                serverProfileSummary.append(NEW_LINE);

                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(Resource.getString("PROPERTY_HOSTOSVER_TEXT","OS Version")+":");
                serverProfileSummary.append(TABS_2);
                serverProfileSummary.append(m_sasServer.getInformation().OperatingSystemVersion());	
                serverProfileSummary.append(NEW_LINE);

                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(Resource.getString("PROPERTY_HOSTOSARCH_TEXT","OS Architechture")+":");
                // The architecture label gets two tabs only on Solaris when isSolaris11 is false.
                // It gets one tab on any other system and on Solaris 11. isSolaris comes from the
                // startup dialog, and isSolaris11 comes from the helper.
                if(!VivaldiStartupDialog.isSolaris){
                    serverProfileSummary.append(TABS_1);
                }else{
                    if(m_adapterHelper.isSolaris11())
                        serverProfileSummary.append(TABS_1);
                    else 
                        serverProfileSummary.append(TABS_2);
                }
                serverProfileSummary.append(m_sasServer.getInformation().OperatingSystemArch());
                serverProfileSummary.append(NEW_LINE);
            }

            driverVersionInfo = m_adapterHelper.getMrDrvDriverVersion();
            if(driverVersionInfo != null)
            {
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(Resource.getString("DRIVER_NAME","Driver Name:"));
                serverProfileSummary.append(TABS_2);
                serverProfileSummary.append(new String(driverVersionInfo.getdriverName()).trim());
                serverProfileSummary.append(NEW_LINE);

                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(Resource.getString("DRIVER_VERSION","Driver Version:"));
                // The driver version label gets one tab when isSolaris11 is true and two
                // otherwise. Unlike the architecture line, this test does not first check
                // isSolaris.
                if(m_adapterHelper.isSolaris11())
                    serverProfileSummary.append(TABS_1);
                else
                    serverProfileSummary.append(TABS_2);
                serverProfileSummary.append(new String(driverVersionInfo.getdriverVersion()).trim());
                serverProfileSummary.append(NEW_LINE);
            }
            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(Resource.getString("APP_VER","Application Version:"));
            // Only one tab separates the application version label from the FRAME_TITLE text.
            serverProfileSummary.append(TABS_1);
            serverProfileSummary.append(VivaldiStartupDialog.FRAME_TITLE);
            serverProfileSummary.append(NEW_LINE);
            serverProfileSummary.append(NEW_LINE);
          ///////////////////////////////////////////////////
          //		Hardware-Adapter
          ///////////////////////////////////////////////////
           serverProfileSummary.append(formatString(Resource.getString("HARDWARE_TEXT","HARDWARE---")));
           serverProfileSummary.append(NEW_LINE);

           serverProfileSummary.append(TABS_1);
           serverProfileSummary.append(Resource.getString("ADAPTER_TEXT", "Controller")+":");
		
           serverProfileSummary.append(TABS_2);
           // The controller description and the status string below come from the same helper
           // calls as in the Windows layout. Each is preceded by two tabs.
           serverProfileSummary.append(m_adapterHelper.getDescription());
           serverProfileSummary.append(NEW_LINE);

           serverProfileSummary.append(TABS_1);
           serverProfileSummary.append(Resource.getString("LABEL_STATUS_TEXT", "Status")+":");
           serverProfileSummary.append(TABS_2);
           
           String controllerStatus = m_adapterHelper.getDashboardStatusString();           
           serverProfileSummary.append(controllerStatus);
           serverProfileSummary.append(NEW_LINE);

           serverProfileSummary.append(TABS_1);
           tempString = Resource.getString("PROPERTY_FWPKGVERSION_TEXT","Firmware Package Version");
           // The firmware package label is padded to STR_LEN and then followed by one more tab,
           // unlike the unpadded labels around it.
           serverProfileSummary.append(formatString(tempString+":"));
           serverProfileSummary.append(TABS_1);

           tempString = m_adapterInfo.getfwPackageVersion();
           // The package version is passed through Resource.zeroTrim, as in the Windows layout,
           // before being appended.
           tempString = Resource.zeroTrim(tempString);
           serverProfileSummary.append(tempString);
           serverProfileSummary.append(NEW_LINE);

           serverProfileSummary.append(TABS_1);
           tempString = Resource.getString("PROPERTY_FWVERSION_TEXT","Firmware Version");
           tempString = tempString+":";
           serverProfileSummary.append(tempString);
           serverProfileSummary.append(TABS_1);

           String fwVersion = null;
           // Same search as the Windows layout: the first component whose trimmed name is APP
           // supplies the trimmed firmware version, and the loop ends there.
           MR_FLASH_COMP_INFO[] componentInfo = m_adapterInfo.getimageComponent_MR_CTRL_INFO();
           for(int i=0; i<componentInfo.length; i++)
           {
              if((new String(componentInfo[i].getname()).trim()).equals("APP")){
                  fwVersion = new String(componentInfo[i].getversion()).trim();
                  break;
              }
           }
           serverProfileSummary.append(fwVersion);
           serverProfileSummary.append(NEW_LINE);

           serverProfileSummary.append(TABS_1);
           tempString = Resource.getString("BBU_TYPE_BBU","BBU")+":";
           serverProfileSummary.append(tempString );
           serverProfileSummary.append(TABS_2);
           // Same bbu equals 1 test as the Windows layout. YES or NO follows two tabs, and the
           // same test gates the battery section further down.
           if(m_adapterInfo.gethwPresent_MR_CTRL_INFO().getbbu() == 1)
           {
              serverProfileSummary.append("YES");
           }
           else{
               serverProfileSummary.append("NO");
           }
           serverProfileSummary.append(NEW_LINE);

           serverProfileSummary.append(TABS_1);
           serverProfileSummary.append(Resource.getString("ENCL_TEXT","Enclosure(s):" ));
           serverProfileSummary.append(TABS_2);
           // Shows the same combined enclosure and backplane total, after two tabs.
           serverProfileSummary.append(""+totalNumberOfEnclosure);
           serverProfileSummary.append(NEW_LINE);

           serverProfileSummary.append(TABS_1);
           serverProfileSummary.append(Resource.getString("DRIVE_TEXT","Drive(s):" ));
           serverProfileSummary.append(TABS_2);
           serverProfileSummary.append(""+m_adapterHelper.getPhysicalDrives().length);
           serverProfileSummary.append(NEW_LINE);

           // The tab choice for the virtual drive count matches the architecture line: two tabs
           // only on Solaris when isSolaris11 is false, one tab otherwise.
           if(m_adapterHelper.getAdapterInfo().getmaxLDs() !=0)
           {
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(Resource.getString("VIRTUAL_DRIVES_TEXT","Virtual Drive(s):" ));
                if(!VivaldiStartupDialog.isSolaris){
                    serverProfileSummary.append(TABS_1);
                }else{
                    if(m_adapterHelper.isSolaris11())
                        serverProfileSummary.append(TABS_1);
                    else
                        serverProfileSummary.append(TABS_2);
                }
                serverProfileSummary.append(""+m_adapterHelper.getLogicalDrives().length);
                serverProfileSummary.append(NEW_LINE);
           }
           ////////////////////////////////////////////////////////////
           //		BBU
           ////////////////////////////////////////////////////////////
            if(m_adapterInfo.gethwPresent_MR_CTRL_INFO().getbbu() == 1){

                // Battery section for this layout. It has the same gate and the same null checks
                // on getBBU as the Windows layout, with two tabs between each label and its value.
                serverProfileSummary.append(NEW_LINE);
                serverProfileSummary.append(Resource.getString("BBU_TYPE_BBU","BBU")+"---");
                serverProfileSummary.append(NEW_LINE);

                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(Resource.getString("BBU_TYPE_BBU","BBU") +" "+Resource.getString("TYPE_TXT","Type")+":");
                serverProfileSummary.append(TABS_2);

                if(m_adapterHelper.getBBU() != null)
                    serverProfileSummary.append(m_adapterHelper.getBBU().getBatteryType());
                serverProfileSummary.append(NEW_LINE);

                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(Resource.getString("BBU_STATUS","BBU Status:"));
                serverProfileSummary.append(TABS_2);
                if(m_adapterHelper.getBBU() != null)
                    serverProfileSummary.append(m_adapterHelper.getBBU().getBatteryStatus());
                serverProfileSummary.append(NEW_LINE);
            }
            
            //////////////////////////////////////////////////
            //		Enclosures
            //////////////////////////////////////////////////
            if(!isControllerIntegratedRaidType()) {
                // Enclosure table, skipped when isControllerIntegratedRaidType is true. Its
                // heading depends on the combined count rather than on how many rows survive.
                EnclosureHelper []enclosures = m_adapterHelper.getEnclosures();
                if(totalNumberOfEnclosure > 0){
                    serverProfileSummary.append(NEW_LINE);
                    serverProfileSummary.append(Resource.getString("ENCLOSURES_TEXT","Enclosures")+"---");
                    serverProfileSummary.append(NEW_LINE);
                    serverProfileSummary.append(TABS_1);
                    // Header titles are written raw, with one or two tabs after each, to sit over
                    // the tab-separated cells written below.
                    serverProfileSummary.append(Resource.getString("PROD_NAME","PRODUCT NAME"));
                    serverProfileSummary.append(TABS_1);
                    serverProfileSummary.append(Resource.getString("TYPE_TEXT", "TYPE"));
                    serverProfileSummary.append(TABS_2);
                    serverProfileSummary.append(Resource.getString("STATUS_HEAD", "STATUS"));
                    serverProfileSummary.append(TABS_2);

                    serverProfileSummary.append(NEW_LINE);
                    // Same two filters as the Windows layout: drive-less backplanes and entries
                    // with a null product name produce no row.
                    for(short i= 0; i < enclosures.length; i++){					
                        boolean drawThis = true;
                        if (enclosures[i].isBackplane()) {
                            // A backplane is shown only when it has physical drives
                            PhysicalDriveHelper[] phDrives = enclosures[i].getPhysicalDrives();
                            if (phDrives == null || (phDrives.length == 0)) {
                            	drawThis = false;
                            }
                        }
                        if (enclosures[i].getEnclosureProductName() == null)
                            continue;
                        if (drawThis){
                            serverProfileSummary.append(TABS_1);
                            // Each enclosure cell is written raw when it has at most STR_LEN
                            // characters, or cut to STR_LEN by formatString when longer.
                            // NoOfTabsToBeAdded then adds a tab run based on the possibly cut
                            // value. Example: a 9-character type gets two tabs, and a 30-character
                            // name becomes its first 25 characters with no tab. A null cell writes
                            // nothing but still gets three tabs.
                            tempString = enclosures[i].getEnclosureProductName();
                            if (tempString != null){
                                if (tempString.length() > STR_LEN){
                                    tempString = formatString(tempString);
                                }
                                serverProfileSummary.append(tempString);
                            }
                            serverProfileSummary.append(NoOfTabsToBeAdded(tempString));
                            tempString = enclosures[i].getEnclosureType();							
                            if (tempString != null){
                                if (tempString.length() > STR_LEN){
                                    tempString = formatString(tempString);
                                }
                                serverProfileSummary.append(tempString);
                            }
                            serverProfileSummary.append(NoOfTabsToBeAdded(tempString));
                            tempString = enclosures[i].getEnclosureStatusFault();
                            if (tempString != null){
                                if (tempString.length() > STR_LEN){
                                    tempString = formatString(tempString);
                                }
                                serverProfileSummary.append(tempString);
                            }
                            serverProfileSummary.append(NoOfTabsToBeAdded(tempString));
                            serverProfileSummary.append(NEW_LINE);			 //New line
                        }
                    }
                }
            }
            //////////////////////////////////////////////////
            //		Drives
            //////////////////////////////////////////////////
            PhysicalDriveHelper []drives = m_adapterHelper.getPhysicalDrives();
            SASAdapter adapterObject = (SASAdapter) m_adapterHelper.getDeviceObject();
            // Records whether any drive has a product ID longer than 20 characters. The flag
            // changes both the header and where each row places the ID.
            boolean productIDGreater=false;
            if(drives.length > 0){
                serverProfileSummary.append(NEW_LINE);
                serverProfileSummary.append(Resource.getString("DRIVES_TEXT","Drives")+"---");
                serverProfileSummary.append(NEW_LINE);
                serverProfileSummary.append(TABS_1);
                // Same connector-column rule as the Windows layout. Here the raw CONNECTOR title
                // is followed by two tabs.
                if((!m_adapterHelper.isSWRController()) && (adapterObject.getAdapterType() != 2)
                   && (adapterObject.getAdapterType() != 3)
                   && (adapterObject.getAdapterType() != 4)){
                    serverProfileSummary.append(Resource.getString("CONNECTOR_HEAD","CONNECTOR"));
                    serverProfileSummary.append(TABS_2);
                }
                serverProfileSummary.append(Resource.getString("PROD_HEAD", "PRODUCT ID"));
                serverProfileSummary.append(TABS_2);
                // The scan stops at the first long product ID and adds one extra tab after the
                // PRODUCT ID heading. Example: IDs of 16 and 22 characters set the flag on the
                // second drive.
                for(short i= 0; i < drives.length; i++){
                    tempString = drives[i].getProductID();
                    if (tempString.length() > 20){
                        productIDGreater =true;
                        serverProfileSummary.append(TABS_1);
                        break;
                    }
                }
                serverProfileSummary.append(Resource.getString("VENDOR_ID_HEAD","VENDOR ID"));
                serverProfileSummary.append(TABS_2);
                serverProfileSummary.append(Resource.getString("STATE_HEAD","STATE"));
                serverProfileSummary.append(TABS_2);
                serverProfileSummary.append(Resource.getString("DISK_TYPE_HEAD","DISK TYPE"));
                serverProfileSummary.append(TABS_2);
                serverProfileSummary.append(Resource.getString("CAPACITY_HEAD", "CAPACITY"));
                serverProfileSummary.append(TABS_2);
                serverProfileSummary.append(Resource.getString("POWER_STATE_HEAD","POWER STATE"));	
                serverProfileSummary.append(TABS_2);	
                boolean progress = false;
                // First pass for the progress header, identical in logic to the Windows layout. It
                // stops at the first drive with copyback, rebuild or patrol active.
                for(short i= 0; i < drives.length; i++){
                    if(((SASPhysicalDrive) drives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getCopyBack() != 0 ||
                        ((SASPhysicalDrive) drives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getrbld() != 0 ||
                        ((SASPhysicalDrive) drives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getpatrol() != 0){
                        progress = true;
                        break;
                    }				
                }
                if(progress){
                    serverProfileSummary.append(Resource.getString("OPERATION_PROG_HEAD", "OPERATION PROGRESS"));
                    serverProfileSummary.append(TABS_1);
                }		
                serverProfileSummary.append(NEW_LINE);			//new Line
                // Each row starts with one tab, then writes the cells in header order, each
                // followed by its own tab run.
                for(short i= 0; i < drives.length; i++){
                    serverProfileSummary.append(TABS_1);
                    // The connector cell follows the raw-or-cut rule and the NoOfTabsToBeAdded
                    // gap, but only when the connector column is present.
                    tempString = drives[i].getConnectorname();
                    if((!m_adapterHelper.isSWRController()) && (adapterObject.getAdapterType() != 2)
                       && (adapterObject.getAdapterType() != 3)
                       && (adapterObject.getAdapterType() != 4)){
                        if(tempString != null){
                            if(tempString.length() > STR_LEN){
                                tempString = formatString(tempString);
                            }
                            serverProfileSummary.append(tempString);
                        }
                        serverProfileSummary.append(NoOfTabsToBeAdded(tempString));
                    }
                    // Product ID cell. With the flag clear, the ID is written, then one tab, plus
                    // a second tab when it has 11 or fewer characters. With the flag set, the tab
                    // or tabs come first, and the ID follows with three tabs. Example, flag clear:
                    // a 10-character ID gets two tabs, and a 14-character ID gets one.
                    tempString = drives[i].getProductID();
                    if(tempString != null){
                        if(!productIDGreater){
                            serverProfileSummary.append(tempString);
                        }
                        serverProfileSummary.append(TABS_1);
                        if(tempString.length() <=11){
                            serverProfileSummary.append(TABS_1);
                        }
                    }
                    if(productIDGreater){
                        serverProfileSummary.append(tempString);
                        serverProfileSummary.append(TABS_3);
                    }

                    // Vendor, state, disk type, capacity and power state each follow the
                    // raw-or-cut rule, then get the gap chosen by NoOfTabsToBeAdded from the
                    // written length.
                    tempString = drives[i].getVendorID();
                    if(tempString != null){
                        if(tempString.length() > STR_LEN){
                            tempString = formatString(tempString);
                        }
                        serverProfileSummary.append(tempString);
                    }
                    serverProfileSummary.append(NoOfTabsToBeAdded(tempString));
                    tempString = drives[i].getState();
                    if(tempString != null){
                        if(tempString.length() > STR_LEN){
                            tempString = formatString(tempString);
                        }
                        serverProfileSummary.append(tempString);
                    }
                    serverProfileSummary.append(NoOfTabsToBeAdded(tempString));
                    tempString = drives[i].getPDDriveType();
                    if(tempString != null){
                        if(tempString.length() > STR_LEN){
                            tempString = formatString(tempString);
                        }
                        serverProfileSummary.append(tempString);
                    }
                    serverProfileSummary.append(NoOfTabsToBeAdded(tempString));
                    // Capacity comes from the same getConvertedSize call as the Windows layout,
                    // turned into a String by concatenation before the length test.
                    tempString = KernelConstants.getConvertedSize(drives[i].getSize(),drives[i].getUserDataBlockSize()) +"";
                    if(tempString != null){
                        if(tempString.length() > STR_LEN){
                            tempString = formatString(tempString);
                        }
                        serverProfileSummary.append(tempString);
                    }
                    serverProfileSummary.append(NoOfTabsToBeAdded(tempString));
                    tempString = drives[i].getPDPowerState();
                    if(tempString != null){
                        if(tempString.length() > STR_LEN){
                            tempString = formatString(tempString);
                        }
                        serverProfileSummary.append(tempString);
                    }
                    serverProfileSummary.append(NoOfTabsToBeAdded(tempString));
                    // The progress cell is padded by formatString rather than followed by tabs. It
                    // uses the same copyback, rebuild, patrol priority as the Windows layout.
                    if(((SASPhysicalDrive) drives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getCopyBack() != 0){
                        serverProfileSummary.append(formatString(Resource.getString("REPLACING_PHYSICAL_DRIVE_INPROGRESS", "Replacing ")));	
                    }
                    else if(((SASPhysicalDrive) drives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getrbld() != 0){
                        serverProfileSummary.append(formatString(Resource.getString("PD_STATE_REBUILD", "Rebuild")));
                    }
                    else if(((SASPhysicalDrive) drives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getpatrol() != 0){
                        serverProfileSummary.append(formatString(Resource.getString("OPERATION_PATROLREAD_TEXT", "Patrol Read")));
                    }
                    else
                        serverProfileSummary.append(formatString(Resource.getString("","")));	

                    serverProfileSummary.append(NEW_LINE);
                }
            }
			//////////////////////////////////////////////////
			//	Tapes
			//////////////////////////////////////////////////	
            TapeHelper []tapes = m_adapterHelper.getTapes();
            // Tape table for this layout. The titles and cells are padded by formatString, and a
            // tab is added after each one.
            if(tapes.length > 0){
                serverProfileSummary.append(NEW_LINE);
                serverProfileSummary.append(Resource.getString("TAPE_HEAD","Tapes---"));	
                serverProfileSummary.append(NEW_LINE);
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("PROD_HEAD", "PRODUCT ID")));
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("VENDOR_ID_HEAD","VENDOR ID")));
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("PROP_SCSIDEVTYPE_TEXT","SCSI DEVICE TYPE")));
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("PROPERTY_REVLEVEL_TEXT_HEAD","REVISION LEVEL")));
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(NEW_LINE);					

                for(short i= 0; i < tapes.length; i++){
                    serverProfileSummary.append(TABS_1);
                    SASTape tapeObject = (SASTape) tapes[i].getDeviceObject();
                    serverProfileSummary.append(formatString(tapeObject.getProductInfo()));
                    // The gap after the product cell is one tab, or two on Solaris. The vendor and
                    // SCSI type cells are each followed by one tab, and the row ends with a line
                    // break.
                    if(!VivaldiStartupDialog.isSolaris){
                        serverProfileSummary.append(TABS_1);
                    }else{
                        serverProfileSummary.append(TABS_2);
                    }
                    serverProfileSummary.append(formatString(tapeObject.getVendorInfo()));
                    serverProfileSummary.append(TABS_1);
                    serverProfileSummary.append(formatString(tapes[i].getScsiDeviceType()));
                    serverProfileSummary.append(TABS_1);
                    serverProfileSummary.append(formatString(tapeObject.getProductRevisionLevel()));				
                    serverProfileSummary.append(NEW_LINE);
                }
            }
            //////////////////////////////////////////////////
            //	CDROM
            //////////////////////////////////////////////////		
            CDROMHelper []cdroms = m_adapterHelper.getCDROMs();		
            // The optical drive table uses padded titles and cells separated by single tabs,
            // without any Solaris-specific gap.
            if(cdroms.length > 0){
                serverProfileSummary.append(NEW_LINE);
                serverProfileSummary.append(Resource.getString("CDROM_HEAD", "Optical Drives---"));	
                serverProfileSummary.append(NEW_LINE);
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("PROD_HEAD", "PRODUCT ID")));
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("VENDOR_ID_HEAD","VENDOR ID")));
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("PROP_SCSIDEVTYPE_TEXT","SCSI DEVICE TYPE")));
                serverProfileSummary.append(TABS_1);
                serverProfileSummary.append(formatString(Resource.getString("PROPERTY_REVLEVEL_TEXT_HEAD","REVISION LEVEL")));
                serverProfileSummary.append(NEW_LINE);					

                for(short i= 0; i < cdroms.length; i++){
                    serverProfileSummary.append(TABS_1);
                    // Cast expects a SASCDROM, as in the Windows layout. Product, vendor and
                    // revision come from the device object.
                    SASCDROM cdromObject = (SASCDROM) cdroms[i].getDeviceObject();
                    serverProfileSummary.append(formatString(cdromObject.getProductInfo()));
                    serverProfileSummary.append(TABS_1);
                    serverProfileSummary.append(formatString(cdromObject.getVendorInfo()));
                    serverProfileSummary.append(TABS_1);
                    serverProfileSummary.append(formatString(cdroms[i].getScsiDeviceType()));
                    serverProfileSummary.append(TABS_1);
                    serverProfileSummary.append(formatString(cdromObject.getProductRevisionLevel()));				
                }
                serverProfileSummary.append(NEW_LINE);	
            }
            //////////////////////////////////////////////////
            //		Virtual Drives
            //////////////////////////////////////////////////
            if(m_adapterHelper.getAdapterInfo().getmaxLDs() != 0){
                // Virtual drive table, gated on nonzero maxLDs and a non-empty logical drive
                // array, as in the Windows layout.
                LogicalDriveHelper []logicalDrives = m_adapterHelper.getLogicalDrives();
                if(logicalDrives.length > 0){
                    serverProfileSummary.append(NEW_LINE);
                    serverProfileSummary.append(Resource.getString("VIRTUAL_DRIVES_TEXT", "Virtual Drives")+"---");	
                    serverProfileSummary.append(NEW_LINE);
                    serverProfileSummary.append(TABS_1);
                    // Header titles are raw, with two tabs after each. A final tab follows the
                    // recovery title, and the progress title is added only when needed.
                    serverProfileSummary.append(Resource.getString("TARGET_ID_HEAD","TARGET ID"));
                    serverProfileSummary.append(TABS_2);
                    serverProfileSummary.append(Resource.getString("NAME_HEAD","NAME"));
                    serverProfileSummary.append(TABS_2);
                    serverProfileSummary.append(Resource.getString("CAPACITY_HEAD","CAPACITY"));
                    serverProfileSummary.append(TABS_2);
                    serverProfileSummary.append(Resource.getString("STATE_HEAD","STATE"));
                    serverProfileSummary.append(TABS_2);
                    serverProfileSummary.append(Resource.getString("RAID_LEVEL_HEAD","RAID LEVEL"));
                    serverProfileSummary.append(TABS_2);
                    serverProfileSummary.append(Resource.getString("MEGARAID_RECOVERY_TEXT","MegaRAID RECOVERY"));
                    serverProfileSummary.append(TABS_1); 
                    boolean progress = false;
                    // Same first pass as the Windows layout: any logical drive with cc, recon, bgi
                    // or fgi set enables the progress header.
                    for(short i= 0; i < logicalDrives.length; i++){
                        if(((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getcc() ||
                           ((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon() ||
                           ((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getbgi() ||
                           ((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getfgi()){ 
                            progress = true;
                            break;	
                        }
                    }
                    if(progress){
                        serverProfileSummary.append(Resource.getString("OPERATION_PROG_HEAD", "OPERATION PROGRESS"));
                        serverProfileSummary.append(TABS_1);
                    }					
                    serverProfileSummary.append(NEW_LINE);	
                    for(short i= 0; i < logicalDrives.length; i++){
                        serverProfileSummary.append(TABS_1);
                        // The target ID text follows the raw-or-cut rule. Example: ID 0 becomes
                        // "0", one character, followed by two tabs.
                        tempString = logicalDrives[i].getDeviceObject().getID() + "";
                        if(tempString != null){
                            if(tempString.length() > STR_LEN){
                                tempString = formatString(tempString);
                            }
                            serverProfileSummary.append(tempString);
                        }
                        serverProfileSummary.append(NoOfTabsToBeAdded(tempString));

                        // An empty name becomes a one-character dash and gets two tabs. A
                        // non-empty name is written in full, never cut, followed by one tab, plus
                        // a second tab when it is under 11 characters.
                        if(logicalDrives[i].getVDname().length() == 0){
                            tempString = "-";
                            if(tempString != null){
                                if(tempString.length() > STR_LEN){
                                    tempString = formatString(tempString);
                                }
                                serverProfileSummary.append(tempString);
                            }
                            serverProfileSummary.append(NoOfTabsToBeAdded(tempString));

                        }
                        else{
                            tempString = logicalDrives[i].getVDname();
                            if(tempString != null){
                                serverProfileSummary.append(tempString);
                                serverProfileSummary.append(TABS_1);
                                if(tempString.length() < 11){
                                    serverProfileSummary.append(TABS_1);
                                }
                            }
                        }
                        // Size, state, RAID level and the snapshot value each use the raw-or-cut
                        // rule followed by the NoOfTabsToBeAdded gap.
                        tempString = logicalDrives[i].getVDsize();
                        if(tempString != null){
                            if(tempString.length() > STR_LEN){
                                tempString = formatString(tempString);
                            }
                            serverProfileSummary.append(tempString);
                        }
                        serverProfileSummary.append(NoOfTabsToBeAdded(tempString));

                        tempString = logicalDrives[i].getState();
                        if(tempString != null){
                            if(tempString.length() > STR_LEN){
                                tempString = formatString(tempString);
                            }
                            serverProfileSummary.append(tempString);
                        }
                        serverProfileSummary.append(NoOfTabsToBeAdded(tempString));
                        tempString = logicalDrives[i].getRaidLevelString();
                        if(tempString != null){
                            if(tempString.length() > STR_LEN){
                                tempString = formatString(tempString);
                            }
                            serverProfileSummary.append(tempString);
                        }
                        serverProfileSummary.append(NoOfTabsToBeAdded(tempString));
                        tempString = logicalDrives[i].getSnapshotEnabled();
                        if(tempString != null){
                            if(tempString.length() > STR_LEN){
                                tempString = formatString(tempString);
                            }
                            serverProfileSummary.append(tempString);
                        }
                        serverProfileSummary.append(NoOfTabsToBeAdded(tempString));
                        // The progress cell is padded by formatString, using the same cc, recon,
                        // bgi, fgi order as the Windows layout; bgi and fgi share the
                        // Initialization text.
                        if(((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getcc()){
                            serverProfileSummary.append(formatString(Resource.getString("CC_SCH_TITLE", "Consistency Check")));	
                        }
                        else if(((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon()){
                            serverProfileSummary.append(formatString(Resource.getString("OPERATION_RECON_TEXT", "Reconstruction")));
                        }
                        else if(((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getbgi()){
                            serverProfileSummary.append(formatString(Resource.getString("INITIALIZATION_TEXT", "Initialization")));
                        }
                        else if(((SASLogicalDrive) logicalDrives[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getfgi()){
                            serverProfileSummary.append(formatString(Resource.getString("INITIALIZATION_TEXT", "Initialization")));
                        }
                        else
                            serverProfileSummary.append(formatString(Resource.getString("","")));

                        serverProfileSummary.append(NEW_LINE);
                    }	
                }
            }
	}
        // Returns the finished text. Nothing is cached, so each call queries the helper again and
        // rebuilds the whole report.
        return serverProfileSummary.toString();
    }

    /**
     * Returns a string of exactly STR_LEN characters: the input's leading characters followed by
     * spaces. A null or empty input gives all spaces. Example: a 7-character state becomes that
     * state plus 18 spaces, and a 30-character value keeps only its first 25, with no gap after
     * it.
     */
    public String formatString(String strToFormat){
        // The array starts as all spaces, so every position not overwritten by the copy below
        // stays blank.
        char []formatingString = new char[STR_LEN];
        for(short i=0 ; i < STR_LEN; i++)
        {
            formatingString[i] =' ';
        }
        if(strToFormat != null)
        {
            String tempString = strToFormat;
            int i;
            int strLen = tempString.length();
            // The copy is clamped to STR_LEN, which is where longer input is cut and what keeps
            // the index inside the array.
            if(strLen > STR_LEN)
               strLen = STR_LEN; 
            for(i=0; i <strLen; i ++)
            { 
                formatingString[i] = tempString.charAt(i); 
            }
        }
        return new String (formatingString);
    }
    
    /**
     * Chooses the tab run that follows a cell in the non-Windows tables, based on the cell's
     * length. Null gives three tabs, under 16 gives two, 16 to 23 gives one, and 24 or more gives
     * none. Example: a 6-character state gets two tabs, an 18-character name one, and a value cut
     * to 25 by formatString none.
     */
    public String NoOfTabsToBeAdded(String tempString){
        
        if(tempString == null){
                return TABS_3;
        }
        int strLen = tempString.length();
        // The inner else covers only length 24. Length 25 or more skips this block and reaches the
        // final empty return.
        if(!(strLen >= STR_LEN)){
            if(strLen < 16)
                return TABS_2;
            else if(strLen >= 16 && strLen < 24)
                return TABS_1;
            else
                return "";
        }
        return "";
    }

	// Adapter types 2, 3 and 4 are integrated RAID types; enclosures are
	// not listed in the server profile for them
    private boolean isControllerIntegratedRaidType()
    {
        // Re-reads the adapter from the helper on each call instead of using the field cached by
        // the constructor.
        SASAdapter adapterObject = (SASAdapter) m_adapterHelper.getDeviceObject();
	// getAdapterType returns a byte that is compared with 2, 3 and 4. The drive tables test the
	// same three values inline, together with isSWRController.
	byte adpType = adapterObject.getAdapterType();
	return (adpType == 2
			|| adpType == 3
			|| adpType == 4);
    }	
}
