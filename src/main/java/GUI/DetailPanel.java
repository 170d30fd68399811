/*
 * Serves as the abstract base for device detail panels that watch a model and rebuild the main
 * frame's dynamic operations menu whenever they are notified. On each notification, update reruns
 * init and then setOperationMenu, and finally lays out and repaints the panel. setOperationMenu
 * empties and disables every submenu of the dynamic menu, asks the subclass for its own submenu,
 * and fills that submenu from the helper's operation list. Each filled item either opens a modal
 * dialog or issues its operation directly once the helper allows it. Subclasses plug in through
 * the overridable hooks init, getSubMenu, populateOperationMenu and afterInvokation; a static
 * helper instead lists disabled items, filtered by an OEM list.
 */
package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.BBUHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.LogicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.MR_BBU_DESIGN_INFO;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASBatteryBackUp;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASLogical.SASLogicalDriveOperationsAllowed;

import Utils.GUIUtils;
import Utils.MenuItemObj;
import Utils.OperationMenuItem;
import Utils.Parser;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Subclasses must implement canClose; every other hook has a default that does nothing, returns
 * null or returns an empty value.
 */
public abstract class DetailPanel extends JPanel implements Observer
{
    /**
     * Helper for the device being shown: it supplies the operation list, the device type code, the
     * allowed-checks and issueOperation, and its concrete class selects the adapter, battery and
     * logical drive branches.
     */
    protected GUIHelperInterface objManager;
    /**
     * Frame that owns the dynamic menu and reports the current panel; the menu is filled only when
     * that current panel is this one.
     */
    protected MainFrame mainScreen;

    /**
     * Loaded once when the class initializes, using the OEM type current at that moment, so later
     * changes to that type do not refresh the list; only checkOEMCompatability reads it.
     */
    private static ArrayList<String> listOfOpsNotSupported = Parser.getInstance().listOfOpsNotSupported(VivaldiStartupDialog.OEM_TYPE);

    /**
     * BorderLayout lets subclasses place content by region, as the dialog code below also does
     * with CENTER and SOUTH.
     */
    public DetailPanel(GUIHelperInterface objManager, MainFrame mainScreen)
    {
        this.objManager = objManager;
        this.mainScreen = mainScreen;
        setLayout(new BorderLayout());
    }

    public abstract boolean canClose();

    /**
     * The observable and the argument are ignored; init runs first so that the menu rebuilt next
     * reflects the refreshed state, and validate comes before repaint so the new layout is drawn.
     */
    public void update(Observable o, Object arg)
    {
        System.out.println("AEN Received !");
        init();
        setOperationMenu();
        validate();
        repaint();
    }

    /**
     * Default does nothing; getTabIndex pairs with it and reports tab 0.
     */
    public void gotoTab(int i)
    {
    }

    public int getTabIndex()
    {
        return 0;
    }

    /**
     * Default does nothing; update calls it before rebuilding the menu.
     */
    public void init()
    {
    }

    /**
     * setOperationMenu calls this for each dummy-command entry; with this default such entries add
     * nothing to the menu.
     */
    public void populateOperationMenu(JMenu menu, OperationDetails op)
    {
    }

    /**
     * Returning null, as this default does, makes setOperationMenu stop right after disabling
     * every submenu.
     */
    public JMenu getSubMenu(JMenu mainMenu)
    {
        return null;
    }

    /**
     * Called after OK is pressed in an operation dialog, whether or not the operation was issued.
     */
    public void afterInvokation(OperationDetails opDetail)
    {
    }

    /**
     * Fills the submenu with disabled items from the parser's list for this name, using the item
     * name as the label fallback. Only a name equal to the last added one is skipped, so with
     * names A, A, B, A the result is A, B, A. A name filtered by the OEM check does not reset that
     * memory, so A, X, A with X unsupported yields only A.
     */
    public static void fillwithAllMenuItems(JMenu subMenu, String subMenuName)
    {
        ArrayList list = Parser.getInstance().getSubMenuList(subMenuName);
        // With no list, the submenu is left exactly as it was.
        if(list == null)
        {
            System.out.println("/**********Xml is not populated correctly****************/");
            return;
        }
        JMenuItem menuItem = null;
        // This first object is replaced on the first pass of the loop; it only gives obj a
        // non-null start.
        MenuItemObj obj = new MenuItemObj();
        String temp ="";
        Iterator temprator = list.iterator();
        while(temprator.hasNext())
        {
            obj =(MenuItemObj) temprator.next();
            String menuitemname = obj.getMenuItemName();
            String menuLbl = Resource.getString(menuitemname,menuitemname);
            
            // skip operations not supported by the current OEM
           if(DetailPanel.checkOEMCompatability(menuitemname))
            {   
            // temp holds the last name added, starting empty, which is how adjacent duplicates are
            // dropped.
            if(!temp.equals(menuitemname))
            {
            menuItem = new JMenuItem(menuLbl);
            menuItem.setEnabled(false);
            subMenu.add(menuItem);
            temp = menuitemname;
            }
          }
        }
    }

    /**
     * Every item of the main menu must be a JMenu because each one is cast; each submenu is
     * emptied and disabled, so callers start from a blank, inert menu bar section.
     */
    public static void populateWithAllDisabledMenuItems(JMenu mainMenu)
    {
        int subMenuCount = mainMenu.getItemCount();
        JMenu subMenu = null;
        for (int i=0; i< subMenuCount; i++)
        {
        	// getItem returns the item at position i, so the loop covers every submenu in order.
        	subMenu = (JMenu)mainMenu.getItem(i);
        	subMenu.removeAll();
            subMenu.setEnabled(false);
        }
    }

    /**
     * Final so every panel rebuilds the menu in the same way; subclasses customise it only through
     * getSubMenu, populateOperationMenu and getOperationList.
     */
    public final void setOperationMenu()
    {
    	JMenu mainMenu = mainScreen.getDynamicMenu();
    	// Clearing all submenus first means that only the submenu chosen below is repopulated, and
    	// every other one stays empty and disabled.
    	populateWithAllDisabledMenuItems(mainMenu);
        JMenu subMenu = null;
        subMenu = getSubMenu(mainMenu);
        
        if(subMenu == null)
        {
        	return;
        }
        subMenu.removeAll();
        // Without full access the submenu is left empty and disabled.
        if(!MainFrame.fullAccess)
        	return;
        // A panel that is not the one currently shown leaves its submenu empty, so a notification
        // for a hidden panel cannot fill the menu.
        if( ((mainScreen.getCurrentPanel() != null ) && (mainScreen.getCurrentPanel() == this)))
        {
        	// For an adapter panel, its enabled-operation state is reset before the operation list
        	// is read.
        	if(objManager instanceof AdapterHelper &&
        	   mainScreen.getCurrentPanel() instanceof AdapterDetailPanel)
        	{
                ((AdapterDetailPanel)mainScreen.getCurrentPanel()).resetEnabledOperations();
        	}
            // A null list leaves the submenu empty; it was already disabled by the clearing step.
            ArrayList ops =objManager.getOperationList();
            if(ops == null)
            {
                // no operations available
                return;
            }
            // Items are added in list order; separators are tidied only after the whole list is in
            // the menu.
            for (int count = 0; count < ops.size(); count++)
            {
                OperationDetails op = (OperationDetails) ops.get(count);
                // An entry named "---" becomes a separator instead of an item.
                if(op.getName() == "---")
                {
                    subMenu.add(new JSeparator());
                }
                else if(op.isDummyCmd())
                {
                	// Dummy commands are handed to the subclass hook, which may add its own items.
                	populateOperationMenu(subMenu,op);
                }
                else
                {
                    // The dialog flag is set only when the parameter is the Boolean.TRUE object;
                    // at click time a Vector parameter also leads to the dialog path.
                    OperationMenuItem mItem = new OperationMenuItem(op);
                    // calculate based criteria dialogue visible or not
                    if(op.getParam() == Boolean.TRUE)
                        mItem.setDialogFlag(true);
                    else
                        mItem.setDialogFlag(false);
                    mItem.addActionListener(new ActionListener()
                    {

                        public void actionPerformed(ActionEvent e)
                        {
                            boolean hideDialog = false;
                            // hideCancel becomes true only for a battery unit whose design info
                            // has mode 1, 2 or 3 together with transparentLearns equal to 1.
                            boolean hideCancel = false;
                            // 7: battery backup unit
                            if (7 == objManager.getType())
                            {
                            	// Type 7 is taken to mean the helper is a BBUHelper holding a
                            	// SASBatteryBackUp; both casts depend on that.
                            	SASBatteryBackUp obj = (SASBatteryBackUp) ((BBUHelper) objManager).getDeviceObject();
                            	MR_BBU_DESIGN_INFO bbuInfo = obj.getInformation().getDesignInfo();
    							if(bbuInfo.getbbuMode() == 1 || bbuInfo.getbbuMode() == 2 ||  bbuInfo.getbbuMode() == 3)
    							{	
    								if (bbuInfo.gettransparentLearns() == 1 )
    								{	
    									// only OK button will be displayed.
    									hideCancel = true;
    								}
    							}
                            }
                            // The event source is the item that was clicked, so its
                            // OperationDetails is the operation captured when the menu was built.
                            OperationMenuItem src = (OperationMenuItem) e.getSource();
                            final OperationDetails tempDetail = src.getOpDetails();

                            if(src.isDialogFlag() || tempDetail.getParam() instanceof Vector)
                            {
                                System.out.println("i am dialog based command");
                                int diaIndex = 0;
                                // The panel reads the operation and the helper to build the input
                                // form shown in the dialog.
                                final OperationDetailPanel opDetailPanel = new OperationDetailPanel(tempDetail, objManager);
                                if (opDetailPanel != null)
                                {
                                    final VivaldiBaseDialog jdlg = new VivaldiBaseDialog();
                                    // Only the device types and opcodes listed below set a title;
                                    // any other combination keeps the dialog's default title.
                                    // Element 0 of the mnemonic array is the display text.
                                    switch (objManager.getType())
                                    {
                                        case 1: // controller
                                            // to set dialogbox Title
                                            switch (tempDetail.getOpcode())
                                            {
                                                case 16:
                                                    jdlg.setTitle(
                                                            Resource.getResourceMnemonic(
                                                            Resource.getString(
                                                            "ADAPTER_OPERATION_5", "Patrol Read - Set properties"))[0]);
                                                    break;
                                                case 16908800:
                                                    jdlg.setTitle(
                                                            Resource.getResourceMnemonic(
                                                            Resource.getString("ADAPTER_OPERATION_12",
                                                            "Consistency Check - Set Properties"))[0]);
                                                    break;
                                                case 18088704:
                                                    jdlg.setTitle(Resource.getResourceMnemonic(
                                                            Resource.getString("ADAPTER_OPERATION_11", "Scchedule Consistency Check "))[0]);
                                                    break;
                                                case 2:
                                                	jdlg.setTitle(Resource.getResourceMnemonic(
                                                            Resource.getString("ADAPTER_OPERATION_8", "Set Adjustable Task Rates"))[0]);
                                                	break;
                                                case 40:
                                                	jdlg.setTitle(Resource.getResourceMnemonic(
                                                            Resource.getString("ADAPTER_OPERATION_POWER_SETTINGS", "Power Settings"))[0]);
                                                	break;            
                                                case 117506048:
                                                	jdlg.setTitle(Resource.getResourceMnemonic(
                                                            Resource.getString("MANAGE_LINK_SPEED", "Manage Link Speed"))[0]);
                                                	break;
                                            }
                                            break;
                                        case 2: // physical drive
                                            switch (tempDetail.getOpcode())
                                            {
                                                // Opcode 11 falls through into 21, so both get the
                                                // same title.
                                                case 11:

                                                case 21:
                                                    jdlg.setTitle(
                                                            Resource.getResourceMnemonic(
                                                            Resource.getString("PHDRIVE_OPERATION_12",
                                                            "Make Dedicated Hotspare"))[0]);
                                                    System.out.println("GUIHelperInterface.TYPE_PHYSICAL_DRIVE");
                                                    break;
                                            }
                                            break;
                                        case 3: // logical drive
                                            switch (tempDetail.getOpcode())
                                            {
                                                case 2:
                                                    jdlg.setTitle(
                                                            Resource.getResourceMnemonic(
                                                            Resource.getString("LDRIVE_OPERATION_8",
                                                            "Set Virtual Drive Properties"))[0]);
                                                    break;
                                                case 9:
                                                    jdlg.setTitle(
                                                            Resource.getResourceMnemonic(
                                                            Resource.getString("LDRIVE_OPERATION_6",
                                                            "Start Initialization"))[0]);
                                                    break;
                                                // This is the last case, so leaving out the break
                                                // still ends the switch.
                                                case 1:
                                                	jdlg.setTitle(Resource.getResourceMnemonic(
                                                			Resource.getString("LDRIVE_OPERATION_FORMAT_VD", "Format Virtual Drive"))[0]);
                                            }
                                            break;
                                    }
                                    // The form goes in the centre and the buttons go below it.
                                    jdlg.getContentPane().add(opDetailPanel, BorderLayout.CENTER);
                                    JPanel buttonpanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
                                    String[] temp1 = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
                                    final JButton okButton = new JButton(temp1[0]);
                                    okButton.setToolTipText(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
                                    // A mnemonic is set only when the resource yields two parts;
                                    // the first character of the second part is used.
                                    if(temp1.length == 2)
                                    {
                                        okButton.setMnemonic(temp1[1].charAt(0));
                                    }
                                    okButton.addActionListener(new ActionListener()
                                    {
                                        public void actionPerformed(ActionEvent arg0)
                                        {
                                            // For the create opcode below, isReady is called but
                                            // this listener issues nothing; for other opcodes the
                                            // operation goes out only when isReady is true.
                                            if(opDetailPanel!= null)
                                            {
                                                // 18153472: logical drive create
                                                if (tempDetail.getOpcode() == 18153472)
                                                {
                                                    opDetailPanel.isReady();
                                                }
                                                else if (opDetailPanel.isReady())
                                                {
                                                    // 3: logical drive delete
                                                    if (tempDetail.getOpcode() == 3 &&
                                                    	objManager instanceof LogicalDriveHelper && 
                                                    	!((LogicalDriveHelper)objManager).isSSCD())
                                                    {

                                                    	// with force delete allowed, the operation is checked with its full details
                                                    	SASLogicalDriveOperationsAllowed ldOps =
                                                    		     ((SASLogicalDrive)
                                                    		      ((LogicalDriveHelper)objManager).getDeviceObject()).getLDAllowedOps();
                                                    	// When allowed-ops are missing or force delete is
                                                    	// off, the check falls back to the opcode alone.
                                                    	if(ldOps != null && ldOps.isForceDeleteLD() )
                                                    	{
                                                    		// With force delete on, the full OperationDetails
                                                    		// goes to LogicalDriveHelper's own check.
                                                    		if (((LogicalDriveHelper)objManager).isOperationAllowed(tempDetail))
                                                    			objManager.issueOperation(tempDetail);
                                                    	}
                                                    	else
                                                    	{
                                                    		if(objManager.isOperationAllowed(tempDetail.getOpcode()))
                                                    			objManager.issueOperation(tempDetail);
                                                    	}
                                                    	
                                                    }
                                                    else if (objManager.isOperationAllowed(tempDetail.getOpcode()))
                                                    {
                                                        objManager.issueOperation(tempDetail);
                                                    }
                                                }
                                            }
                                            // These run on every OK press, ready or not: for
                                            // example, when isReady returns false the dialog still
                                            // closes without issuing anything.
                                            afterInvokation(tempDetail);
                                            jdlg.dispose();
                                        }
                                    });
                                    
                                    buttonpanel.add(okButton);
                                    // With the battery condition above, only OK is shown.
                                    if(!hideCancel)
                                    {
                                        String[] temp = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT", "Go"));
                                        final JButton cancelButton = new JButton(temp[0]);
                                        cancelButton.setToolTipText(Resource.getString("BUTTON_CANCEL_TEXT", "Go"));
                                        if(temp.length == 2)
                                        {
                                            cancelButton.setMnemonic(temp[1].charAt(0));
                                        }
                                        cancelButton.addActionListener(new ActionListener()
                                        {

                                            public void actionPerformed(ActionEvent e)
                                            {
                                                // Cancelling first asks a yes/no question whose text
                                                // comes from the resource file.
                                                JOptionPane jp = new JOptionPane(Resource.getString("CONFIG_CANCEL_MSG"), JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);

                                                // The confirmation box is owned by the operation
                                                // dialog and shares its title.
                                                JDialog msgDialog = jp.createDialog(jdlg, jdlg.getTitle());
                                                msgDialog.setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png")));
                                                // The dialog from createDialog is modal, so this
                                                // call blocks until the user answers, and getValue
                                                // then holds the choice.
                                                msgDialog.setVisible(true);
                                                Object retVal = jp.getValue();

                                                // If the box is closed without a choice the value is
                                                // not an Integer, so nothing is disposed and the
                                                // operation dialog stays open.
                                                if (retVal instanceof Integer)
                                                {
                                                    int val = ((Integer) retVal).intValue();
                                                    // Yes closes both dialogs; No closes only the
                                                    // confirmation box.
                                                    if (val == JOptionPane.YES_OPTION)
                                                    {
                                                        msgDialog.dispose();
                                                        jdlg.dispose();
                                                    }
                                                    else
                                                    {
                                                        msgDialog.dispose();
                                                    }
                                                }


                                            }
                                        });
                                        buttonpanel.add(cancelButton);
                                    }
                                    jdlg.getContentPane().add(buttonpanel, BorderLayout.SOUTH);
                                    jdlg.setResizable(false);
                                    jdlg.setModal(true);
                                    // pack must run before centering so the dialog's size is
                                    // known.
                                    jdlg.pack();

                                    GUIUtils.centerDialogOnScreen(jdlg);
                                    // Because the dialog is modal, setVisible blocks here until OK
                                    // or a confirmed cancel disposes it.
                                    if (diaIndex != -1 && !hideDialog)
                                    {
                                        jdlg.setVisible(true);
                                    }
                                }
                                else
                                {
                                    System.out.println("Handle");
                                }
                            }
                            else
                            {
                                // to check Logical Drive operation is allowed or not.
                                // 3: logical drive delete
								if (tempDetail.getOpcode() == 3 &&
			                    	objManager instanceof LogicalDriveHelper && 
			                    	!((LogicalDriveHelper)objManager).isSSCD())
                                {

                                	// with force delete allowed, the operation is checked with its full details
                                	SASLogicalDriveOperationsAllowed ldOps =
                                		     ((SASLogicalDrive)
                                		      ((LogicalDriveHelper)objManager).getDeviceObject()).getLDAllowedOps();
                                	// This path uses the same delete rule as the OK button, but it
                                	// issues at once because there is no form to check.
                                	if(ldOps != null && ldOps.isForceDeleteLD() )
                                	{
                                		if (((LogicalDriveHelper)objManager).isOperationAllowed(tempDetail))
                                			objManager.issueOperation(tempDetail);
                                	}
                                	else
                                	{
                                		if(objManager.isOperationAllowed(tempDetail.getOpcode()))
                                			objManager.issueOperation(tempDetail);
                                	}
                                }
                                else
                                {
                                	// Every other operation is issued when the helper allows its
                                	// opcode.
                                	if(objManager.isOperationAllowed(tempDetail.getOpcode()))
                                	{
                                		System.out.println("iam non dialog command");
                                		objManager.issueOperation(tempDetail);
                                	}
                                }
                            }

                        }
                    });

                    // Each item is enabled or disabled from its own isDisabled state after being
                    // added.
                    subMenu.add(mItem);

					if(((OperationMenuItem)mItem).getOpDetails().isDisabled())
						mItem.setEnabled(false);
					else
						mItem.setEnabled(true);
                }
            }

//            code to handle separators

            int consecutiveCount = 0;
            // nonSeparatorCount holds the index of the last non-separator seen so far. For A, Sep,
            // Sep: the second separator is hidden as a repeat, and at the last index the one right
            // after A is hidden, so the trailing run vanishes.
            int nonSeparatorCount = 0;
            for(int index = 0; index<subMenu.getMenuComponentCount(); index++)
            {
                // Hidden separators remain components, so indices and counts below still include
                // them.
                if(subMenu.getMenuComponent(index) instanceof JSeparator == true)
                {
                    consecutiveCount++;

                    if(consecutiveCount> 1)
                    {
                        // Only the first separator of a run can stay visible.
                        subMenu.getMenuComponent(index).setVisible(false);
                    }
                    else
                    {
                        // handling extra separators at the end or begining
                        if(index == 0 || index == subMenu.getMenuComponentCount()-1)
                        {
                            // A lone separator at the very start or end is hidden.
                            subMenu.getMenuComponent(index).setVisible(false);
                        }

                    }
                }
                else
                {
                    consecutiveCount = 0;
                    nonSeparatorCount = index;
                }

                // if there are separator item above the end of menu.
                // we to make them invisible.
                if(index == subMenu.getMenuComponentCount()-1 && nonSeparatorCount != subMenu.getMenuComponentCount()-1 )
                {
                    // This steps to the component just after the last item; if it is a separator,
                    // it is hidden.
                    nonSeparatorCount++;
                    if(subMenu.getMenuComponent(nonSeparatorCount) instanceof JSeparator)
                        subMenu.getMenuComponent(nonSeparatorCount).setVisible(false);
                }
            }
//    done with separator

            if(subMenu.getItemCount() != 0)
            {
            	// getItemCount counts separators too, so the loop covers every component; the
            	// submenu is enabled if any entry is not a separator, even when every item is
            	// disabled.
            	boolean enableSubMenu = false;
                for(int index = 0; index<subMenu.getItemCount(); index++)
                {
                	if (!(subMenu.getMenuComponent(index) instanceof JSeparator))
                	{
                		enableSubMenu |= true;
                	}
                }
                subMenu.setEnabled(enableSubMenu);
            }
            else
            {
                // An empty submenu is disabled.
                subMenu.setEnabled(false);
            }
        }
    }

    /**
     * Exposes the helper this panel was built with.
     */
    public GUIHelperInterface getGUIHelperInterface()
    {
        return objManager;
    }

    /**
     * Default returns a new empty list on each call.
     */
    public ArrayList getEnabledOpers()
    {
    	return new ArrayList();
    }

    /**
     * Returns whether an item may be shown: only under OEM type 2561 is a name found in the
     * unsupported list rejected, and every other OEM type accepts all names.
     */
    private static boolean checkOEMCompatability(String menuItemName)
    {
      // only this OEM type has a list of unsupported operations
      if ((VivaldiStartupDialog.OEM_TYPE) == 2561)
       {
        if(DetailPanel.listOfOpsNotSupported.contains(menuItemName))
          {
            return false;
          }
        else
          {
            return true;
          }
    
       }
      else
       {   
        return true; 
       }

      }

}
