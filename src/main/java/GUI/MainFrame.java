/*
 * Builds and runs the main window of a signed-in server. The constructor works in a fixed order:
 * menus, the two device panels and their splits, the view tabs, the event log and its first
 * contents, the toolbar, the wait state, close handling, and finally the first tree row. One
 * detail holder panel is moved between the physical and the logical split when the tab changes.
 * Each tree node's detail panel is made by reflection from the class name the node gives. Methods
 * that touch Swing go through runOnEventThread, and busy()/ready() keep a nesting count of the
 * wait state.
 */
package GUI;

import GUI.Dashboard.ActionsPanel;
import GUI.Dashboard.HelpPanel;
import GUI.Dashboard.IRPremiumFeaturesPanel;
import GUI.Dashboard.PropertiesPanel;

import GUIHelper.AdapterHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.SasClusterObjectHelper;
import GUIHelper.ServerObjectHelper;

import SASKernel.LibraryAPI.StoreLib.MR_EVT_CLASS_LOCALE;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_LIST;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_LOG_INFO;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASServer;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.HelpContext;
import Utils.HelpContextResourse;
import Utils.LastScreenPosition;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreePath;

/**
 * The main window after sign-in: the dashboard, the physical and the logical view (device tree
 * and the detail panel of the selected node), the operations menu, the toolbar and the event
 * log. The helpers call its refresh methods from notification threads; those methods do their
 * work on the event thread.
 */
public class MainFrame extends JFrame
{
	private static final long serialVersionUID = 1L;

	/** Size of the screen; sizes of panels and columns are scaled from it. */
	public static final Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();
	/** Background of the dashboard panels. */
	public static Color BACKGROUND_COLOR = Color.white;
	/** Colour of the titles of the dashboard panels. */
	public static Color TITLE_COLOR = new Color(0, 70, 140);
	/** True after a full-access sign-in, false for view only. */
	public static boolean fullAccess = true;

	/** Values of getSelectedView(). */
	public static final int PHYSICAL_VIEW = 0;
	public static final int LOGICAL_VIEW = 1;

	// Tabs of the main view, in this order
	private static final int DASHBOARD_TAB = 0;
	/**
	 * These indexes must match the order of the addTab calls in the constructor. viewChanged
	 * treats any index other than DASHBOARD_TAB and LOGICAL_TAB as the physical tab.
	 */
	private static final int PHYSICAL_TAB = 1;
	private static final int LOGICAL_TAB = 2;

	// Toolbar ids handled here (see ToolBarHandler)
	private static final int TB_REFRESH = 1001;
	/**
	 * toolBarAction switches on these ids. The button listener parses the action command back into
	 * the id, so the command must be the decimal id.
	 */
	private static final int TB_SERVERS = 1002;
	private static final int TB_EXIT = 1003;
	/**
	 * Also looked up as an Integer in the current panel's getEnabledOpers(), and sent as the
	 * action command to AdapterMenuListener.
	 */
	private static final int TB_CREATE_VD = 1100;
	private static final int TB_SHOW_PROGRESS = 1123;
	private static final int TB_HELP = 3000;

	private ServerObjectHelper m_serverHelper = null;
	/**
	 * May be null, as the constructor allows; it is only handed out by getclusterHelper().
	 */
	private SasClusterObjectHelper m_clusterHelper = null;

	private DevicePanel m_physicalPanel = null;
	private DevicePanel m_logicalPanel = null;
	private JSplitPane m_physicalSplit = null;
	private JSplitPane m_logicalSplit = null;
	private JTabbedPane m_viewTabs = null;
	private JTabbedPane m_ctrlTabs = null;
	/**
	 * Filled in createDashboard for adapters that get a premium features panel; each is updated
	 * again whenever the dashboard tab is selected.
	 */
	private ArrayList<IRPremiumFeaturesPanel> m_irPanels = new ArrayList<IRPremiumFeaturesPanel>();
	/**
	 * Only viewChanged changes it, and only for the two tree tabs, so while the dashboard is shown
	 * it keeps the last tree view.
	 */
	private int m_treeView = PHYSICAL_VIEW;

	/**
	 * The one panel that holds the detail panel. A Swing component has only one parent, so putting
	 * it into one split removes it from the other.
	 */
	private JPanel m_detailHolder = new JPanel(new BorderLayout());
	/**
	 * Null before the first selection and when the node has no detail class or its panel could not
	 * be made; buildToolBar then sees no enabled operations.
	 */
	private DetailPanel m_currentPanel = null;
	/**
	 * Together with m_currentPanel, lets updateDetailsPanel skip rebuilding when the same node is
	 * selected again.
	 */
	private DeviceTreeNode m_currentNode = null;

	private JLogger m_logger = null;
	private JMenu m_dynamicMenu = null;
	private JMenu m_logMenu = null;
	private JMenuItem m_serverLogItem = null;
	private JMenuItem m_clearLogItem = null;
	private JToolBar m_toolBar = new JToolBar();
	/**
	 * Only changed inside runnables on the event thread; busy() raises it and ready() lowers it.
	 */
	private int m_busyCount = 0;

	/**
	 * Builds the main window for a signed-in server. The caller shows it.
	 *
	 * @param serverHelper  the helper of the signed-in server
	 * @param clusterHelper the helper of its cluster, or null
	 */
	public MainFrame(ServerObjectHelper serverHelper, SasClusterObjectHelper clusterHelper)
	{
		super(VivaldiStartupDialog.FRAME_TITLE);
		m_serverHelper = serverHelper;
		m_clusterHelper = clusterHelper;
		// The server helper's device object is assumed to be a SASServer here and in later casts.
		SASServer server = (SASServer) serverHelper.getDeviceObject();
		setTitle(VivaldiStartupDialog.FRAME_TITLE + " - " + server.getInformation().getHostName());
		setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png")));

		// Menus first: the detail panels fill the operations menu as soon as they are created.
		m_dynamicMenu = createDynamicMenu();
		m_logMenu = createLogMenu();
		// createMenuBar adds m_dynamicMenu and m_logMenu to the bar, so both must exist before
		// this call.
		setJMenuBar(createMenuBar());

		// Each panel gets this window so that its tree selection can reach updateDetailsPanel and
		// the menus.
		m_physicalPanel = new PhysicalDevicePanel(this);
		m_logicalPanel = new LogicalDevicePanel(this);
		// The right sides start empty; only the physical split gets the detail holder at first,
		// matching m_treeView's start value PHYSICAL_VIEW.
		m_physicalSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_physicalPanel, null);
		m_logicalSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_logicalPanel, null);
		// The divider is scaled from 300 px on a 1024-wide screen, so a 1280-wide screen gives
		// 1280 * 300 / 1024 = 375.
		m_physicalSplit.setDividerLocation(SCREEN_SIZE.width * 300 / 1024);
		m_logicalSplit.setDividerLocation(SCREEN_SIZE.width * 300 / 1024);
		m_physicalSplit.setRightComponent(m_detailHolder);

		m_viewTabs = new JTabbedPane();
		m_viewTabs.addTab(Resource.getString("DASHBOARD_TEXT", "Dashboard"), createDashboard());
		m_viewTabs.addTab(Resource.getString("PHYSICAL_TAB_TEXT", "Physical"), m_physicalSplit);
		m_viewTabs.addTab(Resource.getString("LOGICAL_TAB_TEXT", "Logical"), m_logicalSplit);
		m_viewTabs.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				viewChanged();
			}
		});

		// Event log
		m_logger = new JLogger();
		// The logger is registered with the server and the adapters before loadInitialLog fills it
		// with past events.
		m_logger.registerToServer(server, serverHelper.getAdapterHelpers());
		loadInitialLog();
		JScrollPane logPane = new JScrollPane(m_logger);
		// The size is scaled from 900 x 150 on a 1024 x 768 screen; 1280 x 1024 gives 1125 x 200.
		logPane.setPreferredSize(new Dimension(SCREEN_SIZE.width * 900 / 1024, SCREEN_SIZE.height * 150 / 768));

		JSplitPane mainSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_viewTabs, logPane);
		// Three quarters of any extra height goes to the view tabs, one quarter to the log.
		mainSplit.setResizeWeight(0.75);

		JPanel northPanel = new JPanel(new BorderLayout());
		northPanel.add(VivaldiBrandingPanel.getInstance().getBannerPanel(1), BorderLayout.NORTH);
		m_toolBar.setFloatable(false);
		northPanel.add(m_toolBar, BorderLayout.SOUTH);
		// Called before buildToolBar, which reads ToolBarHandler.getAddedToolButtons().
		ToolBarHandler.updateAddedOperations();
		// No detail panel exists yet, so Create VD starts disabled unless it is the always-enabled
		// id.
		buildToolBar();

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(northPanel, BorderLayout.NORTH);
		getContentPane().add(mainSplit, BorderLayout.CENTER);

		// The wait state blocks the mouse through the glass pane
		getGlassPane().addMouseListener(new MouseAdapter()
		{
		});
		// The glass pane starts hidden; busy() shows it, and the cursor set here is then shown
		// over the whole content.
		getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Closing does nothing by itself; the listener below goes to exitApplication, which closes
		// the window and ends the VM.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				exitApplication();
			}
		});
		// The frame is scaled from 1000 x 720 on a 1024 x 768 screen; 1280 x 1024 gives 1250 x
		// 960.
		setSize(SCREEN_SIZE.width * 1000 / 1024, SCREEN_SIZE.height * 720 / 768);
		GUIUtils.centerDialogOnScreen(this);

		// The top node is selected first, so the detail panel and the menus are set.
		m_physicalPanel.getTree().setSelectionRow(0);
		// The dashboard is shown first while the physical tree already has a selection and a
		// detail panel behind its tab.
		m_viewTabs.setSelectedIndex(DASHBOARD_TAB);
	}

	/*--------------------------------------------------------------------------------------------
	 * Statics
	 *------------------------------------------------------------------------------------------*/

	/**
	 * Builds the toolbar of the main window again (after the toolbar options changed).
	 */
	public static void updateToolBar()
	{
		// Null until the main window is stored there, in which case there is no toolbar to
		// rebuild.
		final MainFrame frame = VivaldiStartupDialog.mainScreen;
		if (frame == null)
		{
			return;
		}
		runOnEventThread(new Runnable()
		{
			public void run()
			{
				frame.buildToolBar();
			}
		});
	}

	/**
	 * On the event thread the runnable runs at once; from any other thread it is queued and the
	 * caller returns before it has run. Queued runnables run in the order they were posted.
	 */
	private static void runOnEventThread(Runnable r)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			r.run();
		}
		else
		{
			SwingUtilities.invokeLater(r);
		}
	}

	/*--------------------------------------------------------------------------------------------
	 * Accessors used by panels and helpers
	 *------------------------------------------------------------------------------------------*/

	public ServerObjectHelper getServerHelper()
	{
		return m_serverHelper;
	}

	public SasClusterObjectHelper getclusterHelper()
	{
		return m_clusterHelper;
	}

	/**
	 * The operations menu. Each of its items is a JMenu named after its menu data.
	 */
	public JMenu getDynamicMenu()
	{
		return m_dynamicMenu;
	}

	public JMenu getLogMenu()
	{
		return m_logMenu;
	}

	/**
	 * @return the detail panel shown, or null
	 */
	public DetailPanel getCurrentPanel()
	{
		return m_currentPanel;
	}

	public DeviceTree getPhysicalTree()
	{
		return m_physicalPanel.getTree();
	}

	public DeviceTree getLogicalTree()
	{
		return m_logicalPanel.getTree();
	}

	public JLogger getLogger()
	{
		return m_logger;
	}

	/**
	 * @return LOGICAL_VIEW (1) when the logical tree is (or was last) shown, else PHYSICAL_VIEW
	 */
	public int getSelectedView()
	{
		return m_treeView;
	}

	/*--------------------------------------------------------------------------------------------
	 * Detail panel
	 *------------------------------------------------------------------------------------------*/

	/**
	 * Shows the detail panel of the node: the class its node names, made with the node's helper
	 * and this window. A node without a detail class shows an empty panel.
	 */
	public void updateDetailsPanel(DeviceTreeNode node)
	{
		// A node whose panel could not be made leaves m_currentPanel null, so selecting it again
		// tries again.
		if (node == null || (node == m_currentNode && m_currentPanel != null))
		{
			return;
		}
		// The shown panel can refuse to close; then the old node and panel stay, even though the
		// tree selection has moved.
		if (m_currentPanel != null && !m_currentPanel.canClose())
		{
			return;
		}
		m_currentNode = node;
		// Cleared before creation so that a failed creation leaves no earlier panel as current.
		m_currentPanel = null;
		// Nodes without a detail panel get an empty panel and the operations menu with every item
		// disabled.
		Component shown = new JPanel();
		DetailPanel panel = createDetailPanel(node);
		if (panel != null)
		{
			// The panel fills the menu only when it is the current one.
			m_currentPanel = panel;
			panel.setOperationMenu();
			shown = panel;
		}
		else
		{
			DetailPanel.populateWithAllDisabledMenuItems(m_dynamicMenu);
		}
		// The holder is already on screen, so after swapping its child it must be revalidated and
		// repainted.
		m_detailHolder.removeAll();
		m_detailHolder.add(shown, BorderLayout.CENTER);
		m_detailHolder.revalidate();
		m_detailHolder.repaint();
		// The toolbar is rebuilt because Create VD depends on the new panel's enabled operations.
		buildToolBar();
	}

	private DetailPanel createDetailPanel(DeviceTreeNode node)
	{
		String className = node.getDetailClassName();
		GUIHelperInterface helper = node.getObjectManager();
		// A node without a class name or without a helper gets no panel; the caller shows an empty
		// one.
		if (className == null || helper == null)
		{
			return null;
		}
		try
		{
			Class panelClass = Class.forName(className);
			Constructor[] constructors = panelClass.getConstructors();
			// The first public constructor with two parameters is used whose first type takes the
			// helper and whose second type MainFrame fits; for example (AdapterHelper, MainFrame)
			// matches a node with an AdapterHelper. getConstructors() returns them in no set
			// order.
			for (int i = 0; i < constructors.length; i++)
			{
				Class[] params = constructors[i].getParameterTypes();
				if (params.length == 2 && params[0].isInstance(helper) && params[1].isAssignableFrom(MainFrame.class))
				{
					// Failures inside the constructor or in reflection land in the catch below,
					// and the method returns null.
					return (DetailPanel) constructors[i].newInstance(new Object[] { helper, this });
				}
			}
			// Without a matching constructor, the method also ends with null.
			System.out.println("No constructor of " + className + " takes " + helper.getClass().getName());
		}
		catch (Exception e)
		{
			System.out.println("Detail panel " + className + " could not be made: " + e);
			e.printStackTrace();
		}
		return null;
	}

	/*--------------------------------------------------------------------------------------------
	 * Trees: refresh and reselection
	 *------------------------------------------------------------------------------------------*/

	/**
	 * Builds the physical tree again.
	 */
	public void refreshPhysicalPanel()
	{
		runOnEventThread(new Runnable()
		{
			public void run()
			{
				m_physicalPanel.refresh();
			}
		});
	}

	/**
	 * Builds the logical tree again.
	 */
	public void refreshVirtualPanel()
	{
		runOnEventThread(new Runnable()
		{
			public void run()
			{
				m_logicalPanel.refresh();
			}
		});
	}

	/**
	 * Builds both trees again after the peer servers changed, keeping the selection.
	 */
	public void refreshPeerServerNode()
	{
		runOnEventThread(new Runnable()
		{
			public void run()
			{
				// The position is taken before the rebuild, because the rebuild replaces the nodes
				// the selection referred to.
				LastScreenPosition position = getLastScreenPosition();
				m_logicalPanel.refresh();
				m_physicalPanel.refresh();
				// This runs on the event thread already, so the reselection runs right away, after
				// both trees are rebuilt.
				selectPreviousNode(position);
			}
		});
	}

	/**
	 * @return the view, the selected node and the detail tab shown now
	 */
	public LastScreenPosition getLastScreenPosition()
	{
		// While the dashboard is shown, this is the tree of the last tree view.
		DeviceTree tree = (m_treeView == LOGICAL_VIEW) ? getLogicalTree() : getPhysicalTree();
		// Tab 0 is used when no detail panel is shown.
		int tab = 0;
		if (m_currentPanel != null)
		{
			tab = m_currentPanel.getTabIndex();
		}
		return new LastScreenPosition(m_treeView, tree.getSelectionPath(), tree.getLeadSelectionRow(), tab);
	}

	/**
	 * Selects again, in the rebuilt tree, the node the position was taken on (or the nearest node
	 * above it that still exists) and its detail tab.
	 */
	public void selectPreviousNode(final LastScreenPosition position)
	{
		if (position == null)
		{
			return;
		}
		runOnEventThread(new Runnable()
		{
			public void run()
			{
				DeviceTree tree = (position.getView() == LOGICAL_VIEW) ? getLogicalTree() : getPhysicalTree();
				DeviceTreeNode node = tree.getRootNode();
				if (node == null)
				{
					return;
				}
				ArrayList<Object> path = new ArrayList<Object>();
				path.add(node);
				// The path is rebuilt level by level, taking at each depth the first child that
				// the position matches. It stops at the first level without a match. For a depth
				// of 3 (root, controller, drive) whose drive is gone, the path ends at the
				// controller.
				for (int depth = 1; depth < position.getDepth(); depth++)
				{
					DeviceTreeNode found = null;
					for (int i = 0; i < node.getChildCount(); i++)
					{
						DeviceTreeNode child = (DeviceTreeNode) node.getChild(i);
						if (position.matches(depth, child))
						{
							found = child;
							break;
						}
					}
					if (found == null)
					{
						break;
					}
					path.add(found);
					node = found;
				}
				// A position of depth 0 is restored by row number only, and only if that row still
				// exists.
				if (position.getDepth() == 0)
				{
					if (position.getRow() >= 0 && position.getRow() < tree.getRowCount())
					{
						tree.setSelectionRow(position.getRow());
					}
					return;
				}
				tree.selectPath(new TreePath(path.toArray()));
				// The tab is restored only when the whole path was found, so a drive's tab index
				// is never applied to its controller's panel.
				if (m_currentPanel != null && path.size() == position.getDepth())
				{
					try
					{
						m_currentPanel.gotoTab(position.getTabIndex());
					}
					catch (Exception e)
					{
						// the rebuilt panel has fewer tabs
					}
				}
			}
		});
	}

	/**
	 * The selected tab changed: the tree view shown takes the detail panel.
	 */
	private void viewChanged()
	{
		int index = m_viewTabs.getSelectedIndex();
		if (index == DASHBOARD_TAB)
		{
			// The dashboard keeps m_treeView and the detail holder as they are; only the premium
			// feature panels are updated.
			for (int i = 0; i < m_irPanels.size(); i++)
			{
				m_irPanels.get(i).updatePanel();
			}
			return;
		}
		JSplitPane split = (index == LOGICAL_TAB) ? m_logicalSplit : m_physicalSplit;
		DeviceTree tree = (index == LOGICAL_TAB) ? getLogicalTree() : getPhysicalTree();
		m_treeView = (index == LOGICAL_TAB) ? LOGICAL_VIEW : PHYSICAL_VIEW;
		// The divider of the split that holds the detail panel now: a split without it lays its tree out full width.
		int divider = ((JSplitPane) m_detailHolder.getParent()).getDividerLocation();
		split.setRightComponent(m_detailHolder);
		split.setDividerLocation(divider);
		// With no selection, the first row is selected instead of passing a node on.
		DeviceTreeNode node = tree.getSelectedNode();
		if (node == null)
		{
			tree.setSelectionRow(0);
		}
		else
		{
			// If the shown panel refuses to close, the old detail stays in the holder even though
			// the view changed.
			updateDetailsPanel(node);
		}
	}

	/**
	 * Reads the controllers again and builds both trees again.
	 */
	public void refresh()
	{
		// busy() and the ready() in finally stay paired, even when a step throws.
		busy();
		try
		{
			AdapterHelper[] adapters = m_serverHelper.getAdapterHelpers();
			for (int i = 0; i < adapters.length; i++)
			{
				// A failed adapter refresh is only printed; init() still runs and the other
				// adapters go on.
				try
				{
					((SASAdapter) adapters[i].getDeviceObject()).refresh();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				adapters[i].init();
			}
			// The position is taken before the trees are rebuilt.
			LastScreenPosition position = getLastScreenPosition();
			// From another thread, these three calls only post runnables, which then run in this
			// order, followed by the one ready() posts.
			refreshVirtualPanel();
			refreshPhysicalPanel();
			selectPreviousNode(position);
		}
		finally
		{
			ready();
		}
	}

	/*--------------------------------------------------------------------------------------------
	 * Wait state
	 *------------------------------------------------------------------------------------------*/

	/**
	 * Shows the wait cursor and blocks the mouse until ready() is called as often.
	 */
	public void busy()
	{
		runOnEventThread(new Runnable()
		{
			public void run()
			{
				// Calls nest: after two busy() and one ready(), the window is still busy.
				m_busyCount++;
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				getGlassPane().setVisible(true);
			}
		});
	}

	public void ready()
	{
		runOnEventThread(new Runnable()
		{
			public void run()
			{
				// Extra ready() calls cannot make the count negative.
				if (m_busyCount > 0)
				{
					m_busyCount--;
				}
				if (m_busyCount == 0)
				{
					getGlassPane().setVisible(false);
					setCursor(Cursor.getDefaultCursor());
				}
			}
		});
	}

	/*--------------------------------------------------------------------------------------------
	 * Dashboard
	 *------------------------------------------------------------------------------------------*/

	/**
	 * One tab per controller: its properties, actions and help links; IR controllers also show
	 * their premium features.
	 */
	private Component createDashboard()
	{
		m_ctrlTabs = new JTabbedPane();
		AdapterHelper[] adapters = m_serverHelper.getAdapterHelpers();
		for (int i = 0; i < adapters.length; i++)
		{
			AdapterHelper adapter = adapters[i];
			// Each controller gets one page: properties on the left over the rows of the right
			// column, and in the right column actions, the optional premium features panel, and
			// help.
			JPanel page = new JPanel(new GridBagLayout());
			page.setBackground(BACKGROUND_COLOR);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(5, 5, 5, 5);
			gbc.fill = GridBagConstraints.BOTH;
			gbc.anchor = GridBagConstraints.NORTHWEST;

			PropertiesPanel propertiesPanel = new PropertiesPanel(adapter);
			gbc.gridx = 0;
			gbc.gridy = 0;
			// Three rows are spanned; adapters without the premium panel use only two, with help
			// on the second.
			gbc.gridheight = 3;
			gbc.weightx = 0.6;
			gbc.weighty = 1.0;
			page.add(propertiesPanel, gbc);

			gbc.gridx = 1;
			gbc.gridheight = 1;
			gbc.weightx = 0.4;
			// The right-column panels above help keep their preferred height; help takes the spare
			// height.
			gbc.weighty = 0.0;
			page.add(new ActionsPanel(adapter), gbc);
			gbc.gridy++;
			// Adapters whose type is not 1 get a premium features panel, which is also kept in
			// m_irPanels.
			if (((SASAdapter) adapter.getDeviceObject()).getAdapterType() != 1)
			{
				IRPremiumFeaturesPanel irPanel = new IRPremiumFeaturesPanel(adapter);
				m_irPanels.add(irPanel);
				page.add(irPanel, gbc);
				gbc.gridy++;
			}
			gbc.weighty = 1.0;
			page.add(new HelpPanel(adapter), gbc);

			m_ctrlTabs.addTab(adapter.getText(), propertiesPanel.getImageIcon(adapter.getDashboardStatusIcon()),
					new JScrollPane(page), adapter.getDescription());
			// Right after addTab, the new tab's index is tabCount - 1, which is handed to the
			// properties panel along with the tab pane.
			propertiesPanel.setControllerTabbedPane(m_ctrlTabs, m_ctrlTabs.getTabCount() - 1);
		}
		return m_ctrlTabs;
	}

	/*--------------------------------------------------------------------------------------------
	 * Event log
	 *------------------------------------------------------------------------------------------*/

	/**
	 * Fills the log with the events the controllers hold, newest first, then the records this
	 * client made (sign-in, denied sign-in).
	 */
	private void loadInitialLog()
	{
		AdapterHelper[] adapters = m_serverHelper.getAdapterHelpers();
		for (int a = 0; a < adapters.length; a++)
		{
			SASAdapter adapter = (SASAdapter) adapters[a].getDeviceObject();
			try
			{
				// An adapter without sequence info adds no events.
				MR_EVT_LOG_INFO logInfo = adapter.getAenSequenceInfo();
				if (logInfo == null)
				{
					continue;
				}
				MR_EVT_CLASS_LOCALE classLocale = new MR_EVT_CLASS_LOCALE();
				classLocale.setlocale((short) -1);
				classLocale.seteventClass((byte) 0);
				// Events are read from the oldest to the newest sequence number; oldest 100 and
				// newest 170 give 71 events, read as 32, 32 and 7.
				int sequence = logInfo.getoldestSeqNum();
				int remaining = logInfo.getnewestSeqNum() - sequence + 1;
				while (remaining > 0)
				{
					int count = Math.min(remaining, 32);
					// At most 32 events per call, with a size argument of count * 256 + 8, which
					// is 8200 for a full batch.
					MR_EVT_LIST list = adapter.getEventList(sequence, classLocale, count * 256 + 8);
					// A missing or empty list ends the reading for this adapter.
					if (list == null || list.getcount() <= 0)
					{
						break;
					}
					MR_EVT_DETAIL[] events = list.getEvent();
					for (int i = 0; i < list.getcount(); i++)
					{
						// Each event is put in front of the ones read before, so the newest ends
						// up first.
						m_logger.prepend(m_logger.decodeEventDetail(events[i]));
					}
					// The next batch starts after the last event actually returned; a batch ending
					// at 131 makes the next one start at 132.
					sequence = events[list.getcount() - 1].getseqNum() + 1;
					remaining = logInfo.getnewestSeqNum() - sequence + 1;
				}
			}
			catch (Exception e)
			{
				// A failure ends the reading for this adapter only; the loop goes on with the next
				// one.
				e.printStackTrace();
			}
		}
		VivaldiStartupDialog startup = VivaldiStartupDialog.getVivaldiStartupDialogObj();
		if (startup != null)
		{
			// The records this client made at startup come after the controller events.
			ArrayList<String> records = startup.takeClientLogRecords();
			for (int i = 0; i < records.size(); i++)
			{
				m_logger.updateKernelEvent(records.get(i));
			}
		}
	}

	/**
	 * Adds a record this client makes (logon, logout, clear) to the log.
	 */
	public void addClientLogRecord(String context, String[] params)
	{
		// The context and parameters become a tag array, then XML, and that text is added like a
		// kernel event.
		m_logger.updateKernelEvent(new String(m_logger.getXMLFromTagArray(m_logger.createTagArray(context, params))));
	}

	private void saveLog()
	{
		// The file chooser opens in the working directory.
		JFileChooser chooser = new JFileChooser(".");
		chooser.setDialogTitle(Resource.getString("MENU_SAVE_LOG_TEXT", "Save Log"));
		if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			m_logger.saveCIMLogToFile(chooser.getSelectedFile(), VivaldiStartupDialog.INSTALLER_VERSION);
		}
	}

	private void loadLog()
	{
		JFileChooser chooser = new JFileChooser(".");
		chooser.setDialogTitle(Resource.getString("MENU_LOAD_LOG_TEXT", "Load Log"));
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
		{
			return;
		}
		File file = chooser.getSelectedFile();
		// Only when the log already shows a loaded file is it cleared, so a second loaded file
		// replaces the first.
		if (JLogger.mode == JLogger.LOCAL_MODE)
		{
			m_logger.clear();
		}
		m_logger.changeMode(JLogger.LOCAL_MODE);
		if (!m_logger.readCIMLogFromFile(file))
		{
			// A file the logger cannot read gives a message box; the log stays in local mode.
			new CustomMsgBox(this, Resource.getString("MSG_INVALID_LOG_FILE", "The file is not a saved event log."));
		}
		updateLogMenu();
	}

	private void showServerLog()
	{
		m_logger.changeMode(JLogger.SERVER_MODE);
		updateLogMenu();
	}

	private void clearLog()
	{
		// Nothing is cleared unless the user confirms.
		if (!CustomMsgBox.confirm(this, Resource.getString("MSG_CLEAR_LOG_CONFIRM", "Are you sure you want to clear the event log?")))
		{
			return;
		}
		// The log is cleared both through the server and in the list, and then a clear record with
		// the user name is added; the name is null when there is no startup dialog.
		m_logger.clearCIMLog(VivaldiStartupDialog.INSTALLER_VERSION);
		m_logger.clear();
		VivaldiStartupDialog startup = VivaldiStartupDialog.getVivaldiStartupDialogObj();
		addClientLogRecord(JLogger.CONTEXT_CLEAR, new String[] { startup == null ? null : startup.getUserName() });
	}

	private void updateLogMenu()
	{
		// A loaded file enables rollback and disables clearing. The server log allows clearing
		// only with full access.
		boolean local = (JLogger.mode == JLogger.LOCAL_MODE);
		m_serverLogItem.setEnabled(local);
		m_clearLogItem.setEnabled(!local && fullAccess);
	}

	/*--------------------------------------------------------------------------------------------
	 * Menus and toolbar
	 *------------------------------------------------------------------------------------------*/

	private JMenuItem createMenuItem(String key, String text, ActionListener listener)
	{
		String[] strArr = Resource.getResourceMnemonic(Resource.getString(key, text));
		JMenuItem item = new JMenuItem(strArr[0]);
		// A mnemonic is set only when the resource text yields two parts; its first character
		// becomes the mnemonic.
		if (strArr.length == 2)
		{
			item.setMnemonic(strArr[1].charAt(0));
		}
		item.addActionListener(listener);
		return item;
	}

	private JMenu createMenu(String key, String text)
	{
		String[] strArr = Resource.getResourceMnemonic(Resource.getString(key, text));
		JMenu menu = new JMenu(strArr[0]);
		if (strArr.length == 2)
		{
			menu.setMnemonic(strArr[1].charAt(0));
		}
		return menu;
	}

	/**
	 * The operations menu: one sub-menu per kind of device, named after its menu data and filled
	 * with all its items disabled until a detail panel fills it.
	 */
	private JMenu createDynamicMenu()
	{
		JMenu menu = createMenu("MENU_OPERATIONS_TEXT", "(O)perations");
		String spanned = Resource.getString("SPANNED_DRIVE_GROUP_TEXT", "Spanned Drive Group");
		// The first column is the name that fillwithAllMenuItems and the detail panels go by; the
		// second is the text shown. The spanned group uses its localized text for both.
		String[][] subMenus = {
				{ "Controller", Resource.getString("ADAPTER_TEXT", "Controller") },
				{ "Drive Group", Resource.getString("DRIVE_GROUP_TEXT", "Drive Group") },
				{ spanned, spanned },
				{ "Virtual Drive", Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") },
				{ "Physical Drive", Resource.getString("PHDRIVE_TEXT", "Physical Drive") },
				{ "BBU", Resource.getString("BBU_TYPE_BBU", "BBU") } };
		for (int i = 0; i < subMenus.length; i++)
		{
			JMenu subMenu = new JMenu(subMenus[i][1]);
			subMenu.setName(subMenus[i][0]);
			DetailPanel.fillwithAllMenuItems(subMenu, subMenus[i][0]);
			menu.add(subMenu);
		}
		return menu;
	}

	private JMenu createLogMenu()
	{
		JMenu menu = createMenu("MENU_LOG_TEXT", "(L)og");
		menu.add(createMenuItem("MENU_SAVE_LOG_TEXT", "(S)ave Log", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				saveLog();
			}
		}));
		menu.add(createMenuItem("MENU_LOAD_LOG_TEXT", "(L)oad Log", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				loadLog();
			}
		}));
		// Kept in fields so that updateLogMenu can enable or disable it when the log mode changes.
		m_serverLogItem = createMenuItem("MENU_ROLLBACK_LOG_TEXT", "(R)ollback to Server Log", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showServerLog();
			}
		});
		menu.add(m_serverLogItem);
		m_clearLogItem = createMenuItem("MENU_CLEAR_LOG_TEXT", "(C)lear Log", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				clearLog();
			}
		});
		menu.add(m_clearLogItem);
		menu.addSeparator();
		menu.add(createMenuItem("MENU_LOG_CONFIGURATION_TEXT", "Log Co(n)figuration", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new VivaldiLogConfiguration((SASServer) m_serverHelper.getDeviceObject());
			}
		}));
		menu.add(createMenuItem("MENU_ALERTS_TEXT", "(A)lerts", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				PopupViewPanel.showAlerts((SASServer) m_serverHelper.getDeviceObject());
			}
		}));
		// Called after both items exist, since updateLogMenu uses them.
		updateLogMenu();
		return menu;
	}

	private JMenuBar createMenuBar()
	{
		JMenuBar menuBar = new JMenuBar();

		JMenu fileMenu = createMenu("MENU_FILE_TEXT", "(F)ile");
		fileMenu.add(createMenuItem("MENU_REFRESH_TEXT", "(R)efresh", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				refresh();
			}
		}));
		fileMenu.add(createMenuItem("MENU_SERVERS_TEXT", "(S)ervers", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showServers();
			}
		}));
		fileMenu.addSeparator();
		fileMenu.add(createMenuItem("MENU_EXIT_TEXT", "E(x)it", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				exitApplication();
			}
		}));
		menuBar.add(fileMenu);

		menuBar.add(m_dynamicMenu);

		JMenu groupMenu = createMenu("MENU_GROUP_OPERATIONS_TEXT", "(G)roup Operations");
		groupMenu.add(createMenuItem("MENU_SHOW_PROGRESS", "Sh(o)w Progress", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new GroupShowProgressDialog(getServerHelper());
			}
		}));
		JMenuItem initItem = createMenuItem("MENU_GROUP_INITIALIZE_TEXT", "(I)nitialize", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new GroupInitializeDialog(getServerHelper());
			}
		});
		// Set only once, from fullAccess as it is when the menu bar is built.
		initItem.setEnabled(fullAccess);
		groupMenu.add(initItem);
		menuBar.add(groupMenu);

		JMenu toolsMenu = createMenu("MENU_TOOLS_TEXT", "(T)ools");
		toolsMenu.add(createMenuItem("TOOL_BAR_TITLE", "ToolBar options", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// A new handler is made for each opening of the options dialog.
				javax.swing.JDialog dialog = new ToolBarHandler().getToolBarOptionsDialog();
				GUIUtils.centerDialogOnScreen(dialog);
				dialog.setVisible(true);
			}
		}));
		menuBar.add(toolsMenu);

		menuBar.add(m_logMenu);

		JMenu helpMenu = createMenu("MENU_HELP_TEXT", "(H)elp");
		helpMenu.add(createMenuItem("MENU_CONTENTS_TEXT", "(C)ontents", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showHelp();
			}
		}));
		helpMenu.add(createMenuItem("MENU_ABOUT_TEXT", "(A)bout", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				VersionDetailsDialog about = new VersionDetailsDialog((SASServer) getServerHelper().getDeviceObject());
				GUIUtils.centerDialogOnScreen(about);
				about.setVisible(true);
			}
		}));
		menuBar.add(helpMenu);
		return menuBar;
	}

	/**
	 * Builds the toolbar: the buttons chosen in the toolbar options, then Exit and Help.
	 * Create VD is enabled only when the shown controller offers it.
	 */
	private void buildToolBar()
	{
		// The toolbar is rebuilt from scratch on each call, after the options or the detail panel
		// change.
		m_toolBar.removeAll();
		ArrayList enabledOpers = (m_currentPanel != null) ? m_currentPanel.getEnabledOpers() : new ArrayList();
		ArrayList<Integer> added = ToolBarHandler.getAddedToolButtons();
		for (int i = 0; i < added.size(); i++)
		{
			int id = added.get(i).intValue();
			if (id == ToolBarHandler.SEPARATOR)
			{
				m_toolBar.addSeparator();
				continue;
			}
			boolean enabled = true;
			if (id == TB_CREATE_VD)
			{
				// Create VD needs full access and the current panel's enabled operations; every
				// other chosen button is enabled.
				enabled = fullAccess && enabledOpers.contains(Integer.valueOf(TB_CREATE_VD));
			}
			// The id equal to ToolBarHandler.alwaysEnabledOperations is enabled in every case.
			addToolBarButton(id, enabled || id == ToolBarHandler.alwaysEnabledOperations);
		}
		// The separator before the main operations is added only when buttons were chosen.
		if (added.size() > 0)
		{
			m_toolBar.addSeparator();
		}
		int[] mainOperations = ToolBarHandler.getToolBarMainOperations();
		for (int i = 0; i < mainOperations.length; i++)
		{
			// The main operations are always added last and are always enabled.
			addToolBarButton(mainOperations[i], true);
		}
		m_toolBar.revalidate();
		m_toolBar.repaint();
	}

	private void addToolBarButton(int id, boolean enabled)
	{
		JButton button = ToolBarHandler.createToolBarButton(id, ToolBarHandler.getToolBarButtonIconStr(id),
				String.valueOf(id), ToolBarHandler.getToolBarButtonName(id), enabled, false);
		// The button shows its name as text as well as its icon.
		button.setText(ToolBarHandler.getToolBarButtonName(id));
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The action command is parsed back into the id that toolBarAction switches on.
				toolBarAction(Integer.parseInt(e.getActionCommand()));
			}
		});
		m_toolBar.add(button);
	}

	private void toolBarAction(int id)
	{
		switch (id)
		{
			case TB_SERVERS:
				showServers();
				break;
			case TB_REFRESH:
				refresh();
				break;
			case TB_SHOW_PROGRESS:
				new GroupShowProgressDialog(getServerHelper());
				break;
			case TB_CREATE_VD:
				// Create VD acts only while a controller's panel is shown. It goes through
				// AdapterMenuListener with a made-up event whose command is the same id.
				if (m_currentPanel != null && m_currentPanel.getGUIHelperInterface() instanceof AdapterHelper)
				{
					new AdapterMenuListener((AdapterHelper) m_currentPanel.getGUIHelperInterface())
							.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(TB_CREATE_VD)));
				}
				break;
			case TB_EXIT:
				exitApplication();
				break;
			case TB_HELP:
				showHelp();
				break;
			// Ids not handled here do nothing.
			default:
				break;
		}
	}

	private void showHelp()
	{
		HelpContext.executeHelpProcess(HelpContextResourse.getHelpPageName("HELP_PAGE_DEFAULT"));
	}

	/**
	 * Shows the server list again; this window stays until another server is signed in.
	 */
	private void showServers()
	{
		VivaldiStartupDialog startup = VivaldiStartupDialog.getVivaldiStartupDialogObj();
		if (startup != null)
		{
			// Without a startup dialog, nothing happens.
			startup.showServerList();
		}
	}

	/**
	 * Closes this window: the detail panel and the log stop observing.
	 */
	public void closeWindow()
	{
		if (m_currentPanel != null)
		{
			// The result is ignored: the window closes even when the panel would refuse.
			m_currentPanel.canClose();
			m_currentPanel = null;
		}
		((SASServer) m_serverHelper.getDeviceObject()).deleteObserver(m_logger);
		// The log stops observing the server before the window is disposed.
		dispose();
	}

	private void exitApplication()
	{
		closeWindow();
		// The VM is ended only after the window has been closed.
		System.exit(0);
	}
}
