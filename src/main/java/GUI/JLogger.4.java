package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.EnclosureHelper;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_ARG_PD;
import SASKernel.LibraryAPI.StoreLib.MR_PD_ADDRESS;
import SASKernel.LibraryAPI.StoreLib.SL_EVENT_DETAIL_T;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASEnclosure;
import Utils.Resource;
import java.util.Observer;
import javax.swing.JTable;

/**
 * This table renders event log fields as text. Lookups depend on eventDetail, adpHelperArray and
 * localSASAdapter being set before these methods are called.
 */
public class JLogger extends JTable implements Observer {

  private EnclosureHelper enclosureHelper = null;
  private AdapterHelper[] adpHelperArray = null;
  private SL_EVENT_DETAIL_T eventDetail = null;
  private SASAdapter localSASAdapter = null;

  public String getKeyType(byte cSelKeyType)
  {
        String strKeyType = "";
        // Parsing Byte.toString gives back the same signed value, -128 to 127. Only 1, 2 and 3
        // have texts and every other value reads Unknown.
        switch(Integer.parseInt(Byte.toString(cSelKeyType)))
        {
            case 1:
                strKeyType = Resource.getString("UNLOCK_TEXT", "unlocked");
            break;

            case 2:
                strKeyType = Resource.getString("NEW_CREATE_TEXT", "newely created");
            break;

            case 3:
                strKeyType = Resource.getString("RE_KEY_TEXT", "re-keyed");
            break;
           default:
            strKeyType = Resource.getString("UNKNOWN_TEXT", "Unknown");
        }
        return strKeyType;
  }

  public String oldLDName(){
    byte[] temp =  eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getprevProp().getname();
    // The bytes are decoded with the platform default charset. trim() then drops leading and
    // trailing characters up to space, including NUL padding.
    String name = new String(temp);
    System.out.println(name);
    name = (name.trim());
    System.out.println("old name =" + name) ;
    return name;
  }

  public String newLDName(){
    byte[] temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getnewProp().getname();
    String name = new String(temp);
    name = name.trim();
    System.out.println("new name =" + name) ;
    return name;
  }

  /**
   * Returns the display text for a physical drive power state.
   * @return power state text
   */
  public String getPdPowerState(int powerState){
    System.out.println("Inside getPdPowerState function: pdstate ::" + powerState);
    String pdPowerState = "";
    // Only the low 8 bits count after the byte cast: 255 becomes -1 and maps to Transition, and
    // 256 becomes 0 and maps to On.
    switch((byte)powerState)
    {
        case 0:
            pdPowerState = Resource.getString("PROPERTY_POWERSAVE_ON ", "On");
        break;

        case 1:
            pdPowerState=Resource.getString("PD_DRIVE_STATE_STOP ", "Powersave");
        break;

        case -1:
            pdPowerState = Resource.getString("PD_DRIVE_STATE_TRANSITIONING", "Transition");
        break;

        default:
            pdPowerState = Resource.getString("UNKNOWN_TEXT", "Unknown");
    }
    return pdPowerState;
  }

  /**
   * Returns the display text for a SCSI device type.
   * @return device type text
   */
  public String getDevicetype(byte deviceType){

    // Types other than 0, 1, 5 and 13 keep this Unknown text.
    String deviceTypeString = Resource.getString("UNKNOWN_TEXT", "Unknown");
    switch(deviceType)
    {
        case 0:
            deviceTypeString = Resource.getString("DEV_DIRECT_TEXT", "Disk");
        break;
        case 1:
            deviceTypeString = Resource.getString("DEV_TAPE_TEXT", "TAPE");
        break;
        case 5:
            deviceTypeString = Resource.getString("DEV_CDROM_TEXT", "CDROM");
        break;
        // There is no break here, so execution falls into default, which only breaks, and
        // "Enclosure" is kept.
        case 13:
            deviceTypeString = Resource.getString("ENCLOSURE_TEXT", "Enclosure");
        default:
        break;
    }
    return deviceTypeString;
  }

  /*
   * This method will return physical drive address
   * @param adapterID index of the adapter helper
   * @param address physical drive address
   * @return Physical drive address
   */
  public String getPdAddress(int adapterID, MR_PD_ADDRESS address){
      String strphysicalDrivesInfo = "";
      AdapterHelper adapter = null;
      System.out.println("Inside getPDInfo function:");
      try{
          System.out.println("Inside getPDInfo try block:");
          adapter = adpHelperArray[adapterID];
          byte scsiDevType  = -1;
          // If the type lookup fails, scsiDevType stays -1, so the CDROM and tape checks below
          // never match.
          try
          {
          scsiDevType = (byte) eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdAddress().getscsiDevType();
          }
          catch(Exception ex)
          {
              ex.printStackTrace();
          }
          short deviceId = address.getdeviceId();
          short devId = address.getenclDeviceId();
          char slotNumber = address.getslotNumber();
          // This default is "-:-:slot", for example "-:-:7" for slot 7. It is returned if an
          // exception occurs after this line. If the adapter lookup above throws first, the result
          // stays "".
          strphysicalDrivesInfo ="-"+":"+"-"+":"+(int)slotNumber;
          // Event codes 0xF7 and 0xF8 take priority over every other rule and return the bare
          // device id.
          if (eventDetail.getevtDetail().getcode() == 0xF7 || eventDetail.getevtDetail().getcode() == 0xF8) {
            System.out.println("Inside device insert / removed block:");
              return deviceId + "";
          }else if ((deviceId == devId) || (eventDetail.getevtDetail().getcl().getlocale() == 4) || scsiDevType == 0x05 || scsiDevType == 0x01){
            System.out.println("Inside Enclosure block:");
            return devId + "" ;
          }
          else{
              // ---> here we will return enclosure name  + : + slot location
              strphysicalDrivesInfo = getEnclosureInfo(adapter,address);

              // The result has the form connector:position:slot. A backplane or unmatched
              // enclosure gives "-:-:slot", for example "-:-:3".
              strphysicalDrivesInfo = strphysicalDrivesInfo + ":" + (short)address.getslotNumber();
              return strphysicalDrivesInfo;
          }
      }catch(Exception e){
          e.printStackTrace();
      }
      return strphysicalDrivesInfo;
  }

  /*
     * Function to get the enclosure connector name and position
     * @return enclosure connector name and position
     */
    public String getEnclosureInfo(AdapterHelper adapter, MR_EVT_ARG_PD pd){
        String enclinfo = "-:-";
        pd.getenclIndex();
        EnclosureHelper[] enclHelpers = adapter.getEnclosures();
        // An empty enclosure array, or no match, leaves the result as "-:-".
        for(int i=0;i<enclHelpers.length;i++){
            SASEnclosure encl = (SASEnclosure)enclHelpers[i].getDeviceObject();
            System.out.println("JLogger.getEnclosureInfo() encl.deviceid == " + encl.getDeviceId());
            System.out.println("JLogger.getEnclosureInfo() pd.encldeviceid == " + pd.enclIndexShort);
            // The controller flag is read again on each pass. A value of 1 compares against the
            // extended enclosure info, and any other value uses the basic info.
            if(localSASAdapter.getInformation().getadapterOperationsEx_MR_CTRL_INFO().getsupportExtEnclDrvCount() ==1)
            {
            // This overload matches on pd.enclIndexShort, while the MR_PD_ADDRESS overload matches
            // on getenclDeviceId().
            if(encl.getEnclInfoExt().getdeviceId() == pd.enclIndexShort){
                // The field is set before the early returns, so it holds the last matched helper
                // even when "-:-" comes back.
                enclosureHelper = enclHelpers[i];
                // The mask makes this 0xffffffff & 0xff, which is 255, so a connector index of 255
                // yields "-:-" before the backplane check or the name lookup runs.
                if(enclHelpers[i].getConnectorIndex() ==(0xffffffff & 0xff)){
                    System.out.println("INSIDE if(enclHelpers[i].getConnectorIndex() ==(0xffff & 0xff))");
                    return "-:-";
                }
                // A backplane keeps "-:-" with no connector name or position.
                if(enclosureHelper.isBackplane()){
                    return enclinfo ;
                }
                enclinfo = enclosureHelper.getConnectorname();
                String enclosurePosition = new Integer(encl.getEnclInfoExt().getenclPosition()).toString();
                enclinfo = enclinfo + ":" +enclosurePosition ;
                // The first matching enclosure wins and any later duplicates with the same id are
                // ignored.
                break;
            }
            }
            else
            {
                if(encl.getEnclInfo().getdeviceId() == pd.enclIndexShort){
                enclosureHelper = enclHelpers[i];
                if(enclHelpers[i].getConnectorIndex() ==(0xffffffff & 0xff)){
                    System.out.println("INSIDE if(enclHelpers[i].getConnectorIndex() ==(0xffff & 0xff))");
                    return "-:-";
                }
                if(enclosureHelper.isBackplane()){
                    return enclinfo ;
                }
                enclinfo = enclosureHelper.getConnectorname();
                String enclosurePosition = new Integer(encl.getEnclInfo().getenclPosition()).toString();
                enclinfo = enclinfo + ":" +enclosurePosition ;
                break;
            }
            }
        }
        return enclinfo;
    }

      /**
     * Function to get the enclosure connector name and position
     * @return enclosure connector name and position
     */
    public String getEnclosureInfo(AdapterHelper adapter, MR_PD_ADDRESS pd) {
        String enclinfo = "-:-";

        pd.getenclIndex();

        EnclosureHelper[] enclHelpers = adapter.getEnclosures();

        for (int i = 0; i < enclHelpers.length; i++) {
    SASEnclosure encl = (SASEnclosure) enclHelpers[i].getDeviceObject();
    if(localSASAdapter.getInformation().getadapterOperationsEx_MR_CTRL_INFO().getsupportExtEnclDrvCount() ==1)
                {
                    if (encl.getEnclInfoExt().getdeviceId() == pd.getenclDeviceId()) {
                enclosureHelper = enclHelpers[i];
                if(enclHelpers[i].getConnectorIndex() ==(0xffffffff & 0xff)){
                    System.out.println("INSIDE if(enclHelpers[i].getConnectorIndex() ==(0xffff & 0xff))");
                    return "-:-";
                }

                if (enclosureHelper.isBackplane()) {
                    return enclinfo;
                }

                enclinfo = enclosureHelper.getConnectorname();
                String enclosurePosition = new Integer(encl.getEnclInfoExt().getenclPosition()).toString();
                enclinfo = enclinfo + ":" + enclosurePosition;

                break;
            }
                }
                else
                {
                    if (encl.getEnclInfo().getdeviceId() == pd.getenclDeviceId()) {
                enclosureHelper = enclHelpers[i];
                if(enclHelpers[i].getConnectorIndex() ==(0xffffffff & 0xff)){
                    System.out.println("INSIDE if(enclHelpers[i].getConnectorIndex() ==(0xffff & 0xff))");
                    return "-:-";
                }

                if (enclosureHelper.isBackplane()) {
                    return enclinfo;
                }

                enclinfo = enclosureHelper.getConnectorname();
                                String enclosurePosition = new Integer(encl.getEnclInfo().getenclPosition()).toString();
                                enclinfo = enclinfo + ":" + enclosurePosition;

                break;
            }
                }
            }

        return enclinfo;
    }

    /**
     * This method will return physical drive information
     * @return String Physical drive information
     */
  public String getPdInfo(int adapterID, MR_EVT_ARG_PD pd){
      String strphysicalDrivesInfo = "";
      AdapterHelper adapter = null;
      System.out.println("Inside getPDInfo function:");
      try{
          System.out.println("Inside getPDInfo try block:");
          // An adapterID outside the array throws and is caught, so the method returns "".
          adapter = adpHelperArray[adapterID];
          short deviceId = pd.getdeviceId();
          char slotNumber = pd.getslotNumber();
          strphysicalDrivesInfo ="-"+":"+"-"+":"+(int)slotNumber;
         char enclIndex = pd.getenclIndex();
         System.out.println("enclIndex = " +(int)enclIndex);
         short enclDevId = pd.enclIndexShort;
          // Unlike getPdAddress, this path does not check event codes or the SCSI device type.
          // Only an id match or locale 4 returns the bare enclosure id.
          if((deviceId == enclDevId) || (eventDetail.getevtDetail().getcl().getlocale() == 4)){
              System.out.println("Inside Enclosure block:");
              return enclDevId + "";
          }
          else{
              // ---> here we will return enclosure name  + : + slot location
              strphysicalDrivesInfo = getEnclosureInfo(adapter,pd);

              strphysicalDrivesInfo = strphysicalDrivesInfo + ":" + (short)pd.getslotNumber();
              return strphysicalDrivesInfo;
          }
      }catch(Exception e){
          e.printStackTrace();
      }
      return strphysicalDrivesInfo;
  }

}
