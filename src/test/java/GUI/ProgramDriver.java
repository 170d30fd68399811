package GUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import GUIHelper.AdapterHelper;
import SASKernel.SASKernel_2;

/**
 * Drives the program as a user does, for the tests: starts it as {@code main} does, with a settings
 * file of the test's own for the stand-in server, signs in through the server list and the sign-in
 * dialog, selects tree nodes, clicks menu items and buttons, and waits for windows.
 * Each test class runs in a JVM of its own (see pom.xml), so the program starts once per class.
 */
public final class ProgramDriver
{
	/**
	 * Default wait in milliseconds for waitUntil.
	 */
	public static final long TIMEOUT = 20000;

	private ProgramDriver()
	{
	}

	/** Starts the program against the stand-in settings {@code resource} (a test resource). */
	public static void start(String resource) throws Exception
	{
		// The property must be set before main runs. getResource gives null for a missing
		// resource, and then this line throws.
		System.setProperty(SASKernel_2.SETTINGS_PROPERTY,
				new java.io.File(ProgramDriver.class.getResource(resource).toURI()).getPath());
		VivaldiStartupDialog.main(new String[0]);
		waitUntil(() -> VivaldiStartupDialog.getVivaldiStartupDialogObj() != null
				&& VivaldiStartupDialog.getVivaldiStartupDialogObj().isShowing());
	}

	/** Clicks the server's IP address in the server list and signs in; returns the main window. */
	public static MainFrame signIn(String user, String password, boolean viewOnly) throws Exception
	{
		// The previous main window is kept, so one from an earlier sign-in is not taken as the new
		// one.
		MainFrame old = VivaldiStartupDialog.mainScreen;
		Window login = openSignIn();
		fillSignIn(login, user, password, viewOnly);
		click(login, "Login");
		waitUntil(() -> VivaldiStartupDialog.mainScreen != null && VivaldiStartupDialog.mainScreen != old
				&& VivaldiStartupDialog.mainScreen.isShowing());
		idle();
		return VivaldiStartupDialog.mainScreen;
	}

	/** Clicks the IP address of the first server of the list; returns the sign-in dialog. */
	public static Window openSignIn() throws Exception
	{
		final VivaldiStartupDialog list = VivaldiStartupDialog.getVivaldiStartupDialogObj();
		final JTable table = find(list, JTable.class, t -> true);
		SwingUtilities.invokeLater(() -> {
			// A click 5 pixels inside the IP address cell of row 0, sent later because it opens a
			// modal dialog.
			Rectangle r = table.getCellRect(0, RemoteServerTableModel.IPADDRESSCOL, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
		});
		return waitWindow("User Name");
	}

	public static void fillSignIn(Window login, String user, String password, boolean viewOnly) throws Exception
	{
		onEdt(() -> {
			find(login, JTextField.class, f -> !(f instanceof JPasswordField)).setText(user);
			find(login, JPasswordField.class, f -> true).setText(password);
			// Index 0 of the combo box is used for full access, 1 for view only.
			find(login, javax.swing.JComboBox.class, c -> true).setSelectedIndex(viewOnly ? 1 : 0);
			return null;
		});
	}

	/** Selects the first node of {@code tree} whose text starts with {@code text}; returns its node. */
	public static DeviceTreeNode select(final DeviceTree tree, final String text) throws Exception
	{
		waitUntil(() -> findNode(tree, text) != null);
		return onEdt(() -> {
			TreePath path = findNode(tree, text);
			tree.expandPath(path.getParentPath());
			tree.setSelectionPath(path);
			tree.scrollPathToVisible(path);
			return (DeviceTreeNode) path.getLastPathComponent();
		});
	}

	/** The path of the first node whose text starts with {@code text}, expanding as it goes. */
	public static TreePath findNode(DeviceTree tree, String text)
	{
		// Breadth-first, so a match nearer the root wins. The walk goes through the model, so
		// collapsed nodes are found too.
		List<TreePath> todo = new ArrayList<TreePath>();
		todo.add(new TreePath(tree.getModel().getRoot()));
		while (!todo.isEmpty())
		{
			TreePath p = todo.remove(0);
			Object node = p.getLastPathComponent();
			// Text is taken with the node treated as a leaf and as having focus.
			if (tree.convertValueToText(node, false, false, true, 0, false).startsWith(text))
			{
				return p;
			}
			for (int i = 0; i < tree.getModel().getChildCount(node); i++)
			{
				todo.add(p.pathByAddingChild(tree.getModel().getChild(node, i)));
			}
		}
		return null;
	}

	/** Clicks a menu item of the main window's menu bar, e.g. menu("Operations", "Start Learn Cycle"). */
	public static void menu(MainFrame frame, String... path) throws Exception
	{
		JMenuItem item = onEdt(() -> {
			Component[] items = frame.getJMenuBar().getComponents();
			JMenuItem found = null;
			for (String name : path)
			{
				found = null;
				for (Component c : items)
				{
					// At each level the first item whose plain text starts with the name is taken.
					if (c instanceof JMenuItem && plain(((JMenuItem) c).getText()).startsWith(name))
					{
						found = (JMenuItem) c;
						break;
					}
				}
				if (found == null)
				{
					return null;
				}
				// A plain item has no children. A path naming more after it finds nothing and
				// fails below.
				items = found instanceof JMenu ? ((JMenu) found).getMenuComponents() : new Component[0];
			}
			return found;
		});
		if (item == null)
		{
			throw new AssertionError("no menu item " + String.join(" > ", path));
		}
		// invokeLater, because the item may open a modal dialog.
		SwingUtilities.invokeLater(item::doClick);
	}

	/** The texts of the items of a menu of the main window's menu bar (and its submenus). */
	public static List<String> menuTexts(MainFrame frame, String name) throws Exception
	{
		return onEdt(() -> {
			List<String> texts = new ArrayList<String>();
			for (Component c : frame.getJMenuBar().getComponents())
			{
				if (c instanceof JMenu && plain(((JMenu) c).getText()).startsWith(name))
				{
					collect(((JMenu) c).getMenuComponents(), texts);
				}
			}
			return texts;
		});
	}

	private static void collect(Component[] items, List<String> texts)
	{
		for (Component c : items)
		{
			if (c instanceof JMenuItem)
			{
				texts.add(plain(((JMenuItem) c).getText()));
				// A JMenu is also a JMenuItem, so a submenu's own text is listed before its items.
				if (c instanceof JMenu)
				{
					collect(((JMenu) c).getMenuComponents(), texts);
				}
			}
		}
	}

	/** Clicks (later, so that a modal dialog it opens does not block) the button whose text starts with {@code text}, in any case. */
	public static void click(Container root, String text) throws Exception
	{
		final AbstractButton b = waitFor(root, AbstractButton.class,
				x -> x.isShowing() && x.isEnabled() && plain(x.getText()).toLowerCase().startsWith(text.toLowerCase()));
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Enables drive security from the Operations menu of the selected controller, with key Strong#Key1, and waits until the key is assigned. */
	public static void enableDriveSecurity(MainFrame frame, AdapterHelper adapter) throws Exception
	{
		menu(frame, "Operations", "Controller", "Enable.");
		Window enable = waitWindow("Security Based Operations - Enable");
		// The same key goes into the second and third visible fields.
		type(enable, 1, "Strong#Key1");
		type(enable, 2, "Strong#Key1");
		click(enable, "Pause for Password");
		click(enable, "I recorded");
		click(enable, "Yes");
		waitUntil(() -> adapter.isLockKeyAssigned());
	}

	/** Types {@code value} into the n-th (0 = first) visible text field of {@code root}. */
	public static void type(Container root, int n, String value) throws Exception
	{
		onEdt(() -> {
			List<JTextComponent> fields = findAll(root, JTextComponent.class, f -> f.isShowing() && f.isEditable());
			fields.get(n).setText(value);
			return null;
		});
	}

	/** Waits for a visible window whose title (else, whose text) contains {@code text}. */
	public static Window waitWindow(final String text) throws Exception
	{
		final AtomicReference<Window> found = new AtomicReference<Window>();
		waitUntil(() -> {
			// The first pass looks only at titles across all windows, the second at content text.
			// A title match anywhere therefore wins.
			for (int pass = 0; pass < 2; pass++)
			{
				for (Window w : Window.getWindows())
				{
					String title = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
					if (w.isShowing() && (pass == 0 ? title != null && title.contains(text) : hasText(w, text)))
					{
						found.set(w);
						return true;
					}
				}
			}
			return false;
		});
		return found.get();
	}

	/** True when some visible label, button or text of {@code root} contains {@code text}. */
	public static boolean hasText(Container root, String text)
	{
		return !findAll(root, Component.class, c -> c.isShowing() && text(c) != null && text(c).contains(text)).isEmpty();
	}

	private static String text(Component c)
	{
		if (c instanceof javax.swing.JLabel)
		{
			return ((javax.swing.JLabel) c).getText();
		}
		if (c instanceof AbstractButton)
		{
			return plain(((AbstractButton) c).getText());
		}
		if (c instanceof JTextComponent)
		{
			return ((JTextComponent) c).getText();
		}
		return null;
	}

	/** A text without its mnemonic marks. */
	public static String plain(String s)
	{
		// Besides "&", every parenthesis is dropped, so "(Secured)" reads as "Secured".
		return s == null ? "" : s.replace("(", "").replace(")", "").replace("&", "").trim();
	}

	public static <T extends Component> T find(Container root, Class<T> cls, Predicate<T> p)
	{
		List<T> all = findAll(root, cls, p);
		return all.isEmpty() ? null : all.get(0);
	}

	public static <T extends Component> T waitFor(Container root, Class<T> cls, Predicate<T> p) throws Exception
	{
		waitUntil(() -> find(root, cls, p) != null);
		// The search runs again, and may see a different first match than the one waited for.
		return find(root, cls, p);
	}

	public static <T extends Component> List<T> findAll(Container root, Class<T> cls, Predicate<T> p)
	{
		List<T> out = new ArrayList<T>();
		List<Component> todo = new ArrayList<Component>();
		todo.add(root);
		while (!todo.isEmpty())
		{
			Component c = todo.remove(0);
			if (cls.isInstance(c) && p.test(cls.cast(c)))
			{
				out.add(cls.cast(c));
			}
			if (c instanceof JMenu)
			{
				// A menu's popup is not among its children, so it is walked explicitly.
				todo.add(((JMenu) c).getPopupMenu());
			}
			if (c instanceof Container)
			{
				for (Component k : ((Container) c).getComponents())
				{
					todo.add(k);
				}
			}
			if (c instanceof Window)
			{
				// Shown owned windows are searched too, so a window's search includes its dialogs.
				for (Window w : ((Window) c).getOwnedWindows())
				{
					if (w.isShowing())
					{
						todo.add(w);
					}
				}
			}
		}
		return out;
	}

	public static void waitUntil(BooleanSupplier condition) throws Exception
	{
		waitUntil(condition, TIMEOUT);
	}

	public static void waitUntil(BooleanSupplier condition, long millis) throws Exception
	{
		long end = System.currentTimeMillis() + millis;
		while (true)
		{
			final boolean[] ok = new boolean[1];
			// The condition always runs on the event thread, and at least once even with a zero
			// wait.
			SwingUtilities.invokeAndWait(() -> ok[0] = condition.getAsBoolean());
			if (ok[0])
			{
				return;
			}
			if (System.currentTimeMillis() > end)
			{
				// On timeout the titles of all shown windows go into the failure message.
				StringBuilder open = new StringBuilder();
				for (Window w : Window.getWindows())
				{
					if (w.isShowing())
					{
						open.append(" [").append(w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : w.getClass().getName()).append("]");
					}
				}
				throw new AssertionError("timed out waiting; windows shown:" + open);
			}
			// Polls every 100 ms.
			Thread.sleep(100);
		}
	}

	/** Runs {@code task} on the event thread and returns its result. */
	public static <T> T onEdt(Callable<T> task) throws Exception
	{
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				result.set(task.call());
			}
			catch (Exception e)
			{
				error.set(e);
			}
		});
		if (error.get() != null)
		{
			throw error.get();
		}
		return result.get();
	}

	/** Lets the event queue run what is queued. */
	public static void idle() throws Exception
	{
		// Three rounds, so work queued by one round also gets to run. This takes at least 150 ms.
		for (int i = 0; i < 3; i++)
		{
			SwingUtilities.invokeAndWait(() -> { });
			Thread.sleep(50);
		}
	}
}
