/*
 * Builds and serves the nodes of a device tree, where each node wraps one helper object and keeps
 * an ordered list of child nodes. init() fills the physical view by choosing child helpers from
 * the wrapped helper's type code, then recursing into each non-null child after setting its
 * parent. initializeLogicalView() instead rebuilds the children of a server or cluster node as
 * adapters, arrays, spanned drive groups, logical drives, drive containers and hot spares. That
 * logical build shares static maps across all nodes: a logical drive recorded anywhere is skipped
 * by later builds until clearm_ldHashmap() empties that map, and arrays pulled into a spanned
 * group leave their drive lists in static maps that addArrayNodes() reads back. Tree rendering and
 * navigation go through toString(), the icon getters, getChild() and getIndexOfChild().
 */
package GUI;

import GUI.CCOH.CCOHCacheGroupHelper;
import GUI.CCOH.CCOHDeviceHelper;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.BBUHelper;
import GUIHelper.CDROMHelper;
import GUIHelper.ContainerNodeHelper;
import GUIHelper.EnclosureHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PeerServerLdHelper;
import GUIHelper.PeerVirtualAdapterHelper;
import GUIHelper.PhysicalDriveHelper;
import GUIHelper.SSHAObjectHelper;
import GUIHelper.SasClusterObjectHelper;
import GUIHelper.ServerObjectHelper;
import GUIHelper.SpannedDriveGroupHelper;
import GUIHelper.TapeHelper;

import SASKernel.LibraryAPI.StoreLib.SL_ARRAY_INFO_T;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASServer;

import Services.KernelConstants;
import Services.NetworkToJavaConverter;

import Utils.DoubleIcons;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * This class handles all the GUI Nodes used in Device Tree
 */
public class DeviceTreeNode implements Observer {
  // Array List to store child nodes of this node
  private ArrayList m_childComponentList = new ArrayList();

  // Object containing the parent node
  private Object m_parent = null; // Parent

  // String containing detail panel class name of this node
  private String detailClassName;

  // Object container associated with this node
  private GUIHelperInterface objectMgr = null;

  // Boolean which will be true if logical view selected
  private boolean logicalView = false;

  /**
   * Static, so the multipath value is shared by every node; init() on an adapter node overwrites
   * it, so it holds the value of the adapter initialized last.
   */
  static int supportsMultiPath = 0;
  static boolean enclosureAdded = false;
  /**
   * Static like the flag above, so setenclosureIndexEqual on any node changes what
   * getenclosureIndexEqual returns on all nodes.
   */
  static boolean enclosureIndexEqual = false;
  public static int deviceId = 0;
  private LogicalDriveHelper ldHelpers[] = new LogicalDriveHelper[0];
  /**
   * Static record of logical drive helpers already placed in the logical view, shared by all
   * nodes; addVirtualDrives(GUIHelperInterface) and addSpannedArrays skip any drive already in it,
   * and only clearm_ldHashmap() empties it.
   */
  private static HashMap m_ldHashmap = new HashMap();
  /**
   * Per-node record of the arrays this node has already placed, used by addUnspannedArrays and
   * addSpannedArrays so one parent does not get a second node for the same array.
   */
  private HashMap m_arrHashmap = new HashMap();
  /**
   * Static map from an array helper taken into a spanned group to its physical drive helpers,
   * filled by addSpannedArrays and read by addArrayNodes.
   */
  private static HashMap m_arraypdHashmap = new HashMap();
  /**
   * Static map from an array helper taken into a spanned group to its dedicated spares; only
   * non-empty spare lists are stored.
   */
  private static HashMap m_arraydedicatedpdHashMap = new HashMap();
  /**
   * Counts the spanned drive groups created under this node; the value before the increment
   * becomes the new group's index, so the first group gets 0.
   */
  private int spannedDrivegroupCount = 0;

  /**
   * Constructor
   *
   * @param objectMgr Object associated with this node and boolean indicating
   *                  logical/physical view
   */
  public DeviceTreeNode(GUIHelperInterface objectMgr, boolean logicalView) {
    this.objectMgr = objectMgr;
    this.logicalView = logicalView;
    // A null helper leaves only the helper and view flag stored, with no detail panel chosen.
    if (objectMgr == null) {
      return;
    }
    // The helper's type code picks the detail panel class; codes 3 and 12 share the logical drive
    // panel, and any code without a case leaves detailClassName null.
    switch (objectMgr.getType()) {
      case 0:
        setDetailClassName("GUI.ServerDetailPanel");
        break;
      case 1:
        setDetailClassName("GUI.AdapterDetailPanel");
        break;
      case 2:
        setDetailClassName("GUI.PhysicalDriveDetailPanel");
        break;
      case 3:
      case 12:
        setDetailClassName("GUI.LogicalDriveDetailPanel");
        break;
      case 4:
        setDetailClassName("GUI.ArrayDetailPanel");
        break;
      case 6:
        setDetailClassName("GUI.EnclosureDetailPanel");
        break;
      case 7:
        setDetailClassName("GUI.BBUDetailPanel");
        break;
      case 9:
        setDetailClassName("GUI.CDROMDetailPanel");
        break;
      case 10:
        setDetailClassName("GUI.TapeDetailPanel");
        break;
      case 15:
        setDetailClassName("GUI.ClusterDetailPanel");
        break;
      case 19:
        setDetailClassName("GUI.SSHADetailPanel");
        break;
      case 13:
        setDetailClassName("GUI.SpannedDriveGroupDetailPanel");
        break;
      case 14:
        setDetailClassName("GUI.CCOH.CCOHCacheGroupDetailPanel");
        break;

    }
  }

  /* Get the string tobe displyed in the device tree */
  public String toString() {
    // A physical drive (type 2) under a node wrapping an array (type 4) gets the view-dependent
    // text; m_parent is set only by init(), so nodes built by initializeLogicalView have no parent
    // and fall through to the checks below.
    if (objectMgr.getType() == 2) {
      DeviceTreeNode dtnParent = (DeviceTreeNode) m_parent;
      if (dtnParent != null) {
        if (dtnParent.getObjectManager().getType() == 4) {
          PhysicalDriveHelper physicalDriveHelper = (PhysicalDriveHelper) objectMgr;
          // A drive whose device state is 2 is bound to the parent node's array helper before its
          // text is built.
          if (physicalDriveHelper.getDeviceObject().getState() == 2) {
            physicalDriveHelper.setArrayHelper((ArrayHelper) dtnParent.getObjectManager());
          }
          return physicalDriveHelper.getText(logicalView);
        }
      }
    }
    // A drive whose helper parent is an adapter (type 1) also uses the view-dependent text; every
    // other node uses the helper's plain text.
    if (objectMgr.getType() == 2 && objectMgr.getParent().getType() == 1)
      return ((PhysicalDriveHelper) objectMgr).getText(logicalView);
    return objectMgr.getText();
  }

  /* Get the tooltip tobe displyed in the device tree */
  public String getToolTipText() {
    return objectMgr.getDescription();
  }

  /* Get the Device Icon */
  public ImageIcon getIcon() {
    if (objectMgr.getIcon() == null)
      return null;
    else
      return objectMgr.getIcon();
  }

  /* Get the Status Icon tobe displyed in the device tree */
  public ImageIcon getStatusIcon() {
    // Both icons are needed to compose the combined icon; a missing one, or any exception while
    // composing, yields null instead of a partial icon.
    if (objectMgr.getStatusIcon() == null || objectMgr.getIcon() == null)
      return null;
    else
      try {
        return new DoubleIcons(objectMgr.getIcon(), objectMgr.getStatusIcon(), 1);
      } catch (Exception e) {
        return null;
      }
  }

  /* Set the parent object */
  public void setParentObject(Object obj) {
    m_parent = obj;
  }

  /* Get the parent object */
  public Object getParentObject() {
    return m_parent;
  }

  /* Get the child object */
  public Object getChild(int iChildIndex) {
    // Out-of-range indexes, negative ones included, return null rather than throwing.
    if (0 <= iChildIndex && iChildIndex < m_childComponentList.size()) {
      return m_childComponentList.get(iChildIndex);
    }
    return null;
  }

  /* Get the child count*/
  public int getChildCount() {
    return m_childComponentList.size();
  }

  /* Get the index of the child node */
  public int getIndexOfChild(Object object) {
    // DeviceTreeNode does not override equals, so this matches the node instance itself and
    // returns -1 when it is not a child.
    return m_childComponentList.indexOf(object);
  }

  /* Checks whether the node is a leaf node */
  public boolean isLeaf() {
    if (m_childComponentList.size() <= 0) {
      return true;
    }
    return false;
  }

  /* Sets the details panel name for this node */
  public void setDetailClassName(String detailClassName) {
    this.detailClassName = detailClassName;
  }

  /* Gets the details panel name for this node */
  public String getDetailClassName() {
    return detailClassName;
  }

  /* Gets the Device Helper Object */
  public GUIHelperInterface getObjectManager() {
    return objectMgr;
  }


  public void setsupportMultiPath(int supportsMultiPath1) {
    supportsMultiPath = supportsMultiPath1;
  }

  public int getsupportMultiPath() {
    return supportsMultiPath;
  }

  public void setenclosureIndexEqual(boolean enclosureIndexEqual1) {
    enclosureIndexEqual = enclosureIndexEqual1;
  }

  public boolean getenclosureIndexEqual() {
    return enclosureIndexEqual;
  }

  /* Initializes all the child nodes of this node for logical view */
  public void initializeLogicalView(GUIHelperInterface obj) {
    // Existing children are dropped first, so a second call rebuilds rather than appends; the
    // static maps are not cleared here, so drives recorded by an earlier build stay skipped unless
    // clearm_ldHashmap() ran first.
    m_childComponentList.clear();
    DeviceTreeNode childNode = null;
    // A cluster node lists its servers' content: peer servers contribute their peer virtual
    // adapters, and the logged-in server contributes its cache group and adapters.
    if (objectMgr instanceof SasClusterObjectHelper) {
      ServerObjectHelper[] serverObjectHelpers = ((SasClusterObjectHelper) objectMgr).getServerHelpers();
      PeerVirtualAdapterHelper[] peerAdapHelpers;
      PeerServerLdHelper[] peerLdHelpers;
      for (int i = 0; i < serverObjectHelpers.length; i++) {
        // The logged-in branch below reads its cache group and adapters from the obj argument, not
        // from serverObjectHelpers[i].
        if (!serverObjectHelpers[i].isM_isLoggedinServer()) {// check is it peer server.
          peerAdapHelpers = serverObjectHelpers[i].getPeerVirtualAdapterHelpers();
          for (int k = 0; k < peerAdapHelpers.length; k++) {
            // Peer adapter nodes are always built in logical mode, each with one placeholder child
            // per peer logical drive; a null peer drive list leaves the adapter node without
            // children.
            DeviceTreeNode temp = new DeviceTreeNode(peerAdapHelpers[k], true);
            m_childComponentList.add(temp);
            // Get peer ld helper list& update the child nodes.
            peerLdHelpers = peerAdapHelpers[k].getPeerServerLdHelper();
            if (peerLdHelpers != null) {
              for (int j = 0; j < peerLdHelpers.length; j++) {
                temp.addDummyPeerLdHelper(peerLdHelpers[j]);
              }
            }
          }
        } else {
          // CCOH Cache Group
          if (((ServerObjectHelper) obj).isCCOHinitialised()) {
            CCOHCacheGroupHelper ccCacheGroupHelper = ((ServerObjectHelper) obj).getCCOHVirtualAdapHelper().getCacheGroupHelper();
            if (ccCacheGroupHelper != null) {
              DeviceTreeNode cdDeviceNode = new DeviceTreeNode(ccCacheGroupHelper, true);
              m_childComponentList.add(cdDeviceNode);
              ArrayList cachedDeviceList = ccCacheGroupHelper.getNonOfflineCDHelperList();

              int cachedDeviceCount = cachedDeviceList.size();
              for (int j = 0; j < cachedDeviceCount; j++) {
                cdDeviceNode.addCachedDeviceDummyNode((CCOHDeviceHelper) cachedDeviceList.get(j));

              }
            }
          }
          AdapterHelper adapterHelpers[] = ((ServerObjectHelper) obj).getAdapterHelpers();

          for (int k = 0; k < adapterHelpers.length; k++) {
            int j = 0;
            DeviceTreeNode temp = new DeviceTreeNode(adapterHelpers[k], logicalView);
            m_childComponentList.add(temp);
            adapterHelpers[k].getLogicalDrives();
            ArrayHelper arrayHelpers[] = adapterHelpers[k].getArrays();
            for (j = 0; j < arrayHelpers.length; j++) {
              // Arrays with span depth above 1 open a spanned drive group unless
              // callCheckSpannedArrays finds every logical drive on them already placed; a spanned
              // drive covers several arrays, and without this check each of those arrays would
              // open another, empty group.
              if (arrayHelpers[j].getSpanDepth() > 1) {
                if (callCheckSpannedArrays(arrayHelpers[j]) == false) {
                  temp.addChildNodes(arrayHelpers[j], null, 13);
                }
              } else {
                temp.addUnspannedArrays(arrayHelpers[j]);
              }
            }
            // Global hot spares and unconfigured drives are appended after all array and group
            // nodes of the adapter.
            temp.addChildNodes(adapterHelpers[k], null, 4);
            temp.addChildNodes(adapterHelpers[k], null, 6);

          }
        }

      }
    } else {

      AdapterHelper adapterHelpers[];
      //CCOH Cache Group
      if (((ServerObjectHelper) obj).isCCOHinitialised()) {
        CCOHCacheGroupHelper ccCacheGroupHelper = ((ServerObjectHelper) obj).getCCOHVirtualAdapHelper().getCacheGroupHelper();
        if (ccCacheGroupHelper != null) {
          DeviceTreeNode cdDeviceNode = new DeviceTreeNode(ccCacheGroupHelper, true);
          m_childComponentList.add(cdDeviceNode);
          ArrayList cachedDeviceList = ccCacheGroupHelper.getNonOfflineCDHelperList();

          int cachedDeviceCount = cachedDeviceList.size();
          for (int i = 0; i < cachedDeviceCount; i++) {
            cdDeviceNode.addCachedDeviceDummyNode((CCOHDeviceHelper) cachedDeviceList.get(i));

          }
        }
      }


      adapterHelpers = ((ServerObjectHelper) obj).getAdapterHelpers();
      // The loop keeps only the last adapter's answer, so ExclusiveLDFlag is 1 exactly when the
      // last adapter reports exclusive logical drives as unsupported; with no adapters it stays 0.
      int ExclusiveLDFlag = 0;
      for (int k = 0; k < adapterHelpers.length; k++) {
        ExclusiveLDFlag = adapterHelpers[k].getAdapterInfo().getcluster_MR_CTRL_INFO().getExclusiveLDNotSupported() == 1 ? 1 : 0;
      }
      SSHAObjectHelper sshaHelpers[] = null;
      AdapterHelper adapterHelper[] = new AdapterHelper[1];
      sshaHelpers = new SSHAObjectHelper[1];
      sshaHelpers = ((ServerObjectHelper) obj).getSSHAAdapterHelpers();
      String clusterIDStr = "";
      // clusterIDStr ends as the text of the last adapter with a non-null cluster ID, built by
      // appending each byte's hex string in order.
      for (int k = 0; k < adapterHelpers.length; k++) {
        byte[] clusterID = adapterHelpers[k].getAdapterInfo().getClusterId();
        String str = "";
        if (clusterID != null) {
          for (int i = 0; i < clusterID.length; i++) {
            byte clusterByte = (clusterID[i]);
            String temp = NetworkToJavaConverter.byteToHex(clusterByte);
            str = str + temp;
          }
          clusterIDStr = str;
        }
      }

      // BigInteger rejects an empty string, so a missing ID is parsed as "0"; the text is read in
      // base 16.
      BigInteger hexint = new BigInteger(clusterIDStr.length() == 0 ? "0" : clusterIDStr, 16);
      BigInteger ZERO = new BigInteger("0");
      // Adapters hang directly under this node when ExclusiveLDFlag is 0 or the cluster ID parses
      // as zero; otherwise they go under a node for the first SSHA helper.
      if (ExclusiveLDFlag == 0 || hexint.equals(ZERO)) {
        adapterHelper = new AdapterHelper[((ServerObjectHelper) obj).getAdapterHelpers().length];
        adapterHelpers = ((ServerObjectHelper) obj).getAdapterHelpers();

        for (int k = 0; k < adapterHelpers.length; k++) {
          int j = 0;
          DeviceTreeNode temp = new DeviceTreeNode(adapterHelpers[k], logicalView);
          m_childComponentList.add(temp);
          adapterHelpers[k].getLogicalDrives();
          ArrayHelper arrayHelpers[] = adapterHelpers[k].getArrays();
          for (j = 0; j < arrayHelpers.length; j++) {
            if (arrayHelpers[j].getSpanDepth() > 1) {
              if (callCheckSpannedArrays(arrayHelpers[j]) == false) {
                temp.addChildNodes(arrayHelpers[j], null, 13);

              }
            } else {
              temp.addUnspannedArrays(arrayHelpers[j]);

            }
          }
          temp.addChildNodes(adapterHelpers[k], null, 4);
          temp.addChildNodes(adapterHelpers[k], null, 6);
        }
      } else {
        // Adapters are shown under the SSHA node
        DeviceTreeNode sshaNode = new DeviceTreeNode(sshaHelpers[0], logicalView);
        m_childComponentList.add(sshaNode);
        adapterHelper = new AdapterHelper[((ServerObjectHelper) obj).getAdapterHelpers().length];
        adapterHelpers = ((ServerObjectHelper) obj).getAdapterHelpers();
        // addAdapterHelpers makes one child per adapter of the SSHA helper; the loop then pairs
        // child k with the server's adapter k, so it relies on both listing the same adapters in
        // the same order.
        sshaNode.addAdapterHelpers(sshaHelpers[0]);

        for (int k = 0; k < sshaNode.getChildCount(); k++) {
          int j = 0;
          DeviceTreeNode temp;
          temp = (DeviceTreeNode) sshaNode.getChild(k);
          adapterHelpers[k].getLogicalDrives();
          ArrayHelper arrayHelpers[] = adapterHelpers[k].getArrays();

          if (temp != null) {
            for (j = 0; j < arrayHelpers.length; j++) {
              if (arrayHelpers[j].getSpanDepth() > 1) {
                if (callCheckSpannedArrays(arrayHelpers[j]) == false) {
                  temp.addChildNodes(arrayHelpers[j], null, 13);

                }
              } else {
                temp.addUnspannedArrays(arrayHelpers[j]);
              }
            }
            temp.addChildNodes(adapterHelpers[k], null, 4);
            temp.addChildNodes(adapterHelpers[k], null, 6);
          }
        }
      }

    }

  }

  /* Checks weather free capacity is available or not */
  private boolean isFreeCapacityAvailable(GUIHelperInterface obj) {
    try {
      SL_ARRAY_INFO_T m = ((SASArray) ((ArrayHelper) obj).getDeviceObject()).getSLArrayInformation();


      long minBlockSize = ((SASArray) ((ArrayHelper) obj).getDeviceObject()).getMinimumBlockSize();
      // True only when the array reports at least one free segment and its unused blocks reach the
      // minimum block size; 10000 total and 9990 used against a minimum of 20 leaves 10, so this
      // returns false.
      if (m.getfreeCount() > 0) {
        if ((m.gettotalBlocks() - m.getusedBlocks()) >= minBlockSize)
          return true;
        else
          return false;
      } else
        return false;
    } catch (Exception e) {
      // Any failure while reading the array information, including a helper that is not an
      // ArrayHelper over a SASArray, counts as no free capacity.
      e.printStackTrace();
      return false;
    }
  }

  /* Adds the free capacity nodes  */
  private void addFreeCapacityNodes(GUIHelperInterface obj) {
    try {
      int i = 0;
      if (obj != null) {
        // One child per free segment reported by freeCount; each label is that segment's
        // RAID-specific free blocks converted with the array's block size, and the segment index
        // is passed to the ContainerNodeHelper.
        int count = ((SASArray) ((ArrayHelper) obj).getDeviceObject()).getSLArrayInformation().getfreeCount();

        while (i < count) {

          String size = KernelConstants.getConvertedSize(((ArrayHelper) obj).getRaidSpecificFreeSpaceInBlocks(i), ((ArrayHelper) obj).getBlockSize());
          ContainerNodeHelper objectHelper = new ContainerNodeHelper(obj, size, 8, i);
          DeviceTreeNode temp = new DeviceTreeNode(objectHelper, true);
          m_childComponentList.add(temp);
          i++;
        }
      }
    } catch (Exception e) {
      // A failure part way through leaves the segment nodes added so far in place.
      e.printStackTrace();
    }
  }

  /* Get the toal free capacity */
  private String getTotalFreeCapacity(GUIHelperInterface obj) {
    try {
      if (obj == null)
        return "";
      // Free blocks of all segments are summed first and converted once, so segments of 1000 and
      // 500 blocks give one size for 1500 blocks; a null helper or an exception gives an empty
      // string.
      long size = 0;
      int i = 0;
      int count = ((SASArray) ((ArrayHelper) obj).getDeviceObject()).getSLArrayInformation().getfreeCount();

      while (i < count) {
        size += ((ArrayHelper) obj).getRaidSpecificFreeSpaceInBlocks(i);
        i++;
      }
      return KernelConstants.getConvertedSize(size, ((ArrayHelper) obj).getBlockSize());

    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /* Adds the unconfigured physical drives */
  private void addUnconfiguredPhysicalDrives(GUIHelperInterface obj) {
    PhysicalDriveHelper pdHelpers[] = ((AdapterHelper) obj).getPhysicalDrives();
    SASPhysicalDrive device;
    for (int k = 0; k < pdHelpers.length; k++) {
      device = (SASPhysicalDrive) pdHelpers[k].getDeviceObject();
      // Only drives whose device state is 0 or 1 are listed; getUnconfigPDcount applies the same
      // test, so case 6 of addChildNodes creates the container only when this loop adds at least
      // one node.
      if (device.getState() == 0 || device.getState() == 1) {
        DeviceTreeNode temp = new DeviceTreeNode(pdHelpers[k], true);
        m_childComponentList.add(temp);

      }
    }
  }

  /* Get the Unconfigured Physical Drive Count */
  private int getUnconfigPDcount(GUIHelperInterface obj) {
    int count = 0;
    PhysicalDriveHelper pdHelpers[] = ((AdapterHelper) obj).getPhysicalDrives();
    SASPhysicalDrive device;
    for (int k = 0; k < pdHelpers.length; k++) {
      device = (SASPhysicalDrive) pdHelpers[k].getDeviceObject();
      if (device.getState() == 0 || device.getState() == 1) {
        count++;
      }

    }
    return count;
  }

  /* Get the SSCD  Count */
  private int getSSCDcount(GUIHelperInterface obj) {
    int count = 0;
    ArrayHelper arrays[] = ((AdapterHelper) obj).getArrays();
    ArrayList sscdList = new ArrayList();
    for (int k = 0; k < arrays.length; k++) {
      LogicalDriveHelper[] ldHelpers = arrays[k].getLogicalDriveHelpers();
      for (int x = 0; x < ldHelpers.length; x++) {
        // Walks all of the adapter's arrays with the same test addSSCDDrives uses, so case 9 of
        // addChildNodes creates its container only when at least one drive will be added.
        if (ldHelpers[x].isSSCD()) {
          sscdList.add(ldHelpers[x]);
          count++;
        }
      }
    }
    return count;
  }

  /* Adds the global hotspare nodes */
  private void addGlobalHotSpares(GUIHelperInterface obj) {
    PhysicalDriveHelper pdHelpers[] = ((AdapterHelper) obj).getGlobalSpares();
    if (pdHelpers != null && pdHelpers.length > 0) {
      for (int i = 0; i < pdHelpers.length; i++) {
        DeviceTreeNode temp = new DeviceTreeNode(pdHelpers[i], true);
        m_childComponentList.add(temp);
      }
    }
  }

  /* Adds the physical drives */
  private void addPhysicalDrives(PhysicalDriveHelper[] phyDrvHelpers) {
    for (int i = 0; i < phyDrvHelpers.length; i++) {
      DeviceTreeNode temp = new DeviceTreeNode(phyDrvHelpers[i], true);
      m_childComponentList.add(temp);
    }
  }

  /* Adds the dedicated hotspares */
  private void addDedicatedHotSpares(PhysicalDriveHelper pdHelpers[]) {
    if (pdHelpers != null && pdHelpers.length > 0) {
      for (int i = 0; i < pdHelpers.length; i++) {
        DeviceTreeNode temp = new DeviceTreeNode(pdHelpers[i], true);
        m_childComponentList.add(temp);
      }
    }
  }

  /* Add the child nodes */
  private void addChildNodes(Object obj, PhysicalDriveHelper[] pdHelpers, int type) {
    // The type code picks which container to append, and the same code is handed to the
    // ContainerNodeHelper; each case appends its container before filling it, so containers appear
    // in call order.
    switch (type) {
      case 1: // virtual drives
        // A helper yields its array's logical drives filtered through the shared drive map; an
        // ArrayList, as built by addSpannedArrays, is sorted and listed in full, with no helper
        // behind the container.
        if (obj instanceof GUIHelperInterface) {
          ContainerNodeHelper objectHelper = new ContainerNodeHelper((GUIHelperInterface) obj, 1);
          DeviceTreeNode temp = new DeviceTreeNode(objectHelper, true);
          m_childComponentList.add(temp);
          temp.addVirtualDrives((GUIHelperInterface) obj);
        } else if (obj instanceof ArrayList) {
          ContainerNodeHelper objectHelper = new ContainerNodeHelper(null, 1);
          DeviceTreeNode temp = new DeviceTreeNode(objectHelper, true);
          m_childComponentList.add(temp);
          temp.addVirtualDrives((ArrayList) obj);
        }
        break;
      case 2: // physical drives
        // Given drive helpers, the container lists them directly; otherwise an ArrayList of array
        // helpers becomes array nodes carrying their drives and dedicated spares.
        if (pdHelpers != null) {
          ContainerNodeHelper objectHelper = new ContainerNodeHelper((GUIHelperInterface) obj, 2);
          DeviceTreeNode temp = new DeviceTreeNode(objectHelper, true);
          m_childComponentList.add(temp);
          temp.addPhysicalDrives(pdHelpers);
        } else if (obj != null && obj instanceof ArrayList) {
          ContainerNodeHelper objectHelper = new ContainerNodeHelper(null, 2);
          DeviceTreeNode temp = new DeviceTreeNode(objectHelper, true);
          m_childComponentList.add(temp);
          temp.addArrayNodes((ArrayList) obj);
        }

        break;
      case 3: // dedicated hot spares
        // This case does not test its input; the callers shown append it only after checking that
        // the spare list is non-empty.
        ContainerNodeHelper objectHelper = new ContainerNodeHelper((GUIHelperInterface) obj, 3);
        DeviceTreeNode temp = new DeviceTreeNode(objectHelper, true);
        m_childComponentList.add(temp);
        temp.addDedicatedHotSpares(pdHelpers);
        break;
      case 4: // global hot spares
        // Skipped when the adapter has no global spares, so no empty container appears.
        if (((AdapterHelper) obj).getGlobalSpares() != null && ((AdapterHelper) obj).getGlobalSpares().length > 0) {
          ContainerNodeHelper objectHelper1 = new ContainerNodeHelper((GUIHelperInterface) obj, 4);
          DeviceTreeNode temp1 = new DeviceTreeNode(objectHelper1, true);
          m_childComponentList.add(temp1);
          temp1.addGlobalHotSpares((GUIHelperInterface) obj);
        }
        break;
      case 5: // free capacity
        // The container label is the total of all free segments, and its children are the
        // individual segments.
        ContainerNodeHelper objectHelper2 = new ContainerNodeHelper((GUIHelperInterface) obj, getTotalFreeCapacity((GUIHelperInterface) obj), 5, 0);
        DeviceTreeNode temp1 = new DeviceTreeNode(objectHelper2, true);
        m_childComponentList.add(temp1);
        temp1.addFreeCapacityNodes((GUIHelperInterface) obj);
        break;
      case 6: // unconfigured capacity
        if (getUnconfigPDcount((GUIHelperInterface) obj) > 0) {
          ContainerNodeHelper objectHelper3 = new ContainerNodeHelper((GUIHelperInterface) obj, 6);
          DeviceTreeNode temp3 = new DeviceTreeNode(objectHelper3, true);
          m_childComponentList.add(temp3);
          temp3.addUnconfiguredPhysicalDrives((GUIHelperInterface) obj);
        }
        break;

      case 9: // SSCD drives
        if (getSSCDcount((GUIHelperInterface) obj) > 0) {
          ContainerNodeHelper objectHelper4 = new ContainerNodeHelper((GUIHelperInterface) obj, 9);
          DeviceTreeNode ssdCachedDeviceNode = new DeviceTreeNode(objectHelper4, true);
          m_childComponentList.add(ssdCachedDeviceNode);
          ssdCachedDeviceNode.addSSCDDrives((GUIHelperInterface) obj);
        }
        break;
      case 13: // spanned drive group
        ArrayHelper spandarray = (ArrayHelper) obj;
        // Prints half the span depth to standard output on each spanned group created.
        System.out.println("arr.getSpanDepth()/2" + spandarray.getSpanDepth() / 2);
        // The group index is the count before the increment, and addSpannedArrays receives the
        // same index to stamp on each array it takes, so the first group under a node is 0 and the
        // second 1.
        SpannedDriveGroupHelper spanArrayNodeHelper = new SpannedDriveGroupHelper((GUIHelperInterface) obj, this.spannedDrivegroupCount, 13);
        this.spannedDrivegroupCount++;

        DeviceTreeNode spannedArrayNodeNode = new DeviceTreeNode(spanArrayNodeHelper, true);
        m_childComponentList.add(spannedArrayNodeNode);
        spannedArrayNodeNode.addSpannedArrays((GUIHelperInterface) obj, this.spannedDrivegroupCount - 1);
        // Free capacity is tested only on the array that opened the group.
        if (isFreeCapacityAvailable((GUIHelperInterface) obj)) {
          spannedArrayNodeNode.addChildNodes((GUIHelperInterface) obj, null, 5);
        }
        break;
    }
  }

  /* Adds the Cached device dummy nodes */
  private void addCachedDeviceDummyNode(CCOHDeviceHelper cachedDeviceHelper) {
    ContainerNodeHelper objectHelper = new ContainerNodeHelper(10, cachedDeviceHelper);
    DeviceTreeNode temp = new DeviceTreeNode(objectHelper, true);
    m_childComponentList.add(temp);

  }

  /* Adds PeerLDhelper nodes */
  private void addDummyPeerLdHelper(PeerServerLdHelper ldHelper) {
    ContainerNodeHelper objectHelper1 = new ContainerNodeHelper(ldHelper, 16, true);
    DeviceTreeNode temp1 = new DeviceTreeNode(objectHelper1, true);
    m_childComponentList.add(temp1);

  }

  /**
   * Adds one array node unless this node already placed that array; it gets a logical drive
   * container, or the drives directly, then a physical drive container, then dedicated spares and
   * free capacity when present.
   */
  private void addUnspannedArrays(GUIHelperInterface arrayObj) {
    if (m_arrHashmap.containsKey((ArrayHelper) arrayObj) == false) {
      DeviceTreeNode temp = new DeviceTreeNode((ArrayHelper) arrayObj, true);
      m_childComponentList.add(temp);
      ArrayHelper obj = (ArrayHelper) arrayObj;
      m_arrHashmap.put(obj, true);

      LogicalDriveHelper ldhelpers[] = obj.getLogicalDriveHelpers();

      // The first logical drive's SSCD flag decides for the whole array whether its drives go
      // directly under the array node or inside a container.
      if (ldhelpers != null) {
        if (ldhelpers[0].isSSCD()) {
          temp.addVirtualDrives(arrayObj);
        } else
          temp.addChildNodes(obj, null, 1);

      }

      // The physical drive container is added whenever getPhysicalDrives returns non-null, even
      // for an empty array, since case 2 only tests for null.
      temp.addChildNodes(null, obj.getPhysicalDrives(), 2);
      PhysicalDriveHelper[] dedicatedSpares = obj.getDedicatedSpares();
      if (dedicatedSpares != null && dedicatedSpares.length > 0) {
        temp.addChildNodes(null, dedicatedSpares, 3);
      }
      if (isFreeCapacityAvailable(arrayObj)) {
        temp.addChildNodes(arrayObj, null, 5);
      }
    }
  }

  /* Adds the virtual drives */
  private void addVirtualDrives(GUIHelperInterface obj) {
    DeviceTreeNode temp;
    LogicalDriveHelper lgHelpers[] = ((ArrayHelper) obj).getLogicalDriveHelpers();
    // Drives are sorted by ID first; each one not yet in the shared map is then recorded and
    // added, and a drive already placed elsewhere in the view is skipped.
    sortVirtualDrives(lgHelpers);
    for (int i = 0; i < lgHelpers.length; i++) {

      if (m_ldHashmap.containsKey(lgHelpers[i]) == false) {
        m_ldHashmap.put(lgHelpers[i], true);
        temp = new DeviceTreeNode(lgHelpers[i], true);
        m_childComponentList.add(temp);
      }

    }
  }

  /* Add adapter helpers of ssha */
  private void addAdapterHelpers(GUIHelperInterface sshaObj) {

    AdapterHelper adapterHelpers[] = ((SSHAObjectHelper) sshaObj).getAdapterHelpers();
    DeviceTreeNode temp;
    for (int i = 0; i < adapterHelpers.length; i++) {
      // Each adapter node is built in logical mode with no children; initializeLogicalView fills
      // them afterwards.
      temp = new DeviceTreeNode(adapterHelpers[i], true);
      m_childComponentList.add(temp);
    }
  }

  /* Adds the SSCD drives */
  private void addSSCDDrives(GUIHelperInterface obj) {
    DeviceTreeNode temp;
    ArrayHelper arrays[] = ((AdapterHelper) obj).getArrays();
    ArrayList sscdList = new ArrayList();
    for (int k = 0; k < arrays.length; k++) {
      LogicalDriveHelper[] ldHelpers = arrays[k].getLogicalDriveHelpers();
      for (int x = 0; x < ldHelpers.length; x++) {
        // Drives are added in array order without sorting and without consulting the shared drive
        // map.
        if (ldHelpers[x].isSSCD()) {

          temp = new DeviceTreeNode(ldHelpers[x], true);
          m_childComponentList.add(temp);
        }
      }
    }
  }


  /* Adds the virtual drives */
  private void addVirtualDrives(ArrayList obj) {
    DeviceTreeNode temp;
    // The list is reordered by ID in place and every entry becomes a node; addSpannedArrays has
    // already filtered it through the shared map.
    sortVirtualDrives(obj);
    for (int i = 0; i < obj.size(); i++) {
      temp = new DeviceTreeNode((GUIHelperInterface) obj.get(i), true);
      m_childComponentList.add(temp);
    }
  }

  /* Sort The Virtual drives with respect to ld id */
  public void sortVirtualDrives(LogicalDriveHelper[] vdHelpers) {

    // A TreeMap keyed by drive ID gives ascending order, written back into the same array, so IDs
    // 7, 2, 5 come out as 2, 5, 7; two helpers with the same ID share one key, so only the later
    // is written back and the last slot keeps its old value.
    TreeMap treeMap = new TreeMap();
    for (int i = 0; i < vdHelpers.length; i++) {
      treeMap.put(((SASLogicalDrive) vdHelpers[i].getDeviceObject()).getID(), vdHelpers[i]);
    }
    Iterator iter = treeMap.keySet().iterator();
    int i = 0;
    while (iter.hasNext()) {
      Object key = iter.next();
      vdHelpers[i++] = (LogicalDriveHelper) treeMap.get(key);

    }
  }

  /* Sort The Virtual drives with respect to ld id */
  public void sortVirtualDrives(ArrayList vdsList) {
    // Copies to an array, sorts it, then refills the caller's list, so the ArrayList passed in is
    // reordered in place.
    LogicalDriveHelper[] vdHelpers = new LogicalDriveHelper[vdsList.size()];
    for (int i = 0; i < vdsList.size(); i++) {
      vdHelpers[i] = (LogicalDriveHelper) vdsList.get(i);
    }
    sortVirtualDrives(vdHelpers);

    vdsList.clear();
    for (int i = 0; i < vdHelpers.length; i++) {
      vdsList.add(vdHelpers[i]);
    }


  }

  /* Adds the array nodes */
  private void addArrayNodes(ArrayList arrayList) {
    // Each array gets its node, then the drive and dedicated-spare lists parked in the static
    // maps; addSpannedArrays fills those maps before it builds the array container, otherwise
    // these nodes would have no children.
    for (int i = 0; i < arrayList.size(); i++) {
      DeviceTreeNode temp = new DeviceTreeNode((GUIHelperInterface) arrayList.get(i), true);
      m_childComponentList.add(temp);
      ArrayHelper helper = (ArrayHelper) arrayList.get(i);
      PhysicalDriveHelper phyDrvHelpers[] = (PhysicalDriveHelper[]) m_arraypdHashmap.get(helper);
      if (phyDrvHelpers != null)
        temp.addPhysicalDrives(phyDrvHelpers);


      PhysicalDriveHelper dedicatedHSArray[] = (PhysicalDriveHelper[]) m_arraydedicatedpdHashMap.get(helper);
      if (dedicatedHSArray != null && dedicatedHSArray.length > 0)
        temp.addChildNodes(null, dedicatedHSArray, 3);
    }
  }

  /**
   * Collects the unplaced logical drives of a spanned array and every array they cover that this
   * group node has not taken, then appends a logical drive container and an array container for
   * them; spanId is stamped on each taken array.
   */
  private void addSpannedArrays(GUIHelperInterface obj, int spanId) {
    ArrayList vdsList = new ArrayList();
    ArrayList arrList = new ArrayList();

    LogicalDriveHelper lgHelpers[] = ((ArrayHelper) obj).getLogicalDriveHelpers();
    for (int i = 0; i < lgHelpers.length; i++) {
      // Each drive is claimed in the shared map here, so later groups and callCheckSpannedArrays
      // treat it as placed.
      if (m_ldHashmap.containsKey(lgHelpers[i]) == false) {
        vdsList.add(lgHelpers[i]);
        m_ldHashmap.put(lgHelpers[i], true);
        ArrayHelper arrays[] = lgHelpers[i].getArrays();

        int arrayCount = 0;
        int j = 0;
        // Counts the drive's arrays this node already took, stopping once all are found;
        // m_arrHashmap is per node, so arrays taken by other groups do not count. With three
        // arrays and two taken, arrayCount ends at 2 and the loop below adds the third.
        while (j < arrays.length) {
          if (m_arrHashmap.containsKey(arrays[j]) == true)
            arrayCount++;
          j++;
          if (arrayCount == arrays.length) {
            break;
          }
        }
        if (arrayCount != arrays.length) {
          for (j = 0; j < arrays.length; j++) {
            if (m_arrHashmap.containsKey(arrays[j]) == false) {
              arrays[j].setParentIdForSpan(spanId);
              arrList.add(arrays[j]);

              m_arrHashmap.put(arrays[j], true);
              PhysicalDriveHelper pdHelpers[] = arrays[j].getPhysicalDrives();
              // Drive and spare lists are parked for addArrayNodes, which runs through the second
              // addChildNodes call below; an empty spare list is not stored.
              m_arraypdHashmap.put(arrays[j], pdHelpers);
              PhysicalDriveHelper dedicatedHotSpare[] = arrays[j].getDedicatedSpares();
              if (dedicatedHotSpare != null && dedicatedHotSpare.length > 0)
                m_arraydedicatedpdHashMap.put(arrays[j], dedicatedHotSpare);
            }
          }
        }
      }
    }
    // Both containers are appended even when their lists are empty.
    addChildNodes(vdsList, null, 1);
    addChildNodes(arrList, null, 2);
  }


  /* Checks whether all logical drives of the array have already been added */
  private boolean callCheckSpannedArrays(GUIHelperInterface obj) {
    int ldCount = 0;
    LogicalDriveHelper lgHelpers[] = ((ArrayHelper) obj).getLogicalDriveHelpers();
    int i = 0;
    // Counts drives from the start while each is already in the shared map and stops at the first
    // that is not, so the result is true only when every drive is placed; an array with no logical
    // drives also returns true and is skipped by callers.
    while (i < lgHelpers.length && m_ldHashmap.containsKey(lgHelpers[i])) {
      ldCount++;
      i++;
    }
    if (ldCount == lgHelpers.length)
      return true;
    else
      return false;
  }

  /* Initializes all the child nodes of this node */
  public void init() {
    // childList stays null for any type without a case, such as a physical drive, so the node
    // becomes a leaf once its children are cleared below.
    GUIHelperInterface[] childList = null;

    switch (objectMgr.getType()) {

      case 0: // server

        boolean isLogginedServer = ((ServerObjectHelper) objectMgr).isM_isLoggedinServer();
        SASServer server = (SASServer) ((ServerObjectHelper) objectMgr).getDeviceObject();
        AdapterHelper adapterHelpers[] = ((ServerObjectHelper) objectMgr).getAdapterHelpers();
        // An SSHA-capable server whose first adapter reports a cluster ID other than the default
        // string shows its SSHA helpers, or nothing if that list is null; a server that is not the
        // logged-in one shows peer virtual adapters; otherwise its adapters are shown.
        boolean isSSHA = server.getInformation().isSshaSupported();
        String strClusterId = "00000000000000000000000000000000";
        if (adapterHelpers != null && adapterHelpers.length > 0) {
          strClusterId = adapterHelpers[0].getStrClusterId();
        }
        if (isSSHA == true && !"00000000000000000000000000000000".equals(strClusterId)) {
          SSHAObjectHelper[] sshaAdapterHelpers = null;
          sshaAdapterHelpers = ((ServerObjectHelper) objectMgr).getSSHAAdapterHelpers();
          if (sshaAdapterHelpers != null)
            childList = sshaAdapterHelpers;
        }
        else if (isLogginedServer == false) {
          childList = ((ServerObjectHelper) objectMgr).getPeerVirtualAdapterHelpers();
        } else {
          childList = ((ServerObjectHelper) objectMgr).getAdapterHelpers();
        }
        break;
      case 1: // adapter
        // Writes the static multipath value shared by all nodes before the adapter's children are
        // gathered.
        setsupportMultiPath(((AdapterHelper) objectMgr).getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getsupportMultipath());
        BBUHelper bbuHelper = ((AdapterHelper) objectMgr).getBBU();
        CDROMHelper ghostCDs[] = ((AdapterHelper) objectMgr).getGhostCDROMs();
        // Backplanes without drives are dropped before counting, so they neither take slots nor
        // appear.
        EnclosureHelper enclosures[] = updateEnclosureList(((AdapterHelper) objectMgr).getEnclosures());
        PhysicalDriveHelper pdHelpers[] = ((AdapterHelper) objectMgr).getPhysicalDrives();

        CDROMHelper cdHelpers[] = ((AdapterHelper) objectMgr).getCDROMs();

        // Tapes
        TapeHelper tapeHelpers[] = ((AdapterHelper) objectMgr).getTapes();

        // maxCount reserves a slot for every ghost CD, the BBU, each kept enclosure and every
        // drive, CD-ROM and tape, but only directly attached devices are copied. One ghost CD, a
        // BBU, two enclosures and five drives, three direct, give nine slots: six filled in order,
        // the BBU last, two nulls between.
        int maxCount = 0;
        maxCount = ghostCDs.length;

        if (bbuHelper != null) {
          maxCount++;
        }
        if (enclosures != null) {
          maxCount = maxCount + enclosures.length;
        }
        if (pdHelpers != null) {
          maxCount = maxCount + pdHelpers.length;
        }
        if (cdHelpers != null) {
          maxCount = maxCount + cdHelpers.length;
        }
        if (tapeHelpers != null) {
          maxCount = maxCount + tapeHelpers.length;
        }
        childList = new GUIHelperInterface[maxCount];
        int count = 0;
        int i = 0;
        for (; i < ghostCDs.length; i++) {
          childList[count++] = ghostCDs[i];
        }
        // devices with enclosure id 65535 are attached directly to the adapter
        if (pdHelpers != null) {
          for (int k = 0; k < pdHelpers.length; k++) {
            if (NetworkToJavaConverter.unsignedIntToLong(pdHelpers[k].getEnclosureID()) == 65535L) {
              childList[count++] = pdHelpers[k];
            }
          }
        }
        if (enclosures != null) {
          for (int k = 0; k < enclosures.length; k++) {
            childList[count++] = enclosures[k];
          }
        }

        if (tapeHelpers != null) {
          for (int k = 0; k < tapeHelpers.length; k++) {
            if (NetworkToJavaConverter.unsignedIntToLong(tapeHelpers[k].getEnclosureID()) == 65535L) {
              childList[count++] = tapeHelpers[k];

            }
          }
        }
        if (cdHelpers != null) {
          for (int k = 0; k < cdHelpers.length; k++) {
            if (NetworkToJavaConverter.unsignedIntToLong(cdHelpers[k].getEnclosureID()) == 65535L) {
              childList[count++] = cdHelpers[k];

            }
          }
        }
        // The BBU always takes the final slot, so it is listed last under the adapter however many
        // slots stay empty.
        if (bbuHelper != null)
          childList[childList.length - 1] = bbuHelper;
        break;

      case 6: // enclosure
        PhysicalDriveHelper[] physicalDriveHelpers = ((EnclosureHelper) objectMgr).getPhysicalDrives();
        CDROMHelper cdifHelpers[] = ((EnclosureHelper) objectMgr).getCDROMs();
        TapeHelper tapeDriveHelpers[] = ((EnclosureHelper) objectMgr).getTapes();
        ArrayList list = new ArrayList();
        SASEnclosure enc = (SASEnclosure) objectMgr.getDeviceObject();
        if (physicalDriveHelpers != null) {
          for (int k = 0; k < physicalDriveHelpers.length; k++) {
            // A drive belongs here when its enclosure ID read unsigned equals this enclosure's
            // device ID, or its raw ID equals the partner device ID; drives with the direct-attach
            // ID are left to the adapter node.
            if (NetworkToJavaConverter.unsignedIntToLong(physicalDriveHelpers[k].getEnclosureID()) == enc.getDeviceId() || physicalDriveHelpers[k].getEnclosureID() == enc.getInformation().getenclPartnerDeviceId()) {
              if (NetworkToJavaConverter.unsignedIntToLong(physicalDriveHelpers[k].getEnclosureID()) != 65535L) {
                list.add(physicalDriveHelpers[k]);
              }
            }
          }
        }
        // CD-ROM and tape helpers are filtered only by the direct-attach ID, not matched against
        // this enclosure's IDs.
        if (cdifHelpers != null) {
          for (int k = 0; k < cdifHelpers.length; k++) {
            if (NetworkToJavaConverter.unsignedIntToLong(cdifHelpers[k].getEnclosureID()) != 65535L) {
              list.add(cdifHelpers[k]);
            }
          }
        }
        if (tapeDriveHelpers != null) {
          for (int k = 0; k < tapeDriveHelpers.length; k++) {
            if (NetworkToJavaConverter.unsignedIntToLong(tapeDriveHelpers[k].getEnclosureID()) != 65535L) {
              list.add(tapeDriveHelpers[k]);
            }
          }
        }
        childList = new GUIHelperInterface[list.size()];
        for (i = 0; i < list.size(); i++) {
          childList[i] = (GUIHelperInterface) list.get(i);
        }

        break;

      case 15: // cluster
        if (objectMgr instanceof SasClusterObjectHelper) {
          SasClusterObjectHelper clusterHelper = (SasClusterObjectHelper) objectMgr;
          childList = clusterHelper.getServerHelpers();
        }
        break;
      case 19: // SSHA
        childList = ((SSHAObjectHelper) objectMgr).getAdapterHelpers();
        break;
    }
    // Children are rebuilt on each call; each child gets this node as parent before its own
    // init(), so the subtree is built depth-first and getRowIndex and toString can walk upward.
    m_childComponentList.clear();
    if (childList != null && childList.length > 0) {
      for (int j = 0; j < childList.length; j++) {
        // Null slots left by the adapter case are skipped.
        if (childList[j] != null) {
          DeviceTreeNode temp = new DeviceTreeNode(childList[j], logicalView);
          temp.setParentObject(this);
          m_childComponentList.add(temp);
          temp.init();
        }
      }

    }
  }

  /* Observer callback; no action is taken */
  public void update(Observable a, Object obj) {

  }

  /* Get the Row Index*/
  public int getRowIndex() {
    // The root is 0, and each node adds its parent's index, one, and its position among the
    // parent's children: the child at position 2 of the root gives 0 + 1 + 2 = 3, its first child
    // 3 + 1 + 0 = 4; earlier siblings' descendants are not counted.
    if (getParentObject() == null)
      return 0;
    else {
      DeviceTreeNode parentNode = (DeviceTreeNode) getParentObject();
      return parentNode.getRowIndex() + 1 + parentNode.getIndexOfChild(this);
    }
  }

  public void clearm_ldHashmap() {
    // Clears only the shared logical drive map; the static drive and spare maps and the per-node
    // array maps keep their entries.
    m_ldHashmap.clear();
  }

  /**
   * Returns the enclosures to show: a backplane is kept only if it reports at least one physical
   * drive, any other enclosure is always kept, and kept entries stay in their original order.
   */
  private EnclosureHelper[] updateEnclosureList(EnclosureHelper[] encList) {
    int i = 0;
    // display backplane/enclosure only if it has pds.
    Vector enclosuresList = new Vector();
    for (i = 0; i < encList.length; i++) {
      if (encList[i].isBackplane()) {
        PhysicalDriveHelper[] drivesHelper = encList[i].getPhysicalDrives();
        if (drivesHelper != null && drivesHelper.length > 0) {
          enclosuresList.add(encList[i]);
        }
      } else {
        enclosuresList.add(encList[i]);
      }
    }

    // The result is sized to the kept count, so the slot count in init() matches the enclosures
    // actually listed.
    EnclosureHelper[] newEnclosures = new EnclosureHelper[enclosuresList.size()];
    for (i = 0; i < enclosuresList.size(); i++) {
      if (encList[i] != null) {
        newEnclosures[i] = (EnclosureHelper) enclosuresList.get(i);
      }
    }
    return newEnclosures;

  }

}
