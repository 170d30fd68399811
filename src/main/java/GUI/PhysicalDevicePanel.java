package GUI;

import GUIHelper.SasClusterObjectHelper;
import GUIHelper.ServerObjectHelper;

import SASKernel.SASServer;

public class PhysicalDevicePanel extends DevicePanel {

  /**
   * @param m MainFrame object that describes main frame of GUI.
   */
  public PhysicalDevicePanel(MainFrame m) {
    super(m);
  }

  /**
   * Creates the device tree, rooted at the cluster when it has more than one
   * server, otherwise at the server.
   * @return Top node of the tree.
   */
  public DeviceTreeNode constructTree() {
    ServerObjectHelper helper = mainScreen.getServerHelper();
    DeviceTreeNode node = null;
    SasClusterObjectHelper cluster = null;
    //Check if it is a cluster deployed
    if(((SASServer)helper.getDeviceObject()).getInformation().ismaxHaNodes())

      cluster = mainScreen.getclusterHelper();

    // A cluster with only one server helper still roots the tree at the server.
    if (cluster != null && cluster.getServerHelpers().length > 1) {
      node = new DeviceTreeNode(cluster, false);
    }
    else {
      node = new DeviceTreeNode(helper, false);
    }
    node.init();
    return node;
  }
}
