package Wizard.ConfigWizard;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.ConfigurationHelpers.ArrayData;
import SASKernel.ConfigurationHelpers.BaseConfigEngine;
import SASKernel.ConfigurationHelpers.ConfigEngine;
import SASKernel.ConfigurationHelpers.ConfigurationNotAllowedException;
import SASKernel.ConfigurationHelpers.IlligalConfigOperationException;
import SASKernel.ConfigurationHelpers.IRConfigHelper.IRConfigEngine;
import SASKernel.ConfigurationHelpers.LDData;
import SASKernel.ConfigurationHelpers.SpareData;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.HelpContextResourse;
import Utils.Resource;

import Wizard.BaseWizardDialog;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * A step of the configuration wizard (mode selection, array selection, virtual disk creation,
 * finish). Every step works on the same configuration engine, which holds what the user has
 * prepared so far; a step hands the engine on to the step it opens.
 */
public abstract class BaseConfigWizardDialog extends BaseWizardDialog
{
    /** Selected modes. */
    public static final int AUTO_MODE = 1;
    /**
     * getHelpPage switches on these values; any other value gets the default help page.
     */
    public static final int MANUAL_MODE = 2;
    public static final int GUIDED_MODE = 3;

    protected BaseConfigEngine engine;
    /**
     * One renderer per dialog, shared by all its trees.
     */
    protected TreeCellRenderer renderer;
    /** 1 while the wizard runs; the last step sets 0 when it has written the configuration. */
    protected int flag;
    private int selectedMode;

    public BaseConfigWizardDialog(BaseConfigEngine engine)
    {
        super();
        this.engine = engine;
        this.flag = 1;
        this.renderer = new ConfigTreeRenderer();
    }

    /**
     * Starts the wizard on the controller with the engine of AdapterHelper.getConfigEngine(): the
     * mode selection, or the array selection for an integrated-RAID controller, which has no modes.
     * When the controller allows no configuration the user is told why.
     */
    public static void launch(AdapterHelper adapterHelper)
    {
        // Set before any dialog is built, because ConfigTreeRenderer reads it to find icons and
        // keeps the default icons while it is null.
        GUIData.setAdapterHelper(adapterHelper);
        BaseConfigEngine confEngine;
        try
        {
            confEngine = adapterHelper.getConfigEngine();
        }
        catch(ConfigurationNotAllowedException ex)
        {
            new CustomMsgBox(VivaldiStartupDialog.mainScreen,ex.getMessage());
            return;
        }
        catch(IlligalConfigOperationException ex)
        {
            new CustomMsgBox(VivaldiStartupDialog.mainScreen,ex.getMessage());
            return;
        }
        if(confEngine instanceof IRConfigEngine)
        {
            // Given MANUAL_MODE, so its help page is the manual one.
            new ArraySelectionDialog(confEngine,MANUAL_MODE);
        }
        else
        {
            // AUTO_MODE makes automatic configuration the preselected choice.
            new ModeSelectionDialog(confEngine,AUTO_MODE);
        }
    }

    public void setSelectedMode(int selectedMode)
    {
        this.selectedMode = selectedMode;
    }

    /** 1 automatic, 2 manual, 3 guided. */
    public int getSelectedMode()
    {
        return selectedMode;
    }

    /** True for the engine of an integrated-RAID controller (adapter types 2, 3 and 4). */
    protected boolean isIR()
    {
        return engine instanceof IRConfigEngine;
    }

    /** A node of the array with a node for each of its drives. */
    public DefaultMutableTreeNode populateArrayNode(ArrayData array)
    {
        DefaultMutableTreeNode arrayNode = new DefaultMutableTreeNode(new GUIData(array,0));
        for(int index=0;index<array.getPhysicalDrives().size();index++)
        {
            arrayNode.add(new DefaultMutableTreeNode(new GUIData(array.getPhysicalDrives().get(index),0)));
        }
        return arrayNode;
    }

    /**
     * The summary of what will be written: under the controller each new virtual disk with the
     * drive groups (spans) it lies on and their drives, then the new hot spares.
     */
    public DefaultMutableTreeNode returnRootForRefreshLDSummary()
    {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new GUIData(engine.getCurrentAdapter(),0));
        // A virtual disk on several arrays gets one child node for each array.
        for(int index=0;index<engine.getNewLDs().size();index++)
        {
            LDData ld = engine.getNewLDs().get(index);
            DefaultMutableTreeNode ldNode = new DefaultMutableTreeNode(new GUIData(ld,0));
            for(int arrayIndex=0;arrayIndex<ld.getArrays().size();arrayIndex++)
            {
                ArrayData array = ld.getArrays().get(arrayIndex);
                DefaultMutableTreeNode arrayNode = new DefaultMutableTreeNode(new GUIData(array,0,true));
                for(int pdIndex=0;pdIndex<array.getPhysicalDrives().size();pdIndex++)
                {
                    arrayNode.add(new DefaultMutableTreeNode(new GUIData(array.getPhysicalDrives().get(pdIndex),0)));
                }
                ldNode.add(arrayNode);
            }
            root.add(ldNode);
        }
        if(engine.getSpares().size()>0)
        {
            DefaultMutableTreeNode spareNode = new DefaultMutableTreeNode(new GUIData(Resource.getString("LABEL_HOTSPARES_TEXT","Hot Spares"),0));
            for(int index=0;index<engine.getSpares().size();index++)
            {
                spareNode.add(new DefaultMutableTreeNode(new GUIData(engine.getSpares().get(index),0)));
            }
            root.add(spareNode);
        }
        return root;
    }

    /** The object of the selected node's GUIData, or null. */
    protected static Object selectedValue(JTree tree)
    {
        // Null when nothing is selected, so the instanceof checks fail and null is returned.
        Object node = tree.getLastSelectedPathComponent();
        if(node instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode)node).getUserObject() instanceof GUIData)
        {
            return ((GUIData)((DefaultMutableTreeNode)node).getUserObject()).value;
        }
        return null;
    }

    /** Opens the mode selection step (only with a ConfigEngine; the IR wizard has no modes). */
    protected void openModeSelection()
    {
        // With any other engine nothing happens and the current step stays open.
        if(engine instanceof ConfigEngine)
        {
            dispose();
            new ModeSelectionDialog(engine,getSelectedMode());
        }
    }

    public Object[] getStepNames(boolean shortName)
    {
        if(shortName)
        {
            // Four names, indexed like getStep: 0 mode selection, 1 array or guided step, 2
            // virtual disk creation, 3 finish.
            return new String[]{Resource.getString("MODE_SEL_STEP","Mode (S)election"),
                                Resource.getString("MANUAL_MODE_ARRAY","(A)rray Selection"),
                                Resource.getString("MANUAL_MODE_LOGICALDRIVE","V(i)rtual Disk Creation"),
                                Resource.getString("MANUAL_MODE_FINISH","Fi(n)ish")};
        }
        return new String[]{Resource.getString("MODE_SEL_STEP_1","Mode Selection"),
                            Resource.getString("MANUAL_MODE_ARRAY_1","Array Selection"),
                            Resource.getString("MANUAL_MODE_LOGICALDRIVE_1","Virtual Disk Creation"),
                            Resource.getString("FINISH_TEXT","Finish")};
    }

    public String getHelpPage()
    {
        switch(getSelectedMode())
        {
            case AUTO_MODE:
                return HelpContextResourse.getHelpPageName("HELP_PAGE_CONF_WIZ_AUTO_DIALOG");
            case MANUAL_MODE:
                return HelpContextResourse.getHelpPageName("HELP_PAGE_CONF_WIZ_MANUAL_DIALOG");
            case GUIDED_MODE:
                return HelpContextResourse.getHelpPageName("HELP_PAGE_CONF_WIZ_GUIDED_DIALOG");
            default:
                return HelpContextResourse.getHelpPageName("HELP_PAGE_DEFAULT");
        }
    }

    /** Shows the controller, drives and spares with the icons of their helpers. */
    private static class ConfigTreeRenderer extends DefaultTreeCellRenderer
    {
        private static final long serialVersionUID = 1L;

        public Component getTreeCellRendererComponent(JTree tree,Object value,boolean selected,boolean expanded,
                                                      boolean leaf,int row,boolean hasFocus)
        {
            // The default text, colours and icon are set first; the icons below only override
            // them.
            super.getTreeCellRendererComponent(tree,value,selected,expanded,leaf,row,hasFocus);
            AdapterHelper adapterHelper = GUIData.getAdapterHelper();
            if(adapterHelper==null || !(value instanceof DefaultMutableTreeNode) ||
               !(((DefaultMutableTreeNode)value).getUserObject() instanceof GUIData))
            {
                return this;
            }
            Object data = ((GUIData)((DefaultMutableTreeNode)value).getUserObject()).value;
            // A spare is shown with the icon of its drive.
            if(data instanceof SpareData) {data = ((SpareData)data).getSASPhysicalDrive();}
            if(data instanceof SASAdapter)
            {
                setIcon(adapterHelper.getIcon());
            }
            else if(data instanceof SASPhysicalDrive)
            {
                // Drives are matched by device id; when none matches the default icon stays, and
                // when several match the last one wins.
                PhysicalDriveHelper[] helpers = adapterHelper.getPhysicalDrives();
                for(int index=0;index<helpers.length;index++)
                {
                    if(((SASPhysicalDrive)helpers[index].getDeviceObject()).getDeviceId() == ((SASPhysicalDrive)data).getDeviceId())
                    {
                        setIcon(helpers[index].getIcon());
                    }
                }
            }
            return this;
        }
    }
}
