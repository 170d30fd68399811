/*
 * Modal, non-resizable dialog that asks the user to confirm a JBOD to unconfigured-good
 * conversion. It lists the drives found to contain an OS or file system and warns that their data
 * will be lost. The caller supplies the drive names as a DefaultListModel. The list is
 * display-only because its selection model refuses every selection. buildUI runs from the
 * constructor: it calls initUI first, lays out the message, caption and list, then passes the
 * panel to the base class before calling the base buildUI.
 */
package GUI.venus.configuration;

import GUI.VivaldiStartupDialog;

import Utils.Resource;
import Utils.VivaldiBaseOptionDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ConfirmOSFSDialog extends VivaldiBaseOptionDialog {

    private DefaultListModel m_OSFSmodelList = null;
    protected JPanel m_panel = null;

    public ConfirmOSFSDialog(DefaultListModel OSFSmodelList) {
        super(VivaldiStartupDialog.mainScreen);
        // The model must be stored before buildUI runs, because buildUI reads it to create the
        // list.
        m_OSFSmodelList = OSFSmodelList;
        buildUI();
    }

    public void buildUI() {
        initUI(Resource.getString("TITLE_JBOD_TO_UG_CONVERSION", "JBOD to Unconfigured Good Conversion"), 0, 2);
        
        setModalProperty(true);
        setModal(true);
        setResizable(false);
        m_panel = new JPanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        GridBagLayout gridBagLayout = new GridBagLayout();
        m_panel.setLayout(gridBagLayout);
        
        JLabel m_lblMsg = new JLabel(Resource.getString("DRIVES_CONTAIN_FS_OS", "<html>The following drive(s) contain OS/FS. Any existing data in the drive(s) will be lost.<br>Are you sure you want to continue?<br><br></html>"));
        JLabel m_lblOSFS = new JLabel(Resource.getString("DRIVES_CONTAIN_OS_FS", "Drive(s) containing OS/FS:"));
        
        JList m_list_OSFS = new JList(m_OSFSmodelList);
        // Four rows are visible; longer lists scroll inside the scroll pane.
        m_list_OSFS.setVisibleRowCount(4);
        m_list_OSFS.setSelectionModel(new DisabledItemSelectionModel());
        // gridy is overwritten below, but gridwidth 2 carries over to all three components added
        // to the panel.
        gridBagConstraints.gridy++;
        gridBagConstraints.gridwidth = 2;
        JScrollPane jsp = new JScrollPane(m_list_OSFS);
        
        //Adding components to the panel
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_panel.add(m_lblMsg, gridBagConstraints);
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(15, 5, 5, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_panel.add(m_lblOSFS, gridBagConstraints);
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_panel.add(jsp, gridBagConstraints);
        
        // The panel is handed to the base class before the base buildUI is called.
        setPanel(m_panel);
        super.buildUI();        
    }
}
