/*
 * Renders list entries that hold Integer size-unit codes as unit captions: codes 1 to 5 map to KB,
 * MB, GB, TB and PB through Resource lookups with those default texts. The superclass builds the
 * cell first, so selection colors and focus borders still apply and only the text is replaced.
 */
package Wizard;

import Utils.Resource;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class UnitsRenderer extends DefaultListCellRenderer
{
    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
    {
        // Casting before the null check is fine, since a null reference can be cast; a value that
        // is not an Integer throws ClassCastException.
        Integer unit = (Integer)value;
        JLabel renderer = (JLabel)super.getListCellRendererComponent(list,
                                                                     value,
                                                                     index,
                                                                     isSelected,
                                                                     cellHasFocus);

        // Unboxing below is only reached for non-null values. A null entry, or a code outside 1 to
        // 5, keeps the text the superclass set from toString, so 6 shows as "6".
        if (null != value)
        {
            //Assign the size unit text
            if (unit == 1)
            {
                renderer.setText(Resource.getString("STRING_KILO_BYTE", "KB"));
            }
            else if (unit == 2)
            {
                renderer.setText(Resource.getString("LABEL_MB_TEXT", "MB"));
            }
            else if (unit == 3)
            {
                renderer.setText(Resource.getString("STRING_GIGA_BYTE", "GB"));
            }
            else if (unit == 4)
            {
                renderer.setText(Resource.getString("STRING_TERA_BYTE", "TB"));
            }
            else if (unit == 5)
            {
                renderer.setText(Resource.getString("STRING_PETA_BYTE", "PB"));
            }
        }

        return renderer;
    }
}
