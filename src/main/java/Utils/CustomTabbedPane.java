package Utils;

import javax.swing.JTabbedPane;

/**
 * The tabbed pane of the detail panels (Properties, Operations, Graphical View ...), tabs on top.
 */
public class CustomTabbedPane extends JTabbedPane {

    private static final long serialVersionUID = 1L;

    /**
     * Tabs sit along the top edge of the pane.
     */
    public CustomTabbedPane() {
        super(JTabbedPane.TOP);
    }
}
