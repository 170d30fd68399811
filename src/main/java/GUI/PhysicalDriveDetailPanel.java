/*
 * Builds and refreshes a Swing detail view for one physical drive: a properties tab, a graphical
 * layout of the drive with a selector that highlights one virtual disk, and an operation list run
 * through a Go button. Each time the drive notifies a change, init rebuilds the contents and the
 * operation menu. Notify codes are compared as offsets from 1056768, and some codes skip the
 * rebuild. populateOperationMenu adds erase, unlock, instant secure erase or enable-security items
 * depending on adapter, media type, drive state and the allowed-operations flags. The inner action
 * classes then issue the matching operation through the drive helper or its device object.
 */
package GUI;

import GUI.security.ConfirmSecureEraseDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.ColorHash;
import Utils.CustomComboBox;
import Utils.CustomMsgBox;
import Utils.CustomTabbedPane;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The physical drive detail panel shows the physical drive properties and
 * provides the operations available on the drive.
 */
public class PhysicalDriveDetailPanel extends DetailPanel
{

    /** The tabbed pane to view properties, graphical view. */
    private CustomTabbedPane tabbedPane = new CustomTabbedPane();

    /** The panel holding properties. */
    private JPanel propertiesTab = new JPanel();

    /** The panel holding Graphical view. */
    private JPanel graphicalTab = new JPanel();

    /** The graphical view of a physical drive. */
    private PhysicalDriveGraphicalView graphicalView;

    /** The combo box to hold logical drives of a controller. */
    private JComboBox logicalDriveSel = null;

    /** The operation view panel. */
    private OperationViewPanel opView;

    /** The physical drive helper object. */
    private PhysicalDriveHelper phy;

    /** The string array for mnemonics. */
    private String[] mnemonics;

    /**
     * Constructs an instance of the physical drive detail panel.
     * 
     * @param phy The physical drive helper object.
     * @param frame The main frame.
     */
    public PhysicalDriveDetailPanel(PhysicalDriveHelper phy, MainFrame frame)
    {
        // The superclass receives the helper and frame first, and the helper is also kept here as
        // PhysicalDriveHelper so its drive-specific calls are available; only the properties tab
        // is added to the tabbed pane at this point.
        super(phy, frame);
        this.phy = phy;

        tabbedPane.addTab(Resource.getString("PROPERTY_TAB_TEXT", "Properties"), null,
                new JScrollPane(propertiesTab), Resource.getString("PROPERTY_TAB_TEXT",
                        "Properties"));

        // Registering as an observer after init means the first notification arrives only once the
        // components exist; canClose removes this registration.
        init();
        phy.addObserver(this);
    }

    /**
     * Called to initialize the values and populate the GUI with objects.
     */
    public void init()
    {
        // init is called both from the constructor and on most notifications, so both tabs are
        // emptied first; without this a rebuild would stack duplicate views.
        propertiesTab.removeAll();
        graphicalTab.removeAll();
        // A new combo box is built on every call, so the label, panel and item listener below
        // always attach to the current instance.
        populateLogicalDriveCombo(((AdapterHelper) phy.getParent()).getLogicalDrives());

        propertiesTab.setLayout(new BorderLayout());
        // Re-adding the same tabbed pane moves it rather than duplicating it, because Swing
        // removes a component from its old position before adding it again.
        add(tabbedPane, BorderLayout.CENTER);

        /* Add the property view. */
        PropertyViewPanel pvp = new PropertyViewPanel(phy.getPropertyList());
        propertiesTab.add(pvp, BorderLayout.NORTH);

        /* Update the graphical view. */
        graphicalView = new PhysicalDriveGraphicalView(phy);
        // Gaps scale with the screen against a 1024x768 base: on a 1280x1024 screen the horizontal
        // gap is 1280*40/1024 = 50 px and the vertical gap is 1024*20/768 = 26 px (integer
        // division).
        graphicalTab.setLayout(new FlowLayout(FlowLayout.CENTER,
                MainFrame.SCREEN_SIZE.width * 40 / 1024, MainFrame.SCREEN_SIZE.height * 20 / 768));
        graphicalTab.add(graphicalView);

        // Colors and texts are matched by index, so the legend shows used, unused (darkened by
        // 30), unusable and highlighted in that order; the two arrays must stay the same length
        // and order.
        Color[] legendColors =
        { ColorHash.getColor("GRAPHICAL_VIEW_USED"),
                ColorHash.brighterColor(ColorHash.getColor("GRAPHICAL_VIEW_UNUSED"), -30),
                ColorHash.getColor("GRAPHICAL_VIEW_UNUSABLE"),
                ColorHash.getColor("GRAPHICAL_VIEW_HIGHLIGHTED") };

        String[] colorText =
        { Resource.getString("LEGEND_USED_TEXT", "Configured"),
                Resource.getString("LEGEND_UNUSED_TEXT", "Available"),
                Resource.getString("LEGEND_UNUSABLE_TEXT", "Reserved"),
                Resource.getString("LEGEND_HIGHLIGHTED_TEXT", "Selected VD") };

        GraphicalViewColorCodes colorCodes = new GraphicalViewColorCodes(legendColors, colorText);

        JPanel panel = new JPanel(new BorderLayout(0, 20));

        panel.add(colorCodes, BorderLayout.NORTH);

        // getResourceMnemonic yields the display text at index 0 and, when the resource marks one,
        // the mnemonic at index 1; the field is reused for the Go button below.
        mnemonics = Resource.getResourceMnemonic(Resource.getString("LABEL_SELECT_VIRTUAL_DISK_TEXT",
                "Select Virtual Disk"));
        JLabel label = new JLabel(mnemonics[0]);
        if (mnemonics.length == 2)
        {
            label.setDisplayedMnemonic(mnemonics[1].charAt(0));
        }
        label.setLabelFor(logicalDriveSel);

        JPanel driveSelPanel = new JPanel(new BorderLayout());
        driveSelPanel.add(label, BorderLayout.NORTH);
        driveSelPanel.add(logicalDriveSel, BorderLayout.CENTER);

        panel.add(driveSelPanel, BorderLayout.CENTER);

        graphicalTab.add(panel);

        logicalDriveSel.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                // Index 0 is the placeholder entry, and -1 means nothing is selected, so both
                // clear the highlight; any higher index is a LogicalDriveHelper.
                if (logicalDriveSel.getSelectedIndex() <= 0)
                {
                    graphicalView.highLightLogicalDrive(null);
                }
                else
                {
                    graphicalView.highLightLogicalDrive((LogicalDriveHelper) logicalDriveSel
                            .getSelectedItem());
                }
            }
        });

        // The operation list is built for this drive; the Go button reads its selection and
        // invokes it.
        opView = new OperationViewPanel(phy, 15);

        JPanel tmpPanel = new JPanel();
        tmpPanel.setLayout(new BorderLayout());
        tmpPanel.add(opView, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new FlowLayout());

        mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_OPERATION_GO", "Go"));
        JButton buttonOperationGo = new JButton(mnemonics[0]);
        if (mnemonics.length == 2)
        {
            buttonOperationGo.setMnemonic(mnemonics[1].charAt(0));
        }
        // On a 1920x1080 screen the button becomes 1920*120/1024 = 225 by 1080*30/768 = 42 px.
        buttonOperationGo.setPreferredSize(new Dimension(
                MainFrame.SCREEN_SIZE.width * 120 / 1024, MainFrame.SCREEN_SIZE.height * 30 / 768));
        buttonOperationGo.setToolTipText(Resource.getString("BUTTON_OPERATION_GO_DSC", "Go"));

        buttonOperationGo.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                /* Invoke the operation. */
                OperationDetails selectedOperation = opView.getSelectedOperation();
                opView.invokeOperation();
                // This handling applies only to opcode 34275584: a VKOperationFailedException in
                // the param means failure and shows nothing, while an ArrayList carries results.
                if (selectedOperation != null
                        && selectedOperation.getOpcode() == 34275584)
                {
                    Object results = selectedOperation.getParam();
                    if (!(results instanceof VKOperationFailedException))
                    {
                        if ((results instanceof ArrayList))
                        {
                            ArrayList newPagemsgList = (ArrayList) selectedOperation.getParam();
                            if (newPagemsgList != null)
                            {
                                PhysicalDriveHelper destPDHelper;
                                if (newPagemsgList.size() > 0)
                                {
                                    // The destination drive helper is read from index 2 of the
                                    // result list, and its copy-back text fills the message.
                                    destPDHelper = (PhysicalDriveHelper) newPagemsgList.get(2);
                                    if (destPDHelper != null)
                                    {
                                        System.out.println("destPDHelper: " + destPDHelper);

                                        String displayString = phy.getCopyBackPDText()
                                                + " "
                                                + Resource.getString("MSG_REPLACE_BY",
                                                        "will be\nreplaced by") + " "
                                                + destPDHelper.getCopyBackPDText();

                                        displayString += Resource
                                                .getString(
                                                        "MSG_REPLACE_BY1",
                                                        ".\n\nThis may take some time. Go to the show\nprogress option to view the progress of this\nreplacement or abort the operation.");

                                        new CustomMsgBox(VivaldiStartupDialog.mainScreen,
                                                displayString, Resource.getString(
                                                        "MSG_REPLACE_PHYSICAL_DISK_INFO_TITLE",
                                                        "Replace Drive"), 1);

                                        // After the message, the operation that was just run is
                                        // disabled and the selection goes back to index 0, so it
                                        // is not started twice from this panel.
                                        opView.disableSelectedOperation();
                                        opView.setSelectedOperation(0);
                                    }

                                }
                            }

                        }
                    }
                }

            }
        });

        buttonPanel.add(buttonOperationGo);

        // When the drive has no operations and the pane holds three tabs with full access, the tab
        // at index 1 is removed and the first tab selected.
        if (phy.getM_opList_size() == 0)
        {
            if ((tabbedPane.getTabCount() == 3) && MainFrame.fullAccess)
            {
                tabbedPane.removeTabAt(1);
                tabbedPane.setSelectedIndex(0);
            }
        }
        else
        {
            if ((tabbedPane.getTabCount() != 3) && (MainFrame.fullAccess))
            {
            }
        }

        // The component tree was changed above, so layout is revalidated and the panel repainted.
        validate();
        repaint();
    }

    /**
     * Called by the parent class, after the operation is successfully invoked.
     * 
     * @param selectedOperation The operation invoked.
     */
    public void afterInvokation(OperationDetails selectedOperation)
    {
        // Applies the same result handling as the Go button for opcode 34275584 and shows the same
        // replace message, but leaves the operation list selection unchanged.
        System.out.println("In physical drive afterInvokation");
        if (selectedOperation != null
                && selectedOperation.getOpcode() == 34275584)
        {
            Object results = selectedOperation.getParam();
            if (!(results instanceof VKOperationFailedException))
            {
                if ((results instanceof ArrayList))
                {
                    ArrayList newPagemsgList = (ArrayList) selectedOperation.getParam();
                    if (newPagemsgList != null)
                    {
                        PhysicalDriveHelper destPDHelper;
                        if (newPagemsgList.size() > 0)
                        {
                            // As in the Go handler, the destination drive helper is taken from
                            // index 2 of the returned list.
                            destPDHelper = (PhysicalDriveHelper) newPagemsgList.get(2);
                            if (destPDHelper != null)
                            {
                                System.out.println("destPDHelper: " + destPDHelper);

                                String displayString = phy.getCopyBackPDText() + " "
                                        + Resource.getString("MSG_REPLACE_BY", "will be\nreplaced by")
                                        + " " + destPDHelper.getCopyBackPDText();

                                displayString += Resource.getString("MSG_REPLACE_BY1",
                                        ".\n\nThis may take some time. Go to the show\nprogress option to view the progress of this\nreplacement or abort the operation.");

                                new CustomMsgBox(VivaldiStartupDialog.mainScreen,
                                        displayString, Resource.getString(
                                                "MSG_REPLACE_PHYSICAL_DISK_INFO_TITLE",
                                                "Replace Drive"), 1);
                            }

                        }
                    }

                }
            }
        }
    }

    /**
     * Populates the logical drive selector combo.
     * 
     * @param helpers The helper objects corresponding to logical drives.
     */
    private void populateLogicalDriveCombo(LogicalDriveHelper[] helpers)
    {
        // The placeholder string takes index 0, so helpers[i] lands at index i+1; with two drives
        // the combo holds three items, and choosing index 2 highlights helpers[1]. An empty array
        // leaves only the placeholder.
        Vector v = new Vector();
        v.add(Resource.getString("COMBO_SELECTLDRIVE_TEXT", "-- Select Virtual Disk (VD) --"));

        for (int i = 0; i < helpers.length; i++)
        {
            v.add(helpers[i]);
        }

        logicalDriveSel = new CustomComboBox(v);
        logicalDriveSel.setBackground(ColorHash.getColor("GENERAL_BKGROUND"));
        // Width scales against 1024 while the height stays fixed at 20 px.
        logicalDriveSel.setPreferredSize(new Dimension(
                MainFrame.SCREEN_SIZE.width * 120 / 1024, 20));
        logicalDriveSel.setToolTipText(Resource.getString("LOGICAL_DRIVE_DSC", "Logical Drive"));
    }

    public boolean canClose()
    {
        // Detaches from the helper registered in the constructor so a closed panel no longer
        // rebuilds on notifications; closing is never refused.
        phy.deleteObserver(this);
        return true;
    }

    /*
     * (non-Javadoc)
     * @see DetailPanel#gotoTab(int)
     */
    public void gotoTab(int index)
    {
        tabbedPane.setSelectedIndex(index);
    }

    /*
     * (non-Javadoc)
     * @see DetailPanel#getTabIndex()
     */
    public int getTabIndex()
    {
        return tabbedPane.getSelectedIndex();
    }

    /**
     * Update the detail panel when the state of the physical drive changes.
     * 
     * @param obs The observable object.
     * @param arg The argument passed.
     */
    public void update(Observable obs, Object arg)
    {
        // The argument is cast to NotifyObject without a check, so this observer expects only
        // NotifyObject arguments.
        NotifyObject notifyObj = (NotifyObject) arg;
        int notifyType = notifyObj.getNotifyCode();

        /* Notify codes are offsets from a common base value. */
        switch (notifyType - 1056768)
        {
        // Codes 1056768+84, +94, +103, +276 and +279 are ignored and cause no rebuild.
        case 84:
        case 94:
        case 103:
        case 276:
        case 279:
            break;

        // Offset 303 (code 1057071) is handled by the superclass instead of a rebuild.
        case 303:

            super.update(obs, arg);

            break;

        default:
            // Any other code rebuilds the whole panel and its operation menu, because the drive's
            // properties or operations may have changed.
            init();
            setOperationMenu();
            validate();
            repaint();
            break;
        }
    }

    /**
     * Get the sub menu corresponding to the physical drive
     * 
     * @param menu The menu bar.
     * @return The sub menu corresponding to the physical drive.
     */
    public JMenu getSubMenu(JMenu menu)
    {
        JMenuItem item = null;
        int count = menu.getItemCount();

        // Each item is cast to JMenu and matched on its trimmed name; if none matches, the last
        // item examined is returned, or null when the menu is empty.
        for (int i = 0; i < count; i++)
        {
            item = menu.getItem(i);
            if (((JMenu) item).getName().trim().equals("Physical Drive"))
            {
                return (JMenu) item;
            }
        }
        return (JMenu) item;
    }

    /**
     * Populate the operation menu pertaining to physical drive.
     * 
     * @param menu The menu corresponding to the physical drive.
     * @param opDetail The operation details.
     */
    public void populateOperationMenu(JMenu menu, OperationDetails opDetail)
    {
        // A null menu gets no items.
        if (menu == null)
        {
            return;
        }

        AdapterHelper adp = (AdapterHelper) phy.getParent();

        SASPhysicalDrive pd = (SASPhysicalDrive) phy.getDeviceObject();

        // Only opcodes 1127 and 1147 add items here; any other opcode leaves the menu unchanged.
        switch (opDetail.getOpcode())
        {

            // An SSD (media type 2) on a CSA or Raptor adapter whose drive info reports a nonzero
            // SS erase type takes this branch and ends at its break, so the secure erase items
            // further down are never added for it.
            case 1127:

            	/* SSD on a CSA or Raptor controller with SS erase support */
            	if(((adp.isCSA()) || adp.isRaptor()) &&  phy.getmediaType() == 2
            	        && pd.getInformation().getproperties_MR_PD_INFO().getUseSSEraseType() != 0)
            	{
            		JMenuItem opItem = null;
                    String source = "";

                    StringBuffer opDescription = new StringBuffer();
                    // For a drive flagged SFM an erase item is built with text and tooltip only;
                    // no mnemonic is set on it.
                    if(phy.isSFM())
                    {
                        String[] mnmonics = Resource.getResourceMnemonic(Resource.getString("PHDRIVE_ERASE_OP", "Drive (E)rase"));
                        opItem = new JMenuItem(mnmonics[0]);                  
                        source = Resource.getString("RAPTOR_PD_ERASE_TOOLTIP_TEXT", "Erases the contents of Nytro™ Serviceable Flash Module.");                      
                        opDescription.setLength(0);
                        opDescription.append(Resource.getString("RAPTOR_PHDRIVE_ERASE_OP_DESC", "<html> This operation erases the contents of the Nytro™ Serviceable Flash Module. <br><br>Are you sure you want to proceed? </html>"));                      
                    }
                    else if (phy.getmediaType() == 2)           
                    {
                    	// A nonzero locked-up value in the SMART info offers Unlock instead of
                    	// Erase; both end up using the shared erase action below.
                    	if(((SASPhysicalDrive)phy.getDeviceObject()).getSMARTInfo().getLockedUp() != 0)
                    	{
                        	String[] mnmonics = Resource.getResourceMnemonic(Resource.getString("PHDRIVE_UNLOCK_OP", "(U)nlock"));
                            opItem = new JMenuItem(mnmonics[0]);
                            opItem.setMnemonic(mnmonics[1].charAt(0));
                        	opItem.setToolTipText(Resource.getString("CSA_PD_UNLOCK_TOOLTIP_TEXT", "Erases the contents of the Nytro™ flash module and recovers it from locked state."));
                    	}
                        else if(pd.getState() == 0)
                        {                   

                        	// When 3-pass verify is supported a menu item that opens the erase
                        	// dialog is added here; opItem stays null, so the shared erase item
                        	// below is not added.
                        	if(((AdapterHelper)phy.getParent()).getAdapterInfo().getpdOperations_MR_CTRL_INFO().getSupportSS3PassVerify() != 0)
                    		{
                                String[] mnmonics = Resource.getResourceMnemonic(Resource.getString("PHDRIVE_ERASE_OP", "Drive (E)rase"));
                                JMenuItem ssItem = new JMenuItem(mnmonics[0]);
                                ssItem.setMnemonic(mnmonics[1].charAt(0));
                                ssItem.setToolTipText(Resource.getString("CSA_PD_ERASE_TOOLTIP_TEXT", "Erases the contents of the Nytro™ flash module."));
                                ssItem.addActionListener(new ActionListener()
                                {
                                    public void actionPerformed(ActionEvent e)
                                    {
                                        PhysicalDriveSSEraseDialog phdriveSSEraseDialog = new PhysicalDriveSSEraseDialog(phy);
                                        phdriveSSEraseDialog.buildUI();
                                    }
                                });
                                ssItem.setEnabled(true);
                                menu.add(ssItem);
                    			
                    		}
                        	else
                        	{
                                String[] mnmonics = Resource.getResourceMnemonic(Resource.getString("PHDRIVE_ERASE_OP", "Drive (E)rase"));
                                opItem = new JMenuItem(mnmonics[0]);
                                opItem.setMnemonic(mnmonics[1].charAt(0));
                                opItem.setToolTipText(Resource.getString("CSA_PD_ERASE_TOOLTIP_TEXT", "Erases the contents of the Nytro™ flash module."));
                        	}

                        }
                    }
                    
                    // opItem is null when the drive is not locked up and its state is not 0, so in
                    // that case no item is added from this branch.
                    if(opItem != null)
                    {
                        opItem.setEnabled(true);
                        menu.add(opItem);

                        opItem.addActionListener(new ActionListener()
                        {      
                        	/* Erase the Physical Drive */
                            public void actionPerformed(ActionEvent e)
                            {
                                try
                                {
                                    // The erase goes ahead only after the user confirms the
                                    // dialog.
                                    boolean answer = CustomMsgBox.confirm(Resource.getString("CSA_PHDRIVE_ERASE_OP_DESC", "<html> This operation erases the contents of the Nytro™ flash module. <br><br> Are you sure you want to proceed? </html>").toString());

                                    if (answer)
                                    {
                                        SASPhysicalDrive phyDsk = (SASPhysicalDrive) (phy.getDeviceObject());                      

                                        // The erase is built on the drive information with
                                        // argument 128 and fired straight on the device object; a
                                        // failure is only printed, and the menu is not updated.
                                        OperationDetails eraseOpDetail = new OperationDetails(34537728, phyDsk.getInformation());
                                        eraseOpDetail.setArgument(128);
                                        try
                                        {
                                        	phyDsk.fireOperation(eraseOpDetail);
                                        }
                                        catch(Exception ex)
                                        {
                                        	ex.printStackTrace();                            
                                        }  
                                        
                                    }

                                }
                                catch(Exception exception)
                                {
                                    exception.printStackTrace();
                                }
                            }
                        });  
                    }
                    
                    break;
            	}
                
                // FDE-capable drives get Instant Secure Erase; other drives may get the
                // pattern-based Drive Erase instead.
                if(phy.isFDECapable())
                {
                    String[] mnemonics =
                        Resource.getResourceMnemonic(Resource.getString("PHDRIVE_SECURE_ERASE_OP",      
                                                                        "Instant Secure (E)rase"));
                    
                    JMenuItem operationItem = null;
                    operationItem = new JMenuItem(mnemonics[0]);
                    operationItem.setMnemonic(mnemonics[1].charAt(0));

                    operationItem.setToolTipText(Resource.getString("PHDRIVE_SECURE_ERASE_OP_DESC",
                                                                    "Securely erases the drive, removing drive security."));
                    
                    try
                    {
                        // The item is disabled when reprovisioning is not allowed and any of
                        // security support, locked or foreign is false. It is enabled when
                        // reprovisioning is allowed, or when all three are true, which are the two
                        // cases SecureEraseAction handles.
                        if(!pd.getAllAllowedOperations().isReprovisionAllowed() &&
                           (!adp.isSecuritySupported()
                            || !pd.getInformation().getSecurity_MR_PD_INFO().getLocked()
                            || !pd.getInformation().getSecurity_MR_PD_INFO().getForeign()))
                        {
                            operationItem.setEnabled(false);
                        }
                        else
                        {
                            operationItem.setEnabled(true);
                        }
                        // An exception while reading the flags skips menu.add, so the item is then
                        // left out of the menu.
                        operationItem.addActionListener(new SecureEraseAction());
                        menu.add(operationItem);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    // Drive Erase is offered only for a drive in state 0 that is not secured.
                    if(pd.getState() == 0 &&
                       !pd.getInformation().getSecurity_MR_PD_INFO().getSecured())     
                    {
                        boolean isAllowed = true;
                        
                        try
                        {
                            // The allowed operations are refreshed before
                            // canStartSecureEraseNonSED is read; if either call throws, isAllowed
                            // stays true and the item is still added.
                            pd.updateAllAllowedOperations();
                            if(!pd.getAllAllowedOperations().canStartSecureEraseNonSED())
                                isAllowed = false;
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                        
                        if(isAllowed)
                        {
                            String[] mnemonics =
                                Resource.getResourceMnemonic(Resource.getString("PHDRIVE_ERASE_OP",      
                                                                                    "Drive (E)rase"));
                            JMenuItem operationItem = new JMenuItem(mnemonics[0]);
                            operationItem.setMnemonic(mnemonics[1].charAt(0));
                            
                            operationItem.setToolTipText(Resource.getString("PHDRIVE_ERASE_OP_DESC",
                                                                            "Drive erase operation overwrites the drive with pre-defined pattern(s), erasing all the data present on it."));                    
                            operationItem.setEnabled(true);
                            operationItem.addActionListener(new PDSecureEraseAction());
                            menu.add(operationItem);
                        }
                    }
                }
                
                break;

            // Enable Security is added only when the allowed operations report
            // enableSecurityonJBOD; if the query throws, the item is left out.
            case 1147:
            {
                String[] mnmonics =
                    Resource.getResourceMnemonic(Resource.getString("ENABLE_SECURITY_ON_SYSTEM_DRIVE", "Enable (S)ecurity"));
                JMenuItem mi = new JMenuItem(mnmonics[0]);
                mi.setMnemonic(mnmonics[1].charAt(0));
                mi.addActionListener(new MakeJbodSecure());
                try
                {
                    if(pd.getAllAllowedOperations().enableSecurityonJBOD())
                    {
                        menu.add(mi);
                        mi.setEnabled(true);
                    }
                }
                catch(VKOperationFailedException e)
                {
                    e.printStackTrace();
                }
                catch(VKInvalidOperationException e)
                {
                    e.printStackTrace();
                }
                catch(VKNotRespondingException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the drive erase dialog for the physical drive.
     */
    class PDSecureEraseAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The dialog itself does the erase; this listener only builds it.
            new PhysicalDriveEraseDialog(phy).buildUI();
        }
    }

    /**
     * Confirms and issues the instant secure erase of the physical drive.
     */
    class SecureEraseAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            ConfirmSecureEraseDialog dialog = new ConfirmSecureEraseDialog(phy);
            dialog.buildUI();
            // Option 0 is taken as confirmation; any other choice issues nothing.
            if (dialog.getSelectedOption() == 0)
            {
                AdapterHelper adp = (AdapterHelper) phy.getParent();
                SASPhysicalDrive pd = (SASPhysicalDrive) phy.getDeviceObject();
                try
                {
                    // Reprovisioning takes precedence. Otherwise opcode 34341120 is issued only
                    // when the adapter supports security and the drive is both foreign and locked;
                    // if neither case holds, nothing is issued.
                    if (pd.getAllAllowedOperations().isReprovisionAllowed())
                    {
                        phy.issueOperation(new OperationDetails(34341632, null));
                    }
                    else if (adp.isSecuritySupported() && phy.isSecureForeign()
                            && phy.isSecureLocked())
                    {
                        phy.issueOperation(new OperationDetails(34341120, null));
                    }
                }
                catch (VKOperationFailedException ex)
                {
                    ex.printStackTrace();
                }
                catch (VKInvalidOperationException ex)
                {
                    ex.printStackTrace();
                }
                catch (VKNotRespondingException ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Enables security on the system drive.
     */
    class MakeJbodSecure implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            try
            {
                // The operation carries no parameter; any exception is printed and nothing is
                // shown to the user.
                phy.issueOperation(new OperationDetails(34342144, null));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
