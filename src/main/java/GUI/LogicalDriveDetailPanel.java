/*
 * Shows one logical drive as a tabbed detail panel and builds that drive's entries in the
 * operation menu. The constructor decides once whether a snapshot tab exists, and init then fills
 * the properties and snapshot tabs from the LogicalDriveHelper and recreates the graphical view
 * and operation view. The panel observes the helper: update rebuilds the panels on most
 * notifications, and canClose stops the observing. populateOperationMenu is called with one
 * operation at a time and adds entries gated on view-only mode, the platform flag, the drive state
 * and the drive's allowed-operations set. Many entries ask for confirmation through CustomMsgBox
 * before they call the kernel drive or adapter object.
 */
package GUI;

import GUI.venus.configuration.reconfiguration.ModifyDriveGroupActionListener;
import GUI.venus.configuration.reconfiguration.VirtualDriveExpandOperation;
import GUI.venus.wizard.WizardController;
import GUI.venus.wizard.WizardNavigationException;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASLogical.SASLogicalDriveOperationsAllowed;

import Snapshot.EnableMegaRAIDRecoveryPage;
import Snapshot.EnableSchedulePage;
import Snapshot.SetSnapshotPropertiesPanel;
import Snapshot.SnapshotPropertySettingsPage;
import Snapshot.SnapshotPropertyViewPanel;
import Snapshot.SnapshotsDetailPanel;

import Utils.ColorHash;
import Utils.CustomMsgBox;
import Utils.CustomTabbedPane;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <code>LogicalDriveDetailPanel</code> is the detail panel to show details about Logical Drive 
 */
public class LogicalDriveDetailPanel extends DetailPanel{
	/**
	 * Index 0 is always the properties tab. Index 1 is the snapshot tab, but only when the
	 * constructor's condition held, and update's removal of index 1 relies on this order.
	 */
	private CustomTabbedPane tabbedPane = new CustomTabbedPane() ;
	/**
	 * Uses BorderLayout, set in the constructor. init clears it and adds a new property panel on
	 * every refresh, so repeated refreshes replace the panel instead of stacking it.
	 */
	private JPanel propertiesTab = new JPanel() ;
	private JPanel graphicalTab = new JPanel() ;
	/**
	 * Holds the snapshot property view. init rebuilds its contents only while the drive's
	 * repository flag is 1; otherwise the tab keeps its previous children until a notification
	 * removes the tab.
	 */
	private JPanel snapshotTab = new JPanel() ;
	/**
	 * A new instance replaces this on every init call. The Go listener reads the field when
	 * clicked, not when created, so it always works on the newest view.
	 */
	private OperationViewPanel opView ;
	private LogicalDriveHelper logi;
	/**
	 * Overwritten by each init. Element 0 is the label text, and element 1, when present, supplies
	 * the mnemonic character.
	 */
	private String[] mnemonics;
    /**
     * Read once from the parent adapter helper in the constructor. Later notifications do not
     * refresh it, so menu gating keeps using the value from when the panel was built.
     */
    private boolean isWindowsServer;
    /**
     * Also fixed at construction. Nearly every write operation in populateOperationMenu checks it
     * before adding an item.
     */
    private boolean viewOnly;
	private SnapshotsDetailPanel snapshotPanel = null;
	
	/**
	 * The helper's parent must be an AdapterHelper, because it is cast without a check. Steps run
	 * in this order: tab setup, platform and view flags, the optional snapshot tab, adding the
	 * tabbed pane, init, then observer registration. Registering last means no notification can
	 * reach update before the panels exist.
	 */
	public LogicalDriveDetailPanel(LogicalDriveHelper logi, MainFrame mainFrame) {
		super(logi, mainFrame);
		this.logi = logi;
		propertiesTab.setLayout(new BorderLayout());
		tabbedPane.addTab(	Resource.getString("PROPERTY_TAB_TEXT", "Properties"),
							null,
							new JScrollPane(propertiesTab), Resource.getString("PROPERTY_TAB_TEXT", "Properties"));
		snapshotTab.setLayout(new BorderLayout());
        // A parent that is not an AdapterHelper throws ClassCastException here, before the panel
        // is usable.
        isWindowsServer = ((AdapterHelper)logi.getParent()).isWindowsAndNotDell();
        viewOnly = ((AdapterHelper)logi.getParent()).isViewOnlyMode();
		// All three tests must pass: the controller reports snapshot support, the OEM type differs
		// from the shown constant, and the drive's repository flag equals 1.
		if (((AdapterHelper)logi.getParent()).getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportSnapshot()
			&& VivaldiStartupDialog.OEM_TYPE != 2561
			&& ((SASLogicalDrive)logi.getDeviceObject()).getInformation().getsnapshotRepository() == 1)
        {
		    tabbedPane.addTab(	Resource.getString("SNAPSHOTS_TAB_TEXT", "Snapshots"),
								null,
								new JScrollPane(snapshotTab), Resource.getString("SNAPSHOTS_TAB_TEXT", "Snapshots"));
            // Selects the snapshot tab, so a drive that has a repository opens on its snapshot
            // view rather than on its properties.
            tabbedPane.setSelectedIndex(1);
        }
		add(tabbedPane, BorderLayout.CENTER) ;
		// Runs after the tabbed pane has been added, so the children that init places into the
		// tabs appear inside an attached container.
		init() ;
		// Must be balanced by canClose, which removes this observer. Otherwise the helper keeps a
		// reference to a closed panel and keeps calling update.
		logi.addObserver(this);
	}

	/**
	 * Rebuilds every tab's contents from the helper's current data. It is called by the
	 * constructor and again by update after each notification that is not filtered out.
	 */
	public void init() {
			propertiesTab.removeAll();	
			graphicalTab.removeAll() ;
			// Reads the property list fresh on each call, so the panel reflects the helper's state
			// at refresh time.
			PropertyViewPanel panel = new PropertyViewPanel(logi.getPropertyList());
			propertiesTab.add(panel, BorderLayout.NORTH);
			// The repository flag is checked again on every refresh. The snapshot view is rebuilt
			// only while it is 1, whether or not the tab is currently showing.
			if (((SASLogicalDrive)logi.getDeviceObject()).getInformation().getsnapshotRepository() == 1)
			{
				snapshotTab.removeAll();
				SnapshotPropertyViewPanel snapshotPropertyPanel = new SnapshotPropertyViewPanel(logi.getSnapshotPropertyList(),logi);
				snapshotTab.add(snapshotPropertyPanel, BorderLayout.NORTH);
			}
			// The graphical tab is filled on each call, with the drive layout view in the centre
			// and the colour legend below it.
			graphicalTab.setLayout(new BorderLayout()) ;
			LogicalDriveGraphicalView view = new LogicalDriveGraphicalView(logi) ;
			JPanel graphicalPanel = new JPanel() ;
			graphicalPanel.setLayout(new FlowLayout()) ;
			graphicalPanel.add(view) ;
			graphicalTab.add(graphicalPanel, BorderLayout.CENTER) ;
			// Colours and labels are parallel arrays with one entry each, giving a single legend
			// line for the drive's location.
			Color[] colors = { ColorHash.getColor("GRAPHICAL_VIEW_USED")};
			String[] text1 = {	Resource.getString("LEGEND_LDRIVELOCATION_TEXT", "Virtual Disk Location")};
			graphicalTab.add(new GraphicalViewColorCodes(colors, text1), BorderLayout.SOUTH) ;
			opView = new OperationViewPanel(logi) ;
			JPanel panel1 = new JPanel() ;
			panel1.setLayout(new BorderLayout()) ;
			panel1.add(opView) ;
			JPanel goPanel = new JPanel(new FlowLayout());
			// The Go label is looked up again on each refresh. The mnemonic is set only when the
			// lookup returns two elements.
			mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_OPERATION_GO", "Go"));
			JButton goButton = new JButton(mnemonics[0]);
			if(mnemonics.length == 2) {
				goButton.setMnemonic(mnemonics[1].charAt(0));
			}
			// Scales a 120 by 30 button designed for a 1024 by 768 screen. For example, 1920 by
			// 1080 gives 1920*120/1024 = 225 and 1080*30/768 = 42, using integer division.
			goButton.setPreferredSize(new Dimension((MainFrame.SCREEN_SIZE.width*120)/1024,(MainFrame.SCREEN_SIZE.height*30)/768));
			goButton.setToolTipText(Resource.getString("BUTTON_OPERATION_GO_DSC", "Go"));
			// The anonymous listener reaches opView through the outer instance, so after a refresh
			// it calls the replacement view.
			goButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					opView.invokeOperation() ;
				}
			}) ;
			goPanel.add(goButton) ;
		// Validating and repainting after the children are swapped makes Swing recompute the
		// layout of the new components.
		this.validate();
		this.repaint();
	}
    
	/**
	 * Always returns true, so closing is never vetoed. Its job is to detach this panel from the
	 * helper's observers.
	 */
	public boolean canClose() {
		logi.deleteObserver(this) ;
		return true ;
	}
	
	/**
	 * The index must exist in the pane: 0, or 1 when the snapshot tab is present. JTabbedPane
	 * throws IndexOutOfBoundsException for any other value.
	 */
	public void gotoTab(int tabIndex) {
		tabbedPane.setSelectedIndex(tabIndex) ;
	}
	
	public int getTabIndex() { 
		return tabbedPane.getSelectedIndex() ;
	}
	
	/**
	 * The state argument must be a NotifyObject, because it is cast unconditionally. Four codes
	 * are ignored, one code removes the snapshot tab and then refreshes, and every other code
	 * refreshes.
	 */
	public void update(Observable observable, Object state){
		switch(((NotifyObject)state).getNotifyCode()){
			// These notification codes return at once, with no rebuild and no menu update.
			case 1056820:
			case 1056833:
			case 1056837:
			case 1056845:
			return ;
			// This code clears and removes the tab at index 1, then breaks out to the normal
			// refresh below.
			case 1057115:
			try
			{
				snapshotTab.removeAll();
				// When only the properties tab exists, remove(1) throws. The empty catch discards
				// that, and the refresh below still runs.
				tabbedPane.remove(1);
				validate() ;
				repaint() ;
			}
			catch( Exception ex )
			{
			}
			break;
			default:
		}
		// The refresh sequence: rebuild the tabs, recompute the operation menu, then validate and
		// repaint.
		init() ;
		setOperationMenu() ;
		validate() ;
		repaint() ;
	}
	
	/**
	 * Scans the menu's items for the first whose trimmed name equals "Virtual Drive".
	 */
	public JMenu getSubMenu(JMenu setMenu) {
		JMenu subMenu = null;
		int count = setMenu.getItemCount();
		for(int i = 0; i < count; i++) {
			 // Every examined item is cast to JMenu, so a plain JMenuItem before the match throws
			 // ClassCastException. Each item also needs a non-null name.
			 subMenu = (JMenu) setMenu.getItem(i);
			if(subMenu.getName().trim().equals("Virtual Drive")) {
				break;
			}				
		}
		// Returns the matching submenu. If none matches it returns the last item examined, and it
		// returns null when the menu is empty.
		return subMenu;
	}

	/**
	 * Adds at most one menu item for the given operation opcode, gated on view-only mode, platform
	 * and drive state. The allowed-operations lookup may fail and leave allowed_ld null. Cases
	 * that read allowed_ld then add no item.
	 */
	public void populateOperationMenu(JMenu setMenu, OperationDetails operation) {
        // Stays null when the lookup below fails. Every case that reads it checks for null first.
        SASLogicalDriveOperationsAllowed allowed_ld = null;
        try
        {
		    // Queries the drive on every call, before the null check on setMenu, so the lookup
		    // runs even when nothing will be added.
		    allowed_ld = ((SASLogicalDrive)(logi.getDeviceObject())).getAllAllowedOperations();  
        }
        catch( Exception e )
        {
            // The failure is only printed. Cases that do not need allowed_ld still add their
            // items.
            e.printStackTrace() ;
        }
		if(setMenu == null) {
			return;
		}
		// Opcodes not listed here reach default and add nothing.
		switch(operation.getOpcode()){
			case 1134:
					// The Enable item requires write access, the platform flag and the drive's
					// permission to enable snapshots.
					if(!viewOnly && isWindowsServer && allowed_ld != null && allowed_ld.isEnableSnapshot()) {
                        // The same pattern repeats for each item: element 0 becomes the text, and
                        // a second element, if returned, gives the mnemonic.
                        String[] mnemonicClear = Resource.getResourceMnemonic(Resource.getString("LDRIVE_OPERATION_ENABLE_SNAPSHOT","E(n)able MegaRAID Recovery"));
						JMenuItem menuItem = new JMenuItem(mnemonicClear[0]);
						if(mnemonicClear.length == 2)
							menuItem.setMnemonic(mnemonicClear[1].charAt(0));
						setMenu.add(menuItem);
						menuItem.setEnabled(true);
						// Clicking starts the three-page wizard defined in EnableSnapshotAction.
						menuItem.addActionListener(new EnableSnapshotAction());
					}
				break;
			case 1135:
					// Mirrors the enable case, but requires the drive's permission to disable
					// snapshots.
					if(!viewOnly && isWindowsServer && allowed_ld != null && allowed_ld.isDisableSnapshot()) {
                        String[] mnemonicRemove = Resource.getResourceMnemonic(Resource.getString("LDRIVE_OPERATION_DISABLE_SNAPSHOT","Di(s)able MegaRAID Recovery"));
						JMenuItem menuItem = new JMenuItem(mnemonicRemove[0]);
						if(mnemonicRemove.length == 2)
							menuItem.setMnemonic(mnemonicRemove[1].charAt(0));
						setMenu.add(menuItem);
						menuItem.setEnabled(true);
						menuItem.addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent evt){
								try
								{
                                    // The confirmation is built when clicked, so the drive ID and
                                    // name it shows are current at that moment.
                                    StringBuffer strBuff = new StringBuffer(Resource.getString("CONFIRM_DISABLE_SNAPSHOT","<html>If you disable snapshots on this virtual drive, you will lose any<br>snapshot-related data that is currently stored on its associated<br>snapshot repository and you will not be able to create any new<br>snapshots.<br><br>Are you sure you want to disable snapshots on"));
									strBuff.append(" ");
									strBuff.append(Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive")+ ": " + ((SASLogicalDrive)(logi.getDeviceObject())).getID() + " " + ((SASLogicalDrive)(logi.getDeviceObject())).getName() +" ? </html>");
                                    // If the user declines, the method returns before
                                    // disableSnapshot is called.
                                    if( !CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, Resource.getString("CONFIRM_DISABLE_SNAPSHOT_TITLE","Confirm Disable Snapshots"), strBuff.toString()))
                                        return;
									((SASLogicalDrive)(logi.getDeviceObject())).disableSnapshot();
								}
								catch( Exception ex )
								{
									// Exceptions from the dialog or from the kernel call are
									// printed, and no message is shown to the user.
									ex.printStackTrace();
								}
							}
						});
					}
				break;
			case 1137:
					// drive clean up is switched off
					if(false && !viewOnly && isWindowsServer
						&& ((SASLogicalDrive)(logi.getDeviceObject())).getInformation().getsnapshotRepository() == 1
						&& logi.isDriveCleanUpPossible()) {
                        String[] mnemonicVerify = Resource.getResourceMnemonic(Resource.getString("DRIVE_CLEAN_UP_TITLE", "Drive Clean Up"));
						JMenuItem menuItem = new JMenuItem(mnemonicVerify[0]);
						if(mnemonicVerify.length == 2)
							menuItem.setMnemonic(mnemonicVerify[1].charAt(0));
						setMenu.add(menuItem);
						menuItem.setEnabled(true);
                        menuItem.addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent evt){
                                try
                                {
                                    StringBuffer strBuff = new StringBuffer(Resource.getString("CONFIRM_DRIVE_CLEAN_UP", "<html>You have unused snapshot virtual drives in the system. Please bring<br>back the drives to use those snapshot repository space or clean up the<br>drives so that you can use it for new snapshot repository,<br><br>All the old data will be lost when you clean up the drives.<br><br>Are you sure you want to clean up the drives?<br></html>"));
                                    if( !CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, Resource.getString("CONFIRM_DRIVECLEAN", "Confirm Drive Clean Up"), strBuff.toString()))
                                        return;
                                    ((SASLogicalDrive)(logi.getDeviceObject())).SnapshotGarbageCollection((byte)(((SASLogicalDrive)(logi.getDeviceObject())).getID()));
                                }
                                catch( Exception ex )
                                {
                                    ex.printStackTrace();
                                }
                            }
                        });
					}
				break;
			case 1138:
				// Requires write access, the platform flag, a SnapshotEnabled value of 1 in the
				// drive parameters, and a drive state other than 0.
				if(!viewOnly && isWindowsServer && 
				   (((SASLogicalDrive)(logi.getDeviceObject())).getInformation().getldConfig().getparams().getSnapshotEnabled() == 1 ) && 
				   (((SASLogicalDrive)(logi.getDeviceObject())).getInformation().getldConfig().getparams().getstate() != 0))
				{
					String[] getMnemonic = Resource.getResourceMnemonic(Resource.getString("LDDRIVE_OPERATION_MANAGE_SNAPSHOT","(M)anage Snapshots"));
					JMenuItem menuItem = new JMenuItem(getMnemonic[0]);
					if(getMnemonic.length == 2)
						menuItem.setMnemonic(getMnemonic[1].charAt(0));
					setMenu.add(menuItem);
					menuItem.setEnabled(true);
					menuItem.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent evt){
							try
							{
								// Constructing the properties panel for this helper is the whole
								// action.
								SetSnapshotPropertiesPanel snapProperties = new SetSnapshotPropertiesPanel(logi);
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
							}
						}
					});
				}
				break ;
			case 1143:
				// The drive-group item is offered for every 1143 opcode, before any of the expand
				// checks below.
				ModifyDriveGroupActionListener.addMenuItem(setMenu, logi, viewOnly);
				// On adapter types 3 and 4 the case stops after the drive-group item, with no
				// expand entry.
				if (((SASAdapter)((SASLogicalDrive)(logi.getDeviceObject())).parent()).getAdapterType() == 3 ||
							((SASAdapter)((SASLogicalDrive)(logi.getDeviceObject())).parent()).getAdapterType() == 4) {
                    break;
                }
                // Expansion is also skipped when the helper reports it cannot expand, or for an
                // SSCD drive whose adapter reports a non-zero maximum SSC size.
                if(!logi.canExpand() || (logi.isSSCD() && ((AdapterHelper)logi.getParent()).getAdapterInfo().getMaxSSCsize() != 0))
                {
                    break;
                }
                String[] expandMnemonic = Resource.getResourceMnemonic(Resource.getString("MENU_VD_EXPAND", "Expand VD"));
                JMenuItem expandItem = new JMenuItem(expandMnemonic[0]);
                if(expandMnemonic.length == 2) {
                    expandItem.setMnemonic(expandMnemonic[1].charAt(0));
                }
                setMenu.add(expandItem);
                expandItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Uses the helper's first array, so getArrays must return at least one
                        // element when clicked.
                        VirtualDriveExpandOperation expansionOperation = new VirtualDriveExpandOperation (logi,logi.getArrays()[0]);
                        
                    }
                }) ;
				break;
			case 1146:
				((AdapterHelper)logi.getParent()).getLogicalDrives();
				// This Manage item differs from case 1138: it needs the controller's snapshot
				// support instead of a non-zero drive state, and it opens the snapshots detail
				// panel.
				if(!viewOnly && isWindowsServer &&
				   (((SASLogicalDrive)(logi.getDeviceObject())).getInformation().getldConfig().getparams().getSnapshotEnabled() == 1 ) &&
				   ((AdapterHelper)logi.getParent()).getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportSnapshot())
				{
					String[] manageMnemonic = Resource.getResourceMnemonic(Resource.getString("LDDRIVE_OPERATION_MANAGE_SNAPSHOT","(M)anage Snapshots"));
					JMenuItem manageItem = new JMenuItem(manageMnemonic[0]);
					if(manageMnemonic.length == 2)
						manageItem.setMnemonic(manageMnemonic[1].charAt(0));
					setMenu.add(manageItem);
					manageItem.setEnabled(true);
					manageItem.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent evt){
							try
							{
								// Creating the detail panel for this helper is the entire action.
								new SnapshotsDetailPanel(logi);
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
							}
						}
					});
				}
				break;
			case 1161:
				// Both erase variants require a non-zero drive state and the allowed-operations
				// permission for a non-SED secure erase.
				if(logi.getLdParameters().getstate() != 0
					&& allowed_ld != null && allowed_ld.canStartSecureEraseNonSED())
				{
					// Standard-erase cache drives fire a kernel operation directly. Other drives
					// get the erase dialog only if they are not encrypted; encrypted drives that
					// fail the first test get no item.
					if( logi.isStandardEraseSupported() && logi.isCSACacheCade())
					{
						String[] mnemonicErase = Resource.getResourceMnemonic(Resource.getString("CSA_VD_ERASE_OP","(C)lear Nytro\u2122 Cache"));
						String tooltipErase = Resource.getString("CSA_VD_ERASE_TOOLTIP_TEXT","Clears the Nytro\u2122 Cache");
						// Built once, when the menu is built, and declared final so the listener
						// can read it.
						final StringBuffer strBuff = new StringBuffer();
						strBuff.setLength( 0 );
						strBuff.append(
							Resource.getString("CONFIRM_CSA_CC_LD_ERASE_DESC", "<html> You have chosen to perform clear operation on the selected <br>Nytro\u2122 Cache drive. This is a destructive operation and <br> wipes out all the data present on the drive. <br> <br>Once the erase operation is complete the virtual drive will be deleted.<br><br>Are you sure you want to proceed? </html>"));
						
						JMenuItem menuItemErase = new JMenuItem(mnemonicErase[0]);
						// Unlike most items, there is no length check here. The lookup must return
						// two elements, or the menu build throws.
						menuItemErase.setMnemonic(mnemonicErase[1].charAt(0));
						menuItemErase.setToolTipText(tooltipErase);
						menuItemErase.setEnabled(true);
						setMenu.add(menuItemErase);
						
						menuItemErase.addActionListener(
							new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									try {
										// The OS-drive check comes before the confirmation, so an
										// OS drive shows only the refusal message.
										if( logi.isOSDrive() )
										{
											new CustomMsgBox( Resource.getString("MSG_OS_LD_ERASE", "This is an OS drive. This virtual drive cannot be Erased.")) ;
											return ;
										}
										
										if( !CustomMsgBox.confirm( strBuff.toString() ) )
										{
											return ;
										}
										
										int argument = 0;
										
										SASLogicalDrive logicalDrive = (SASLogicalDrive)(logi.getDeviceObject() );
										// Builds the operation from the drive information using
										// the fixed opcode. The argument is set to 128 before the
										// operation is fired.
										OperationDetails operationDetails = new OperationDetails(
																				51577088,
																				logicalDrive.getInformation());
										
										argument = 128;
										operationDetails.setArgument( argument );
										
										try {
											// Failures from fireOperation are printed by the inner
											// catch. The outer catch covers the helper and dialog
											// calls.
											logicalDrive.fireOperation(operationDetails);
										} catch ( Exception e ) {
											e.printStackTrace();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					}
					else if (!logi.isEncrypted())
					{
                        // The default label is replaced when the drive belongs to a cache drive
                        // group.
                        String menuTxt = Resource.getString("MENU_ERASE_LD", "(V)irtual Drive Erase");
                        if (logi.isPartOfNytroDriveGroup()) {
                            menuTxt = Resource.getString("MENU_ERASE_NYTRO_VD", "Nytro\u2122 (V)irtual Drive Erase");
                        }
						String[] mnemonicErase = Resource.getResourceMnemonic(menuTxt);
						JMenuItem menuItemErase = new JMenuItem(mnemonicErase[0]);
						menuItemErase.setMnemonic(mnemonicErase[1].charAt(0));
						// The tooltip reuses the label text.
						menuItemErase.setToolTipText(mnemonicErase[0]);
						menuItemErase.setEnabled(true);
						setMenu.add(menuItemErase);
						menuItemErase.addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent evt){
								try
								{
									new LogicalDriveEraseDialog(logi);
								}
								catch(Exception ex)
								{
									ex.printStackTrace();
								}
							}
						});
						setMenu.add(menuItemErase);
					}
				}
				break;
			case 1162: //mnemonic for enable SSD caching
			{
				// Gated only on view-only mode. The platform flag and drive state are not
				// consulted.
				if(!viewOnly) {
					String[] strEnbleSSDCaching = null;
					if( ((AdapterHelper)logi.getParent()).isCSA())
					{
						strEnbleSSDCaching = Resource.getResourceMnemonic(Resource.getString("LDRIVE_OPERATION_ENABLE_CSA_CACHING","Enable Nytro\u2122 (C)ache"));
					}
					else
					{
						strEnbleSSDCaching = Resource.getResourceMnemonic(Resource.getString("LDRIVE_OPERATION_ENABLE_SSD_CACHING","Enable SSD (C)aching"));
					}
					JMenuItem enableSSDCaching = new JMenuItem(strEnbleSSDCaching[0]);
					if(strEnbleSSDCaching.length == 2){
						enableSSDCaching.setMnemonic(strEnbleSSDCaching[1].charAt(0));
					}
					// Captured as final, so the confirmation dialog's title matches the menu
					// label.
					final String strTitle = strEnbleSSDCaching[0];
					setMenu.add(enableSSDCaching);
					enableSSDCaching.setEnabled(true);
					enableSSDCaching.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent evt){
							String strConfirmText = "";
							if( ((AdapterHelper)logi.getParent()).isCSA())
							{
								strConfirmText = Resource.getString("ENABLE_CSA_CACHING_MESSAGE","<html>When you enable Nytro\u2122 Cache, this virtual drive will become<br>associated with an existing or future Nytro\u2122 Cache drive.</html>");
							}
							else
							{
								strConfirmText = Resource.getString("ENABLE_SSD_CACHING_MESSAGE","<html>When you enable SSD caching, this virtual drive will become<br>associated with an existing or future CacheCade\u2122 SSD Caching<br>virtual drive.</html>");
							}
							// Cancelling the OK/Cancel confirmation leaves the association
							// unchanged.
							if( !CustomMsgBox.confirmWithOkCancelCheck(
									VivaldiStartupDialog.mainScreen,
									strTitle,
									strConfirmText
								) )
							{
								return;
							}
							SASLogicalDrive logicalDrive = (SASLogicalDrive)(logi.getDeviceObject());
							// A one-element array holding the drive ID cast to a byte. ID 5 stays
							// 5, while ID 200 keeps its low eight bits and reads as -56.
							byte arrayId[] = new byte[1];
							arrayId[0] = (byte)(logicalDrive.getID());
							try
							{
								((SASAdapter)(((AdapterHelper)logi.getParent()).getDeviceObject())).setAssociatedLdIds(arrayId);

							}
							catch( VKOperationFailedException ex )
							{
								// Only VKOperationFailedException is shown through errorMsg. Other
								// exception types propagate out of the listener.
								CustomMsgBox.errorMsg(ex);
							}
							
						}
					});
				}
				break ;
			}
			case 1163: //mnemonic for disable SSD caching
			{
				// Mirrors enable caching, but clicking removes the association with
				// unsetAssociatedLdIds.
				if(!viewOnly) {
					String[] strDisbleSSDCaching = null ;
					if( ((AdapterHelper)logi.getParent()).isCSA())
					{
						strDisbleSSDCaching = Resource.getResourceMnemonic(Resource.getString("LDRIVE_OPERATION_DISABLE_CSA_CACHING","Disable Nytro\u2122 (C)ache"));
					}
					else
					{
						strDisbleSSDCaching = Resource.getResourceMnemonic(Resource.getString("LDRIVE_OPERATION_DISABLE_SSD_CACHING","Disable SSD (C)aching"));
					}
					JMenuItem disableSSDCaching = new JMenuItem(strDisbleSSDCaching[0]);
					if(strDisbleSSDCaching.length == 2){
						disableSSDCaching.setMnemonic(strDisbleSSDCaching[1].charAt(0));
					}
					String strTitle = strDisbleSSDCaching[0];
					setMenu.add(disableSSDCaching);
					disableSSDCaching.setEnabled(true);
					disableSSDCaching.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent evt){
							SASLogicalDrive logicalDrive = (SASLogicalDrive)(logi.getDeviceObject());
							String confirmMsg = "" ;
							if( ((AdapterHelper)logi.getParent()).isCSA())
							{
								confirmMsg = Resource.getString("DISABLE_CSA_CACHING_MESSAGE"," <html>If you disable Nytro\u2122 Cache, any associations that <br>this virtual drive has with Nytro\u2122 Cache drives will be <br>removed. It may take some time to complete this operation.<br><br>Are you sure you want to disable caching on Virtual Drive?");
							}
							else
							{
								// The non-cache-controller message ends with the drive ID, for
								// example "... on Virtual Drive 3?".
								confirmMsg = Resource.getString("DISABLE_SSD_CACHING_MESSAGE","<html>If you disable SSD caching, any associations that this<br>virtual drive has with CacheCade\u2122 SSD Caching virtual<br>drives will be removed. It may take some time to<br>complete this operation.<br><br>Are you sure you want to disable SSD caching on Virtual<br>Drive") + " " + logicalDrive.getID() +"?</html>";
							}
							
							// If the user declines, the method returns before the adapter is
							// changed.
							if( !CustomMsgBox.confirmWithCheck(
									VivaldiStartupDialog.mainScreen,
									strTitle,
									confirmMsg
								) )
							{
								return;
							}
							// The same one-byte ID array is used as in the enable case.
							byte arrayId[] = new byte[1];
							arrayId[0] = (byte)(logicalDrive.getID());
							((SASAdapter)((AdapterHelper)logi.getParent()).getDeviceObject()).unsetAssociatedLdIds(arrayId);
						}
					});
				}
				}
				break;
			case 1165:
				if(!viewOnly) {
					String[] removeAccess = Resource.getResourceMnemonic(Resource.getString("LDRIVE_OPERATION_REMOVE_BLOCKED_ACCESS","Remove (B)locked Access"));
					JMenuItem removeBAccess = new JMenuItem(removeAccess[0]);
					if(removeAccess.length == 2)
						removeBAccess.setMnemonic(removeAccess[1].charAt(0));
					// Read once when the menu is built and captured by the listener, so the
					// message variant does not track later changes.
					boolean isCSAController = ((AdapterHelper)logi.getParent()).isCSA();
					setMenu.add(removeBAccess);
					removeBAccess.setEnabled(true);
					removeBAccess.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent evt){
							String strTitle = Resource.getString("CONFIRM_REMOVE_BLOCKED_ACCESS_TITLE","Confirm Remove Blocked Access");
							// Two blocked causes are handled. When neither helper test is true at
							// click time, the click does nothing.
							if( logi.isBlockedDueToPeerUnavailability() )
							{
								StringBuffer strBuff = new StringBuffer(Resource.getString("CONFIRM_REMOVE_BLOCKED_ACCESS_MESSAGE_PEERUNAVAILABALITY",
																							"<html>You have chosen to manually unblock access to the virtual drive.<br>" +
																							"Forcing removal of blocked access from a VD will result in data <br>"+
																							"loss Do you wish to proceed?.<br><br>"));
								strBuff.append(Resource.getString("CONFIRM_REMOVE_BLOCKED_ACCESS_MESSAGE_NOTE1",
																	"Note: Access to the virtual drive was blocked automatically due to<br>" +
																	"a problem with the associated cache.<br>" +
																	"To preserve data please select 'No' below and attempt to bring all<br>"));
								strBuff.append(Resource.getString("CONFIRM_REMOVE_BLOCKED_ACCESS_MESSAGE_NOTE2",
																	"controllers to online state or select 'Yes' below and restore <br> data from an available backup<br><br><html>"));
								// The extra key is passed along with the confirmation. Declining
								// skips clearBlockedAccess.
								if( !CustomMsgBox.confirmWithCheck(
										VivaldiStartupDialog.getVivaldiStartupDialogObj(),
										strTitle,
										strBuff.toString(),
										"MR_REMOVING_BLOCKED_ACCESS"
									) )
								{
									return;
								}
								((SASLogicalDrive)(logi.getDeviceObject())).clearBlockedAccess();
							}
							else if( logi.isBlockedDueToSSCDOffline() )
							{
								StringBuffer strBuff = new StringBuffer(Resource.getString("CONFIRM_REMOVE_BLOCKED_ACCESS_MESSAGE1",
																							"<html>You have chosen to unblock access to the virtual drive.<br>" +
																							"Access was blocked automatically due to a problem with<br>" +
																							"the associated cache.<br><br>"));
								// Lists the offline cache drives. The message names one only when
								// the list contains exactly one.
								ArrayList PdList = ((AdapterHelper)logi.getParent()).getOfflineWBSSCDlist();
								// With exactly one entry, that drive's short text is inserted.
								// Zero entries or several entries use the generic wording.
								if( PdList.size() == 1 )
								{
									strBuff.append(Resource.getString("CONFIRM_REMOVE_BLOCKED_ACCESS_MESSAGE2B1",
																	"You should first try to bring<br>"));
									// Each list entry is cast to LogicalDriveHelper to get its
									// short text.
									strBuff.append( ((LogicalDriveHelper)PdList.get(0)).getSSCDShortText()+" ");
									if(isCSAController)
									{
										strBuff.append(Resource.getString("CSA_CONFIRM_REMOVE_BLOCKED_ACCESS_MESSAGE2B2",
																"back online.<br>"+
																"Once you have fixed the Nytro\u2122 Cache virtual drive, <br>"+
																"this blocked virtual drive will return to its former <br>" +
																"access policy automatically.<br><br>"));
									}
									else
									{
										strBuff.append(Resource.getString("CONFIRM_REMOVE_BLOCKED_ACCESS_MESSAGE2B2",
																" back online.<br>"+
																"Once you have fixed the CacheCade virtual drive, this<br>" +
																"blocked virtual drive will return to its former access<br>" +
																"policy automatically.<br><br>"));
									}
								}
								else
								{
									if(isCSAController)
									{
										strBuff.append(Resource.getString("CSA_CONFIRM_REMOVE_BLOCKED_ACCESS_MESSAGE2A",
																		"You should first try to bring any problematic <br> " +
																		"Nytro\u2122 Cache virtual drives back to an <br>" +
																		"optimal status. Once they are fixed, the blocked<br>" +
																		" virtual drive will return to its former access policy<br>" +
																		"automatically.<br><br>"));
									}
									else
									{
									strBuff.append(Resource.getString("CONFIRM_REMOVE_BLOCKED_ACCESS_MESSAGE2A",
																		"You should first try to bring any problem<br>" +
																		"CacheCade\u2122 - SSD Caching virtual drives back to<br>" +
																		"an optimal status. Once they are fixed, the blocked<br>" +
																		"virtual drive will return to its former access policy<br>" +
																		"automatically.<br><br>"));
									}
								}
								// This closing warning is appended in both the single-drive and
								// generic cases, before the confirmation.
								strBuff.append(Resource.getString("CONFIRM_REMOVE_BLOCKED_ACCESS_MESSAGE3",
																	"You should only manually change the access policy as a<br>"+
																	"last resort, as it will likely result in data loss.<br><br>" +
																	"Are you sure you want to manually change the access<br>" +
																	"policy from blocked back to the default policy?<br></html>"));
								if(
									!CustomMsgBox.confirmWithCheck(
										VivaldiStartupDialog.getVivaldiStartupDialogObj(),
										strTitle,
										strBuff.toString(),
										"MR_REMOVING_BLOCKED_ACCESS"
									)
								  )
								{
									return;
								}
								((SASLogicalDrive)(logi.getDeviceObject())).clearBlockedAccess();
							}
						}
					});
				}
				break ;
			case 1182:		//Hide VD
				// Requires the controller's hide support flag to equal 1 and the drive's
				// permission to hide.
				if(	((SASAdapter)((SASLogicalDrive)(logi.getDeviceObject())).parent()).getInformation().getldOperations_MR_CTRL_INFO().getSupportHide() == 1 &&
					allowed_ld != null && allowed_ld.canHideLD())	{
                    String[] mnemonicHide = Resource.getResourceMnemonic(Resource.getString("MENU_HIDE_LD", "(H)ide"));
					JMenuItem menuItem = new JMenuItem(mnemonicHide[0]);
					if(mnemonicHide.length == 2)
						menuItem.setMnemonic(mnemonicHide[1].charAt(0));

					setMenu.add(menuItem);
					menuItem.setEnabled(true);
					menuItem.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent evt){
                            StringBuffer strBuff = new StringBuffer(Resource.getString("MSG_HIDE_VD", "<html>You have chosen to perform hide operation on the selected virtual drive.<br>Virtual drive will be taken offline.<br><br>Are you sure you want to continue? </html>"));
                            if(!CustomMsgBox.confirmWithCheck(strBuff.toString()))// confirm
                                return;
                            SASLogicalDrive logicalDrive = (SASLogicalDrive)(logi.getDeviceObject());
                            // The hide request is a fixed opcode applied to the drive information.
                            OperationDetails operationDetails = new OperationDetails(50593824, logicalDrive.getInformation());
                            // Stays 0 when fireOperation returns normally. Any of the three kernel
                            // exceptions replaces it with that exception's code.
                            int errorCode = 0;
                            try
                            {
                                logicalDrive.fireOperation(operationDetails);
                            }
                            catch( VKOperationFailedException ex )
                            {
                                errorCode = ex.GetErrorCode();

                            }
                            catch( VKInvalidOperationException ex )
                            {
                               errorCode = ex.GetErrorCode();
                            }
                            catch( VKNotRespondingException ex )
                            {
                                errorCode = ex.GetErrorCode();
                            }

                            String strErrMsgTitle = "";
                            String strErrMsg = "";
                            // Maps known codes to messages: 4 for sequence number, 3 for
                            // parameter, 12 for target, 118 for operation not possible, 29 for
                            // reconstruction.
                            if( errorCode == 4 )
                            {
                                strErrMsgTitle = Resource.getString("INVALID_SEQUENCE_NUMBER", "Sequence number is out of sync");
                                strErrMsg = Resource.getString("INVALID_SEQUENCE_NUMBER_TITLE", "Invalid Sequence Number");
                            }
                            else if( errorCode == 3 )
                            {
								strErrMsgTitle = Resource.getString("INVALID_PARAMETER", "One or more values of set parameters are invalid");
                                strErrMsg = Resource.getString("INVALID_PARAMETER_TITLE", "Invalid Parameter");
                            }
                            else if( errorCode == 12 )
                            {
								strErrMsgTitle = Resource.getString("DEVICE_NOT_FOUND", "TargetId is invalid"); 
                                strErrMsg = Resource.getString("DEVICE_NOT_FOUND_TITLE", "Invalid TargetId");
                            }
							else if( errorCode == 118 )
                            {
								strErrMsgTitle = Resource.getString("OPERATION_NOT_POSSIBLE", "Operation is not possible on the LD"); 
                                strErrMsg = Resource.getString("OPERATION_NOT_POSSIBLE_TITLE", "Operation not possible");
                            }
							else if( errorCode == 29 )
                            {
								strErrMsgTitle = Resource.getString("RECON_IN_PROGRESS", "Reconstruction is in progress on the LD."); 
                                strErrMsg = Resource.getString("RECON_IN_PROGRESS_TITLE", "Reconstruction progress");
                            }
                            else
                            {
                                // Codes without a mapping are printed to the console, and the
                                // dialog below still appears with empty strings.
                                System.out.println("errorCode:"+errorCode);
                            }
                            // The warning dialog appears only when an exception set a non-zero
                            // code.
                            if( errorCode != 0 )
                            {
                                JOptionPane jOptionPane =
                                    new JOptionPane(
                                        strErrMsgTitle,
                                        JOptionPane.WARNING_MESSAGE) ;
                                // createDialog takes the window title, so strErrMsg becomes the
                                // title and strErrMsgTitle the message body.
                                JDialog dialog = jOptionPane.createDialog( strErrMsg ) ;
                                // The window icon path comes from a resource key, with a default
                                // file name.
                                dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16","16_prg_icon.png"))) ;
                                dialog.setVisible( true ) ;
                            }
                        }
					});
				}
				break;
			case 1183:	//Unhide VD
				// Same support flag as hide, but it needs the drive's permission to unhide.
				if(	((SASAdapter)((SASLogicalDrive)(logi.getDeviceObject())).parent()).getInformation().getldOperations_MR_CTRL_INFO().getSupportHide() == 1 &&
					allowed_ld != null && allowed_ld.canUnhideLD()) {
                    String[] mnemonicUnHide = Resource.getResourceMnemonic(Resource.getString("MENU_UN_HIDE_LD", "(U)n Hide"));
					JMenuItem menuItem = new JMenuItem(mnemonicUnHide[0]);
					if(mnemonicUnHide.length == 2)
						menuItem.setMnemonic(mnemonicUnHide[1].charAt(0));

					setMenu.add(menuItem);
					menuItem.setEnabled(true);
					menuItem.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent evt){
                            StringBuffer strBuff = new StringBuffer(Resource.getString("MSG_UN_HIDE_VD", "<html>You have chosen to perform un-hide operation on the selected virtual drive.<br>Virtual drive will be taken to a default state.<br><br>Are you sure you want to continue? </html>"));
                            if(!CustomMsgBox.confirmWithCheck(strBuff.toString()))// confirm
                                return;
                            SASLogicalDrive logicalDrive = (SASLogicalDrive)(logi.getDeviceObject());
                            // Uses its own fixed opcode. The error handling below follows the hide
                            // case.
                            OperationDetails operationDetails = new OperationDetails(50593840, logicalDrive.getInformation());
                            int errorCode = 0;
                            try
                            {
                                logicalDrive.fireOperation(operationDetails);
                            }
                            catch( VKOperationFailedException ex )
                            {
                                errorCode = ex.GetErrorCode();

                            }
                            catch( VKInvalidOperationException ex )
                            {
                               errorCode = ex.GetErrorCode();
                            }
                            catch( VKNotRespondingException ex )
                            {
                                errorCode = ex.GetErrorCode();
                            }

                            String strErrMsgTitle = "";
                            String strErrMsg = "";
                            // Only codes 4, 3 and 12 are mapped here. Codes 118 and 29 fall
                            // through to the console print.
                            if( errorCode == 4 )
                            {
                                strErrMsgTitle = Resource.getString("INVALID_SEQUENCE_NUMBER", "Sequence number is out of sync");
                                strErrMsg = Resource.getString("INVALID_SEQUENCE_NUMBER_TITLE", "Invalid Sequence Number");
                            }
                            else if( errorCode == 3 )
                            {
								strErrMsgTitle = Resource.getString("INVALID_PARAMETER", "One or more values of set parameters are invalid");
                                strErrMsg = Resource.getString("INVALID_PARAMETER_TITLE", "Invalid Parameter");
                            }
                            else if( errorCode == 12 )
                            {
								strErrMsgTitle = Resource.getString("DEVICE_NOT_FOUND", "TargetId is invalid"); 
                                strErrMsg = Resource.getString("DEVICE_NOT_FOUND_TITLE", "Invalid TargetId");
                            }
                            else
                            {
                                System.out.println("errorCode:"+errorCode);
                            }
                            // As with hide, a warning appears only for a non-zero code.
                            if( errorCode != 0 )
                            {
                                JOptionPane jOptionPane =
                                    new JOptionPane(
                                        strErrMsgTitle,
                                        JOptionPane.WARNING_MESSAGE) ;
                                JDialog dialog = jOptionPane.createDialog( strErrMsg ) ;
                                dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16","16_prg_icon.png"))) ;
                                dialog.setVisible( true ) ;
                            }
                        }
					});
				}
				break;
			default:
				break;
		}
	}

    public void populateOperationMenu(JMenu setMenu){
		if(setMenu == null) {
			return;
		}
	}
	
	/**
	 * Builds and launches the enable-recovery wizard for this panel's drive when the Enable menu
	 * item is clicked.
	 */
	class EnableSnapshotAction implements ActionListener {
		public void actionPerformed(ActionEvent evt){ 
			try
			{
				WizardController wc = new WizardController();
				HashMap gotoData = wc.getWizardData();
				// add LDHelper to wizard data
				gotoData.put( "LogicalDriveHelper", logi );
				gotoData.put( "AdapterHelper", (AdapterHelper)logi.getParent() );
				wc.addPage( EnableMegaRAIDRecoveryPage.class.getName(), "EnableMegaRAIDRecoveryPage");
				wc.addPage( EnableSchedulePage.class.getName(), "EnableSchedulePage");
				wc.addPage( SnapshotPropertySettingsPage.class.getName(), "SnapshotPropertySettingsPage");

				// The wizard starts on the recovery page, not on the first page registered.
				wc.setFirstPage( "EnableMegaRAIDRecoveryPage");

				// Transitions on result 0 chain the pages in order: recovery, then schedule, then
				// snapshot property settings.
				wc.addPageTransition( "EnableMegaRAIDRecoveryPage", 0, "EnableSchedulePage");
				wc.addPageTransition( "EnableSchedulePage", 0, "SnapshotPropertySettingsPage");

				// Called only after the pages, the first page and the transitions have been set
				// up.
				wc.launchWizard();
			}
			catch( WizardNavigationException ex )
			{
				// Navigation failures and any other exception are printed, with no message to the
				// user.
				ex.printStackTrace();
			}
			catch( Exception ex )
			{
				ex.printStackTrace();
			}
		}
	}
}
