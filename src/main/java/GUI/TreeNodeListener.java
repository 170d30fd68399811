/*
 * Handles mouse clicks and selection changes on the device tree, keeping the main frame's details
 * panel in step and raising context menus for the clicked node. mouseClicked selects the node
 * under the pointer and then branches on its helper's type. Type 11 and type 13 nodes get menus
 * built from CapacityNode or SpannedDriveGroupNode items. Other nodes use the main frame's dynamic
 * menu, which is shown as a popup through the current panel's getSubMenu. valueChanged refreshes
 * the details panel when the selection moves, and for type 11 refills the dynamic menu with
 * disabled items. The mainFrame, opMenu and helper fields are overwritten on each event and shared
 * by both methods.
 */
package GUI;

import GUIHelper.ContainerNodeHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.SpannedDriveGroupHelper;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class TreeNodeListener extends MouseAdapter implements TreeSelectionListener {
    private MainFrame mainFrame;
    private JMenu opMenu;
    private GUIHelperInterface helper;
    /**
     * Lead selection row recorded by the last handled click; it is public and is written only in
     * mouseClicked.
     */
    public int rowNumber;

    public void mouseClicked(MouseEvent e) {
        // Without full access, clicks do nothing at all; valueChanged does not check this flag.
        if (!MainFrame.fullAccess) {
            return;
        }
        // Only the left and right buttons are handled; the middle button and any others are
        // ignored.
        if(e.getButton()!=MouseEvent.BUTTON1 && e.getButton()!=MouseEvent.BUTTON3){
            return;
        }

        DeviceTree tree = (DeviceTree) e.getSource();

        // Locate the TreePath where the mouse button was pressed
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (path == null) {
            return;															 // Did they select a node?
        }

        // Selecting the clicked path first makes a right click act on the node under the pointer
        // rather than on the previous selection. It also makes getLeadSelectionRow below return
        // that node's row.
        tree.setSelectionPath(path);
        mainFrame = tree.getMainScreen();
        DeviceTreeNode node = (DeviceTreeNode)path.getLastPathComponent(); // Locate the tree node

        if (node == null) {
            return;
        }

        rowNumber = tree.getLeadSelectionRow();
        helper = node.getObjectManager();						// To know what type to handle.
        if (helper.getType() == 11 && e.getButton() == MouseEvent.BUTTON3) {
            //It must be an adapter node for ctrl node. In such cases have to show
            //CreateVD
            ContainerNodeHelper containerHelper = (ContainerNodeHelper)node.getObjectManager();
            // A capacity menu is built only when the caller identifier is 8. Any other caller
            // falls back to the dynamic menu. Because type 11 is excluded from the final popup
            // step, that menu is only checked for items and never shown.
            if (containerHelper.getCallerIdentifier() == 8) {
                CapacityNode capNode = new CapacityNode(containerHelper);
                if(VivaldiStartupDialog.VENUS_FLAG) {
                    JMenu capOpMenu = new JMenu();
                    JMenuItem createVD = capNode.getCreateVDMenuItem();
                    JMenuItem createNytroCache = capNode.getCreateNytroCacheMenuItem();
                    // The popup appears only if at least one of the two items exists, so a
                    // capacity node with neither item shows nothing.
                    if(createVD != null || createNytroCache != null) {
                        capOpMenu.setEnabled(true);
                        if(createVD != null) {
                            capOpMenu.add(createVD);
                        }

                        if(createNytroCache != null) {
                            capOpMenu.add(createNytroCache);
                        }
                        capOpMenu.getPopupMenu().show(tree, e.getX(), e.getY());
                    }
                }
            } else {
                opMenu = mainFrame.getDynamicMenu();
                if (opMenu.getItemCount() == 0) {
                    return;
                }
            }
        } else if (helper.getType() == 13 && e.getButton() == MouseEvent.BUTTON3) {
            SpannedDriveGroupHelper spannedHelper = (SpannedDriveGroupHelper)node.getObjectManager();
            SpannedDriveGroupNode spannedNode = new SpannedDriveGroupNode(spannedHelper);
            JMenu spannedOpMenu = new JMenu();
            JMenuItem powerSetting = spannedNode.getpowerSettingMenuItem();
            if (powerSetting != null) {
                spannedOpMenu.add(powerSetting);
            }
            JMenuItem dataProtect = spannedNode.getprotectionDisableMenuItem();
            JMenuItem protectionFDE = spannedNode.getSecureUsingFDEMenuItem();
            JMenuItem protectionHide = spannedNode.getHideMenuItem();
            JMenuItem protectionUnhide = spannedNode.getUnhideMenuItem();
            JMenuItem spannedDriveGrpjoin = spannedNode.getJoinMenuItem();
            int x = e.getX();
            int y = e.getY();

            if (dataProtect != null) {
                spannedOpMenu.add(dataProtect);
            }

            // Power setting and data protection were already added above, so these two blocks only
            // show the popup. Each available item re-shows the same popup and then moves the
            // anchor one pixel right and down. For example, with only power setting and hide
            // present, the menu is shown at (x,y) and then at (x+1,y+1).
            if(powerSetting != null) {
                spannedOpMenu.setEnabled(true);
                spannedOpMenu.getPopupMenu().show(tree, x, y);
                x++;
                y++;
            }
            if(dataProtect != null) {
                spannedOpMenu.setEnabled(true);
                spannedOpMenu.getPopupMenu().show(tree, x, y);
                x++;
                y++;
            }
            if(protectionFDE != null) {
                spannedOpMenu.add(protectionFDE);
                spannedOpMenu.setEnabled(true);
                spannedOpMenu.getPopupMenu().show(tree, x, y);
                x++;
                y++;
            }
            if(protectionHide != null) {
                spannedOpMenu.add(protectionHide);
                spannedOpMenu.setEnabled(true);
                spannedOpMenu.getPopupMenu().show(tree, x, y);
                x++;
                y++;
            }
            if(protectionUnhide != null) {
                spannedOpMenu.add(protectionUnhide);
                spannedOpMenu.setEnabled(true);
                spannedOpMenu.getPopupMenu().show(tree, x, y);
                x++;
                y++;
            }
            // Without a join item the method returns here and skips the shared popup step. With
            // one, the step below runs using opMenu as stored by an earlier event, since this
            // branch never assigns it.
            if(spannedDriveGrpjoin != null) {
                spannedOpMenu.add(spannedDriveGrpjoin);
                spannedOpMenu.setEnabled(true);
                spannedOpMenu.getPopupMenu().show(tree, x, y);
            }
            else{
                return;
            }
        } else {
            // Left clicks on type 11 and type 13 nodes also land here, because the branches above
            // require the right button.
            opMenu = mainFrame.getDynamicMenu();
            if (opMenu.getItemCount() == 0) {
                return;
            }
        }

        // The details panel is updated to the clicked node before the current panel's submenu of
        // the dynamic menu is popped up at the pointer.
        if (helper.getType() != 11 && e.getButton() == MouseEvent.BUTTON3) {
            JMenu menu = mainFrame.getCurrentPanel().getSubMenu(opMenu);
            mainFrame.updateDetailsPanel(node);
            if (menu != null) {
                menu.getPopupMenu().show(tree, e.getX(), e.getY());
                menu.getPopupMenu().setInvoker(menu);
            }
        }
    }

    public void valueChanged(TreeSelectionEvent e) {
        DeviceTree deviceTree = (DeviceTree) e.getSource();
        DeviceTreeNode node = deviceTree.getSelectedNode();
        mainFrame = deviceTree.getMainScreen();
        // A null selection, for example after the selection is cleared, leaves the details panel
        // and the dynamic menu untouched.
        if (node != null) {
            helper = node.getObjectManager();
            mainFrame.updateDetailsPanel(node);

            // Only type 11 nodes have the dynamic menu refilled here, after the details panel
            // update.
            if(helper.getType() == 11){
                opMenu = mainFrame.getDynamicMenu();
                DetailPanel.populateWithAllDisabledMenuItems(opMenu);
            }
        }
    }
}
