package GUIHelper;
import GUI.VivaldiStartupDialog;

import KernelServices.NotifyObject;

import SASKernel.ConfigurationHelpers.BaseConfigEngine;
import SASKernel.ConfigurationHelpers.ConfigEngine;
import SASKernel.ConfigurationHelpers.ConfigurationNotAllowedException;
import SASKernel.ConfigurationHelpers.IRConfigHelper.IRConfigEngine;
import SASKernel.ConfigurationHelpers.IlligalConfigOperationException;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.SL_TOPOLOGY_END_DEVICE_NODE_T;
import SASKernel.LibraryAPI.StoreLib.SL_TOPOLOGY_EXPANDER_NODE_T;
import SASKernel.LibraryAPI.StoreLib.SL_TOPOLOGY_GENERIC_NODE;
import SASKernel.LibraryAPI.StoreLib.SL_TOPOLOGY_HEAD_NODE_T;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASCDROM;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASPhysical.SASTape;
import Services.NetworkToJavaConverter;

import Snapshot.SnapshotMissedLDsDetailpanel;

import Topology.TopologyHelper;
import Utils.LastScreenPosition;
import Utils.Resource;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;
import javax.swing.JOptionPane;

public class AdapterHelper extends Observable implements GUIHelperInterface
{
		
	private SASAdapter adapter;
	private MR_CTRL_PROP adapterProperties;
	private MR_CTRL_INFO adapterInfo;
	private ServerObjectHelper parent;
	private PhysicalDriveHelper[] pdHelpers = new PhysicalDriveHelper[0];
	private EnclosureHelper[] encHelpers = new EnclosureHelper[0];
	private TopologyHelper head = null;
	private boolean dirty = false;
	private CDROMHelper cdromHelper[] = new CDROMHelper[0];
	private TapeHelper tapeHelper[] = new TapeHelper[0];

	public void createEnclosures() 
	{
		int j = 0;
		try 
		{
			ArrayList enclosures = adapter.getSASObjectsArrayList((short) 4109);
			ArrayList lcc = adapter.getSASObjectsArrayList((short) 4127);
			if((enclosures == null && lcc == null) || (enclosures.size() <= 0 && lcc.size() <= 0))
			{
				this.encHelpers = new EnclosureHelper[0];
				return;
			}
			// Sized for both lists, but lcc entries already in enclosures are skipped, so slots
			// from j onward stay null.
			EnclosureHelper[] tempencHelper = new EnclosureHelper[enclosures.size() + lcc.size()];
			
			for(int i=0; i < enclosures.size(); i++)
			{
				tempencHelper[j++] = new EnclosureHelper((SASEnclosure)enclosures.get(i), this);
			}
			
			for(int i=0; i < lcc.size(); i++)
			{
				if(enclosures != null && !enclosures.contains(lcc.get(i)))
				{
					tempencHelper[j++] = new EnclosureHelper((SASEnclosure)lcc.get(i), this);
				}	
			}
			
			removePartnerEnclosure(tempencHelper);
			assignBackplaneID(encHelpers);
		}
		catch (Exception e)
		{
			System.out.println("ExcepTion while finding Enclosures ...");
			e.printStackTrace();
		}
	}
	public void createCDROMs()
	{
		// Old helpers drop their observers before being replaced, so stale helpers stop notifying.
		if(this.cdromHelper != null){
			for(int i=0;i<this.cdromHelper.length;i++)
				cdromHelper[i].deleteObservers();
		}
		try
		{
			ArrayList cdroms = adapter.getSASObjectsArrayList((short) 4101);
			if(cdroms == null || cdroms.size() <= 0){
				System.out.println("No CDROM found on Controller");
				cdromHelper = new CDROMHelper[0];
				return;
			}
			cdromHelper = new CDROMHelper[cdroms.size()];
			for(int i=0; i < cdromHelper.length; i++)
			{
				cdromHelper[i] = new CDROMHelper((SASCDROM)cdroms.get(i),this);
			}
		}catch(Exception e)
		{
			System.out.println("ExcepTion while finding CDROM Devices ...");
			e.printStackTrace();
		}
	}
	//This method returns an array of ghost type SSD-CD devices
	//A ghost SSD-CD is a device which exists in software but does not have any corresponding physical attachments.
	public CDROMHelper[] getGhostCDROMs()
	{
	 
		//if it supports more than 8 ports avoid this
		if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() !=0)
		{
			return new CDROMHelper[0];
		}

		ArrayList rv = new ArrayList();
		for(int i=0;i<this.cdromHelper.length;i++)
		{
			SASCDROM cdrom = (SASCDROM)cdromHelper[i].getDeviceObject();
			long encID =NetworkToJavaConverter.unsignedIntToLong(cdromHelper[i].getEnclosureID());
			// A ghost has enclosure ID 0xFFFF and no connected port bits set.
			if (encID==0xFFFFl && cdrom.getInformation().getconnectedAdapterPort() ==0)
			{
					rv.add(cdromHelper[i]);
			}

		}	
		CDROMHelper[] rvCDHelper =new CDROMHelper[rv.size()];
		for (int i=0;i<rv.size();i++)
		{
			rvCDHelper[i]=(CDROMHelper)rv.get(i);
		}
		return rvCDHelper;
	}
	
	
	public CDROMHelper[] getCDROMs()
	{
		return cdromHelper;
	}
	
	public CDROMHelper[] getCDROMs(int connectionNum)
	{
		ArrayList list = new ArrayList();
		try
		{
			// Returns null when there are no CD-ROM helpers at all, but an empty array when none
			// match the port.
			if(cdromHelper == null || cdromHelper.length <= 0)
				return null;
			for(int i = 0; i < cdromHelper.length; i++)
			{
				SASCDROM cdrom = (SASCDROM)cdromHelper[i].getDeviceObject();
				// << binds tighter than &, so this tests bit connectionNum of the port mask. For
				// example, connectionNum 2 gives mask 4, which matches port value 0x6. Only
				// devices with enclosure ID 0xFFFF are returned.
				if(((1 << connectionNum & cdrom.getInformation().getconnectedAdapterPort()) != 0) && (NetworkToJavaConverter.unsignedIntToLong(cdromHelper[i].getEnclosureID())==0xFFFFl))
				{
					list.add(cdromHelper[i]);
				}
			}	
		}catch(Exception e)
		{
			System.out.println("ExcepTion while finding Physical Devices ...");
			e.printStackTrace();
		}
		CDROMHelper[] helper = new CDROMHelper[list.size()];
		for(int i = 0; i < helper.length; i++)
		{
			helper[i] =  (CDROMHelper)list.get(i);
		}
		return helper;
	}

	public void createTapes()
	{
		// Old helpers drop their observers before being replaced, so stale helpers stop notifying.
		if(this.tapeHelper != null){
			for(int i=0;i<this.tapeHelper.length;i++)
				tapeHelper[i].deleteObservers();
		}
		try
		{
			ArrayList tapes = adapter.getSASObjectsArrayList((short) 4097);
			if(tapes == null || tapes.size() <= 0){
				System.out.println("No Tape found on Controller");
				tapeHelper = new TapeHelper[0];
				return;
			}
			tapeHelper = new TapeHelper[tapes.size()];
			for(int i=0; i < tapeHelper.length; i++)
			{
				tapeHelper[i] = new TapeHelper((SASTape)tapes.get(i),this);
			}
		}catch(Exception e)
		{
			System.out.println("ExcepTion while finding Tape Devices ...");
			e.printStackTrace();
		}
	}
	//This method returns an array of ghost type tape devices
	//A ghost tape is a device which exists in software but does not have any corresponding physical attachments.
	public TapeHelper[] getGhostTapes()
	{
	 
		//if it supports more than 8 ports avoid this
		if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() !=0)
		{
			return new TapeHelper[0];
		}

		ArrayList rv = new ArrayList();
		for(int i=0;i<this.tapeHelper.length;i++)
		{
			SASTape tape = (SASTape)tapeHelper[i].getDeviceObject();
			long encID =NetworkToJavaConverter.unsignedIntToLong(tapeHelper[i].getEnclosureID());
			if (encID==0xFFFFl && tape.getInformation().getconnectedAdapterPort() ==0)
			{
					rv.add(tapeHelper[i]);
			}

		}	
		TapeHelper[] rvTapeHelper =new TapeHelper[rv.size()];
		for (int i=0;i<rv.size();i++)
		{
			rvTapeHelper[i]=(TapeHelper)rv.get(i);
		}
		return rvTapeHelper;
	}
	
	public TapeHelper[] getTapes()
	{
		return tapeHelper;
	}
	
	public TapeHelper[] getTapes(int connectionNum)
	{
		ArrayList list = new ArrayList();
		try
		{
			// Returns null when there are no tape helpers at all, but an empty array when none
			// match the port.
			if(tapeHelper == null || tapeHelper.length <= 0)
				return null;
			for(int i = 0; i < tapeHelper.length; i++)
			{
				SASTape tape = (SASTape)tapeHelper[i].getDeviceObject();
				// Tests bit connectionNum of the connected-port mask; only devices with enclosure
				// ID 0xFFFF qualify.
				if(((1 << connectionNum & tape.getInformation().getconnectedAdapterPort()) != 0) && (NetworkToJavaConverter.unsignedIntToLong(tapeHelper[i].getEnclosureID())==0xFFFFl))
				{
					list.add(tapeHelper[i]);
				}
			}	
		}catch(Exception e)
		{
			System.out.println("ExcepTion while finding Physical Devices ...");
			e.printStackTrace();
		}
		TapeHelper[] helper = new TapeHelper[list.size()];
		for(int i = 0; i < helper.length; i++)
		{
			helper[i] =  (TapeHelper)list.get(i);
		}
		return helper;
	}
	
	public void update(Observable arg0, Object arg1) 
	{
		// Null arguments and notifications not carrying an MR_EVT_DETAIL are dropped without
		// notifying this helper's observers.
		if(arg1 == null)
			return;
		NotifyObject notify = (NotifyObject)arg1;
		if ( ! (notify.getNotifyObject() instanceof MR_EVT_DETAIL))
			return;
		MR_EVT_DETAIL event = (MR_EVT_DETAIL)notify.getNotifyObject();
		if(event != null)
		{
			switch(((MR_EVT_DETAIL)event).getcode())
			{
				// No break here: after the drives are rebuilt, control falls into the repaint
				// shared with 308, 311 and 341.
				case 314:
					createPhysicalDrives();
				case 308:
				case 311:
				case 341: 
					VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
					VivaldiStartupDialog.mainScreen.getLogicalTree().repaint();
					break;
				case 338:
					// Only handled when more than one server is present
	    			if (parent.getServerObjectHelperCount()>1)
					{
						VivaldiStartupDialog.mainScreen.refreshPeerServerNode();
	    				init();
	    				// If mainScreen is null after init, the method returns before observers
	    				// are notified.
	    				if(VivaldiStartupDialog.mainScreen == null)
	    					return;
						// The last screen position is captured before the panels are refreshed, so
						// the previous selection can be restored afterwards.
						LastScreenPosition lastScreen = VivaldiStartupDialog.mainScreen.getLastScreenPosition();
						VivaldiStartupDialog.mainScreen.refreshVirtualPanel();
						VivaldiStartupDialog.mainScreen.refreshPhysicalPanel();
						VivaldiStartupDialog.mainScreen.selectPreviousNode(lastScreen);
					}
	    			
			}
			if(((NotifyObject)arg1).getNotifyCode() == 1056769
				|| ((NotifyObject)arg1).getNotifyCode() == 1056770
				|| ((NotifyObject)arg1).getNotifyCode() == 1056771)
			{
				if ((event.getcode() == 463) ||
					(event.getcode() == 462) ||
					(event.getcode() == 461) ||
					(event.getcode() == 460))
				{							 
				    VivaldiStartupDialog.mainScreen.refreshPeerServerNode();
					VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
					VivaldiStartupDialog.mainScreen.getLogicalTree().repaint();
				}
				
				init();
				if(VivaldiStartupDialog.mainScreen == null)
					return;
				LastScreenPosition lastScreen = VivaldiStartupDialog.mainScreen.getLastScreenPosition();
				VivaldiStartupDialog.mainScreen.refreshVirtualPanel();
				VivaldiStartupDialog.mainScreen.refreshPhysicalPanel();
				VivaldiStartupDialog.mainScreen.selectPreviousNode(lastScreen);
			}
			else if(((NotifyObject)arg1).getNotifyCode() == 1056772)
			{
				init();
				if(VivaldiStartupDialog.mainScreen == null)
					return;
				LastScreenPosition lastScreen = VivaldiStartupDialog.mainScreen.getLastScreenPosition();
				VivaldiStartupDialog.mainScreen.refreshVirtualPanel();
				VivaldiStartupDialog.mainScreen.refreshPhysicalPanel();
				VivaldiStartupDialog.mainScreen.selectPreviousNode(lastScreen);
			}
			else
			{
				// Any other notify code only refreshes the cached adapter info and properties.
				getAdapterProperties();
			}
			
			if( event.getcode() == 323 ||
				event.getcode() == 296 ||
				event.getcode() == 325 ||
				event.getcode() == 326 ||
				event.getcode() == 220)
			{
				getAdapterProperties();
			}
			if( event.getcode() == 341)
			{
				StringBuffer desc = new StringBuffer("<html>Controller : " + getText()); //$NON-NLS-1$
				desc.append(Resource.getString("CONFIRM_EKM_MODE_ENABLED_DESC", //$NON-NLS-1$
						"<br><br>Security is enabled on this controller using Enhanced Key<br>Management (EKM) mode.<br><br></html>")); //$NON-NLS-1$
				
				// With DEFAULT_OPTION, pressing OK returns 0, which equals YES_OPTION, so OK
				// returns without notifying observers. Closing the dialog returns CLOSED_OPTION
				// and falls through to the notification.
				if (JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen, desc, Resource.getString("TITLE_CONFIRM_EKM_MODE_ENABLED", //$NON-NLS-1$
				"Confirm Enhanced Key Management(EKM) Mode Enabled") ,JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE) == JOptionPane.YES_OPTION) //$NON-NLS-1$
					return;	
			}
			
			setChanged();
			notifyObservers(arg1);
		}
	}
	
	public GUIHelperInterface getParent()
	{
		return this.parent;
	}
	
	public MR_CTRL_PROP getAdapterProperties()
	{
		// Refreshes both adapterInfo and adapterProperties from the adapter. getAdapterInfo only
		// returns the cached value from the last call here.
		adapterInfo = adapter.getInformation();
		adapterProperties = adapterInfo.getproperties();
		return adapterProperties;
	}
	
	public MR_CTRL_INFO getAdapterInfo()
	{
		return adapterInfo;
	}
	
	private BaseConfigEngine m_configEngine=null;
	
	public BaseConfigEngine getConfigEngine() throws ConfigurationNotAllowedException,IlligalConfigOperationException
	{
		// Adapter types 2, 3 and 4 use the IR configuration engine
		if(adapter.getAdapterType() == 2 || adapter.getAdapterType() == 3 || adapter.getAdapterType() == 4)
		{
			m_configEngine = new IRConfigEngine(adapter);
		}
		else{
			m_configEngine = new ConfigEngine(adapter);
		}
		return m_configEngine;

	}
	byte[] m_associatedLdIds=null;
	public static boolean displayed = false;
	public void init()
	{
		if (adapter.isMRApiIncompatible())
		{
			if (adapter.isMRApiBkwdIncompatible())
			{	
				System.out.println("Backward incompatible adapter."+
					"App Bkwd Compatibility=0"+
					".F/W Bkwd Compatibility="+adapter.getInformation().getMrAPIBkwdCompatibility());
				
			}
			else if (adapter.isMRApiFWDIncompatible())
			{
				System.out.println("Forward incompatible adapter."+
					"App Fwd Compatibility=0"+
					".F/W Fwd Compatibility="+adapter.getInformation().getMrAPIFwdCompatibility());
			}

		}else
		{	
			// Enclosures and physical drives are built before sorting, and the associated LD ids
			// are fetched before logical drives are created.
			initConstants();
			createEnclosures();
			createPhysicalDrives();
			// Enclosures are sorted before drives because sortPhysicalDrives reads
			// getEnclIndexInSortedList.
			sortEnclosures(encHelpers);
			sortPhysicalDrives(pdHelpers);

			m_associatedLdIds = adapter.getAssociatedLdIds();

			createLogicalDrives();
			createArrays();
			createBBU();
			createCDROMs();
			createTapes();

			// displayed is static, so the snapshot panel is built at most once per process, not
			// once per adapter.
			if(!displayed)
			{
				displayed = true;
				try {
					new SnapshotMissedLDsDetailpanel(this);
				} catch(Exception e)
				{
					e.printStackTrace();
				}
			}
	
		}
	}

	/**
	 * Offsets inside each 128K region where a header may start, tried in this order.
	 */
	public static final int FW_HEADER_LOCATION[] = { 0x00000000, 0x00000020,
			0x0000ff80, 0x0001fe80 };

	/**
	 * Scans the image in 128K regions (131072 bytes) for an "APP" header and returns the version
	 * of the last one found. Any exception, including a missing file, is swallowed, so the result
	 * is then "" or the last version read before the failure.
	 */
	public String getFWVersionFromFile(String path, String firmWareFileName) {
		int ALIGNED_HEADER = 4;
		int MAX_VERSION_LEN = 15;

		byte[] f_checkWord = new byte[ALIGNED_HEADER];
		String f_version = "";
		long fileSize = -1;

		String fileName = firmWareFileName;
		File theFile = new File(path, fileName);

		fileSize = theFile.length();

		byte[] data = new byte[(int) fileSize];
		int offset = 0;
		long totRead = 0, totToBeReadLoop = 0;

		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(theFile);

			// read the file
			inputStream.read(data, offset, (int) fileSize);

			totRead = 0;

			totToBeReadLoop = fileSize;

			// The file is scanned in 128K regions. A region header may sit at any
			// of the FW_HEADER_LOCATION offsets and starts with a check word.
			// An "APP" header holds the offset of the version string and the size
			// of the image, which is used to skip to the next region.

			// offset into the complete region
			int regionOffset;
			long offsetSize, exactFileSize;
			offsetSize = 0;
			exactFileSize = 0;
			// offset into the file
			for (int i = 0; i < (totRead + totToBeReadLoop); i += 131072) {

				// for each FW_HEADER_LOCATION from front to back
				for (int index = 0; index < FW_HEADER_LOCATION.length; index++) {
					// Each header offset is relative to the region start. For example, in the
					// second region (i = 131072) with the 0x20 entry, the check word is read at
					// byte 131104.
					int curRegionOffset = i + FW_HEADER_LOCATION[index];
					long l_32bit = NetworkToJavaConverter.byteArrayToUnsignedInt(data,
							curRegionOffset);
					int checkwordPtr = (int) l_32bit;
					if (isValidCheckWord(checkwordPtr)) {
						regionOffset = curRegionOffset;

						// The 4-byte tag sits 16 bytes past the check word and is trimmed before
						// the "APP" comparison.
						String s_appContent = new String(data, regionOffset + 16,
								(int) ALIGNED_HEADER);
						s_appContent = s_appContent.trim();
						if (s_appContent.equals("APP")) {

							// version string
							int index_mio = 20;
							int mio = (int) (NetworkToJavaConverter
									.byteArrayToUnsignedInt(data, index_mio + regionOffset)); // m_io
							offsetSize = (int) (NetworkToJavaConverter
									.byteArrayToUnsignedInt(data, 24 + regionOffset)); // m_offsetSize
							int index_mfileOffset = 28;
							int mfileOffset = (int) (NetworkToJavaConverter
									.byteArrayToUnsignedInt(data, index_mfileOffset
											+ regionOffset)); // m_fileOffset

							int index_mcwOffset = 32;
							int mcwOffset = (int) (NetworkToJavaConverter
									.byteArrayToUnsignedInt(data, index_mcwOffset
											+ regionOffset)); // m_cwOffset
							mcwOffset = i + (mcwOffset);
							int mcwOffset_The_end = 36;
							int mcwOffset_The_end_val = (int) (NetworkToJavaConverter
									.byteArrayToUnsignedInt(data, mcwOffset_The_end
											+ regionOffset)); // m_cwOffset
							mcwOffset_The_end = i + (mcwOffset_The_end_val);

							// mfileOffset is relative to the region start i, not to the header,
							// and up to 15 bytes are taken and trimmed.
							String f_versionSt = new String(data, i + mfileOffset,
									(int) MAX_VERSION_LEN);
							f_version = f_versionSt.trim();

							// set the next region offset
							i = (int) (i + (offsetSize - 131072L));

						}
					}// end of 'if'

				}// end of for inside
			}// end of for outside
			inputStream.close();
		} catch (Exception exception) {
		}

		return f_version;
	}

	// accepts only the known firmware check words
	private boolean isValidCheckWord(int checkWord) {
		// Only these four values count as a region header; any other word at a header offset is
		// skipped.
		if (checkWord == 843206468 || checkWord == 843338326
				|| checkWord == 942682418 || checkWord == 943140913)
			return true;

		return false;
	}

	/**
	 * Sorts the given array in place. The second pass only swaps on a strictly greater enclosure
	 * index, so it keeps the slot order from the first pass. The result is ordered by enclosure,
	 * then by slot within each enclosure.
	 */
	public void sortPhysicalDrives(PhysicalDriveHelper[] physicalDrives)
	{
		Vector temp = new Vector();
		for(int i=0;i<physicalDrives.length;i++)
			temp.add(physicalDrives[i]);
		
		// Sort by slot number first, then by the enclosure's index in the sorted enclosure list.
		for (int i=0;i<temp.size();i++)
			for (int j=0;j<temp.size()-1-i;j++)
				if (((PhysicalDriveHelper)temp.get(j)).getInformation().getslotNumber() > ((PhysicalDriveHelper)temp.get(j+1)).getInformation().getslotNumber())
					Collections.swap(temp,j,j+1);
		
		for (int i=0;i<temp.size();i++)
		{
			for (int j=0;j<temp.size()-1-i;j++)
			{
				// A drive without an enclosure helper sorts as enclosure index 0.
				int encollIndex1 = 0, encollIndex2 = 0; 
				if(((PhysicalDriveHelper)temp.get(j)).getEnclosureHelper() != null)
					encollIndex1 = ((PhysicalDriveHelper)temp.get(j)).getEnclosureHelper().getEnclIndexInSortedList();
				if(((PhysicalDriveHelper)temp.get(j+1)).getEnclosureHelper() != null)
					encollIndex2 = ((PhysicalDriveHelper)temp.get(j+1)).getEnclosureHelper().getEnclIndexInSortedList();
				if(encollIndex1 > encollIndex2)
					Collections.swap(temp,j,j+1);
			}
		}
		
		for(int i=0;i<temp.size();i++)
			physicalDrives[i] = (PhysicalDriveHelper)temp.get(i);
		
	}
	
	public void notifyMethod(Object object)
	{
		setChanged();
		notifyObservers(object);
	}
	
	/**
	 * The table maps each topology node to its helper. A node reached from several parents gets
	 * one helper that lists all of them in getParentList, and it is built only once.
	 */
	private TopologyHelper populateTopologyHelpers(Hashtable table, SL_TOPOLOGY_GENERIC_NODE topology)
	{
		if(topology == null)
			return null;
		
		TopologyHelper rv = null;
		if(table.get(topology) != null)
			return (TopologyHelper)table.get(topology);
		if(topology instanceof SL_TOPOLOGY_HEAD_NODE_T)
		{
			rv = new TopologyHelper(this, topology);
			table.put(topology, rv);
			for(int i=0;i<topology.getChildren().length;i++)
			{
				TopologyHelper helper = this.populateTopologyHelpers(table,topology.getChildren()[i]);
				if(helper != null)
				{
					helper.getParentList().add(rv);
					rv.getChildren().add(helper);
				}
			}
		}
		else if(topology instanceof SL_TOPOLOGY_EXPANDER_NODE_T)
		{
			// Expander nodes wrap a new ExpanderHelper, while the head node wraps this adapter
			// helper.
			rv = new TopologyHelper(new ExpanderHelper(this), topology);
			table.put(topology, rv);
			for(int i=0;i<topology.getChildren().length;i++)
			{
				TopologyHelper helper =  this.populateTopologyHelpers(table,topology.getChildren()[i]);
				if(helper != null)
				{
					helper.getParentList().add(rv);
					rv.getChildren().add(helper);
				}
			}
		}
		else if(topology instanceof SL_TOPOLOGY_END_DEVICE_NODE_T)
		{
			// End devices are matched to physical drives by device id. With no match, null is
			// returned and the node is left out of the parent's children and the table. pdHelpers
			// must therefore be built first.
			PhysicalDriveHelper helper = null;
			for(int i=0;i<pdHelpers.length;i++)
			{
				if(((SASPhysicalDrive)pdHelpers[i].getDeviceObject()).getDeviceId() == ((SL_TOPOLOGY_END_DEVICE_NODE_T)topology).getDeviceId())
				{
					helper = pdHelpers[i];
					break;
				}
			}
			if(helper == null)
				return null;
			rv = new TopologyHelper(helper, topology);
			table.put(topology, rv);
		}
		return rv;
	}
	

	/**
	 * Marks the topology dirty so it is reported by isTopologyDirty until cleanTopology is called.
	 */
	private void createTopology()
	{
		head = this.populateTopologyHelpers(new Hashtable(),adapter.getTopologyHeadNode());
		System.out.println("Created Topology Helpers");
		dirty = true;
	}
	
	public TopologyHelper getTopologyHelper()
	{
		return this.head;
	}
	
	public boolean isTopologyDirty()
	{
		return this.dirty;
	}
	
	public void cleanTopology()
	{
		this.dirty = false;
	}
	
}
