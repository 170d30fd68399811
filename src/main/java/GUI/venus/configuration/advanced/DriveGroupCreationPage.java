package GUI.venus.configuration.advanced;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.LibraryAPI.StoreLib.pdsForRaidLevels_MR_CTRL_INFO;
import SASKernel.SASAdapter.SASAdapter;

import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The page of the advanced create-virtual-drive wizard where the user builds new drive groups
 * (with spans and dedicated hot spares) from unconfigured drives. Any change to the drive group
 * tree sets "DGsModified" in the wizard data; Next hands the completed groups to the engine.
 */
public class DriveGroupCreationPage extends DefaultWizardPage implements TreeModelListener, HelpInterface
{
    private AdapterHelper m_adapterHelper = null;

    private AdvanceConfigEngine m_engine = null;

    private AdvancedDriveGroupSettings m_advancedDGSettings = null;

    protected void reinitialise()
    {
        m_engine = (AdvanceConfigEngine) m_hmWizardData.get("AdvanceConfigEngine");
        m_adapterHelper = AdvanceConfigEngine.getAdapterHelper();

        if (m_adapterHelper.isCSA())
            m_strHelpFileName = "MSM_CSA_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
        else if (((SASAdapter) m_adapterHelper.getDeviceObject()).getAdapterType() == 1)
            m_strHelpFileName = "MR_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";
        else
            m_strHelpFileName = "IR_CREATING_A_VIRTUAL_DRIVE_USING_ADVANCED_CONFIGURATION";

        // The settings are built on the first visit only; the tree keeps its groups when the
        // user comes back.
        if (m_advancedDGSettings == null)
        {
            m_advancedDGSettings = new AdvancedDriveGroupSettings(m_engine, this);
            // Listening on the tree model makes every drive group change set "DGsModified" in the
            // wizard data.
            m_advancedDGSettings.getDgTreePanel().getDriveGroupsTree().getModel().addTreeModelListener(this);
            // Next starts off on the first visit. PDTableToTreePanel.updateNextButton turns it on
            // once a group is completed.
            setNextButtonStatus(false);
        }

        try
        {
            HelpContext.registerHelp(this);
        }
        catch (HelpException e)
        {
            e.printStackTrace();
        }
    }

    public JPanel getContentPanel()
    {
        return m_advancedDGSettings.getContentPanel();
    }

    public String getPageID()
    {
        return "AdvanceDGCreationPage";
    }

    public String getTitle()
    {
        return Resource.getString("CREATE_VD_DG_CREATION_PAGE_TITLE", "Create Virtual Drive - Drive Group Definition");
    }

    /**
     * All four tree events count as a modification. The event contents are never read.
     */
    public void treeNodesChanged(TreeModelEvent e)
    {
        m_hmWizardData.put("DGsModified", Boolean.TRUE);
    }

    public void treeNodesInserted(TreeModelEvent e)
    {
        m_hmWizardData.put("DGsModified", Boolean.TRUE);
    }

    public void treeNodesRemoved(TreeModelEvent e)
    {
        m_hmWizardData.put("DGsModified", Boolean.TRUE);
    }

    public void treeStructureChanged(TreeModelEvent e)
    {
        m_hmWizardData.put("DGsModified", Boolean.TRUE);
    }

    /**
     * Hands every completed drive group of the tree to the engine: its span(s) get the drives
     * (hot spares left out) and an array reference, its hot spare drives become dedicated hot
     * spares. An unfinished last group is left out.
     */
    public void onNext()
    {
        DefaultMutableTreeNode rootNode = m_advancedDGSettings.getDgTreePanel().getRootNode();
        int dgCount = rootNode.getChildCount();

        // Only the last group is checked. If it is not completed, it is dropped from the count and
        // so never handed over.
        if (dgCount > 0)
        {
            DriveGroup lastDg = (DriveGroup) ((DefaultMutableTreeNode) rootNode.getChildAt(dgCount - 1)).getUserObject();
            if (!lastDg.isCompleted())
                dgCount--;
        }

        List<DriveGroup> newDgs = m_engine.getNewlyCreatedDriveGroups();
        pdsForRaidLevels_MR_CTRL_INFO pdsForRaidLevels = ((SASAdapter) m_adapterHelper.getDeviceObject())
                .getInformation().getpdsForRaidLevels_MR_CTRL_INFO();

        for (int i = 0; i < dgCount; i++)
        {
            DefaultMutableTreeNode dgNode = (DefaultMutableTreeNode) rootNode.getChildAt(i);
            DriveGroup dg = (DriveGroup) dgNode.getUserObject();

            // A group handed over on an earlier Next only picks up hot spares added since.
            if (newDgs != null && newDgs.contains(dg))
            {
                addHotSpares(dgNode, dg);
                continue;
            }

            // Groups up to level 17 get one span built from the drives directly below the group.
            // Higher levels get one span per span node.
            if (dg.getRaidLevel() <= 17)
            {
                ArrayList<PhysicalDriveHelper> pdList = getDrives(dgNode);

                // A level 1 group becomes level 17 when it has more drives than level 1 allows and
                // at least the other minimum. For example, with a maximum of 2 and a minimum of 3,
                // three drives switch and two stay level 1.
                if (dg.getRaidLevel() == 1 && pdList.size() > pdsForRaidLevels.getMaxPdRAIDLevel_1()
                        && pdList.size() >= pdsForRaidLevels.getMinPdRaidLevel_1E_RLQ0())
                {
                    dg.setRaidLevel((byte) 17);
                }

                Span span = new Span(dg, pdList);
                // Every span takes a fresh array reference from the engine. DedicatedHotSpare
                // lists these ids in the spare.
                span.setSpanId(m_engine.getArrayReference());
                dg.addSpan(span);
            }
            else
            {
                for (int j = 0; j < dgNode.getChildCount(); j++)
                {
                    DefaultMutableTreeNode spanNode = (DefaultMutableTreeNode) dgNode.getChildAt(j);

                    // Non-span children of a spanned group are skipped here. A hot spare placed
                    // directly below the group is picked up by addHotSpares.
                    if (!(spanNode.getUserObject() instanceof Span))
                        continue;

                    Span span = (Span) spanNode.getUserObject();
                    span.setDriveGroup(dg);
                    span.setPhysicalDrivesList(getDrives(spanNode));
                    span.setSpanId(m_engine.getArrayReference());
                    dg.addSpan(span);
                }
            }

            // After this step the group is in the engine's list, so a later Next takes the
            // hot-spare-only path above.
            addHotSpares(dgNode, dg);
            m_engine.addNewDriveGroup(dg);
        }

        m_iTrigger = 0;
        super.onNext();
    }

    /**
     * Member drives directly below the node, hot spares left out.
     */
    private ArrayList<PhysicalDriveHelper> getDrives(DefaultMutableTreeNode node)
    {
        ArrayList<PhysicalDriveHelper> pdList = new ArrayList<PhysicalDriveHelper>();

        for (int i = 0; i < node.getChildCount(); i++)
        {
            Object obj = ((DefaultMutableTreeNode) node.getChildAt(i)).getUserObject();

            if (obj instanceof PhysicalDriveHelper && !((PhysicalDriveHelper) obj).isDedicatedHotSpare())
                pdList.add((PhysicalDriveHelper) obj);
        }
        return pdList;
    }

    /**
     * Makes every hot spare drive of the group (directly below it or in its spans) a dedicated
     * hot spare of the group, once.
     */
    private void addHotSpares(DefaultMutableTreeNode node, DriveGroup dg)
    {
        for (int i = 0; i < node.getChildCount(); i++)
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
            Object obj = child.getUserObject();

            if (obj instanceof Span)
            {
                // Spares sitting inside span nodes are found by recursing one level down.
                addHotSpares(child, dg);
            }
            else if (obj instanceof PhysicalDriveHelper && ((PhysicalDriveHelper) obj).isDedicatedHotSpare())
            {
                PhysicalDriveHelper pd = (PhysicalDriveHelper) obj;
                List<DedicatedHotSpare> spares = dg.getDHSPList();
                boolean known = false;

                for (int j = 0; spares != null && j < spares.size(); j++)
                {
                    // The comparison is by identity, so the same drive helper is registered with a
                    // group at most once, even across repeated Next.
                    if (spares.get(j).getPhysicalDriveHelper() == pd)
                    {
                        known = true;
                        break;
                    }
                }

                if (!known)
                {
                    DedicatedHotSpare hsp = new DedicatedHotSpare(pd, dg);
                    dg.addDedicatedHotspare(hsp);
                    m_engine.addDedicatedHotSpare(hsp);
                }
            }
        }
    }

    public String getHelpPage()
    {
        return HelpContextResourse.getHelpPageName(m_strHelpFileName);
    }
}
