/*
 * Wizard page that ends the CacheCade creation flow. On each reinitialise it reads the adapter
 * helper and the configuration engine from the shared wizard data map. It turns the engine's
 * pending configuration into summary text and shows it in a summary panel that is reused across
 * visits. When the user moves on, onNext asks the engine to write the configuration, reports
 * success or failure in a dialog, then disposes the page and advances. reinitialise must run
 * before onNext, because the engine field is set only there.
 */
package GUI.venus.configuration.supersizedcache;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.SASAdapter.SASAdapter;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class implements a wizard page for SSC VD summary page.
 */
public class SSCConfigurationSummaryPage extends DefaultWizardPage implements
	HelpInterface {

	private AdapterHelper m_adapterHelper = null;

	private SSCConfigurationSummaryPanel m_summaryPanel = null;

	private AdvanceConfigEngine m_engine = null;

	public SSCConfigurationSummaryPage() {
		// Sets the inherited finish-page flag so the wizard treats this page as its last step.
		m_isFinishWizardPage = true;
	}

	protected void reinitialise() {
		String summaryText = null;
		// Both map lookups assume earlier pages stored these keys; a missing adapter helper leaves
		// a null that fails on the next line.
		m_adapterHelper = (AdapterHelper) m_hmWizardData.get("AdapterHelper");
		
		// Adapter type 1 selects the CacheCade help topic; every other type falls back to the
		// general topic.
		if (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1) {
			m_strHelpFileName = "MR_USING_THE_CACHECADE_PRO_2.0_SSD_READ_WRITE_CACHING_SOFTWARE";
		} else {
			m_strHelpFileName = "IR_INTRODUCTION";
		}

		// build whole summary data from the configuration engine
		m_engine = (AdvanceConfigEngine) m_hmWizardData.get("AdvanceConfigEngine");
		// A new generator is built on every visit, so the text reflects the engine's current state
		// after the user goes back and makes changes.
		SSCConfigSummaryGenerator summaryGenerator = new SSCConfigSummaryGenerator(m_engine);
		summaryText = summaryGenerator.getConfigSummaryText();

		// The panel is created once and later visits only replace its text, so getContentPanel
		// returns null until the first reinitialise.
		if (m_summaryPanel == null) {
			m_summaryPanel = new SSCConfigurationSummaryPanel(summaryText);
		} else {
			m_summaryPanel.setSummaryText(summaryText);
		}
		try {
			// A registration failure is only logged; the page is still shown.
			HelpContext.registerHelp(this);
		} catch (HelpException e) {
			e.printStackTrace();
		}
	}

	public JPanel getContentPanel() {
		return m_summaryPanel;
	}

	public String getPageID() {
		return "SSCConfigurationSummaryPage";
	}

	public String getTitle() {
		return Resource.getString("SSC_CREATE_VD_CONFIG_SUMMARY_TITLE",
				"Create CacheCade\u2122 - Summary");
	}

	/**
	 * Moves to the next step in the wizard. This method will be called if the
	 * user clicks the next button.
	 */
	public void onNext() {

		// The icon is loaded before the write so that the success dialog and the failure dialog
		// both use it.
		Image image = Toolkit.getDefaultToolkit().getImage(
				Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png"));
		JDialog dialog = null;
		JOptionPane optionpane = null;
		boolean errorOccured = false;
		String title = null;
		try {
			m_engine.writeConfiguration();
			optionpane = new JOptionPane(
					Resource
							.getString("SSC_CONFIG_SUCCESS_MSG",
									"The CacheCade\u2122 Virtual Drive(s) were successfully created."),
					JOptionPane.INFORMATION_MESSAGE);
			title = Resource.getString("SSC_CONFIG_SUCCESS_TITLE",
					"Create CacheCade\u2122 - Complete");
		} catch (VKOperationFailedException vkofe) {
			// The driver error code is shown in hexadecimal, so code 255 appears as "ff".
			optionpane = new JOptionPane(Resource.getString(
					"CANNOT_CREATE_CONFIG", "Cannot create configuration: ")
					+ Integer.toHexString(vkofe.GetErrorCode()),
					JOptionPane.ERROR_MESSAGE);
			title = Resource.getString("CONFIG_FAILED_TITLE",
					"Create Configuration Failed.");
			vkofe.printStackTrace();
			errorOccured = true;
		} catch (Exception e1) {
			// Any other failure appends the exception message, which reads "null" when the
			// exception has no message.
			optionpane = new JOptionPane(Resource.getString(
					"CANNOT_CREATE_CONFIG", "Cannot create configuration: ")
					+ e1.getMessage(), JOptionPane.ERROR_MESSAGE);

			title = Resource.getString("CONFIG_FAILED_TITLE",
					"Create Configuration Failed.");
			e1.printStackTrace();
			errorOccured = true;
		}

		// Both branches run the same steps, so the wizard advances whether or not the write
		// succeeded; errorOccured does not change the path.
		if (errorOccured) {
			dialog = optionpane.createDialog(title);
			dialog.setIconImage(image);
			// The dialog from createDialog is modal, so dispose and the move to the next page
			// happen only after the user closes the message.
			dialog.setVisible(true);
			this.dispose();
			super.onNext();
		} else {
			dialog = optionpane.createDialog(title);
			dialog.setIconImage(image);
			dialog.setVisible(true);
			this.dispose();
			super.onNext();
		}
	}

	public String getHelpPage() {
		return HelpContextResourse.getHelpPageName(m_strHelpFileName);
	}
}
