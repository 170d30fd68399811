package GUI.security;

import GUIHelper.PhysicalDriveHelper;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the physical drives of the security dialogs' lists: each PhysicalDriveHelper is shown
 * with its text and its icon. Any other item is shown as the default renderer shows it.
 */
public class PhysicalDriveRenderer
extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // The super call sets colours, border and a default text and icon for any value. This is
        // needed because the one component is reused for every cell, so nothing from a previous
        // cell remains.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Only drive helpers get their own text and icon; any other value keeps what the super
        // call set.
        if (value instanceof PhysicalDriveHelper) {
            PhysicalDriveHelper pdHelper = (PhysicalDriveHelper) value;
            this.setText(pdHelper.getText());
            this.setIcon(pdHelper.getIcon());
        }
        return this;
    }
}
