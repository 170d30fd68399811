/*
 * Shows the closing page of the activation wizard. reinitialise unpacks the wizard data map
 * (adapter helper, the map of all features, feature info for the entered key, the key string and a
 * trial flag) and builds a summary list of the features that key turns on. buildPanel lays out a
 * description, an optional trial notice and a read-only striped table filled from that list.
 * onNext activates the key through the device adapter on non-Warhawk controllers, then warns about
 * known failures or a needed restart. The Warhawk check picks the data slot, the help page, the
 * title and whether the description is shown.
 */
package GUI.PremiumFeatures;

import GUI.VivaldiStartupDialog;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_PF_INFO;
import SASKernel.SASAdapter.SASAdapter;

import Services.NetworkToJavaConverter;

import Utils.HelpContextResourse;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Summary page of the premium feature activation wizard.
 *  
 **/



public class PFKeySummaryPage extends DefaultWizardPage implements HelpInterface 
{	
	private static final long serialVersionUID = 1L;
	private JPanel	m_contentPanel			= null;	
	/**
	 * Summary table model, shared by the JTable and its row sorter; buildPanel clears it and
	 * refills it from featureSummary.
	 */
	PFKeySetSummaryTableModel    PFKeySetSummaryTableModelObj = new PFKeySetSummaryTableModel();
	
	/**
	 * Background for even view rows in the striped table.
	 */
	private static final Color EVEN_ROW_COLOR = new Color(241, 245, 250);
	private AdapterHelper adapter = null ;
	/**
	 * All features keyed by feature id, from wizard slot 1; used to look up the name and current
	 * status of each feature the key enables.
	 */
	HashMap<Short , PremiumFeature> features = null;
	/**
	 * Feature info for the entered key: getFeatureStatus(id) decides which features get a summary
	 * row, and getPfAction decides whether the trial notice is shown.
	 */
	MR_PF_INFO key_features = null;
	/**
	 * Rows for the summary table in premiumFeatureOrder order, built by reinitialise and copied
	 * into the table model by buildPanel.
	 */
	ArrayList <PFKeyStatusSummary> featureSummary = new ArrayList<PFKeyStatusSummary>();
	/**
	 * Activation key string from wizard slot 3, sent to the controller by onNext.
	 */
	String key = null;
	/**
	 * Read from wizard slot 4; when true on a non-Warhawk adapter, the description warns that the
	 * existing trial key will be deactivated.
	 */
	private boolean isTrialPresent;
	
	/**
	 * get the parameters passed
	 */
	protected void reinitialise() 
	{
		m_isFinishWizardPage = true;
		// Wizard slots are read by fixed index: 0 adapter helper, 1 all features, 2 or 5 key
		// features, 3 key, 4 trial flag. A slot holding another type fails with
		// ClassCastException, and a null in slot 4 fails on unboxing.
		adapter = (AdapterHelper) m_hmWizardData.get(0);

		features = (HashMap<Short, PremiumFeature>) m_hmWizardData.get(1);	// All features
		// Warhawk adapters take the key features from slot 5 and use their own help topic; all
		// others use slot 2.
		if(adapter.isWarhawk())
		{
			key_features = (MR_PF_INFO) m_hmWizardData.get(5);		//real time - features <added by the user>
			m_strHelpFileName = "NYTRO_XD_APPLYING_THE_ACTIVATION_KEY";
		}
		else
		{
			key_features = (MR_PF_INFO) m_hmWizardData.get(2);		//real time - features <added by the user>
			m_strHelpFileName = "HELP_PAGE_DEFAULT";

		}
		
		isTrialPresent=((Boolean)m_hmWizardData.get(4)).booleanValue(); // boolean to check if trial key is present on the controller
		System.out.println("isTrialPresent::"+isTrialPresent);
		key = (String) m_hmWizardData.get(3);
		// Walks feature ids in the controller's fixed order, so rows follow that order rather than
		// HashMap order. Example: if the key enables ids A and C and only A is in features, A gets
		// its stored name and status, and C gets its name from PFKeyController with status false.
		for(int i =0 ; i< PFKeyController.premiumFeatureOrder.length ; i++)
		{
			// Based on the features added create features summary
			
			if(key_features.getFeatureStatus(PFKeyController.premiumFeatureOrder[i]))
			{
				PremiumFeature tmpFeature = features.get(PFKeyController.premiumFeatureOrder[i]);
				if(tmpFeature != null)
				{
					PFKeyStatusSummary tmpStatus= new PFKeyStatusSummary(tmpFeature.getFeatureName(), tmpFeature.getFeatureStatus(),true);
					featureSummary.add(tmpStatus);
				}
				else
				{
					// A feature the key enables that is missing from the full map still gets a
					// row, named by PFKeyController and shown with status false.
					PFKeyStatusSummary tmpStatus= new PFKeyStatusSummary(PFKeyController.getFeatureName(PFKeyController.premiumFeatureOrder[i]), false,true);
					featureSummary.add(tmpStatus);
				}
			}
		}
	}

	/**
	 * Builds the panel that will be returned.
	 */
	public JPanel getContentPanel() 
	{
		// Built once on first request and reused. buildPanel reads adapter, isTrialPresent,
		// key_features and featureSummary, so reinitialise must run before the first call.
		if(m_contentPanel == null)
			buildPanel();
		return m_contentPanel;
	}
	
	/**
	 *
	 * Build contents of the wizard page in this level.
	 */
	private void buildPanel()
	{
		JLabel tempLabel = null;
		// Components are stacked in column 0, one per gridy row, anchored top-left.
		m_contentPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new 
			GridBagConstraints();

		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(10,5,0,5);	
		// The description appears only for non-Warhawk adapters; on Warhawk, row 0 stays empty.
		if(adapter.isWarhawk() == false){
		String str = Resource.getString("PFKEY_SUMMARY_DESC","<html>Review the summary and go back if you need to make corrections. </html>");
		// When a trial key is present, the text warning of trial-key deactivation replaces the
		// description; both platform branches use the same resource key.
		if(isTrialPresent){
			if(VivaldiStartupDialog.isWindows)
				str =Resource.getString("PFKEY_TRIAL_SUM_DESC","<html>Review the summary and go back if you need to make corrections.<br><br><b>The existing trial key will be deactivated and all the Advanced Software Options associated to it will<br> be disabled</b>.</html>");
			else
				str =Resource.getString("PFKEY_TRIAL_SUM_DESC","<html>Review the summary and go back if you need to make corrections.<br><br><b>The existing trial key will be deactivated and all the Advanced Software Options associated to it will<br> be disabled</b>.</html>");
		}
		
		tempLabel = new JLabel(str);
		m_contentPanel.add(tempLabel, gridBagConstraints);		
		}	
		
		JPanel warningPanel = new JPanel();
		
		JLabel warningLabel = new JLabel  (Resource.getString("PFKEY_TRIAL_TEXT","The trial software expires in 30 days."));
		
		warningPanel.setBackground(new Color(255, 255, 160));
		warningPanel.add(warningLabel);
		warningLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		// The trial notice is added only when the key's pf action is 3; otherwise it is built but
		// left out of the layout.
		if(key_features != null){
			System.out.println("pf action:"+key_features.getPfAction());
		// pf action 3 shows the trial expiry notice
		if(key_features.getPfAction() == 3){
			gridBagConstraints.gridy++;
		m_contentPanel.add(warningPanel, gridBagConstraints);
		}
		}
		
		JLabel keyVaultWarning = new JLabel  (Resource.getString("PFKEY_KEYVAULT_WARNING","<html><font color=red>Warning:</font>In case of controller failure you may not be able to transfer the MegaRAID Advanced Software Options since they <br>are not protected by key vault.</html>"));
	
		// Rows advance even when a component is skipped, and empty grid rows take no space. Trace:
		// non-Warhawk with action 3 puts the description at 0, the notice at 1, the summary label
		// at 3 and the table at 4; without the notice, the label lands at 2 and the table at 3.
		gridBagConstraints.gridy++;
		
		String label = Resource.getString("CONFIG_SUMMARY_LABEL",
								"(S)ummary:");
		// The first element becomes the label text; when a second element exists, its first
		// character becomes the mnemonic.
		String comboMnemonic[] = Resource.getResourceMnemonic(
							label);
		JLabel  lblSummary = new JLabel(comboMnemonic[0]);

		if(comboMnemonic.length == 2)
			lblSummary.setDisplayedMnemonic(comboMnemonic[1].charAt(0));		
		
		gridBagConstraints.gridy++;
		m_contentPanel.add(lblSummary, gridBagConstraints);		
		
		// Cells are never editable here, whatever the model reports.
		JTable table = new JTable(PFKeySetSummaryTableModelObj) {
			public boolean isCellEditable(int row, int column) {
	               return false;
	            }

		//method overridden to make the rows colored alternately
	        public Component prepareRenderer(TableCellRenderer renderer,int row, int column) {
	        		    
            // JTable passes view row indices, so the stripes stay alternating after sorting. The
            // background is set on every call because renderer components are reused across cells
            // and would otherwise keep the last colour.
            Component component = super.prepareRenderer(renderer, row, column);
            
            // Even view rows whose cell is not selected get EVEN_ROW_COLOR; every other cell,
            // selected ones included, gets the table's own background.
            if(row % 2 == 0&&!isCellSelected(row, column))
	             {
            		component.setBackground(EVEN_ROW_COLOR);
	 	         }
	    		else
	 	         {
	 	         	component.setBackground(getBackground());
	 	         }
            return component;
			}
		};
		// The sorter wraps the same model instance, so rows appended below show through it and can
		// be ordered by header click.
		table.setRowSorter(new TableRowSorter <TableModel>(PFKeySetSummaryTableModelObj));
		table.setFillsViewportHeight(true);
		table.setCellSelectionEnabled(false);
		lblSummary.setLabelFor(table);

		// Cleared before refilling, so the table holds exactly the featureSummary rows.
		PFKeySetSummaryTableModelObj.clearPremiumFetaures();				
				
		for(int i = 0; i < featureSummary.size(); i++)
		{
			System.out.println("feature Summary:" + featureSummary.get(i).toString());
			PFKeySetSummaryTableModelObj.appendPremiumFetaure(featureSummary.get(i));
		}

		JScrollPane scrollPane = new JScrollPane(table,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// Height is fixed at 170 pixels; the width stays at the scroll pane's own preferred width.
		scrollPane.setPreferredSize(new Dimension(scrollPane.getPreferredSize().width, 170));

		gridBagConstraints.gridy++;
		gridBagConstraints.insets = new Insets(0,5,10,5);
		m_contentPanel.add(scrollPane, gridBagConstraints);

		// Runs after every component is added, so the notice panel takes the content panel's full
		// preferred width; it is sized even when it is not shown.
		warningPanel.setPreferredSize(new Dimension(m_contentPanel.getPreferredSize().width, warningPanel.getPreferredSize().height));
	
	}
	
		

	/** 
	 * To implement the logic for finish button
	 */
	
	public void onNext()
	{
		// The device object is cast to SASAdapter for Warhawk adapters too, though only the
		// non-Warhawk path uses it.
		SASAdapter adapterObj = (SASAdapter) adapter.getDeviceObject();
		byte [] retArray = null;

		// Stays -1 when no activation is attempted, so the restart check below cannot match.
		int retCode = -1;
		//activate the key on non-Warhawk controllers
		if(!adapter.isWarhawk())
		{
			try {
				// The controller's reply bytes are read as an int status code and also passed to
				// convertByteToMR_PF_INFO.
				retArray = adapterObj.activateKeyInReal(key);
				retCode = NetworkToJavaConverter.byteArrayToInt(retArray);
				adapterObj.convertByteToMR_PF_INFO(retArray);
				} catch (VKOperationFailedException e) {
					String msg = "";
					String title = "";
					// 3: invalid key, 94: key mismatch, 4: already activated
					if(e.GetErrorCode() == 3 || e.GetErrorCode() == 94|| e.GetErrorCode() == 4)
				{
					if(e.GetErrorCode() == 3)
					{
						msg = Resource.getString("INVALID_PFK_MSG","<html>The activation key entered is invalid.Please enter a valid activation <br>key to proceed.</html>");
						title = 	Resource.getString("INVALID_PFK_TITLE","Invalid Activation Key ");
					}
					else if (e.GetErrorCode() == 94)
					{
						msg = Resource.getString("WRONG_PFK_MSG","<html>The activation key entered does not match with the controller.<br><br>Please re-enter the correct activation key and proceed.</html>");
						title = Resource.getString("WRONG_PFK_TITLE","Activation Key Mismatch");
					}
					else if(e.GetErrorCode() == 4)
					{
					msg = Resource.getString("INVALID_SEQ_MSG","<html>Advanced Softwares Options are already activated for this Activation Key and transferred <br>to the keyvault.</html>");
					title = Resource.getString("INVALID_SEQ_TITLE","Advanced Software Options Already Activated ");
					}
					
					// createDialog gives a modal dialog, so setVisible blocks until the user
					// closes it.
					JOptionPane optionPane = new JOptionPane(msg, JOptionPane.WARNING_MESSAGE);
					JDialog dialog = optionPane.createDialog(title);
			        dialog.setIconImage(Toolkit.getDefaultToolkit()
							.getImage(
									Resource
									.getString(
									"LSI_PROGRAM_ICON_16",
									"16_prg_icon.png")));
					dialog.setVisible(true);
				}

				return;
		}

			// A status of 89 after a successful call triggers the restart notice before the page
			// is disposed.
			System.out.println("retCode="+retCode);
			
			// 89: restart required
			if(retCode == 89)
			{
				JOptionPane optionPane = new JOptionPane(Resource.getString("RESTART_MSG","<html>Please restart the system for the changes to take effect. Make sure <br>to stop all the I\\Os and the other operations before you restart your <br>system.</html>"), JOptionPane.WARNING_MESSAGE);
				JDialog dialog = optionPane.createDialog(Resource.getString("RESTART_TITLE","System Restart Required"));
		        dialog.setIconImage(Toolkit.getDefaultToolkit()
						.getImage(
								Resource
								.getString(
								"LSI_PROGRAM_ICON_16",
								"16_prg_icon.png")));
				dialog.setVisible(true);

			}
		}
		// Reached on Warhawk adapters and after a successful activation, with or without the
		// restart notice.
		dispose();	
	}
	
	
	/**
	 * Returns the page ID of this wizard page. PID that will be used 
	 * by others to refer to this page. If the particular dialog has 
	 * only one page OR the page is just meant for information, override
	 * this method with a 'null' return.
	 */
	public String getPageID()
	{
		// Fixed ID that other pages use to refer to this page.
		return "FeatureSummaryPage";
	}
	
	/**
	 * Gets the dialog title.
	 */
	public String getTitle()
	{
		// The title depends on the adapter type, so adapter must already be set by reinitialise.
		String title = Resource.getString("PFK_SUMMARY_TITLE", "Activate MegaRAID Advanced Software Options - Summary");
		if (adapter.isWarhawk()) {
			title = Resource.getString("IR_PFK_SUMMARY_TITLE", "Activate Advanced Software Options - Summary");
		}
		return title;
	}
	
	public String getHelpPage() {

		// m_strHelpFileName is set in reinitialise, and Warhawk adapters get their own topic.
		return HelpContextResourse.getHelpPageName(m_strHelpFileName);
	}


}


// End of file PFKeySummaryPage.java
