package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/** The premium-features dialog lists the factory features only, and a typed key and a key read from an XML file are refused. */
public class PremiumFeatureActivationTest
{
	/**
	 * Any activation the program refuses serves here. It is used both typed and inside the XML
	 * file.
	 */
	private static final String KEY = "ABCDE12345FGHIJ67890KLMNOPQRSTUVWXYZ0123";

	@BeforeClass
	public static void startProgram() throws Exception
	{
		start("/standin-test.properties");
	}

	@Test
	public void typedAndFileKeysAreRefusedAndOnlyFactoryFeaturesStay() throws Exception
	{
		MainFrame frame = signIn("admin", "admin", false);
		select(frame.getPhysicalTree(), "Controller 0");
		menu(frame, "Operations", "Controller", "Activate Premium Feature");
		Window dialog = waitWindow("Manage RAID Advanced Software Options");
		// Waits for rows, so the loop below cannot pass on an empty table.
		JTable table = waitFor(dialog, JTable.class, t -> t.getRowCount() > 0);
		for (int row = 0; row < table.getRowCount(); row++)
		{
			// Column 2 must say every listed feature is factory installed.
			assertTrue(String.valueOf(table.getValueAt(row, 2)).contains("Factory installed"));
		}
		// Kept to compare against the table after the wizard closes.
		List<String> factory = rows(table);

		click(dialog, "Activate");
		Window wizard = waitWindow("Choose Method");
		enterKey(wizard, 0, KEY);
		click(wizard, "Next");
		Window refusal = waitWindow("Invalid Activation Key");
		assertTrue(hasText(refusal, "activation key entered is invalid"));
		click(refusal, "OK");

		// The temporary file is deleted when the JVM exits.
		File xml = File.createTempFile("activation", ".xml");
		xml.deleteOnExit();
		Files.writeString(xml.toPath(), "<Key><ActivationKey>" + KEY + "</ActivationKey></Key>");
		click(wizard, "Select the feature key XML file");
		// The file path goes into the second visible editable field, once the file option is
		// chosen.
		enterKey(wizard, 1, xml.getAbsolutePath());
		click(wizard, "Next");
		refusal = waitWindow("Invalid Activation Key");
		click(refusal, "OK");

		// Both refusals must leave the wizard on the key page.
		assertTrue("the wizard stays on the key page", wizard.isShowing() && hasText(wizard, "Activation Key"));

		// closed, the wizard leaves the dialog listing the same factory features, and no trial to deactivate
		click(wizard, "Cancel");
		// Cancel asks before closing the wizard.
		click(waitWindow("Are you sure you want to close"), "Yes");
		waitUntil(() -> !wizard.isShowing());
		idle();
		// Read on the event thread, so that the table is read where Swing updates it.
		assertEquals(factory, onEdt(() -> rows(table)));
		assertFalse(onEdt(() -> find(dialog, AbstractButton.class, b -> plain(b.getText()).startsWith("Deactivate Trial")).isEnabled()));
		click(dialog, "Close");
	}

	/** The text of each row of the table. */
	private static List<String> rows(JTable table)
	{
		List<String> rows = new ArrayList<String>();
		for (int row = 0; row < table.getRowCount(); row++)
		{
			String text = "";
			for (int col = 0; col < table.getColumnCount(); col++)
			{
				// Each cell is followed by "|". For example, cells a and b give "a|b|".
				text += table.getValueAt(row, col) + "|";
			}
			rows.add(text);
		}
		return rows;
	}

	/** Puts the text in the n-th text field and lets the page see a key released, as typing does. */
	private static void enterKey(Window window, int n, String text) throws Exception
	{
		// setText alone sends no key events, so a key release of End is sent as well, as typing
		// would.
		type(window, n, text);
		onEdt(() -> {
			JTextComponent field = findAll(window, JTextComponent.class, f -> f.isShowing() && f.isEditable()).get(n);
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
			return null;
		});
	}
}
