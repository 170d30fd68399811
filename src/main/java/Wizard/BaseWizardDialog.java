package Wizard;

import GUI.VivaldiBaseDialog;

import Utils.HelpContext;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.WindowConstants;

/**
 * The frame of a step wizard: the list of steps on the left (an earlier step can be chosen to go
 * back to it), the status line of the current step on top, the step's own panel in the centre and
 * Cancel, Back and Next at the bottom. Each step is one dialog; the subclass says which step it is
 * and what Back, Next and a chosen step do.
 */
public abstract class BaseWizardDialog extends VivaldiBaseDialog implements HelpInterface
{
    /** The panel of the step itself. */
    protected JPanel centerPanel;
    /** The navigation buttons: Cancel, Back and Next in this order. */
    protected JPanel bottomPanel;
    protected JButton nextButton,backButton,cancelButton,helpButton;

    private JPanel stepPanel;
    private JLabel statusLabel;

    public BaseWizardDialog()
    {
        super();
        // Being modal, setVisible(true) does not return until the wizard is disposed.
        setModal(true);
        setTitle(Resource.getString("CONFIG_WIZARD_TITLE","Configuration Wizard"));
        // Closing the window goes through the windowClosing listener below, which asks
        // warningDialog before disposing.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // A single space rather than an empty text keeps the label's height before the status is
        // set.
        statusLabel = new JLabel(" ");
        statusLabel.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
        contentPane.add(statusLabel,BorderLayout.NORTH);

        // One column and one row per step, 4 pixels apart.
        stepPanel = new JPanel(new GridLayout(0,1,0,4));
        JPanel stepHolder = new JPanel(new BorderLayout());
        stepHolder.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                                                                BorderFactory.createEmptyBorder(8,8,8,8)));
        // Put at NORTH so the steps stay at the top instead of stretching over the whole height.
        stepHolder.add(stepPanel,BorderLayout.NORTH);
        contentPane.add(stepHolder,BorderLayout.WEST);

        centerPanel = new JPanel();
        centerPanel.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
        contentPane.add(centerPanel,BorderLayout.CENTER);

        // The default texts carry the mnemonic in parentheses. mnemonics[1] exists only when the
        // text had one, so it is read only when the length is 2.
        String[] mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_CANCEL_TEXT","(C)ancel"));
        cancelButton = new JButton(mnemonics[0]);
        if(mnemonics.length == 2) {cancelButton.setMnemonic(mnemonics[1].charAt(0));}
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Cancel closes only when warningDialog returns true; otherwise the wizard stays
                // on the current step.
                if(warningDialog()) {dispose();}
            }
        });

        mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_BACK_TEXT","(B)ack"));
        backButton = new JButton(mnemonics[0]);
        if(mnemonics.length == 2) {backButton.setMnemonic(mnemonics[1].charAt(0));}
        backButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                back();
            }
        });

        mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_NEXT_TEXT","(N)ext"));
        nextButton = new JButton(mnemonics[0]);
        if(mnemonics.length == 2) {nextButton.setMnemonic(mnemonics[1].charAt(0));}
        nextButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                next();
            }
        });

        mnemonics = Resource.getResourceMnemonic(Resource.getString("BUTTON_HELP_TEXT","(H)elp"));
        helpButton = new JButton(mnemonics[0]);
        if(mnemonics.length == 2) {helpButton.setMnemonic(mnemonics[1].charAt(0));}
        helpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Each step gives its own help page through the subclass.
                HelpContext.executeHelpProcess(getHelpPage());
            }
        });

        bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottomPanel.add(cancelButton);
        bottomPanel.add(backButton);
        // The order Cancel, Back, Next is the order bottomPanel is documented to hold.
        bottomPanel.add(nextButton);

        JPanel southPanel = new JPanel(new BorderLayout());
        JPanel helpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        helpPanel.add(helpButton);
        southPanel.add(helpPanel,BorderLayout.WEST);
        southPanel.add(bottomPanel,BorderLayout.EAST);
        contentPane.add(southPanel,BorderLayout.SOUTH);
        // Enter presses Next.
        getRootPane().setDefaultButton(nextButton);

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                if(warningDialog()) {dispose();}
            }
        });
        try
        {
            // A failure to register help is only printed, and the wizard still opens.
            HelpContext.registerHelp(this);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The step list and the status line are filled when the window is made displayable, after the
     * subclass has been built, since they come from the subclass.
     */
    public void addNotify()
    {
        super.addNotify();
        // The abstract methods are called only here, not in the constructor, where the subclass
        // fields would not be set yet.
        refreshSteps();
    }

    /** Shows the steps with the current one marked, and the status line of the current step. */
    protected void refreshSteps()
    {
        // Both arrays are indexed by step number. Only the short names build the list, and the
        // long names give the title.
        Object[] shortNames = getStepNames(true);
        Object[] names = getStepNames(false);
        int current = getStep();
        // Cleared first so repeated calls do not stack the steps twice.
        stepPanel.removeAll();
        for(int index=0;index<shortNames.length;index++)
        {
            // The mnemonic is split off the same way as getResourceMnemonic does it, as a single
            // character in parentheses. A null name shows as "null" instead of failing.
            String[] mnemonics = Resource.getResourceMnemonic(String.valueOf(shortNames[index]));
            if(index >= current)
            {
                // This step and the later ones are shown, not chosen: the later ones depend on this one.
                JLabel stepLabel = new JLabel(mnemonics[0]);
                stepLabel.setBorder(BorderFactory.createEmptyBorder(4,14,4,14));
                if(index == current)
                {
                    stepLabel.setFont(stepLabel.getFont().deriveFont(Font.BOLD));
                    stepLabel.setForeground(Color.BLUE);
                }
                else
                {
                    stepLabel.setEnabled(false);
                }
                stepPanel.add(stepLabel);
                continue;
            }
            JButton stepButton = new JButton(mnemonics[0]);
            if(mnemonics.length == 2) {stepButton.setMnemonic(mnemonics[1].charAt(0));}
            // Each step button gets a fixed name, e.g. "WizardStep0", so it can be found by name.
            stepButton.setName("WizardStep"+index);
            stepButton.setHorizontalAlignment(JButton.LEFT);
            stepButton.setBorderPainted(false);
            stepButton.setContentAreaFilled(false);
            stepButton.setFocusPainted(false);
            // A copy is needed because the anonymous listener cannot use the changing loop
            // variable.
            final int step = index;
            stepButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    goToStep(step);
                }
            });
            stepPanel.add(stepButton);
        }
        // When the step number is outside the names, the title is left as it was.
        if(current >= 0 && current < names.length)
        {
            setTitle(Resource.getString("CONFIG_WIZARD_TITLE","Configuration Wizard")+" - "+names[current]);
        }
        statusLabel.setText(getStatus());
        // The list changes after the window is shown, so the layout must be redone.
        stepPanel.revalidate();
    }

    /** Expands every row of the tree, the rows that expanding adds included. */
    public static void expandTree(JTree tree)
    {
        // getRowCount is read on every pass, so rows added by an expansion are visited too. For
        // example, a root with two children grows from 1 row to 3.
        for(int row=0;row<tree.getRowCount();row++)
        {
            tree.expandRow(row);
        }
    }

    /** Called by Back. */
    public abstract void back();

    /** Called by Next (Finish on the last step). */
    public abstract void next();

    /** Called when an earlier step is chosen in the step list. */
    public abstract void goToStep(int step);

    /** The zero-based number of this step in getStepNames. */
    public abstract int getStep();

    /** The names of all steps; the short names carry the mnemonic in brackets. */
    public abstract Object[] getStepNames(boolean shortName);

    /** The status line that tells the user what to do in this step. */
    public abstract String getStatus();

    public abstract String getHelpPage();
}
