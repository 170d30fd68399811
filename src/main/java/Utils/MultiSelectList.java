package Utils;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A list of items with a check box each, so that any number of them can be chosen. Each box
 * shows its item's toString().
 */
public class MultiSelectList extends JPanel {

    private static final long serialVersionUID = 1L;

    private final Object[] m_items;
    private final JCheckBox[] m_boxes;

    /**
     * The array is kept, not copied; the box labels are made once and do not follow later changes
     * to it.
     */
    public MultiSelectList(Object[] items) {
        m_items = items;
        m_boxes = new JCheckBox[items.length];
        setLayout(new GridBagLayout());
        setBackground(Color.white);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 2, 0, 2);
        for (int i = 0; i < items.length; i++) {
            // String.valueOf, so a null item shows as "null" instead of failing.
            m_boxes[i] = new JCheckBox(String.valueOf(items[i]));
            // Transparent, so the white background of the panel shows through.
            m_boxes[i].setOpaque(false);
            gbc.gridy = i;
            add(m_boxes[i], gbc);
        }
        // keeps the boxes at the top when the list is shorter than its view
        gbc.gridy = items.length;
        gbc.weighty = 1;
        JPanel filler = new JPanel();
        filler.setOpaque(false);
        add(filler, gbc);
    }

    /**
     * @return the number of items
     */
    public int getListCount() {
        return m_items.length;
    }

    /**
     * Checks or clears the box of the item at index.
     */
    public void setSelection(boolean selected, int index) {
        // An index outside the list throws ArrayIndexOutOfBoundsException.
        m_boxes[index].setSelected(selected);
    }

    /**
     * Checks or clears the box of the item at index.
     */
    public void setSelectedIndex(int index, boolean selected) {
        // The same as setSelection, with the arguments in the other order.
        setSelection(selected, index);
    }

    /**
     * @return the items whose boxes are checked, in list order
     */
    public Object[] getSelectedObjects() {
        // Two passes: count first, so the array has exactly the checked items; none checked gives
        // an empty array.
        int count = 0;
        for (int i = 0; i < m_boxes.length; i++) {
            if (m_boxes[i].isSelected()) {
                count++;
            }
        }
        Object[] selected = new Object[count];
        count = 0;
        for (int i = 0; i < m_boxes.length; i++) {
            if (m_boxes[i].isSelected()) {
                selected[count++] = m_items[i];
            }
        }
        return selected;
    }

    /**
     * Shows the title as a border around the list.
     */
    public void setTitle(String title) {
        setBorder(BorderFactory.createTitledBorder(title));
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling the panel alone would leave its check boxes enabled, so each box is set as
        // well.
        for (int i = 0; i < m_boxes.length; i++) {
            m_boxes[i].setEnabled(enabled);
        }
    }
}
