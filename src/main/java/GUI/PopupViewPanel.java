/*
 * Shows server log events in one alert window that stays open for the program's life. `showAlerts`
 * creates the shared static instance and builds its components with `displayTree`. It then
 * registers a server observer that parses each qualifying log record and queues `addRow` on the
 * Swing event thread. `addRow` inserts the event at the top of the table and selects it, and
 * `SelectionListener` reacts by filling the banner labels and enabling the buttons. Column 0 of
 * every row holds an Integer message type, which `PopupCellRenderer`, `getImageIcon`,
 * `getMessageInfo` and `getJDialogMessageType` turn into an icon, a text and a dialog kind.
 */
package GUI;

import KernelServices.NotifyObject;

import SASKernel.SASServer;

import Services.LogCallBackPacket;
import Services.LogXMLParser;

import Utils.Resource;
import Utils.TableSorter;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * <p>
 * This class represents the panel in which all the popui-panel related operations handled like refreshing the panel, opening the items in the panel etc.
 * </p>
 * 
 */
public class PopupViewPanel extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Bottom strip of the window: the Dismiss All panel sits on its west side and the Open Item
	 * and Dismiss buttons on its east side.
	 */
	private JPanel allButtonsPanel = new JPanel(new BorderLayout());

	private JPanel buttonsPanel = new JPanel(new FlowLayout());

	private JPanel dismisallPanel = new JPanel(new FlowLayout());

	GridBagConstraints gbc = new GridBagConstraints();

	/**
	 * Holds the banner panel passed to `displayTree` at its south edge and is the first item
	 * stacked in `labelPanel`.
	 */
	JPanel bannerPanel = new JPanel(new BorderLayout());

	JButton abortButton;

	/**
	 * The single window shared by every `showAlerts` call; it stays null until the first call
	 * builds it.
	 */
	static PopupViewPanel test = null;
	/**
	 * the button to dismiss all the events in the panel
	 */
	private JButton dismissallButton = null;

	/**
	 * the button to dismiss the single event in the view panel
	 */
	private JButton dismissButton = null;
	/**
	 * the button to display the details of chosen row
	 */
	private JButton openItemButton = null;
	/**
	 * the panel to insert the labels
	 */
	private JPanel labelPanel = new JPanel(new BorderLayout());
	/**
	 * the table panel
	 */
	JTable table = null;

	Timer timer = null;

	int serialNumber = 0;
	/**
	 * the table model for the table
	 */
	DefaultTableModel tableModel = null;
	/**
	 * the label which displays the image of the event
	 */
	JLabel imageLabel = null;
	/**
	 * the label which displays the data based on selected row
	 */
	JLabel descriptionLabel = null;
	/**
	 * its a flag which returns whether the given platform is window
	 */
	public static boolean isWindows = false;

	/**
	 * the paramter which is used to sort the list
	 */
	public TableSorter tableSorter = null;
	ImageIcon imageIcon = null;

	/**
	 * Static, so each constructor call overwrites the value for all instances; `displayTree`
	 * switches on it to choose the header text.
	 */
	public static int OEM_TYPE;

	/**
	 * Only records the OEM type; no component exists until `displayTree` runs.
	 */
	public PopupViewPanel(int oem_type) {
		OEM_TYPE = oem_type;
	}

	/**
	 * <p>
	 * Starts the alert window for the signed-in server: builds and shows it once, then adds every
	 * new log record the server sends. A later call shows the window again.
	 * </p>
	 */
	public static void showAlerts(SASServer server) {
		// A repeat call returns before `addObserver`, so the server gets only one observer and
		// each record is added once.
		if (test != null) {
			test.setVisible(true);
			return;
		}
		test = new PopupViewPanel(VivaldiStartupDialog.OEM_TYPE);
		test.displayTree(server.getInformation().getHostName(), VivaldiBrandingPanel.getInstance().getSmallBanner());
		// Runs on whichever thread the server notifies from, and casts `arg` to NotifyObject
		// unchecked, so any other argument type throws ClassCastException.
		server.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				NotifyObject notify = (NotifyObject) arg;
				// New log records (0x101001) and negotiation errors (0x101002) carry the record as XML.
				if ((notify.getNotifyCode() == 1052673 || notify.getNotifyCode() == 1052674) && notify.getNotifyObject() instanceof LogCallBackPacket) {
					// Parsing stays on the notifying thread, while the table change is handed to
					// the event thread because Swing components must only be changed there.
					final String record = ((LogCallBackPacket) notify.getNotifyObject()).getLogRecord();
					final LogXMLParser parser = new LogXMLParser(record);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// The raw record is passed on so that `addRow` can read its date tags;
							// the localized message becomes the description and the message class
							// becomes the type code.
							test.addRow(record, parser.getTagValue("localizedMessage"), parser.getMessageClass());
						}
					});
				}
			}
		});
	}

	/**
	 * <p>
	 * This method sets the panel with all buttons, labels, table , etc.,
	 * </p>
	 * 
	 * @param title - the string appended to the product name in the frame title
	 * @param panel - the panel placed at the bottom of the banner
	 * 
	 */

	public void displayTree(String title, JPanel panel) {
		try {
			String messagePopupHeader = null;
			// Only the three listed values continue to build the window; any other value returns
			// here, so `table` stays null and `addRow` then ignores every record.
			switch (OEM_TYPE) {
			case 2561:
				messagePopupHeader = Resource.getPopupString("PRODUCT_INFO2", "Dell SAS RAID Storage Manager");
				break;
			case 71244:
				messagePopupHeader = Resource.getPopupString("PRODUCT_INFO", "MegaRAID Storage Manager");
				break;
			case 98761:
				messagePopupHeader = Resource.getPopupString("PRODUCT_INFO1", "RAID Web Console 2");
				break;
			default:
				messagePopupHeader = Resource.getPopupString("PRODUCT_INFO", "MegaRAID Storage Manager");
				// unknown OEM types get no popup window
				return;
			}
			// For example, with host name "srv1" the title becomes the header text, a space and
			// "srv1".
			String headerString = messagePopupHeader + " " + title;
			int width = 0;
			int height = 0;

			if (System.getProperty("os.name").contains("Windows")) {
				PopupViewPanel.isWindows = true;
			}

			if (PopupViewPanel.isWindows) {
				UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
			} else {
				// On other platforms the first installed look and feel is used.
				UIManager.setLookAndFeel(UIManager.getInstalledLookAndFeels()[0].getClassName());
			}

			// Despite the names, `width` is picked from the screen height and is used as the
			// vertical factor in `setSize`, while `height` is the horizontal factor.
			if ((Toolkit.getDefaultToolkit().getScreenSize().height) > 700) {
				width = 250;
			} else {
				width = 300;
			}

			if ((Toolkit.getDefaultToolkit().getScreenSize().width) > 1000) {
				height = 430;
			} else {
				height = 480;
			}
			// this width and height used in label panel object
			int heightlabel = 85;
			// The label strip is 180/800 of the screen width, e.g. 1920 * 180 / 800 = 432 pixels,
			// with a fixed height of 85.
			int widthlabelpanel = ((Toolkit.getDefaultToolkit().getScreenSize().width) * 180) / 800;

			bannerPanel.add(panel, BorderLayout.SOUTH);

			imageLabel = new JLabel("", SwingConstants.LEFT);
			descriptionLabel = new JLabel("", SwingConstants.LEFT);

			labelPanel.setBorder(new LineBorder(Color.gray));
			allButtonsPanel.add(buttonsPanel, BorderLayout.EAST);
			labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.Y_AXIS));
			labelPanel.add(bannerPanel);
			labelPanel.add(imageLabel);
			labelPanel.add(descriptionLabel);
			// The table views the sorter, so view row numbers go through the sorter, while inserts
			// and removals go straight to `tableModel`.
			tableModel = new DefaultTableModel();
			tableSorter = new TableSorter(tableModel);
			String labelkey = Resource.getPopupString("POPUP_ALERTS_LABEL", "A(l)erts");
			// The code uses element 0 as the display text, and uses the first character of element
			// 1 as the mnemonic only when two elements come back.
			String[] resourceMnemonic = Resource.getResourceMnemonic(labelkey);
			JLabel label = new JLabel(resourceMnemonic[0]);
			label.setHorizontalAlignment(SwingConstants.LEFT);
			if (resourceMnemonic.length == 2) {
				label.setDisplayedMnemonic(resourceMnemonic[1].charAt(0));
			}
			JPanel headerpanel = new JPanel();
			String errorLevelKey = Resource.getPopupString("LOGGERHEADER_ERRORLEVEL_TEXT", "Error Level");
			String[] resourceMnemonics = Resource.getResourceMnemonic(errorLevelKey);
			tableModel.addColumn(resourceMnemonics[0]);
			String dateTimekey = Resource.getPopupString("LOGGERHEADER_DATETIME_TEXT", "Date / Time");
			resourceMnemonics = Resource.getResourceMnemonic(dateTimekey);
			tableModel.addColumn(resourceMnemonics[0]);
			String descriptionKey = Resource.getPopupString("LOGGERHEADER_DESCRIPTION_TEXT", "Description");
			resourceMnemonics = Resource.getResourceMnemonic(descriptionKey);
			tableModel.addColumn(resourceMnemonics[0]);
			table = new JTable(tableSorter) {
				public boolean isCellEditable(int nRow, int nCol) {
					return false;
				}
			};
			// A double click with button 1 (the left button) does the same as the Open Item
			// button.
			table.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getButton() == 1) {
						if (e.getClickCount() >= 2) {
							openItemOption();
						}
					}
				}
			});
			tableSorter.addMouseListenerToHeaderInTable(table);
			int sortCol = 0;
			// Only column 0 gets the custom renderer, which shows the Integer type as an icon plus
			// a level word.
			PopupCellRenderer cellRenderar = new PopupCellRenderer();
			table.getColumnModel().getColumn(sortCol).setCellRenderer(cellRenderar);
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			table.setAutoscrolls(true);
			table.setOpaque(true);
			// One listener is attached to both the row and the column selection models, but it
			// acts only on events from the row model.
			SelectionListener slistener = new SelectionListener(table);
			table.getSelectionModel().addListSelectionListener(slistener);
			table.getColumnModel().getSelectionModel().addListSelectionListener(slistener);
			JScrollPane scrollpane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			JPanel jpanel = new JPanel();
			// this widht and height used in table object
			int scrollwidth = ((Toolkit.getDefaultToolkit().getScreenSize().width) * 400) / 1024;
			int scrollheight = ((Toolkit.getDefaultToolkit().getScreenSize().height) * 35) / 250;
			table.getColumnModel().getColumn(0).setPreferredWidth(2 * (scrollwidth / 10));
			table.getColumnModel().getColumn(1).setPreferredWidth(3 * (scrollwidth / 10));
			table.getColumnModel().getColumn(2).setPreferredWidth(5 * (scrollwidth / 10));

			// Pressing the label's mnemonic moves focus to the panel that holds the table.
			label.setLabelFor(jpanel);
			headerpanel.add(label, BorderLayout.NORTH);
			jpanel.add(headerpanel, BorderLayout.NORTH);
			jpanel.add(scrollpane);
			scrollpane.setPreferredSize(new Dimension(scrollwidth, scrollheight));

			String dismissallKey = Resource.getPopupString("POPUP_DISMISS_ALL", "Dismiss (A)ll");
			resourceMnemonics = Resource.getResourceMnemonic(dismissallKey);
			dismissallButton = new JButton(resourceMnemonics[0]);
			if (resourceMnemonics.length == 2) {
				dismissallButton.setMnemonic(resourceMnemonics[1].charAt(0));
			}
			dismissallButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (JOptionPane.showConfirmDialog(PopupViewPanel.this.getContentPane(), Resource.getPopupString("POPUP_DELETE_ALL", "Are you sure you want to Delete All?"), Resource.getPopupString(
							"POPUP_NOTIFICATION_TITLE", "Event Notification Application"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
						((DefaultTableModel) (tableSorter.getModel())).getDataVector().removeAllElements();
						setVisible(false);
					}

				}
			});
			dismissallButton.setToolTipText(resourceMnemonics[0]);
			dismisallPanel.add(dismissallButton);
			allButtonsPanel.add(dismisallPanel, BorderLayout.WEST);

			String openItemKey = Resource.getPopupString("POPUP_OPEN_ITEM", "(O)pen Item");
			resourceMnemonics = Resource.getResourceMnemonic(openItemKey);
			openItemButton = new JButton(resourceMnemonics[0]);
			if (resourceMnemonics.length == 2) {
				openItemButton.setMnemonic(resourceMnemonics[1].charAt(0));
			}
			openItemButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					openItemOption();
				}
			});
			openItemButton.setToolTipText(resourceMnemonics[0]);
			buttonsPanel.add(openItemButton);
			String dismissKey = Resource.getPopupString("POPUP_DISMISS", "(D)ismiss");
			resourceMnemonics = Resource.getResourceMnemonic(dismissKey);
			dismissButton = new JButton(resourceMnemonics[0]);
			if (resourceMnemonics.length == 2) {
				dismissButton.setMnemonic(resourceMnemonics[1].charAt(0));
			}
			dismissButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// `getSelectedRow` returns a view row, so it is mapped through
					// `getSortedRowIndexes` to find the model row to remove.
					int rowCount = -1;
					rowCount = table.getSelectedRow();
					if (rowCount != -1) {
						if (JOptionPane.showConfirmDialog(PopupViewPanel.this.getContentPane(), Resource.getPopupString("POPUP_DELETE_ITEM", "Are you sure you want to Delete ?"), Resource.getPopupString(
								"POPUP_NOTIFICATION_TITLE", "Event Notification Application"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
							int sortedIndices[] = tableSorter.getSortedRowIndexes();
							tableModel.removeRow(sortedIndices[rowCount]);
							int[] indeces = tableSorter.getSortedRowIndexes();
							System.out.println("indeces length is :" + indeces.length);
							System.out.println("table row size is :" + table.getRowCount());
							// After the removal a row is reselected so the labels and buttons stay
							// filled: row 0 if one row is left or the first row was removed,
							// otherwise `indeces[rowCount - 1]`, e.g. `indeces[2]` after removing
							// view row 3.
							if (table.getRowCount() > 0) {
								if (table.getRowCount() == 1) {
									table.changeSelection(0, 0, false, false);
								} else {
									if (rowCount == 0) {
										table.changeSelection(0, 0, false, false);
									} else {
										table.changeSelection(indeces[rowCount - 1], 0, false, false);
									}
								}
							}
						}
					} else {
						JOptionPane.showMessageDialog(null, Resource.getPopupString("POPUP_SELECT_ROW_DELETE", "Please select the row to delete"));
					}
				}
			});
			dismissButton.setToolTipText(resourceMnemonics[0]);
			buttonsPanel.add(dismissButton);
			// Until a row is selected, only Dismiss All is usable.
			dismissallButton.setEnabled(true);
			dismissButton.setEnabled(false);
			openItemButton.setEnabled(false);
			labelPanel.setPreferredSize(new Dimension(widthlabelpanel, heightlabel));
			add(labelPanel, BorderLayout.NORTH);
			add(jpanel);
			add(allButtonsPanel, BorderLayout.SOUTH);
			// For a 1920x1080 screen the frame is 1920 * 430 / 1024 = 806 wide and 1080 * 250 /
			// 600 = 450 high; for 800x600 it is 375 by 300.
			setSize((Toolkit.getDefaultToolkit().getScreenSize().width) * height / 1024, (Toolkit.getDefaultToolkit().getScreenSize().height) * width / 600);
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					windowClosingOption();
				}
			});
			setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getPopupString("LSI_PROGRAM_ICON_16", "16_prg_icon.png")));
			// Closing therefore always goes through the confirmation in `windowClosingOption`,
			// which only hides the frame, so the shared instance can be shown again.
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			setResizable(false);
			// Centring uses the base factors rather than the real frame size, e.g. (1920 - 430) /
			// 2 = 745 and (1080 - 250) / 2 = 415.
			setLocation(((Toolkit.getDefaultToolkit().getScreenSize().width) - height) / 2, ((Toolkit.getDefaultToolkit().getScreenSize().height) - width) / 2);
			setTitle(headerString + " - " + Resource.getPopupString("ALERT_TEXT", "Alerts"));
			setVisible(true);
		} catch (Exception exc) {
			// Any failure while building is printed and swallowed, which can leave the window
			// partly built.
			exc.printStackTrace();
		}

	}

	/**
	 * <p>
	 * This method displays the row based on selected row.
	 * </p>
	 */
	private void openItemOption() {
		// Reads from the sorter with the view row, so the description in column 2 and the type in
		// column 0 belong to the row the user sees selected.
		int rowCount = -1;
		rowCount = table.getSelectedRow();
		if (rowCount != -1) {
			String text = "";
			for (int i = 0; i < tableSorter.getColumnCount(); i++) {
				Object obj = tableSorter.getValueAt(rowCount, 2);
				text = (String) obj;
			}
			Object obj = tableSorter.getValueAt(rowCount, 0);
			// The cast relies on `addRow` always storing column 0 as an Integer.
			Integer integer = (Integer) obj;
			int messageType = integer;
			System.out.println("messageType :" + messageType);

			JOptionPane jop = new JOptionPane(text, getJDialogMessageType(messageType));
			if (jop != null) {
				JDialog dialog = jop.createDialog(getContentPane(), Resource.getString("POPUP_NOTIFICATION_TITLE", "Event Notification Application"));
				if (dialog != null) {
					// Modeless, so the alert window stays usable and several detail dialogs can be
					// open together.
					dialog.setModalityType(Dialog.ModalityType.MODELESS);
					dialog.setVisible(true);
				}
			}
		} else {
			JOptionPane.showMessageDialog(null, Resource.getPopupString("POPUP_SELECT_ROW_DISPLAY", "Please select the row to display"));
		}
	}

	/**
	 * <p>
	 * This method is a windows closing method .If this method is invoked,it shows the confirm dailog box.
	 * </p>
	 */

	private void windowClosingOption() {
		// Answering yes only hides the frame, so its rows and the server observer remain and new
		// records show it again.
		if (JOptionPane.showConfirmDialog(PopupViewPanel.this.getContentPane(), Resource.getPopupString("POPUP_EXIT_CONFIRMATION", "Are you sure you want to exit?"), Resource.getPopupString(
				"POPUP_NOTIFICATION_TITLE", "Event Notification Application"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			setVisible(false);
		}

	}

	/**
	 * <p>
	 * This method inserts a new event at the top of the table and brings the window to the front.
	 * </p>
	 */
	public void addRow(String str, String message, int messageType) {
		// `table` is null until `displayTree` has built it, and records arriving before then are
		// dropped.
		if (table != null) {
			if (table.getRowCount() <= 0) {
				table.clearSelection();
			}
			LogXMLParser handler = new LogXMLParser(str);
			String yyyy = null;
			// When the year, month, day, hour and minute tags are all absent, the time shows
			// seconds since reboot, e.g. ss = 37 gives "37" plus the seconds text, or "Not
			// available" if ss is also absent; otherwise the tags are joined as year-month-day,
			// hour:minute:second.
			if (handler.getTagValue("yyyy") == null && handler.getTagValue("month") == null && handler.getTagValue("dd") == null && handler.getTagValue("hh") == null && handler.getTagValue("mm") == null) {
				if (handler.getTagValue("ss") != null) {
					yyyy = handler.getTagValue("ss") + "  " + Resource.getPopupString("TEXT_SEC_FRM_REBOOT", " seconds from reboot");
				} else {
					yyyy = Resource.getPopupString("VALUE_NOT_AVAILABLE", "Not available");
				}
			} else {
				yyyy = handler.getTagValue("yyyy") + "-" + handler.getTagValue("month") + "-" + handler.getTagValue("dd") + ", " + handler.getTagValue("hh") + ":" + handler.getTagValue("mm") + ":"
						+ handler.getTagValue("ss");
			}
			// The newest event goes to model row 0, and the boxed Integer type is what the
			// renderer, listener and `openItemOption` read back.
			tableModel.insertRow(0, new Object[] { Integer.valueOf(messageType), yyyy, message });

			// Selecting view row 0 fires `SelectionListener`, which fills the banner labels and
			// enables the row buttons.
			table.changeSelection(0, 0, false, false);
			setVisible(true);
			setFocusable(true);
			// Showing, restoring from minimized and staying on top make each new alert appear in
			// front of other windows.
			setAlwaysOnTop(true);
			setState(Frame.NORMAL);

		}
	}

	/**
	 * Codes 0 to 3 map to info, warning, error and fatal images; any other code returns null, so
	 * no icon is shown.
	 */
	public ImageIcon getImageIcon(int messageType) {
		ImageIcon imageicon = null;
		if (messageType == 0) {
			imageicon = Resource.getImage("INFO_IMAGE", "info.png");

		} else if (messageType == 1) {
			imageicon = Resource.getImage("WARNING_IMAGE", "warning.png");

		} else if (messageType == 2) {
			imageicon = Resource.getImage("ERROR_IMAGE", "error.png");

		} else if (messageType == 3) {
			imageicon = Resource.getImage("FATAL_IMAGE", "fatal.png");
		}
		return imageicon;
	}

	/**
	 * Codes 0 to 3 map to a level word; any other code yields an empty string.
	 */
	public String getMessageInfo(int messageType) {
		String message = "";
		if (messageType == 0) {
			message = Resource.getPopupString("INFO", "Information");

		} else if (messageType == 1) {
			message = Resource.getPopupString("WARN", "Warning");

		} else if (messageType == 2) {
			message = Resource.getPopupString("CRTL", "Critical");

		} else if (messageType == 3) {
			message = Resource.getPopupString("FATAL", "Fatal");
		}
		return message;
	}

	/**
	 * Both 2 and 3 map to the error icon; any other code keeps 1, which is the value of
	 * `JOptionPane.INFORMATION_MESSAGE`.
	 */
	public int getJDialogMessageType(int messageType) {
		int iconType = 1;
		if (messageType == 0) {
			iconType = JOptionPane.INFORMATION_MESSAGE;

		} else if (messageType == 1) {
			iconType = JOptionPane.WARNING_MESSAGE;

		} else if (messageType == 2) {
			iconType = JOptionPane.ERROR_MESSAGE;

		} else if (messageType == 3) {
			iconType = JOptionPane.ERROR_MESSAGE;
		}
		return iconType;
	}

	/**
	 * Keeps the labels and button states in step with the row selection, and hides the window when
	 * the table becomes empty.
	 */
	class SelectionListener implements ListSelectionListener {
		JTable table;

		// It is necessary to keep the table since it is not possible
		// to determine the table from the event's source
		SelectionListener(JTable table) {
			this.table = table;
		}

		public void valueChanged(ListSelectionEvent e) {
			System.out.println("in valueChanged");
			// Events from the column selection model are ignored, because only row changes alter
			// what is shown.
			if (e.getSource().equals(table.getSelectionModel())) {
				if (table.getRowSelectionAllowed()) {
					if (table.getRowCount() > 0) {
						openItemButton.setEnabled(true);
						dismissButton.setEnabled(true);
						dismissallButton.setEnabled(true);
						// Reads through the table, so the view row index is correct whatever the
						// sort order.
						int rowCount = table.getSelectedRow();
						if (rowCount > -1) {
							Integer integer = (Integer) table.getValueAt(rowCount, 0);
							int messageType = integer;
							String description = (String) table.getValueAt(rowCount, 2);
							String dateTime = (String) table.getValueAt(rowCount, 1);
							ImageIcon imageicon = PopupViewPanel.this.getImageIcon(messageType);
							String message = getMessageInfo(messageType);
							imageLabel.setIcon(imageicon);
							imageLabel.setText(message + " " + dateTime + " :");
							imageLabel.setToolTipText(message);
							descriptionLabel.setText(description);
						} else {
							// With rows present but none selected, the labels are cleared and row
							// 0 is selected again; that selection fires this listener once more
							// and refills the labels.
							openItemButton.setEnabled(false);
							dismissButton.setEnabled(false);
							imageLabel.setIcon(null);
							imageLabel.setText("");
							imageLabel.setToolTipText("");
							descriptionLabel.setText("");
							table.changeSelection(0, 0, false, false);
						}
					} else {
						// An empty table hides the window and disables all three buttons,
						// including Dismiss All, which `addRow` does not re-enable.
						PopupViewPanel.this.setVisible(false);
						openItemButton.setEnabled(false);
						dismissButton.setEnabled(false);
						dismissallButton.setEnabled(false);
						imageLabel.setIcon(null);
						imageLabel.setText("");
						descriptionLabel.setText("");
					}
				}
			}
		}
	} // End of SelectionListener class

	/**
	 * Draws column 0 as the level icon and word on the table's normal or selection colours.
	 */
	class PopupCellRenderer extends DefaultTableCellRenderer {

		public PopupCellRenderer() {

		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {

			System.out.println("in getTableCellRendererComponent :" + row);
			// Parses `value.toString()`, so a number stored as Integer or as a numeric String both
			// work; non-numeric text throws NumberFormatException.
			int messageType = Integer.parseInt(value.toString());
			ImageIcon imageicon = PopupViewPanel.this.getImageIcon(messageType);
			String message = getMessageInfo(messageType);
			// A new label is built on every call instead of reusing this renderer, and the colours
			// are set on that label.
			JLabel l = new JLabel();
			l.setIcon(imageicon);
			l.setText(message);
			l.setOpaque(true);
			l.setBackground(table.getBackground());
			l.setForeground(table.getForeground());
			l.setToolTipText(message);
			if (isSelected) {
				l.setBackground(table.getSelectionBackground());
				l.setForeground(table.getSelectionForeground());
			}
			setHorizontalAlignment(SwingConstants.CENTER);
			return l;
		}
	}

}
