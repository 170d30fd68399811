package Utils;

import javax.swing.JMenuItem;

import SASKernel.Operations.OperationDetails;

/**
 * Menu item of one operation of the operations menu. It shows the operation's name, mnemonic and
 * description, and keeps the operation and whether it opens a dialog before it is issued.
 */
public class OperationMenuItem extends JMenuItem {

    private static final long serialVersionUID = 1L;

    private final OperationDetails m_opDetails;
    /**
     * False until setDialogFlag is called.
     */
    private boolean m_dialogFlag = false;

    public OperationMenuItem(OperationDetails op) {
        super(op.getName());
        m_opDetails = op;
        // A mnemonic of 0 means the operation has none.
        if (op.getMnemonics() != 0) {
            setMnemonic(op.getMnemonics());
        }
        String desc = op.getDescription();
        // No tooltip for a null or empty description.
        if (desc != null && desc.length() > 0) {
            setToolTipText(desc);
        }
    }

    public OperationDetails getOpDetails() {
        return m_opDetails;
    }

    /**
     * @return true when the operation opens a dialog for its settings before it is issued
     */
    public boolean isDialogFlag() {
        return m_dialogFlag;
    }

    public void setDialogFlag(boolean dialogFlag) {
        m_dialogFlag = dialogFlag;
    }
}
