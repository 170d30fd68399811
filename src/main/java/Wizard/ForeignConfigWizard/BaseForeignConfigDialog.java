package Wizard.ForeignConfigWizard;

import GUI.MainFrame;
import GUI.VivaldiBaseDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.MR_PD_REF;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.pd_MR_ARRAY;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;

import Utils.CustomMsgBox;
import Utils.HelpContext;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Base of the dialogs that show a foreign configuration before it is imported. It reads the
 * configuration that an import of one foreign configuration (or of all, index 255) brings in,
 * checks it and builds the tree shown to the user: the controller, its drive groups with their
 * virtual drives and drives, and the hot spares. The subclass adds the tree and its buttons to
 * contentPane and shows the dialog.
 */
public abstract class BaseForeignConfigDialog extends VivaldiBaseDialog implements HelpInterface
{
	private static final long serialVersionUID = 1L;

	/** Config operation that reads a foreign configuration; param Short guid index (255 = all). */
	private static final int READ_FOREIGN_CONFIG_OPERATION = 4;

	/** The controller whose foreign configuration is shown. */
	protected SASAdapter adapter;

	protected AdapterHelper m_adapterHelper;

	/** Renders the nodes built by createTreeStructure. */
	protected TreeCellRenderer renderer;

	/**
	 * @param adapterHelper the controller whose foreign configuration is shown
	 */
	public BaseForeignConfigDialog(AdapterHelper adapterHelper)
	{
		super();
		m_adapterHelper = adapterHelper;
		// The device object of a controller helper is taken to be a SASAdapter;
		// fireConfigOperation is called on it.
		adapter = (SASAdapter) adapterHelper.getDeviceObject();
		// The tree's texts (GUIData) are worked out for this controller.
		GUIData.setAdapterHelper(adapterHelper);
		renderer = new ForeignConfigTreeRenderer();

		setTitle(Resource.getString("FOREIGN_CONFIG_PREVIEW_TITLE", "Foreign Configuration Preview"));
		// Modal, so whoever creates the dialog waits until it is closed.
		setModal(true);
		// Sized against a 1024x768 reference, e.g. 1280x1024 gives 625x666, and centred.
		setSize((MainFrame.SCREEN_SIZE.width * 500) / 1024, (MainFrame.SCREEN_SIZE.height * 500) / 768);
		setLocation((MainFrame.SCREEN_SIZE.width - getWidth()) / 2,
				(MainFrame.SCREEN_SIZE.height - getHeight()) / 2);
		// A help registration failure is only printed; the dialog still opens.
		try
		{
			HelpContext.registerHelp(this);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Reads from the controller the configuration that importing the foreign configuration
	 * guidIndex brings in; 255 reads all foreign configurations at once.
	 *
	 * @return the configuration, or null when the controller returns none
	 */
	protected MR_CONFIG_DATA readConfigAfterImport(int guidIndex) throws VKOperationFailedException
	{
		// The guid index goes as a Short; 255 fits, whereas indexes above 32767 would wrap.
		OperationDetails details = new OperationDetails(READ_FOREIGN_CONFIG_OPERATION,
				new Short((short) guidIndex));
		adapter.fireConfigOperation(details);
		// The controller's answer comes back in the same OperationDetails. Anything other than
		// MR_CONFIG_DATA counts as nothing read.
		Object result = details.getParam();
		if (result instanceof MR_CONFIG_DATA)
			return (MR_CONFIG_DATA) result;
		return null;
	}

	/**
	 * Checks that the configuration can be shown and imported: it must hold a drive group or a hot
	 * spare, and every span of its virtual drives must lie on one of its drive groups. Otherwise
	 * the user is told and false is returned; so is it when nothing was read (null).
	 */
	protected boolean validMergedData(MR_CONFIG_DATA cfgData)
	{
		if (cfgData == null)
		{
			new CustomMsgBox(this, Resource.getString("MSG_FAILED_FOREIGNCFG", "Can not read Foreign Config !"));
			return false;
		}

		// A missing list counts as empty.
		MR_ARRAY[] arrays = cfgData.getarray() == null ? new MR_ARRAY[0] : cfgData.getarray();
		MR_SPARE[] spares = cfgData.getspare() == null ? new MR_SPARE[0] : cfgData.getspare();
		if (arrays.length == 0 && spares.length == 0)
		{
			new CustomMsgBox(this, Resource.getString("MSG_NO_IMPORTABLE_FOREIGN_CONFIG",
					"The foreign configuration holds no drive group that can be imported."));
			return false;
		}

		MR_LD_CONFIG[] lds = cfgData.getld() == null ? new MR_LD_CONFIG[0] : cfgData.getld();
		// Only the first logDrvCount entries are virtual drives; any entries past the count are
		// not checked.
		for (int i = 0; i < lds.length && i < cfgData.getlogDrvCount(); i++)
		{
			for (int span = 0; span < lds[i].getparams().getspanDepth(); span++)
			{
				// A span whose arrayRef matches no drive group makes the whole configuration
				// unusable.
				if (findArray(arrays, lds[i].getspan()[span].getarrayRef()) == null)
				{
					new CustomMsgBox(this, Resource.getString("MSG_INCOMPLETE_FOREIGN_CONFIG",
							"The foreign configuration is incomplete: a virtual drive lies on a drive group that was not found."));
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The first drive group with this reference, skipping null entries, or null when none matches.
	 */
	private MR_ARRAY findArray(MR_ARRAY[] arrays, short arrayRef)
	{
		for (int i = 0; i < arrays.length; i++)
		{
			if (arrays[i] != null && arrays[i].getarrayRef() == arrayRef)
				return arrays[i];
		}
		return null;
	}

	/**
	 * Builds the tree of the configuration: the controller at the root; under it one node per
	 * drive group with its virtual drives and its drives (a spanned drive group has one node per
	 * span, each with its drives); then the hot spares.
	 */
	protected DefaultMutableTreeNode createTreeStructure(MR_CONFIG_DATA cfgData)
	{
		// GUIData reads the configuration for the drive group texts.
		GUIData.setCFGdata(cfgData);
		// Used only for its queries on the configuration; it is never put in the tree.
		GUIData helper = new GUIData(null, 0);

		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new GUIData(adapter, 0));

		MR_ARRAY[] arrays = cfgData.getarray() == null ? new MR_ARRAY[0] : cfgData.getarray();
		// Holds the arrays already shown as a span of a spanned group, so they are not shown again
		// as groups of their own.
		ArrayList<MR_ARRAY> done = new ArrayList<MR_ARRAY>();
		for (int i = 0; i < arrays.length; i++)
		{
			if (arrays[i] == null || done.contains(arrays[i]))
				continue;
			MR_LD_CONFIG[] lds = distinct(helper.getLDForThisArray(arrays[i], cfgData));

			if (helper.getSpanDepth(arrays[i], cfgData) > 1)
			{
				// A spanned drive group: every span of its first virtual drive is one array.
				DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(new GUIData(
						Resource.getString("DRIVE_GROUP_TEXT", "Drive Group") + ": " + arrays[i].getarrayRef()
								+ ", " + Resource.getString("RAID_LEVEL_TEXT", "RAID") + " "
								+ (int) lds[0].getparams().getPRL() + "0", 1));
				// The spans are taken from the first virtual drive; spans whose array is missing
				// are left out.
				for (int span = 0; span < lds[0].getparams().getspanDepth(); span++)
				{
					// The group label appends "0" to the primary RAID level, e.g. PRL 5 gives
					// "RAID 50".
					MR_ARRAY spanArray = findArray(arrays, lds[0].getspan()[span].getarrayRef());
					if (spanArray == null)
						continue;
					done.add(spanArray);
					DefaultMutableTreeNode spanNode = new DefaultMutableTreeNode(new GUIData(spanArray, 0));
					addDrives(spanNode, spanArray);
					groupNode.add(spanNode);
				}
				// The virtual drives come after the span nodes here, but before the drives in a
				// plain group.
				addVirtualDrives(groupNode, lds);
				root.add(groupNode);
			}
			else
			{
				done.add(arrays[i]);
				// GUIData names a drive group by its first virtual drive; one without any is named
				// here.
				DefaultMutableTreeNode arrayNode = new DefaultMutableTreeNode(lds.length > 0
						? new GUIData(arrays[i], 0)
						: new GUIData(Resource.getString("DRIVE_GROUP_TEXT", "Drive Group") + ": "
								+ arrays[i].getarrayRef(), 0));
				addVirtualDrives(arrayNode, lds);
				addDrives(arrayNode, arrays[i]);
				root.add(arrayNode);
			}
		}

		// The hot spares follow all drive groups, directly under the controller.
		MR_SPARE[] spares = cfgData.getspare() == null ? new MR_SPARE[0] : cfgData.getspare();
		for (int i = 0; i < spares.length; i++)
		{
			if (spares[i] == null)
				continue;
			// Flag 4 marks a dedicated hot spare (see GUIData).
			int flag = spares[i].getspareType_MR_SPARE1().getisDedicated() == 1 ? 4 : 0;
			root.add(new DefaultMutableTreeNode(new GUIData(spares[i].getref(), flag)));
		}
		return root;
	}

	/** The virtual drives once each: getLDForThisArray lists a drive once per span. */
	private MR_LD_CONFIG[] distinct(MR_LD_CONFIG[] lds)
	{
		ArrayList<MR_LD_CONFIG> list = new ArrayList<MR_LD_CONFIG>();
		for (int i = 0; i < lds.length; i++)
		{
			// contains compares with equals, so duplicates are removed only when the same object
			// (or an equal one) appears again.
			if (!list.contains(lds[i]))
				list.add(lds[i]);
		}
		return list.toArray(new MR_LD_CONFIG[list.size()]);
	}

	private void addVirtualDrives(DefaultMutableTreeNode parent, MR_LD_CONFIG[] lds)
	{
		for (int i = 0; i < lds.length; i++)
			parent.add(new DefaultMutableTreeNode(new GUIData(lds[i], 0)));
	}

	private void addDrives(DefaultMutableTreeNode parent, MR_ARRAY array)
	{
		pd_MR_ARRAY[] drives = array.getpd_MR_ARRAY1();
		// Bounded by both the array length and numDrives; null entries are skipped.
		for (int i = 0; drives != null && i < drives.length && i < array.getnumDrives(); i++)
		{
			// The drive's firmware state is kept as the node flag.
			if (drives[i] != null)
				parent.add(new DefaultMutableTreeNode(new GUIData(drives[i], drives[i].getfwState())));
		}
	}

	/** The helper of the drive with this device id, or null. */
	private PhysicalDriveHelper findDrive(int deviceId)
	{
		// The preview's drives are matched to the controller's drives by device id; no match gives
		// null, and the renderer shows the failed icon.
		PhysicalDriveHelper[] drives = m_adapterHelper.getPhysicalDrives();
		for (int i = 0; drives != null && i < drives.length; i++)
		{
			if (drives[i].getDeviceID() == deviceId)
				return drives[i];
		}
		return null;
	}

	/** The help page of the dialog. */
	public abstract String getHelpPage();

	/**
	 * Shows each node of the configuration tree with the icon of its kind of device.
	 */
	private class ForeignConfigTreeRenderer extends DefaultTreeCellRenderer
	{
		private static final long serialVersionUID = 1L;

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
				boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			// Sets the text, colours and default icon first; only the icon is replaced below.
			// Nodes that are not GUIData keep the defaults.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			if (!(value instanceof DefaultMutableTreeNode))
				return this;
			Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
			if (!(userObject instanceof GUIData))
				return this;
			Object data = ((GUIData) userObject).value;

			if (data instanceof SASAdapter)
			{
				setIcon(m_adapterHelper.getIcon());
			}
			else if (data instanceof MR_ARRAY || data instanceof String)
			{
				// String nodes are the drive group labels made in createTreeStructure.
				setIcon(Resource.getImage("ARRAY_IMAGE", "array.png"));
			}
			else if (data instanceof MR_LD_CONFIG)
			{
				if (((MR_LD_CONFIG) data).getparams().getisSSCD() != 0)
					setIcon(Resource.getImage("SSCD_VD_IMAGE", "sscd_vd.png"));
				else
					setIcon(Resource.getImage("VOLUME_IMAGE", "volume.png"));
			}
			else if (data instanceof pd_MR_ARRAY)
			{
				PhysicalDriveHelper drive = findDrive(((pd_MR_ARRAY) data).getref().getdeviceId());
				if (drive != null)
					setIcon(drive.getIcon());
				else
					setIcon(Resource.getImage("FAILED_IMAGE", "failed.png"));
			}
			else if (data instanceof MR_PD_REF)
			{
				// Flag 4 is set by createTreeStructure for dedicated spares; any other flag shows
				// the global spare icon.
				if (((GUIData) userObject).flag == 4)
					setIcon(Resource.getImage("HOTSPARE_IMAGE", "hotspare.png"));
				else
					setIcon(Resource.getImage("HOTSPARE_GLOBAL_IMAGE", "hotspare_global.png"));
			}
			return this;
		}
	}
}
