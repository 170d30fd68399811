/*
 * Turns the Byte drive security codes of the combo box into localized text on the default list
 * label, so selection colours and fonts stay standard; the constructor flag changes only the
 * wording of codes 0 and 1.
 */
package GUI.venus.configuration.advanced;

import Utils.Resource;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Renders the Byte items of DriveSecurityComboBoxModel. Where the controller only knows full disk
 * encryption, the choice reads as a plain yes / no.
 */
public class DriveSecurityRenderer extends DefaultListCellRenderer
{
    /**
     * Set once in the constructor; when true, codes 0 and 1 read as No and Yes instead of their
     * encryption names.
     */
    private boolean m_isOnlyFDE = false;

    public DriveSecurityRenderer(boolean isOnlyFDE)
    {
        super();
        m_isOnlyFDE = isOnlyFDE;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        if (value != null)
        {
            // Items must be Byte: any other non-null type fails this cast with a
            // ClassCastException, and a code that no case below matches keeps the text the default
            // renderer took from toString.
            byte method = ((Byte) value).byteValue();

            switch (method)
            {
                case AdvancedDriveGroupSettings.DRIVE_SECURITY_SELECT:
                    label.setText(Resource.getString("LABEL_RAID_LEVEL_SELECT", "Select"));
                    break;
                case 0:
                    if (m_isOnlyFDE)
                        label.setText(Resource.getString("PROPERTY_NO_TEXT", "No"));
                    else
                        label.setText(Resource.getString("TEXT_NO_ENCRYPTION", "No Encryption"));
                    break;
                case 1:
                    if (m_isOnlyFDE)
                        label.setText(Resource.getString("PROPERTY_YES_TEXT", "Yes"));
                    else
                        label.setText(Resource.getString("PROP_ENCRYPTION_TYPE_FDE_BASED", "Full disk encryption") + " (FDE)");
                    break;
                case 2:
                    label.setText(Resource.getString("PROP_ENCRYPTION_TYPE_CTRL_BASED", "Controller-based encryption"));
                    break;
            }
        }

        return label;
    }
}
