package GUIHelper;
import GUI.PreservedCache.ManagePreservedCacheDialog;
import GUI.VivaldiStartupDialog;
import KernelExceptions.VKOperationFailedException;
import SASKernel.LibraryAPI.StoreLib.MR_CC_SCHEDULE_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_FLASH_COMP_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_PR_PROPERTIES;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.awt.Toolkit;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Observable;
import java.util.TimeZone;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class AdapterHelper extends Observable implements GUIHelperInterface {

	private PhysicalDriveHelper[] pdHelpers = new PhysicalDriveHelper[0];
	private LogicalDriveHelper[] ldHelpers = new LogicalDriveHelper[0];
	private MR_CTRL_INFO adapterInfo; //Adapter INformation
	private ArrayHelper[] arrayHelpers = null;
	private SASAdapter adapter; //Adapter Object to which this Helper class encapulates.


	//physicalSpeeds
	public int[][] phySpeed = new int[8][2];


	/**
	 * issues an operation.
	 * @param details OperationDetails which provides the information required for operation.
	 * The return is set to param of OperationDetails
	 *
	 */
	public void issueOperation(OperationDetails details) {

		if(details.getOpcode() == 3) {

			if (adapter.getAdapterType() == 1) {
			
				String ver = null;

				MR_FLASH_COMP_INFO[] compInfo = adapterInfo.getimageComponent_MR_CTRL_INFO();

				for (int i = 0; i < compInfo.length; i++) {
					// trim() removes every leading and trailing char up to U+0020, which includes
					// NUL padding in the byte array.
					if ((new String(compInfo[i].getname())).trim().equals("APP")) {
						ver = (new String(compInfo[i].getversion())).trim();
						break;
					}
				}

				if(!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_CURRENT_FW_VERSION", "Current firmware version: ")+ ""+ ver + "\n\n" + Resource.getString("MSG_CURRENT_FW_VERSION_REPLACEWITH", "Warning: The current firmware version will be replaced with the selected firmware!\nAre you sure?")))
					return;
			} else if (adapter.getAdapterType() == 2 ||
					adapter.getAdapterType() == 3 || adapter.getAdapterType() == 4) {

				// first character of the parameter selects the component to flash
				char compID = ((String)details.getParam()).charAt(0);
				String name = "";
				String version = "";
				String fwVer = "";
				String fwName = "";
				MR_FLASH_COMP_INFO [] savList =  adapterInfo.getimageComponent_MR_CTRL_INFO();

				for (int i = 0; i < savList.length; i++) {
					if ((new String(savList[i].getname())).trim().equals("APP")) {

						fwName = Resource.getString("CONTOLLER_FIRMWARE", "controller firmware");
						fwVer = Resource.zeroTrim(savList[i].getversion());

					} else if (Resource.zeroTrim(savList[i].getname()).equals("BIOS")) {

						name = Resource.getString("BIOS_TEXT", "BIOS");
						version = Resource.zeroTrim(savList[i].getversion());


					}


				}

				// A component id other than 0 to 3 is flashed without any confirmation.
				if(compID == '0'){
					if(!CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH", "Warning : This will flash the ")+ fwName + Resource.getString("CURRENT_VERSION", ". Current version is ") + fwVer + "\n "+ Resource.getString("MSG_CONFIRM", "Are you sure ?")))
						return;
				} else if (compID == '1') {

					if(!CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH", "Warning : This will flash the ")+ name + Resource.getString("CURRENT_VERSION", ". Current version is ") + version+ "\n "+ Resource.getString("MSG_CONFIRM", "Are you sure ?")))
						return;                       

				} else if (compID == '2') {
							
					if(!CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH_FCODE", "Warning : This will flash the  FCODE")+ "\n "+ Resource.getString("MSG_CONFIRM", "Are you sure ?")))
						return;
				} else if (compID == '3') {
							
					if(!CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH_EFI_BSD", "Warning : This will flash the  EFI-BSD")+ "\n "+ Resource.getString("MSG_CONFIRM", "Are you sure ?")))
						return;
				}
			}
		}

		try{
			VivaldiStartupDialog.mainScreen.busy();
			// This frame is only used as the owner of message boxes and is never shown.
			final JFrame frame = new JFrame();
			frame.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png"))));

			// The return still runs the finally block, so the main screen is set ready again.
			if(details.getOpcode() == 41) {
				new ManagePreservedCacheDialog(this);
				return;
			}else if(details.getOpcode() == 117506048){
				// Only links whose column 0 and column 1 values differ are written, and each gets
				// its column 1 value.
				for(int i =0; i < phySpeed.length; i++ ){
					if(phySpeed[i][0]!= phySpeed[i][1]) {
						adapter.setLinkSpeed(i,phySpeed[i][1]);
					}
				}
				String reBootMsg = Resource.getString("DESC_REBOOT_AFTER_LINK_SPEED", "Please restart the system for the changes to take effect."+
						"Make sure "+
						"\nto stop all the I/Os and other operations before you restart your"+
						"\nsystem."); 
				new CustomMsgBox(frame, reBootMsg, Resource.getString("RESTART_TITLE", "System Restart Required"), 2);
			}else if (details.getOpcode() == 17) {
					String failedMessage = null;
                   //Initialize used to decide to perform the background operation
                   boolean opOK=true;
                   boolean ldReconPR = false;
                   // This recursive call with opcode 15 fills prdet's param with the patrol read
                   // properties. A null param skips the opMode check.
                   OperationDetails prdet = new OperationDetails(
										15, null);
                   	this.issueOperation(prdet);
					MR_PR_PROPERTIES prprop = (prdet.getParam()!=null)?(MR_PR_PROPERTIES) prdet.getParam():null;
					if(prprop!=null){
						if( ((short) prprop.getopMode()) == 2){
							JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, Resource.getString("PR_DISABLED", "Patrol read is disabled."), Resource.getString("PR_DIS_TITLE", "Patrol Read Disabled"), JOptionPane.ERROR_MESSAGE);
							return;
						}
					}
					if (pdHelpers.length <= 0) {
						JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, Resource.getString("PR_NOT_START_PD","Patrol read cannot be started because there are no PD available."), Resource.getString("PR_NO_PD_TITLE", "Patrol Read - No PD"), JOptionPane.ERROR_MESSAGE);
						return;
					}
					// Patrol read needs either at least one logical drive or global spares.
					if (ldHelpers.length <= 0 && this.getGlobalSpares() == null) {
						JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, Resource.getString("PR_NOT_START_PD_CFG","Patrol read cannot be started because there is no configuration available."), Resource.getString("PR_NO_CONFIG_TITLE", "Patrol Read - No Configuration"), JOptionPane.ERROR_MESSAGE);
						return;
					}

                   int numOfArrays = this.arrayHelpers.length;
                   int arraysWithoutSpare = 0,arraysWithRebuildOnSRLD = 0,srdepth=0;

                   // For each array, the first logical drive running check consistency or
                   // initialization marks the array busy. A reconstruction ends the whole array
                   // loop.
                   for(short i0=0;i0<numOfArrays;i0++){
                      //Check for check consistency
                      boolean isOpPR = false;
                      LogicalDriveHelper[] ldhel = this.arrayHelpers[i0].getLogicalDriveHelpers();
                              for(short j=0; j<ldhel.length; j++) {
                                 if(((SASLogicalDrive)ldhel[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getcc() ){
                                 	failedMessage = Resource.getString("MSG_CC_INPROGRESS", "Operation can not be started while check consistency is in progress !") ;
                                    isOpPR = true;
                                    break;
                                 }else if(((SASLogicalDrive)ldhel[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon() ){
                                 	failedMessage = Resource.getString("MSG_RECON_INPROGRESS", "Operation can not be started while reconstruction is in progress !") ;
                                    ldReconPR = true;
                                    break;
                                 }else if( ((SASLogicalDrive)ldhel[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getbgi() ||
                                	((SASLogicalDrive)ldhel[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getfgi()){
                                	failedMessage = Resource.getString("MSG_BGI_INPROGRESS", "Operation cannot be started while initialization is in progress !") ;
                                    isOpPR = true;
                                    break;
                                 }
                              }
                   //Was checking for check consistency above. Now check for rebuild
                      if(!isOpPR && !ldReconPR){
                      PhysicalDriveHelper[] physhel = this.arrayHelpers[i0].getPhysicalDrives();
                              for(short j2=0; j2<physhel.length; j2++) {
                                 if(((SASPhysicalDrive)physhel[j2].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getrbld() != 0 ){
                                 	failedMessage= Resource.getString("MSG_REBUILD_INPROGRESS", "Operation can not be started while Rebuild is in progress !") ;
                                    isOpPR = true;
                                    break;
                                 }
                              }
                      }
                        if(ldReconPR){
                        	opOK = false;
								// This break leaves the outer array loop, so later arrays are not
								// examined once a reconstruction is found.
								break;
                        }
					// A busy array counts against starting only when it has no dedicated spares.
					if (isOpPR && this.arrayHelpers[i0].getDedicatedSpares() == null) {
						arraysWithoutSpare++;
                      }
                      // On this controller type with RAID 10 support, arrays whose drive has PRL 1
                      // and SRL 0, span depth above 1, and a rebuilding member are counted.
                      // srdepth keeps the last such span depth.
                      if(this.isSWRController() && this.getAdapterInfo().getraidLevels_MR_CTRL_INFO().getraidLevel_10()!= 0){
                      for(short m0=0; m0<ldhel.length; m0++) {

                         if (ldhel[m0].getInformation().getldConfig().getparams().getPRL()==1 && ldhel[m0].getInformation().getldConfig().getparams().getSRL()==0 && this.arrayHelpers[i0].getSpanDepth() > 1){
                            PhysicalDriveHelper[] physhel1 = this.arrayHelpers[i0].getPhysicalDrives();
                            for(int i=0;i<physhel1.length;i++) {
                               if(((SASPhysicalDrive)physhel1[i].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getrbld() != 0 ) {
                                  srdepth=this.arrayHelpers[i0].getSpanDepth();
                                  arraysWithRebuildOnSRLD++;
                                  break;
                               }//If
                               }//For

                              }//If for span
                              }//For checking for span
                           } //If main controller
                   }//Outer loop over the arrays

				if (arraysWithRebuildOnSRLD > 0) {
					// With fewer rebuilding arrays than the span depth, srdepth - 1 more arrays
					// are counted. For example, srdepth 3 with one rebuilding array adds 2.
					if (arraysWithRebuildOnSRLD < srdepth) {
						for (int i=0;i<srdepth-1; i++) {
							arraysWithoutSpare++;
						}
					}
				}
                   // With no arrays, 0 equals 0, so opOK becomes false and only global spares let
                   // patrol read start.
                   if (arraysWithoutSpare==numOfArrays)
                      opOK = false;

					if (!ldReconPR) {
						// Global spares allow the start even when every array is busy.
						if (opOK == true || this.getGlobalSpares() != null) {
							//Do nothing
						} else {
							JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, failedMessage, Resource.getString("PR_BACKGROUND_PROCESS_TITLE", "Patrol read - Background process running"), JOptionPane.ERROR_MESSAGE);
							return;
						}
					}else {
						JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, failedMessage, Resource.getString("PR_BACKGROUND_PROCESS_TITLE", "Patrol read - Background process running"), JOptionPane.ERROR_MESSAGE);
						return;
					}
			}else if(details.getOpcode() == 18) {
                  OperationDetails prdet = new OperationDetails(
										15, null);
                   	this.issueOperation(prdet);
					MR_PR_PROPERTIES prprop = (prdet.getParam()!=null)?(MR_PR_PROPERTIES) prdet.getParam():null;
					if(prprop!=null){
						if( ((short) prprop.getopMode()) == 2){
						}
					}
			}

		// Link speed changes are applied above through setLinkSpeed, so this opcode is never
		// passed to fireOperation.
		if(details.getOpcode() == 117506048){
		}else {
		adapter.fireOperation(details);
		}

			// The reboot notice appears only after fireOperation returns without throwing.
			if(details.getOpcode() == 3 && adapter.getAdapterType() != 2 &&
					adapter.getAdapterType() != 3 && adapter.getAdapterType() != 4) {

				String msg = Resource.getString("MSG_FW_REBOOT","<html>New Firmware Version: {0} <br> is flashed successfully. System reboot is required <br> for  the new Firmware to take effect.</html>");
				new CustomMsgBox(VivaldiStartupDialog.mainScreen, msg, 2);
			}else if (details.getOpcode() == 18088704){
				
				MR_CC_SCHEDULE_PROPERTIES mrCCSchProp = (MR_CC_SCHEDULE_PROPERTIES)details.getParam();					

					if( mrCCSchProp.getopMode() != 0){	
								
						// Schedule time is counted in seconds from local midnight on 1 January
						// 2000. For example, nextExec 86400 gives midnight on 2 January 2000.
						Calendar ccCalendar = new GregorianCalendar(2000,0,1,0,0,0);
						long ccTime = ccCalendar.getTimeInMillis();
						// The cast to long comes before multiplying by 1000, so a large seconds
						// count cannot overflow int arithmetic.
						long newExecTime=  ((long)mrCCSchProp.getnextExec())*1000;
						TimeZone t = TimeZone.getDefault();
						ccCalendar.setTimeInMillis(ccTime + newExecTime);
						// If the computed instant falls in daylight time, the DST offset (for
						// example 3600000 ms) is subtracted before the time is shown.
						if(t.inDaylightTime(ccCalendar.getTime())== true) {
							ccCalendar.setTimeInMillis(ccTime + newExecTime - t.getDSTSavings() );
						} else {
							ccCalendar.setTimeInMillis(ccTime + newExecTime);
						}
							String ccMessage = Resource.getString("CC_SCHEDULE_SET_CONFIRM_MSG","Consistency check is scheduled at");
                        	ccMessage = ccMessage+ " "+ccCalendar.getTime()+".";

						new CustomMsgBox(frame,ccMessage, Resource.getString("CC_SCH_TITLE", "Consistency Check"), 1);
					}
					
			} 
			
		}catch(VKOperationFailedException vkoof) {
			// Kernel failures are shown to the user. Any other exception is only printed.
			CustomMsgBox.errorMsg(vkoof);
		}catch(Exception e) {
            e.printStackTrace();
		} finally {
			// Runs on every path, including early returns, so busy() is always paired with
			// ready().
			VivaldiStartupDialog.mainScreen.ready();
		}
	}

	/**
	 * Gets the progress info for the Operation issued.
	 */
	public ProgressInfo getProgressInfo() {
		return null;
	}

}
