/*
 * Shows a modal dialog that lists the adapter's system (JBOD) drives, lets the user pick several,
 * and turns each picked drive into an Unconfigured Good drive. The constructor works out a drive
 * limit, builds the labels, list and buttons, and shows the dialog, but only when the adapter
 * returns a drive array. ListSelectionHandler then enables OK only while the selection plus the
 * drives already unconfigured stays within that limit. The OK handler asks for confirmation, asks
 * again if any pick is an OS or file system drive, and then calls changeJBODtoUCG once per
 * selected index. List positions map one-to-one onto pdHelpers entries.
 */
package GUI;

import GUI.venus.configuration.ConfirmOSFSDialog;
import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class makeDrivesUnconfiguredGood extends VivaldiBaseDialog {

	private JButton m_okButton = new JButton();
	JPanel mainPanel = new JPanel();
	private AdapterHelper m_AdapterHelper = null;
	private DefaultWizardPage m_defWizardPage = null;
	private JList jbodList = null;
	/**
	 * Drives shown in jbodList, in the same order, so a selected list index is also an index into
	 * this array.
	 */
	PhysicalDriveHelper[] pdHelpers = null;
	private JPanel m_contentPanel = null;
	boolean okButtonStatus = false;
	/**
	 * Count of unconfigured drives taken when the dialog is built; the selection handler adds it
	 * to the selection size to check the limit.
	 */
	int unconfiguredPDCount;
	AdvanceConfigEngine advEngine =null;
	/**
	 * Upper bound on Unconfigured Good drives for this dialog, set once in the constructor.
	 */
	int maxPDs;
	/**
	 * Holds the text of selected OS or file system drives for the extra confirmation; it is
	 * emptied when the user declines that dialog.
	 */
	private DefaultListModel OSFSmodelList = new DefaultListModel();
	

	public makeDrivesUnconfiguredGood(AdapterHelper m_AdapterHelper) {
		super(VivaldiStartupDialog.mainScreen);
		this.m_AdapterHelper = m_AdapterHelper;		
		String[] itemsArray =null;
		// Takes the smaller of the configurable limit and the present disk count, e.g. limit 32
		// with 12 disks present gives 12.
		maxPDs = m_AdapterHelper.getAdapterInfo().getmaxConfigurablePds() < m_AdapterHelper.getAdapterInfo().getpdDiskPresentCount() ? 
		m_AdapterHelper.getAdapterInfo().getmaxConfigurablePds() : (int)m_AdapterHelper.getAdapterInfo().getpdDiskPresentCount();
		
		mainPanel.setLayout( new GridBagLayout () );
		GridBagConstraints gBagConst =  new GridBagConstraints(); 
		JLabel descLabel = new JLabel(Resource.getString("JBOD_CONVERT_DESC","In order to convert JBOD(s) to Unconfigured Gooddrive(s), choose the drive(s) from the table below."));
		gBagConst.anchor= GridBagConstraints.NORTHWEST;
		gBagConst.gridx = 0;
		gBagConst.gridy = 0;
		gBagConst.gridwidth=2;
		gBagConst.insets= new Insets(5,10,10,0);
		mainPanel.add(descLabel,gBagConst);
		
		
		JLabel descMaxLabel = new JLabel(Resource.getString("MAX_ALLOWED_UCG","Maximum number of Unconfigured Good drives allowed on this controller: ")+m_AdapterHelper.getAdapterInfo().getmaxConfigurablePds());
		gBagConst.gridy = gBagConst.gridy+1;
		gBagConst.gridwidth=2;
		gBagConst.insets= new Insets(5,10,10,0);
		mainPanel.add(descMaxLabel,gBagConst);
		
		
		int maxUCGDrivesCnt =getunconfiguredandOnlinePDCnt();
		// For example, maxPDs 12 with 5 drives already unconfigured or online leaves 7 eligible.
		int numberofJbodEligible = maxPDs - maxUCGDrivesCnt;
		String EligibleNumberofjbods = Resource.getString("ELIGIBLE_JBOD_DESC ", "Eligible number of JBOD(s) for conversion: ") + numberofJbodEligible;
		JLabel numberofEligibleJBOD = new JLabel(EligibleNumberofjbods);
		gBagConst.gridy = gBagConst.gridy+1;
		gBagConst.gridwidth=2;
		mainPanel.add(numberofEligibleJBOD,gBagConst);
		String jbodDrives = Resource.getString("JBOD_DRIVES", "(J)BOD Drives:");
		String[] jbodString = Resource.getResourceMnemonic(jbodDrives);
		JLabel jbodDrivesLabel = new JLabel(jbodString[0]);
		// A second element means the resource text carries a mnemonic character.
		if (jbodString.length == 2)
		{
			jbodDrivesLabel.setDisplayedMnemonic(jbodString[1].charAt(0));
		}
		gBagConst.gridy = gBagConst.gridy+1;
		gBagConst.gridwidth=2;
		mainPanel.add(jbodDrivesLabel,gBagConst);

		//Start of AddJBOD
		pdHelpers = m_AdapterHelper.getSystemDrivesList();
		// With no drive array, none of the list, buttons or window setup below runs, so the dialog
		// is never shown.
		if(pdHelpers != null)
		{
			int nEnclosures = pdHelpers.length;
			String[] enclosureArray = new String [nEnclosures];
			for (int i = 0; i < nEnclosures; i++) {
				enclosureArray[i] = "";
				// Keeps list index i paired with pdHelpers[i], which the OK handler depends on.
				enclosureArray[i] = pdHelpers[i].getText(true);
			}
			jbodList = new JList(enclosureArray);
			jbodList.setVisibleRowCount(5);
			jbodList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			
			gBagConst.gridy = gBagConst.gridy+1;
			gBagConst.gridwidth = 2;
			JScrollPane physicalDrivesScroll = new JScrollPane(jbodList);
			mainPanel.add(physicalDrivesScroll, gBagConst);
			jbodList.addListSelectionListener(new ListSelectionHandler());
			unconfiguredPDCount = 0;
			try {
				advEngine=  new AdvanceConfigEngine(m_AdapterHelper);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if(m_AdapterHelper.getUnconfiguredPhysicalDrives() != null)
			{
				unconfiguredPDCount = m_AdapterHelper.getUnconfiguredPhysicalDrives().length;
			}
			// This flag does not decide the button's first state, because OK is disabled below;
			// only the selection handler enables it.
			if(unconfiguredPDCount <=0 && !advEngine.canCreateConfig())
				okButtonStatus = false;
			else
				okButtonStatus = true;
			
			//OK buttons
			gBagConst.gridy = gBagConst.gridy+1;
			gBagConst.anchor = GridBagConstraints.CENTER;

			JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));
			String[] buttonStrings = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
			m_okButton = new JButton(buttonStrings[0]);
			// Pressing Enter triggers OK, but only once the selection handler has enabled it.
			getRootPane().setDefaultButton(m_okButton);
			String resourceMessage = Resource.getString("BUTTON_CLOSE", "Cancel");
			String[] strings = Resource.getResourceMnemonic(resourceMessage);
			JButton cancelButton = new JButton(strings[0]);

			buttonPanel.add(m_okButton);
			m_okButton.setEnabled(false);
			buttonPanel.add(cancelButton);
			mainPanel.add(buttonPanel, gBagConst);
			cancelButton.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent ev )
				{
					//Cancel Button
					dispose();
				}
			} );
			
			m_okButton.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent ev)
				{
					int i;
					// Declining here returns before anything is collected or changed.
					if(CustomMsgBox.confirmWithCheck(Resource.getString("MSG_PDREMOVEJBOD_CONFIRM","This will remove JBOD drive(s)! Are you sure?")) == false)
					{
						return;
					}
					int[] selectedjbodListArray= jbodList.getSelectedIndices();
					for(i=0;i<selectedjbodListArray.length;i++)
					{												
						// Gathers the selected drives that hold an OS or a file system so the user
						// can confirm them separately.
						if(pdHelpers[selectedjbodListArray[i]].isOSDrive((SASPhysicalDrive)pdHelpers[selectedjbodListArray[i]].getDeviceObject())|| 
							pdHelpers[selectedjbodListArray[i]].isFSDrive((SASPhysicalDrive)pdHelpers[selectedjbodListArray[i]].getDeviceObject()))
						{
							OSFSmodelList.addElement(pdHelpers[selectedjbodListArray[i]].getText(true));
						}
					}
					ConfirmOSFSDialog confirmOSFS=null;
					if(!OSFSmodelList.isEmpty()) {
						confirmOSFS = new ConfirmOSFSDialog( OSFSmodelList);
					}
					// Stops the conversion unless the OS/FS dialog returned option 0, and clears
					// the list so a later attempt starts empty.
					if((!OSFSmodelList.isEmpty())&&(confirmOSFS==null || confirmOSFS.getSelectedOption()!=0))
					{
						OSFSmodelList.removeAllElements();
						return;
						
					}
					
					// Converts each selected drive in turn; a failure on one drive is only printed
					// and does not stop the rest.
					for(i=0;i<selectedjbodListArray.length;i++)
					{
					changeJBODtoUCG(pdHelpers[selectedjbodListArray[i]]);
					}
					dispose();
				}
			} );
		
			setTitle(Resource.getString("MENU_MAKE_DRIVES_UCG_TITLE","Make Unconfigured Good"));
			setModal(true);
			setResizable(false);
			add(mainPanel, BorderLayout.CENTER);
			pack();
			GUIUtils.centerDialogOnScreen(this);
			setVisible( true );
		}		
		//End of AddJBOD

	}

	
	public int getunconfiguredandOnlinePDCnt()
	{
		int unConfiguredAndOnlinePdCnt=0;
		return m_AdapterHelper.findunconfiguredAndOnlinePdCnt();
	}
	
	public void  changeJBODtoUCG(PhysicalDriveHelper pdHelper)
	{
		// change-JBOD-state operation, targeting Unconfigured Good
		OperationDetails ccOpDetails = new OperationDetails(19,"","",null);
		ccOpDetails.setParameter((byte) 2);
		try
		{
			((SASPhysicalDrive) pdHelper.getDeviceObject()).fireOperation(ccOpDetails);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		
	}
	

	class ListSelectionHandler implements ListSelectionListener 
	{
		public void valueChanged(ListSelectionEvent e) 
		{
			// Skips the interim events fired while a selection is still being dragged.
			if (!e.getValueIsAdjusting())
			{
				
				if(jbodList.getSelectedIndices().length > 0)
				{
					okButtonStatus = true;
					// OK is disabled when the selection alone exceeds maxPDs, or when the
					// selection plus existing unconfigured drives does. With maxPDs 12 and 9
					// unconfigured, picking 3 gives 12 and is allowed, while picking 4 gives 13
					// and disables OK.
					if(jbodList.getSelectedIndices().length > maxPDs) 
					{
						okButtonStatus = false;
					}
					if(unconfiguredPDCount >= maxPDs) 
					{
						// Nothing here enables the list again, so it stays disabled for the rest
						// of this dialog.
						jbodList.setEnabled(false);
						okButtonStatus = false;
					}
					
					if(unconfiguredPDCount >= 0)
					{
						if((jbodList.getSelectedIndices().length + unconfiguredPDCount) > maxPDs)
							okButtonStatus = false;	
					}
					if(jbodList.getSelectedIndex() == -1)
						 okButtonStatus = false;
					m_okButton.setEnabled(okButtonStatus);
				}	
				else
				{
					// An empty selection always leaves OK disabled.
					okButtonStatus = false;
					m_okButton.setEnabled(okButtonStatus);
				}
			}
		}
	}

	
}
