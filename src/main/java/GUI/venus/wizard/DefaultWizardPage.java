/*
 * Provides the common base for modal wizard dialog pages: a subclass supplies the content panel,
 * ID and title, and this class adds the Cancel, Back, Next/Finish and Help buttons and routes
 * their clicks to the controller. The controller is taken from the shared wizard data map in init,
 * which the controller calls before each showWizardPage, so navigation works only after init. The
 * button panel is built on the first showWizardPage; later calls only refresh the title and
 * default button, then pack, center and show the dialog again. Next passes m_iTrigger to the
 * controller, which picks the transition registered for that trigger.
 */
package GUI.venus.wizard;

import GUI.VivaldiBaseDialog;
import GUI.VivaldiStartupDialog;

import Utils.CustomJOptionDialog;
import Utils.GUIUtils;
import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class DefaultWizardPage extends VivaldiBaseDialog implements IWizardPage,
        ActionListener
{

    /**
     * Description of the page
     */
    protected String m_strDesc = null;

    /**
     * Object of type HashMap which holds all data put by wizard framework and contributions
     */
    protected HashMap m_hmWizardData = null;

    /**
     * Controller driving this wizard
     */
    protected WizardController m_WizardController = null;

    /**
     * Flag indicating whether this page is a finish page for wizard or not
     */
    protected boolean m_isFinishWizardPage = false;

    /**
     * Flag indicating whether this page is a first page of a wizard or not.
     */
    private boolean m_isStartWizardPage = false;

    /**
     * Trigger identifier for each button which generates event.
     */
    protected int m_iTrigger = 0;

    /**
     * Flag indicating whether MR is present or not
     */
    public boolean m_iMRpresent = false;

    /**
     * Help file path
     */
    protected String m_strHelpFileName = "MR_SNAPSHOT_REPOSITORY";

    /**
     * Help page name
     */
    protected String m_strHelpPage = "MR_SNAPSHOT_REPOSITORY";

    /**
     * Navigation buttons
     */
    private JButton m_btnNext = null, m_btnBack = null, m_btnCancel = null, m_btnHelp = null;

    /**
     * State of Next button
     */
    private boolean m_nextButtonState = true;

    /**
     * Flag indicating if the page is visited or not
     */
    private boolean m_isPageVisited = false;

    /**
     * Default Button for this page.
     */
    private JButton m_btnDefault = null;

    /**
     * Key under which callers can put a custom title for the cancel confirmation in the wizard
     * data map.
     */
    public static final String WARNING_DIALOG_TITLE = "WarningDialogTitle";

    /**
     * Stays null until warningDialog finds the key, so a title added to the data later is still
     * picked up on a later cancel.
     */
    private String m_strWarningDialogTitle = null;

    /*
     * (non-Javadoc)
     * 
     * @see GUI.venus.wizard.IWizardPage#getContentPanel()
     */
    @Override
    public abstract JPanel getContentPanel();

    /*
     * (non-Javadoc)
     * 
     * @see GUI.venus.wizard.IWizardPage#getPageID()
     */
    @Override
    public abstract String getPageID();

    /*
     * (non-Javadoc)
     * 
     * @see GUI.venus.wizard.IWizardPage#getTitle()
     */
    @Override
    public abstract String getTitle();

    /**
     * Returns the help path for the wizard page
     */
    @Override
    public String getHelpPage(){ return HelpContextResourse.getHelpPageName( m_strHelpPage );
    }

    /*
     * (non-Javadoc)
     * 
     * @see GUI.venus.wizard.IWizardPage#showWizardPage()
     */
    @Override
    public void showWizardPage(){
        // The controller keeps loaded pages and shows them again, so this block runs once per
        // instance; running it again would add a second content panel and button row to
        // contentPane.
        if (!m_isPageVisited){
            final Object dummyDlg = null;

            // Initialize the Buttons.
            JPanel buttonPanel = new JPanel();

            buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

            String[] m_strArry = null;

            m_btnCancel = new JButton(Resource.getString("BUTTON_CANCEL_TEXT",
                    "Cancel"));

            // Initalize the Back button
            m_strArry = Resource.getResourceMnemonic(Resource.getString("BUTTON_BACK_TEXT",
                    "< (B)ack"));
            // Only when getResourceMnemonic returns two elements is the first character of the
            // second one used as the mnemonic; otherwise the button has none.
            m_btnBack = new JButton(m_strArry[0]);

            if (m_strArry.length == 2) m_btnBack.setMnemonic(m_strArry[1].charAt(0));

            // Initialize the Help button
            m_strArry = Resource.getResourceMnemonic(Resource.getString("MENU_HELP_TEXT",
                    "(H)elp"));
            m_btnHelp = new JButton(m_strArry[0]);
            if (m_strArry.length == 2) m_btnHelp.setMnemonic(m_strArry[1].charAt(0));
            m_btnHelp.addActionListener(this);

            // A finish page shows Finish on the same button, and onNext then ends the wizard
            // instead of moving on.
            if (m_isFinishWizardPage)
                m_strArry = Resource.getResourceMnemonic(Resource.getString("BUTTON_FINISH_TEXT",
                        "(F)inish"));
            else m_strArry = Resource.getResourceMnemonic(Resource.getString("BUTTON_NEXT_TEXT",
                    "(N)ext >"));

            m_btnNext = new JButton(m_strArry[0]);
            if (m_strArry.length == 2) m_btnNext.setMnemonic(m_strArry[1].charAt(0));
            // Applies a state from setNextButtonStatus that was stored while m_btnNext was still
            // null.
            m_btnNext.setEnabled(m_nextButtonState);

            getRootPane().setDefaultButton(m_btnNext);

            buttonPanel.add(m_btnCancel);
            m_btnCancel.addActionListener(this);

            // The first page gets no Back button, and the controller would throw on
            // showPreviousPage from the first page anyway.
            if (!m_isStartWizardPage){
                buttonPanel.add(m_btnBack);
                m_btnBack.addActionListener(this);
            }

            buttonPanel.add(m_btnNext);

            buttonPanel.add(m_btnHelp);

            m_btnNext.addActionListener(this);
            // getContentPanel is called only here, so the subclass panel is fetched once, on the
            // first show.
            contentPane.add(getContentPanel(), BorderLayout.CENTER);

            contentPane.add(buttonPanel, BorderLayout.SOUTH);
            m_isPageVisited = true;

            setResizable(false);

            // Modal, so setVisible at the end blocks until this page is disposed or hidden.
            setModal(true);

        }// if
        setTitle(getTitle());

        // A button from setDefaultButton replaces Next as the Enter-key default on every show, so
        // it can be changed between shows.
        if (m_btnDefault != null)
        // Default button may be changed at runtime
        getRootPane().setDefaultButton(m_btnDefault);
        else
        getRootPane().setDefaultButton(m_btnNext);
        // Packing first gives the dialog its final size before it is centered.
        pack();
        GUIUtils.centerDialogOnScreen(this);
        setVisible(true);

    }

    /*
     * (non-Javadoc)
     * 
     * @see GUI.venus.wizard.IWizardPage#getDescription()
     */
    @Override
    public String getDescription(){ return m_strDesc;
    }

    /*
     * (non-Javadoc)
     * 
     * @see GUI.venus.wizard.IWizardPage#getwizardData()
     */
    @Override
    public HashMap getwizardData(){ return m_hmWizardData;
    }

    /*
     * (non-Javadoc)
     * 
     * @see GUI.venus.wizard.IWizardPage#init(java.util.HashMap)
     */
    @Override
    public void init(HashMap hmWizardData){
        // The controller passes the same map to every page it loads, so data a page puts here is
        // seen by later pages.
        m_hmWizardData = (HashMap) hmWizardData;
        m_WizardController = (WizardController) m_hmWizardData
                .get(WizardController.WIZARD_CONTROLLER);
        // Runs on every load and every reshow, since the controller calls init before each
        // showWizardPage.
        reinitialise();
    }

    /**
     * Reinitialize Wizard page
     */
    protected void reinitialise(){}

    /**
     * Disposes this page and shows the previous one.
     */
    @Override
    public void onBack(){
        // Disposes first because the controller shows the previous page modally and this call does
        // not return while that page is open.
        dispose();
        try{
            m_WizardController.showPreviousPage();
        }catch (WizardNavigationException e){
            e.printStackTrace();
        }
    }

 
    @Override
    public void onNext(){
        // Next asks for the transition matching m_iTrigger; with transitions 0 to A and 1 to B,
        // trigger 1 shows B. A trigger of -1 does nothing and leaves this page open.
        if (!m_isFinishWizardPage){
            try{
                if (m_iTrigger != -1){
                    dispose();
                    m_WizardController.showNextPage(m_iTrigger);
                }
            }catch (WizardNavigationException e){
                e.printStackTrace();
            }
        }else{
            // Finish ends the wizard: the controller's cleanUp calls cleanUp, and so dispose, on
            // each page it has loaded.
            dispose();
            m_WizardController.cleanUp();
        }
    }


    @Override
    public void onCancel(){
        // The page stays shown unless the user confirms.
        if (warningDialog()){
            dispose();
            m_WizardController.cleanUp();
        }
    }

    /**
     * Release all memory allocated.
     */
    @Override
    public void cleanUp(){ dispose();
    }

  
    
    @Override
    public void onHelp()
    {
    	// Resolves m_strHelpFileName, while getHelpPage resolves m_strHelpPage; subclasses can set
    	// the two separately.
    	HelpContext.executeHelpProcess(HelpContextResourse.getHelpPageName(m_strHelpFileName));
    }


    @Override
    public void actionPerformed( ActionEvent ae )
    {

        // Dispatches by button identity; Back is registered only when the page is not the first.
        if ( ae.getSource().equals( m_btnBack ) ){
            onBack();
        }else if ( ae.getSource().equals( m_btnNext ) ){
            onNext();
        }else if ( ae.getSource().equals( m_btnCancel ) ){
            onCancel();
        }
        else if ( ae.getSource().equals( m_btnHelp ) )
        {
        	onHelp();
        }

    }

    /**
     * Sets the Next Button state (enabled/disabled) .
     */
    public void setNextButtonStatus( boolean buttonState )
    {
        // The state is stored even before the buttons exist, so showWizardPage can apply it when
        // it creates Next.
        m_nextButtonState = buttonState;
        if(m_btnNext!=null)
        m_btnNext.setEnabled( m_nextButtonState );
    }
    
    /**
     * Sets the Default Button.
     */
    public void setDefaultButton( JButton btnDefault ){ m_btnDefault = btnDefault;
    }

    @Override
    public void setAsFirstPage( boolean isFirstPage ){ m_isStartWizardPage = isFirstPage;
    }
    
    /**
     * displays the warning dialog to close the wizard.
     */
    @Override
    protected boolean warningDialog(){
        boolean returnValue = false;

        // Reads the data only while no title is cached; the first value found is reused for later
        // cancels.
        if (m_strWarningDialogTitle == null
                && m_hmWizardData.containsKey(DefaultWizardPage.WARNING_DIALOG_TITLE)){
            m_strWarningDialogTitle = m_hmWizardData.get(DefaultWizardPage.WARNING_DIALOG_TITLE)
                    .toString();
        }

        // Falls back to the startup dialog's frame title when no title or an empty one was given.
        String strTitle = ((m_strWarningDialogTitle == null || m_strWarningDialogTitle.length() <= 0) ? VivaldiStartupDialog.FRAME_TITLE
                : m_strWarningDialogTitle);

        Toolkit tk = Toolkit.getDefaultToolkit();

        Image icon = tk.getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png"));

        Object response = new CustomJOptionDialog(strTitle,
                icon,
                Resource.getString("CONFIG_CANCEL_MSG", "Are you sure you want to close this wizard?"),
                3,
                0,
                1).showDialog();

        // Only an Integer response of 0 counts as confirmation; any other response returns false.
        if (response instanceof Integer){
            int returnVal = ((Integer) response).intValue();

            if (returnVal == 0) returnValue = true;
        }

        return returnValue;
    }
}
