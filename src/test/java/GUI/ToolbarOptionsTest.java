package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;

import org.junit.Test;

/**
 * Tools > ToolBar options after a restart: the buttons saved in msm.properties are the dialog's
 * starting point, so OK without changes keeps them.
 */
public class ToolbarOptionsTest
{
	@Test
	public void okWithoutChangesKeepsTheSavedButtons() throws Exception
	{
		// Written before start so the program reads this toolbar set when it starts. The file in
		// the working directory is replaced whole.
		Files.write(Paths.get("msm.properties"), "ADDEDOPERATIONS=1001;\n".getBytes());
		start("/standin-test.properties");
		MainFrame frame = signIn("admin", "admin", false);
		// Wait for the toolbar to be built before opening its options.
		waitUntil(() -> find(frame, JButton.class, b -> b.isShowing() && "Refresh".equals(b.getText())) != null);

		menu(frame, "Tools", "ToolBar options");
		click(waitWindow("Add"), "OK");
		// Let the dialog save its result before the file is read.
		idle();
		assertTrue(new String(Files.readAllBytes(Paths.get("msm.properties"))).contains("ADDEDOPERATIONS=1001;"));
		assertNotNull(onEdt(() -> find(frame, JButton.class, b -> b.isShowing() && "Refresh".equals(b.getText()))));
	}
}
