/*
 * Shows one background operation of a drive as a titled panel with a label, a percentage bar,
 * optional elapsed and remaining times, and Abort, Suspend and Resume buttons. The panel observes
 * the helper it is given, and update sorts each notification. It either rebuilds the whole view
 * through refresh or switches between the running and paused layouts through removeResumeButton
 * and removeSuspendButton. Each redraw first reloads the helper's ProgressInfo into info, which
 * the button checks and suspendresume then read, so those need a loaded info. Button handlers ask
 * for confirmation and then either issue the abort operation or call the drive's suspend or resume
 * method chosen by the current operation code.
 */
package GUIHelper;

import GUI.MainFrame;
import GUI.VivaldiStartupDialog;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASLogical.SASLogicalDriveOperationsAllowed;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASPhysical.SASPhysicalDriveOperationsAllowed;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class OperationProgressBar extends JPanel implements Observer
{
	/**
	 * Source of the progress data and of the device the operations act on; it is also the
	 * Observable this panel registers with and later leaves.
	 */
	private GUIHelperInterface helper;
	/**
	 * Latest progress snapshot. Each successful read replaces it, possibly with null, and a read
	 * that throws leaves the previous value in place.
	 */
	private ProgressInfo info;

	/**
	 * Holds the elapsed and estimated labels as two rows. refresh fills it once, and the panel
	 * later adds or removes it as the operation runs or pauses.
	 */
	private JPanel timePanel = new JPanel(new GridLayout(2,1,0,0));
	private JLabel elapsedTime;
	private JLabel estimatedTime;
	private JPanel progPanel = new JPanel();
	
	/**
	 * Every add on this panel shares these constraints, so gridy is whatever was set last: 0 after
	 * the constructor, and 1 once refresh has placed the time panel.
	 */
	GridBagConstraints gbc = new GridBagConstraints();

	private JLabel opName = new JLabel();
	private JProgressBar pBar = new JProgressBar(0,100);
	private JButton abortButton = new JButton(Resource.getString("BUTTON_ABORT_TEXT","Abort"));
	private JButton suspendButton = new JButton(Resource.getString("BUTTON_SUSPEND_TEXT","Suspend"));
	private JButton resumeButton = new JButton(Resource.getString("BUTTON_RESUME_TEXT","Resume"));
	private JButton suspendorresumeButton;
	/**
	 * Copied from the main screen in the constructor, it decides whether the Abort, Suspend and
	 * Resume buttons are shown at all.
	 */
	private boolean fullAccess = false;
	
	public static boolean temp = true;
	/**
	 * These flags are static, so every progress panel overwrites the same values; each one is
	 * recomputed just before it is read.
	 */
	public static boolean m_paused = false;
	public static boolean m_suspendOperationAllowed = false;
	public static boolean  m_resumeOperationAllowed = false;

	public OperationProgressBar(GUIHelperInterface helper)
	{
		this.helper = helper;
		setLayout(new GridBagLayout());
		setOpaque(false);
		progPanel.setOpaque(false);
		progPanel.add(opName);
		
		pBar.setStringPainted(true);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTH;
		add(progPanel, gbc);
		String text = null;
		VivaldiStartupDialog startup = null;		
		MainFrame mainScreen = startup.mainScreen;
		fullAccess = 	mainScreen.fullAccess;		
		if (helper instanceof PhysicalDriveHelper)
		{
			try
			{
				// For a physical drive the title depends on the operation code, and if reading the
				// progress info throws, the regular text is used instead.
				if( helper.getProgressInfo().opCode == 0x20B0100)
				{
					text = ((PhysicalDriveHelper)helper).getCopyBackPDText();
				}
				else
				{
					text = ((PhysicalDriveHelper)helper).getText(true);
				}
			}
			catch(Exception e)
				{	text = ((PhysicalDriveHelper)helper).getText(true);}
			
		}
		else
			text = helper.getText();
		
		setBorder(BorderFactory.createTitledBorder(text));
		setToolTipText(text);
		// refresh runs before the observer is registered, so the first view is built from the
		// current info without waiting for an event.
		refresh();
		((Observable)helper).addObserver(this);
		
		abortButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{

				if(!CustomMsgBox.confirm(Resource.getString("MSG_ABORTPROG_CONFIRM","Do you want to abort this operation ?")))
					return ;
				kill();

			}
		});
		// Without full access, Suspend and Resume stay hidden, even when refresh places them on
		// the panel.
		suspendButton.setVisible(fullAccess);
		suspendButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if(!CustomMsgBox.confirm(Resource.getString("MSG_SUSPEND_PROG_CONFIRM","Do you want to Suspend this operation ?")))
					return ;
				// false asks for a suspend; the Resume handler passes true for the same call.
				suspendresume(false);

			}
		});
		
		resumeButton.setVisible(fullAccess);
		resumeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if(!CustomMsgBox.confirm(Resource.getString("MSG_RESUMEPROG_CONFIRM","Do you want to Resume this operation ?")))
					return ;
				suspendresume(true);

			}
		});
	}

	public boolean canKill()
	{
		// Abort is refused when there is no abort code (-1), when the operation code is
		// 0x0000000C, or when the helper disallows the abort code.
		if((info.abortOpCode == -1) || (info.opCode == 0x0000000C) ||  (abortButton == null) || !(helper.isOperationAllowed(info.abortOpCode)))
			return false;
		return true;
	}
	
	public void kill()
	{
		if(!canKill())
		{
			if(info.text != null)
				new CustomMsgBox(info.text + " " + Resource.getString("MSG_CANNOT_ABORT","can not be aborted !"));
			else
				new CustomMsgBox(Resource.getString("MSG_CANNOT_ABORT_OP","The operation can not be aborted !"));
			return;
		}

		// A wait cursor and a disabled panel cover the call, and the observer is dropped
		// afterwards so no later event redraws this panel.
		busy();
		OperationDetails operation = new OperationDetails(info.abortOpCode, null);
		helper.issueOperation(operation);
		((Observable)helper).deleteObserver(this);
		ready();
	}
	
	public boolean cansuspendresumeall()
	{
		if((info.opCode == 0x0000000C) ||  (resumeButton == null) || (suspendButton == null))
			return false;
		return true;
	}

	public void PRprogRemove()
	{
		// Acts only for a physical drive whose active progress reports a patrol flag of 1; any
		// other helper is ignored.
		if (helper instanceof PhysicalDriveHelper) {
			if (((SASPhysicalDrive) helper.getDeviceObject()).getInformation().getprogInfo()
					.getactive_MR_PD_PROGRESS1().getpatrol() == 1)
				removeProgforPR();
			
		}
	}

	public void PRprogAdd()
	{
		if (helper instanceof PhysicalDriveHelper) {
			if (((SASPhysicalDrive) helper.getDeviceObject()).getInformation().getprogInfo()
					.getactive_MR_PD_PROGRESS1().getpatrol() == 1)
				addProgforPR();
			
		}
	}
	
	public void suspendresume(boolean toResume)
	{
		if (helper instanceof LogicalDriveHelper){
		   SASLogicalDrive m_driveObj =  (SASLogicalDrive)helper.getDeviceObject();
		   
		   // The codes tested depend on checkIfPaused. A logical drive sends 0x3120200 when
		   // paused, or 0x6 and 0x09 when running, to suspendcc, and 0x3120100 or 0xC to
		   // suspendRecon. A physical drive maps its codes to suspendCopyback and suspendRebuild
		   // in the same way, and an unmatched code does nothing.
		   if(checkIfPaused())
		   {
			   if(info.opCode == 0x3120200) 
				   m_driveObj.suspendcc(toResume);
			   else if(info.opCode == 0x3120100)
				   m_driveObj.suspendRecon(toResume);
			   
		   }	 
		   else
		   {
			   if((info.opCode == 0x6) || (info.opCode == 0x09))
				   m_driveObj.suspendcc(toResume);
			   else if(info.opCode == 0xC)
				   m_driveObj.suspendRecon(toResume);			   
		   }	 
		}
		else if(helper instanceof PhysicalDriveHelper)
		{
		   SASPhysicalDrive m_driveObj =  (SASPhysicalDrive)helper.getDeviceObject();
		       if(checkIfPaused())
		       {
			   if(info.opCode == 0x20E0200) 
				   m_driveObj.suspendCopyback(toResume);
			   else if(info.opCode == 0x20E0100)
				   m_driveObj.suspendRebuild(toResume);
		       }
		       else
		       {
			   if(info.opCode == 0x20B0100) 
				   m_driveObj.suspendCopyback(toResume);
			   else if(info.opCode == 0x5)
				   m_driveObj.suspendRebuild(toResume);
		}
		}
	}

	/**
	 * Reads the progress info. Any failure reading it, or no info, hides the whole panel instead of
	 * showing stale values, and returns false.
	 */
	private boolean readProgressInfo()
	{
		try
		{
			info = helper.getProgressInfo();
		}
		catch(Exception e)
		{
			setVisible(false);
			return false;
		}
		setVisible(info != null);
		return info != null;
	}

	/**
	 * Synchronized with update, so an event and the constructor's call cannot rebuild the panel at
	 * the same time.
	 */
	private synchronized void refresh()
	{
		if(!readProgressInfo())
			return;
		// A value of 1 leaves out the elapsed-time row; any other value shows both rows.
		int supportPointInTimeProgress  = ((SASAdapter)helper.getDeviceObject().parent()).getInformation().getadapterOperationsEx_MR_CTRL_INFO().getSupportPointInTimeProgress();
		// A paused operation shows no bar and, further down, no time panel.
		if(info.state)
			progPanel.remove(pBar);
		else
			progPanel.add(pBar);

		opName.setText(info.text );
		// The value is truncated to an int, so 99.9 shows as 99 %.
		pBar.setValue((int)info.value);
		pBar.setToolTipText(((int)info.value) + " %");

		if(!info.state)
		{
			// Times appear only while the estimate is positive. The labels are created on the
			// first such refresh and reused afterwards.
			if(info.estimatedSecs > 0)
			{
				if(elapsedTime == null && estimatedTime == null)
				{
					timePanel.setOpaque(false);
					
					JPanel elapsedPanel = new JPanel();
					elapsedPanel.setOpaque(false);
					if(supportPointInTimeProgress != 1){
					elapsedTime = new JLabel();
					elapsedPanel.add(elapsedTime);
					timePanel.add(elapsedPanel);
					}
					JPanel estimatedPanel = new JPanel();
					estimatedPanel.setOpaque(false);
					estimatedTime = new JLabel();
					estimatedPanel.add(estimatedTime);
					timePanel.add(estimatedPanel);
					
					gbc.gridx = 0;
					gbc.gridy = 1;
					add(timePanel,gbc);
				}
				if(supportPointInTimeProgress != 1){
				elapsedTime.setText(Resource.getString("LABEL_ELAPSED_TEXT","Elapsed time : ") + timeToText(info.elapsedSecs));
				}
				estimatedTime.setText(Resource.getString("LABEL_ESTIMATED_TEXT","Estimated time left : ") + timeToText(info.estimatedSecs));
			}
		}
		else
		remove(timePanel);
		
		if (checkIfAbortOperationAllowed())
		{
			abortButton.setVisible(fullAccess);
			progPanel.add(abortButton);
		}else
			progPanel.remove(abortButton);		
		
		// Suspend and Resume are managed only when the controller reports suspend/resume support
		// other than 0 and the code is not 0xC; otherwise the buttons stay as they were.
		if (!(((((AdapterHelper)helper.getParent()).getAdapterInfo()
				.getadapterOperationsEx_MR_CTRL_INFO()
				.getSupportSuspendResumeBGops()) == 0) || (info.opCode == 0xC)))
		{
			m_paused = checkIfPaused();			
			m_suspendOperationAllowed = checkIfSuspendOperationAllowed();
			m_resumeOperationAllowed = checkIfResumeOperationAllowed();

			// When the matching check fails, the buttons already on the panel are left in place
			// rather than removed.
			if(m_paused)
			{
				if(m_resumeOperationAllowed)
				{
					progPanel.add(resumeButton);
					progPanel.remove(suspendButton);
				}
			}
			else
			{
				if(m_suspendOperationAllowed)
				{
					progPanel.add(suspendButton);
					progPanel.remove(resumeButton);
				}					
			}
		}

		validate();
		repaint();
	}

	/**
	 * Type 3 checks the logical drive's allowed list and type 2 the physical one, and any
	 * exception there counts as not allowed. The result also requires the same conditions that
	 * canKill tests.
	 */
	private boolean checkIfAbortOperationAllowed()
	{
		boolean  allowed = true;

		try
		{
			if (helper.getType() == 3)
				allowed = ((SASLogicalDrive)helper.getDeviceObject()).getAllAllowedOperations().isOperationAllowed((short)info.abortOpCode);
			else if(helper.getType() == 2)
				allowed = ((SASPhysicalDrive)helper.getDeviceObject()).getAllAllowedOperations().isOperationAllowed((short)info.abortOpCode);
		}
		
		catch(Exception e)
		{
			allowed = false;
		}
		
		if ((info.abortOpCode != -1) && (info.opCode != 0x0000000C) && (helper.isOperationAllowed(info.abortOpCode)) && allowed)
			return true;
		else
			return false;
					
	}	

	/**
	 * Logical drives look only at the CC/BGI resume flag, while physical drives accept either the
	 * copyback or the rebuild flag. A failed query is printed and counts as not allowed, and other
	 * helper types get false.
	 */
	private boolean checkIfResumeOperationAllowed()
	{
		if (helper instanceof LogicalDriveHelper)
		{
			SASLogicalDriveOperationsAllowed allAllowedOperations = null;

			try {
				allAllowedOperations = ((SASLogicalDrive) helper.getDeviceObject()).getAllAllowedOperations();
			} catch (VKOperationFailedException e) {
				e.printStackTrace();
			} catch (VKInvalidOperationException e) {
				e.printStackTrace();
			} catch (VKNotRespondingException e) {
				e.printStackTrace();
			}
			if (allAllowedOperations != null && allAllowedOperations.isresumeCCBGI() == true)
				return true;
		}
		
		else if (helper instanceof PhysicalDriveHelper)
		{
			SASPhysicalDriveOperationsAllowed allAllowedOperations = null;
			
			try
			{
				allAllowedOperations = ((SASPhysicalDrive) helper.getDeviceObject()).getAllAllowedOperations();
			} catch (VKOperationFailedException e) {
				e.printStackTrace();
			} catch (VKInvalidOperationException e) {
				e.printStackTrace();
			} catch (VKNotRespondingException e) {
				e.printStackTrace();
			}

			if (allAllowedOperations != null && allAllowedOperations.isResumeCopyback() == true)
				return true;

			if (allAllowedOperations != null && allAllowedOperations.isResumeRebuild() == true)
				return true;
		}
		
		return false;
	}
	
	/**
	 * Mirrors checkIfResumeOperationAllowed, using the suspend flags instead of the resume flags.
	 */
	private boolean checkIfSuspendOperationAllowed()
	{
		if (helper instanceof LogicalDriveHelper)
		{
			SASLogicalDriveOperationsAllowed allAllowedOperations = null;
			try
			{
				allAllowedOperations  = ((SASLogicalDrive)helper.getDeviceObject()).getAllAllowedOperations();
			} catch (VKOperationFailedException e) {
				e.printStackTrace();
			} catch (VKInvalidOperationException e) {
				e.printStackTrace();
			} catch (VKNotRespondingException e) {
				e.printStackTrace();
			}

			if (allAllowedOperations != null && allAllowedOperations.issuspendCCBGI() == true)
				return true;
		}
		else if (helper instanceof PhysicalDriveHelper)
		{
			SASPhysicalDriveOperationsAllowed allAllowedOperations = null;

			try
			{
				allAllowedOperations = ((SASPhysicalDrive)helper.getDeviceObject()).getAllAllowedOperations();
			} catch (VKOperationFailedException e) {
				e.printStackTrace();
			} catch (VKInvalidOperationException e) {
				e.printStackTrace();
			} catch (VKNotRespondingException e) {
				e.printStackTrace();
			}
			
			if(allAllowedOperations != null && allAllowedOperations.isSuspendCopyback() == true)
				return true;
			if(allAllowedOperations != null && allAllowedOperations.isSuspendRebuild() == true)
				return true;
		}
		return false;
	}

	/**
	 * Reads the paused state from info.state, so info must already be loaded and non-null.
	 */
	public  boolean checkIfPaused()
	{
		if (info.state)
			return true;
		else
			return false;
	}
	
	public void busy()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		setEnabled(false);
	}

	public void ready()
	{
		setCursor(Cursor.getDefaultCursor());
		setEnabled(true);
	}

	public String timeToText(int secs)
	{

		// OEM type 2561 uses a clock layout: 3725 gives 01:02:05, and 90061 gives 1:01:01:01 with
		// the day count unpadded; a negative value gives an empty string.
		if (VivaldiStartupDialog.OEM_TYPE == 2561)
		{ 	if (secs >=0 ) 
			{              String str = "";                 int d = secs/86400; 
			NumberFormat f = new DecimalFormat("00");                 
			if (d >0) {                         
				str = secs/86400 + ":"  + f.format((secs %86400)/3600)+":"  + f.format(((secs %86400)%3600)/60) + ":" + f.format(((secs %86400)%3600)%60);	 
				} else  {                         str = ""+ f.format(secs/3600) + ":" 			+ f.format((secs % 3600)/60) + ":" 				+ f.format((secs % 3600)%60);    
				}              	
				return str; 
				} 
				else 
				{ 
					return ""; 
					} 
				}else
		
		{if(secs >=0 )
				{String str = "";
				// Other OEM types list each nonzero unit with its localized label, so 3725 gives 1
				// hours, 2 mins and 5 secs, 3600 gives only the hours, and 0 gives an empty
				// string.
				if(secs/86400 >0)
				{
	//calculation of days
					str = secs/86400 + Resource.getString("TXT_PROGRESS_DAYS "," Day(s) ");
					// Hours, minutes and seconds are then taken from the remainder after whole
					// days.
					secs %= 86400;
				}
				if(secs/3600 >0)
				{
					str = str + secs/3600 + " " + Resource.getString("HOURS"," Hours ") + " ";
				}
				if((secs % 3600)/60 >0)
				{
					str = str + ((secs % 3600)/60) + Resource.getString("TXT_PROGRESS_MIN"," Mins "); 
				}
	
				if((secs % 3600)%60 >0)
				{
				
					str = str + ((secs %3600)%60) + Resource.getString("TXT_PROGRESS_SEC"," Secs ");
								
				}
				return str;
				}
		else 
			{
				return "";
			}
		}
	}

	/**
	 * Stops observing the helper and resets the bar, but leaves the panel itself in its container.
	 */
	public void remove()
	{
		if(helper instanceof LogicalDriveHelper)
			((LogicalDriveHelper)helper).deleteObserver(this);
		else if(helper instanceof PhysicalDriveHelper)
		     ((PhysicalDriveHelper)helper).deleteObserver(this);
		pBar.setValue(0);
		pBar.setVisible(false);
	}
	
	/**
	 * Switches to the paused layout. Bar, Suspend and times go, the label gains a trailing colon,
	 * and Resume is added when the operation is paused and resuming is allowed. The removals come
	 * before the read, so they hold even when the read fails.
	 */
	public void removeSuspendButton()
	{
		progPanel.remove(pBar);
		progPanel.remove(suspendButton);
		remove(timePanel);
		
		if(!readProgressInfo())
			return;
		
		opName.setText(info.text + ":");
		
		if (checkIfAbortOperationAllowed())
		{
			progPanel.add(abortButton);
		}else
			progPanel.remove(abortButton);	
		
		m_paused = checkIfPaused();			
		m_resumeOperationAllowed = checkIfResumeOperationAllowed();
		
		if(m_paused && m_resumeOperationAllowed  )
			
		{
			progPanel.add(resumeButton);
		}
		abortButton.setVisible(fullAccess);
		resumeButton.setVisible(fullAccess);
		updateUI();
		validate();
		repaint();
	}
	
	/**
	 * Switches back to the running layout by restoring the bar, the time panel with the shared
	 * gbc, and Suspend when the operation runs and suspending is allowed.
	 */
	public void removeResumeButton()
	{
		progPanel.remove(resumeButton);
		if(!readProgressInfo())
			return;
		opName.setText(info.text );
		progPanel.add(pBar);
		if (checkIfAbortOperationAllowed())
		{
			progPanel.add(abortButton);
		}
		else
			progPanel.remove(abortButton);	
		
		m_paused = checkIfPaused();			
		m_suspendOperationAllowed = checkIfSuspendOperationAllowed();
		
		if(!(m_paused) && m_suspendOperationAllowed  )
			
		{
			progPanel.add(suspendButton);
		}		
		suspendButton.setVisible(fullAccess);
		add(timePanel,gbc);
		updateUI();
		validate();
		repaint();
	}
	/**
	 * Unlike readProgressInfo, this keeps the panel visible even when info is null, and only an
	 * exception hides it; the label is then replaced by the patrol-suspended message.
	 */
	public void removeProgforPR()
	{
		progPanel.remove(pBar);
		remove(timePanel);
		
		try
		{
			info = helper.getProgressInfo();
			setVisible(true);
		}
		catch(Exception e)
		{
			setVisible(false);
			return;
		}
		opName.setText(Resource.getString("PATROL_PAUSED","Patrol Read has been suspended"));
	
		updateUI();
		validate();
		repaint();
	}
	
	/**
	 * Restores the label, bar and time panel once a patrol read runs again.
	 */
	public void addProgforPR()
	{
		
		if(!readProgressInfo())
			return;
		
		opName.setText(info.text );
		progPanel.add(pBar);
		add(timePanel,gbc);
		updateUI();
		validate();
		repaint();
	}

	/**
	 * Argument types 7 and 14 rebuild the whole view; otherwise the event code picks a layout
	 * switch, and unmatched codes change nothing. arg1 must be a NotifyObject wrapping an
	 * MR_EVT_DETAIL, or the casts throw ClassCastException.
	 */
	public  synchronized void update(Observable arg0, Object arg1)
	{
		MR_EVT_DETAIL evtDetail = (MR_EVT_DETAIL)(((NotifyObject)arg1).getNotifyObject());
		
		switch (evtDetail.getargType())
		{
		case 7:
		case 14:
			refresh(); 
		    break;
		default:
			switch (evtDetail.getcode())
			{
			case 0x72:
				// This code switches to the running layout only for a physical drive (type 2)
				// whose active progress has its copyback flag set to 1.
				if(helper.getType() == 2  && ((SASPhysicalDrive) helper.getDeviceObject()).getInformation().getprogInfo()
				.getactive_MR_PD_PROGRESS1().getCopyBack() == 1)
					removeResumeButton();
				return;
			case 0x4E:
			case 0x68:
			case 0x118:
			case 0x198:
			case 0x19A:
				removeResumeButton();
				return;
			case 0x197:
			case 0x199:
			case 0x19B:
			case 0x19C:
			case 0x19D:
				removeSuspendButton();
				return;
			default:
				break;
			}
		}
	}
}
