/*
 * Lists the drives returned by the adapter helper's system drive list, lets the user select some,
 * and converts them by firing a drive state-change operation on each one. The Convert handler
 * polls until each drive reports state 0, then rebuilds the list and recomputes the eligible count
 * from fresh adapter data. getContentPanel builds the panel lazily, and the adapter helper is read
 * from the wizard data map at that point. So buildPanel must run before any listener fires,
 * because the listeners use jbodList, pdHelpers, m_adapterHelper and advEngine. The three
 * listeners share convertButtonStatus, unconfiguredPDCount, maxPDs and JBODCount to decide whether
 * Convert and Next are enabled.
 */
package GUI.venus.configuration;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *	 Wizard page for converting JBOD drives to Unconfigured Good drives; contains the check box, list and convert button listeners.
 * 
 */
 @SuppressWarnings("serial")
public class JBODToUnconfiguredGoodConversion extends DefaultWizardPage implements HelpInterface {
	
	/**
	 * Stays null until buildPanel reads it from the wizard data map.
	 */
	private AdapterHelper m_adapterHelper = null;
	private JPanel m_contentPanel = null;
	private JCheckBox doNotConvertJBODsCheckBox = new JCheckBox();		
	/**
	 * Row i of modelList shows pdHelpers[i], and onConvert maps selected list indices straight
	 * into this array. The Convert listener refetches the array and rebuilds the list after each
	 * conversion.
	 */
	PhysicalDriveHelper[] pdHelpers = null;						
	private JList jbodList = null;
	boolean nextButtonStatus = false;	
	AdvanceConfigEngine advEngine = null;	
	private JButton convertButton = new JButton();		
	boolean convertButtonStatus = false;
	private DefaultListModel modelList = new DefaultListModel();	//to store the jbod drives	
	/**
	 * Filled in onConvert with the selected drives that report as OS or FS drives, and emptied
	 * again whatever the user answers.
	 */
	private DefaultListModel OSFSmodelList = new DefaultListModel();	//to store OS or FS or Both type of drives
	int unconfiguredPDCount;					
	/**
	 * Set to the smaller of the controller's configurable-drive limit and its present-disk count,
	 * for example min(32, 10) = 10.
	 */
	int maxPDs;								
	/**
	 * maxPDs minus the adapter's unconfigured-and-online count, for example 10 - 6 = 4. Both the
	 * checkbox listener and the Convert listener gate the list on it.
	 */
	int JBODCount;							
	JLabel eligibleJBODSDesc = new JLabel();
	/**
	 * Number of 100 ms polls per drive in onConvert, so each drive is waited on for about half a
	 * second at most.
	 */
	int timeout = 5;
	int systemPDCount;
	
	/**
	 * 	Nothing to reinitialise on this page.
	 */
	@Override
	protected void reinitialise()
	{		
		
	}	
	
	/* (non-Javadoc)
	 * @see GUI.venus.wizard.WizardPage#getContentPanel()
	 */
	@Override
	public JPanel getContentPanel()
	{
		// The first call builds the panel; later calls reuse it, so buildPanel runs once per page
		// instance.
		if(m_contentPanel == null)
			buildPanel();
		return m_contentPanel;
	}
	
	/* (non-Javadoc)
	 * @see GUI.venus.wizard.WizardPage#getPageID()
	 */
	@Override
	public String getPageID()
	{
		return "JBODToUnconfiguredGoodConversion";
	}
	
	/* (non-Javadoc)
	 * @see GUI.venus.wizard.WizardPage#getTitle()
	 */
	@Override
	public String getTitle()
	{
		return Resource.getString("JBOD_CONVERT_UNCONF_GOOD_PAGE_TITLE", "Create Virtual Drive - JBOD to Unconfigured Good Conversion");
	}
	
	/**
	 * Convert selected JBOD drives to Unconfigured Good drives.
	 */
	public void onConvert()
	{
		// While the checkbox is selected, a call does nothing.
		if(!doNotConvertJBODsCheckBox.isSelected())
		{
			//checking if jbod vol or a series of jbod vol are chosen for getting converted
			int volCount[] = jbodList.getSelectedIndices();
			OperationDetails setJBODState_OD;
			
		    //to warning message for entire jbod vol and set the state of paritcular jbod vol
			if(!CustomMsgBox.confirmWithCheck(Resource.getString("MSG_PDREMOVEJBOD_CONFIRM", "This will remove JBOD drive(s)! Are you sure?")))
				return;	//user clicked on cancel button.
		
			// Collects the display text of every selected drive that reports as an OS or FS drive,
			// so those can be confirmed separately.
			for(int x = 0; x < volCount.length; x++)
			{							
				if((pdHelpers[volCount[x]].isOSDrive((SASPhysicalDrive) pdHelpers[volCount[x]].getDeviceObject())) ||(pdHelpers[volCount[x]].isFSDrive((SASPhysicalDrive) pdHelpers[volCount[x]].getDeviceObject())))
				   OSFSmodelList.addElement(pdHelpers[volCount[x]].getText(true));							
			}
			ConfirmOSFSDialog confOSFS = null;
			if(!OSFSmodelList.isEmpty())
			{
				confOSFS = new ConfirmOSFSDialog(OSFSmodelList);
			}
			
			// Conversion goes ahead only when no OS/FS drive was selected, or when the dialog
			// returned option 0. Any other answer abandons the whole batch, not just the OS/FS
			// drives.
			if(!OSFSmodelList.isEmpty() && !(confOSFS != null & confOSFS.getSelectedOption() == 0))
			{
				//user clicked on cancel button.
				OSFSmodelList.removeAllElements();
			}
			else
			{
				OSFSmodelList.removeAllElements();
				setJBODState_OD = new OperationDetails(19, "", "", null);
				setJBODState_OD.setParameter((byte) 2);
				
				// All operations are fired first and polling comes afterwards, so the drives
				// change state at the same time rather than one after another.
				for(int i=0; i < volCount.length; i++)
				{
					changeJBODtoUCG(pdHelpers[volCount[i]]);			
				}
				for(int i=0; i < volCount.length; i++)
				{
					// Stops as soon as the drive reports state 0. After timeout polls it gives up
					// silently and the code carries on whatever the state.
					for(int j=0; j < timeout; j++)
					{
						byte state = (byte) pdHelpers[volCount[i]].getDeviceObject().getState();
						if(state != 0)
						{
							try
							{
								// Sleeps on the calling thread. From the Convert button that is
								// the Swing event thread, so the window does not repaint during
								// the wait.
								Thread.currentThread().sleep(100);
							}
							catch(Exception e)
							{	}
						}
						else
						{
							break;
						}
					}//end of for.
				}
			}
			
			// Removes every row from the lowest to the highest selected index, including
			// unselected rows between them. The Convert listener then rebuilds the list from fresh
			// data anyway.
			if(!jbodList.getSelectionModel().isSelectionEmpty())
		    	modelList.removeRange(jbodList.getMinSelectionIndex(), jbodList.getMaxSelectionIndex());			
		}//if(!doNotConvertJBODsCheckBox.isSelected())//end
	}
	
	/**
	 * Delegates to the default wizard page behaviour when user clicks the 'Next' button.
	 */
	@Override
	public void onNext()
	{
		super.onNext();
				
	}
	
	
	/**
	 * 	This method constructs the content panel to be shown in this wizard.
	 */
	private void buildPanel()
	{
		// The adapter helper is stored under the same key as this page's ID.
		m_adapterHelper = (AdapterHelper)m_hmWizardData.get("JBODToUnconfiguredGoodConversion");
		try 
		{
			advEngine = new AdvanceConfigEngine(m_adapterHelper);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// Same minimum as the Convert listener recomputes after each conversion.
		maxPDs = (int)(m_adapterHelper.getAdapterInfo().getmaxConfigurablePds() < m_adapterHelper.getAdapterInfo().getpdDiskPresentCount() ? m_adapterHelper.getAdapterInfo().getmaxConfigurablePds() : m_adapterHelper.getAdapterInfo().getpdDiskPresentCount());
		unconfiguredPDCount = 0;
		if(m_adapterHelper.getUnconfiguredPhysicalDrives()!=null)
			unconfiguredPDCount = m_adapterHelper.getUnconfiguredPhysicalDrives().length;

		// Controls start enabled when the adapter has any unconfigured drive or the config engine
		// can create a configuration.
		if((unconfiguredPDCount > 0) || advEngine.canCreateConfig())
		{
			nextButtonStatus = true;
			convertButtonStatus = true;
			doNotConvertJBODsCheckBox.setEnabled(true);
		}
		else
		{
			convertButtonStatus = false;
			nextButtonStatus = false;
			doNotConvertJBODsCheckBox.setEnabled(false);
		}

		// A non-null but empty unconfigured array forces Next off. A null array leaves the status
		// chosen above unchanged.
		if(m_adapterHelper.getUnconfiguredPhysicalDrives() != null)
		{
			if(m_adapterHelper.getUnconfiguredPhysicalDrives().length < 1)
			{
				nextButtonStatus = false;
			}
		}

		setNextButtonStatus(nextButtonStatus);

		m_contentPanel = new JPanel(new GridBagLayout());
		GridBagConstraints m_gbc = new GridBagConstraints();

		JLabel convertDescLbl = new JLabel(Resource.getString("JBOD_CONVERT_UNCONF_GOOD_DESC", "One or more JBODs were detected in the system. In order to convert JBOD(s) to Unconfigured Good drive(s), choose\n" + "the drive(s) from the table below."));

		m_gbc.anchor = GridBagConstraints.NORTHWEST;
		m_gbc.gridx = 0;
		m_gbc.gridy = 0;
		m_gbc.gridwidth = 2;	
		m_gbc.insets = new Insets(5, 10, 10, 0);
		m_contentPanel.add(convertDescLbl, m_gbc);

		JLabel maxDrivesAllowedLbl = new JLabel(Resource.getString("MAX_ALLOWED_UCG", "Maximum number of Unconfigured Good drives allowed on this controller: ")+m_adapterHelper.getAdapterInfo().getmaxConfigurablePds());
		m_gbc.gridy++;
		m_gbc.gridwidth = 2;
		m_gbc.insets = new Insets(5, 10, 10, 0);
		m_contentPanel.add(maxDrivesAllowedLbl, m_gbc);

		JBODCount = maxPDs - getunconfiguredandOnlinePDCnt();
		String eligibleJBODsDescText = Resource.getString("ELIGIBLE_JBOD_DESC", "Eligible number of JBOD(s) for conversion: ") + JBODCount;
		eligibleJBODSDesc = new JLabel(eligibleJBODsDescText);
		m_gbc.gridy++;
		m_gbc.gridwidth = 2;
		m_contentPanel.add(eligibleJBODSDesc, m_gbc);

		String strJBODDrivesLabel = Resource.getString("JBOD_DRIVES", "(J)BOD Drives:");
		// Splits the resource text into display text and, when a second element exists, a mnemonic
		// character. The same pattern is used for the checkbox and the button below.
		String jbodDriveLabelKeys[] = Resource.getResourceMnemonic(strJBODDrivesLabel);
		JLabel jbodDrivesLbl = new JLabel(jbodDriveLabelKeys[0]);
		if(jbodDriveLabelKeys.length == 2)
			jbodDrivesLbl.setDisplayedMnemonic(jbodDriveLabelKeys[1].charAt(0));
		m_gbc.gridy++;
		m_gbc.gridwidth = 2;
		m_contentPanel.add(jbodDrivesLbl, m_gbc);

		// Rows are added in array order, which keeps list index and pdHelpers index aligned.
		pdHelpers = m_adapterHelper.getSystemDrivesList();
		if(pdHelpers != null)
		{
			int jbodvolcount = pdHelpers.length; 
			String pdInfo[] = new String[jbodvolcount];
			for(int i=0;i< jbodvolcount;i++)
			{
				pdInfo[i] = "";
				pdInfo[i] = pdHelpers[i].getText(true);
				modelList.addElement(pdInfo[i]);				
			}
		}
		jbodList = new JList(modelList);
		jbodList.setVisibleRowCount(5);
		// Multiple, non-contiguous selections are allowed, and onConvert converts each selected
		// row.
		jbodList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_gbc.gridy++;
		m_gbc.gridwidth = 2;
		JScrollPane scroller = new JScrollPane(jbodList);
		m_contentPanel.add(scroller, m_gbc);
		jbodList.addListSelectionListener(new ListSelectionHandler());

		String strDoNotConvertJBODDesc = Resource.getString("DO_NOT_CONVERT_JBOD_DESC", "(D)o not convert JBOD drives to unconfigured good drives.");
		String doNotConvertJBODLabelKeys[] = Resource.getResourceMnemonic(strDoNotConvertJBODDesc);
		doNotConvertJBODsCheckBox.setText(doNotConvertJBODLabelKeys[0]);
		if(doNotConvertJBODLabelKeys.length == 2)
			doNotConvertJBODsCheckBox.setMnemonic(doNotConvertJBODLabelKeys[1].charAt(0));
		m_gbc.gridy++;
		m_gbc.gridwidth = 2;
		m_gbc.insets = new Insets(5, 10, 10, 0);
		m_contentPanel.add(doNotConvertJBODsCheckBox, m_gbc);
		doNotConvertJBODsCheckBox.addActionListener(new checkBoxListener());
		
		String strConvertBtn = Resource.getString("JBOD_CONVERT_BUTTON_TEXT", "(C)onvert");
		String convertBtnLabelsKeys[] = Resource.getResourceMnemonic(strConvertBtn);
		convertButton.setText(convertBtnLabelsKeys[0]);
		if(convertBtnLabelsKeys.length == 2)
			convertButton.setMnemonic(convertBtnLabelsKeys[1].charAt(0));
		m_gbc.gridy++;
		m_contentPanel.add(convertButton, m_gbc);
		// Starts disabled whatever convertButtonStatus says. Only the selection handler or the
		// checkbox listener enables it.
		convertButton.setEnabled(false);
		convertButton.addActionListener(new convertButtonListener());
		convertButton.setToolTipText(Resource.getString("JBOD_TO_UNCONFIG_GOOD", "Convert selected JBOD drive(s) to Unconfigured Good drive(s)"));

		try
		{
			HelpContext.registerHelp(this);
		}
		catch(HelpException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * returns the number of unconfigured and online PDs in the controller.
	 */
	public int getunconfiguredandOnlinePDCnt()
	{
		int PDcount =0;
		// The count comes entirely from the adapter helper.
		return m_adapterHelper.findunconfiguredAndOnlinePdCnt();
	}
	
	/**
	 * 	Cleans up this wizard page.
	 */
	@Override
	public void cleanUp()
	{
		super.cleanUp();
	}

	/**
	 * Get the particular page help.
	 */	
	@Override
	public String getHelpPage()
	{
		return HelpContextResourse.getHelpPageName(m_strHelpFileName);
	}

	/**
	 * Change selected JBOD Drives to Unconfigured Good Drives. 
	 * @param pdHelper the drive to convert
	 */
	public void changeJBODtoUCG(PhysicalDriveHelper pdHelper){
		// Builds a fresh operation for each drive and fires it on the drive's device object. An
		// exception is printed, and onConvert continues with the next drive.
		OperationDetails setJBODState_OD = new OperationDetails(19, "", "", null);
		setJBODState_OD.setParameter((byte) 2);
		try {
			((SASPhysicalDrive)pdHelper.getDeviceObject()).fireOperation(setJBODState_OD);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Checking physical Drive state.
	 * @param pdHelper the drive to check
	 */
	public void checkPDState(PhysicalDriveHelper pdHelper)
	{
		// State 0 is the same value onConvert's polling loop treats as converted. Only a console
		// message results otherwise.
		if(((SASPhysicalDrive) pdHelper.getDeviceObject()).getState() != 0)
			System.out.println("PD "+pdHelper.getDeviceID()+" state still didn't changed from JBOD to UCG");
	}
	
	/**
	 *  DO NOT Convert JBODs CheckBox Action Listeners. 
	 */
	class checkBoxListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent event) 
		{
			AbstractButton abstractButton = (AbstractButton)event.getSource();
		    boolean selected = abstractButton.getModel().isSelected();
		    // Selecting the checkbox locks out conversion. Clearing it enables Convert only when
		    // rows are selected, JBODCount is positive and the last selection check allowed it.
		    if(selected)
		    {
		    	jbodList.setEnabled(false);
		    	convertButton.setEnabled(false);
				}
		    else
		    {
		    	jbodList.setEnabled(true);
		    	if((jbodList.getSelectedIndices().length > 0) && (JBODCount > 0) && (convertButtonStatus == true))
		    	{
						convertButton.setEnabled(true); 
				}
		    	else
		    	{
		    		convertButton.setEnabled(false);
				}
		    }		
		}
	}
	
	
	class convertButtonListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent event) 
		{
			// Convert and Next are disabled, and the cursor shows busy while onConvert blocks.
			convertButton.setEnabled(false);
			setNextButtonStatus(false);
			m_contentPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			onConvert();
			// The list is rebuilt from a freshly fetched drive array so that row indices match
			// pdHelpers again.
			modelList.removeAllElements();
			pdHelpers = m_adapterHelper.getSystemDrivesList();
			if(pdHelpers != null)
			{
					try
					{
						systemPDCount = pdHelpers.length;
					}
					catch(NullPointerException e)
					{
						systemPDCount = 0;
					}
					if(systemPDCount != 0)
					{
						String pdInfo[] = new String[systemPDCount];
						for(int i=0;i< systemPDCount;i++)
						{
							pdInfo[i] = "";
							pdInfo[i] = pdHelpers[i].getText(true);
							modelList.addElement(pdInfo[i]);				
						}						
					}
			}
			
			m_contentPanel.setCursor(Cursor.getDefaultCursor());
			// Clearing the selection fires the selection handler, which may change Next again
			// before the setNextButtonStatus call below.
			jbodList.setSelectedIndex(-1);
			convertButtonStatus = false;
			// Next is enabled when the unconfigured array is non-null, even if it is empty, or
			// when the engine can create a configuration.
			setNextButtonStatus(m_adapterHelper.getUnconfiguredPhysicalDrives() != null || advEngine.canCreateConfig());
			doNotConvertJBODsCheckBox.setEnabled(true);
			
			// A null array leaves the previous count in place.
			if(m_adapterHelper.getUnconfiguredPhysicalDrives() != null)
				unconfiguredPDCount = m_adapterHelper.getUnconfiguredPhysicalDrives().length;
			 maxPDs = (int)(m_adapterHelper.getAdapterInfo().getmaxConfigurablePds() < m_adapterHelper.getAdapterInfo().getpdDiskPresentCount() ? m_adapterHelper.getAdapterInfo().getmaxConfigurablePds() : m_adapterHelper.getAdapterInfo().getpdDiskPresentCount());
			 JBODCount = maxPDs - getunconfiguredandOnlinePDCnt();
			 String eligibleJBODsDescText = Resource.getString("ELIGIBLE_JBOD_DESC", "Eligible number of JBOD(s) for conversion: ") + JBODCount;
			 eligibleJBODSDesc.setText(eligibleJBODsDescText);
			 // With nothing eligible, the list and checkbox are disabled, overriding the enable
			 // made just above.
			 if(JBODCount == 0)
				 {
				 jbodList.setEnabled(false);
				 doNotConvertJBODsCheckBox.setEnabled(false);
				 }
		}
	}

	/**
	 * JBOD List box action listeners are called when a new volume is selected or deselected.
	 */
	class ListSelectionHandler implements ListSelectionListener
		{
    	
			@Override
			public void valueChanged(ListSelectionEvent e) 
			{
				// Events fired while a selection is still being dragged are ignored, so checks run
				// once per completed change.
				if (!e.getValueIsAdjusting()) 
				{
					// Convert ends up enabled only if every rule below passes. For example, with
					// maxPDs 8 and unconfiguredPDCount 6, selecting 3 rows gives 9 > 8, so Convert
					// stays disabled.
					if(jbodList.getSelectedIndices().length > 0)
					{
						convertButtonStatus = true;
						if(jbodList.getSelectedIndices().length > maxPDs)
						{
							convertButtonStatus = false;						
						}
						// Once unconfigured drives already reach the maximum, the list is locked
						// and the checkbox stays available.
						if(unconfiguredPDCount >= maxPDs)
						{
							
							doNotConvertJBODsCheckBox.setEnabled(true);
							jbodList.setEnabled(false);
							convertButtonStatus = false;
						}
						if(unconfiguredPDCount >= 0)
						{
							if((jbodList.getSelectedIndices().length + unconfiguredPDCount) > maxPDs)
							{
								convertButtonStatus = false;
							}
						}
						if(jbodList.getSelectedIndex() == -1)
						{
							convertButtonStatus = false;						
						}

						convertButton.setEnabled(convertButtonStatus);
					}
					else 
				{
						// With an empty selection, Convert is off and Next depends only on whether
						// any unconfigured drive was counted.
						convertButtonStatus = false;
						
						convertButton.setEnabled(convertButtonStatus);
						if(unconfiguredPDCount > 0)
							setNextButtonStatus(true);
							
						else
							setNextButtonStatus(false);
							
					}
				}
			}//end of void valueChanged(ListSelectionEvent e) 
		}
}
