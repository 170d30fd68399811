/*
 * Offers a choice between adding SSDs to and removing SSDs from an SSD cache drive group and
 * records that choice for the wizard. reinitialise takes the ArrayHelper from the wizard data.
 * getContentPanel builds the panel on its first call and uses that helper for the group's name and
 * for which choices are possible. onNext then reads the chosen radio button.
 */
package GUI.venus.configuration.ModifySSC;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.ArrayHelper;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * First page of "Modify SSD Cache Drive Group": add SSDs to the drive group (trigger 0) or remove
 * SSDs from it (trigger 1). Puts "Selected_Mode" (1 add, 2 remove) into the wizard data.
 */
public class SSCModeSelectionPage extends DefaultWizardPage implements HelpInterface
{
    private static final long serialVersionUID = 1L;

    private JPanel m_contentPanel = null;
    private ArrayHelper m_arrayHelper = null;
    private JRadioButton m_addRadio = null;
    private JRadioButton m_removeRadio = null;

    public SSCModeSelectionPage()
    {
        super();
    }

    protected void reinitialise()
    {
        // buildPanel depends on this helper, so reinitialise has to run before the first
        // getContentPanel.
        m_arrayHelper = (ArrayHelper) m_hmWizardData.get("ArrayHelper");
        m_strHelpFileName = "MR_INTRODUCTION";
        try
        {
            HelpContext.registerHelp(this);
        }
        catch (HelpException e)
        {
            // Help registration failures are printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    public String getPageID()
    {
        return "SSCModeSelectionPage";
    }

    public String getTitle()
    {
        return Resource.getString("TITLE_MODIFY_SSC_MODE", "Modify SSD Cache Drive Group - Choose operation");
    }

    public String getHelpPage()
    {
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }

    public JPanel getContentPanel()
    {
        // The panel is built only once; later calls return the same panel and radio buttons.
        if (m_contentPanel == null)
            buildPanel();
        return m_contentPanel;
    }

    private JRadioButton createRadio(String text)
    {
        String[] mnemonic = Resource.getResourceMnemonic(text);
        JRadioButton radio = new JRadioButton(mnemonic[0]);
        if (mnemonic.length == 2)
            radio.setMnemonic(mnemonic[1].charAt(0));
        return radio;
    }

    private void buildPanel()
    {
        m_contentPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(10, 15, 10, 15);
        // The HTML label is split over two resources with the group's text between them, so the
        // opening and closing tags come from different strings.
        m_contentPanel.add(new JLabel(Resource.getString("MODIFY_SSC_MODE_DESC",
                "<html>Choose how the SSD cache drive group") + " " + m_arrayHelper.getText()
                + " " + Resource.getString("MODIFY_SSC_MODE_DESC2", "is to be modified.</html>")), gbc);

        m_addRadio = createRadio(Resource.getString("LABEL_ADD_SSDS", "(A)dd SSDs to the drive group"));
        m_removeRadio = createRadio(Resource.getString("LABEL_REMOVE_SSDS", "(R)emove SSDs from the drive group"));
        ButtonGroup group = new ButtonGroup();
        group.add(m_addRadio);
        group.add(m_removeRadio);
        // Each option is enabled only when the drive group allows that operation.
        m_addRadio.setEnabled(m_arrayHelper.isAddSSDsPossible());
        m_removeRadio.setEnabled(m_arrayHelper.isRemoveSSDsPossible());
        // Add is preferred. When add is disabled, remove is selected even if remove is disabled
        // too, so one button is always selected.
        if (m_addRadio.isEnabled())
            m_addRadio.setSelected(true);
        else
            m_removeRadio.setSelected(true);

        gbc.insets = new Insets(5, 25, 0, 15);
        gbc.gridy++;
        m_contentPanel.add(m_addRadio, gbc);
        gbc.gridy++;
        // The weight on the last row pushes both options to the top of the page.
        gbc.weighty = 1.0;
        m_contentPanel.add(m_removeRadio, gbc);
    }

    public void onNext()
    {
        // Anything other than add, including a disabled remove button, is treated as removal.
        if (m_addRadio.isSelected())
        {
            m_iTrigger = 0;
            m_hmWizardData.put("Selected_Mode", Byte.valueOf((byte) 1));
        }
        else
        {
            m_iTrigger = 1;
            m_hmWizardData.put("Selected_Mode", Byte.valueOf((byte) 2));
        }
        super.onNext();
    }
}
