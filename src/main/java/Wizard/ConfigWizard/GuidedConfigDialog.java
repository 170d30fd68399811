/*
 * Collects three answers: a redundancy level, a virtual disk count per array and whether to
 * dedicate spares. It then has the assisted engine build a configuration from them. Next clears
 * the engine, calls guidedConfigure with the answers and opens the finish step only when at least
 * one new virtual disk came out; otherwise a message is shown and the user stays here. The engine
 * must be an AssistedConfigEngine, which the mode selection step creates for guided mode.
 */
package Wizard.ConfigWizard;

import GUI.MainFrame;

import SASKernel.ConfigurationHelpers.AssistedConfigEngine;
import SASKernel.ConfigurationHelpers.ConfigEngine;
import SASKernel.ConfigurationHelpers.IlligalConfigOperationException;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Guided configuration step: the user says how redundant the configuration must be, how many
 * virtual disks each array is to carry and whether each redundant array gets a dedicated hot
 * spare; Next works the configuration out and shows it on the finish step, where Modify opens it
 * for manual changes.
 */
public class GuidedConfigDialog extends BaseConfigWizardDialog
{
    private JRadioButton redundancyOnlyButton,redundancyWhenPossibleButton,noRedundancyButton;
    private JSpinner vdCountSpinner;
    private JCheckBox spareCheckBox;

    public GuidedConfigDialog(ConfigEngine confEngine,int selectedMode)
    {
        super(confEngine);
        setSelectedMode(selectedMode);

        JPanel optionsPanel = new JPanel(new GridBagLayout());
        optionsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("LABEL_GUIDED_OPTIONS","Guided Configuration")));
        // gridx 0 with the default relative gridy puts each added component in a new row below the
        // previous one.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.insets = new Insets(4,6,4,6);

        optionsPanel.add(new JLabel(Resource.getString("LABEL_GUIDED_REDUNDANCY","How redundant must the virtual disks be?")),c);
        ButtonGroup group = new ButtonGroup();
        redundancyOnlyButton = radio(group,Resource.getString("REDUNDANCY_ONLY","Redundancy (o)nly"));
        redundancyWhenPossibleButton = radio(group,Resource.getString("REDUNDANCY_WHEN_POSSIBLE_M","Redundancy (w)hen possible"));
        noRedundancyButton = radio(group,Resource.getString("NO_REDUNDANCY_M","No (r)edundancy"));
        // Redundancy when possible is the preselected answer.
        redundancyWhenPossibleButton.setSelected(true);
        // A clone, so c keeps its insets for the rows added after the radio buttons.
        GridBagConstraints indented = (GridBagConstraints)c.clone();
        indented.insets = new Insets(0,24,0,6);
        optionsPanel.add(redundancyOnlyButton,indented);
        optionsPanel.add(redundancyWhenPossibleButton,indented);
        optionsPanel.add(noRedundancyButton,indented);

        // If the controller reported 0, the model's initial value 1 would exceed its maximum,
        // which SpinnerNumberModel rejects; clamping to 1 leaves a spinner fixed at 1.
        int maxPerArray = Math.max(1,engine.getCurrentAdapter().getInformation().getmaxLDsPerArray());
        vdCountSpinner = new JSpinner(new SpinnerNumberModel(1,1,maxPerArray,1));
        JPanel countPanel = new JPanel(new BorderLayout(6,0));
        countPanel.add(new JLabel(Resource.getString("LABEL_GUIDED_VD_COUNT","Virtual disks on each array:")),BorderLayout.WEST);
        countPanel.add(vdCountSpinner,BorderLayout.CENTER);
        optionsPanel.add(countPanel,c);

        String[] mnemonics = Resource.getResourceMnemonic(Resource.getString("LABEL_GUIDED_SPARE","(D)edicate a hot spare to each redundant array"));
        spareCheckBox = new JCheckBox(mnemonics[0]);
        if(mnemonics.length == 2) {spareCheckBox.setMnemonic(mnemonics[1].charAt(0));}
        optionsPanel.add(spareCheckBox,c);
        // The empty panel takes all spare height, which keeps the options at the top.
        c.weighty = 1;
        optionsPanel.add(new JPanel(),c);

        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(optionsPanel,BorderLayout.CENTER);
        pack();
        setSize((MainFrame.SCREEN_SIZE.width*800)/1024,(MainFrame.SCREEN_SIZE.height*600)/768);
        setLocationRelativeTo(getOwner());
        show();
    }

    private static JRadioButton radio(ButtonGroup group,String text)
    {
        // Same label and mnemonic handling as the other buttons; each radio button joins the given
        // group so only one can be on.
        String[] mnemonics = Resource.getResourceMnemonic(text);
        JRadioButton button = new JRadioButton(mnemonics[0]);
        if(mnemonics.length == 2) {button.setMnemonic(mnemonics[1].charAt(0));}
        group.add(button);
        return button;
    }

    public void back()
    {
        openModeSelection();
    }

    /** Works the configuration out from the answers and shows it on the finish step. */
    public void next()
    {
        // No redundancy is chosen when neither of the first two buttons is selected.
        int redundancy = redundancyOnlyButton.isSelected() ? AssistedConfigEngine.REDUNDANCY_ONLY :
                         (redundancyWhenPossibleButton.isSelected() ? AssistedConfigEngine.REDUNDANCY_WHEN_POSSIBLE
                                                                     : AssistedConfigEngine.NO_REDUNDANCY);
        try
        {
            // Starts from an empty prepared configuration, so a second Next after a rejected
            // attempt does not build on what the first one left.
            engine.deleteEveryThing();
            ((AssistedConfigEngine)engine).guidedConfigure(redundancy,((Integer)vdCountSpinner.getValue()).intValue(),
                                                            spareCheckBox.isSelected());
        }
        catch(IlligalConfigOperationException ex)
        {
            new CustomMsgBox(this,ex.getMessage());
            return;
        }
        catch(Exception ex)
        {
            // Any other failure, including an engine that is not an AssistedConfigEngine, ends
            // here with a generic message and the stack trace on standard error.
            new CustomMsgBox(this,Resource.getString("MSG_CONFIG_CORRUPTED","Configuration Corrupted !"));
            ex.printStackTrace();
            return;
        }
        // Success with no new virtual disk means no layout of the drives fits the answers, so the
        // user stays here to change them.
        if(engine.getNewLDs().size()==0)
        {
            new CustomMsgBox(this,Resource.getString("MSG_NO_GUIDED_CONFIG","No configuration of the available drives meets these answers."));
            return;
        }
        dispose();
        new FinishWizardDialog(engine,true,getSelectedMode());
    }

    public int getStep()
    {
        return 1;
    }

    public void goToStep(int step)
    {
        // Only a jump to step 0 is acted on, by going back to mode selection.
        if(step==0) {back();}
    }

    public String getStatus()
    {
        return Resource.getString("MSG_STATUS_GUIDED","Answer the questions and press Next to see the configuration");
    }
}
