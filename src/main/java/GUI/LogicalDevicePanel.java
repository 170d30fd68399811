/*
 * Builds the logical-view device tree. It is rooted at the cluster helper when the server reports
 * HA-node support and the cluster holds more than one server, and otherwise at the server helper.
 */
package GUI;

import GUIHelper.SasClusterObjectHelper;
import GUIHelper.ServerObjectHelper;

import SASKernel.SASServer;

public class LogicalDevicePanel extends DevicePanel{
	
	public LogicalDevicePanel(MainFrame main) {	
		super(main);
	
	}
	
		public DeviceTreeNode constructTree(){
		ServerObjectHelper helper = mainScreen.getServerHelper();
		SASServer sasserver= (SASServer)helper.getDeviceObject();
		SasClusterObjectHelper sasclusterobjecthelper=null;
		// The cluster helper is fetched only with HA-node support, and otherwise it stays null.
		if(sasserver.getInformation().ismaxHaNodes())
		  sasclusterobjecthelper =mainScreen.getclusterHelper();
		DeviceTreeNode root;
		// with more than one server in the cluster the tree is rooted at the cluster helper
		if(sasclusterobjecthelper!=null && sasclusterobjecthelper.getServerHelpers().length>1)
				root=new DeviceTreeNode(sasclusterobjecthelper,false);
			else
				root = new DeviceTreeNode(helper,false);
		
		// The map is cleared and then filled from the server helper, even when the tree is rooted
		// at the cluster.
		root.clearm_ldHashmap();
		root.initializeLogicalView(helper);
		return root;
	}
}
