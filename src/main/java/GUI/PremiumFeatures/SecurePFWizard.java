/*
 * Shows the final wizard page that lists the not-yet-secured Advanced Software Options and, on
 * Next, asks the controller to secure them. The wizard data map supplies everything the page
 * needs: key 0 is the adapter helper, key 1 the owning PremiumFeaturesDialog and key 2 the list of
 * option names. reinitialise copies these into fields, and getContentPanel builds the layout once
 * from them. onNext then uses the stored parent to run the secure call, reports a keyvault
 * conflict if one is returned, and closes the page.
 */
package GUI.PremiumFeatures;

import GUI.VivaldiStartupDialog;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.HelpContextResourse;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SecurePFWizard extends DefaultWizardPage implements HelpInterface
{
    /**
     * Built on the first getContentPanel call and reused afterwards, so later changes to
     * nonSecurePfs do not show unless buildUI runs again.
     */
    private JPanel m_contentPanel = null;
    /**
     * Option names shown in the list; reinitialise replaces this empty list with the one stored
     * under key 2 of the wizard data.
     */
    private ArrayList<String> nonSecurePfs = new ArrayList<String>();
    private boolean needToSecurePF = false;
    private PremiumFeaturesDialog parent;
    private AdapterHelper adapter = null;

    /**
     * Marks this as the finishing page and loads its inputs from the wizard data; a missing or
     * wrongly typed entry fails here with a cast or null error.
     */
    @Override
    protected void reinitialise()
    {
        m_isFinishWizardPage = true;
        nonSecurePfs = (ArrayList<String>) m_hmWizardData.get(2);

        adapter = (AdapterHelper) m_hmWizardData.get(0);
        parent = (PremiumFeaturesDialog) m_hmWizardData.get(1);

        // Warhawk adapters get their own help topic key; every other adapter falls back to the
        // default help page.
        if (adapter.isWarhawk())
        {
            m_strHelpFileName = "NYTRO_XD_APPLYING_THE_ACTIVATION_KEY";
        }
        else
        {
            m_strHelpFileName = "HELP_PAGE_DEFAULT";
        }

    }

    /**
     * Builds the panel lazily on first request and returns the same instance after that.
     */
    public JPanel getContentPanel()
    {
        if (m_contentPanel == null)
        {
            buildUI();
        }
        return m_contentPanel;
    }

    /**
     * Stacks three rows in one GridBag column, raising gridy by one each time: the warning text,
     * the mnemonic heading, and the scrollable option list.
     */
    public void buildUI()
    {

        m_contentPanel = new JPanel();
        m_contentPanel.setLayout(new GridBagLayout());
        GridBagConstraints l_gc = new GridBagConstraints();
        l_gc.gridx = 0;
        l_gc.gridy = 0;
        l_gc.insets = new Insets(20, 10, 0, 10);
        l_gc.fill = GridBagConstraints.HORIZONTAL;
        String hwMask = Resource.getString("SECURE_FEATURES_WIZ_DESC",
                "<html> The following  Advanced Software Options will be secured as part of the re-hosting process." +
                        "<b><br><br>If you have any unused Activation Keys, make sure you activate all of them first. All non-activated<br> Activation Keys will stop working after this operation.	</b><br></html>");
        // Off Windows the same warning uses a different resource key and red text instead of bold.
        if (!VivaldiStartupDialog.isWindows)
        {
            hwMask = Resource.getString("SECURE_FEATURES_WIZ_DESC1",
                    "<html> The following Advanced Software Options will be secured as part of the re-hosting process." +
                            "<font color=red><br><br>If you have any unused Activation keys, make sure you activate all of them first. All non-activated <br>" +
                            "Activation Keys will stop working after this operation.	</font><br></html>");
        }

        JLabel startMessageLabel = new JLabel(hwMask);

        m_contentPanel.add(startMessageLabel, l_gc);
        l_gc.insets = new Insets(15, 10, 0, 10);
        String pfBlade_ = Resource.getString("FEATURE_HEADING1", "(P)remium features:");
        // When the helper returns two entries, the first is the label text and the second supplies
        // the mnemonic character; otherwise the heading has no mnemonic.
        String[] pfLabelWithMnemonic_ = Resource.getResourceMnemonic(pfBlade_);
        JLabel pfHeading = new JLabel(pfLabelWithMnemonic_[0]);
        if (pfLabelWithMnemonic_.length == 2)
        {
            pfHeading.setDisplayedMnemonic(pfLabelWithMnemonic_[1].charAt(0));
        }

        l_gc.gridy += 1;
        m_contentPanel.add(pfHeading, l_gc);

        // The list shows a copy of nonSecurePfs taken at build time.
        JList pfList = new JList(nonSecurePfs.toArray());
        pfList.setVisibleRowCount(7);
        // Selection colours are set to the normal colours, so clicking an entry shows no
        // highlight.
        pfList.setSelectionBackground(pfList.getBackground());
        pfList.setSelectionForeground(pfList.getForeground());
        JScrollPane spane = new JScrollPane(pfList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        l_gc.gridy += 1;
        l_gc.insets = new Insets(0, 7, 25, 10);
        JPanel listPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        listPanel.add(spane);
        // The heading's mnemonic moves focus to the scroll pane that holds the list.
        pfHeading.setLabelFor(spane);
        m_contentPanel.add(listPanel, l_gc);
    }

    /**
     * Runs the secure operation through the parent dialog's controller handle and checks the
     * returned code.
     */
    @Override
    public void onNext()
    {
        SASAdapter adap = (SASAdapter) adapter.getDeviceObject();

        try
        {
            int ret = parent.getPFKeyControllerHandle().securePremiumFeatures();
            if (ret == 0)
            {
                {
                    // A return of 0 means success, and the parent dialog refreshes its state.
                    parent.updateDialog();
                }
            }
            else if (ret == 33 || ret == 93)
            {

                // Return codes 33 and 93 both show this warning; any other nonzero code closes the
                // page without a message.
                String msg = "Re-hosting cannot be completed because of the incompatible keyvault";
                JOptionPane pane = new JOptionPane(msg, JOptionPane.WARNING_MESSAGE);
                JDialog d = pane.createDialog("Incompatible Keyvault");
                d.setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png")));
                d.setVisible(true);
            }

        }
        catch (Exception e)
        {
            // Failures are only printed, so the page still reaches dispose below.
            e.printStackTrace();
        }
        // Runs on every path, whether the call succeeded, returned an error code or threw.
        dispose();

    }

    private URI getHelpURI() throws URISyntaxException
    {
        URI uri1 = new URI("http://help.example");
        return uri1;
    }

    private static void open(URI uri)
    {
        if (Desktop.isDesktopSupported())
        {
            Desktop desktop = Desktop.getDesktop();
            try
            {
                desktop.browse(uri);
            }
            catch (IOException e)
            {
            }
        }
    }

    public String getPageID()
    {
        return "SecureFeaturePage";
    }

    public String getTitle()
    {
        return Resource.getString("CONFIG_SECURE_TITLE", "Configure Key Vault - Secure Advanced Software Options");
    }

    private void updatePanel()
    {

    }

    /**
     * Turns the key chosen in reinitialise into a help page name.
     */
    public String getHelpPage()
    {
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }

}
