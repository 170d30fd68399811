/*
 * Modal dialog that offers Import, Clear or Advanced handling of the foreign configuration on an
 * adapter. It is built in its constructor from the helper and GUID list handed over by the caller.
 * Which options appear and which are enabled depends on the adapter type and its enhanced foreign
 * import flag. On OK, Import opens the import dialog with an index chosen by adapter type and
 * Advanced opens the per-configuration dialog. Clear fires one or more clear operations, reads the
 * configuration again and reports success only when none is left.
 */
package Wizard.ForeignConfigWizard;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_FOREIGN_CFG_GUIDS;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**************************************************************************************
 * <pre>
 * Class Name	    :   ForeignConfigDetectedDialog
 * Description	    :   This Dialog shows the Import or Clear options for the foreign configuration.
 * </pre>
**************************************************************************************/
public class ForeignConfigDetectedDialog extends VivaldiBaseOptionDialog
{
   /* Dialog Constructor arguments */
   private ButtonGroup   m_buttonGroup                   = null;
   /**
    * The group allows one selection at a time; onOkAction tests Import, then Clear, and sends
    * anything else to the Advanced path.
    */
   private JRadioButton  m_rdBtnImport                   = null;
   private JRadioButton  m_rdBtnClear                    = null;
   private JRadioButton  m_rdBtnAdvanced                 = null;

   private AdapterHelper m_adapterHelper                 = null;
   /**
    * The count in this list sets how many clear operations are built for adapter types 2, 3 and 4;
    * the list is not refreshed after a clear.
    */
   private MR_FOREIGN_CFG_GUIDS m_foreignConfigGuidList  = null;
   
   /*****************************************************************************
   * Function Name: ForeignConfigDetectedDialog
   * Description  : Constructor to call the Foriegn Config dialog
   * ******************************************************************************/
   public ForeignConfigDetectedDialog(AdapterHelper adapterHelper,
                                 MR_FOREIGN_CFG_GUIDS foreignConfigGuidList)
   {
      super(VivaldiStartupDialog.mainScreen);
      //Registering the adapter Helper class
      //AdapterHelper Component which will be get used while Import or
      // Clearing of the foreign Config Drives
      m_adapterHelper = adapterHelper;
      // List of Guids of the foriegn Config Drives
      m_foreignConfigGuidList = foreignConfigGuidList;  
      // Both fields must be assigned before buildUI runs, because it reads the adapter helper to
      // decide which options to enable and show.
      buildUI();
   }
   
   @Override
   public void buildUI()
   {
      initUI(Resource.getString("TITLE_FOREIGN_CONFIG_DETECTED",
         "Foreign Configuration Detected"), 
         2, 
         1);
      
         setModalProperty(true);

         String[] mnemonicLabel;
         // When the split label has a second element, its first character becomes the button
         // mnemonic; with a single element the button gets none.
         mnemonicLabel = Resource.getResourceMnemonic(
                           Resource.getString("BUTTON_IMPORT_LABEL",
                              "I(m)port: Import logical configuration from all foreign drives."));
         m_rdBtnImport = new JRadioButton(mnemonicLabel[0]);
         if(mnemonicLabel.length == 2)
            m_rdBtnImport.setMnemonic(mnemonicLabel[1].charAt(0));
         m_rdBtnImport.setSelected(true);
         
         mnemonicLabel = Resource.getResourceMnemonic(
                           Resource.getString("BUTTON_CLEAR_LABEL",
                              "(C)lear: Remove logical configuration from all foreign drives."));
         m_rdBtnClear      = new JRadioButton(mnemonicLabel[0]);
         if(mnemonicLabel.length == 2)
            m_rdBtnClear.setMnemonic(mnemonicLabel[1].charAt(0));   
                           
         mnemonicLabel = Resource.getResourceMnemonic(
                           Resource.getString("BUTTON_ADVANCED_LABEL",
                              "(A)dvanced: Preview, import and clear specific foreign configurations."));
                              m_rdBtnAdvanced   = new JRadioButton(mnemonicLabel[0]);
         if(mnemonicLabel.length == 2)
            m_rdBtnAdvanced.setMnemonic(mnemonicLabel[1].charAt(0));

         m_buttonGroup = new ButtonGroup();
         m_buttonGroup.add(m_rdBtnImport);
         m_buttonGroup.add(m_rdBtnClear);
         m_buttonGroup.add(m_rdBtnAdvanced);

         // A zero enhanced-import flag disables Import and Clear and preselects Advanced, so
         // pressing OK straight away takes the Advanced path.
         if(((SASAdapter)m_adapterHelper.getDeviceObject()).getInformation().
            getadapterOperations_MR_CTRL_INFO().getsupportEnhForeignImport() == 0)
         {
            m_rdBtnImport.disable();
            m_rdBtnClear.disable();
            m_rdBtnAdvanced.setSelected(true);
         }
                        
         m_panel = new JPanel(new GridBagLayout());
         GridBagConstraints gbc = new GridBagConstraints();
         gbc.gridx = 0;
         gbc.gridy = 0;
         gbc.insets = new Insets(5,0,5,0);  
         gbc.anchor = GridBagConstraints.WEST;

         int pdCount = 0;
         
         PhysicalDriveHelper[] physicalDrives = m_adapterHelper.
                                                   getPhysicalDrives();

         // Counts every physical drive flagged foreign, not only those in the GUID list; for
         // example, 3 such drives make the label start with 3 Foreign drives were detected.
         for(int y = 0; y < physicalDrives.length; y++)
         {
            if (((SASPhysicalDrive)physicalDrives[y].getDeviceObject()).getInformation().
                  getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() == 1)
            {
               pdCount++;
            }
         }
         
         StringBuffer labelText = new StringBuffer();
         labelText.append("<html>");
         labelText.append(pdCount + " ");
         labelText.append(Resource.getString("MESSAGE_FOREIGN_CONFIG_DETECTED",
            "Foreign drives were detected. You must import or clear these<br>drives before they can be used."));
         labelText.append("<br><br></html>");
         m_panel.add(new JLabel(labelText.toString()), gbc);

         // Rows go from top to bottom: message, prompt, Import, Clear, then the optional Advanced
         // button on row 4.
         gbc.gridy = 1; 
         m_panel.add(new JLabel(Resource.getString("LABEL_CHOOSE_AN_OPTION", "Choose an option:")),
             gbc);

         gbc.gridy = 2; 
         m_panel.add(m_rdBtnImport, gbc);

         gbc.gridy = 3;
         m_panel.add(m_rdBtnClear, gbc);

         gbc.gridy = 4; 

         // Example: an adapter of type 1 whose flag is 0 shows all three buttons, with Import and
         // Clear disabled; an adapter of type 3, or any adapter whose flag is 1, shows only Import
         // and Clear.
         SASAdapter adapter = (SASAdapter)m_adapterHelper.getDeviceObject();
         
         //The Advanced option is not shown for adapter types 2, 3 and 4 or when
         //enhanced foreign import is supported
         if (adapter.getAdapterType() != 2 &&
             adapter.getAdapterType() != 3 &&            
             adapter.getAdapterType() != 4 &&
             adapter.getInformation().getadapterOperations_MR_CTRL_INFO().
                    getsupportEnhForeignImport() != 1)
         {
            m_buttonGroup.add(m_rdBtnAdvanced);
            m_panel.add(m_rdBtnAdvanced, gbc);
         }

      setResizable(false);
      super.buildUI();
   
   }

   /***********************************************************************************
   * Function Name  : actionPerformed
   * Description    : Handles the selection of an option
   * ************************************************************************************/
   public void actionPerformed(ActionEvent event)
   {
      Object source = event.getSource();
      if(source.equals(m_rdBtnImport) ||
         source.equals(m_rdBtnClear) ||
         source.equals(m_rdBtnAdvanced))
      {
      }
   }
   
   /*********************************************************************************
   * Function Name : onOkAction
   * Description   : Imports, clears or previews the foreign configuration
   * *******************************************************************************/
   @Override
   public void onOkAction()
   {
      super.onOkAction();
      if(m_rdBtnImport.isSelected())
      {
         // Adapter types other than 2, 3 and 4 pass 255 as the reference index and types 2, 3 and
         // 4 pass 0; both branches open the same import dialog.
         int refIndex = 0;
         
         if (((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 2 &&
             ((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 3 &&
             ((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 4)
         {
            refIndex = (int)(0xff);
            new ImportForeignConfigDialog(m_adapterHelper, refIndex);
         }
         else
         {
            new ImportForeignConfigDialog(m_adapterHelper, refIndex);
         }     
      }
      else if(m_rdBtnClear.isSelected())
      {
         int refIndex = 0;

         // Declining the confirmation returns before any operation is built or fired.
         if(!CustomMsgBox.confirmWithCheck(
            Resource.getString("MSG_CLEAR_FOREIGN_CONFIG",
               "<html>This operation will remove the foreign configuration.<br>" +
               "Are you sure you want to continue? </html>")))
         {
            return;
         }

         OperationDetails opDetails = null;
         ArrayList<OperationDetails> opDetailsList = new ArrayList<OperationDetails>();
         
         if (((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 2 &&
             ((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 3 &&
             ((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() != 4)
         {
            // For types other than 2, 3 and 4 a single clear with index 255 is queued, whatever
            // the number of configurations.
            refIndex = (int)(0xff);
            opDetails = new OperationDetails(7
                                                , new Short((short)refIndex));     
            opDetailsList.add(opDetails);
         }
         else 
         {
//          One clear operation is built per foreign configuration, from the last index down so that
//          a clear does not shift the indexes still to come; each one is fired below
            for(int index=m_foreignConfigGuidList.getcount()-1; index >= 0; index--)
            {
               // Example: a count of 3 queues indexes 2, 1 and 0 in that order, and a count of 0
               // queues none.
               opDetails = new OperationDetails(7
                                                , new Short((short)index));
               opDetailsList.add(opDetails);
            }
         }
         try
         {
            // opDetails is still null only when nothing was queued, as with a zero count, and then
            // no clear is fired, though the read below still runs.
            if (opDetails != null)
            {
               // firing the operation for clearing the foreign configuration
               for (OperationDetails clearOp : opDetailsList)
                  ((SASAdapter)m_adapterHelper.getDeviceObject()).fireConfigOperation(clearOp);
            }      
         
            // The configuration is read again with operation 3 to judge the result; if any
            // configuration remains, no message is shown.
            OperationDetails opDetailsForeignConfig = new OperationDetails(
               3, null);
            // fire the operation for Getting the Foriegn config Drive List
            ((SASAdapter)m_adapterHelper.getDeviceObject()).fireConfigOperation(opDetailsForeignConfig);

            // Get the Foriegn config Drive List
            MR_FOREIGN_CFG_GUIDS foreignConfigGuidList = (MR_FOREIGN_CFG_GUIDS)opDetailsForeignConfig.getParam();
            //if there are no more foreign configurations clear is success
            if(foreignConfigGuidList == null || foreignConfigGuidList.getcount() <= 0)
            {
               JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, 
                  Resource.getString("MSG_FOREIGN_CONFIG_CLEARED",
                     "The foreign configuration was cleared successfully."),
                  Resource.getString("TITLE_FOREIGN_CONFIG_CLEARED", 
                     "Clear Successful"),
                  JOptionPane.INFORMATION_MESSAGE);
            }
         }
         catch(VKOperationFailedException oFEx)
         {
            oFEx.printStackTrace();
            // The clears and the read share this try block, so a failure in one clear skips the
            // remaining clears and the read. Error code 106 gets its own safe-mode message, and
            // any other code goes to the generic error box.
            if(oFEx.GetErrorCode() == 106)
            {
               JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, 
                  Resource.getString("MSG_FOREIGN_CONFIG_CLEAR_NOT_SUPPORTED",
                     "Controller is in safe mode, clear foreign configuration is not supported"), 
                  Resource.getString("TITLE_FOREIGN_CONFIG_CLEAR_NOT_SUPPORTED", 
                     "Clear foreign configuration not supported"),
                  JOptionPane.ERROR_MESSAGE);
            }
            else
               CustomMsgBox.errorMsg(oFEx);
         }
         catch(Exception e)
         {
         }
      }
      else
      {
         /* else call the advanced dialog to select each and every drive */
         new FoundForeignConfig(m_adapterHelper);
      }
   }      
   
   /*****************************************************************************
   * Function Name : main
   * Description   : For test
   * *****************************************************************************/
   public static void main(String[] args)
   {
      try
      {
         // A failure to load this look and feel, for example on a platform without it, is ignored.
         UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      }catch(Exception e){}         
   }    
}
