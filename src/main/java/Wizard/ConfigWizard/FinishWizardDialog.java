/*
 * Builds the last wizard page, which shows a tree of the virtual disk configuration about to be
 * written and, if there are any, a tree of newly created arrays that would be left unused. The
 * constructor fills both trees from the engine, lays them out, sizes the window in proportion to
 * the screen and shows it. Finish spins up drives in power-save mode when the controller info asks
 * for it, writes the configuration, reports any failure in a message box, then closes the dialog.
 * Back and the step links close this dialog and open an earlier page on the same engine. In guided
 * mode, Back first wipes the staged configuration and starts a fresh assisted engine.
 */
package Wizard.ConfigWizard;

import GUI.DrivesSpinUpProgressDialog;
import GUI.MainFrame;

import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

import SASKernel.ConfigurationHelpers.ArrayData;
import SASKernel.ConfigurationHelpers.AssistedConfigEngine;
import SASKernel.ConfigurationHelpers.BaseConfigEngine;
import SASKernel.ConfigurationHelpers.ConfigEngine;
import SASKernel.ConfigurationHelpers.IRConfigHelper.IRConfigEngine;

import Utils.CustomMsgBox;
import Utils.HelpContextResourse;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/** This dialog will display the summary of the configuration that will be written. The summary is displayed as a tree view.
 * This class is used for all the wizards as this is a common step for all of them.
 */
public class FinishWizardDialog extends BaseConfigWizardDialog
{
    private JTree unusedArrayTree,summaryTree;
    /**
     * Reused for each localized caption: element 0 is the visible text, and a second element, when
     * present, supplies the mnemonic character.
     */
    private String[] mnemonics;
    /**
     * Decides whether the bottom bar gets a Modify button and whether Back clears the engine and
     * returns to the guided page.
     */
    private boolean isGuidedMode;
    /**
     * Filled by refreshUnusedArrays, and the constructor reads its size afterwards, so that call
     * must come before the layout code.
     */
    private ArrayList unusedArrays;

    public FinishWizardDialog(BaseConfigEngine confEngine,boolean isGuidedMode,int selectedMode)
    {
        super(confEngine);
        unusedArrayTree = new JTree();
        summaryTree = new JTree();
        this.setSelectedMode(selectedMode);
        this.isGuidedMode = isGuidedMode;
        // The Finish caption replaces the inherited next button's text, so the existing next()
        // handler performs the write.
        mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_FINISH_TEXT","Finish"));
        nextButton.setText(mnemonics[0]);
        if(mnemonics.length == 2) {nextButton.setMnemonic(mnemonics[1].charAt(0));};
        centerPanel.setLayout(new BorderLayout());

        // Must run before the size check below, because it is what assigns unusedArrays.
        refreshUnusedArrays();
        unusedArrayTree.setCellRenderer(renderer);

        refreshLDSummary();
        summaryTree.setCellRenderer(renderer);

        // The unused-array panel is added only when the engine reports at least one such array;
        // otherwise the summary fills the whole centre.
        if(unusedArrays.size()>0)
        {
            JPanel unusedArrayPanel = new JPanel(new BorderLayout());
            unusedArrayPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("LABEL_UNUSEDARRAYS_TEXT","Unused Arrays")));
            unusedArrayPanel.add(new JScrollPane(unusedArrayTree));

            // Width scales with the screen: on a 1280-pixel-wide screen, 1280*150/1024 = 187
            // pixels. A height of 0 is fine because the EAST region of BorderLayout stretches the
            // panel vertically.
            unusedArrayPanel.setPreferredSize(new Dimension((MainFrame.SCREEN_SIZE.width*150)/1024,0));
            centerPanel.add(unusedArrayPanel,BorderLayout.EAST);
        }

        JPanel summaryPanel = new JPanel(new BorderLayout());
        mnemonics = Resource.getResourceMnemonic(Resource.getString("LABEL_LDSUMMARY_TEXT","Virtual Disk Summary"));
        JLabel summaryLabel = new JLabel(mnemonics[0]);
        if(mnemonics.length == 2) {summaryLabel.setDisplayedMnemonic(mnemonics[1].charAt(0));};
        summaryLabel.setLabelFor(summaryTree);
        summaryPanel.add(summaryLabel,BorderLayout.NORTH);

        summaryPanel.add(new JScrollPane(summaryTree),BorderLayout.CENTER);

        centerPanel.add(summaryPanel,BorderLayout.CENTER);

        // Guided mode rebuilds the button bar in the order Cancel, Back, Modify, Finish, so that
        // Modify can go straight to virtual disk editing.
        if(this.isGuidedMode)
        {
            bottomPanel.removeAll();
            bottomPanel.add(cancelButton);
            bottomPanel.add(backButton);
            mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_MODIFY_TEXT","Modify"));
            JButton modifyButton = new JButton(mnemonics[0]);
            if(mnemonics.length == 2) {modifyButton.setMnemonic(mnemonics[1].charAt(0));};
            modifyButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Modify keeps the same engine, so the staged arrays and disks stay in place
                    // when the creation page reopens.
                    dispose();
                    new VirtualDiskCreationDialog(FinishWizardDialog.this.engine,
                                                FinishWizardDialog.this.getSelectedMode());
                }
            });
            modifyButton.setToolTipText(Resource.getString("BUTTON_MODIFY_DSC","Modify"));
            bottomPanel.add(modifyButton);
            bottomPanel.add(nextButton);
        }
        pack();
        // Scales to 800/1024 of the screen width and 600/768 of its height; for example, a
        // 1280x1024 screen gives 1000x800. This overrides the size chosen by pack().
        setSize((MainFrame.SCREEN_SIZE.width*800)/1024,(MainFrame.SCREEN_SIZE.height*600)/768);
        show();
    }

    /** This method will be called when the appl user clicks on Back button
     */
    public void back()
    {
        // The dialog is closed before any engine work, so if the reset fails, only the message box
        // remains and no page is reopened.
        dispose();
        if(isGuidedMode)
        {
            try
            {
                // Guided mode throws away everything the engine has staged, because the guided
                // page rebuilds the configuration from scratch.
                engine.deleteEveryThing();
            }
            catch(Exception ex)
            {
                new CustomMsgBox(this,Resource.getString("MSG_CONFIG_CORRUPTED","Configuration Corrupted !"));
                ex.printStackTrace();
                return;
            }
            try
            {
                // If building the assisted engine throws, the exception is ignored and the old,
                // already-cleared engine is passed on.
                engine = new AssistedConfigEngine(engine.getCurrentAdapter());
            }
            catch(Exception ex) {}
            
            // The cast requires the engine at this point to be a ConfigEngine.
            new GuidedConfigDialog((ConfigEngine)engine,getSelectedMode());
        }
        else
        {
            // Adapter types 2, 3 and 4 use the IR creation page, and the cast assumes their engine
            // is an IRConfigEngine; every other type uses the standard page.
            if(engine.getCurrentAdapter().getAdapterType()==2 ||
                engine.getCurrentAdapter().getAdapterType()==3 ||
                engine.getCurrentAdapter().getAdapterType()==4 )
            {
                new IRVirtualDiskCreationDialog((IRConfigEngine)engine,getSelectedMode());
            }
            else
            {
                new VirtualDiskCreationDialog(engine,getSelectedMode());
            }
        }
    }

    /** This method will be called when the appl user clicks on Finish button
     */
    public void next()
    {
        try
        {
            // The spin-up step runs only when the controller info has the power-state-for-config
            // setting on, and only if some drives are in power-save mode.
            if(engine.getCurrentAdapter().getInformation().getpdOperations_MR_CTRL_INFO().isPowerStateForConfig()){

                List drivesList = engine.getPhysicalDrivesInPowerSaveMode();
                if(drivesList.size() > 0) {
                    System.out.println("Before calling DrivesSpinUpProgressDialog.");
                    // The drives are spun up before writeConfiguration is called, so that the
                    // write does not run on idle drives.
                    new DrivesSpinUpProgressDialog(engine.getCurrentAdapter(), drivesList);
                    System.out.println("After calling DrivesSpinUpProgressDialog.");
                }
            }

            engine.writeConfiguration();
        }
        catch(VKOperationFailedException ex)
        {
            // Failures are sorted by type: an operation failure shows the exception's own message,
            // no response gets a device message, and anything else gets a generic write failure.
            CustomMsgBox.errorMsg(ex);
            ex.printStackTrace();
        }
        catch(VKNotRespondingException ex1)
        {
            new CustomMsgBox(this,Resource.getString("MSG_DEVNOT_RESPONDING","Device not responding !"));
            ex1.printStackTrace();
        }
        catch(Exception ex2)
        {
            new CustomMsgBox(this,Resource.getString("MSG_CONFIG_FAILED","Can not write configuraion : Unknown Exception !"));
            ex2.printStackTrace();
        }
        // Reached after success and after any caught exception alike, so the flag is reset and the
        // dialog closes either way.
        this.flag = 0;
        dispose();
    }

    /** This method will return the current step number
     */
    public int getStep()
    {
        // This is a zero-based index into getStepNames, so 3 marks the fourth entry, Finish.
        return 3;
    }

    /** This method will return the Name of various steps in the current wizard
     */
    public Object[] getStepNames(boolean shortName)
    {
        // Short names keep the bracketed letters of the default captions; the long forms omit
        // them.
        if(shortName)
        {
            return new String[]{Resource.getString("MODE_SEL_STEP","Mode (S)election"),
                                Resource.getString("MANUAL_MODE_ARRAY","(A)rray Selection"),
                                Resource.getString("MANUAL_MODE_LOGICALDRIVE","V(i)rtual Disk Creation"),
                                Resource.getString("MANUAL_MODE_FINISH","Fi(n)ish")};
        }
        return new String[]{Resource.getString("MODE_SEL_STEP_1","Mode Selection"),
                            Resource.getString("MANUAL_MODE_ARRAY_1","Array Selection"),
                            Resource.getString("MANUAL_MODE_LOGICALDRIVE_1","Virtual Disk Creation"),
                            Resource.getString("FINISH_TEXT","Finish")};
    }

    /** This method will called to move to step number the specified by the parameter 'step'
     */
    public void goToStep(int step)
    {
        // Step 0 works only with a ConfigEngine. Step 2 goes through back() so that the guided
        // reset and the adapter-type choice still apply. Any other value, including 3, does
        // nothing.
        if(step==0 && (engine instanceof ConfigEngine))
        {
            dispose();
            new ModeSelectionDialog(engine,getSelectedMode());
        }
        else if(step==1)
        {
            dispose();
            new ArraySelectionDialog(engine,getSelectedMode());
        }
        else if(step==2)
        {
            back();
        }
    }

    private void refreshUnusedArrays()
    {
        // 1) refresh unused arrays
        unusedArrays = engine.getListOfUnusedNewlyCreatedArraysIfIWriteConfigNOW();
        // On an empty list the tree keeps its default model, which is fine because the constructor
        // does not add its panel in that case.
        if(unusedArrays.size()<=0) {return;}
        // The root holds a plain string label with flag 0, so GUIData falls back to the string's
        // own text.
        DefaultMutableTreeNode unusedArrayTreeNode = new DefaultMutableTreeNode(new GUIData(Resource.getString("LABEL_UNUSEDARRAYS_TEXT","Unused Arrays"),0));
        for(int index=0;index<unusedArrays.size();index++)
        {
            // Each array gets its subtree from the inherited populateArrayNode.
            unusedArrayTreeNode.add(populateArrayNode((ArrayData)unusedArrays.get(index)));
        }
        unusedArrayTree.setModel(new DefaultTreeModel(unusedArrayTreeNode));
        expandTree(unusedArrayTree);
    }

    private void refreshLDSummary()
    {
        // The root node comes from the inherited returnRootForRefreshLDSummary, and both trees are
        // fully expanded once their model is set.
        DefaultMutableTreeNode finalTreeNode = returnRootForRefreshLDSummary();
        summaryTree.setModel(new DefaultTreeModel(finalTreeNode));
        expandTree(summaryTree);
    }

    /** This method will return the status text to be displayed to the user
     */
    public String getStatus()
    {
        return Resource.getString("MSG_STATUS_FINISH","View the summary and finally press Finish to write the configuration");
    }
    
    public String getHelpPage()
    {
        // Selected modes 1, 2 and 3 pick the auto, manual and guided help keys; any other mode
        // uses the default page.
        switch(this.getSelectedMode()) {
            case 1:{
                return HelpContextResourse.getHelpPageName( "HELP_PAGE_CONF_WIZ_AUTO_DIALOG" );
            }
            case 2:{
                return HelpContextResourse.getHelpPageName( "HELP_PAGE_CONF_WIZ_MANUAL_DIALOG" );
            }
            case 3:{
                return HelpContextResourse.getHelpPageName( "HELP_PAGE_CONF_WIZ_GUIDED_DIALOG" );
            }
            default:{
                return HelpContextResourse.getHelpPageName( "HELP_PAGE_DEFAULT" );
            }
        }
    }
    
    public boolean warningDialog()
    {        
        // Returns the user's answer to the close confirmation: false keeps the window open and
        // true lets it close.
        if( !CustomMsgBox.confirm(this.getContentPane(), Resource.getString( "MSG_WARNING_DIALOG", "Do you want to close the window ?" ) ) ) {
            return false;
        }
        return true;
    }
}
