package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The event log's files: save it, load it back (and a file that is no log), back to the server's log; clear it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EventLogFileTest
{
	private static MainFrame frame;

	/**
	 * One program serves both tests. The a_ and b_ prefixes with NAME_ASCENDING make save and load
	 * run before clear empties the log.
	 */
	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-test.properties");
		frame = signIn("admin", "admin", false);
	}

	@Test
	public void a_savedLogLoadsBackAndTheServerLogReturnsWithWhatArrivedMeanwhile() throws Exception
	{
		JLogger log = frame.getLogger();
		EventLogViewTest.clickLink(frame, "Silence alarm");
		waitUntil(() -> "8".equals(String.valueOf(log.getValueAt(0, 0))));
		File saved = File.createTempFile("eventlog", ".txt");
		chooseFile("Save Log", saved, "Save");
		waitUntil(() -> saved.length() > 0);
		String text = new String(Files.readAllBytes(saved.toPath()));
		// The saved file holds one "KEY = value" line per field, e.g. "ID = 8".
		assertTrue(text, text.contains("ID = 8\nERROR/LEVEL = 0\n") && text.contains("LOCALIZED MESSAGE = Alarm silenced"));

		// a file that is not a saved log is refused
		int serverRows = log.getRowCount();
		File other = File.createTempFile("other", ".txt");
		Files.write(other.toPath(), "first\nsecond\nthird line\n".getBytes());
		chooseFile("Load Log", other, "Open");
		click(waitWindow("not a saved event log"), "OK");

		chooseFile("Load Log", saved, "Open");
		// The saved file held two events, with event 8 first.
		waitUntil(() -> log.getRowCount() == 2 && "8".equals(String.valueOf(log.getValueAt(0, 0))));
		// Level 0 in the file is shown as "Information" in column 1.
		assertEquals("Information", onEdt(() -> ((javax.swing.JLabel) log.prepareRenderer(log.getCellRenderer(0, 1), 0, 1)).getText()));

		// an event that arrives meanwhile goes to the server's log, not into the loaded one
		EventLogViewTest.clickLink(frame, "Silence alarm");
		idle();
		assertEquals(2, log.getRowCount());
		menu(frame, "Log", "Rollback to Server Log");
		waitUntil(() -> log.getRowCount() == serverRows + 1);
		assertEquals("Alarm silenced", log.getValueAt(0, 3));
	}

	@Test
	public void b_clearEmptiesTheServersLogAndRecordsWhoClearedIt() throws Exception
	{
		JLogger log = frame.getLogger();
		menu(frame, "Log", "Clear Log");
		click(waitWindow("clear the event log"), "Yes");
		waitUntil(() -> log.getRowCount() == 1);
		// After clearing, the only row is event 10003, naming who cleared the log.
		assertEquals("10003", String.valueOf(log.getValueAt(0, 0)));
		assertTrue(String.valueOf(log.getValueAt(0, 3)).startsWith("Log cleared by user admin"));
		// File.length is 0 for a missing file too, so this passes whether the file was emptied or
		// removed.
		assertEquals(0, new File("Framework", VivaldiStartupDialog.INSTALLER_VERSION + "_vuosd.dhdk").length());
	}

	/** Picks {@code file} in the file chooser that the Log menu item {@code item} opens. */
	private static void chooseFile(String item, File file, String button) throws Exception
	{
		menu(frame, "Log", item);
		Window chooser = waitWindow(item);
		onEdt(() -> {
			find(chooser, JTextField.class, f -> f.isShowing()).setText(file.getAbsolutePath());
			return null;
		});
		click(chooser, button);
		// Waiting for the chooser to close and then idling lets the save or load run before the
		// caller reads its result.
		waitUntil(() -> !chooser.isShowing());
		idle();
	}
}
