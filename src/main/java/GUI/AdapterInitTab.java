/*
 * Lists the adapter's virtual disks as check boxes and starts a group initialization on the
 * checked ones, with a fast-initialization option. The constructor lays out the grid, the option
 * panel and the buttons, wires the listeners, and calls refresh. Refresh rebuilds the check boxes
 * from the adapter helper and registers this panel as an observer on every logical drive. Adapter
 * events arriving in update rebuild the list and keep the previous selection by drive ID. The
 * Start handler stops observing before it works, and each of its exit paths either calls
 * startObserving or calls refresh, which registers the observers again.
 */
package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.LogicalDriveHelper;

import KernelServices.NotifyObject;

import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;

import Utils.ColorHash;
import Utils.CustomMsgBox;
import Utils.HelpContextResourse;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Initialization Tab
 */
class AdapterInitTab extends JPanel implements Observer
{

	/**
	 * Drives that allow operation 9, rebuilt by refresh. Index i here matches allCheckBoxes[i],
	 * and that pairing is how every listener maps a check box back to its drive.
	 */
	private ArrayList allLogicalDrives = new ArrayList();
	/**
	 * One slot per entry of allLogicalDrives. A slot stays null when its drive is in
	 * OSLogicalDrives, so every loop over this array checks for null.
	 */
	private JCheckBox[] allCheckBoxes;
	private JCheckBox fastInit;
    private AdapterHelper m_adapterHelper;
    private JPanel grid = new JPanel();
    /**
     * Holds the result of Resource.getResourceMnemonic and is reused for each control. Element 0
     * is the label, and when there are two elements the first character of element 1 becomes the
     * mnemonic.
     */
    private String[] mnemonics;
    private final GroupInitializeDialog parent;
    private JButton m_deselectAll = null;
    private JButton m_selectAll = null; 
    private JButton m_checkCons = null;
    /**
     * Holds OS drives that the user tried to start; refresh gives them no check box. This class
     * only ever adds entries, so they stay hidden for the life of the tab.
     */
    private ArrayList<LogicalDriveHelper> OSLogicalDrives = new ArrayList<LogicalDriveHelper>();
    /**
     * Drive IDs captured by setSelectedLdIdList just before an event-driven refresh, so that the
     * rebuilt check boxes can be checked again. update clears the list after refresh has used it.
     */
    private ArrayList selectedLdIdList = new ArrayList();
    private ArrayList<LogicalDriveHelper> m_selectedLdList = new ArrayList<LogicalDriveHelper>();
	/**
     * Constructor
     */

    public AdapterInitTab(AdapterHelper adapterHelper,GroupInitializeDialog parent)
    {
        m_adapterHelper = adapterHelper;
        this.parent = parent;
        // The outer panel holds the scrolling check-box grid in the centre and the
        // initialization-type panel below it. The button row goes on this tab's south edge at the
        // end of the constructor.
        JPanel panel = new JPanel(new BorderLayout());
        grid.setLayout(new BoxLayout(grid, BoxLayout.Y_AXIS));
        grid.setBorder(BorderFactory.createTitledBorder(Resource.getString("MSG_SELCCLDRIVE_TEXT","Select Virtual Disks :"))); 
        grid.setBackground(ColorHash.getColor("LIGHT_BACKGROUND"));
        this.setLayout(new BorderLayout());
        panel.add(new JScrollPane(grid), BorderLayout.CENTER);
       
        JPanel verify_midPanel = new JPanel();
		verify_midPanel.setBackground(ColorHash.getColor("LIGHT_BACKGROUND"));
        verify_midPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("MSG_INITTYPE_TEXT","Initialization Type :")));
		mnemonics = Resource.getResourceMnemonic(Resource.getString("GRPINIT_CHECKBOX_FASTINIT_TEXT","Fast Initialization")); 
        fastInit = new JCheckBox(mnemonics[0]);
        fastInit.setToolTipText(Resource.getString("QUICK_INIT_TEXT","Fast Initialization"));
        if (mnemonics.length == 2)
            fastInit.setMnemonic(mnemonics[1].charAt(0));
        fastInit.setOpaque(false);
        verify_midPanel.add(fastInit);
        panel.add(verify_midPanel, BorderLayout.SOUTH);
        add(panel, BorderLayout.CENTER);
        JPanel buttons = new JPanel();

        mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_SELECTALL_TEXT","Select All")); 
        m_selectAll = new JButton(mnemonics[0]);
        if(mnemonics.length == 2)
            m_selectAll.setMnemonic(mnemonics[1].charAt(0));
        m_selectAll.setToolTipText(Resource.getString("BUTTON_SELECTALL_DSC","Select All")); 
    
        mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_DESELECTALL_TEXT","Deselect All")); 
        m_deselectAll = new JButton(mnemonics[0]);
        if(mnemonics.length == 2)
            m_deselectAll.setMnemonic(mnemonics[1].charAt(0));
        m_deselectAll.setToolTipText(Resource.getString("BUTTON_DESELECTALL_DSC","Deselect All")); 
    
        // Checks every visible box, then rebuilds m_selectedLdList so allowFullFGInit can decide
        // the fast option. m_checkCons is only created further down, which works because this
        // listener runs after construction.
        m_selectAll.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent actionevent)
            {
                for(int i=0;i<allCheckBoxes.length;i++){
                    if(allCheckBoxes[i] != null)
                        allCheckBoxes[i].setSelected(true);
                }
                m_selectAll.setEnabled(false);
                m_deselectAll.setEnabled(true);
                m_checkCons.setEnabled(true);
				fastInit.setEnabled(true);
				setSelectedLdList();
				allowFullFGInit();
          }
        });

        mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_START","Start")); 
        m_checkCons = new JButton(mnemonics[0]);
        if(mnemonics.length == 2)
            m_checkCons.setMnemonic(mnemonics[1].charAt(0));
        m_checkCons.setToolTipText(Resource.getString("BUTTON_INIT_START_DSC","Intialization Start")); 

        // Unchecks every box and disables Start and the fast option. m_selectedLdList is left as
        // it was and is rebuilt the next time a box is checked.
        m_deselectAll.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent actionevent)
            {
                for(int i=0;i<allCheckBoxes.length;i++){
                    if(allCheckBoxes[i] != null)
                        allCheckBoxes[i].setSelected(false);
                }
                m_selectAll.setEnabled(true);
                m_deselectAll.setEnabled(false);
                m_checkCons.setEnabled(false);
			    fastInit.setEnabled(false);
            }
        });
        // Stops observing first, so an incoming event cannot run refresh and replace allCheckBoxes
        // and allLogicalDrives while this handler walks them by index.
        m_checkCons.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
    			LogicalDriveHelper[] all_lds = m_adapterHelper.getLogicalDrives();
                stopObserving();
				// Detects selected drives that are no longer present on the adapter
				boolean isMatchFound = false;
				// For each checked box, the inner loop compares its drive's ID with the adapter's
				// current drives. A match breaks with the flag false; otherwise the flag ends
				// true. For example, a checked drive with ID 5 against current IDs 1 and 2 leaves
				// it true.
				for(int i=0;i<allCheckBoxes.length;i++)
                {
                    if(allCheckBoxes[i] != null)
                    {
                        if(allCheckBoxes[i].isSelected())
                        {
                            LogicalDriveHelper temp_ld = (LogicalDriveHelper)allLogicalDrives.get(i);
                            for(int x=0;x<all_lds.length;x++)
                            {
                                if(((SASLogicalDrive)all_lds[x].getDeviceObject()).getID() == ((SASLogicalDrive)temp_ld.getDeviceObject()).getID())
                                {
                                    isMatchFound = false;
                                    break;
                                }
                                else
                                {
                                    isMatchFound = true;
                                }
                            }
                            if(isMatchFound == true)
                            {
                                // Declining turns observing back on and starts nothing. Accepting
                                // rebuilds the list through refresh, which also registers the
                                // observers again, and the user must press Start again.
                                if(!CustomMsgBox.confirm(Resource.getString("MSG_LDINIT_REFRSH_VD", "VD list is not updated! Do you want to update?" )))
                                {
                                    startObserving();
                                    return;
                                }
                                else
                                {
                                    refresh();
                                    return;
                                }
                            }
                        }
                    }
                }

    
                // Confirmation is only asked when at least one box is checked. With none checked,
                // the loops below do nothing and the handler ends in refresh.
                if(getNumSelectedVDs()>0)
                {
                    if (!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_LDGPINIT_DATA_LOST", "<html>Initialization operation will be started on the selected Virtual Disk(s) <br>"+
                            "This operation results in data loss and may take some time to complete.<br> When operation is in progress, you will not be able to perform any other task.<br> <br>Are you sure you want to proceed?</HTML>")))
                    {
                        startObserving();
                        return;
                    }
                }
				// Checked OS drives are not initialized: they are collected for the message and
				// recorded in OSLogicalDrives, so refresh leaves them out. Every other checked
				// drive gets operation 9 with a Boolean that is true when the fast option is
				// unchecked.
				ArrayList os_drives = new ArrayList();
                for(int i=0;i<allCheckBoxes.length;i++)
                {
                    if(allCheckBoxes[i] != null)
                    {
                        if(allCheckBoxes[i].isSelected())
                        {
                            LogicalDriveHelper temp_ld = (LogicalDriveHelper)allLogicalDrives.get(i);
                            if(temp_ld.isOSDrive())
                            {
								os_drives.add(temp_ld);
								OSLogicalDrives.add(temp_ld);
							}
							else
                            temp_ld.issueOperation(new OperationDetails(9, new Boolean(!(fastInit.isSelected()))));
                        }
                    }
                }
                int os_drive_length = os_drives.size();
				if(os_drive_length>0)
				{
					// Builds a comma-separated ID list: drives 0 and 2 give "0,2," and
					// deleteCharAt trims it to "0,2". The plural message is chosen when more than
					// one OS drive was found.
					StringBuffer all_os_ids = new StringBuffer();
					for(short k=0;k<os_drive_length;k++)
						all_os_ids.append(((LogicalDriveHelper)os_drives.get(k)).getDeviceObject().getID()+",");
					all_os_ids.deleteCharAt(all_os_ids.length()-1);
					Object[] params = new Object[1];
					params[0] = new String(all_os_ids.toString());

					if(os_drive_length>1)
						new CustomMsgBox(MessageFormat.format(Resource.getString("DS_NO_INIT_OS_VD_S", "Virtual Drives({0}) are OS drives. These virtual drives cannot be initialized."), params));
					else
						new CustomMsgBox(MessageFormat.format(Resource.getString("DS_NO_INIT_OS_VD", "Virtual Drive({0}) is an OS drive. This virtual drive cannot be initialized."), params));
				}
                // Rebuilds the list and registers this panel as an observer again, pairing with
                // stopObserving at the top of the handler.
                refresh();
            }
        });

        // Must run after the buttons and the fast option exist, because refresh enables and
        // disables them.
        refresh();
       
	    mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_CLOSE","Close"));
        JButton m_close = new JButton(mnemonics[0]);
        if(mnemonics.length == 2)
            m_close.setMnemonic(mnemonics[1].charAt(0));
        m_close.setToolTipText(Resource.getString("BUTTON_CLOSE_DSC_1","Close Intialization Operation")); 
        m_close.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e)
                {
                    parent.closeOpt();
                }
            });
        buttons.add(m_selectAll);
        buttons.add(m_deselectAll);
        buttons.add(m_checkCons);
        buttons.add(m_close);
        add(buttons, BorderLayout.SOUTH);
    }


    private int getNumSelectedVDs()
    {
        int count=0, n=allCheckBoxes.length;
        for(int i=0;i<n;i++){
            if(allCheckBoxes[i] != null && allCheckBoxes[i].isSelected())
                count++;
        }
        return count;
    }

    /**
     * Clears the grid and rebuilds the check boxes from the adapter's current drives. Button
     * states are set first from the busy count, then Start, Deselect All and the fast option are
     * enabled again if any box is restored from selectedLdIdList.
     */
    private void refresh()
    {
        grid.removeAll();
        allLogicalDrives.clear();

        LogicalDriveHelper[] all_lds = m_adapterHelper.getLogicalDrives();
	    
		// Counts drives that are busy with an operation or not in the expected state
		int active_ld = 0;
		// A drive counts as busy when any active or paused progress flag is set or its state is
		// not 3. When every drive is busy, or there are none (0 equals 0), all controls are
		// disabled; otherwise only Select All starts enabled.
		for(int j=0;j<all_lds.length;j++)
		{
			if(((SASLogicalDrive)all_lds[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getcc() == true ||
					((SASLogicalDrive)all_lds[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getfgi() == true ||
					((SASLogicalDrive)all_lds[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getbgi() == true ||
					((SASLogicalDrive)all_lds[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getdisassociate() == true ||
					((SASLogicalDrive)all_lds[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon() == true ||
					((SASLogicalDrive)all_lds[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().geterase() == true ||
					((SASLogicalDrive)all_lds[j].getDeviceObject()).getInformation().getprogInfo().getpause_MR_LD_PROGRESS1().getcc() == true ||
					((SASLogicalDrive)all_lds[j].getDeviceObject()).getInformation().getprogInfo().getpause_MR_LD_PROGRESS1().getfgi() == true ||
					((SASLogicalDrive)all_lds[j].getDeviceObject()).getInformation().getprogInfo().getpause_MR_LD_PROGRESS1().getbgi() == true ||
					((SASLogicalDrive)all_lds[j].getDeviceObject()).getInformation().getprogInfo().getpause_MR_LD_PROGRESS1().getDisassociate() == true ||
					((SASLogicalDrive)all_lds[j].getDeviceObject()).getInformation().getprogInfo().getpause_MR_LD_PROGRESS1().getrecon() == true ||
					((SASLogicalDrive)all_lds[j].getDeviceObject()).getInformation().getprogInfo().getpause_MR_LD_PROGRESS1().geterase() == true ||
					((SASLogicalDrive)all_lds[j].getDeviceObject()).getState() != 3)
				active_ld++;

		}
		if(all_lds.length == 0)
		{
			m_selectAll.setEnabled(false);
            m_deselectAll.setEnabled(false);
            m_checkCons.setEnabled(false);
            fastInit.setEnabled(false);
		}
		if(all_lds.length  == active_ld)
		{
			m_selectAll.setEnabled(false);
            m_deselectAll.setEnabled(false);
            m_checkCons.setEnabled(false);
            fastInit.setEnabled(false);
		}
		else
		{
			m_selectAll.setEnabled(true);
            m_deselectAll.setEnabled(false);
            m_checkCons.setEnabled(false);
            fastInit.setEnabled(false);
		}
		
        // Only drives allowing operation 9 are listed. An exception from the allowed-operations
        // lookup leaves that drive out without any message.
        for(int i=0;i<all_lds.length;i++)
        {
            try
            {
                if(((SASLogicalDrive)all_lds[i].getDeviceObject()).getAllAllowedOperations().isOperationAllowed(9))
                {
                    allLogicalDrives.add(all_lds[i]);
                }
            }catch(Exception e)
            {
            }
        }
        // The array length equals allLogicalDrives.size() so the index pairing holds, but OS
        // drives get no box and leave a null slot.
        allCheckBoxes = new JCheckBox[ allLogicalDrives.size() ];
        for(int i=0;i<allCheckBoxes.length;i++){
            LogicalDriveHelper ld_helper = (LogicalDriveHelper)allLogicalDrives.get(i);
			if(!OSLogicalDrives.contains(ld_helper))
			{
				allCheckBoxes[i] = new JCheckBox(ld_helper.getText());
                allCheckBoxes[i].addActionListener(CheckBoxActionListener);
                allCheckBoxes[i].setOpaque(false);
                grid.add(allCheckBoxes[i]);
				// A drive whose ID update saved before this rebuild is checked again, which
				// enables Start, Deselect All and the fast option.
				if(selectedLdIdList.contains(ld_helper.getDeviceObject().getID()))
                {
                    allCheckBoxes[i].setSelected(true);
                    m_checkCons.setEnabled(true);
					m_deselectAll.setEnabled(true);
					fastInit.setEnabled(true);
                }
			}
        }
        validate();
        repaint();
        // Registers this panel on every drive the adapter reports, listed or not; this is what
        // turns observing back on after stopObserving.
        for(int i=0;i<m_adapterHelper.getLogicalDrives().length;i++)
        {
            m_adapterHelper.getLogicalDrives()[i].addObserver(this);
        }            
    }

    /**
     * Receives a NotifyObject wrapping an MR_EVT_DETAIL. A null detail is neither logged nor acted
     * on.
     */
    public void update(java.util.Observable obj, Object arg)
    {
        GUIHelperInterface guih = (GUIHelperInterface)obj;
        MR_EVT_DETAIL mr_evt_detail = (MR_EVT_DETAIL)((NotifyObject)arg).getNotifyObject();
        if(mr_evt_detail != null)
           System.out.println("GroupInit Received AEN : " + new String(mr_evt_detail.getdescription()).trim());
        if(mr_evt_detail == null)
            return;
        // Codes 0x34, 0x41, 0x45 and 0x4d are ignored.
        switch(mr_evt_detail.getcode())
        {
            case 0x00000034:
            case 0x00000041:
			case 0x00000045:
			case 0x0000004d:
                break;
            default:
				    // For any other code, observing stops and the checked IDs are saved. Refresh
				    // then rebuilds the list, checks those drives again and registers the
				    // observers again; the saved IDs are cleared afterwards so they do not affect
				    // a later refresh.
				    stopObserving();
					setSelectedLdIdList();
                    refresh();
					selectedLdIdList.clear();
                    break;
        }
    }
    /**
     * Unregisters this panel from each drive the adapter currently reports. It is undone either by
     * startObserving or by the loop at the end of refresh.
     */
    private void stopObserving()
    {
        for(int i=0;i<m_adapterHelper.getLogicalDrives().length;i++)   
        {    
          m_adapterHelper.getLogicalDrives()[i].deleteObserver(this);
        }
    }
    /**
     * Used on the Start handler's cancel paths, where no refresh follows to register the observers
     * again.
     */
    private void startObserving()
    {
        for(int i=0;i<m_adapterHelper.getLogicalDrives().length;i++)
        {
          m_adapterHelper.getLogicalDrives()[i].addObserver(this);
        }
    }

    /**
     * Picks a help page by adapter kind, testing isCSA first and then isRaptor. Every other
     * adapter falls through to the same lookup in both branches of the adapter-type test.
     */
    public String getHelpPage()
    {
        if(m_adapterHelper.isCSA())
              return HelpContextResourse.getHelpPageName("MSM_CSA_RUNNING_A_GROUP_INITIALIZATION");
		else
			if(m_adapterHelper.isRaptor()) 
				return HelpContextResourse.getHelpPageName("MSM_NYTRO_DM_RUNNING_A_GROUP_INITIALIZATION"); 
			else
				if(((SASAdapter)m_adapterHelper.getDeviceObject()).getAdapterType() == 1)
                   return HelpContextResourse.getHelpPageName("");
        		else 
                    return HelpContextResourse.getHelpPageName("");
    }

	/**
	 * Appends the IDs of checked drives without clearing the list first, using the index pairing
	 * with allLogicalDrives. update clears the list once refresh has used it.
	 */
	public void setSelectedLdIdList()
	{
		for(int i=0;i<allCheckBoxes.length;i++){
			LogicalDriveHelper ld_helper = (LogicalDriveHelper)allLogicalDrives.get(i);
                if(allCheckBoxes[i] != null && allCheckBoxes[i].isSelected())
				{
					selectedLdIdList.add(ld_helper.getDeviceObject().getID());
				}	
        }
	}
	/*
	 * Set a list of selected ld.
	 */
	 public void setSelectedLdList()
	{
		// Starts a new list on each call, so it holds exactly the boxes checked at that moment.
		m_selectedLdList = new ArrayList();
		for(int i=0;i<allCheckBoxes.length;i++){
			LogicalDriveHelper ld_helper = (LogicalDriveHelper)allLogicalDrives.get(i);
                if(allCheckBoxes[i] != null && allCheckBoxes[i].isSelected())
				{
					m_selectedLdList.add(ld_helper);
				}
        }
	}
	/*
	 * Forces fast initialization when any selected drive disallows full foreground initialization.
	 */
	private void allowFullFGInit()
	{
       // If any selected drive's allowed operations report canfullFGDisallow, the fast option is
       // checked and locked. Otherwise it is unchecked and enabled, so an earlier fast choice is
       // reset on each selection change. A lookup exception is printed, and that drive does not
       // force fast initialization.
       boolean fgDisallow = false;
	   for(int i=0;i<m_selectedLdList.size();i++)
	   {
		   LogicalDriveHelper ld_helper = m_selectedLdList.get(i);
		   try {
			    if(((SASLogicalDrive)ld_helper.getDeviceObject()).getAllAllowedOperations().canfullFGDisallow() == true)
			         fgDisallow = true;
			 	}catch(Exception ex) 
				{
			 		ex.printStackTrace();
			 	}
		}
		if(fgDisallow == true)
        {
            fastInit.setSelected(true);
			fastInit.setEnabled(false);
            fastInit.setForeground(Color.BLACK);
        }
        else
        {
            fastInit.setSelected(false);
			fastInit.setEnabled(true);
        } 		 
	}
	/**
	 * Action Listener for Checkboxes.
	 */
	ActionListener CheckBoxActionListener = new ActionListener(){
			// Runs after the box's state has changed, so the count includes this click.
			public void actionPerformed(ActionEvent e)
			{
				int numSelectedDrives  = getNumSelectedVDs();
				if(((AbstractButton)e.getSource()).getModel().isSelected())
				{
					 m_checkCons.setEnabled(true);
					 m_deselectAll.setEnabled(true);
					 m_selectAll.setEnabled(true);
					 fastInit.setEnabled(true);
					 // For example, 3 slots with all 3 checked disables Select All. Null OS-drive
					 // slots also count toward the array length.
					 if(numSelectedDrives==allCheckBoxes.length)
					     m_selectAll.setEnabled(false);
					 setSelectedLdList();
					 allowFullFGInit();
				}
				else
				{
					// Unchecking the last box disables Start and the fast option. With boxes still
					// checked, the selection list and the fast option are worked out again.
					if(numSelectedDrives==0)
					{
						fastInit.setEnabled(false);
                    	m_checkCons.setEnabled(false);
						m_selectAll.setEnabled(true);
						m_deselectAll.setEnabled(false);
					}
					else if(numSelectedDrives != 0)
					{
						m_checkCons.setEnabled(true);
						m_selectAll.setEnabled(true);
						m_deselectAll.setEnabled(true);
						fastInit.setEnabled(true);
						setSelectedLdList();
						allowFullFGInit();
				    }
				}
			}
	};

}
