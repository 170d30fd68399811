package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The main window with full access: the dashboard shows the controller, its server profile, a help
 * link and its Create virtual drive action (still laid out after Silence alarm); File > Servers,
 * Tools > ToolBar options and Help > About.
 */
public class DashboardTest
{
	@Test
	public void dashboardAndMainMenus() throws Exception
	{
		// Removed so that settings saved by a previous run, such as toolbar buttons, cannot make
		// the checks below pass or fail.
		Files.deleteIfExists(Paths.get("msm.properties"));
		start("/standin-test.properties");
		MainFrame frame = signIn("admin", "admin", false);
		JTabbedPane controllers = find(frame, JTabbedPane.class, t -> t.getTabCount() > 0 && t.getTitleAt(0).startsWith("Controller 0"));
		assertTrue(controllers.getTitleAt(0).contains("SAS RAID Controller 8i"));
		assertTrue(hasText(frame, "Virtual drives:"));

		// Silence alarm rebuilds the Actions box; its links must stay laid out
		clickLink(frame, "Silence alarm");
		// Event 8 at the top of the log shows the alarm silence took effect before the Actions box
		// is checked.
		waitUntil(() -> "8".equals(String.valueOf(frame.getLogger().getValueAt(0, 0))));
		idle();
		// A width above 0 shows the rebuilt label was laid out, not just added.
		assertTrue(onEdt(() -> find(frame, JLabel.class, l -> l.isShowing() && String.valueOf(l.getText()).contains(">Create virtual drive<")).getWidth() > 0));

		clickLink(frame, "View server profile");
		Window profile = waitWindow("View server profile");
		String summary = find(profile, JTextArea.class, a -> true).getText();
		assertTrue(summary, summary.contains("SAS RAID Controller 8i") && summary.contains("Drive(s):\t\t12"));
		click(profile, "Close");

		clickLink(frame, "Glossary");
		// Without help installed, the Glossary link shows a message instead.
		click(waitWindow("help is not installed"), "OK");

		clickLink(frame, "Create virtual drive");
		Window wizard = waitWindow("Create Virtual Drive");
		click(wizard, "Cancel");
		// Cancel asks before closing; Yes closes the wizard.
		click(waitWindow("close"), "Yes");
		waitUntil(() -> !wizard.isShowing());

		menu(frame, "File", "Servers");
		waitUntil(() -> VivaldiStartupDialog.getVivaldiStartupDialogObj().isShowing());

		menu(frame, "Tools", "ToolBar options");
		Window options = waitWindow("Add");
		onEdt(() -> {
			// The list is found by "Refresh" at index 1 and that entry is selected, so Add puts it
			// on the toolbar.
			find(options, JList.class, l -> l.getModel().getSize() > 0 && "Refresh".equals(l.getModel().getElementAt(1))).setSelectedIndex(1);
			return null;
		});
		click(options, "Add");
		click(options, "OK");
		waitUntil(() -> find(frame, JButton.class, b -> b.isShowing() && "Refresh".equals(b.getText())) != null);

		menu(frame, "Help", "About");
		// The About dialog is found by its type among all windows, and must show the server
		// address.
		waitUntil(() -> {
			for (Window w : Window.getWindows())
			{
				if (w instanceof VersionDetailsDialog && w.isShowing())
				{
					return hasText(w, "127.0.0.1");
				}
			}
			return false;
		});
	}

	/** Clicks the label whose text shows {@code text}, as a click on a link does. */
	private static void clickLink(Window root, String text) throws Exception
	{
		JLabel link = waitFor(root, JLabel.class, l -> l.isShowing() && String.valueOf(l.getText()).contains(">" + text + "<"));
		// invokeLater does not wait for the click. If the link opens a modal dialog, the test
		// thread stays free to handle it.
		SwingUtilities.invokeLater(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
	}
}
