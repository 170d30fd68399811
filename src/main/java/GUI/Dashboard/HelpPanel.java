/*
 * Builds the dashboard's Help box: a titled, bordered column of link-styled labels, each of which
 * picks a help-page key on click according to the controller kind and opens it through
 * HelpContext. The constructor classifies the adapter once into the MR, Warhawk and CSA flags,
 * which updatePanel and the click handlers read later. Each handler stores its key in
 * m_strHelpPage before calling getHelpPage, which translates that key through HelpContextResourse.
 * updatePanel clears and rebuilds the contents, so it can be called again.
 */
package GUI.Dashboard;

import GUI.MainFrame;

import GUIHelper.AdapterHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpInterface;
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

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/*
 * Renders hyperlinks to various texts. Each hyperlink navigates to its corresponding help page.
 * IR and MR controllers use separate help pages.
 */

public class HelpPanel extends JPanel
											implements HelpInterface
{

	 /**
	  * Source of the device object and controller flags; it is also queried on every click for
	  * isRaptor, so Raptor status is read at click time while the MR, Warhawk and CSA flags are
	  * fixed at construction.
	  */
	 private AdapterHelper	m_adapHelper 	= null; 
	 /**
	  * Help-page key last chosen by a click handler; getHelpPage maps it to a page name, so it
	  * must hold a key HelpContextResourse knows.
	  */
	 private String			m_strHelpPage;
	 private boolean 		isAdapterMR 	= false;		// Is the controller a MR controller
	 private boolean 		isWarhawk		= false;		// Is the controller a warhawk	
	 private boolean	    m_isCSA 		= false;		// Is the controller a CSA controller

	 public HelpPanel(AdapterHelper l_adapHelper)
	 {
		  m_adapHelper = l_adapHelper;
	     // Adapter type 1 marks an MR controller; any other value is treated as IR.
	     if((((SASAdapter)m_adapHelper.getDeviceObject()).getAdapterType()) == 1)
	     {
	  	  isAdapterMR = true;
	     }
	     else
	     {
	  	  isAdapterMR = false;
	     }
	     // Warhawk is only queried for non-MR adapters, so for MR it stays false and never hides
	     // the virtual-drive rows.
	     if(!isAdapterMR)
	     {
	    	 isWarhawk = ((SASAdapter)m_adapHelper.getDeviceObject()).isWarhawk();
	     }
	     m_isCSA = m_adapHelper.isCSA();
	   
	     // Runs after all three flags are set, because the row layout depends on isWarhawk and the
	     // handlers on the other flags.
	     updatePanel();
	 }
	 

	 public void updatePanel()	
	 {
		 	// Clearing first lets repeated calls rebuild the panel without stacking duplicate
		 	// rows.
		 	removeAll();
		    setBackground(MainFrame.BACKGROUND_COLOR);
		    TitledBorder lBorder =  new TitledBorder(new LineBorder(Color.LIGHT_GRAY, 1,true),Resource.getString("HELP_TEXT", "Help"));
		    lBorder.setTitleColor(MainFrame.TITLE_COLOR);
		    setBorder(lBorder);
		    
		    setLayout(new BorderLayout(  ));  // overall main layout
		    
		    JPanel mainPagePanel = new JPanel();	// overall panel
		    mainPagePanel.setBackground(MainFrame.BACKGROUND_COLOR);
		    mainPagePanel.setLayout(new GridBagLayout(  ));
		    // One shared constraints object: each row only advances gridy, so rows stack top to
		    // bottom in a single full-width column.
		    GridBagConstraints gbc = new GridBagConstraints(  );
		    gbc.gridx=0;
	        gbc.gridy=0;
		    gbc.fill=GridBagConstraints.HORIZONTAL; 
		    gbc.insets=new Insets(5,0,0,5);       //padding
		    gbc.anchor=GridBagConstraints.NORTH ;
		    gbc.weightx= 1.0;
	        
		    /*-----------------------------------------*/
	        // help label 1
  	        String lHowToUseMSM = Resource.getString("USE_MSM_TEXT", "How to use MSM?");
		    // The anchor markup only gives the link look; JLabel does not follow the href, so the
		    // navigation comes from the mouse listener attached below.
		    JLabel BBUHowTo = new JLabel("<html><body>&nbsp&nbsp&nbsp<a href=\"" + lHowToUseMSM + "\">" + lHowToUseMSM + "</a></body></html>");
		    JPanel lTmpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		    lTmpPanel.setBackground(MainFrame.BACKGROUND_COLOR);
		    lTmpPanel.add(BBUHowTo);
		    mainPagePanel.add(lTmpPanel, gbc );   
		    BBUHowTo.addMouseListener(new MouseAdapter()
			{
		    	@Override
		        public void mouseClicked(MouseEvent me) 
		        {
		    		// Branch order sets precedence: CSA, then Raptor, then MR, otherwise IR; for
		    		// example, a non-CSA Raptor controller opens the Nytro DM window page even
		    		// when its adapter type is MR.
		    		if(m_isCSA) 
		    		{
		    			m_strHelpPage = "MSM_CSA_MEGARAID_STORAGE_MANAGER_WINDOW_AND_MENUS";
		    		} 
		    		else if(m_adapHelper.isRaptor())   // for raptor 
		    		{
		    			m_strHelpPage = "MSM_NYTRO_DM_MEGARAID_STORAGE_MANAGER_WINDOW_AND_MENUS";
		    		}
		    		else if(isAdapterMR)			 // for MR
		    		{
		    			m_strHelpPage = "MR_MEGARAID_STORAGE_MANAGER_WINDOW";
		    		}
		    		else							// for IR
		    		{
		    			m_strHelpPage = "IR_MEGARAID_STORAGE_MANAGER_WINDOW";
		    		}
		    		// The key must be stored before this call because getHelpPage reads it from
		    		// the field.
		    		HelpContext.executeHelpProcess(getHelpPage());
		         }
		    	@Override
		    	public void mouseEntered(MouseEvent me)
		    	{
		    		// The hand cursor marks the label as clickable; it belongs to the label, so it
		    		// only shows while the pointer is over it.
		    		me.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); 
		    	}
			});
		    /*-----------------------------------------*/
		    // help label 2 and 3
		    // We should not create virtual disks in Warhawk
		    if(((!isWarhawk) && (m_adapHelper.getAdapterInfo().getmaxLDs() != 0)) )
		    {
		    /*-----------------------------------------*/
		    // help label 2
	  	    gbc.gridy++;
	  	    // Rows two and three are built only for a non-Warhawk controller reporting a nonzero
	  	    // maximum of logical drives; otherwise the glossary directly follows the first row.
	  	    String lHowToCreateVD = Resource.getString("CREATE_VIRTUAL_DRIVE_TEXT", "How to create virtual drive?");
		    JLabel howToCreateVD = new JLabel("<html><body>&nbsp&nbsp&nbsp<a href=\"" + lHowToCreateVD + "\">" + lHowToCreateVD + "</a></body></html>");
		    JPanel howToCreateVDPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		    howToCreateVDPanel.setBackground(MainFrame.BACKGROUND_COLOR);
		    howToCreateVDPanel.add(howToCreateVD);
		    mainPagePanel.add(howToCreateVDPanel,gbc);
		    howToCreateVD.addMouseListener(new MouseAdapter()
			{
		    	@Override
		        public void mouseClicked(MouseEvent me) 
		        {
		    		if(m_isCSA) 
		    		{
		    			m_strHelpPage = "MSM_CSA_CREATING_A_STORAGE_CONFIGURATION_BY_USING_THE_MEGARAID_STORAGE_MANAGER_SOFTWARE";
		    		} 
		    		else if(m_adapHelper.isRaptor()) // for raptor
		    		{
		    			m_strHelpPage = "MSM_NYTRO_DM_CREATING_A_NEW_STORAGE_CONFIGURATION_USING_THE_MEGARAID_STORAGE_MANAGER_SOFTWARE";
		    		}
		    		else if(isAdapterMR)	// for MR
		    		{
		    			m_strHelpPage = "MR_CREATING_A_NEW_CONFIGURATION";
		    		}
		    		else			// for IR
		    		{
		    			m_strHelpPage = "IR_CREATING_A_NEW_CONFIGURATION";
		    		}
		    		HelpContext.executeHelpProcess(getHelpPage());
		         }
		    	@Override
		    	public void mouseEntered(MouseEvent me)
		    	{
		    		me.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); 
		    	}
			});
		    /*-----------------------------------------*/
		    // help Lable 3
  	        gbc.gridy++;
		    String lHowToPremium = Resource.getString("ENABLE_PREMIUM_FEATURE_TEXT", "How to enable premium feature?");
		    JLabel howToGetPremium = new JLabel("<html><body>&nbsp&nbsp&nbsp<a href=\"" + lHowToPremium + "\">" + lHowToPremium + "</a></body></html>");
		    JPanel howToGetPremiumPanel = new JPanel( new FlowLayout(FlowLayout.LEFT));
		    howToGetPremiumPanel.setBackground(MainFrame.BACKGROUND_COLOR);
		    howToGetPremiumPanel.add(howToGetPremium);
		    //The help link is not displayed for CSA and NYTRO-DM controllers.
		    if((m_adapHelper.isCSA() || m_adapHelper.isRaptor()) == false)
		    {
		    	// CSA and Raptor controllers skip this row, but gridy was already advanced, so the
		    	// glossary keeps the next index; the listener below is still attached to the label
		    	// that is never added.
		    	mainPagePanel.add(howToGetPremiumPanel,gbc);
		    }
		    // This handler only distinguishes MR from everything else: every non-MR controller
		    // gets HELP_PAGE_DEFAULT.
		    howToGetPremium.addMouseListener(new MouseAdapter()
			{
		    	@Override
		        public void mouseClicked(MouseEvent me) 
		        {
		    		//No online help for any controllers but MR
		    		if(isAdapterMR)
		    		{
		    			m_strHelpPage = "MR_USING_MEGARAID_ADVANCED_SOFTWARE";
		    		}
		    		else
		    		{
		    			m_strHelpPage = "HELP_PAGE_DEFAULT";
		    		}
		    		HelpContext.executeHelpProcess(getHelpPage());
		         }
		    	@Override
		    	public void mouseEntered(MouseEvent me)
		    	{
		    		me.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); 
		    	}
			});
		        
		    }

		    // Set after the conditional rows, so a getHelpPage call before any click resolves this
		    // key; every click overwrites it.
		    m_strHelpPage = "MR_USING_MEGARAID_ADVANCED_SOFTWARE";	// Default help page
	        /*-----------------------------------------*/
	        // help Lable 4
	        gbc.gridy++;
  	        String lGlossary = Resource.getString("GLOSSARY_TEXT", "Glossary");
		    JLabel glossaryHelp = new JLabel("<html><body>&nbsp&nbsp&nbsp<a href=\"" + lGlossary + "\">" + lGlossary + "</a></body></html>");
		    JPanel glossaryHelpPanel = new JPanel( new FlowLayout(FlowLayout.LEFT));
		    glossaryHelpPanel.setBackground(MainFrame.BACKGROUND_COLOR);
		    glossaryHelpPanel.add(glossaryHelp);
		    mainPagePanel.add(glossaryHelpPanel,gbc);
		    
		    glossaryHelp.addMouseListener(new MouseAdapter() 
			{
		    	@Override
		        public void mouseClicked(MouseEvent me) 
		        {
		    		// The glossary has no Raptor branch, so a Raptor controller gets the CSA, MR
		    		// or IR glossary according to the other flags.
		    		if(m_isCSA) 
		    		{
		    			m_strHelpPage = "MSM_CSA_GLOSSARY";
		    		} 
		    		else if(isAdapterMR)	// for MR
		    		{
		    			m_strHelpPage = "MR_GLOSSARY";
		    		}
		    		else				// for IR
		    		{
		    			m_strHelpPage = "IR_GLOSSARY";
		    		}
		    		HelpContext.executeHelpProcess(getHelpPage());
		         }
		    	@Override
		    	public void mouseEntered(MouseEvent me)
		    	{
		    		me.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); 
		    	}
			});
		    /*-----------------------------------------*/
		    add(mainPagePanel,  BorderLayout.NORTH); // Add over all panle to north

	 }

	/**
	 * Implements HelpInterface by translating the current key, so the result depends on which link
	 * was clicked last.
	 */
	@Override
	public String getHelpPage() 
	{
		return HelpContextResourse.getHelpPageName(m_strHelpPage);
	}

}
