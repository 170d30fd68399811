package Utils;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import GUI.VivaldiStartupDialog;
import KernelExceptions.VKOperationFailedException;

/**
 * The program's message boxes. Making a CustomMsgBox shows a modal message at once (msgType is
 * a JOptionPane message type: 0 error, 1 information, 2 warning). The static methods ask the
 * user: confirm (Yes / No), and the confirmWith...Check forms, whose Yes (or OK) button is
 * enabled only after the user ticks the Confirm box.
 */
public class CustomMsgBox {

    /** Client property of a button that does not close the box (Help). */
    private static final String KEEP_OPEN = "CustomMsgBox.keepOpen";

    public CustomMsgBox(String msg) {
        this(null, msg);
    }

    public CustomMsgBox(Component parent, String msg) {
        this(parent, msg, JOptionPane.INFORMATION_MESSAGE);
    }

    public CustomMsgBox(Component parent, Object msg, int msgType) {
        this(parent, msg, null, msgType);
    }

    public CustomMsgBox(Component parent, String msg, String title, int msgType) {
        this(parent, (Object) msg, title, msgType);
    }

    /**
     * Every constructor ends here; the box is shown and closed before the constructor returns.
     */
    private CustomMsgBox(Component parent, Object msg, String title, int msgType) {
        JButton okButton = button(Resource.getString("ABOUT_OKBUTTON_TEXT", "Ok"));
        show(parent, text(msg), title, msgType, new JButton[] { okButton }, okButton);
    }

    /**
     * Asks a Yes / No question.
     *
     * @return true when the user answers Yes
     */
    public static boolean confirm(String msg) {
        return confirm(null, msg);
    }

    public static boolean confirm(Component parent, String msg) {
        return confirm(parent, msg, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Asks a Yes / No question with the icon of the message type.
     */
    public static boolean confirm(String msg, int msgType) {
        return confirm(null, msg, msgType);
    }

    private static boolean confirm(Component parent, String msg, int msgType) {
        JButton yes = button(Resource.getString("BUTTON_YES_TEXT", "Yes"));
        JButton no = button(Resource.getString("BUTTON_NO_TEXT", "No"));
        // Yes is the initial button; closing the box without a button gives null, which counts as
        // No.
        return show(parent, msg, null, msgType, new JButton[] { yes, no }, yes) == yes;
    }

    /**
     * Asks for a confirmation: Yes is enabled only when the Confirm box is ticked.
     *
     * @return true when the user answers Yes
     */
    public static boolean confirmWithCheck(String msg) {
        return confirmWithCheck(null, null, msg);
    }

    public static boolean confirmWithCheck(Component parent, String title, String msg) {
        return confirmWithCheck(parent, title, msg, null);
    }

    /**
     * As confirmWithCheck(Component, String, String), with a Help button that opens the help page
     * of helpKey.
     */
    public static boolean confirmWithCheck(Component parent, String title, String msg, String helpKey) {
        // Only index 1 (the answer) is used; with no force label, index 0 is always false.
        return checkedQuestion(parent, title, msg, null, null, helpKey, false)[1];
    }

    /**
     * As confirmWithCheck, with OK and Cancel buttons.
     *
     * @return true when the user answers OK
     */
    public static boolean confirmWithOkCancelCheck(Component parent, String title, String msg) {
        return checkedQuestion(parent, title, msg, null, null, null, true)[1];
    }

    /**
     * Asks for a confirmation that also offers to force the operation.
     *
     * @param forceLabel label of the Force box (may carry a mnemonic)
     * @param confirmMsg the question shown above the Confirm box
     * @param helpKey    help key of the Help button
     * @return {Force box ticked, user answered Yes}
     */
    public static boolean[] confirmWithForceCheck(Component parent, String title, String msg, String forceLabel,
            String confirmMsg, String helpKey) {
        return checkedQuestion(parent, title, msg, forceLabel, confirmMsg, helpKey, false);
    }

    /**
     * Shows the failure of an operation with its error code.
     */
    public static void errorMsg(VKOperationFailedException e) {
        // The code is shown in upper-case hex, e.g. 255 gives "0xFF" and -1 gives "0xFFFFFFFF".
        String msg = Resource.getString("MSG_OPERATION_FAILED_ERROR_CODE", "The operation failed. Error code: ")
                + "0x" + Integer.toHexString(e.GetErrorCode()).toUpperCase();
        new CustomMsgBox(null, msg, Resource.getString("MSG_UNKNOWN_ERROR", "Operation Failed"),
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Returns {Force box ticked, answer was Yes}; the first is false when there is no force label.
     */
    private static boolean[] checkedQuestion(Component parent, String title, String msg, String forceLabel,
            String confirmMsg, String helpKey, boolean okCancel) {
        final JButton yes = button(okCancel ? Resource.getString("ABOUT_OKBUTTON_TEXT", "Ok")
                : Resource.getString("BUTTON_YES_TEXT", "Yes"));
        JButton no = button(okCancel ? Resource.getString("BUTTON_CANCEL_TEXT", "Cancel")
                : Resource.getString("BUTTON_NO_TEXT", "No"));
        JButton[] buttons;
        if (helpKey != null) {
            JButton help = button(Resource.getString("HELP_TEXT", "Help"));
            final String helpPage = HelpContextResourse.getHelpPageName(helpKey);
            help.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    HelpContext.executeHelpProcess(helpPage);
                }
            });
            // the help button leaves the dialog open
            help.putClientProperty(KEEP_OPEN, Boolean.TRUE);
            // The array order is the order the buttons are shown in.
            buttons = new JButton[] { yes, no, help };
        } else {
            buttons = new JButton[] { yes, no };
        }

        JCheckBox forceBox = null;
        if (forceLabel != null) {
            forceBox = checkBox(forceLabel);
        }
        final JCheckBox confirmBox = checkBox(Resource.getString("CONFIRM_TEXT_WITH_MNEMONIC", "(C)onfirm"));
        confirmBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                yes.setEnabled(confirmBox.isSelected());
            }
        });
        // Yes starts disabled; only the Confirm box listener enables it, and clearing the box
        // disables it again.
        yes.setEnabled(false);

        Object[] message;
        // confirmMsg is shown only together with a Force box; without one it is dropped.
        if (forceBox != null && confirmMsg != null) {
            message = new Object[] { text(msg), forceBox, confirmMsg, confirmBox };
        } else if (forceBox != null) {
            message = new Object[] { text(msg), forceBox, confirmBox };
        } else {
            message = new Object[] { text(msg), confirmBox };
        }
        // No is the initial button, so the focus starts on the refusing answer.
        boolean answer = show(parent, message, title, JOptionPane.WARNING_MESSAGE, buttons, no) == yes;
        // The Force box state is returned even when the answer is No.
        return new boolean[] { forceBox != null && forceBox.isSelected(), answer };
    }

    private static Object text(Object msg) {
        // A null message is shown as empty text, and any other object as its toString() text.
        return msg == null ? "" : (msg instanceof String ? msg : msg.toString());
    }

    private static JButton button(String textWithMnemonic) {
        // A two-part result gives the label and its mnemonic; otherwise only the label is used.
        String[] text = Resource.getResourceMnemonic(textWithMnemonic);
        JButton button = new JButton(text[0]);
        if (text.length == 2) {
            button.setMnemonic(text[1].charAt(0));
        }
        return button;
    }

    private static JCheckBox checkBox(String textWithMnemonic) {
        String[] text = Resource.getResourceMnemonic(textWithMnemonic);
        JCheckBox box = new JCheckBox(text[0]);
        if (text.length == 2) {
            box.setMnemonic(text[1].charAt(0));
        }
        return box;
    }

    /**
     * Shows the modal dialog and waits for it to close.
     *
     * @return the button the dialog was closed with, or null when it was closed otherwise
     */
    private static JButton show(Component parent, Object message, String title, int msgType, JButton[] buttons,
            JButton initial) {
        if (title == null || title.length() == 0) {
            title = VivaldiStartupDialog.FRAME_TITLE;
        }
        if (parent == null) {
            // without an owner of its own the box belongs to the main window, when there is one
            parent = VivaldiStartupDialog.mainScreen;
        }
        final JOptionPane pane = new JOptionPane(message, msgType, JOptionPane.DEFAULT_OPTION, null, buttons, initial);
        // A button closes the dialog by setting the pane's value; Help has no such listener, so it
        // leaves the dialog open.
        for (int i = 0; i < buttons.length; i++) {
            final JButton button = buttons[i];
            // Listeners are added on every call, which is harmless only because each call makes
            // new buttons.
            if (button.getClientProperty(KEEP_OPEN) == null) {
                button.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        pane.setValue(button);
                    }
                });
            }
        }
        JDialog dialog = pane.createDialog(parent, title);
        Image icon = Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png"));
        dialog.setIconImage(icon);
        dialog.setResizable(false);
        // The createDialog dialog is modal, so this blocks until the dialog is closed.
        dialog.setVisible(true);
        // The pane's value can still be read after the dialog is disposed.
        dialog.dispose();
        Object value = pane.getValue();
        // Closing through the window frame leaves no JButton as the value, so the result is null.
        return (value instanceof JButton) ? (JButton) value : null;
    }
}
