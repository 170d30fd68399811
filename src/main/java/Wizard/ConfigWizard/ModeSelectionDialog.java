/*
 * Lets the user pick automatic, manual or guided configuration and starts the matching path.
 * Automatic builds a configuration on a new assisted engine and goes straight to the finish step.
 * Manual passes the existing engine to array selection, and guided passes a new assisted engine to
 * the questions step. previousMode, the mode this dialog was opened with, decides whether the
 * engine's prepared configuration survives: only manual followed by manual keeps it.
 */
package Wizard.ConfigWizard;

import SASKernel.ConfigurationHelpers.AssistedConfigEngine;
import SASKernel.ConfigurationHelpers.BaseConfigEngine;
import SASKernel.ConfigurationHelpers.ConfigEngine;
import SASKernel.ConfigurationHelpers.ConfigurationNotAllowedException;
import SASKernel.ConfigurationHelpers.IlligalConfigOperationException;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import GUI.MainFrame;

/**
 * First step of the configuration wizard: the user chooses automatic configuration (with or
 * without redundancy), manual configuration or guided configuration.
 */
public class ModeSelectionDialog extends BaseConfigWizardDialog
{
    private JRadioButton autoButton,manualButton,guidedButton;
    private JComboBox redundancyCombo;
    /** The mode the engine's prepared configuration was made in. */
    private int previousMode;

    public ModeSelectionDialog(BaseConfigEngine confEngine,int selectedMode)
    {
        super(confEngine);
        setSelectedMode(selectedMode);
        previousMode = selectedMode;
        // The first step has nothing to go back to.
        backButton.setEnabled(false);

        JPanel modePanel = new JPanel(new GridBagLayout());
        modePanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("LABEL_CONFIG_MODE_TEXT","Configuration Mode")));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.insets = new Insets(6,6,0,6);

        ButtonGroup group = new ButtonGroup();
        String[] mnemonics = Resource.getResourceMnemonic(Resource.getString("RADIO_AUTO_CONFIG","(A)uto Configuration"));
        autoButton = new JRadioButton(mnemonics[0]);
        if(mnemonics.length == 2) {autoButton.setMnemonic(mnemonics[1].charAt(0));}
        mnemonics = Resource.getResourceMnemonic(Resource.getString("RADIO_MANUAL_CONFIG","(M)anual Configuration"));
        manualButton = new JRadioButton(mnemonics[0]);
        if(mnemonics.length == 2) {manualButton.setMnemonic(mnemonics[1].charAt(0));}
        mnemonics = Resource.getResourceMnemonic(Resource.getString("RADIO_GUIDED_CONFIG","(G)uided Configuration"));
        guidedButton = new JRadioButton(mnemonics[0]);
        if(mnemonics.length == 2) {guidedButton.setMnemonic(mnemonics[1].charAt(0));}
        group.add(autoButton);
        group.add(manualButton);
        group.add(guidedButton);

        // Index 0 is redundancy when possible; next turns index 0 into a true argument for
        // autoConfigure.
        redundancyCombo = new JComboBox(new String[]{Resource.getString("REDUNDANCY_WHEN_POSSIBLE","Redundancy when possible"),
                                                     Resource.getString("NO_REDUNDANCY","No Redundancy")});
        JPanel redundancyPanel = new JPanel(new BorderLayout(6,0));
        redundancyPanel.add(new JLabel(Resource.getString("LABEL_REDUNDANCY_TEXT","Redundancy:")),BorderLayout.WEST);
        redundancyPanel.add(redundancyCombo,BorderLayout.CENTER);
        redundancyPanel.setBorder(BorderFactory.createEmptyBorder(0,24,0,0));

        modePanel.add(autoButton,c);
        modePanel.add(new JLabel(text("AUTO_CONFIG_DESC","Creates a configuration of all available drives on its own.")),indent(c));
        modePanel.add(redundancyPanel,c);
        modePanel.add(manualButton,c);
        modePanel.add(new JLabel(text("MANUAL_CONFIG_DESC","You make the drive groups, hot spares and virtual disks yourself.")),indent(c));
        modePanel.add(guidedButton,c);
        modePanel.add(new JLabel(text("GUIDED_CONFIG_DESC","Answer a few questions and the configuration is made from the answers.")),indent(c));
        c.weighty = 1;
        modePanel.add(new JPanel(),c);

        // Keeps the redundancy choice usable only while automatic mode is picked.
        ActionListener modeListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                redundancyCombo.setEnabled(autoButton.isSelected());
            }
        };
        autoButton.addActionListener(modeListener);
        manualButton.addActionListener(modeListener);
        guidedButton.addActionListener(modeListener);
        // Any mode other than manual or guided, 0 included, preselects automatic.
        if(selectedMode == MANUAL_MODE) {manualButton.setSelected(true);}
        else if(selectedMode == GUIDED_MODE) {guidedButton.setSelected(true);}
        else {autoButton.setSelected(true);}
        // setSelected does not fire an ActionEvent, so the combo's enabled state is synced by hand
        // here.
        redundancyCombo.setEnabled(autoButton.isSelected());

        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(modePanel,BorderLayout.CENTER);
        pack();
        setSize((MainFrame.SCREEN_SIZE.width*800)/1024,(MainFrame.SCREEN_SIZE.height*600)/768);
        setLocationRelativeTo(getOwner());
        show();
    }

    private static String text(String key,String text)
    {
        return Resource.getString(key,text);
    }

    private static GridBagConstraints indent(GridBagConstraints c)
    {
        // A clone, so the shared constraints keep their own insets for the rows that follow.
        GridBagConstraints indented = (GridBagConstraints)c.clone();
        indented.insets = new Insets(0,30,4,6);
        return indented;
    }

    public void back()
    {
    }

    /**
     * Starts the chosen mode. What was prepared in another mode is discarded first; automatic and
     * guided configuration work out their configuration on a fresh assisted engine.
     */
    public void next()
    {
        // Guided is taken when neither of the other two buttons is selected.
        int mode = autoButton.isSelected() ? AUTO_MODE : (manualButton.isSelected() ? MANUAL_MODE : GUIDED_MODE);
        try
        {
            // Clears unless both the previous and the new mode are manual. Coming back from array
            // selection in manual mode and choosing manual again keeps the drives already grouped;
            // auto to manual, manual to guided or auto to auto all clear.
            if(mode != previousMode || mode != MANUAL_MODE)
            {
                engine.deleteEveryThing();
            }
            if(mode == AUTO_MODE)
            {
                // The automatic result lives on its own engine built from the controller; the
                // engine this dialog was given is not passed on.
                AssistedConfigEngine assisted = new AssistedConfigEngine(engine.getCurrentAdapter());
                assisted.autoConfigure(redundancyCombo.getSelectedIndex() == 0);
                // With no virtual disk made, the message is shown and this dialog stays open.
                if(assisted.getNewLDs().size() == 0)
                {
                    new CustomMsgBox(this,Resource.getString("MSG_NO_AUTO_CONFIG","No configuration can be made of the available drives."));
                    return;
                }
                dispose();
                new FinishWizardDialog(assisted,false,AUTO_MODE);
            }
            else if(mode == MANUAL_MODE)
            {
                dispose();
                new ArraySelectionDialog(engine,MANUAL_MODE);
            }
            else
            {
                // Guided mode also gets a fresh assisted engine, which GuidedConfigDialog needs
                // for guidedConfigure.
                ConfigEngine assisted = new AssistedConfigEngine(engine.getCurrentAdapter());
                dispose();
                new GuidedConfigDialog(assisted,GUIDED_MODE);
            }
        }
        catch(ConfigurationNotAllowedException ex)
        {
            new CustomMsgBox(this,ex.getMessage());
        }
        catch(IlligalConfigOperationException ex)
        {
            new CustomMsgBox(this,ex.getMessage());
        }
        catch(Exception ex)
        {
            new CustomMsgBox(this,Resource.getString("MSG_CONFIG_CORRUPTED","Configuration Corrupted !"));
            ex.printStackTrace();
        }
    }

    public int getStep()
    {
        return 0;
    }

    /**
     * There is no earlier step, so step requests are ignored.
     */
    public void goToStep(int step)
    {
    }

    public String getStatus()
    {
        return Resource.getString("MSG_STATUS_MODE","Choose how the configuration is to be made and press Next");
    }
}
