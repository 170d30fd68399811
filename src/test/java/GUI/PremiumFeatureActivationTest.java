package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import GUIHelper.AdapterHelper;
import SASKernel.LibraryAPI.StoreLib.MR_PF_LIST;
import SASKernel.SASAdapter.SASAdapter;

/** The premium-features dialog lists the factory features only, and a typed key and a key read from an XML file are refused. */
public class PremiumFeatureActivationTest
{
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
		AdapterHelper adapter = (AdapterHelper) select(frame.getPhysicalTree(), "Controller 0").getObjectManager();
		SASAdapter sas = (SASAdapter) adapter.getDeviceObject();
		int factory = sas.getPremiumFeatures().getActiveFeatures().getFeatureBitmap();

		menu(frame, "Operations", "Controller", "Activate Premium Feature");
		Window dialog = waitWindow("Manage RAID Advanced Software Options");
		JTable table = waitFor(dialog, JTable.class, t -> t.getRowCount() > 0);
		for (int row = 0; row < table.getRowCount(); row++)
		{
			assertTrue(String.valueOf(table.getValueAt(row, 2)).contains("Factory installed"));
		}

		click(dialog, "Activate");
		Window wizard = waitWindow("Choose Method");
		enterKey(wizard, 0, KEY);
		click(wizard, "Next");
		Window refusal = waitWindow("Invalid Activation Key");
		assertTrue(hasText(refusal, "activation key entered is invalid"));
		click(refusal, "OK");

		File xml = File.createTempFile("activation", ".xml");
		xml.deleteOnExit();
		Files.writeString(xml.toPath(), "<Key><ActivationKey>" + KEY + "</ActivationKey></Key>");
		click(wizard, "Select the feature key XML file");
		enterKey(wizard, 1, xml.getAbsolutePath());
		click(wizard, "Next");
		refusal = waitWindow("Invalid Activation Key");
		click(refusal, "OK");

		MR_PF_LIST features = sas.getPremiumFeatures();
		assertEquals(factory, features.getActiveFeatures().getFeatureBitmap());
		assertEquals(0, features.getUpgradeFeatures().getFeatureBitmap());
		assertEquals(0, features.getTrialFeatures().getFeatureBitmap());
		assertTrue("the wizard stays on the key page", wizard.isShowing() && hasText(wizard, "Activation Key"));
	}

	/** Puts the text in the n-th text field and lets the page see a key released, as typing does. */
	private static void enterKey(Window window, int n, String text) throws Exception
	{
		type(window, n, text);
		onEdt(() -> {
			JTextComponent field = findAll(window, JTextComponent.class, f -> f.isShowing() && f.isEditable()).get(n);
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
			return null;
		});
	}
}
