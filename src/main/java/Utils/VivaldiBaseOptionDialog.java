/*
 * A JOptionPane-style Swing dialog that shows a message-type icon beside a panel supplied by the
 * caller, with a row of buttons chosen by the option type. Callers set it up through the
 * constructor or initUI and setPanel, plus setModalProperty and the enable setters, and then call
 * buildUI, which lays out, centers and shows the dialog. Each button handler stores a result code
 * in a shared field and disposes the dialog, so getSelectedOption gives the choice once the dialog
 * has closed. main builds a sample content panel and shows it with OK and Cancel.
 */
package Utils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

public class VivaldiBaseOptionDialog extends JDialog
{
    //types of message dialog
    private int m_iOptionType                   = -1;
    /**
     * Defaults to the information icon; buildUI maps only the four JOptionPane message constants
     * to icons, so any other value such as PLAIN_MESSAGE leaves the icon label empty.
     */
    private int m_iMessageType                  = JOptionPane.INFORMATION_MESSAGE;
    /**
     * Content placed to the right of the icon; buildUI adds it as it stands, so it must be set
     * before buildUI runs. Subclasses can assign it directly.
     */
    protected JPanel m_panel                    = null;
    /**
     * The buttons are created only by getOptionPanel during buildUI and stay null until then,
     * which is why the enable setters check for null.
     */
    private JButton m_btnYes                    = null;
    private JButton m_btnNo                     = null;
    private JButton m_btnOk                     = null;
    private JButton m_btnCancel                 = null;
    private String m_strTitle                   = null;
    private boolean m_isModal                   = false;
    /**
     * Remembered so that a setter called before buildUI still takes effect when the buttons are
     * created; No and Cancel have no such flag and always start enabled.
     */
    private boolean m_isEnableYesButton         = true;
    private boolean m_isEnableOKButton          = true;

    /**
     * Stays -1 until a button handler runs: OK and Yes store 0, No stores 1 and Cancel stores 2,
     * the same values as JOptionPane's OK/YES, NO and CANCEL options. Closing the window by its
     * frame calls no handler, so the value stays -1.
     */
    private int m_selectedOption                = -1;

    /**
     * Constructor
     *
     * @param   parent          - Parent window component
     */
    public VivaldiBaseOptionDialog(Window parent)
    {
        // Leaves the option type at -1, the value of JOptionPane.DEFAULT_OPTION, so buildUI shows
        // one OK button unless initUI is called, and m_panel stays null until setPanel is called.
        super(parent);
    }

    /**
     * Constructor
     *
     * @param   parent          - Parent window component
     * @param   strTitle        - Dialog title
     * @param   panel           - The message panel we'll display
     * @param   iOption         - What type of option buttons we should display
     * @param   iMessage        - What type of message icon we should display
     */
    public VivaldiBaseOptionDialog(Window parent, String strTitle, JPanel panel, int iOption, int iMessage)
    {
        super(parent);

        // Only stores the settings; nothing is laid out or shown until the caller calls buildUI.
        initUI(strTitle, iOption, iMessage);
        setPanel(panel);

    }

    /**
     * initialize the dialog UI data
     *
     * @param   strTitle        - Dialog title
     * @param   iOption         - What type of option buttons we should display
     * @param   iMessage        - What type of message icon we should display
     */
    public void initUI(String strTitle, int iOption, int iMessage)
    {
        // Values are read only by buildUI, so calling this after the dialog is shown does not
        // change it.
        m_strTitle = strTitle;
        m_iOptionType = iOption;
        m_iMessageType = iMessage;
    }

    /**
     * set the message panel
     *
     * @param   panel           - The message panel we'll display
     */
    public void setPanel(JPanel panel)
    {
        m_panel = panel;
    }

    /**
     * Construct the UI
     */
    public void buildUI()
    {
        // The catch lets the dialog run on a runtime whose Window has no setIconImage; the window
        // then keeps its default icon.
        try
        {
            this.setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png")));
        }
        catch (NoSuchMethodError nse)
        {
            // Ignore
        }

        this.setTitle(m_strTitle);
        // Modality must be set before setVisible at the end of this method, so setModalProperty
        // only has an effect when it is called before buildUI.
        setModal(m_isModal);

        //type of icons to display
        JLabel iconLabel = new JLabel();
        // Picks the look-and-feel icon for the message type; see the field comment for values that
        // match no branch.
        if (m_iMessageType == JOptionPane.INFORMATION_MESSAGE)
        {
            iconLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
        }
        else if (m_iMessageType == JOptionPane.ERROR_MESSAGE)
        {
            iconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
        }
        else if (m_iMessageType == JOptionPane.WARNING_MESSAGE)
        {
            iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        }
        else if (m_iMessageType == JOptionPane.QUESTION_MESSAGE)
        {
            iconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
        }

        //construct the UI
        getContentPane().setLayout(new GridBagLayout());
        // One constraints object is reused for all three cells, so later cells inherit any field
        // not reset; for example, the message panel keeps gridy 0 from the icon cell.
        GridBagConstraints gridBag = new GridBagConstraints();

        //icon panel
        gridBag.gridx = 0;
        gridBag.gridy = 0;
        // The icon sits at column 0, row 0, anchored top-right so it lines up with the top of a
        // tall message panel.
        gridBag.insets = new Insets(20, 30, 10, 10);
        gridBag.anchor = GridBagConstraints.NORTHEAST;
        getContentPane().add(iconLabel, gridBag);

        //message component panel
        gridBag.gridx = 1;
        gridBag.insets = new Insets(20, 10, 10,10);
        gridBag.anchor = GridBagConstraints.CENTER;
        getContentPane().add(m_panel, gridBag);

        //button panel
        gridBag.gridx = 0;
        // The button row goes in row 1; a gridwidth of 2 lets it span both the icon and the
        // message columns so the buttons center under the whole dialog.
        gridBag.gridy = 1;
        gridBag.gridwidth = 2;
        gridBag.insets = new Insets(10, 10, 10, 10);
        gridBag.anchor = GridBagConstraints.CENTER;

        getContentPane().add(getOptionPanel(), gridBag);

        this.setResizable(false);
        // pack must come before centering because centering works from the packed size. Showing
        // the dialog last makes this call block until the dialog closes when it is modal, and
        // return at once otherwise.
        this.pack();
        //attach the dialog into the middle of the screen
        GUIUtils.centerDialogOnScreen(this);
        //show the dialog
        this.setVisible(true);
    }

    /**
     * Public so a subclass can override it, for example to check input before closing. OK and Yes
     * both store 0, so a caller tells them apart only through getOptionType.
     */
    public void onOkAction()
    {
        m_selectedOption = 0;
        closeDialog();
    }

    public void onCancelAction()
    {
        m_selectedOption = 2;
        closeDialog();
    }

    public void onYesOption()
    {
        m_selectedOption = 0;
        closeDialog();
    }

    public void onNoAction()
    {
        m_selectedOption = 1;
        closeDialog();
    }


    /**
     * Works before or after buildUI: the flag is applied when the button is built, and a button
     * that already exists is updated at once. For a modal dialog, a change made while it is open
     * has to come from code running inside it, such as a listener in the message panel.
     */
    public void setYesEnabled(boolean isEnabled)
    {
        m_isEnableYesButton = isEnabled;

        if (m_btnYes != null)
        {
            m_btnYes.setEnabled(isEnabled);
        }
    }

    public void setOKEnabled(boolean isEnabled)
    {
        m_isEnableOKButton = isEnabled;

        if (m_btnOk != null)
        {
            m_btnOk.setEnabled(isEnabled);
        }
    }

    /**
     * Only read in buildUI; it has no effect after the dialog has been shown.
     */
    public void setModalProperty(boolean isModal)
    {
        m_isModal = isModal;
    }

    /**
     * Read this after buildUI returns on a modal dialog; see the field for what each value means.
     */
    public int getSelectedOption()
    {
        return m_selectedOption;
    }

    /**
     * Get which type this object is
     *
     * @return the type associated with this object
     */
    public int getOptionType()
    {
        return m_iOptionType;
    }

    /**
     * construct the option panel
     *
     * @return The option panel to be displayed
     */
    private JPanel getOptionPanel()
    {
        // Each call creates new buttons and overwrites the button fields. An option type that
        // matches none of the four branches returns an empty panel, which leaves a dialog with no
        // buttons.
        JPanel optionPanel = new JPanel();

        // Create the ok button if the dialog is for Information type
        // The ok button will call the onOkAction() method
        if (m_iOptionType == JOptionPane.DEFAULT_OPTION)
        {
            StringBuffer buttonText = new StringBuffer(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));

            m_btnOk = new JButton(buttonText.toString());
            optionPanel.add(m_btnOk);

            m_btnOk.addActionListener(new ActionListener()
                                      {
                                          public void actionPerformed(ActionEvent evt)
                                          {
                                              onOkAction();
                                          }

                                      });

            // Applies any setOKEnabled call that was made before the button existed.
            m_btnOk.setEnabled(m_isEnableOKButton);
        }
        // Create the OK and Cancel buttons if the dialog is for Confirmation type
        // OK button will invoke onOkAction()
        // Cancel will invoke onCancelAction()
        else if (m_iOptionType == JOptionPane.OK_CANCEL_OPTION)
        {
            StringBuffer buttonText = new StringBuffer(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
            m_btnOk = new JButton(buttonText.toString());
            optionPanel.add(m_btnOk);

            buttonText = new StringBuffer(Resource.getString("BUTTON_CANCEL_TEXT", "Cancel"));
            m_btnCancel = new JButton(buttonText.toString());
            optionPanel.add(m_btnCancel);

            m_btnOk.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    onOkAction();
                }

            });

            m_btnCancel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    onCancelAction();
                }

            });

            m_btnOk.setEnabled(m_isEnableOKButton);
        }
        // Create the Yes, No and Cancel buttons if the dialog is for Yes_No_Cancel pattern
        // Yes button will call onYesOption()
        // No button will call onNoAction()
        // Cancel button will call onCancelAction()
        else if (m_iOptionType == JOptionPane.YES_NO_CANCEL_OPTION)
        {
            // The helper's result gives the caption in element 0 and, when it has two elements, a
            // mnemonic taken from the first character of element 1; with one element the button
            // gets no mnemonic.
            String[] sYesButton = Resource.getResourceMnemonic(Resource.getString("BUTTON_YES_TEXT", "(Y)es"));
            m_btnYes = new JButton(sYesButton[0]);
            if (sYesButton.length == 2)
                m_btnYes.setMnemonic(sYesButton[1].charAt(0));
            optionPanel.add(m_btnYes);

            String[] sNoButton = Resource.getResourceMnemonic(Resource.getString("BUTTON_NO_TEXT", "(N)o"));
            m_btnNo = new JButton(sNoButton[0]);
            if (sNoButton.length == 2)
                m_btnNo.setMnemonic(sNoButton[1].charAt(0));
            optionPanel.add(m_btnNo);

            StringBuffer buttonText = new StringBuffer(Resource.getString("BUTTON_CANCEL_TEXT", "Cancel"));
            m_btnCancel = new JButton(buttonText.toString());
            optionPanel.add(m_btnCancel);

            m_btnYes.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    onYesOption();
                }
            });

            m_btnNo.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    onNoAction();
                }
            });

            m_btnCancel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    onCancelAction();
                }
            });

            // Only Yes has an enable flag here, so No and Cancel stay enabled and the user can
            // always leave the dialog.
            m_btnYes.setEnabled(m_isEnableYesButton);
        }
        // Create the Yes and No buttons if the dialog is for Yes_No pattern
        // Yes button will call onYesOption()
        // No button will call onNoAction()
        else if (m_iOptionType == JOptionPane.YES_NO_OPTION)
        {
            String[] sYesButton = Resource.getResourceMnemonic(Resource.getString("BUTTON_YES_TEXT", "(Y)es"));
            m_btnYes = new JButton(sYesButton[0]);
            if (sYesButton.length == 2)
                m_btnYes.setMnemonic(sYesButton[1].charAt(0));
            optionPanel.add(m_btnYes);

            String[] sNoButton = Resource.getResourceMnemonic(Resource.getString("BUTTON_NO_TEXT", "(N)o"));
            m_btnNo = new JButton(sNoButton[0]);
            if (sNoButton.length == 2)
                m_btnNo.setMnemonic(sNoButton[1].charAt(0));
            optionPanel.add(m_btnNo);

            m_btnYes.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    onYesOption();
                }
            });

            m_btnNo.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    onNoAction();
                }
            });

            m_btnYes.setEnabled(m_isEnableYesButton);
        }

        return optionPanel;
    }

    /*
     * Close the dialog
     */
    private void closeDialog()
    {
        // Hiding the dialog ends the blocking setVisible call in buildUI for a modal dialog;
        // dispose then frees its native window. The stored choice stays readable afterwards.
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Sample program: if the Windows look and feel cannot be set, the exception is ignored and the
     * default look and feel is used.
     */
    public static void main(String args[])
    {
        try
        {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
        catch (Exception e) {}

        StringBuffer strBuffer = new StringBuffer(Resource.getString("ADAPTER_TEXT", "Controller") + ":");
        strBuffer.append(" ");
        strBuffer.append("ABC");
        strBuffer.append("\n\n");
        strBuffer.append(Resource.getString("MESSAGE_CANNOT_DISABLE_ENCRYPTION"));

        Vector vWords = new Vector();
        vWords.add("Virtual Drive 1, RAID 1 Volume, 1000GB");
        vWords.add("Virtual Drive 2, RAID 1 Volume, 1000GB");
        vWords.add("Virtual Drive 3, RAID 1 Volume, 1000GB");
        vWords.add("Virtual Drive 4, RAID 1 Volume, 1000GB");
        vWords.add("Virtual Drive 5, RAID 1 Volume, 1000GB");
        vWords.add("Virtual Drive 6, RAID 1 Volume, 1000GB");
        vWords.add("Virtual Drive 7, RAID 1 Volume, 1000GB");
        vWords.add("Virtual Drive 8, RAID 1 Volume, 1000GB");

        // With five visible rows and eight entries, the scroll pane below shows its vertical
        // scrollbar; horizontal scrolling is turned off, so long lines are clipped.
        JList jlImpElement = new JList(vWords);
        jlImpElement.setVisibleRowCount(5);
        jlImpElement.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        String[] sLabel = Resource.getResourceMnemonic(Resource.getString("LABEL_ENCRYPTED_VIRTUAL_DRIVES", "(E)ncrypted Virtual Drives:"));
        JLabel lblImpElement = new JLabel(sLabel[0]);
        if (sLabel.length == 2)
        {
            lblImpElement.setDisplayedMnemonic(sLabel[1].charAt(0));
        }

        JScrollPane scrImpElement = new JScrollPane(jlImpElement,
                                                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Prepare the icon
        JLabel iconLabel1 = new JLabel();

        iconLabel1.setIcon(UIManager.getIcon("OptionPane.errorIcon"));

        // Create a panel to display different component
        JPanel lsiPnlContent = new JPanel(new GridBagLayout());
        GridBagConstraints gridBag = new GridBagConstraints();

        //fill the dialog with message
        JTextArea textComponent = new JTextArea();
        // The double newline leaves a blank line between the controller line and the message. The
        // text area takes the panel's font and background so it reads like a label.
        textComponent.setText(strBuffer.toString());
        textComponent.setFont(lsiPnlContent.getFont());
        textComponent.setBackground(lsiPnlContent.getBackground());

        gridBag.gridx = 0;
        gridBag.gridy = 0;
        gridBag.insets = new Insets(5, 10, 5, 10);
        gridBag.anchor = GridBagConstraints.WEST;
        lsiPnlContent.add(textComponent, gridBag);

        gridBag.gridx = 0;
        gridBag.gridy = 1;
        lsiPnlContent.add(lblImpElement, gridBag);

        gridBag.gridx = 0;
        gridBag.gridy = 2;

        lsiPnlContent.add(scrImpElement, gridBag);

        // The dialog is not made modal, so buildUI shows the dialog and returns at once.
        VivaldiBaseOptionDialog subDlg = new VivaldiBaseOptionDialog(null, "Cannot Disable Encryption", lsiPnlContent, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
        subDlg.buildUI();
    }

}
