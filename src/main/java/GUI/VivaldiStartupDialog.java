package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;
import GUIHelper.SasClusterObjectHelper;
import GUIHelper.ServerObjectHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.SASKernel_2;
import SASKernel.SASServer;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The first window of the program: the list of the servers it can manage. Clicking a server's IP
 * address opens the sign-in dialog; after sign-in the main window of that server opens and this
 * window is hidden (the Servers button brings it back). It also holds the settings every class
 * reads: the client OS, the OEM type and the product name and version.
 */
public class VivaldiStartupDialog extends JFrame
{
	private static final long serialVersionUID = 1L;

	/** The client runs on Windows. */
	public static boolean isWindows = false;
	/** The client runs on Solaris. */
	public static boolean isSolaris = false;
	/** The OEM type of the installation (2561, 98761, or 71244 by default). */
	public static int OEM_TYPE = 0;
	/** The product name. */
	public static String PRODUCT_INFO = "";
	/** The version of the program. */
	public static String INSTALLER_VERSION = "";
	/** Product name and version: the title of the windows. */
	public static String FRAME_TITLE = "";
	/** Enables the operations of the free capacity nodes. */
	public static boolean VENUS_FLAG = true;
	/** The main window of the signed-in server, or null before the first sign-in. */
	public static MainFrame mainScreen = null;

	private static VivaldiStartupDialog s_startupDialog = null;

	static
	{
		// Set before any other class reads them: some read them once, in their static initialisers.
		String osName = System.getProperty("os.name", "");
		isWindows = osName.contains("Windows");
		isSolaris = osName.contains("SunOS") || osName.contains("Solaris");
		OEM_TYPE = SASKernel_2.getOemType();
		String productKey = "PRODUCT_INFO";
		// Only these two OEM types have their own product key. Every other type uses PRODUCT_INFO.
		if (OEM_TYPE == 98761)
		{
			productKey = "PRODUCT_INFO1";
		}
		else if (OEM_TYPE == 2561)
		{
			productKey = "PRODUCT_INFO2";
		}
		PRODUCT_INFO = Resource.getString(productKey, "RAID Controller Manager");
		INSTALLER_VERSION = Resource.getString("INSTALLER_VERSION", "1.0");
		// With the default strings this is "RAID Controller Manager 1.0".
		FRAME_TITLE = PRODUCT_INFO + " " + INSTALLER_VERSION;
		VENUS_FLAG = true;
	}

	private RemoteServerTableModel m_tableModel = new RemoteServerTableModel(new Vector());
	private JTable m_serverTable = null;
	private String m_userName = null;
	/** Records this client made (XML) that the next main window adds to its log. */
	private ArrayList<String> m_clientLogRecords = new ArrayList<String>();
	private JLogger m_recordMaker = null;

	/**
	 * Starts the program: the look and feel, then the server list.
	 */
	public static void main(String[] args)
	{
		try
		{
			// The look and feel is set before any window is built. If it fails, only the trace is
			// printed and the default look and feel stays.
			if (isWindows)
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			}
			else
			{
				// Uses whichever look and feel the platform lists first.
				UIManager.setLookAndFeel(UIManager.getInstalledLookAndFeels()[0].getClassName());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The windows are built on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				s_startupDialog = new VivaldiStartupDialog();
				s_startupDialog.showServerList();
			}
		});
	}

	/**
	 * @return the server list window
	 */
	public static VivaldiStartupDialog getVivaldiStartupDialogObj()
	{
		return s_startupDialog;
	}

	private VivaldiStartupDialog()
	{
		super(FRAME_TITLE);
		setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16", "16_prg_icon.png")));
		JPanel contentPane = new JPanel(new BorderLayout());
		setContentPane(contentPane);
		contentPane.add(VivaldiBrandingPanel.getInstance().getBannerPanel(1), BorderLayout.NORTH);

		m_serverTable = new JTable(m_tableModel);
		m_serverTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Rows are at least 20 pixels high.
		m_serverTable.setRowHeight(Math.max(m_serverTable.getRowHeight(), 20));
		// Every column the model types as Integer is drawn as a health code.
		m_serverTable.setDefaultRenderer(Integer.class, new HealthRenderer());
		m_serverTable.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				int row = m_serverTable.rowAtPoint(e.getPoint());
				int col = m_serverTable.columnAtPoint(e.getPoint());
				if (row < 0 || col < 0)
				{
					return;
				}
				// View indexes are converted to model indexes, so reordered columns or sorted rows
				// still reach the right server.
				if (m_serverTable.convertColumnIndexToModel(col) == RemoteServerTableModel.IPADDRESSCOL)
				{
					// LoginDialog is modal. Its constructor returns only after the dialog closes.
					new LoginDialog(m_tableModel.getServer(m_serverTable.convertRowIndexToModel(row)));
				}
			}
		});
		m_serverTable.addMouseMotionListener(new MouseAdapter()
		{
			public void mouseMoved(MouseEvent e)
			{
				int col = m_serverTable.columnAtPoint(e.getPoint());
				// The hand cursor appears only over cells of the IP address column.
				boolean onLink = col >= 0 && m_serverTable.rowAtPoint(e.getPoint()) >= 0
						&& m_serverTable.convertColumnIndexToModel(col) == RemoteServerTableModel.IPADDRESSCOL;
				m_serverTable.setCursor(onLink ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : Cursor.getDefaultCursor());
			}
		});
		JScrollPane tablePane = new JScrollPane(m_serverTable);
		// Example: on a 1024x768 screen the list is 650 by 250.
		tablePane.setPreferredSize(new Dimension(MainFrame.SCREEN_SIZE.width * 650 / 1024, MainFrame.SCREEN_SIZE.height * 250 / 768));

		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		centerPanel.add(new JLabel(Resource.getString("SERVER_SELECT_TEXT",
				"Click the IP address of a server to sign in to it.")), BorderLayout.NORTH);
		centerPanel.add(tablePane, BorderLayout.CENTER);
		contentPane.add(centerPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(createButton("BUTTON_UPDATE_TEXT", "(U)pdate", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				discoverServers();
			}
		}));
		buttonPanel.add(createButton("MENU_EXIT_TEXT", "E(x)it", new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				exitApplication();
			}
		}));
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		// Closing is left to windowClosing, which decides between exiting and hiding.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// With a main window open, closing the list only hides it.
				if (mainScreen == null)
				{
					exitApplication();
				}
				else
				{
					setVisible(false);
				}
			}
		});
		discoverServers();
		pack();
		GUIUtils.centerDialogOnScreen(this);
	}

	private JButton createButton(String key, String text, ActionListener listener)
	{
		String[] strArr = Resource.getResourceMnemonic(Resource.getString(key, text));
		JButton button = new JButton(strArr[0]);
		if (strArr.length == 2)
		{
			button.setMnemonic(strArr[1].charAt(0));
		}
		button.addActionListener(listener);
		return button;
	}

	/**
	 * Shows the server list (again).
	 */
	public void showServerList()
	{
		// Redraws the rows, so changes made while the list was hidden are shown.
		m_tableModel.fireTableDataChanged();
		setVisible(true);
		toFront();
	}

	/**
	 * Lists the hosts the kernel answers for. A host already listed keeps its row data.
	 */
	private void discoverServers()
	{
		// Copied before clearing, so a host listed again keeps its object and sign-in data. Hosts
		// the kernel no longer reports drop out.
		ArrayList<RemoteServer> known = new ArrayList<RemoteServer>(m_tableModel.getServerVector());
		m_tableModel.clearRemoteServer();
		String[][] hosts = SASKernel_2.getInstance().getHosts();
		for (int i = 0; i < hosts.length; i++)
		{
			RemoteServer server = null;
			for (int j = 0; j < known.size(); j++)
			{
				// Matched by IP address, hosts[i][1]. If several known rows share an address, the
				// last one wins.
				if (known.get(j).getIpAddress().equals(hosts[i][1]))
				{
					server = known.get(j);
				}
			}
			if (server == null)
			{
				// A new host starts with unknown health and no drives until someone signs in to
				// it.
				server = new RemoteServer(hosts[i][0], hosts[i][1], "", RemoteServer.getHealthStr(RemoteServer.VMWARE_UNKNOWN),
						new ArrayList(), false, false);
				server.setHealthId(RemoteServer.VMWARE_UNKNOWN);
				server.setVdHealth(RemoteServer.VMWARE_UNKNOWN);
				server.setPdHealth(RemoteServer.VMWARE_UNKNOWN);
			}
			// Rows keep the kernel's host order.
			m_tableModel.appendRemoteServer(i, server);
		}
	}

	/**
	 * @return the user of the last sign-in
	 */
	public String getUserName()
	{
		return m_userName;
	}

	/**
	 * Hands over the records this client made since the last main window was built.
	 */
	public ArrayList<String> takeClientLogRecords()
	{
		// Swapping the list means each record is handed over once. The caller owns the returned
		// list.
		ArrayList<String> records = m_clientLogRecords;
		m_clientLogRecords = new ArrayList<String>();
		return records;
	}

	/**
	 * Makes a log record of this client (logon, logout, denied login) for the next main window.
	 */
	private void addClientLogRecord(String context, String[] params)
	{
		// Created on first use and reused for later records.
		if (m_recordMaker == null)
		{
			m_recordMaker = new JLogger();
		}
		m_clientLogRecords.add(new String(m_recordMaker.getXMLFromTagArray(m_recordMaker.createTagArray(context, params))));
	}

	private static String getClientHost()
	{
		try
		{
			// Falls back to "localhost" when the local host name cannot be looked up.
			return InetAddress.getLocalHost().getHostName();
		}
		catch (Exception e)
		{
			return "localhost";
		}
	}

	/**
	 * Opens the main window of a signed-in server. A main window open before is closed.
	 */
	private void openMainWindow(RemoteServer remoteServer, SASServer server)
	{
		// The finally block restores the cursor even when building the main window throws.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try
		{
			remoteServer.setServer(server);
			// The previous main window is closed, with a logout record, before the new one is
			// built.
			if (mainScreen != null)
			{
				addClientLogRecord(JLogger.CONTEXT_LOGOUT, new String[] { m_userName, getClientHost() });
				mainScreen.closeWindow();
				mainScreen = null;
			}
			// Every access mode except 1 is treated as full access.
			MainFrame.fullAccess = (server.getAccMode() != 1);
			String mode = MainFrame.fullAccess ? Resource.getString("LOGIN_MODE_FULL_ACCESS", "Full Access")
					: Resource.getString("LOGIN_MODE_VIEW_ONLY", "View Only");
			addClientLogRecord(JLogger.CONTEXT_LOGON, new String[] { m_userName, getClientHost(), mode });

			ServerObjectHelper serverHelper = new ServerObjectHelper(server, true);
			SasClusterObjectHelper clusterHelper = null;
			// The cluster helper exists only when ismaxHaNodes() is true. Otherwise MainFrame gets
			// null.
			if (server.getInformation().ismaxHaNodes())
			{
				clusterHelper = new SasClusterObjectHelper(new ServerObjectHelper[] { serverHelper });
			}
			mainScreen = new MainFrame(serverHelper, clusterHelper);
			// Runs after the main window exists, so the row shows the state that window was built
			// from.
			updateRow(remoteServer, serverHelper);
			setVisible(false);
			mainScreen.setVisible(true);
		}
		finally
		{
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Fills the row of a signed-in server: its OS, drive counts and health.
	 */
	private void updateRow(RemoteServer remoteServer, ServerObjectHelper serverHelper)
	{
		SASServer server = (SASServer) serverHelper.getDeviceObject();
		remoteServer.setOsName(server.getInformation().OperatingSystemName() + " "
				+ server.getInformation().OperatingSystemVersion());
		int pds = 0;
		int vds = 0;
		int pdHealth = RemoteServer.OPTIMAL;
		int vdHealth = RemoteServer.OPTIMAL;
		AdapterHelper[] adapters = serverHelper.getAdapterHelpers();
		for (int i = 0; i < adapters.length; i++)
		{
			PhysicalDriveHelper[] drives = adapters[i].getPhysicalDrives();
			// A null drive array counts as no drives.
			for (int j = 0; drives != null && j < drives.length; j++)
			{
				pds++;
				int state = drives[j].getDeviceObject().getState();
				// 16 offline, 17 failed
				if (state == 16 || state == 17)
				{
					// A single offline or failed drive marks the whole server's physical drive
					// health degraded.
					pdHealth = RemoteServer.DEGRADED;
				}
			}
			LogicalDriveHelper[] lds = adapters[i].getLogicalDrives();
			for (int j = 0; lds != null && j < lds.length; j++)
			{
				vds++;
				int state = lds[j].getDeviceObject().getState();
				// 0 offline, 1 partially degraded, 2 degraded
				if (state == 0)
				{
					vdHealth = RemoteServer.FAILED;
				}
				else if ((state == 1 || state == 2) && vdHealth != RemoteServer.FAILED)
				{
					vdHealth = RemoteServer.DEGRADED;
				}
			}
		}
		remoteServer.setNoOfPds(pds);
		remoteServer.setPdHealth(pdHealth);
		remoteServer.setNoOfVds(vds);
		remoteServer.setVdHealth(vdHealth);
		// The overall health follows virtual drive health only.
		remoteServer.setHealthId(vdHealth);
		remoteServer.setHealth(RemoteServer.getHealthStr(vdHealth));
		m_tableModel.fireTableDataChanged();
	}

	private void exitApplication()
	{
		if (mainScreen != null)
		{
			mainScreen.closeWindow();
		}
		System.exit(0);
	}

	/**
	 * Shows the health code of the health column as its icon and text.
	 */
	private static class HealthRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column)
		{
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			int code = RemoteServer.VMWARE_UNKNOWN;
			try
			{
				// A null or non-numeric value shows as unknown.
				code = Integer.parseInt(String.valueOf(value).trim());
			}
			catch (NumberFormatException e)
			{
				code = RemoteServer.VMWARE_UNKNOWN;
			}
			setIcon(RemoteServer.getImageIcon(code));
			setText(RemoteServer.getHealthStr(code));
			return this;
		}
	}

	/**
	 * Sign-in to one server: user, password and full access or view only. A refused sign-in is
	 * logged and the dialog stays open.
	 */
	private class LoginDialog extends VivaldiBaseDialog
	{
		private static final long serialVersionUID = 1L;

		private RemoteServer m_server;
		private JTextField m_userField = new JTextField(20);
		private JPasswordField m_passwordField = new JPasswordField(20);
		private JComboBox m_modeCombo = new JComboBox(new String[] {
				Resource.getString("LOGIN_MODE_FULL_ACCESS", "Full Access"),
				Resource.getString("LOGIN_MODE_VIEW_ONLY", "View Only") });

		LoginDialog(RemoteServer server)
		{
			// Owned by the server list, so it works before any main window exists.
			super(VivaldiStartupDialog.this);
			m_server = server;
			// Pre-filled with the user of the last successful sign-in.
			if (m_userName != null)
			{
				m_userField.setText(m_userName);
			}
			JPanel fields = new JPanel(new GridBagLayout());
			fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(3, 3, 3, 3);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridx = 0;
			gbc.gridy = 0;
			fields.add(new JLabel(Resource.getString("LABEL_SERVER_TEXT", "Server:")), gbc);
			gbc.gridx = 1;
			fields.add(new JLabel(server.getHostName() + " (" + server.getIpAddress() + ")"), gbc);
			gbc.gridx = 0;
			gbc.gridy++;
			fields.add(new JLabel(Resource.getString("LABEL_USERNAME_TEXT", "User Name:")), gbc);
			gbc.gridx = 1;
			fields.add(m_userField, gbc);
			gbc.gridx = 0;
			gbc.gridy++;
			fields.add(new JLabel(Resource.getString("LABEL_PASSWORD_TEXT", "Password:")), gbc);
			gbc.gridx = 1;
			fields.add(m_passwordField, gbc);
			gbc.gridx = 0;
			gbc.gridy++;
			fields.add(new JLabel(Resource.getString("LABEL_LOGIN_MODE_TEXT", "Login Mode:")), gbc);
			gbc.gridx = 1;
			fields.add(m_modeCombo, gbc);
			contentPane.add(fields, BorderLayout.CENTER);

			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
			JButton loginButton = createButton("BUTTON_LOGIN_TEXT", "(L)ogin", new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					login();
				}
			});
			buttons.add(loginButton);
			buttons.add(createButton("BUTTON_CANCEL_TEXT", "Cancel", new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					dispose();
				}
			}));
			contentPane.add(buttons, BorderLayout.SOUTH);
			getRootPane().setDefaultButton(loginButton);

			setTitle(Resource.getString("LOGIN_DIALOG_TITLE", "Enter User Name & Password"));
			setModal(true);
			setResizable(false);
			pack();
			GUIUtils.centerDialogOnScreen(this);
			setVisible(true);
		}

		private void login()
		{
			String user = m_userField.getText().trim();
			String password = new String(m_passwordField.getPassword());
			// Index 1 is View Only, so the combo order must stay Full Access, then View Only.
			boolean viewOnly = (m_modeCombo.getSelectedIndex() == 1);
			// Counts every attempt, including refused ones.
			m_server.setLoginCnt(m_server.getLoginCnt() + 1);
			SASServer server = null;
			try
			{
				server = SASKernel_2.getInstance().login(m_server.getIpAddress(), user, password, viewOnly);
			}
			catch (VKOperationFailedException e)
			{
				// Only a refused sign-in is logged. Every other failure is shown as an unreachable
				// server.
				if (e.GetErrorCode() == SASKernel_2.LOGIN_DENIED)
				{
					addClientLogRecord(JLogger.CONTEXT_DENY, new String[] { user, getClientHost() });
					new CustomMsgBox(this, Resource.getString("MSG_LOGIN_FAILED",
							"Login failed. Check the user name and the password."));
				}
				else
				{
					new CustomMsgBox(this, Resource.getString("MSG_SERVER_NOT_REACHABLE",
							"The server cannot be reached."));
				}
				// Only the password is cleared, so the user name can be kept for a retry.
				m_passwordField.setText("");
				return;
			}
			// The user name is recorded only after a successful sign-in.
			m_userName = user;
			dispose();
			// Later, so that the notifications the sign-in queued reach no helper of the new window
			// (the events they carry are read with the initial log).
			final SASServer signedIn = server;
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					openMainWindow(m_server, signedIn);
				}
			});
		}
	}
}
