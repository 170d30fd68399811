/*
 * Signs in view-only and checks that no operation is offered anywhere, even though the controller
 * object has operations: not the home panel's text, the Operations menus, a menu-bar item or a
 * right-click on the controller.
 */
package GUI;

import static GUI.ProgramDriver.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import org.junit.Test;

/** A view-only sign-in: the main window shows the devices but offers no operation anywhere. */
public class ViewOnlyTest
{
	@Test
	public void viewOnlySignInOffersNoOperations() throws Exception
	{
		start("/standin-test.properties");
		MainFrame frame = signIn("admin", "admin", true);
		assertTrue(hasText(frame, "Virtual drives:"));
		JLabel createVd = find(frame, JLabel.class, l -> String.valueOf(l.getText()).contains("Create virtual drive"));
		// The create-virtual-drive text must be a plain label with no HTML anchor.
		assertFalse("a plain text, not a link", createVd.getText().contains("<a href"));

		DeviceTree tree = frame.getPhysicalTree();
		DeviceTreeNode controller = select(tree, "Controller 0");
		idle();
		assertTrue(frame.getCurrentPanel() instanceof AdapterDetailPanel);
		assertTrue("the controller has operations", controller.getObjectManager().getOperationList().size() > 0);
		// Every submenu of the dynamic menu must be disabled and empty.
		for (Component c : frame.getDynamicMenu().getMenuComponents())
		{
			assertFalse(((JMenu) c).getText(), c.isEnabled());
			assertEquals(0, ((JMenu) c).getItemCount());
		}
		assertFalse(frame.getJMenuBar().getMenu(2).getItem(1).isEnabled());

		onEdt(() -> {
			// Walks from the tree up its parents and selects each component in the tabbed pane
			// holding it. This makes the tree visible, so its path bounds are real before the
			// click.
			for (Component c = tree; c.getParent() != null; c = c.getParent())
			{
				if (c.getParent() instanceof javax.swing.JTabbedPane)
				{
					((javax.swing.JTabbedPane) c.getParent()).setSelectedComponent(c);
				}
			}
			return null;
		});
		idle();
		onEdt(() -> {
			Rectangle r = tree.getPathBounds(findNode(tree, "Controller 0"));
			// A right click with the popup-trigger flag set, at a point inside the controller row.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		idle();
		for (Window w : Window.getWindows())
		{
			assertNull("no popup", w.isShowing() ? find(w, JPopupMenu.class, JPopupMenu::isShowing) : null);
		}
	}
}
