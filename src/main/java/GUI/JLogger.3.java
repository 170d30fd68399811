package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_ARG_PD;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_CCOH_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_WH_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_PD_ADDRESS;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_CONNECTOR_INFO;
import SASKernel.LibraryAPI.StoreLib.SL_EVENT_DETAIL_T;
import SASKernel.LibraryAPI.StoreLib.bbuScapInfo_args_MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.pdDegradedmedia_args_MR_EVT_DETAIL;
import SASKernel.SASAdapter.SASAdapter;
import Services.NetworkToJavaConverter;
import Utils.Resource;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Observer;
import javax.swing.JTable;

public class JLogger extends JTable implements Observer {

    private MR_PD_INFO pdInfo;
    private AdapterHelper[] adpHelperArray = null;
    private SL_EVENT_DETAIL_T eventDetail = null;
    private SASAdapter localSASAdapter = null;
    private ArrayList m_adpList;
    MR_SAS_CONNECTOR_INFO mrsasconnector = null;
    
    public String getEventinStringFormat() {
        Object[] params;
        String message = "";
        int devId = eventDetail.getctrlId();

        for (int idx = 0; idx < m_adpList.size(); idx++) {
            SASAdapter temp = (SASAdapter) (m_adpList.get(idx));
            if (temp.getCtrlID() == devId) {
                localSASAdapter = temp;
                devId = temp.getDisplayID();
                break;
            }
        }
        if (eventDetail.getByteArray() != null) {
            System.out.println("slEventDetail is alive");
        } else {
        System.out.println("slEventDetail is not alive");
        }
        char tempArgType = eventDetail.getevtDetail().getargType();
        int eventId = eventDetail.getevtDetail().getcode();
        if ((eventId == (int) 0xC000) || (eventId == (int) 0xC001) || (eventId == (int) 0xC002)
                || (eventId == (int) 0xC003) || (eventId == (int) 0xC004) || (eventId == (int) 0xC006)
                || (eventId==(int)0xC005))
        {
        MR_EVT_CCOH_DETAIL ccohDetails = new MR_EVT_CCOH_DETAIL(eventDetail.getByteArray(), 12);
        params = new Object[1];
        params[0] = ccohDetails.getDevIdText();
        String name = Resource.getEvtString(Integer.toString(eventDetail.getevtDetail().getcode()));
        message = MessageFormat.format(name, params);
            return message;
        }
        else if (!(eventId == (int) 0xFFF9) && !(eventId == (int) 0xFFFA) && (eventId != (int) 0xFFFB)
                && (eventId != (int) 0xFFFD) && (eventId != (int) 0xFFFC) && (eventId != (int) 0xFFFE)
                && (eventId != (int) 0xFFFF) && (eventId != (int) 0xFFF8) && (eventId != (int) 0xFFF7)
                && (eventId != (int) 0xFFF6) && (eventId != (int) 0xFFF5) && (eventId != (int) 0xFFF3)
                && (eventId != (int) 0xFFF2)) {
            // the argument type selects the layout of the event arguments
            switch (tempArgType) {

                case '\0': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_NONE:");
                    params = new Object[1];
                    params[0] = devId;
                    String name = Resource.getEvtString(Integer.toString(eventId));
                    message = MessageFormat.format(name, params);
                }
                break;
                case '\u0011': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_RATE:");
                    params = new Object[2];
                    params[0] = Integer.toString(devId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getrate();

                    String name = Resource.getEvtString(Integer.toString(eventId));
                    message = MessageFormat.format(name, params);

                }
                break;
                case '\u0002': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD:");
                    params = new Object[2];

                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getld().gettargetId();
                    if (eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getld().getIsRemote()) {
                        message = MessageFormat.format(Resource.getEvtString(id), params);
                        message += Resource.getString("REMOTE_VD", " -Remote VD");
                    } else {
                        message = MessageFormat.format(Resource.getEvtString(id), params);
                    }
                }
                break;

                case '\u0003': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_COUNT:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldCount_args_MR_EVT_DETAIL1().getld().gettargetId();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldCount_args_MR_EVT_DETAIL1().getcount();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;

                case '\u0004': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_LBA:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldLba_args_MR_EVT_DETAIL1().getld().gettargetId();
                    Long temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldLba_args_MR_EVT_DETAIL1().getlba();
                    params[2] = ("0x" + Long.toHexString(temp));
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                } 
                
                break;

                case '\u0005': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_OWNER:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldOwner_args_MR_EVT_DETAIL1().getld().gettargetId();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldOwner_args_MR_EVT_DETAIL1().getprevOwner();
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldOwner_args_MR_EVT_DETAIL1().getnewOwner();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;

                case '\u0006': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_LBA_PD_LBA:");
                    params = new Object[5];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldLbaPdLba_args_MR_EVT_DETAIL1().getld().gettargetId();
                    Long temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldLbaPdLba_args_MR_EVT_DETAIL1().getldLba();
                    params[2] = ("0x" + Long.toHexString(temp));
                    params[3] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldLbaPdLba_args_MR_EVT_DETAIL1().getpd());
                    temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldLbaPdLba_args_MR_EVT_DETAIL1().getpdLba();
                    params[4] = ("0x" + Long.toHexString(temp));
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u0007': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_PROG:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProg_args_MR_EVT_DETAIL1().getld().gettargetId();
                    float predFailTemp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProg_args_MR_EVT_DETAIL1().getprog().getprogress();
                    float predFailTemp1 = (predFailTemp / 65535) * 100;
                    params[2] = Float.toString(predFailTemp1);
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\b': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_STATE:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = Integer.toString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldState_args_MR_EVT_DETAIL1().getld().gettargetId());
                    System.out.println(params[1]);
                    int oldState = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldState_args_MR_EVT_DETAIL1().getprevState();
                    int newState = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldState_args_MR_EVT_DETAIL1().getnewState();
                    String oldStr = getLdState(oldState);
                    String newStr = getLdState(newState);
                    params[2] = oldStr;
                    params[3] = newStr;
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                
                }
                break;

                case '\t': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_STRIP:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldStrip_args_MR_EVT_DETAIL1().getld().gettargetId();
                    params[2] = (int) eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldStrip_args_MR_EVT_DETAIL1().getstrip();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;

                case '\n': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD:");
                    params = new Object[2];
                    params[0] = devId;
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpd());
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '\u000b': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_ERR:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdErr_args_MR_EVT_DETAIL1().getpd());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdErr_args_MR_EVT_DETAIL1().geterr();
                    if (eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdErr_args_MR_EVT_DETAIL1().getsasAddr() != 0) {
                        params[3] = ("0x" + Long.toHexString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdErr_args_MR_EVT_DETAIL1().getsasAddr()).toUpperCase());
                    }
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\f': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_LBA:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLba_args_MR_EVT_DETAIL1().getpd());
                    Long temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLba_args_MR_EVT_DETAIL1().getlba();
                    params[2] = ("0x" + Long.toHexString(temp));
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\r': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_LBA_LD:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLbaLd_args_MR_EVT_DETAIL1().getpd());
                    Long temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLbaLd_args_MR_EVT_DETAIL1().getlba();
                    params[2] = ("0x" + Long.toHexString(temp));
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLbaLd_args_MR_EVT_DETAIL1().getld().gettargetId();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;

                case '\u000e': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_PROG:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdProg_args_MR_EVT_DETAIL1().getpd());
                    int predFailTemp = (int) eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdProg_args_MR_EVT_DETAIL1().getprog().getprogress();
                    String secondsRemaining = Integer.toString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdProg_args_MR_EVT_DETAIL1().getprog().getelapsedSecs());
                    params[2] = predFailTemp + "," + secondsRemaining;
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '\u000f': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_STATE:");
                    params = new Object[4];
                    System.out.println("Ctrl ID" + devId);
                    params[0] = Integer.toString(devId);
                    System.out.println("Ctrl ID" + params[0]);
                    String id = Integer.toString(eventId);
                    MR_EVT_ARG_PD temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().getpd();
                    System.out.println("JLogger.getEventinStringFormat()" + temp.getdeviceId());
                    String pdInfo = getPdInfo(devId, temp);
                    System.out.println("Event ID = "+id);
                    params[1] = pdInfo;
                    int oldState = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().getprevState();
                    int newState = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().getnewState();
                    String oldStr = getPdState(oldState);
                    String newStr = getPdState(newState);
                    params[2] = oldStr;
                    params[3] = newStr;
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u0010': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PCI:");
                    params = new Object[5];
                    params[0] = Integer.toString(devId);

                    params[1] = NetworkToJavaConverter.shortToHexString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpci_args_MR_EVT_DETAIL1().getdeviceId());
                    params[2] = NetworkToJavaConverter.shortToHexString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpci_args_MR_EVT_DETAIL1().getvendorId());

                    params[3] = NetworkToJavaConverter.shortToHexString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpci_args_MR_EVT_DETAIL1().getsubDeviceId());
                    params[4] = NetworkToJavaConverter.shortToHexString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpci_args_MR_EVT_DETAIL1().getsubVendorId());
                    System.out.println("Afterargs[0] :" + params[1]);
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '\u0012': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_STR:");
                    params = new Object[2];
                    params[0] = devId;
                    byte[] tempstr = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getstr();
                    String str1 = new String(tempstr);
                    System.out.println("EventXMLFormation.getEventXMLFormat()Str = " + str1);
                    if (eventId == 0x00000001) {
                        int index = str1.indexOf("version");
                        if (index != -1) {
                            str1 = str1.substring(0, index);                    
                        }
                    }
                    params[1] = str1.trim();
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '\u0013': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_TIME:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = gettimeStamp(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().gettime_args_MR_EVT_DETAIL1().getrtc());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().gettime_args_MR_EVT_DETAIL1().getelapsedSeconds();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u0014': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_ECC:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getecc_args_MR_EVT_DETAIL1().getecar();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getecc_args_MR_EVT_DETAIL1().getelog();
                    byte[] tempstr = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getecc_args_MR_EVT_DETAIL1().getstr();
                    String str1 = new String(tempstr);
                    System.out.println(str1);
                    params[3] = str1.trim();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;


                case '\u0015': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_PROP:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getld().gettargetId();
                    System.out.println("EVENT ID =" + eventId);
                    params[2] = "";
                    params[3] = "";
                    String oldStr = oldLDName();
                    String newStr = newLDName();
                    if (oldStr.compareTo(newStr) != 0) {
                        params[2] += oldStr;
                        params[3] += newStr;
                    }

                    String readcachepolicy = getcheckDefaultReadCachePolicy();
                    int readIndex = readcachepolicy.indexOf("@");
                    if (readIndex != -1) {
                        String readcachepolicyold = readcachepolicy.substring(0, readIndex);
                        String readcachepolicynew = readcachepolicy.substring(readIndex + 1, readcachepolicy.length());

                        params[2] += readcachepolicyold + ";";
                        params[3] += readcachepolicynew + ";";
                    }              
                    String writecachepolicy = getcheckDefaultWriteCachePolicy();
                    int writeIndex = writecachepolicy.indexOf("@");
                    if (writeIndex != -1) {
                        String writecachepolicyold = writecachepolicy.substring(0, writeIndex);                    
                        String writecachepolicynew = writecachepolicy.substring(writeIndex + 1, writecachepolicy.length());                    
                        params[2] += writecachepolicyold + ";";
                        params[3] += writecachepolicynew + ";";
                    }
                    String ioPolicy = getcheckDefaultIoPolicy();
                    int ioP = ioPolicy.indexOf("@");
                    if (ioP != -1) {
                        String ioPolicyold = ioPolicy.substring(0, ioP);
                        String ioPolicynew = ioPolicy.substring(ioP + 1, ioPolicy.length());                    
                        params[2] += ioPolicyold + ";";
                        params[3] += ioPolicynew + ";";
                    }
                    String accessPolicy = getcheckAccessPolicy();
                    int accessP = accessPolicy.indexOf("@");                    
                    if (accessP != -1) {                    
                        String accessPolicyOld = accessPolicy.substring(0, accessP);
                        String accessPolicyNew = accessPolicy.substring(accessP + 1,accessPolicy.length());
                        params[2] += accessPolicyOld + ";";
                        params[3] += accessPolicyNew + ";";                    
                    }
                    String diskPolicy = getcheckDiskCachePolicy();
                    int diskP = diskPolicy.indexOf("@");                   
                    if (diskP != -1) {
                        String diskCachePolicyOld = diskPolicy.substring(0, diskP);
                        String diskCachePolicyNew = diskPolicy.substring(diskP + 1,diskPolicy.length());                    
                        params[2] += diskCachePolicyOld + ";";
                        params[3] += diskCachePolicyNew + ";";                    
                    }
                    String accessStatePolicy = getVdAccessState();
                    int accessSP = accessStatePolicy.indexOf("@");
                    if (accessSP != -1) {
                        String accessStatePolicyOld = accessStatePolicy.substring(0, accessSP);
                        String accessStatePolicyNew = accessStatePolicy.substring(accessSP + 1, accessStatePolicy.length());
                        System.out.println("acccesspolicy:" + accessStatePolicy);
                        params[2] += accessStatePolicyOld + ";";
                        params[3] += accessStatePolicyNew + ";";
                    }
                    String currentreadcachepolicy = getcheckCurrentReadCachePolicy();                    
                    int currentReadIndex = currentreadcachepolicy.indexOf("@");                                        
                    if (currentReadIndex != -1) {
                        String currentReadcachepolicyold = currentreadcachepolicy.substring(0, currentReadIndex);
                        String currentReadcachepolicynew = currentreadcachepolicy.substring(currentReadIndex + 1, currentreadcachepolicy.length());                    
                        params[2] += currentReadcachepolicyold + ";";
                        params[3] += currentReadcachepolicynew + ";";                    
                    } 
                    String currentwritecachepolicy = getcheckCurrentWriteCachePolicy();
                    int currentWriteIndex = currentwritecachepolicy.indexOf("@");                    
                    if (currentWriteIndex != -1) {                    
                        String currentWritecachepolicyold = currentwritecachepolicy.substring(0, currentWriteIndex);                    
                        String currentWritecachepolicynewStr = currentwritecachepolicy.substring(currentWriteIndex + 1, currentwritecachepolicy.length());
                        params[2] += currentWritecachepolicyold + ";";
                        params[3] += currentWritecachepolicynewStr + ";";   
                    }                    
                    String currentIoPolicy = getcheckCurrentIoPolicy();
                    int currentIoP=currentIoPolicy.indexOf("@");                 
                    if (currentIoP != -1) {
                        String currentIoPolicyold = currentIoPolicy.substring(0, currentIoP);
                        String currentIoPolicynew = currentIoPolicy.substring(currentIoP + 1, currentIoPolicy.length());                    
                        params[2] += currentIoPolicyold + ";";
                        params[3] += currentIoPolicynew + ";";
                    }
                    String bgi = getcheckBgi();
                    int bgiIndex=bgi.indexOf("@");
                    if (bgiIndex != -1) {
                        String bgiOld = bgi.substring(0, bgiIndex);
                        String bgiNew = bgi.substring(bgiIndex + 1, bgi.length());                    
                        params[2] += bgiOld + ";";
                        params[3] += bgiNew + ";";
                    }
                    String autoSnapshot = getcheckAutoSnapshot();
                    int autoIndex = autoSnapshot.indexOf("@");
                    if (autoIndex != -1) {
                        String autoSnapshotOld = autoSnapshot.substring(0, autoIndex);
                        String autoSnapshotNew = autoSnapshot.substring(autoIndex + 1, autoSnapshot.length());                    
                        params[2] += autoSnapshotOld + ";";
                        params[3] += autoSnapshotNew + ";";
                    }
                    String disableAutoDeleteOldestPIT = getcheckDisableAutoDeleteOldestPIT();                    
                    int autoDeleteIndex = disableAutoDeleteOldestPIT.indexOf("@");
                    if (autoDeleteIndex != -1) {
                        String disableAutoDeletoldest = disableAutoDeleteOldestPIT.substring(0, autoDeleteIndex);
                        String disableAutoDeletnew = disableAutoDeleteOldestPIT.substring(autoDeleteIndex+1,disableAutoDeleteOldestPIT.length());                    
                        params[2]+=disableAutoDeletoldest+";";
                        params[3]+=disableAutoDeletnew+";";
                    }
                    if (localSASAdapter.getInformation().getldOperations_MR_CTRL_INFO().getSupportPowerSavings() == 1)
                    {
                        
                        String defaultPowerPolicy = getDefaultPSPolicy();
                        int powerIndex = defaultPowerPolicy.indexOf("@");
                        if (powerIndex != -1) {
                            String powerPolicyold = defaultPowerPolicy.substring(0, powerIndex);
                            String powerPolicynew = defaultPowerPolicy.substring(powerIndex + 1, defaultPowerPolicy.length());                    
                            params[2] += powerPolicyold + ";";
                            params[3] += powerPolicynew + ";";
                        }
                        String currentPowerPolicy = getCurrentPSPolicy();                    
                        int pIndex = currentPowerPolicy.indexOf("@");

                        if (pIndex != -1) {
                            String psPolicyold = currentPowerPolicy.substring(0, pIndex);
                            String psPolicynew = currentPowerPolicy.substring(pIndex + 1, currentPowerPolicy.length());
                            System.out.println("psPolicy:" + disableAutoDeleteOldestPIT);
                            params[2] += psPolicyold + ";";
                            params[3] += psPolicynew + ";";
                            System.out.println("psPolicyold : " + psPolicyold);
                            System.out.println("psPolicynew : " + psPolicynew);     
                        }           
                    }
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u0016': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_SPARE:");
                    params = new Object[2];
                    params[0] = devId;
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdSpare_args_MR_EVT_DETAIL1().getpd());
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '\u0017': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_INDEX:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdIndex_args_MR_EVT_DETAIL1().getPd());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdIndex_args_MR_EVT_DETAIL1().getIndex();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u0018': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_DIAG_PASS:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    byte[] tempstr = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagPass_args_MR_EVT_DETAIL().getstr();
                    params[1] = (new String(tempstr)).trim();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagPass_args_MR_EVT_DETAIL().getpassCount();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u0019': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_DIAG_FAIL:");
                    params = new Object[6];
                    params[0] = Integer.toString(devId);
                    byte[] tempstr = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagFail_args_MR_EVT_DETAIL().getstr();
                    params[1] = (new String(tempstr)).trim();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagFail_args_MR_EVT_DETAIL().getpassCount();
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagFail_args_MR_EVT_DETAIL().getoffset();
                    params[4] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagFail_args_MR_EVT_DETAIL().getgoodData();
                    params[5] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getdiagFail_args_MR_EVT_DETAIL().getbadData();
                    // no message text is produced for this layout
                }
                
                break;

                case '\u001a': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_LBA_LBA:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLbaLba_args_MR_EVT_DETAIL1().getpd());
                    Long pdlba1 = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLbaLba_args_MR_EVT_DETAIL1().getpdlba1();
                    params[2] = "0x" + Long.toHexString(pdlba1);
                    Long pdlba2 = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdLbaLba_args_MR_EVT_DETAIL1().getpdlba2();
                    params[3] = "0x" + Long.toHexString(pdlba2);
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u001b': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PORT_PHY");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getportPhy_args_MR_EVT_DETAIL1().getport();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getportPhy_args_MR_EVT_DETAIL1().getphy();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u001c': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_MISSING:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdMissing_args_MR_EVT_DETAIL1().getpd());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdMissing_args_MR_EVT_DETAIL1().getar();
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdMissing_args_MR_EVT_DETAIL1().getrow();
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '\u001d': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_ADDRESS:");
                    params = new Object[3];
                    params[0] = devId;
                    String DevType = getDevicetype((byte) eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdAddress().getscsiDevType());
                    String id = Integer.toString(eventId);
                    params[1] = DevType;
                    params[2] = getPdAddress(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdAddress());
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u001e': {

                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_BITMAP:");
                    params = new Object[2];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);

                    if (eventDetail.getevtDetail().getcode() == 0x108)
                    {                        
                        PhysicalDriveHelper[] PdArray = null;
                        String PdAdd = " ";
                        byte remPDcount = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getArgsBitmap().getCount();                             
                        if (remPDcount != 0)
                        {                         
                            PdArray = adpHelperArray[devId].getPhysicalDrives();
                            if (PdArray == null || ((PdArray != null) && (PdArray.length <= 0))) {
                                System.out.println("Error - failed to get PD list");
                            } 
                            else 
                            {                                                                
                                for (int k = 0; k < remPDcount; k++) 
                                {
                                    int SET = 1;
                                    int MAX = 8;
                                    int pn = 0;
                                    int e = 1;
                                    char eventBitmap = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getArgsBitmap().getEvtBitmap()[k];

                                    if (eventBitmap == 0) 
                                    {
                                        System.out.println("Byte at index " + k + " is 0");
                                   
                                    }
                                    else 
                                    {
                                        MR_PD_ADDRESS pdAddr = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdAddress();
                                        while (e != 0) 
                                        {
                                            if ((eventBitmap & e) != 0) 
                                            {
                                                int m = (k * MAX) + pn;
                                                for (int l = 0; l < PdArray.length; l++) {
                                                    if (m == (PdArray[l]).getDeviceID()) {
                                                        if (PdAdd == " ") {
                                                            PdAdd = getPdAddress(devId, pdAddr);
                                                            break;
                                                        } else {
                                                            PdAdd += "," + getPdAddress(devId, pdAddr);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            e <<= SET;
                                            pn++;
                                        }
                                    }
                                }
                            
                            }
                        } 
                        else
                        {
                            System.out.println("Error - event bit map count is 0 . Bit Map is "+eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getArgsBitmap().getEvtBitmap());
                        }
                        params[1] = PdAdd;
                    } 
                    else if (eventDetail.getevtDetail().getcode() == 0x144 || eventDetail.getevtDetail().getcode() == 0x145 || eventDetail.getevtDetail().getcode() == 0x17C) {
                        int SET = 1;
                        int MAX = 8;
                        String vdlist = "";
                        byte vdcount = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getArgsBitmap().getCount();
                        if (vdcount != 0) {
                            
                            for (int k = 0; k < vdcount; k++) {

                                char vdBitmap = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getArgsBitmap().getEvtBitmap()[k];
                                int e = 1;
                                for (int m = 0; m < 8; m++) {
                                    
                                    if ((vdBitmap & e) != 0) {
                                        String vdIndex = Integer.toString((k * MAX) + m);                                        
                                        if (vdlist.isEmpty()) {
                                            vdlist += vdIndex;
                                        } else {
                                            vdlist += "," + vdIndex;
                                        }
                                    }
                                    e <<= SET;
                                }
                            }
                        }                            
                        vdlist=vdlist.intern();
                        params[1] = vdlist;
                    }
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '\u001f':
                {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_CONNECTOR:");
                    params = new Object[2];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);                
                    if (mrsasconnector != null) {
                        byte[] tempstr = mrsasconnector.getName();
                        String str = new String(tempstr);
                        System.out.println(str);
                        params[1] = str.trim();
                        message = MessageFormat.format(Resource.getEvtString(id), params);
                        break;
                    }

                }
                // without connector information the LD_PIT layout below is used

                case '\'': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_PIT:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getMR_EVT_ARGS_LD_PIT().getLd().gettargetId();
                    params[2] = gettimeStamp(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getMR_EVT_ARGS_LD_PIT().getPitRtc());
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case ' ': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_PD:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdPair_args_MR_EVT_DETAIL1().getdestPd());
                    params[2] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdPair_args_MR_EVT_DETAIL1().getsrcPd());
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '!': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_FRU:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdFRU_args_MR_EVT_DETAIL().getpd());
                    System.out.println("Afterargs[0] :" + params[1]);
                    String id = Integer.toString(eventId);
                    byte[] tempstr = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdFRU_args_MR_EVT_DETAIL().getFRU();
                    String str = new String(tempstr);
                    System.out.println(str);
                    params[2] = str.trim();
                    message = MessageFormat.format(Resource.getEvtString(id), params);             
                }
                break;
                case '"': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_PATHINFO:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdPath_args_MR_EVT_DETAIL1().getpd());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdPath_args_MR_EVT_DETAIL1().getPath();
                    if (eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdPath_args_MR_EVT_DETAIL1().getsasAddr() != 0) {
                        params[3] = ("0x" + Long.toHexString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdPath_args_MR_EVT_DETAIL1().getsasAddr()).toUpperCase());
                    }
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '#': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_POWER_STATE:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().getpd());
                    int oldState = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().getprevState();
                    int newState = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().getnewState();
                    String oldStr = getPdPowerState(oldState);
                    String newStr = getPdPowerState(newState);        
                    params[2] = oldStr;
                    params[3] = newStr;
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }                
                break;

                case '$': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_GENERIC:");
                    params = new Object[2];
                    params[0] = Integer.toString(devId);
                    params[1] = (int) eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getgeneric();                
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                
                break;

                case '%': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_KEYINFO:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    getKeyType(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getkeyInfo_args_MR_EVT_DETAIL().getkeytype());
                    params[1] = "";
                    params[2] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getkeyInfo_args_MR_EVT_DETAIL().getpd());
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getkeyInfo_args_MR_EVT_DETAIL().getkeyIdLength();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '&': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_LD:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getLD_ld_MR_EVT_DETAIL1().getLd().gettargetId();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getLD_ld_MR_EVT_DETAIL1().getProviderLd().gettargetId();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '(': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_VIEW:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getView_args_MR_EVT_DETAIL1().getLd().gettargetId();
                    params[2] = gettimeStamp(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getView_args_MR_EVT_DETAIL1().getPitRtc());
                    params[3] = gettimeStamp(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getView_args_MR_EVT_DETAIL1().getViewRtc());
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case ')': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_LD:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldSnapProg_args_MR_EVT_DETAIL().getld().gettargetId();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldSnapProg_args_MR_EVT_DETAIL().getpitRtc();
                    float prog = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldSnapProg_args_MR_EVT_DETAIL().getprog().getprogress();
                    String progress = Float.toString((prog / 65535) * 100);
                    String secondsRemaining = Integer.toString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldSnapProg_args_MR_EVT_DETAIL().getprog().getelapsedSecs());
                    params[3] = progress + "," + secondsRemaining;
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case '*': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PFINFO:");
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    short pfAction = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getPfAction();
                    String action = "";
                    if (pfAction == 0) {
                        action = "EXACT";
                    } else if (pfAction == 1) {
                        action = "ACTIVATE";
                    } else if (pfAction == 2) {
                        action = "DEACTIVATE";
                    } else if (pfAction == 3) {
                        action = "TRIAL";
                    }
                    params[1] = action;
                    String features = "";
                    short enableRaid6 = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getFeatures().getEnableRaid6();
                    if (enableRaid6 == 1) {
                        if (features.length() > 0) {
                            features += " - R6";
                        } else {
                            features += " R6";
                        }
                        params[2] = features;
                    } else {
                        System.out.println("Error in R6-->" + enableRaid6);
                    }
                    short enableRaid5 = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getFeatures().getEnableRaid5();
                    if (enableRaid5 == 1) {
                        if (features.length() > 0) {
                            features += " - R5";
                        } else {
                            features += " R5";
                        }
                        params[2] = features;
                    } else {
                        System.out.println("Error in R5-->" + enableRaid5);
                    }
                    short enableSecurity = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getFeatures().getEnableSecurity();
                    if (enableSecurity == 1) {
                        if (features.length() > 0) {
                            features += " - " + Resource.getString("SAFE_STR_TEXT", "SafeStore");
                        } else {
                            features += " " + Resource.getString("SAFE_STR_TEXT", "SafeStore");
                        }
                        params[2] = features;
                    } else {
                        System.out.println("Error in SafeStore-->" + enableSecurity);
                    }
                    short enableCTIO = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getFeatures().getEnableCTIO();
                    if (enableCTIO == 1) {
                        if (features.length() > 0) {
                            features += " - " + Resource.getString("FAST_PATH_TEXT", "FastPath");
                        } else {
                            features += " " + Resource.getString("FAST_PATH_TEXT", "FastPath");
                        }
                        params[2] = features;
                    } else {
                        System.out.println("Error in FastPath-->" + enableCTIO);
                    }
                    short enableSnapshot = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getFeatures().getEnableSnapshot();
                    if (enableSnapshot == 1) {
                        if (features.length() > 0) {
                            features += " - " + Resource.getString("RECOVERY_TEXT", "Recovery");
                        } else {
                            features += " " + Resource.getString("RECOVERY_TEXT", "Recovery");
                        }
                        params[2] = features;
                    } else {
                        System.out.println("Error in Recovery-->" + enableSnapshot);
                    }
                    short enableSSC = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpfInfo().getFeatures().getEnableSSC();
                    if (enableSSC == 1) {
                        String allFeatures;
                        if (features.length() > 0) {
                            allFeatures = features + " - " + Resource.getString("CACHECADE_TEXT", "CacheCade");
                        } else {
                            allFeatures = features + " " + Resource.getString("CACHECADE_TEXT", "CacheCade");
                        }
                        params[2] = allFeatures;
                    } else {
                        System.out.println("Error in CacheCade-->" + enableSSC);
                    }
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                
                break;

                case ',': {
                    params = new Object[3];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPDTemp_args_MR_EVT_DETAIL().getPd());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPDTemp_args_MR_EVT_DETAIL().getTemperature();                    
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;

                case '-': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_DFF_LIFE:");
                    params = new Object[5];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPDLife_Args_MR_EVT_DETAIL().getPd());
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPDLife_Args_MR_EVT_DETAIL().getLife();
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPDLife_Args_MR_EVT_DETAIL().getWarningLevel();
                    params[4] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPDLife_Args_MR_EVT_DETAIL().getCriticalLevel();                    
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;
                case '.': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_MODE:");
                    params = new Object[2];
                    params[0] = Integer.toString(devId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getMode();                
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                break;
                case '/': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_INCOMPATIBLE:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldIncompatible_args_MR_EVT_DETAIL().getMode();
                    params[2] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldIncompatible_args_MR_EVT_DETAIL().getLd().gettargetId();
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldIncompatible_args_MR_EVT_DETAIL().getStr();                    
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;
                case '0': {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_PD_INCOMPATIBLE:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdIncompatible_args_MR_EVT_DETAIL().getMode();
                    params[2] = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdIncompatible_args_MR_EVT_DETAIL().getPd());
                    params[3] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getpdIncompatible_args_MR_EVT_DETAIL().getStr();
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;
                case '\u0001':
                {
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_CDB_SENSE:");
                    String information;
                    String asenselength;
                    params = new Object[5];
                    information = "";
                    asenselength = "";
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    int valueOfTwoBytes = (int) (((short) (eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsense()[12]) << 8) | (short) (eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsense()[13]));
                    int Val = getAdditionalSenseCodeDescription(valueOfTwoBytes);
                    if (Val > 0) {
                        information = Scsisensedesc.additionalSenseCodeDescription[Val - 1];
                        System.out.println("Sense Desc Value is ::" + information);
                    } else {
                        information = Scsisensedesc.IDSZ_UNKNOWN_ASC;
                        System.out.println("cdbsense Value is ::" + asenselength);
                    }
                    String temp = getPdInfo(devId, eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getpd());
                    params[1]= temp + "-" +information;
                    char eventcdbSenseLength = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getcdbLength();
                    if(eventcdbSenseLength > 16)
                        eventcdbSenseLength = 16;
                    System.out.println("JLogger.getEventinStringFormat() cdb len" + (int) eventcdbSenseLength);
                    String cdbstring = "";
                    
                    for (int m = eventcdbSenseLength - 1; m >= 0; m--) {
                        String getcdbValue = Byte.toString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getcdb()[m]);
                        String getcdbValueAfterCon = Integer.toHexString(Integer.parseInt(getcdbValue.trim()));                        
                        if (getcdbValueAfterCon.length() == 1) {
                            getcdbValueAfterCon = "0" + getcdbValueAfterCon;
                        }
                        if (getcdbValueAfterCon.length() > 2) {
                            getcdbValueAfterCon = getcdbValueAfterCon.substring(getcdbValueAfterCon.length() - 2);
                        }
                        System.out.println("getcdb value is : " + getcdbValue.trim());
                        System.out.println("getcdb value is : " + getcdbValueAfterCon);
                        cdbstring = " 0x" + getcdbValueAfterCon + cdbstring;
                        params[2] = cdbstring;
                    }

                    char senseLen = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsenseLength();
                    if(senseLen > 64)
                        senseLen = 64;
                    System.out.println("JLogger.getEventinStringFormat() sense Length = " + (int) senseLen);
                    String str = "";                                                                         
                    for(int n=senseLen-1; n>=0; n--)
                    {
                        String getSenseVal = Byte.toString(eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsense()[n]);
                        String getSenseAfterCon = Integer.toHexString(Integer.parseInt(getSenseVal.trim()));
                        if(getSenseAfterCon.length() == 1)
                        {
                            getSenseAfterCon = "0"+getSenseAfterCon;
                        }
                        if(getSenseAfterCon.length() > 2)
                        {
                            getSenseAfterCon = getSenseAfterCon.substring(getSenseAfterCon.length() - 2);
                        }
                        System.out.println("getsense value is : " + getSenseVal.trim());
                        System.out.println("getsense value is : " + getSenseAfterCon);
                        str = " 0x" + getSenseAfterCon + str;
                        params[3] = str;
                    }
                    if (eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsasAddress() != 0) {
                        Long temp1 = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getcdbSense_args_MR_EVT_DETAIL1().getsasAddress();
                        params[4] = ("0x" + Long.toHexString(temp1).toUpperCase());
                    }
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;
                 case '+':{
                    System.out.println("INSIDE case MR_EVT_ARGS.MR_EVT_ARGS_LD_PROP_PS:");
                    params = new Object[4];
                    params[0] = Integer.toString(devId);
                    String id = Integer.toString(eventId);
                    params[1] = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().getld().gettargetId();                    
                    System.out.println("EVENT ID =" + eventId);
                    params[2] = "";
                    params[3] = "";
                    String oldStr=oldLDName();
                    String newStr=newLDName();
                    if (oldStr.compareTo(newStr) != 0)
                    {
                        params[2] += oldStr;
                        params[3] += newStr;
                        message = MessageFormat.format(Resource.getEvtString(id), params);
                    }
                    String d = getcheckDefaultReadCachePolicy();
                    System.out.println(d);
                    int index = d.indexOf("@");
                    if (index != -1) {
                        String readcachepolicyold = d.substring(0, index);
                        String readcachepolicynew = d.substring(index + 1, d.length());
                        System.out.println("readcachepolicy:" + d);
                        params[2] += readcachepolicyold + ";";
                        params[3] += readcachepolicynew + ";";
                        System.out.println("readcachepolicyOLD:" + readcachepolicyold);
                        System.out.println("readcachepolicyNEW:" + readcachepolicynew);
                    }
                    String n = getcheckDefaultWriteCachePolicy();
                    int index1 = n.indexOf("@");
                    if (index1 != -1) {
                        String writecachepolicyold = n.substring(0, index1);
                        String writecachepolicynew = n.substring(index1 + 1, n.length());
                        System.out.println("writecachepolicy:" + n);
                        params[2] += writecachepolicyold + ";";
                        params[3] += writecachepolicynew + ";";
                        System.out.println("writecachepolicyOLD:" + writecachepolicyold);
                        System.out.println("writecachepolicyNEW:" + writecachepolicynew);
                    }
                    String e = getcheckDefaultIoPolicy();
                    int i = e.indexOf("@");
                    if (i != -1) {
                        String ioPolicyOld = e.substring(0, i);
                        String ioPolicyNew = e.substring(i + 1, e.length());
                        System.out.println("ioPolicy:" + e);
                        params[2] += ioPolicyOld + ";";
                        params[3] += ioPolicyNew + ";";
                        System.out.println("ioPolicyOLD : " + ioPolicyOld);
                        System.out.println("ioPolicyNEW : " + ioPolicyNew);
                    }
                    String p = getcheckAccessPolicy();
                    int indexP = p.indexOf("@");

                    if (indexP != -1) {
                        String accessPolicyOld = p.substring(0, indexP);
                        String accessPolicyNew = p.substring(indexP + 1, p.length());
                        params[2] += accessPolicyOld + ";";
                        params[3] += accessPolicyNew + ";";
                        System.out.println("accessPolicy_OLD : " + accessPolicyOld);
                        System.out.println("accessPolicy_NEW : " + accessPolicyNew);

                    }
                    String pdp = getcheckDiskCachePolicy();
                    int indexPdp = pdp.indexOf("@");

                    if (indexPdp != -1) {
                        String diskCachePolicyOld = pdp.substring(0, indexPdp);
                        String diskCachePolicyNew = pdp.substring(indexPdp + 1, pdp.length());
                        System.out.println("ioPolicy:" + pdp);
                        params[2] += diskCachePolicyOld + ";";
                        params[3] += diskCachePolicyNew + ";";
                        System.out.println("discCachePolicyOLD : " + diskCachePolicyOld);
                        System.out.println("discCachePolicyNEW : " + diskCachePolicyNew);
                    }
                    
                    String cr = getcheckCurrentReadCachePolicy();
                    System.out.println(cr);
                    int crindex = cr.indexOf("@");
                    if (crindex != -1) {
                        String currentReadcachepolicyold = cr.substring(0, crindex);
                        String currentReadcachepolicynew = cr.substring(crindex + 1, cr.length());
                        System.out.println("readcachepolicy:" + cr);
                        params[2] += currentReadcachepolicyold + ";";
                        params[3] += currentReadcachepolicynew + ";";
                        System.out.println("currentReadcachepolicyold:" + currentReadcachepolicyold);
                        System.out.println("currentReadcachepolicynew:" + currentReadcachepolicynew);
                    }
                    String cw = getcheckCurrentWriteCachePolicy();
                    int cwindex = cw.indexOf("@");

                    if (cwindex != -1) {                        
                        String currentWritecachepolicyold = cw.substring(0, cwindex);
                        System.out.println("currentWritecachepolicyold:" + currentWritecachepolicyold);
                        String currentWritecachepolicynewStr = cw.substring(cwindex + 1, cw.length());
                        System.out.println("currentWritecachepolicynewStr:" + currentWritecachepolicynewStr);
                        System.out.println("writecachepolicy:" + cw);
                        params[2] += currentWritecachepolicyold + ";";
                        params[3] += currentWritecachepolicynewStr + ";";
                        System.out.println("currentWritecachepolicyold:" + currentWritecachepolicyold);
                        System.out.println("currentWritecachepolicynew:" + currentWritecachepolicynewStr);
                    }                           
                    String checkbgi = getcheckBgi();
                    int checkbgiindex=checkbgi.indexOf("@");
                    if(checkbgiindex != -1)
                    {
                        String checkBgiOld=checkbgi.substring(0, checkbgiindex);
                        String checkBgiNew=checkbgi.substring(checkbgiindex+1,checkbgi.length());                    
                        System.out.println("checkBgi:" + checkbgi);
                        params[2] += checkBgiOld + ";";
                        params[3] += checkBgiNew + ";";
                        System.out.println("checkBgiOLD : " + checkBgiOld);
                        System.out.println("checkBgiNEW : " + checkBgiNew);
                             
                    }
                    String checkautoss=getcheckAutoSnapshot();
                    int checkautossindex=checkautoss.indexOf("@");
                    if(checkautossindex != -1)
                    {                    
                        String autoSS_OLD=checkautoss.substring(0, checkautossindex);
                        String autoSS_NEW=checkautoss.substring(checkautossindex+1,checkautoss.length());
                        System.out.println("autoSS:" + checkautoss);
                        params[2] += autoSS_OLD + ";";
                        params[3] += autoSS_NEW + ";";
                        System.out.println("autoSS_OLD : " + autoSS_OLD);
                        System.out.println("autoSS_NEW : " + autoSS_NEW);
                    }
                    String getoldestPit=getcheckDisableAutoDeleteOldestPIT();
                    int oldestPitIndex=getoldestPit.indexOf("@");
                    if(oldestPitIndex != -1)
                    {
                        String oldestPit_OLD=getoldestPit.substring(0, oldestPitIndex);
                        String oldestPit_NEW=getoldestPit.substring(oldestPitIndex+1,getoldestPit.length());                    
                        System.out.println("oldestPit:" + getoldestPit);
                        params[2] += oldestPit_OLD + ";";
                        params[3] += oldestPit_NEW + ";";
                        System.out.println("oldestPit_OLD : " + oldestPit_OLD);
                        System.out.println("oldestPit_NEW : " + oldestPit_NEW);
                    }
                    if (localSASAdapter.getInformation().getldOperations_MR_CTRL_INFO().getSupportPowerSavings() == 1)
                    {
                    
                        String disable = getDefaultPSPolicy();
                        int index5= disable.indexOf("@");
                        if (index5 != -1) {
                            String psPolicyold = disable.substring(0, index5);
                            String psPolicynew = disable.substring(index5 + 1, disable.length());
                            System.out.println("psPolicy:" + getoldestPit);
                            params[2] += psPolicyold + ";";
                            params[3] += psPolicynew + ";";
                            System.out.println("psPolicyold : " + psPolicyold);
                            System.out.println("psPolicynew : " + psPolicynew);
                        }
                        String disablenew = getCurrentPSPolicy();
                        int index5new = disablenew.indexOf("@");
                        if (index5new != -1) {
                            String psPolicyold = disablenew.substring(0, index5new);
                            String psPolicynew = disablenew.substring(index5new + 1, disablenew.length());
                            System.out.println("psPolicy:" + getoldestPit);
                            params[2] += psPolicyold + ";";
                            params[3] += psPolicynew + ";";
                            System.out.println("psPolicyold : " + psPolicyold);
                            System.out.println("psPolicynew : " + psPolicynew); 
                        }
                    }
                    message = MessageFormat.format(Resource.getEvtString(id), params);
                }
                break;            
                case '3': {
                    System.out.println("INSIDE MR_EVT_ARGS_PD_DEGRADED_MEDIA");
                    params = new Object[4];
                    params[0] = devId;
                    pdDegradedmedia_args_MR_EVT_DETAIL temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getPdDegradedmedia_args_MR_EVT_DETAIL1();
                    params[1] = getPdInfo(devId, temp.getPd());
                    StringBuffer pdinfo = new StringBuffer("");
                    pdinfo.append(new String(temp.getPdInfo().getVendor()).trim() + " ");
                    pdinfo.append(new String(temp.getPdInfo().getModel()).trim() + " ");
                    pdinfo.append(new String(temp.getPdInfo().getSerialNumber()).trim() + " ");
                    pdinfo.append(temp.getPdInfo().getCapacity());
                    if (temp.getPdInfo().getUnitsTB() == 1) {
                        pdinfo.append("TB");
                    } else {
                        pdinfo.append("GB");
                    }
                    params[2] = pdinfo;
                    if (eventId == 543) {
                        params[3] = temp.getNumErrors();
                    } else if (eventId == 544) {
                        short timePeriod = temp.getTimePeriod();
                        StringBuffer time = new StringBuffer("");
                        if (timePeriod < 60) {
                            time.append(timePeriod);
                            time.append("mins");
                            params[3] = time;
                        } else {
                            time.append((short) (timePeriod / 60));
                            time.append("hr");
                            params[3] = time;
                        }
                    }
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }
                break;
                case '4':
                {
                    System.out.println("INSIDE MR_EVT_ARGS_BBU_SCAP_INFO");
                    params = new Object[10];
                    params[0]=devId;
                    bbuScapInfo_args_MR_EVT_DETAIL temp = eventDetail.getevtDetail().getargs_MR_EVT_DETAIL1().getBbuScapInfo_args_MR_EVT_DETAIL1();                    
                    params[1] = temp.getsCapCapacitance();                    
                    params[2] = temp.getsCapEsr();
                    params[3] = temp.getsCapVoltage();
                    params[4] = temp.getsCapTemperature();
                    params[5] = temp.getOver55DegBucketCount();
                    params[6] = temp.getOver60DegBucketCount();
                    params[7] = temp.getOver65DegBucketCount();
                    params[8] = temp.getOver70DegBucketCount();
                    params[9] = temp.getOver75DegBucketCount();
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                }                
                break;             
                default:
                    tempArgType = eventDetail.getevtDetail().getargType();
                    System.out.println("Unhandled argType received...MR_EVT_ARGS Id id ::" + (int) tempArgType);
                }
        } else {
            // the WH detail starts after the event header fields
            int currentOffset = 0;

            currentOffset += 2;
            currentOffset += 2;
            currentOffset += 4;
            currentOffset += 4;

            MR_EVT_WH_DETAIL eventfuturedetail = new MR_EVT_WH_DETAIL(eventDetail.getByteArray(), currentOffset);

            switch (tempArgType) {
                case '\0':
                    params = new Object[1];
                    params[0] = devId;
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\u0003':
                    params = new Object[4];
                    params[0] = devId;
                    String temperature = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTempThreshold_args_MR_EVT_WH_DETAIL1().getSensorNum());
                    params[1] = Integer.toHexString(Integer.parseInt(temperature));
                    String thresholdexcid = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTempThreshold_args_MR_EVT_WH_DETAIL1().getThresholdsExceeded());
                    params[2] = Integer.toHexString(Integer.parseInt(thresholdexcid));
                    String temperature2 = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTempThreshold_args_MR_EVT_WH_DETAIL1().getTemperature());
                    params[3] = Integer.toHexString(Integer.parseInt(temperature2));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\u0005':
                    params = new Object[6];
                    params[0] = devId;
                    String flags = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTemperature_args_MR_EVT_WH_DETAIL1().getFlags());
                    params[1] = Integer.toHexString(Integer.parseInt(flags));
                    String sensor = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTemperature_args_MR_EVT_WH_DETAIL1().getSensorOrSlot());
                    params[2] = Integer.toHexString(Integer.parseInt(sensor));
                    String currtemp = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTemperature_args_MR_EVT_WH_DETAIL1().getCurrTemp());
                    params[3] = Integer.toHexString(Integer.parseInt(currtemp));
                    String thresholdtemp = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTemperature_args_MR_EVT_WH_DETAIL1().getThresholdTemp());
                    params[4] = Integer.toHexString(Integer.parseInt(thresholdtemp));
                    String temperature1 = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getTemperature_args_MR_EVT_WH_DETAIL1().getPd().getdeviceId());
                    params[5] = Integer.toHexString(Integer.parseInt(temperature1));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\b':
                    params = new Object[2];
                    params[0] = devId;
                    String slotidfordrivefault = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getCtrl_Pfk_args_MR_EVT_WH_DETAIL().getSlotId());
                    params[1] = Integer.toHexString(Integer.parseInt(slotidfordrivefault));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\u0007':
                    params = new Object[4];

                    params[0] = devId;
                    String slotidforcombo = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getPdArg_args_MR_EVT_WH_DETAIL1().getPd().getdeviceId());
                    params[1] = Integer.toHexString(Integer.parseInt(slotidforcombo));
                    String EncId = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getPdArg_args_MR_EVT_WH_DETAIL1().getEnclIndex());
                    params[2] = Integer.toHexString(Integer.parseInt(EncId));
                    String slotnumber1 = Byte.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getPdArg_args_MR_EVT_WH_DETAIL1().getSlotNumber());
                    params[3] = Integer.toHexString(Integer.parseInt(slotnumber1));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\u0001':
                    params = new Object[6];
                    params[0] = devId;
                    String slotidfordrivelife = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotDriveLife_args_MR_EVT_WH_DETAIL1().getSlotId());
                    params[1] = Integer.toHexString(Integer.parseInt(slotidfordrivelife));
                    String deviceidfordrivelife = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotDriveLife_args_MR_EVT_WH_DETAIL1().getPd().getdeviceId());
                    params[2] = Integer.toHexString(Integer.parseInt(deviceidfordrivelife));
                    String drivelife = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotDriveLife_args_MR_EVT_WH_DETAIL1().getDriveLife());
                    params[3] = drivelife;
                    String warninglife = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotDriveLife_args_MR_EVT_WH_DETAIL1().getWarningLevel());
                    params[4] = Integer.toHexString(Integer.parseInt(warninglife));
                    String errorlife = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotDriveLife_args_MR_EVT_WH_DETAIL1().getErrorLevel());
                    params[5] = Integer.toHexString(Integer.parseInt(errorlife));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\u0002':
                    params = new Object[4];
                    params[0] = devId;
                    String slotnumberforthrottle = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotThrottle_args_MR_EVT_WH_DETAIL1().getSlotId());
                    params[1] = Integer.toHexString(Integer.parseInt(slotnumberforthrottle));
                    String deviceid = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotThrottle_args_MR_EVT_WH_DETAIL1().getPd().getdeviceId());
                    params[2] = Integer.toHexString(Integer.parseInt(deviceid));
                    String throttle = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getSlotThrottle_args_MR_EVT_WH_DETAIL1().getThrottle());
                    params[3] = Integer.toHexString(Integer.parseInt(throttle));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                case '\u0004':
                    params = new Object[3];
                    params[0] = devId;
                    String percentthrottle = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getThrottle_args_MR_EVT_WH_DETAIL1().getPercentThrottle());
                    params[1] = Integer.toHexString(Integer.parseInt(percentthrottle));
                    String ctrlthrottle = Short.toString(eventfuturedetail.getargs_MR_EVT_WH_DETAIL1().getThrottle_args_MR_EVT_WH_DETAIL1().getPciSlotAvailPower());
                    params[2] = Integer.toHexString(Integer.parseInt(ctrlthrottle));
                    message = MessageFormat.format(Resource.getEvtString(Integer.toString(eventId)), params);
                    break;

                default:
                    System.out.println("Unhandled argType received...MR_EVT_WH_ARGS Id id ::" + (int) tempArgType);
            }

        }
        return message;    
    }

}
