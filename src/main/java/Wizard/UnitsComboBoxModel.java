package Wizard;

import javax.swing.DefaultComboBoxModel;

/**
 * The size units a capacity can be given in, as Integer unit codes (1 KB, 2 MB, 3 GB, 4 TB,
 * 5 PB; UnitsRenderer shows their text): every unit from MB up to the largest unit of the
 * available size.
 */
public class UnitsComboBoxModel extends DefaultComboBoxModel
{
    /**
     * Serialization version for this model class.
     */
    private static final long serialVersionUID = 1L;

    /** The smallest unit offered: MB. */
    private static final int MIN_UNIT = 2;

    public UnitsComboBoxModel(int maxUnit)
    {
        // For example, maxUnit 4 (TB) gives 2, 3, 4 with 4 selected.
        setUnit(maxUnit);
    }

    /**
     * Rebuilds the list up to maxUnit. The selected unit is kept when it is still in the list;
     * otherwise maxUnit is selected.
     */
    public void setUnit(int maxUnit)
    {
        // Read before removeAllElements, which clears the selection.
        Object selected = getSelectedItem();
        removeAllElements();
        // Starts at min(MIN_UNIT, maxUnit), so maxUnit 1 still lists KB alone. A maxUnit below 1
        // leaves the list empty with nothing selected.
        for (int unit = Math.min(MIN_UNIT, maxUnit); unit <= maxUnit; unit++)
        {
            addElement(Integer.valueOf(unit));
        }
        if (selected != null && getIndexOf(selected) >= 0)
        {
            setSelectedItem(selected);
        }
        else if (getSize() > 0)
        {
            // Integer.valueOf(maxUnit) equals the element added for maxUnit, so it can be
            // selected.
            setSelectedItem(Integer.valueOf(maxUnit));
        }
    }
}
