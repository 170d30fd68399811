package Utils;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens the pages of the online help. The help is installed in the working directory under
 * docs/MSM_{MR,IR,NYTRO_XD,CSA,NYTRO_DM}_help/Languages/&lt;language&gt;
 * (GUIUtils.getLocaleSpecificDirectory); a page is looked for in each of them. When the page is
 * not there the user is told that the help is not installed.
 */
public class HelpContext {

    /** The help families of GUIUtils.getLocaleSpecificDirectory: MR, IR, NYTRO_XD, CSA, NYTRO_DM. */
    private static final byte[] HELP_FAMILIES = { 1, 2, 3, 4, 5 };

    private static final String HELP_ACTION = "HelpContext.showHelp";

    /**
     * Makes F1 in the window open the window's help page.
     *
     * @throws HelpException when the page is not a window that can take the key
     */
    public static void registerHelp(final HelpInterface page) throws HelpException {
        if (!(page instanceof RootPaneContainer)) {
            throw new HelpException("Help can only be registered for a window: " + page);
        }
        JComponent root = ((RootPaneContainer) page).getRootPane();
        // WHEN_IN_FOCUSED_WINDOW makes F1 work whichever component has the focus; registering
        // again replaces the action.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), HELP_ACTION);
        root.getActionMap().put(HELP_ACTION, new AbstractAction() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                // The page is asked for on each F1, so it may change while the window is open.
                executeHelpProcess(page.getHelpPage());
            }
        });
    }

    /**
     * Opens the help page (a name given by HelpContextResourse.getHelpPageName) in the browser,
     * or in a help window of the program where no browser can be started.
     */
    public static void executeHelpProcess(String pageName) {
        File page = findPage(pageName);
        // A blank page name, or one found in no help family, ends here.
        if (page == null) {
            new CustomMsgBox(null, Resource.getString("MSG_HELP_NOT_INSTALLED",
                    "The online help is not installed."), Resource.getString("HELP_TEXT", "Help"),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // When browsing fails, the page is shown in the program's own help window instead.
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            try {
                Desktop.getDesktop().browse(page.toURI());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showInWindow(page);
    }

    private static File findPage(String pageName) {
        if (pageName == null || pageName.trim().length() == 0) {
            return null;
        }
        // Families are searched in order 1 to 5; a page present in several opens from the first.
        for (int i = 0; i < HELP_FAMILIES.length; i++) {
            // The page name is trimmed before it is joined to the directory.
            File file = new File(GUIUtils.getLocaleSpecificDirectory(HELP_FAMILIES[i]), pageName.trim());
            if (file.isFile()) {
                return file.getAbsoluteFile();
            }
        }
        return null;
    }

    private static void showInWindow(File page) {
        final JEditorPane pane = new JEditorPane();
        pane.setEditable(false);
        try {
            pane.setPage(page.toURI().toURL());
        } catch (IOException e) {
            new CustomMsgBox(null, Resource.getString("MSG_HELP_NOT_INSTALLED",
                    "The online help is not installed."), Resource.getString("HELP_TEXT", "Help"),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        pane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                // Links open inside the same pane; on failure the current page stays and the error
                // is only printed.
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
                    try {
                        pane.setPage(e.getURL());
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        // An unowned, non-modal dialog, so this method returns at once; the dialog is disposed
        // when closed.
        JDialog dialog = new JDialog();
        dialog.setTitle(Resource.getString("HELP_TEXT", "Help"));
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.getContentPane().add(new JScrollPane(pane));
        dialog.setSize(800, 600);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
