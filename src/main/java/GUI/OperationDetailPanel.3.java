package GUI;

import GUI.security.ChangeEncyptionSettingsPanel;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_BBU_FW_STATUS;
import SASKernel.LibraryAPI.StoreLib.MR_CC_SCHEDULE_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PARAMETERS;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_PD_REF;
import SASKernel.LibraryAPI.StoreLib.MR_PR_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_RECON;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.spareType_MR_SPARE;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASPhysicalDrive;
import Utils.CustomMsgBox;
import Utils.MultiSelectList;
import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import Wizard.ConfigWizard.GUIData;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class OperationDetailPanel extends JPanel
{

    // Store operation details
    private OperationDetails opDetails;
 
    // GUI helper for which operation is to be done
    private GUIHelperInterface guiHelper;

    private JTextField        fwFileName;

    private JCheckBox         quickInit;

    // Array selection
    private JComboBox        arrayCmb ;

    // Physical drive selection
    private JComboBox        phDriveCmb ;

    // Properties of adapter
    private JSpinner maxPD;
    
    private JSpinner         rebuildRate;

    private JSpinner            prRate ;

    private JSpinner             bgiRate;

    private JSpinner            ccRate ;

    private JSpinner              reconRate;

    private JSpinner           freqHour ;

    private JSpinner          freqMin ;

    private JSpinner            freqSec;

    private JCheckBox            freqContinuous ;

    // Operation modes for Patrol Read
    private JComboBox        opMode ;
    
    // Virtual drives excluded from patrol read
    private MultiSelectList  listPanel ;
    
    private JList m_driveGroupsList = null;

    // Logical drive properties
    //name 
    private JTextField        ldName ;

    
    private JComboBox        readPolicy ;

    private JComboBox        writePolicy ;

    private JComboBox        accessPolicy ;

    private JComboBox        diskCachePolicy ;

    private JComboBox        bgInit ;
   // For  Expose Operating System
    private static JCheckBox            m_exposetoOS ;

    private JRadioButton         ccFixError ;

    private JComboBox         ccOption ;

    private JCheckBox             ccContinuous ;

    // for cc schedule
    private JComboBox ccMonth;

    private JComboBox ccDay;
    
    private JComboBox ccTime;
    private JComboBox ccYear;
    private JList physicalDrivesList = null;
    
    private Vector vecPhysicalDrives = null;
    
    private MR_CTRL_PROP propold;
    private JRadioButton objControllerFirmware;
    private JRadioButton objBIOS;
    private JRadioButton objEFIBSD;
    private JRadioButton objFCODE;
    // Components to let user specify cache property for virtual drive
    private JComboBox         cachePolicy ;
    
    // Change encyption settings panel
    private ChangeEncyptionSettingsPanel m_changeEncypSettingsPanel = null;
    
    // Manage power setting panel
    private ManagePowerSettingsPanel m_managePowerSettingsPanel = null;
    
   
    /**
     * Checks the values entered for the current operation and stores them as the
     * operation's parameter. Returns false when the input is invalid or the user cancels.
     */
    public boolean isReady()
    {
    	if ((guiHelper.getType() == 1) && (opDetails.getOpcode() == 3))
    	{
    		File f = new File(fwFileName.getText());
    		boolean bShowErr = true;
    		if ( f.exists() )
    		{
    			String message = Resource.getString("CONTOLLER_FIRMWARE","controller firmware");
    			String type = "0";
    			if (f.isFile())
    			{    		    
    		        
    			    SASAdapter pd = (SASAdapter)guiHelper.getDeviceObject();
    			    if(pd.getAdapterType() == 1)
                    {
                      if ((f.getPath().toUpperCase()).endsWith(".ROM"))
        		      {
        			        bShowErr = false;
        		      }
                    } else if (pd.getAdapterType() == 2
                            || pd.getAdapterType() == 3
                            || pd.getAdapterType() == 4)
                    {
                        if (pd.isWarhawk())
                        {
                            bShowErr = false;
                        }
                        else if(objControllerFirmware.isSelected())
                        {
                        	bShowErr = false;
                        }
                        else if(objBIOS.isSelected())
                        {
                        	message = Resource.getString("BIOS_TEXT","BIOS");
                        	type = "1";
                        	if ( (f.getPath().toUpperCase()).endsWith(".ROM"))
                            {
                                bShowErr = false;
                            }
                        }
                        else if(objEFIBSD.isSelected())
                        {
                        	message = Resource.getString("EFI_BSD_TEXT","EFI-BSD");
                        	type = "3";
                        	if ( (f.getPath().toUpperCase()).endsWith(".ROM"))
                            {
                                bShowErr = false;
                            }
                        }
                        else if(objFCODE.isSelected())
                        {
                        	message = Resource.getString("FCODE_TEXT","FCODE");
                        	type = "2";
                        	if ( (f.getPath().toUpperCase()).endsWith(".ROM"))
                            {
                                bShowErr = false;
                            }
                        }
                    }
                }
                
                if (bShowErr)
                {
                	new CustomMsgBox(this,Resource.getString("NO_FIRMWARE_FILE1","The specified file is not a valid ")+message+Resource.getString("NO_FIRMWARE_FILE2","file. Please check the file path and try again."));
                    return false;
                }
                else if ((f.length() / 1024) >= 16384)
    			{
                	new CustomMsgBox(Resource.getString("16MB_FLASH_IMAGE_CAPACITY_EXCEEDED","<html>This file exceeds the 16 MB size limit. "+
                             	"<br><br>Please select a firmware image with size less than 16 MB.<br><br></html>"));
                    return false;
    			}
                else
    			{
                    String fileToupload=type+fwFileName.getText();
    			    opDetails.setParameter(fileToupload);
                    return true;
    			}
    		}
    		else
    		{
    			new CustomMsgBox(this,Resource.getString("FIRMWARE_FILE_NOT_FOUND","The specified file could not be found. \n Please check the file path and try again."));
    			return false;
    		}
 		
    	}
       else if ((guiHelper.getType() == 1) && (opDetails.getOpcode() == 2))
        {
           
    	    try{
    		
    		MR_CTRL_PROP ctrlprop = new MR_CTRL_PROP(propold.getByteArray(), 0);
    		   
    		if(rebuildRate != null)
    		    ctrlprop.setrebuildRate((char) ((Integer)rebuildRate.getValue()).intValue());

            if(bgiRate != null)
                ctrlprop.setbgiRate((char) ((Integer)bgiRate.getValue()).intValue());
            if(ccRate != null)
	            ctrlprop.setccRate((char) ((Integer)ccRate.getValue()).intValue());
            if(prRate != null)
	            ctrlprop.setpatrolReadRate((char) ((Integer)prRate.getValue()).intValue());
            if(reconRate != null)
	            ctrlprop.setreconRate((char) ((Integer)reconRate.getValue()).intValue());
            
	         opDetails.setParameter(ctrlprop);
             opDetails.setBatchOperation(true);
	    }
            catch(Exception E){
            	new CustomMsgBox(Resource.getString("MSG_INVALID_INPUT","Invalid input specified !"));
               return false;
            }
        }
    	else if((guiHelper.getType() == 1) && (opDetails.getOpcode() == 117506048))
    	{
    		 AdapterHelper ah=(AdapterHelper)guiHelper;
    		
    		 for(int i=0;i<8;i++)
    		 {
    			 ah.phySpeed[i][1]=getSelectedSpeedFromJtable(i);
    		 }
    		 return true;
    	}
       else if ((guiHelper.getType() == 1) && (opDetails.getOpcode() == 16))
       {
           try{
        	   if(guiHelper.isOperationAllowed(15))
        	   {
        		 //need to get the current respective values for exclude LD 
        		   opDetails.setOpcode(15);
        		   
        		   guiHelper.issueOperation(opDetails);
               
        		   MR_PR_PROPERTIES prProp = (MR_PR_PROPERTIES)opDetails.getParam();
        
        		   opDetails.setOpcode(16);
                   prProp.setopMode((char) opMode.getSelectedIndex());
                   prProp.setmaxPD((char) ((Integer)maxPD.getValue()).byteValue());
	            
	               if (listPanel != null)
	               {
	                   Object selObj[] = listPanel.getSelectedObjects();
	               
	                   prProp.setexcludeLdCount((char) selObj.length);
	               
	                   short ids[] = new short[selObj.length];
	               
	                   for (int i=0; i<ids.length; i++)
	                   {
	                       ids[i] = ((LogicalDriveHelper)selObj[i]).getDeviceObject().getID();
	                   }
	                
	                   prProp.setexcludedLD(ids);
	               }
                   
                   if (freqContinuous.isSelected())
                       prProp.setexecFreq(-1);
                   else
                   {
                       if(((Integer)freqHour.getValue()).intValue()== 0 && (((Integer)freqMin.getValue()).intValue())== 0 && (((Integer)freqSec.getValue()).intValue())==0 ){
                    	   new CustomMsgBox(VivaldiStartupDialog.mainScreen,Resource.getString("MSG_EXECUTION_FRE_NOZERO_VAL","Execution frequency can't be zero second!"));
                           return false;
                       }
                       prProp.setexecFreq((((Integer)freqHour.getValue()).intValue() * 3600) +
                                          (((Integer)freqMin.getValue()).intValue() * 60) +
                                          ((Integer)freqSec.getValue()).intValue());
                   }
	            
	               opDetails.setParameter(prProp);              
	            }
                return true;
            }
            catch(Exception E) {
         	
               return false;
            }
       }
       else if ((guiHelper.getType() == 1) && (opDetails.getOpcode() == 18088704))
       {
    	   Date dt;
    	   int TypeCheck=0;
    	   try{ 
    	        MR_CC_SCHEDULE_PROPERTIES prop = ((SASAdapter)guiHelper.getDeviceObject()).getCCSchProperties();
    	        opDetails.setOpcode(18088704); //Changing operation code
	            if(ccContinuous.isSelected())
		    		      prop.setexecFreq(-1);			    				    		 				  				    		  				 
					    else
					    {			
						   
					    	switch(ccOption.getSelectedIndex()){
						   case 0 : 
							prop.setexecFreq(3600); //for Hourly
							break;
						   case 1:
							prop.setexecFreq(86400);  //for Daily
							break;
						   case 2:
							prop.setexecFreq(604800);  //for weekly 
							break;							
						   case 3:	
							prop.setexecFreq(2592000);	// for monthly
							break;
						   case 4:   
							{	
							   prop.setopMode((byte) 0);	//for Manual
							   TypeCheck =1; 
							   ScheduleCCAdvanced.setMode(prop.getopMode());
							}
							break;
					    	}					    	
					   }
					
					int mon, day, yr, hr, min = 0, sec = 0;
					int ampm;			  					
					
					mon = this.ccMonth.getSelectedIndex();
					day = this.ccDay.getSelectedIndex() + 1;					
					String yer = this.ccYear.getSelectedItem().toString();					
					String tim = this.ccTime.getSelectedItem().toString();					
					yr = new Integer(yer).intValue(); //get select year									
					hr = new Integer(tim.substring(0, 2)).intValue(); // get select hour in AM/PM
					ampm = (this.ccTime.getSelectedIndex() > 11) ? 1 : 0;  //get selected index of 24 hour
					if (ampm == 1 && hr != 12)  //   --- because hour for time before midday is the same in the 12-hour time format (7:00AM equals 7:00) but evening and night are an exception
						hr += 12;	  				
					if (ampm == 0 && hr == 12)
						hr -= 12;
					Calendar c = new GregorianCalendar();
					
					if(TypeCheck == 0) //consider schedule date for others except manual
					{
					  if(c.get(Calendar.YEAR) == yr)   // for getting current date validation
					  {
						if(mon < c.get(Calendar.MONTH))	
						{
							new CustomMsgBox (this,Resource.getString("MSG_CCSCHEDULE_DATE","The specified date occurs in the past"),1);
							return false;
						}
						else if(mon == c.get(Calendar.MONTH))
						{
							if(day < c.get(Calendar.DATE))
							{
							    new CustomMsgBox(this,Resource.getString("MSG_CCSCHEDULE_DATE","The specified date occurs in the past"),1);
								return false;
							}
							else if(day == c.get(Calendar.DATE))
							{
								if(hr <= c.get(Calendar.HOUR_OF_DAY))
								{
								   new CustomMsgBox (this,Resource.getString("MSG_CCSCHEDULE_DATE","The specified date occurs in the past"),1);
								   return false;
								}							
							}
						}							
					  }			  					
					
					c.set(Calendar.YEAR, yr);
					c.set(Calendar.MONTH,mon);
					c.set(Calendar.DATE, day);
					c.set(Calendar.HOUR_OF_DAY, hr);				
					c.set(Calendar.MINUTE, min);
					c.set(Calendar.SECOND, sec);
					
					GregorianCalendar gc2000 = new GregorianCalendar(2000,Calendar.JANUARY, 1, 0 ,0,0);					
					
					TimeZone timezone = TimeZone.getDefault();				
					dt = c.getTime();
					
					//To get DayLight Saving time
					long sysTimeSecs2000 = (gc2000.getTimeInMillis()/1000);
					long selectDateTimeSecs = (c.getTimeInMillis()/1000);
					
					 if(timezone.inDaylightTime(dt))
					 {
						 prop.setnextExec((int)(selectDateTimeSecs - sysTimeSecs2000 + timezone.getDSTSavings()/1000));
					 }
					 else
					 {
						 prop.setnextExec((int)(selectDateTimeSecs - sysTimeSecs2000));
					 }
					prop.setexcludeLdCount(ScheduleCCAdvanced.getexcludedLDCount());
				    prop.setexcludedLD(ScheduleCCAdvanced.getexcluded());
					 
				    if(ScheduleCCAdvanced.getOpMode() == 0)  //because this opMode set in enable/disable the cc schedule 
				    	{
				    	  ScheduleCCAdvanced.setMode((byte) 2); // replace the disabled mode by the default one
				    	}
	                prop.setopMode(ScheduleCCAdvanced.getOpMode());
		 		} 
	                
	                opDetails.setParameter(prop);  
	                
               return true;
          }
    	  catch(Exception E){	  
              return false;
           }
       }
        else if(((guiHelper.getType() == 3) && (opDetails.getOpcode() == 2)))
        {
            SASLogicalDrive ld = (SASLogicalDrive)guiHelper.getDeviceObject();

            MR_LD_PARAMETERS ldPrams = ld.getInformation().getldConfig().getparams();
            MR_LD_PROPERTIES ldProp = ld.getInformation().getldConfig().getproperties();
            
            if(((AdapterHelper)guiHelper.getParent()).isCSA() && ldPrams.isSSCD())
            {
            	if(ldName.getText().length() > 15){
            		new CustomMsgBox(this,Resource.getString("CSA_MSG_BIG_LD_NAME"));
                    return false;           		
            	} 
            	else{
    			    ldProp.setname(ldName.getText().getBytes());
    		   }
 		     
    		    int writePolicy = ((GUIData)this.writePolicy.getSelectedItem()).flag;
    		    
    		    if(((SASLogicalDrive)guiHelper.getDeviceObject()).getDefaultWritePolicy() != writePolicy)
                {
                    String title = null;
                    String desc  = null;
                    
                    if(ldPrams.getPRL() == 0 && writePolicy == 1)
                    {
                    	title = Resource.getString("TITLE_CACHECADE_WRITE_BACK_SELECTED","Write Back Selected");
                    	desc  = Resource.getString("CSA_CACHECADE_WRITE_BACK_SELECTED_WARNING", 
                                                "<html>Selecting Write Back policy for RAID 0 Nytro™ Cache drive may result <br> in data loss, if any of the participating flash module drives fail."
                                                +"<br><br> Are you sure you want to proceed?<br><br></html>");
                    	
                    	if(!opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD","Rename Virtual Drive")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                    	{
                    		int confirm = JOptionPane.showConfirmDialog(null, desc, title, JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
                    		if(confirm == JOptionPane.NO_OPTION)
                    			return false;
                    	}
                    }
                }
    		    
    		    ldProp.setdefaultCachePolicy((char)((byte)(writePolicy|ld.getReadPolicy()|ld.getIOCachePolicy())));
                opDetails.setParameter(ldProp);
            }
            else
            {
   		     if(ldPrams.isSSCD())
   		     {
        		 if(ldName.getText().length() > 15)
        		 {
        		     new CustomMsgBox(this,Resource.getString("MSG_BIG_LDNAME","Virtual Disk Name is too big !"));
        		     return false;
        		 } 
        		 else
        		 {
        			 ldProp.setname(ldName.getText().getBytes());
        		 }
     		    
             
        		int writePolicy = ((GUIData)this.writePolicy.getSelectedItem()).flag;
  		        
        	    if(((SASLogicalDrive)guiHelper.getDeviceObject()).getDefaultWritePolicy() != writePolicy)
                {
                    String title = null;
                    String desc  = null;
                    
                    if(writePolicy == 17)
                    {
                    	title = Resource.getString("TITLE_ALWAYS_WRITE_BACK_SELECTED","Always Write Back Selected");
                	    desc  = Resource.getString("CACHECADE_ALWAYS_WRITE_BACK_SELECTED_WARNING", 
                                                "<html>Always Write Back means that the cache can be used for both read and write I/O,<br>even if the CacheCade™ Virtual Drive"
                                                +" enters into a degraded state (risking data loss).<br><br>Are you sure you want to select Always Write Back mode?<br><br></html>");
                	    
                	    if(!opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD","Rename Virtual Drive")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                	    {
                	    	int confirm = JOptionPane.showConfirmDialog(null, desc, title, JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
                    		if(confirm == JOptionPane.NO_OPTION)
                    			return false;
                	    }
                    }
                    else if(ldPrams.getPRL() == 0 && writePolicy == 1)
                    {
                    	title = Resource.getString("TITLE_CACHECADE_WRITE_BACK_SELECTED","Write Back Selected");
                    	desc  = Resource.getString("CACHECADE_WRITE_BACK_SELECTED_WARNING", 
                                                "<html>Selecting Write Back policy for RAID 0 CacheCade™ SSD-Caching Virtual Drive,<br>may result in data loss, if any of the participating SSD drives fail." +
                                                "<br><br>Are you sure you want to proceed?<br><br></html>");
                    	
                    	if(!opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD","Rename Virtual Drive")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                    	{
                    		int confirm = JOptionPane.showConfirmDialog(null, desc, title, JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
                    		if(confirm == JOptionPane.NO_OPTION)
                    			return false;
                    	}
                    }
                }
        	    
        	    ldProp.setdefaultCachePolicy((char)((byte)(writePolicy | ld.getReadPolicy() | ld.getIOCachePolicy())));
                opDetails.setParameter(ldProp);
   		     }
   		     else
   		     {
                SASAdapter sa = (SASAdapter)ld.parent();
                 MR_LD_PROPERTIES ldProperties = new MR_LD_PROPERTIES(ldProp.getByteArray(),0);
                 if (sa.getAdapterType() == 2
                         || sa.getAdapterType() == 3
                         || sa.getAdapterType() == 4)
                 {
                     int diskCachePolicy = ((GUIData)this.diskCachePolicy.getSelectedItem()).flag;
                     if (diskCachePolicy == 1)
                     {
                         if (!CustomMsgBox.confirm(Resource.getString("MSG_WRITE_CACHE_ENABLE_WARNING","<html>You have elected to enable caching for the virtual disk. Data may"
                                 + "<br>be lost or corrupted in the event of a sudden power lost when"
                                 + "<br>caching is enabled on a volume with mirroring properties."
                                 + "<br>Are you sure you want to enable caching?</html>")))
                         {
                             return false;
                         }
                     }
                     ldProperties.setdiskCachePolicy((char)diskCachePolicy);
                     opDetails.setParameter(ldProperties);
                     return true;
                 }
    		     if(ldName.getText().length() > 15)
    		     {
    		         new CustomMsgBox(this,Resource.getString("MSG_BIG_LDNAME","Virtual Disk Name is too big !"));
    		         return false;
    		     }
    		     else
    		     {
    			     ldProperties.setname(ldName.getText().getBytes());
    		     }		            
        	     int Readpolicy = ((GUIData)readPolicy.getSelectedItem()).flag;
        	     int writePolicy = ((GUIData)this.writePolicy.getSelectedItem()).flag;
                 
        	     if(((SASLogicalDrive)guiHelper.getDeviceObject()).getDefaultWritePolicy() != writePolicy)
                 {
                      String title = null;
                      String desc  = null;
                      
                      if(writePolicy == 0)
                      {
                    	  title =   Resource.getString("TITLE_WRITE_THROUGH_SELECTED","Write Through Selected");
                    	  desc  =   Resource.getString("WRITE_THROUGH_SELECTED_DESC","<html>Write Through mode eliminates risk of losing cached data in case of power"+
                                                                                     "<br>failure. But it may result in slower performance."+
                                                                                     "<br><br>Are you sure you want to select Write Through mode? <br><br>"+
                                                                                     "</html>"); 
                      }
                      else if(writePolicy == 17)
                      {
                    	  title =   Resource.getString("TITLE_ALWAYS_WRITE_BACK_SELECTED","Always Write Back Selected");
                    	  desc  =   Resource.getString("ALWAYS_WRITE_BACK_SELECTED_DESC","<html>Always Write Back mode provides optimal performance, but data loss will "+
                                                                                           "<br>occur if there is a power failure and no cache battery installed or the battery "+
                                                                                           "<br>is failed or discharged."+
                                                                                           "<br><br>Are you sure you want to select Always Write Back mode? <br><br>"+
                                                                                           "</html>");
                      }
                      else if(writePolicy == 1)
                      {
                    	  title =   Resource.getString("TITLE_WRITE_BACK_SELECTED","Write Back Selected");
                    	  desc  =   Resource.getString("WRITE_BACK_SELECTED_DESC", "<html>Write Back policy enables Write Back caching when BBU is " +
                                  "<br>installed and charged. It provides optimal balance between data safety and "
                                  + "<br>performance. "
                                  + "<br><br>However, slower performance should be expected when BBU is not "
                                  + "<br>installed, not fully charged, or running through re-learn cycle."
                                  + "<br><br>Are you sure you want to select Write Back mode?<br><br></html>");

                          if (sa.getInformation().gethwPresent_MR_CTRL_INFO().getbbu() != 0)
                          {
                              MR_BBU_FW_STATUS battStatus = null;
                              char batteryType = '\u0005';
                              try
                              {
                                  batteryType = sa.getBBUObject().getInformation().getStatus().getbatteryType();
                                  battStatus = sa.getBBUObject().getStatus().getMrbbufwStatus();
                              }
                              catch(Exception ex)
                              {
                                  ex.printStackTrace();
                              }
                              if(battStatus != null)
                              {
                                  if (battStatus.getreplacePack() || battStatus.getremainingCapacityLow())
                                  {
                                	  desc = Resource.getString("WRITE_BACK_SELECTED_NO_OR_BAD_BATTERY_DESC",
                                              "<html>You have selected Write Back." 
                                                      + "<br><br>Write policy will switch to Write Through due to one of the following reasons: "
                                                      + "<br>1. Battery is not installed" 
                                                      + "<br><br>2. Battery charge is low."
                                                      + "<br><br>3. Battery has failed."
                                                      + "<br><br>4. Battery is undergoing re-learn cycle."
                                                      + "<br><br>Write Through eliminates risk of losing cached data in case of power"
                                                      + "<br>failure. But it may result in slower performance."
                                                      + "<br><br>Write Back policy enables Write Back caching when BBU is "
                                                      + "<br>installed and charged. It provides optimal balance between data safety and "
                                                      + "<br>performance."
                                                      + "<br><br>Are you sure you want to select Write Back mode?<br><br></html>");
                                  } else if (batteryType == '\u0001'
                                          && (battStatus.getlearnCycleRequested() || battStatus.getlearnCycleActive() || battStatus.getdischargeActive()))
                                  {
                                      desc = Resource.getString(
                                              "WRITE_BACK_SELECTED_NO_OR_BAD_BATTERY_DESC",
                                              "<html>You have selected Write Back."
                                                      + "<br><br>Write policy will switch to Write Through due to one of the following reasons: "
                                                      + "<br>1. Battery is not installed" + "<br><br>2. Battery charge is low."
                                                      + "<br><br>3. Battery has failed."
                                                      + "<br><br>4. Battery is undergoing re-learn cycle."
                                                      + "<br><br>Write Through eliminates risk of losing cached data in case of power"
                                                      + "<br>failure. But it may result in slower performance."
                                                      + "<br><br>Write Back policy enables Write Back caching when BBU is "
                                                      + "<br>installed and charged. It provides optimal balance between data safety and "
                                                      + "<br>performance."
                                                      + "<br><br>Are you sure you want to select Write Back mode?<br><br></html>");
                                  }
                              }

                              boolean doBreak = false;
                                  LogicalDriveHelper[] lds = ((AdapterHelper)guiHelper.getParent()).getLogicalDrives();
                                  int ldCnt = 0;
                                  for(; ldCnt < lds.length; ldCnt++)
                                  {
                                      SASLogicalDrive ldObj = (SASLogicalDrive)lds[ldCnt].getDeviceObject();
                                      if(ldObj.getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon())
                                      {
                                          desc = Resource.getString("RECONSTRUCTION_IN_PROGRESS", "<html>You cannot change the properties of a virtual drive. Reconstruction is"+
                                                                                                   "<br>in progress<br><br></html>");
                                          doBreak = true;
                                          break;
                                      }
                                  }
                              if(doBreak && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD","Rename Virtual Drive")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                              {
                                  JOptionPane.showMessageDialog(null,desc,title,JOptionPane.ERROR_MESSAGE,UIManager.getIcon("OptionPane.warningIcon"));
                                  return false;
                              }
                          }
                          else
                          {
                              desc = Resource.getString(
                                      "WRITE_BACK_SELECTED_NO_OR_BAD_BATTERY_DESC",
                                      "<html>You have selected Write Back."
                                              + "<br><br>Write policy will switch to Write Through due to one of the following reasons: "
                                              + "<br>1. Battery is not installed" + "<br><br>2. Battery charge is low."
                                              + "<br><br>3. Battery has failed."
                                              + "<br><br>4. Battery is undergoing re-learn cycle."
                                              + "<br><br>Write Through eliminates risk of losing cached data in case of power"
                                              + "<br>failure. But it may result in slower performance."
                                              + "<br><br>Write Back policy enables Write Back caching when BBU is "
                                              + "<br>installed and charged. It provides optimal balance between data safety and "
                                              + "<br>performance."
                                              + "<br><br>Are you sure you want to select Write Back mode?<br><br></html>");
                          }
                      }
                      if(!opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD","Rename Virtual Drive")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_CACHE")) && !opDetails.getName().equalsIgnoreCase(Resource.getString("TEXT_RENAME_VD_NYTRO_VD")))
                      {
                    	  int confirm = JOptionPane.showConfirmDialog(null, desc, title, JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
                    	  if(confirm == JOptionPane.NO_OPTION)
                    		 return false;
                      }
                    
                 }
        	     ldProperties.setdefaultCachePolicy((char)((byte)(Readpolicy | writePolicy | ((GUIData)cachePolicy.getSelectedItem()).flag )));
                 ldProperties.setaccessPolicy((char)((GUIData)accessPolicy.getSelectedItem()).flag);
                 
                 if(diskCachePolicy != null)
                 {
                     ldProperties.setdiskCachePolicy((char)((GUIData)diskCachePolicy.getSelectedItem()).flag);  
                 }
                 ldProperties.setnoBGI((char)((GUIData)bgInit.getSelectedItem()).flag);

                 opDetails.setParameter(ldProperties);
                  
                 //Setting nonshared field value in ld properties structure
                 if(m_exposetoOS != null)
                 {
                     if (m_exposetoOS.isSelected())
                     {
                         ldProperties.setnonShared((byte)0);
                         opDetails.setParameter(ldProperties);
                     } else {
                         ldProperties.setnonShared((byte)1);
                         opDetails.setParameter(ldProperties);
                     }
                 }
                
   		     }
             }
        }

        else if((guiHelper.getType() == 3) && (opDetails.getOpcode() == 9))
        {
            opDetails.setParameter(Boolean.valueOf(!quickInit.isSelected()));
        }
        else if((guiHelper.getType() == 2) && (opDetails.getOpcode() == 3))
        {
            if((arrayCmb.getSelectedIndex() >= 0)&&(phDriveCmb.getSelectedIndex()>=0))
            {
                ArrayList params = new ArrayList();
                params.add(Byte.valueOf((byte)((ArrayHelper)arrayCmb.getSelectedItem()).getDeviceObject().getID()));
                params.add(Byte.valueOf((byte)((GUIData)phDriveCmb.getSelectedItem()).flag));
                opDetails.setParameter(params);
            }
            else
            {
            	new CustomMsgBox(this,Resource.getString("MSG_NOARRAY_SELECTED","No array selected !"));
                return false;
            }
        }
        else if ((guiHelper.getType() == 3) && (opDetails.getOpcode() == 51249152))
        {
             if(!CustomMsgBox.confirm(Resource.getString("MSG_CLEAR_BAD_BLOCK_WARNING",
                    "<html>This operation will be destructive to data. Make sure the<br>bad blocks do not affect data before you clear them.<br><br>Are you sure you want to clear bad blocks?</html>")))
            {
                return false;
            }
        }
        else if ((guiHelper.getType() == 2) && (opDetails.getOpcode() == 11))
        {
                
            if(m_driveGroupsList.getSelectedIndices().length<=0)
            {
            	new CustomMsgBox(VivaldiStartupDialog.mainScreen, Resource.getString("MSG_NOARRAY_SELECTED","No array selected !"));
                return false;
            }
            else if (m_driveGroupsList.getSelectedIndices().length  > 16)
            {
            	new CustomMsgBox(VivaldiStartupDialog.mainScreen, Resource.getString("MSG_MAX_SELECTED_ARRAYS","Dedicated Hotspare can't be created for more than 16 arrays !"));
                return false;
            }
            else{
            	 Object selVDs[] = m_driveGroupsList.getSelectedValues();
            	 PhysicalDriveHelper pdheps = (PhysicalDriveHelper)guiHelper;
            	 
            	 if(pdheps.isEncrypted()){
            		 boolean isDriveGrpUnSecured = false;
                     for(int i=0; i<selVDs.length; i++){
                    	 if(!((ArrayHelper)selVDs[i]).isFDEEncrypted()){
                    		 isDriveGrpUnSecured = true;
                    	 }
                     }
                     if(isDriveGrpUnSecured){
			             int option = JOptionPane.showConfirmDialog(null, 
				                Resource.getString("WARN_REPROVISIONING_ON_SECURED_FDE_DISK", 
				                 "<html>One or more secured FDE drives are chosen for this operation.<br>Any data on the drives will be permanently lost.<br><br>Are your sure you want to proceed?<br><br></html>"),
				                 Resource.getString("TITLE_WARN_REPROVISIONING_ON_SECURED_FDE_DISK", "Confirm instant secure erase"),
				                 JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				               if (option == JOptionPane.NO_OPTION) {
				                 return false;
			               }
			         }
            	 } 
                 if(pdheps.isPDPICapable()){
                	 Vector unprotectedDriveGroupsList = getPIDisabledDriveGroupsList(selVDs);
                	 if(unprotectedDriveGroupsList.size()>0){
                		 int size = unprotectedDriveGroupsList.size();
                		 Object args[] = new Object[4];
                		 args[0]=pdheps.getDescription();
                		 StringBuffer temp = new StringBuffer();
                		 String tempStr = "";
                		 for(int i=0;i<unprotectedDriveGroupsList.size();i++){
                			 tempStr=temp.append(unprotectedDriveGroupsList.get(i)).toString();
                		 }
                		 args[1] = tempStr;       				 
                		 System.out.println("size =="+size+pdheps.getDescription());
                		 args[2] = pdheps.getDescription();
                		 args[3] = pdheps.getDescription();
                		 int reply = JOptionPane.showConfirmDialog(null, 
                				 MessageFormat.format(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION", 
                						 "<html> If you assign {0} as a hot spare for {1} <br> you will permanently lose the data protection features on {2}<br>because the drive group is/are not capable of data protection.<br> <br> Are you sure you want to assign {3} <br >as hot spare?</html>"), args),
                				         Resource.getString("TITLE_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION", 
                				        		 "Assign Dedicated Hot Spare - Confirmation"),JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                		          if (reply == JOptionPane.NO_OPTION) {
                		             return false;
                		          }
                	 }                 	 
                }
            	  ArrayList params = new ArrayList();
                  
                  Object selItems[] = m_driveGroupsList.getSelectedValues();
                  
                  for(int count=0; count < selItems.length; count ++)
                  {
                      params.add(Short.valueOf(((ArrayHelper)selItems[count]).getDeviceObject().getID()));
                      opDetails.setParameter(params);
                  }
            
            }
            
        }
        else if ((guiHelper.getType() == 2) &&
                  ((opDetails.getOpcode() == 20) || (opDetails.getOpcode() == 21)))
        {
        	
        	 Object selLDs[] = null;
             short ldIds[] = null;
             if(opDetails.getOpcode() == 21){
            	 if(m_driveGroupsList.getSelectedIndices().length<=0)
            	 {
            		new CustomMsgBox(VivaldiStartupDialog.mainScreen, Resource.getString("MSG_NOARRAY_SELECTED","No array selected !"));
                    return false;
            	 }
            	 else if (m_driveGroupsList.getSelectedIndices().length  > 16)
                 {
                	 new CustomMsgBox(VivaldiStartupDialog.mainScreen, Resource.getString("MSG_MAX_SELECTED_ARRAYS","Dedicated Hotspare can't be created for more than 16 arrays !"));
                     return false;
                 }
	             selLDs = m_driveGroupsList.getSelectedValues();
	             PhysicalDriveHelper pdheps = (PhysicalDriveHelper)guiHelper;
	       	     if(pdheps.isEncrypted()){
	       		     boolean isDriveGrpUnSecured = false;
	                 for(int i=0; i<selLDs.length; i++){
	                	 if(!((ArrayHelper)selLDs[i]).isFDEEncrypted()){
	                		 isDriveGrpUnSecured = true;
	                	 }
	                 }
	                 if(isDriveGrpUnSecured){
		                int option = JOptionPane.showConfirmDialog(null, 
				                   Resource.getString("WARN_REPROVISIONING_ON_SECURED_FDE_DISK", 
				         		   "<html>One or more secured FDE drives are chosen for this operation.<br>Any data on the drives will be permanently lost.<br><br>Are your sure you want to proceed?<br><br></html>"),
				                   Resource.getString("TITLE_WARN_REPROVISIONING_ON_SECURED_FDE_DISK", "Confirm instant secure erase"),
				                   JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		                if (option == JOptionPane.NO_OPTION) {
			                return false;
		                }
	                 }

	        	}
                     if(pdheps.isPDPICapable()){
                    	 Vector unprotectedDriveGroupsList = getPIDisabledDriveGroupsList(selLDs);
                    	 if(unprotectedDriveGroupsList.size()>0){
                    		 StringBuffer message = new StringBuffer(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION1", "<html> If you assign")); //$NON-NLS-1$
                    		 message.append(" ").append(pdheps.getDescription()).append(" "); //$NON-NLS-1$ //$NON-NLS-2$

                    		 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION2", "<br> as a hot spare for ")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 if(unprotectedDriveGroupsList.size() > 1){
                    			 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION3", "<br>")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 }
                    		 for(int i=0; i<unprotectedDriveGroupsList.size(); i++){
                    			 message.append(unprotectedDriveGroupsList.get(i));
                    			 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION3", "<br>")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 }
                    		 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION4", "you will permanently lose the data protection features on <br>")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 message.append(pdheps.getDescription());
                    		 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION3", "<br>")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 if(unprotectedDriveGroupsList.size() == 1){
                    			 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION5", "because the drive group is")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 }else{
                    			 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION6", "because the drive groups are")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 }
                    		 message.append(" ").append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION7", "not capable of data protection.<br> <br> Are you sure you want to assign")); //$NON-NLS-1$ //$NON-NLS-2$
                    		 message.append(" ").append(pdheps.getDescription()).append(" ");
                    		 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION3", "<br>"));
                    		 message.append(Resource.getString("WARN_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION8", "as hot spare? </html>"));
                    		 int reply = JOptionPane.showConfirmDialog(null, message.toString(), 
					                        Resource.getString("TITLE_ASSIGN_DEDICATED_HOTSPARE_CONFIRMATION", 
					                        		"Assign Dedicated Hot Spare - Confirmation"),JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			                   if (reply == JOptionPane.NO_OPTION) {
				                return false;
			                   }
                    	 }                 	 
                     }
                     ldIds = new short[selLDs.length];
                     
                     for(int count=0; count < ldIds.length; count ++)
                     {
                         ldIds[count] = ((ArrayHelper)selLDs[count]).getDeviceObject().getID();
                     }
             }
        	 
            if(opDetails.getOpcode() == 20)
            {
            	 PhysicalDriveHelper guiHelper = (PhysicalDriveHelper)this.guiHelper;
                 Vector encrypteList = ((AdapterHelper)guiHelper.getParent()).getFDEEncryptedDriveGroups();
                 if(!encrypteList.isEmpty() && !guiHelper.isFDECapable()){
                	  String title = Resource.getString("NON_FDE_GLOBAL_HS_TITLE", "Non-FDE Global Hot Spare");
                	  JPanel mainPanel = new JPanel(new GridBagLayout());
                      GridBagConstraints digconst=new GridBagConstraints();
                      digconst.gridx=0;
                      digconst.gridy=0;
                      digconst.insets=new Insets(5,10,5,10);
                      digconst.fill=GridBagConstraints.BOTH;
                      mainPanel.add(new JLabel(Resource.getString("NON_FDE_GLOBAL_HS_DESC", 
                    		  "<html>This global hot spare will not protect the following drive<br>groups because it is not capable of full disk encryption<br>(FDE). <br><br>Only hot spares capable of FDE can protect drive groups<br>secured using FDE.<br><br></html>")), digconst);
                      
        			  String capt[] = Resource.getResourceMnemonic(Resource.getString("FDE_DRIVE_GRP_LABEL",
                                    "FDE Drive Groups: "));
        			  JLabel hdrLabel = new JLabel(capt[0]);
        			  if(capt.length == 2){
						  hdrLabel.setDisplayedMnemonic(capt[1].charAt(0));
					  }
                    digconst.gridy=1;
                    mainPanel.add(hdrLabel,digconst); 
        			
        			JList driveGroup = new JList(encrypteList);
        			driveGroup.setVisibleRowCount(5);
        			driveGroup.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        			JScrollPane jsp = new JScrollPane(driveGroup,
        					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED ,
        					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                    digconst.gridy=2;
                    mainPanel.add(jsp,digconst);
                    
                    VivaldiBaseOptionDialog dlg = new VivaldiBaseOptionDialog(
                			VivaldiStartupDialog.mainScreen, 
                	         title, mainPanel, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
                    
                    dlg.buildUI();
                 }
            	
                Vector violatePolicyDriveGrps = new Vector();
                PhysicalDriveHelper currPDH = ((PhysicalDriveHelper)this.guiHelper);
                SASPhysicalDrive currPD = (SASPhysicalDrive)currPDH.getDeviceObject();
                ArrayHelper arrayHelpers[] = ((AdapterHelper)currPDH.getParent()).getArrays();
                int allowMixSSDHDDInLDDPolicy = ((SASAdapter)(currPD.parent())).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixSSDHDDInLD();
                int allowMixInLDDPolicy = ((SASAdapter)(currPD.parent())).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixInLD();
                int allowSSDMixInLDDPolicy = ((SASAdapter)(currPD.parent())).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowSSDMixInLD();
                
                for(int idx=0;idx<arrayHelpers.length;++idx)
                {
                    SASLogicalDrive tempLD = (SASLogicalDrive)arrayHelpers[idx].getLogicalDriveHelpers()[0].getDeviceObject();
                    MR_LD_PARAMETERS ldParms = tempLD.getInformation().getldConfig().getparams();
                   
                    int prl = (ldParms.getPRL() == 0)?0:1;
                    if(prl == 0)
                        continue;
                    
                    boolean isMixTypePresent = false;
                    
                    PhysicalDriveHelper tempPDHs[] = arrayHelpers[idx].getPhysicalDrives();
                    
                    for(int pdIdx=0;pdIdx<tempPDHs.length;++pdIdx)
                    {
                        SASPhysicalDrive tempSASPD = (SASPhysicalDrive)tempPDHs[pdIdx].getDeviceObject();
                        
                        // check the media and drive type mix against the controller policy
                        if((tempPDHs[pdIdx].getmediaType() == '\0') && (currPD.getMediatype() ==  0))
                        {
                            if((allowMixInLDDPolicy == 0) && (tempSASPD.getDriveType() != currPD.getDriveType()))
                            {
                                isMixTypePresent =true;
                            }
                        }
                        else if((tempPDHs[pdIdx].getmediaType() == '\0') && (currPD.getMediatype() ==  1))
                        {
                            if((allowMixSSDHDDInLDDPolicy == 0))
                            {
                                isMixTypePresent = true;
                            }
                        }
                        else if((tempPDHs[pdIdx].getmediaType() == '\u0001') && (currPD.getMediatype() ==  0))
                        {
                            if((allowMixSSDHDDInLDDPolicy == 0))
                            {
                                isMixTypePresent = true;
                            }
                        }
                        else if((tempPDHs[pdIdx].getmediaType() == '\u0001') && (currPD.getMediatype() ==  1))
                        {
                            if((allowSSDMixInLDDPolicy == 0) && (tempSASPD.getDriveType() != currPD.getDriveType()))
                            {
                                isMixTypePresent = true;
                            }
                        }
                        
                        if(isMixTypePresent)
                        {
                            violatePolicyDriveGrps.add(arrayHelpers[idx].getDescription());
                            break;
                        }
                        
                    }
                }
                
                if(!violatePolicyDriveGrps.isEmpty())
                {
                    new UnprotectedDriveGroupsDialog(violatePolicyDriveGrps, 
                            currPDH.getmediaType(), currPDH.getPDDriveType());
                }
            }
            
            
             
               char spareType = (char)((opDetails.getOpcode() == 20)?0:1);
                                                                   
               SASPhysicalDrive pd = (SASPhysicalDrive)((PhysicalDriveHelper)guiHelper).getDeviceObject();
               
               MR_SPARE spare = new MR_SPARE(new MR_PD_REF( pd.getDeviceId(), pd.getSeqNum()));
                 
               if(selLDs != null && ldIds != null)
               {
                  spare.setarrayRef(ldIds, (byte)selLDs.length);
               }
                   
               spareType_MR_SPARE spareType_MR_SPARE = spare.getspareType_MR_SPARE1();
               
                   spareType_MR_SPARE.setisDedicated(spareType);
                   spareType_MR_SPARE.setisEnclAffinity(spareType_MR_SPARE.getisEnclAffinity());
               
               
               opDetails.setOpcode(67371008);
                
               opDetails.setParameter(spare);
        	
           
        }
        else if( (guiHelper.getType() == 1) && (opDetails.getOpcode() == 16908800))
        {
        	opDetails.setOpcode(16908544);
        	 
            MR_CTRL_PROP ctrlProp = ((AdapterHelper)guiHelper).getCtrlProperties(opDetails);
            
            opDetails.setOpcode(16908800);
           
            ctrlProp.setAbortCCOnError((byte)((ccFixError.isSelected())?0:1));
            opDetails.setParameter(ctrlProp);
            
        }
        else if( (guiHelper.getType() == 2) && (opDetails.getOpcode() == 34275584))
        {
            int selectedRow = physicalDrivesList.getSelectedIndex();
            
            if (selectedRow == -1)
            {
            	new CustomMsgBox(this,Resource.getString("MSG_SELECT_DESTINATION_COPYBACK_DRIVE","Please select atleast one destination drive to Replace."));
                return false;
            }
            
            PhysicalDriveHelper pd = (PhysicalDriveHelper) vecPhysicalDrives
                    .get(selectedRow);       
            
            SASPhysicalDrive source = (SASPhysicalDrive)guiHelper.getDeviceObject();
            SASPhysicalDrive destination = (SASPhysicalDrive)pd.getDeviceObject(); 
            
            
            ArrayList params = new ArrayList();
            
            params.add(destination);
            params.add(source);
            params.add(pd);
            
            
            opDetails.setParameter(params);
            
        }
        else if( (guiHelper.getType() == 1) && (opDetails.getOpcode() == 18153472))
        {
        	m_changeEncypSettingsPanel.launchSelectedOpDialog();
        }
        else if( (guiHelper.getType() == 1) && (opDetails.getOpcode() == 40))
        {
        	MR_CTRL_PROP ctrlProp = new MR_CTRL_PROP(propold.getByteArray(), 0);
        	
        	if(((SASAdapter)((AdapterHelper)guiHelper).getDeviceObject()).getInformation().getpdOperations_MR_CTRL_INFO().isPowerStateForConfig())
        	{
        		ctrlProp.getOnOffProperties_MR_CTRL_PROP().setEnableSpinDownUnconfigured(m_managePowerSettingsPanel.getSelectedPowerSaveMode()?1:0);
        	}
        	else
        	{
        		ctrlProp.setspinDownTime((short)m_managePowerSettingsPanel.getSpinDownDelayTime());
        	}
        	
        	opDetails.setParameter(ctrlProp);
        }
        else if( (guiHelper.getType() == 3) && (opDetails.getOpcode() == 12))
        {
            SASLogicalDrive ld = (SASLogicalDrive) guiHelper.getDeviceObject();
            MR_RECON reconProperties = new MR_RECON();
            reconProperties.setldRef(ld.getInformation().getldConfig().getproperties().getldRef());
            reconProperties.setoperation((byte)0);
            opDetails.setParameter(reconProperties);
        }
		return true;
    }
}
