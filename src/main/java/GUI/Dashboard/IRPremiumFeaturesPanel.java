/*
 * Builds the dashboard box listing the controller's advanced software options: one row per feature
 * from a PFKeyController, each with the enabled text beside it. Outside view-only mode, a link
 * below the rows opens PremiumFeaturesDialog. The PFKeyController is created lazily from the
 * adapter's SASAdapter device object and reused on every rebuild. The Observer callback does
 * nothing, so the view only refreshes when updatePanel is called.
 */
package GUI.Dashboard;

import GUI.MainFrame;
import GUI.PremiumFeatures.PFKeyController;
import GUI.PremiumFeatures.PremiumFeature;
import GUI.PremiumFeatures.PremiumFeaturesDialog;

import GUIHelper.AdapterHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class IRPremiumFeaturesPanel extends JPanel
											implements Observer
{
	private String m_StringEnabled  	= Resource.getString("ENABLED","Enabled");
	private String m_StringDisabled 	= Resource.getString("DISABLED_TEXT", "Disabled");
	private AdapterHelper	m_adapHelper 	= null; 
	/**
	 * Created on first use by getPFKeyControllerHandle and kept for the panel's lifetime.
	 */
	private PFKeyController pfkeyHandle;

	public IRPremiumFeaturesPanel(AdapterHelper l_adapHelper)
	{
		m_adapHelper = l_adapHelper;
		updatePanel();
	}

	public void updatePanel()
	{
		    removeAll();
		    setBackground(MainFrame.BACKGROUND_COLOR);
		    TitledBorder lBorder =  new TitledBorder(new LineBorder(Color.LIGHT_GRAY, 1,true),Resource.getString("ADV_SOFTWARE_OPTIONS_TEXT", "Advanced Software Options"));
		    lBorder.setTitleColor(MainFrame.TITLE_COLOR);
		    setBorder(lBorder);

		    // Raw list; its elements are cast to PremiumFeature when rows are built.
		    ArrayList aFeatureList = getPFKeyControllerHandle().getFeatureList();
		    setLayout(new BorderLayout(  ));  // overall main layout


		    JPanel mainPagePanel = new JPanel();	// overall panel
		    mainPagePanel.setBackground(MainFrame.BACKGROUND_COLOR);
		    mainPagePanel.setLayout(new GridBagLayout(  ));
		    GridBagConstraints gbc = new GridBagConstraints(  );
		    gbc.gridx=0;
	        gbc.gridy=0;
		    gbc.fill=GridBagConstraints.HORIZONTAL;
		    gbc.insets=new Insets(5,5,5,5);// Padding
		    gbc.anchor=GridBagConstraints.NORTH ;
		    gbc.weightx= 1.0;

		    // Feature i goes to row i, with its name in column 0 and its status in column 1.
		    for(int i=0; i<aFeatureList.size(); i++)
		    {
		    	gbc.gridx=0;
		    	gbc.gridy=i;
		    	JLabel featureName = new JLabel();
		    	featureName.setText(((PremiumFeature)aFeatureList.get(i)).getFeatureName());
		    	mainPagePanel.add(featureName, gbc);
		    	gbc.gridx++;
		    	JLabel stringEnabled = new JLabel();
		    	// The status column shows the enabled text for every listed feature.
		    	stringEnabled.setText(m_StringEnabled);
		    	mainPagePanel.add(stringEnabled, gbc);
		    	// Re-adding the same component moves it rather than duplicating it, since
		    	// Container.add removes it from its old parent; with an empty feature list only
		    	// the link branch adds the panel, so in view-only mode the box stays empty.
		    	add(mainPagePanel,  BorderLayout.NORTH);
		    }
		    // View-only mode hides the link entirely.
		    if(!m_adapHelper.isViewOnlyMode())
		    {
				String lSoftwareOptions;
				// Online key changes allowed: offer to manage the options
				if(m_adapHelper.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getDisableOnlinePFKChange() != 1)
				{
					// A flag value of 1 means online key changes are disabled and selects the
					// plain label instead of the manage label; both open the same dialog.
					lSoftwareOptions = Resource.getString("IR_MANAGE_ADV_SOFTWARE_OPTIONS_TEXT", "Manag(e) Advanced Software Options");
				}
				else
				{
					lSoftwareOptions = Resource.getString("IR_ADV_SOFTWARE_OPTIONS_TEXT", "(A)dvanced Software Options");
				}
				// The link text is the first element that Resource.getResourceMnemonic returns for
				// the chosen string.
				String lManageFutures = Resource.getResourceMnemonic(lSoftwareOptions)[0];
			    JLabel advanvedMenuLink = new JLabel();
			    advanvedMenuLink.setText("<html><body><a href=\"" + lManageFutures + "\">" + lManageFutures + "</a></body></html>");
			    advanvedMenuLink.addMouseListener(new MouseAdapter()
				{
			    	@Override
			        public void mouseClicked(MouseEvent me) 
			        {
			    		// Each click constructs a new dialog for the same adapter helper.
			    		new PremiumFeaturesDialog(m_adapHelper);
			        }
			    	@Override
			    	public void mouseEntered(MouseEvent me)
			    	{
			    		me.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			    	}
				});
			    JPanel advanvedMenuLinkPanel = new JPanel( new FlowLayout(FlowLayout.CENTER));
			    advanvedMenuLinkPanel.setBackground(MainFrame.BACKGROUND_COLOR);
			    advanvedMenuLinkPanel.add(advanvedMenuLink);
		        gbc.gridx=0;
			    // After the loop gridy holds the last feature row, so the link lands just below
			    // it: with three features in rows 0 to 2 the link is in row 3, and with none it is
			    // in row 1.
			    gbc.gridy++;
			    mainPagePanel.add(advanvedMenuLinkPanel,gbc);
			    add(mainPagePanel,  BorderLayout.NORTH);
		    }
	}
	/**
	 *
	 * Function Name: getPFKeyControllerHandle
	 * Description	: Method to get handle to PFKeyController class
	 *
	 */
	private PFKeyController getPFKeyControllerHandle() {
		if (pfkeyHandle == null) {
			pfkeyHandle = new PFKeyController(
					(SASAdapter) m_adapHelper.getDeviceObject());
		}
		return pfkeyHandle;
	}

	/**
	 * Empty hook: notifications from an Observable do not rebuild this panel.
	 */
	@Override
	public void update(Observable arg0, Object arg1) {
	}
}
