/*
 * Shows a modal JOptionPane whose buttons are JButtons made here, labelled partly through
 * Resource, and returns the number the clicked button stored in the pane. The constructors chain
 * down to init, which only records the settings. showDialog then builds the button set chosen by
 * the option type and wires each button to set the pane's value. It creates and shows the dialog
 * and, once the dialog closes, reads that value back through getValue. The button listeners reach
 * the pane through the jOptionPaneObj field, which showDialog assigns after building the buttons
 * but before the dialog can be clicked.
 */
package Utils;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class CustomJOptionDialog {

        private static final long serialVersionUID = 1L;
        /**
         * Option type outside JOptionPane's own set that makes showDialog build a single Close
         * button; it is public so callers can pass it as optionType.
         */
        public final static int CLOSE_OPTION = 99;
        /**
         * Null until showDialog runs; every button listener and getValue read it, so getValue only
         * gives a result after showDialog has built the pane.
         */
        private JOptionPane jOptionPaneObj = null;
        /**
         * -1 is the same number as JOptionPane.PLAIN_MESSAGE, so without an explicit icon the pane
         * shows no message-type icon.
         */
        private static final int DEFAULT_MSG_TYPE = -1;
        /**
         * -1 is the same number as JOptionPane.DEFAULT_OPTION, so the DEFAULT_OPTION case in
         * showDialog handles both this default and callers passing JOptionPane.DEFAULT_OPTION; as
         * an initial-focus value it means no focus was requested.
         */
        private static final int DEFAULT_OPTION = -1;
        private String dialogMsg = null;
        private int dialogMsgType = DEFAULT_MSG_TYPE;
        private int dialogOptionType = DEFAULT_OPTION;
        private Icon dialogIcon = null;
        /**
         * Compared in showDialog with each button's result constant; those constants overlap (0 is
         * both YES_OPTION and OK_OPTION), so the meaning of a value depends on the option type.
         */
        private int dialogInitialFocus = DEFAULT_OPTION;
        private Object[] dialogOptions = null;
        private String dialogTitle = "";
        private Image dialogTitleImage = null;

        /**
         * Each shorter constructor fills the next missing argument with null or -1 and delegates,
         * so every one of them ends in the seven-argument constructor and init.
         */
        public CustomJOptionDialog(String title) {
            this(title, null);
        }

        public CustomJOptionDialog(String title, Image image) {
            this(title, image, null);
        }

        public CustomJOptionDialog(String title, Image image, String msg) {
            this(title, image, msg, DEFAULT_MSG_TYPE);
        }

        public CustomJOptionDialog(String title, Image image, String msg, int msgType) {
            this(title, image, msg, msgType, DEFAULT_OPTION);
        }

        public CustomJOptionDialog(String title, Image image, String msg, int msgType, int optionType) {
            this(title, image, msg, msgType, optionType, null);
        }

        /**
         * Passes a null icon while keeping the requested initial focus.
         */
        public CustomJOptionDialog(String title, Image image, String msg, int msgType, int optionType, int initialFocus) {
            this(title, image, msg, msgType, optionType, null, initialFocus);
        }

        public CustomJOptionDialog(String title, Image image, String msg, int msgType, int optionType, Icon icon) {
            this(title, image, msg, msgType, optionType, icon, DEFAULT_OPTION);
        }

        public CustomJOptionDialog(String title, Image image, String msg, int msgType, int optionType, Icon icon, int initialFocus) {
            init(title, image, msg, msgType, optionType, icon, initialFocus);
        }

        /**
         * Only stores the arguments; no Swing component is created until showDialog.
         */
        private void init(String title, Image titleImage, String msg, int msgType, int optionType, Icon icon, int initialFocus) {
            dialogTitleImage = titleImage;
            dialogMsg = msg;
            dialogMsgType = msgType;
            dialogOptionType = optionType;
            dialogIcon = icon;
            dialogInitialFocus = initialFocus; //set initial focus
            dialogTitle = title;
        }

        /**
         * Returns 0 for Ok, Yes or Close, 1 for No, 2 for Cancel, or -1 when the window is closed
         * without a button; the call blocks until the modal dialog is dismissed.
         */
        public int showDialog() {
            //create ok/cancel or yes/no buttons for JOptionPane
            JButton buttons[] = null;
            // Passed as the pane's initial value when no case picks one of its own buttons; it is
            // not in the options array, so then none of the shown buttons is named as initial.
            JButton initialFocusButton = new JButton(); //dummy button
            switch (dialogOptionType) {
                // Single Ok button that stores 0; it takes the initial focus only when
                // dialogInitialFocus was left at -1.
                case DEFAULT_OPTION:
                    buttons = new JButton[1];
                    // The label is looked up through Resource with a key and a literal passed
                    // alongside it, while the mnemonic is fixed to O rather than taken from the
                    // text.
                    JButton okButton = new JButton(Resource.getString("ABOUT_OKBUTTON_TEXT", "Ok")); //"Ok"
                    okButton.setMnemonic(KeyEvent.VK_O);
                    okButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            ((JOptionPane) jOptionPaneObj).setValue(0);
                        }
                    });
                    buttons[0] = okButton;
                    if (dialogInitialFocus == DEFAULT_OPTION) { //focus on 'Ok' button by default
                        initialFocusButton = okButton;
                    }
                    break;

                case JOptionPane.YES_NO_OPTION:
                    buttons = new JButton[2];
                    // The array from getResourceMnemonic is used as the label at index 0 and, only
                    // when it has exactly two entries, the first character of index 1 as the
                    // mnemonic; any other length leaves the button without a mnemonic.
                    String[] yesTxtKey = Resource.getResourceMnemonic(Resource.getString("BUTTON_YES_TEXT", "Yes"));//"Yes"
                    JButton yesButton = new JButton(yesTxtKey[0]);
                    if (yesTxtKey.length == 2) {
                        yesButton.setMnemonic(yesTxtKey[1].charAt(0));
                    }
                    yesButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            ((JOptionPane) jOptionPaneObj).setValue(JOptionPane.YES_OPTION);
                        }
                    });
                    buttons[0] = yesButton;
                    // YES_OPTION is 0 and NO_OPTION is 1, so an initialFocus of 0 focuses Yes, 1
                    // focuses No, and any other value keeps the unattached button.
                    if (dialogInitialFocus == JOptionPane.YES_OPTION) {
                        initialFocusButton = yesButton;
                    }
                    // Reuses the Yes array variable to hold the No text and mnemonic.
                    yesTxtKey = Resource.getResourceMnemonic(Resource.getString("BUTTON_NO_TEXT", "No")); //"No"
                    JButton noButton = new JButton(yesTxtKey[0]);
                    if (yesTxtKey.length == 2) {
                        noButton.setMnemonic(yesTxtKey[1].charAt(0));
                    }
                    noButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            ((JOptionPane) jOptionPaneObj).setValue(JOptionPane.NO_OPTION);
                        }
                    });
                    buttons[1] = noButton;
                    if (dialogInitialFocus == JOptionPane.NO_OPTION) {
                        initialFocusButton = noButton;
                    }
                    break;

                // Button positions 0, 1 and 2 match YES_OPTION, NO_OPTION and CANCEL_OPTION, the
                // values their listeners store.
                case JOptionPane.YES_NO_CANCEL_OPTION:
                    buttons = new JButton[3]; //1 for yes, 1 for no, 1 for cancel
                    String[] yesTxt = Resource.getResourceMnemonic(Resource.getString("BUTTON_YES_TEXT", "Yes"));//"Yes",
                    yesButton = new JButton(Resource.getString("BUTTON_YES_TEXT", "Yes"));
                    yesButton = new JButton(yesTxt[0]);
                    if (yesTxt.length == 2) {
                        yesButton.setMnemonic(yesTxt[1].charAt(0));
                    }
                    yesButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            ((JOptionPane) jOptionPaneObj).setValue(JOptionPane.YES_OPTION);
                        }
                    });
                    buttons[0] = yesButton;
                    if (dialogInitialFocus == JOptionPane.YES_OPTION) {
                        initialFocusButton = yesButton;
                    }
                    // yesTxtKey and noButton were declared in the YES_NO case; a switch body is
                    // one scope, so this case uses them without redeclaring and must assign them
                    // before reading, as it does here.
                    yesTxtKey = Resource.getResourceMnemonic(Resource.getString("BUTTON_NO_TEXT", "No")); //"No"
                    noButton = new JButton(yesTxtKey[0]);
                    if (yesTxtKey.length == 2) {
                        noButton.setMnemonic(yesTxtKey[1].charAt(0));
                    }
                    noButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            ((JOptionPane) jOptionPaneObj).setValue(JOptionPane.NO_OPTION);
                        }
                    });
                    buttons[1] = noButton;
                    if (dialogInitialFocus == JOptionPane.NO_OPTION) {
                        initialFocusButton = noButton;
                    }
                    // The Cancel label is a literal here rather than a Resource lookup, with C as
                    // its fixed mnemonic.
                    JButton cancelButton = new JButton("Cancel");
                    cancelButton.setMnemonic(KeyEvent.VK_C);
                    cancelButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            ((JOptionPane) jOptionPaneObj).setValue(JOptionPane.CANCEL_OPTION);
                        }
                    });
                    buttons[2] = cancelButton;
                    if (dialogInitialFocus == JOptionPane.CANCEL_OPTION) {
                        initialFocusButton = cancelButton;
                    }
                    break;

                // OK_OPTION is 0 and CANCEL_OPTION is 2, so an initialFocus of 0 focuses Ok and 2
                // focuses Cancel.
                case JOptionPane.OK_CANCEL_OPTION:
                    buttons = new JButton[2]; //1 for ok, 1 for cancel
                    okButton = new JButton("Ok");
                    okButton.setMnemonic(KeyEvent.VK_O);
                    okButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            ((JOptionPane) jOptionPaneObj).setValue(JOptionPane.OK_OPTION);
                        }
                    });
                    buttons[0] = okButton;
                    if (dialogInitialFocus == JOptionPane.OK_OPTION) {
                        initialFocusButton = okButton;
                    }
                    cancelButton = new JButton("Cancel");
                    cancelButton.setMnemonic(KeyEvent.VK_C);
                    cancelButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            ((JOptionPane) jOptionPaneObj).setValue(JOptionPane.CANCEL_OPTION);
                        }
                    });
                    buttons[1] = cancelButton;
                    if (dialogInitialFocus == JOptionPane.CANCEL_OPTION) {
                        initialFocusButton = cancelButton;
                    }
                    break;

                // JOptionPane accepts only its four option-type constants and throws on any other,
                // so 99 is replaced with JOptionPane.DEFAULT_OPTION before the pane is built; the
                // field itself is overwritten, so a later showDialog on this object takes the
                // DEFAULT_OPTION case.
                case CLOSE_OPTION:
                    dialogOptionType = JOptionPane.DEFAULT_OPTION;
                    String[] closeFix = Resource.getResourceMnemonic(Resource.getString("ABOUT_CLOSE_TEXT", "Close"));
                    buttons = new JButton[1];
                    JButton closeButton = new JButton(closeFix[0]);
                    if (closeFix.length == 2) {
                        closeButton.setMnemonic(closeFix[1].charAt(0));
                    }
                    // The Close button stores 0, the same value as Ok, and no initial-focus check
                    // is made, so the unattached button stays the initial value.
                    closeButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            ((JOptionPane) jOptionPaneObj).setValue(0);
                        }
                    });
                    buttons[0] = closeButton;
                    break;

                // Any other option type gets one Ok button that stores OK_OPTION, which is 0.
                default:
                    buttons = new JButton[1];
                    okButton = new JButton("Ok");
                    okButton.setMnemonic(KeyEvent.VK_O);
                    okButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            ((JOptionPane) jOptionPaneObj).setValue(JOptionPane.OK_OPTION);
                        }
                    });
                    buttons[0] = okButton;
                    if (dialogInitialFocus == JOptionPane.CANCEL_OPTION) {
                        initialFocusButton = okButton;
                    }
            }
            dialogOptions = buttons;
            // Because the options are Components, the pane lays out these buttons as given instead
            // of making its own, and only the listeners above set its value.
            jOptionPaneObj = new JOptionPane(dialogMsg, dialogMsgType, dialogOptionType, dialogIcon, dialogOptions, initialFocusButton);
            // createDialog returns a modal dialog that hides itself once the pane's value changes,
            // which is how each button's setValue call ends the dialog.
            JDialog jDialog = jOptionPaneObj.createDialog(dialogTitle);
            if (dialogTitleImage != null) {
                jDialog.setIconImage(dialogTitleImage);
            }
            // The dialog is modal, so this call blocks until it is hidden; only then is the value
            // read.
            jDialog.setVisible(true);
            return getValue();
        }

        private int getValue() {
            // After a button press the value is the Integer its listener stored; closing the
            // window from its title bar leaves null.
            Object result = ((JOptionPane) jOptionPaneObj).getValue();
            if (result == null) {
                // -1 is the same number as JOptionPane.CLOSED_OPTION.
                return -1;
            }
            return ((Integer) result).intValue();
        }

        /**
         * Builds a fresh dialog per call; the value returned by the instance showDialog is read
         * again through getValue, so both give the same number.
         */
        public static int showDialog(String title, Image titleImage, String msg, int msgType, int optionType, Icon icon, int initialFocus) {
            CustomJOptionDialog obj = new CustomJOptionDialog(title, titleImage, msg, msgType, optionType, icon, initialFocus);
            obj.showDialog();
            return obj.getValue();
        }

        public static int showDialog(String title, Image titleImage, String msg, int msgType, int optionType, int initialFocus) {
            CustomJOptionDialog obj = new CustomJOptionDialog(title, titleImage, msg, msgType, optionType, initialFocus);
            obj.showDialog();
            return obj.getValue();
        }

        public static int showDialog(String title, Image titleImage, String msg, int msgType, int optionType) {
            CustomJOptionDialog obj = new CustomJOptionDialog(title, titleImage, msg, msgType, optionType);
            obj.showDialog();
            return obj.getValue();
        }

         public static int showDialog(String title, Image titleImage, String msg, int msgType, Object[] options, int optionType) {
            CustomJOptionDialog obj = new CustomJOptionDialog(title, titleImage, msg, msgType, optionType);
            obj.showDialog();
            return obj.getValue();
        }
}
