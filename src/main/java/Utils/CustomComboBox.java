package Utils;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * The combo box of the operation and schedule panels.
 */
public class CustomComboBox extends JComboBox {

    private static final long serialVersionUID = 1L;

    /**
     * This class passes its items straight to JComboBox and adds no behaviour of its own.
     */
    public CustomComboBox() {
        super();
    }

    public CustomComboBox(Object[] items) {
        super(items);
    }

    public CustomComboBox(Vector items) {
        super(items);
    }
}
