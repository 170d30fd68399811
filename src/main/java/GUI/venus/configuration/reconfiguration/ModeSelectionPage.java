/*
 * A wizard page that lets the user choose how to reach the RAID level picked earlier: add drives,
 * remove drives, or migrate the level on the same drives. reinitialise reads the logical drive
 * helper and the selected transition from the shared wizard data map. getContentPanel builds the
 * panel on first use from those values, so reinitialise must run before it. Later calls to
 * reinitialise only refresh the heading and the Migrate button. onNext writes the chosen mode back
 * into the same map as a byte under "SelectedMode".
 */
package GUI.venus.configuration.reconfiguration;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;

import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASLogicalDrive;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ModeSelectionPage extends DefaultWizardPage implements HelpInterface {

    /**
     * The logical drive being reconfigured, taken from the wizard data key "LogicalDriveHelper".
     * Both building and refreshing the panel read its current RAID level from it.
     */
    private LogicalDriveHelper    m_ldHelper      = null;

    private JPanel                m_contentPanel  = null;
    private JRadioButton          m_rdBtnAddDrives = null;
    private JRadioButton          m_rdBtnRemoveDrives = null;
    private JRadioButton          m_rdbtnMigrateRL = null;
    private JLabel                m_lbModeSelMsg  = null;

    /**
     * The transition chosen on an earlier page. Its isNoChnageMode result decides whether Migrate
     * is offered.
     */
    private RAIDTransitionUnit    m_selectedRTU   = null;

    /**
     * Pulls fresh values from m_hmWizardData each time it runs. Both fields are dereferenced in
     * buildPanel and updatePanel, so the map must already hold them.
     */
    protected void reinitialise() {
        m_ldHelper = (LogicalDriveHelper) m_hmWizardData
                    .get ( "LogicalDriveHelper" );

        // MR_INTRODUCTION
        if( ((SASAdapter) ((AdapterHelper) m_ldHelper.getParent()).getDeviceObject())
                    .getAdapterType() == 1 ) {
            // Adapter type 1 selects the MR help topic; any other type falls to the IR topic
            // below.
            m_strHelpFileName = "MR_INTRODUCTION";
        }
        else {
            m_strHelpFileName = "IR_INTRODUCTION";
        }

        m_selectedRTU = (RAIDTransitionUnit) m_hmWizardData.get( "SelectedRTU" );

        // The panel is built only once. On later runs only the heading and the Migrate state are
        // refreshed, so the user's earlier radio choice is kept.
        if( m_contentPanel != null ) {
            updatePanel();
        }

        try {
            // Registers this page so that getHelpPage is used for context help. A failure is only
            // printed and the page still works.
            HelpContext.registerHelp( this );
        }
        catch( HelpException e ) {
            e.printStackTrace();
        }
    }

    public JPanel getContentPanel() {
        // Lazy build: the first call builds the panel, and later calls return the same instance.
        if( m_contentPanel == null ) {
            buildPanel();
        }

        return m_contentPanel;
    }

    private void buildPanel() {
        String strMessage = null;
        Object args[] = null;

        // Single-column GridBag layout: each component goes one gridy row lower. Radio buttons use
        // a left inset of 10 and their descriptions 30, so the text sits indented under its
        // button.
        m_contentPanel = new JPanel( new GridBagLayout() );
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets( 10, 15, 0, 10 );

        byte currPRLevel = ((SASLogicalDrive) m_ldHelper.getDeviceObject()).
                        getInformation().getldConfig().getparams().getPRL();

        if( currPRLevel == 17 ) {
            // RAID 10 is shown as RAID 1
            currPRLevel = 1;
        }

        byte targetPRLevel = m_selectedRTU.getTargetPRLevel();
        if( targetPRLevel == 17 ) {
            // RAID 10 is shown as RAID 1
            targetPRLevel = 1;
        }

        // Placeholders {0} and {2} are both the target level and {1} is the current one. For
        // example, a current level of 17 and a target of 5 become 1 and 5, giving "You have
        // selected RAID 5. To migrate from RAID 1 to RAID 5".
        args = new Object[] { targetPRLevel, currPRLevel, targetPRLevel };

        strMessage = MessageFormat.format( Resource
                    .getString( "LABEL_MODE_SELECTION_HEADING",
                                "<html>You have selected RAID {0}. To migrate from RAID {1} to RAID {2} you can either Add the drives or Remove the drives or Migrate the" +
                                "<br>RAID level.<br><br></html>" ), args );
        m_lbModeSelMsg = new JLabel( strMessage );
        m_contentPanel.add( m_lbModeSelMsg, gbc );

        gbc.gridy++;
        strMessage = Resource.getString( "LABEL_CHOOSE_OPERATIONS",
                                         "<html>Choose the operations you want to perform:<br><br></html>" );
        m_contentPanel.add( new JLabel( strMessage ), gbc );

        gbc.gridy++;
        gbc.insets = new Insets( 10, 10, 0, 10 );
        strMessage = Resource.getString( "LABEL_ADD_DRIVES", "(A)dd drives" );
        // Element 0 of the result is used as the button text. Only when a second element comes
        // back is its first character set as the mnemonic.
        String resMnemonic[] = Resource.getResourceMnemonic( strMessage );
        m_rdBtnAddDrives = new JRadioButton( resMnemonic[0] );
        if( resMnemonic.length == 2 ) {
            m_rdBtnAddDrives.setMnemonic( resMnemonic[1].charAt( 0 ) );
        }
        m_contentPanel.add( m_rdBtnAddDrives, gbc );

        gbc.gridy++;
        gbc.insets = new Insets( 0, 30, 0, 10 );
        strMessage = Resource.getString( "RECON_INSERT_TEXT",
                                         "Add drive provides a way to reconstruct the existing storage configuration by adding new physical drives." );
        m_contentPanel.add( new JLabel( strMessage ), gbc );

        gbc.gridy++;
        gbc.insets = new Insets( 10, 10, 0, 10 );
        strMessage = Resource.getString( "LABEL_REMOVE_DRIVES", "(R)emove drives" );
        resMnemonic = Resource.getResourceMnemonic( strMessage );
        m_rdBtnRemoveDrives = new JRadioButton( resMnemonic[0] );
        if( resMnemonic.length == 2 ) {
            m_rdBtnRemoveDrives.setMnemonic( resMnemonic[1].charAt( 0 ) );
        }
        m_contentPanel.add( m_rdBtnRemoveDrives, gbc );

        gbc.gridy++;
        gbc.insets = new Insets( 0, 30, 0, 10 );
        strMessage = Resource.getString( "DESC_REMOVE_DRIVES",
                                         "<html>Remove drive provides a way to reconstruct the existing storage configuration by removing physical drives.<br><br></html>" );
        m_contentPanel.add( new JLabel( strMessage ), gbc );

        gbc.gridy++;
        gbc.insets = new Insets( 10, 10, 0, 10 );
        strMessage = Resource.getString( "LABEL_MIGRATE_RL", "(M)igrate RAID level" );
        resMnemonic = Resource.getResourceMnemonic( strMessage );
        m_rdbtnMigrateRL = new JRadioButton( resMnemonic[0] );
        if( resMnemonic.length == 2 ) {
            m_rdbtnMigrateRL.setMnemonic( resMnemonic[1].charAt( 0 ) );
        }
        m_contentPanel.add( m_rdbtnMigrateRL, gbc );

        gbc.gridy++;
        gbc.insets = new Insets( 0, 30, 50, 10 );
        strMessage = Resource.getString( "DESC_MIGRATE_RL",
                                         "<html>Migrate RAID Level provides a way to reconstruct the existing storage configuration without adding or removing the drives.<br>" +
                                         "This has been done by changing the RAID Level only.<br><br></html>" );
        m_contentPanel.add( new JLabel( strMessage ), gbc );

        // The group keeps at most one of the three buttons selected, which the if/else chain in
        // onNext relies on.
        ButtonGroup group = new ButtonGroup();
        group.add( m_rdBtnAddDrives );
        group.add( m_rdBtnRemoveDrives );
        group.add( m_rdbtnMigrateRL );

        // When the transition has no no-change mode, Migrate is disabled and the heading is
        // replaced by the variant without Migrate, formatted with the same args.
        if( !m_selectedRTU.isNoChnageMode() ) {
            // MigrateRL option greyed out if migration in the same RAID Level is not possible
            m_rdbtnMigrateRL.setEnabled( false );

            strMessage = MessageFormat.format( Resource.getString( "LABEL_MODE_SELECTION_HEADING_WITHOUT_MIGRATE",
                                                                   "<html>You have selected RAID {0}. To migrate from RAID {1} to RAID {2} you can either Add the drives or " +
                                                                   " Remove the drives.<br><br></html>" ), args );
            m_lbModeSelMsg.setText( strMessage );
        }

        // Selecting Add by default means onNext finds a selection on the first visit.
        m_rdBtnAddDrives.setSelected( true );
    }

    public void onNext() {
        // The trigger is reset first, so a Migrate choice from an earlier pass does not carry over
        // when Add or Remove is chosen now.
        m_iTrigger = 0;

        if( m_rdBtnAddDrives.isSelected() ) {
            // Mode codes are 1 for Add and 2 for Remove. Anything else, which here means Migrate,
            // is stored as 0 with the trigger set to 1.
            m_hmWizardData.put( "SelectedMode", (byte) 1 );
        }
        else if( m_rdBtnRemoveDrives.isSelected() ) {
            m_hmWizardData.put( "SelectedMode", (byte) 2 );
        }
        else {
            m_hmWizardData.put( "SelectedMode", (byte) 0 );
            m_iTrigger = 1;
        }

        super.onNext();
    }

    public String getPageID() {
        return "MODESelectionPage";
    }

    public String getTitle() {
        return Resource.getString( "RECONFIG_MODE_SELECTION_PAGE_TITLE", "Modify Drive Group - Choose the operations" );
    }

    /**
     * Repeats the heading logic of buildPanel but also re-enables Migrate, since the same panel is
     * reused after the transition changes; the radio selection is kept unless Migrate is selected
     * and now disabled, in which case Add is selected.
     */
    private void updatePanel() {
        byte currPRLevel = ((SASLogicalDrive) m_ldHelper.getDeviceObject()).
                    getInformation().getldConfig().getparams().getPRL();
        if( currPRLevel == 17 ) {
            // RAID 10 is shown as RAID 1
            currPRLevel = 1;
        }

        byte targetPRLevel = m_selectedRTU.getTargetPRLevel();
        if( targetPRLevel == 17 ) {
            // RAID 10 is shown as RAID 1
            targetPRLevel = 1;
        }

        String strMessage = "";
        Object args[] = new Object[] { targetPRLevel, currPRLevel, targetPRLevel };

        if( !m_selectedRTU.isNoChnageMode() ) {
            m_rdbtnMigrateRL.setEnabled( false );
            // A disabled button can still be selected, so a Migrate choice from an earlier visit
            // is moved to Add. Otherwise onNext would store mode 0 for an option the user can no
            // longer pick.
            if( m_rdbtnMigrateRL.isSelected() ) {
                m_rdBtnAddDrives.setSelected( true );
            }
            strMessage = MessageFormat.format( Resource.getString( "LABEL_MODE_SELECTION_HEADING_WITHOUT_MIGRATE",
                                                                   "<html>You have selected RAID {0}. To migrate from RAID {1} to RAID {2} you can either Add the drives or " +
                                                                   " Remove the drives.<br><br></html>" ), args );
        }
        else {
            // Re-enabled explicitly because an earlier visit may have disabled it for a different
            // transition.
            m_rdbtnMigrateRL.setEnabled( true );
            strMessage = MessageFormat.format( Resource.getString( "LABEL_MODE_SELECTION_HEADING",
                                                                   "<html>You have selected RAID {0}. To migrate from RAID {1} to RAID {2} you can either Add the drives or Remove the drives or Migrate the" +
                                                                   "<br>RAID level.<br><br></html>" ), args );
        }

        m_lbModeSelMsg.setText( strMessage );
    }

    public String getHelpPage() {
        // Resolves the help topic name chosen in reinitialise, so it follows the adapter of the
        // current logical drive.
        return HelpContextResourse.getHelpPageName( m_strHelpFileName );
    }
}
