/*
 * Lets the user choose where the SSD caching virtual drive goes: free capacity ("holes") on
 * existing SSD cache drive groups, or unconfigured SSDs. reinitialise and getContentPanel read the
 * adapter helper and engine from the shared wizard data map, gather the holes into a table model,
 * and wire radio-button and table listeners that control the Next button. onNext branches on the
 * panel's selection option and records the choice in the wizard data map and in the engine. The
 * HoleAndGDVisited flag links visits: the unconfigured path sets it TRUE, and each showing of the
 * page resets it to FALSE.
 */
package GUI.venus.configuration.supersizedcache;

import GUI.venus.configuration.advanced.AdvanceConfigEngine;
import GUI.venus.configuration.advanced.DGHoleTableModel;
import GUI.venus.configuration.advanced.DriveGroup;
import GUI.venus.configuration.advanced.SpanHole;
import GUI.venus.configuration.advanced.VirtualDrive;
import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.PhysicalDriveHelper;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * SSD cache wizard: where the SSD caching virtual drive is to go, the free capacity of an existing
 * SSD cache drive group (trigger 2, to the virtual drive page) or unconfigured SSDs in a new
 * SSD cache drive group (trigger 3, to the drive group page). The engine holds the drive group
 * of the chosen free capacity as its new drive group.
 */
public class SSCHolesUnconfigPdSelectionPage extends DefaultWizardPage implements HelpInterface
{
    private static final long serialVersionUID = 1L;

    private AdapterHelper m_adapterHelper = null;
    private AdvanceConfigEngine m_engine = null;
    private SSCDriveGroupSelectionPanel m_driveGroupSelectionPanel = null;
    private DGHoleTableModel m_dgHoleTableModel = null;
    /**
     * Hole and drive group taken at the last Next on the free capacity path. They are compared
     * with the new choice to decide what earlier planning to undo, and both are cleared when the
     * unconfigured path is taken.
     */
    private SpanHole m_currentlySelectedSpanHole = null;
    private DriveGroup m_currentlySelectedDG = null;

    /**
     * getContentPanel's first build reads holes through m_engine and drives through
     * m_adapterHelper, so both fields must be set here first.
     */
    protected void reinitialise()
    {
        m_adapterHelper = (AdapterHelper) m_hmWizardData.get("AdapterHelper");
        m_engine = (AdvanceConfigEngine) m_hmWizardData.get("AdvanceConfigEngine");
        m_strHelpFileName = "MR_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";

        if (m_driveGroupSelectionPanel != null)
        {
            // The model is created only when missing, so a reused panel is refilled with the holes
            // gathered when that model was built.
            if (m_dgHoleTableModel == null)
                m_dgHoleTableModel = new DGHoleTableModel(getCacheCadeHoles());
            m_driveGroupSelectionPanel.initData(m_dgHoleTableModel);
        }

        try
        {
            // A failed help registration is only printed; the page still works.
            HelpContext.registerHelp(this);
        }
        catch (HelpException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Free capacity on the existing SSD cache drive groups.
     */
    private List<SpanHole> getCacheCadeHoles()
    {
        List<SpanHole> holes = new ArrayList<SpanHole>();
        List<DriveGroup> existing = m_engine.getExistingDriveGroups();

        // A null group list gives an empty result. A group is skipped when it has no array helper,
        // is not SSCD, or has no hole list. For example, three groups of which one is SSCD with
        // two holes give a list of two.
        for (int i = 0; existing != null && i < existing.size(); i++)
        {
            DriveGroup dg = existing.get(i);
            ArrayHelper array = dg.getArrayHelper();
            if (array == null || !array.isSSCD() || dg.getSpanHoles() == null)
                continue;
            holes.addAll(dg.getSpanHoles());
        }
        return holes;
    }

    /**
     * Unconfigured SSDs that may go into an SSD cache drive group.
     */
    private boolean isUnconfiguredSSDPresent()
    {
        PhysicalDriveHelper[] pds = m_adapterHelper.getUnconfiguredPhysicalDrives();
        for (int i = 0; pds != null && i < pds.length; i++)
        {
            // Uses the same three tests as the drive list of SSCPDTableToTreePanel. The first
            // matching drive ends the search.
            if (pds[i].isSSDDrive() && !pds[i].isIneligibleForSSCD() && pds[i].isEligibleForLd())
                return true;
        }
        return false;
    }

    public JPanel getContentPanel()
    {
        // The panel is built once; later calls reuse it together with its listeners.
        if (m_driveGroupSelectionPanel == null)
        {
            m_dgHoleTableModel = new DGHoleTableModel(getCacheCadeHoles());
            m_driveGroupSelectionPanel = new SSCDriveGroupSelectionPanel(m_dgHoleTableModel);
            m_driveGroupSelectionPanel.m_unconfigPds = isUnconfiguredSSDPresent();
            m_driveGroupSelectionPanel.buildPanel();
            m_driveGroupSelectionPanel.addItemListener(new RadioButtonItemListener());
            m_driveGroupSelectionPanel.addListSelectionListener(new HoleTableListener());
            // Next starts enabled only if a hole row is already selected.
            setNextButtonStatus(m_driveGroupSelectionPanel.getDriveGroupTable().getSelectedRow() != -1);
        }
        // This runs on every showing, even when the panel is reused.
        m_hmWizardData.put("HoleAndGDVisited", Boolean.FALSE);
        return m_driveGroupSelectionPanel;
    }

    public String getPageID()
    {
        return "SSCHolesUnconfigPdSelectionPage";
    }

    public String getTitle()
    {
        return Resource.getString("SSC_HOLE_UNCONFIGPD_SELECTION_PAGE_TITLE", "Create SSD Caching - Allocate capacity");
    }

    public String getHelpPage()
    {
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }

    public void onNext()
    {
        if (m_driveGroupSelectionPanel.getSelectionOption() == 0)
        {
            SpanHole selectedSpanHole = m_driveGroupSelectionPanel.getSelectedSpanHole();
            // With no hole chosen, the method returns before super.onNext, so the page does not
            // advance and the trigger is unchanged.
            if (selectedSpanHole == null)
                return;

            // drive groups made on the unconfigured drives path are dropped
            List<DriveGroup> dgsCreated = m_engine.getNewlyCreatedDriveGroups();
            // The loop always removes index 0. It ends only if removeDriveGroup shrinks this same
            // list.
            if (dgsCreated != null && Boolean.TRUE.equals(m_hmWizardData.get("HoleAndGDVisited")))
            {
                while (!dgsCreated.isEmpty())
                    m_engine.removeDriveGroup(dgsCreated.get(0));
                m_hmWizardData.put("HoleAndGDVisited", Boolean.FALSE);
            }

            DriveGroup selectedDG = selectedSpanHole.getSpan().getDriveGroup();
            // A different group chosen earlier is taken out of the engine before the new one is
            // registered.
            if (m_currentlySelectedDG != null && m_currentlySelectedDG != selectedDG)
            {
                m_engine.removeDriveGroup(m_currentlySelectedDG);
            }
            if (m_currentlySelectedDG == selectedDG && m_currentlySelectedSpanHole != selectedSpanHole)
            {
                // the virtual drives planned on the previous hole are given up
                List<VirtualDrive> vds = selectedDG.getVirtualDrives();
                // Each virtual drive's target id goes back to the engine before the drive is
                // removed. The loop again relies on removal shrinking the list.
                while (vds != null && !vds.isEmpty())
                {
                    VirtualDrive vd = vds.get(0);
                    m_engine.returnLDTargetId(vd.getTargetId());
                    selectedDG.removeVirtualDrive(vd);
                }
            }
            // This is computed before the fields are updated. It is true on the first Next,
            // because the stored hole is still null.
            boolean changed = m_currentlySelectedSpanHole != selectedSpanHole;
            selectedDG.setSelectedSpanHoleIndex(selectedSpanHole.getFreeCapacityIndex());
            selectedDG.setisSSC(true);
            List<DriveGroup> newDgs = m_engine.getNewlyCreatedDriveGroups();
            // The membership check stops a repeated Next with the same group from adding it twice.
            if (newDgs == null || !newDgs.contains(selectedDG))
                m_engine.addNewDriveGroup(selectedDG);

            m_currentlySelectedDG = selectedDG;
            m_currentlySelectedSpanHole = selectedSpanHole;
            m_hmWizardData.put("SelectedSpanHole", selectedSpanHole);
            m_hmWizardData.put("HoleSelectionChanged", Boolean.valueOf(changed));
            m_iTrigger = 2;
        }
        else
        {
            m_hmWizardData.remove("SelectedSpanHole");
            if (m_currentlySelectedDG != null)
                m_engine.removeDriveGroup(m_currentlySelectedDG);
            m_currentlySelectedDG = null;
            m_currentlySelectedSpanHole = null;
            m_hmWizardData.put("HoleAndGDVisited", Boolean.TRUE);
            m_hmWizardData.put("DGsModified", Boolean.TRUE);
            m_iTrigger = 3;
        }
        super.onNext();
    }

    class RadioButtonItemListener implements ItemListener
    {
        /**
         * Follows the state of the source button. When it is selected, the table is enabled and
         * Next needs a row. When it is deselected, the table is cleared and disabled and Next is
         * enabled.
         */
        public void itemStateChanged(ItemEvent e)
        {
            JRadioButton source = (JRadioButton) e.getSource();
            JTable holeTable = m_driveGroupSelectionPanel.getDriveGroupTable();

            // free capacity needs a drive group chosen; unconfigured SSDs can go on at once
            if (source.isSelected())
            {
                holeTable.setEnabled(true);
                setNextButtonStatus(holeTable.getSelectedRow() != -1);
            }
            else
            {
                holeTable.clearSelection();
                holeTable.setEnabled(false);
                setNextButtonStatus(true);
            }
        }
    }

    class HoleTableListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent e)
        {
            // Only under option 0 does the table selection decide Next. Under the other option,
            // table events leave Next alone.
            if (m_driveGroupSelectionPanel.getSelectionOption() == 0)
                setNextButtonStatus(m_driveGroupSelectionPanel.getDriveGroupTable().getSelectedRow() != -1);
        }
    }
}
