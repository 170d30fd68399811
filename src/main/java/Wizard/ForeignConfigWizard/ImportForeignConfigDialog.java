/*
 * Shows a foreign configuration as an expandable tree and imports it into the adapter once the
 * user accepts. The constructor first loads the configuration for the given guidIndex through
 * refreshTree. If that fails, it returns before any buttons are built or the dialog is shown. The
 * loaded cfgData is then shared by the drive filters and by acceptImportedConfiguration. The
 * filters decide whether a protection warning appears and whether Accept is enabled.
 * acceptImportedConfiguration checks the drive limit, runs the import and reports which foreign
 * configurations remain.
 */
package Wizard.ForeignConfigWizard;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_FOREIGN_CFG_GUIDS;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.Operations.OperationDetails;

import Utils.CustomMsgBox;
import Utils.HelpContextResourse;
import Utils.Resource;

import Wizard.BaseWizardDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class ImportForeignConfigDialog extends
		BaseForeignConfigDialog {

	/**
	 * Reused for both buttons to hold the split result of a label: element 0 is the caption, and
	 * an optional element 1 supplies the mnemonic character.
	 */
	private String[] mnemonics;

	private JTree tree = new JTree();

	private DefaultTreeModel treeModel;

	private JButton acceptButton;

	private JButton cancelButton;

	JPanel PImsgPanel = new JPanel();

	/**
	 * Selects which foreign configuration is read and imported, and is also passed to the import
	 * operation as a Short.
	 */
	private int guidIndex;

	/**
	 * Set by refreshTree and read by every filter method and by the import, all of which
	 * dereference it without a null check.
	 */
	private MR_CONFIG_DATA cfgData;

	private AdapterHelper adapterhelp;

	/**
	 * @param adapter
	 *            AdapterHelper object of the adapter.
	 * @param guidIndex
	 *            index of the config to be imported.
	 */
	public ImportForeignConfigDialog(AdapterHelper adapter, int guidIndex) {
		super(adapter);
		this.adapterhelp = adapter;
		this.guidIndex = guidIndex;
		// A failed read has already shown its own error, so the dialog stays unbuilt and is never
		// shown.
		if (!refreshTree())
			return;

		ArrayList piEnabledForeignVds = getPIEnabledForeignVds();

		// The warning panel appears only when the controller cannot keep protection information,
		// because it lacks support or has it disabled, and at least one foreign drive has it
		// enabled.
		if (!adapterhelp.isPISupported() || !adapterhelp.isPIEnabledOnController()) {
			if (piEnabledForeignVds.size() > 0) {
				StringBuffer strVdCollection = new StringBuffer();
				for (short i = 0; i < piEnabledForeignVds.size(); i++) {
					strVdCollection.append((int) ((MR_LD_CONFIG)piEnabledForeignVds.get(i)).getproperties().getldRef().gettargetId());
					strVdCollection.append(",") ;
				}
				// Drops the trailing comma. The list is non-empty here, so at least one id and
				// comma were appended; for target ids 3 and 7 the buffer goes from "3,7," to
				// "3,7".
				strVdCollection.deleteCharAt(strVdCollection.length() - 1);
				PImsgPanel.setBackground(new Color(255, 255, 160));
				JLabel labPImsgPanel = new JLabel();
				labPImsgPanel.setText(Resource.getString("DATA_PROTECTION_ENABLE_DESC","<html>This configuration contains virtual drive(s) that are data protection enabled. If you import data protection enabled virtual drives <br> on this controller, you will lose the data protection information because the controller is not capable of data protection.<br></html>"));
				labPImsgPanel.setHorizontalAlignment(JLabel.CENTER);
				PImsgPanel.add(labPImsgPanel);
				PImsgPanel.setVisible(true);
				contentPane.add(PImsgPanel,BorderLayout.NORTH);
			}	
		}

		tree.setCellRenderer(this.renderer);

		contentPane.add(new JScrollPane(tree), BorderLayout.CENTER);

		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		mnemonics = Resource.getResourceMnemonic(Resource.getString(
				"BUTTON_ACCEPT_TEXT", "Accept"));
		this.acceptButton = new JButton(mnemonics[0]);
		if (mnemonics.length == 2)
			acceptButton.setMnemonic(mnemonics[1].charAt(0));
		this.acceptButton.setToolTipText(Resource.getString(
				"BUTTON_ACCEPT_DSC", "Accept"));

		mnemonics = Resource.getResourceMnemonic(Resource.getString(
				"BUTTON_CANCEL_TEXT", "Cancel"));
		this.cancelButton = new JButton(mnemonics[0]);
		if (mnemonics.length == 2)
			cancelButton.setMnemonic(mnemonics[1].charAt(0));
		cancelButton.setToolTipText(Resource.getString("BUTTON_CANCEL_TEXT",
				"Cancel"));

		p2.add(acceptButton);
		p2.add(cancelButton);

		// Without a lock key only non-secured drives can be imported
		boolean bHvFDEDrive = false;
		bHvFDEDrive	= getNonSecurityEnabledForeignVds();
		// Accept is disabled when the lock key failed and every foreign drive has a non-zero
		// encryption type, since then no drive can be imported.
		if (adapter.isLockKeyFailed() && !bHvFDEDrive)
		     	acceptButton.setEnabled(false);

		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dispose();
			}

		});
		this.acceptButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With a failed lock key and any secured drive present, the user first confirms
				// importing only the non-secured ones, and the general irreversible-import
				// confirmation follows.
				if (m_adapterHelper.isLockKeyFailed()
						&& getSecurityEnabledForeignVds().size() > 0) {
					int conValue = JOptionPane
							.showConfirmDialog(
									VivaldiStartupDialog.mainScreen,
									Resource
											.getString(
													"MSG_IMPORT_SECURE_FOREIGN_CONFIG",
													"<html>Secured foreign drive(s) cannot be imported because of failure to obtain lock key on boot.<br>Are you sure, you want to import the non-secured drive(s)?</html>"),
									Resource.getString(
											"FOREIGN_CONFIG_IMPORT_TITLE",
											"Foreign Config - Import"),
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE);
					// showConfirmDialog returns 0 for YES_OPTION, so choosing No or closing the
					// box aborts without importing.
					if (conValue != 0)
						return;
				}
				int confirm = JOptionPane
						.showConfirmDialog(
								VivaldiStartupDialog.mainScreen,
								Resource
										.getString("MSG_IMPORT_FOREIGN_CONFIG",
												"<html>This operation cannot be reversed after it is started.<br>Are you sure you want to import the configuration?</html>"),
								Resource.getString(
										"FOREIGN_CONFIG_IMPORT_TITLE",
										"Foreign Config - Import"),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE);

				if (confirm != 0)
					return;

				// The dialog is disposed whatever the import's outcome, because
				// acceptImportedConfiguration reports its failures through its own message boxes.
				acceptImportedConfiguration();
				dispose();
			}
		});
		contentPane.add(p2, BorderLayout.SOUTH);

		show();
	}

	/**
	 * Reads the configuration, then builds and fully expands the tree. It returns false after
	 * showing a message for any failure: a VKOperationFailedException gets its detailed error, and
	 * any other exception gets a generic read-failure message.
	 */
	private boolean refreshTree() {
		try {
			cfgData = readConfigAfterImport(guidIndex);

			if (!validMergedData(cfgData))
				return false;

			if (cfgData == null)
				return false;

			DefaultMutableTreeNode rootNode = createTreeStructure(cfgData);

			this.treeModel = new DefaultTreeModel(rootNode);

			tree.setModel(treeModel);
			BaseWizardDialog.expandTree(tree);
			tree.repaint();
		} catch (VKOperationFailedException ve) {
			ve.printStackTrace();
			CustomMsgBox.errorMsg(ve);
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			new CustomMsgBox(this, Resource.getString("MSG_FAILED_FOREIGNCFG",
					"Can not read Foreign Config !"));
			return false;
		}
		return true;
	}
	
	/**
	 * Collects the foreign drives whose PIEnabled parameter equals 1; the constructor uses only
	 * the list size and the drives' target ids.
	 */
	ArrayList<MR_LD_CONFIG>  getPIEnabledForeignVds(){
		MR_LD_CONFIG[] logDrives;
		ArrayList<MR_LD_CONFIG>  arrPIEnabledVd = new ArrayList<MR_LD_CONFIG>();

		logDrives = (MR_LD_CONFIG[]) cfgData.getld();
		for (short i = 0; i < logDrives.length; i++) {
			
			if ((logDrives[i].getparams().getPIEnabled()) == 1)
				arrPIEnabledVd.add(logDrives[i]);
		}

		return arrPIEnabledVd;
	}

	/**
	 * Returns true as soon as one drive with encryption type 0 is found; an empty drive array
	 * yields false.
	 */
	boolean getNonSecurityEnabledForeignVds() {
		MR_LD_CONFIG[] logDrives;
		boolean bHvNonSecureDrive = false;

		logDrives = (MR_LD_CONFIG[]) cfgData.getld();
		for (short i = 0; i < logDrives.length; i++) {
			if ((((logDrives[i].getparams().getEncryptionType()) == 0))) {
				bHvNonSecureDrive = true;
				break;
			}
		}

		return bHvNonSecureDrive;
	}

	/**
	 * Returns every drive whose encryption type is non-zero, the complement of the test in
	 * getNonSecurityEnabledForeignVds.
	 */
	ArrayList<MR_LD_CONFIG>  getSecurityEnabledForeignVds() {
		MR_LD_CONFIG[] logDrives;
		ArrayList<MR_LD_CONFIG>  arrUnSecureVd = new ArrayList<MR_LD_CONFIG> ();

		logDrives = (MR_LD_CONFIG[]) cfgData.getld();
		for (short i = 0; i < logDrives.length; i++) {
			if (!(((logDrives[i].getparams().getEncryptionType()) == 0))) {
				arrUnSecureVd.add(logDrives[i]);
			}
		}

		return arrUnSecureVd;
	}
	/**
	 * Records how many foreign configurations exist, then rejects the import if it would exceed 64
	 * virtual drives. Otherwise it fires the import and re-queries the foreign configurations to
	 * choose the final message or follow-up dialog.
	 */
	private void acceptImportedConfiguration() {
		ArrayList arguments = new ArrayList();
		arguments.add(cfgData);
		arguments.add(new Short((short) guidIndex));
		// The import arguments are the loaded cfgData followed by guidIndex as a Short, in that
		// order.
		OperationDetails details = new OperationDetails(
				6, arguments);

		OperationDetails sasDetails = new OperationDetails(
				3, null);
		try {
			adapter.fireConfigOperation(sasDetails);
		} catch (Exception e) {
			e.printStackTrace();
			new CustomMsgBox(this, Resource.getString("MSG_FAILED_FOREIGNCFG",
					"Can not read Foreign Config !"));
			return;
		}
		// The query returns its result through the details parameter; nobefore keeps the count of
		// foreign configurations present before the import.
		MR_FOREIGN_CFG_GUIDS guids = ((MR_FOREIGN_CFG_GUIDS) sasDetails
				.getParam());
		int nobefore = 0;
		nobefore = guids.getcount();

		// The auto-balance information box appears only when all three adapter capabilities hold,
		// and it does not affect the import.
		if (m_adapterHelper.sshaSupport() ){
			if(m_adapterHelper.configAutoBalanceSupport()){
				if(m_adapterHelper.isEnableConfigAutoBalance()){
				     JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, Resource.getString("SSHA_AUTO_LOAD_BALANCE_DESC", "Auto Load balance is responsible for distributing VDs between the nodes in an SSHA cluster.\nThe configuration will be balanced between the controllers. If there are N number of arrays,\n N/2 arrays will be managed by Controller1 and (N-(N/2)) arrays will be managed by Controller2."), Resource.getString("SSHA_AUTO_LOAD_BALANCE_TITLE", "Auto Balance Mode"),JOptionPane.INFORMATION_MESSAGE );
				}
			}
		}
		
		// the noLds count the no of VDs that needs to be imported plus the no
		// present in this Adapter
		int noLds = adapter.readLDCount();
		short noForeignLds = cfgData.getlogDrvCount();
		// For guidIndex 255 the existing drive count is ignored and only the foreign drives count.
		// For example, 60 existing plus 6 foreign gives 66 and blocks the import, while with index
		// 255 only 6 are counted.
		if (this.guidIndex == 255)
			noLds = 0;
		noLds = noLds + noForeignLds;
		// Exceeding 64 aborts before the import is fired; the message shown depends on whether the
		// adapter supports extended drive counts.
		if (noLds > 64) {
			 if (adapterhelp.supportMaxExtLDs()){
				 JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, Resource.getString("UNABLE_IMPORT_CONFIG_DESC", "This foreign configuration cannot be imported using the MegaRAID Storage Manager software as it contains more than the maximum limit of 64 virtual drives.\nTo import this configuration, log on to other MegaRAID utilities."), Resource.getString("UNABLE_IMPORT_CONFIG_TITLE", "Unable to import the configuration"),JOptionPane.ERROR_MESSAGE );
			 }
			 else
			    new CustomMsgBox(
					this,
					Resource
							.getString("MSG_IMPORT_FOREIGNCFG_FAILED_MAXVD",
									"Cannot import the remaining foreign configuration. \n Because, the number of Logical Drives supported by \nController has been exceeded!"));
			return;
		}

		try {
			adapter.fireConfigOperation(details);
		} catch (Exception e) {
			e.printStackTrace();
			new CustomMsgBox(this, Resource.getString(
					"MSG_IMPORT_FOREIGNCFG_FAILED",
					"Import foreign configuration failed !"));
			return;
		}

		try {
			// The dialog is disposed before the re-query, so the messages and any rescan dialog
			// that follow appear without it.
			dispose();
			sasDetails = new OperationDetails(
					3, null);
			adapter.fireConfigOperation(sasDetails);
			guids = ((MR_FOREIGN_CFG_GUIDS) sasDetails.getParam());

			// Control reaches the success message below when no foreign configurations remain or
			// when the re-query throws.
			if (!(guids==null) && guids.getcount()> 0) {

				int noAfter=nobefore + guids.getcount();
				// For index 255 the remaining count is reported against nobefore plus remaining.
				// With 3 before and 1 left, the text reads "1 out of 4" followed by the failure
				// phrase.
				if (guidIndex == 255) {
					
					int success = guids.getcount();
					StringBuffer message = new StringBuffer();
					message.append(success);
					message.append(" ");
					message.append(Resource.getString("OUT_OF", " out of "));
					message.append(noAfter);
					message.append(" ");
					message.append(Resource.getString("FAILED_TO_IMPORT", " configurations failed to import."));
					
					new CustomMsgBox(
							this,
							message,
							JOptionPane.ERROR_MESSAGE);

					return;
				}
			
				if (!CustomMsgBox
						.confirm(
								Resource
										.getString(
												"MSG_IMPORT_FOREIGNCFG_SUCCESS_RESCAN",
												"<html>Foreign Configuration was imported successfully. <br>More foreign configurations were detected.<br>Would you like to re-scan for foreign configurations?<br><br></html>"),
								JOptionPane.INFORMATION_MESSAGE)) 
					return;
				
				// Declining the rescan returns without any further message; accepting opens the
				// detection dialog with the freshly read GUIDs.
				new ForeignConfigDetectedDialog(adapterhelp, guids);
				return;
			}
		} catch (Exception e1) {
		}
		
		new CustomMsgBox(this,Resource.getString("MSG_IMPORT_FOREIGNCFG_SUCCESS","Foreign Configuration was imported successfully."),JOptionPane.INFORMATION_MESSAGE);

	}

	/**
	 * Maps this dialog to its help page through a resource key.
	 */
	public String getHelpPage(){
		return HelpContextResourse.getHelpPageName("HELP_PAGE_IMPORT_FOREIGN_CONFIG_DIALOG");
	}

}
