package GUIHelper;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_LD_TARGETID_LIST;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASAdapter.SASBatteryBackUp;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASCDROM;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASPhysical.SASTape;
import Services.NetworkToJavaConverter;
import Utils.Resource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

/**
 * Manages the physical drives, logical drives, arrays, peer server logical
 * drives, ports, the battery backup unit and enclosures of an adapter.
 */
public class AdapterHelper extends Observable implements GUIHelperInterface {

	private SASAdapter adapter;

	private MR_CTRL_INFO adapterInfo;

	/**
	 * Starts as an empty array so getters return non-null before the create methods run.
	 */
	private PhysicalDriveHelper[] pdHelpers = new PhysicalDriveHelper[0];

	private LogicalDriveHelper[] ldHelpers = new LogicalDriveHelper[0];

	private EnclosureHelper[] encHelpers = new EnclosureHelper[0];

	private PeerServerLdHelper[] peerServerLdHelper = new PeerServerLdHelper[0];

	private ArrayHelper[] arrayHelpers = null;

	private BBUHelper bbuHelper = null;

	private PortHelper[] portHelpers = new PortHelper[0];

	private ArrayList peerLdArrayList = null;

	private CDROMHelper cdromHelper[] = new CDROMHelper[0];
	private TapeHelper tapeHelper[] = new TapeHelper[0];

	public void createPhysicalDrives() {
		// Old helpers drop their observers before being replaced, so views still attached to them
		// stop getting updates.
		if (pdHelpers != null) {
			for (int i = 0; i < pdHelpers.length; i++)
				pdHelpers[i].deleteObservers();
		}
		try {
			// Every element of the list fetched with 4096 is cast to SASPhysicalDrive.
			ArrayList sasObjectsArrayList = adapter.getSASObjectsArrayList((short) 4096);

			if (sasObjectsArrayList != null && sasObjectsArrayList.size() > 0) {
				pdHelpers = new PhysicalDriveHelper[sasObjectsArrayList.size()];
				for (int i = 0; i < pdHelpers.length; i++)
					pdHelpers[i] = new PhysicalDriveHelper(
							(SASPhysicalDrive) sasObjectsArrayList.get(i),
							this);
			} else {
				System.out.println("No Physical Drive found on Controller");
				pdHelpers = new PhysicalDriveHelper[0];
				return;
			}
		} catch (Exception e) {
			System.out.println("ExcepTion while finding Physical Devices ...");
			e.printStackTrace();
		}

	}

	public PhysicalDriveHelper[] getPhysicalDrives() {
		return pdHelpers;
	}

	/**
	 * Two passes: the first counts locked drives so the result array has exact size, the second
	 * fills it in the order of pdHelpers.
	 */
	public PhysicalDriveHelper[] getLockedPhysicalDrives(){
		int lockedPDsCount = 0;
		for(int i=0; i< pdHelpers.length; i++){
			if(((SASPhysicalDrive) pdHelpers[i].getDeviceObject()).getInformation().getSecurity_MR_PD_INFO().getLocked())
				lockedPDsCount++;
		}
		PhysicalDriveHelper[] lockedPDs = new PhysicalDriveHelper[lockedPDsCount];
		int j = 0;
		for(int i=0; i< pdHelpers.length; i++){
			if(((SASPhysicalDrive) pdHelpers[i].getDeviceObject()).getInformation().getSecurity_MR_PD_INFO().getLocked()){
				lockedPDs[j] = pdHelpers[i];
				j++;
			}
		}
		return lockedPDs;
	}

	public PhysicalDriveHelper[] getPhysicalDrives(int ld) {
		ArrayList pdHelperArrayList = new ArrayList();

		try {
			// Returns null when no drive helpers exist, but an empty array when helpers exist and
			// none match ld.
			if (pdHelpers == null || pdHelpers.length <= 0) {
				return null;
			}
			for (int i = 0; i < pdHelpers.length; i++) {
				SASPhysicalDrive physicalDrive = (SASPhysicalDrive)pdHelpers[i].getDeviceObject();
				// With getSupportMoreThan8Phys() of 0, a drive belongs to port ld when bit ld of
				// its connectedAdapterPort mask is set. Otherwise its lower or upper port number
				// must equal ld. A drive whose two port numbers both equal ld is added twice.
				if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0) {
					if ((((1 << ld) & physicalDrive.getInformation().getconnectedAdapterPort()) != 0)
							&& (NetworkToJavaConverter.unsignedIntToLong(pdHelpers[i].getEnclosureID()) == 65535L))
						pdHelperArrayList.add(pdHelpers[i]);
				} else {

					if ((physicalDrive.getAddress().getLowerPortNumber() == ld) && (NetworkToJavaConverter.unsignedIntToLong(pdHelpers[i].getEnclosureID()) == 65535L))
						pdHelperArrayList.add(pdHelpers[i]);
					if ((physicalDrive.getAddress().getUpperPortNumber() == ld) && (NetworkToJavaConverter.unsignedIntToLong(pdHelpers[i].getEnclosureID()) == 65535L))
						pdHelperArrayList.add(pdHelpers[i]);
				}
			}
		} catch (Exception e) {
			System.out.println("ExcepTion while finding Physical Devices ...");
			e.printStackTrace();
		}

		PhysicalDriveHelper[] pdHelpers_Port = new PhysicalDriveHelper[pdHelperArrayList
				.size()];
		for (int i = 0; i < pdHelpers_Port.length; i++)
			pdHelpers_Port[i] = (PhysicalDriveHelper) pdHelperArrayList.get(i);

		return pdHelpers_Port;
	}

	public LogicalDriveHelper[] getLogicalDrives() {
		return ldHelpers;
	}
	/**
	 * Builds a fresh set of logical drive helpers without touching ldHelpers or its observers. An
	 * empty array is returned when none are found or the fetch fails before assignment.
	 */
	public LogicalDriveHelper[] getTemPLDHelpers()
	{
		 LogicalDriveHelper[] ldHelpers = new LogicalDriveHelper[0];
		 try {
		 // Every element of the list fetched with 8192 is cast to SASLogicalDrive.
		 ArrayList logicalDrivesArrayList = adapter.getSASObjectsArrayList((short) 8192);
		 if (logicalDrivesArrayList != null && logicalDrivesArrayList.size() > 0) {
		 	ldHelpers = new LogicalDriveHelper[logicalDrivesArrayList.size()];
		 	for (int i = 0; i < ldHelpers.length; i++)
		 		ldHelpers[i] = new LogicalDriveHelper(
		 				(SASLogicalDrive) logicalDrivesArrayList.get(i), this);
		 } else {
		 	System.out.println("No Logical Drive found on Controller");
		 	ldHelpers = new LogicalDriveHelper[0];
		 	return ldHelpers;
		 }
		 } catch (Exception e) {
		 System.out.println("ExcepTion while finding Logical Devices ...");
		 e.printStackTrace();
		 }
		 return ldHelpers;
	}

	public void createLogicalDrives() {
		if (ldHelpers != null) {
			for (int i = 0; i < ldHelpers.length; i++)
				ldHelpers[i].deleteObservers();
		}
		try{
			ArrayList logicalDrivesArrayList = adapter.getSASObjectsArrayList((short) 8192);
			if(logicalDrivesArrayList != null && logicalDrivesArrayList.size() > 0){
				ldHelpers = new LogicalDriveHelper[logicalDrivesArrayList.size()];
				for(int i=0; i< ldHelpers.length; i++)
					ldHelpers[i] = new LogicalDriveHelper((SASLogicalDrive)logicalDrivesArrayList.get(i), this);
			}
			else{
				System.out.println("No Logical Drive found on Controller");
				ldHelpers = new LogicalDriveHelper[0];
				return;
			}
		}
		catch(Exception e){
			System.out.println("ExcepTion while finding Logical Devices ...");
			e.printStackTrace();
		}

	}

	/**
	 * action must parse as an int, or NumberFormatException is thrown. Values other than 0 to 3
	 * return null.
	 */
	public String getCOEmessage(String action) {
		int coeIndex = Integer.parseInt(action);
		String userAction = null;
		switch (coeIndex) {
		case 0: {
			userAction = Resource.getString("STOP_ON_ERROR",
					"Stop On Errors");
			break;
		}
		case 1: {
			userAction = Resource.getString("PAUSE_ON_ERROR",
					"Pause On Errors");
			break;
		}
		case 2: {
			userAction = Resource.getString("IGNORE_ON_ERROR",
					"Ignore Errors");
			break;
		}
		case 3: {
			userAction = Resource.getString("SAFE_MODE_BOOT",
					"Safe Mode On Errors");
			break;
		}
		default:
			break;
		}
		return userAction;
	}

	/**
	 * Null until createArrays has run, unlike the other helper arrays, which start empty.
	 */
	public ArrayHelper[] getArrays() {
		return arrayHelpers;
	}

	public void createArrays() {
		try{
			// Every element of the list fetched with 16384 is cast to SASArray.
			ArrayList arrayList = adapter.getSASObjectsArrayList((short) 16384);
			if(arrayList != null && arrayList.size() > 0){
				arrayHelpers = new ArrayHelper[arrayList.size()];
				for(int i=0; i< arrayHelpers.length; i++)
					arrayHelpers[i] = new ArrayHelper((SASArray)arrayList.get(i), this);
			}
			else{
				System.out.println("No Arrays found on Controller");
				arrayHelpers = new ArrayHelper[0];
				return;
			}
			// Runs as a second pass, only after every array helper has been built.
			for(int i=0; i<arrayHelpers.length; i++)
				arrayHelpers[i].initSlicedForCSAExternalVolume();
		}
		catch(Exception e){
			System.out.println("ExcepTion while finding Arrays ...");
			e.printStackTrace();
		}
	}

	/**
	 * Builds a separate set of array helpers and leaves arrayHelpers unchanged.
	 */
	public ArrayHelper[] gettempArray() {
		 ArrayHelper[] arrayHelpers= new ArrayHelper[0];
		 try{
		 ArrayList arrayList = adapter.getSASObjectsArrayList((short) 16384);
		 if(arrayList != null && arrayList.size() > 0){
		 arrayHelpers = new ArrayHelper[arrayList.size()];
		 for(int i=0; i< arrayHelpers.length; i++)
		 arrayHelpers[i] = new ArrayHelper((SASArray)arrayList.get(i), this);
		 }
		 else{
		 System.out.println("No Arrays found on Controller");
		 return arrayHelpers;
		 }
		 for(int i=0; i<arrayHelpers.length; i++)
		 arrayHelpers[i].initSlicedForCSAExternalVolume();
		 }
		 catch(Exception e){
		 System.out.println("ExcepTion while finding Arrays ...");
		 e.printStackTrace();
		 }
		 return arrayHelpers;
	}

	public void createPeerServerLogicalDrives() {

		// The list is replaced on every call. If reading the ids throws, it keeps only the ids
		// added before the failure.
		peerLdArrayList = new ArrayList();
		MR_LD_TARGETID_LIST peerServerLdIds = null;


		try {
			peerServerLdIds = ((SASAdapter) getDeviceObject())
					.getPeerServerLds();


			for (int i = 0; i < peerServerLdIds.getCount(); i++) {

				peerLdArrayList.add(Byte.valueOf(peerServerLdIds
						.getTargetId()[i]));

				System.out.println("inside peer peerLogicalDrivesIds"
						+ peerServerLdIds.getTargetId()[i]);
			}
		} catch (Exception e) {
			peerServerLdIds = null;

		}

		try {
			// An empty id list gives an empty helper array rather than null.
			if (peerLdArrayList == null || peerLdArrayList.size() <= 0) {
				System.out.println("No Logical Drive found on Controller");
				peerServerLdHelper = new PeerServerLdHelper[0];
				return;
			}
			peerServerLdHelper = new PeerServerLdHelper[peerLdArrayList
					.size()];
			for (int i = 0; i < peerLdArrayList.size(); i++) {
				peerServerLdHelper[i] = new PeerServerLdHelper(this,
						((Byte) peerLdArrayList.get(i)));

			}
		} catch (Exception e) {
			System.out.println("ExcepTion while finding Logical Devices ...");
			e.printStackTrace();
		}

		getPeerServersLdAccess();
	}

	public ArrayList getPeerLdArrayList() {
		return peerLdArrayList;
	}

	public void setPeerLdArrayList(ArrayList peerLdArrayList) {
		this.peerLdArrayList = peerLdArrayList;
	}

	public PeerServerLdHelper[] getPeerServerLogicalDrives() {
		return peerServerLdHelper;
	}

	public HashMap getPeerServersLdAccess() {

		ArrayList logicalDrivesArrayList = getPeerLdArrayList();

		HashMap peerLdAccess = new HashMap();
		ArrayList sharedLDs = new ArrayList();
		ArrayList exclusiveLDs = new ArrayList();

		MR_LD_TARGETID_LIST sharedLdIds = null;

		try {
			sharedLdIds = ((SASAdapter) getDeviceObject()).getAllSharedLds();


			for (int i = 0; i < sharedLdIds.getCount(); i++) {

				sharedLDs.add(Byte.valueOf(sharedLdIds
						.getTargetId()[i]));

				System.out.println("inside peer peerLogicalDrivesIds"
						+ sharedLdIds.getTargetId()[i]);
			}
		} catch (Exception e) {
			sharedLdIds = null;

		}
		MR_LD_TARGETID_LIST exclusiveLdIds = null;

		try {
			exclusiveLdIds = ((SASAdapter) getDeviceObject())
					.getAllSharedLds();


			for (int i = 0; i < exclusiveLdIds.getCount(); i++) {

				sharedLDs.add(Byte.valueOf(exclusiveLdIds
						.getTargetId()[i]));

				System.out.println("inside peer peerLogicalDrivesIds"
						+ exclusiveLdIds.getTargetId()[i]);
			}
		} catch (Exception e) {
			exclusiveLdIds = null;

		}

		// Every id in the peer list gets an entry when any shared id is in that list. Exclusive
		// entries are written after shared ones, so they win for the same key.
		for (int i = 0; i < logicalDrivesArrayList.size(); i++) {
			for (Object key : sharedLDs) {
				if (logicalDrivesArrayList.contains(key)) {
					peerLdAccess.put(logicalDrivesArrayList.get(i),
							"Shared");
				}
			}

			for (Object key : exclusiveLDs) {

				if (logicalDrivesArrayList.contains(key)) {
					peerLdAccess.put(logicalDrivesArrayList.get(i),
							"Exclusive");

				}
			}

		}
		return peerLdAccess;
	}

	public PortHelper[] getPorts() {
		return portHelpers;
	}

	/**
	 * Relies on the enclosure, drive, CD-ROM and tape helpers being filled first; with empty lists
	 * only the adapter's own port count is used.
	 */
	public void createPorts() {

		int portCount = Math.max(getMaxPortCount(), adapter.getPortCount());

		// The enlarged count is written back to the controller info and the adapter, so later
		// reads of the port count agree with portHelpers.length. The cast to byte keeps only the
		// low 8 bits.
		adapter.getInformation().getdeviceInterface_MR_CTRL_INFO().setportCount((byte) portCount);
		adapter.setMaxPortCount(portCount);

		portHelpers = new PortHelper[portCount];
		for (int i = 0; i < portHelpers.length; i++)
			portHelpers[i] = new PortHelper(this, i);
	}

	/**
	 * Each helper below catches its own exceptions and returns the maximum it found so far. The
	 * result is therefore never negative and is 0 when no device reports a port.
	 */
	public int getMaxPortCount() {
		int maxHighestPort = 0;
		try{
			maxHighestPort = Math.max(maxHighestPort, getHighestPortFromEnclosureList());
			maxHighestPort = Math.max(maxHighestPort, getHighestPortFromPDList());
			maxHighestPort = Math.max(maxHighestPort, getHighestPortFromCDROMList());
			maxHighestPort = Math.max(maxHighestPort, getHighestPortFromTapeList());
		}
		catch(Exception e){
			System.out.println("Exception while finding max port count ...");
			e.printStackTrace();
		}

		return maxHighestPort;
	}

	private int getHighestPortFromEnclosureList(){
		int maxHighestPort = 0;
		int highestPort;
		try {

			if (encHelpers == null || encHelpers.length <= 0) {

				return maxHighestPort;
			}
			for (int i = 0; i < encHelpers.length; i++) {
				SASEnclosure enclosure = (SASEnclosure) encHelpers[i]
				                                                   .getDeviceObject();
				// Highest set bit of the low 8 bits of the port mask, plus one, gives a port
				// count. For example, mask 0x24 shifts to 0x12, 0x09, 0x04, 0x02, 0x01 and then 0,
				// so highestPort is 5 and the count is 6. An empty mask adds nothing.
				if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0) {
					// Algo to get the highest bit set.
					int fireWireStatus = enclosure.getInformation().getconnectedAdapterPort();
					fireWireStatus &= 0x0FF;
					highestPort = 0;
					if (fireWireStatus > 0) {
						while ((fireWireStatus >>= 1) != 0)
							highestPort++;
						maxHighestPort = Math.max(highestPort+1, maxHighestPort);
					}
				} else {
					// Port numbers are indexes, so one is added to turn them into a count.
					maxHighestPort = Math.max(enclosure.getAddress().getLowerPortNumber()+1, maxHighestPort);
					maxHighestPort = Math.max(enclosure.getAddress().getUpperPortNumber()+1, maxHighestPort);
				}
			}
		} catch (Exception e) {
		}
		return maxHighestPort;
	}
	private int getHighestPortFromPDList(){
		int highestPort;
		int maxHighestPort = 0;
		try{
			if(pdHelpers== null || pdHelpers.length <= 0){
				return maxHighestPort;
			}
			for(int i=0; i< pdHelpers.length; i++){
				SASPhysicalDrive pdObject = (SASPhysicalDrive) pdHelpers[i].getDeviceObject();
				// Only devices whose unsigned enclosure id equals 65535 count here; all others are
				// left out of the port count.
				if(NetworkToJavaConverter.unsignedIntToLong(pdObject.getInformation().getenclDeviceId()) == 65535L){
					if(adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0){
						// Algo to get the highest bit set.
						int fireWireStatus = pdObject.getInformation().getconnectedAdapterPort();
						fireWireStatus &= 0x0FF;
						highestPort = 0;
						if (fireWireStatus > 0) {
							while ((fireWireStatus >>= 1) != 0)
								highestPort++;
							maxHighestPort = Math.max(highestPort+1, maxHighestPort);
						}
					}
					else{
						maxHighestPort = Math.max(pdObject.getAddress().getLowerPortNumber()+1, maxHighestPort);
						maxHighestPort = Math.max(pdObject.getAddress().getUpperPortNumber()+1, maxHighestPort);
					}
				}
			}
		}
		catch(Exception e){
		}
		return maxHighestPort;
	}

	private int getHighestPortFromCDROMList(){
		int highestPort;
		int  maxHighestPort = 0;
		try{
			if(cdromHelper== null || cdromHelper.length <= 0){
				return maxHighestPort;
			}
			for(int i=0; i< cdromHelper.length; i++){
				SASCDROM cdromObject = (SASCDROM) cdromHelper[i].getDeviceObject();
				if(NetworkToJavaConverter.unsignedIntToLong(cdromObject.getInformation().getenclDeviceId()) == 65535L){
					if(adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0){
						// Algo to get the highest bit set.
						int fireWireStatus = cdromObject.getInformation().getconnectedAdapterPort();
						fireWireStatus &= 0x0FF;
						highestPort = 0;
						// The enclosure-id test already holds inside the outer check, so a CD-ROM
						// with an empty port mask still yields a count of 1.
						if (fireWireStatus > 0 || NetworkToJavaConverter.unsignedIntToLong(cdromObject.getInformation().getenclDeviceId()) == 65535L) {
							while ((fireWireStatus >>= 1) != 0)
								highestPort++;
							maxHighestPort = Math.max(highestPort+1, maxHighestPort);
						}
					}
					else{
						maxHighestPort = Math.max(cdromObject.getAddress().getLowerPortNumber()+1, maxHighestPort);
						maxHighestPort = Math.max(cdromObject.getAddress().getUpperPortNumber()+1, maxHighestPort);
					}
				}
			}
		}
		catch(Exception e){
		}
		return maxHighestPort;
	}

	private int getHighestPortFromTapeList(){
		int highestPort;
		int  maxHighestPort = 0;
		try{
			if(tapeHelper== null || tapeHelper.length <= 0){
				return maxHighestPort;
			}
			for(int i=0; i< tapeHelper.length; i++){
				SASTape tapeObject = (SASTape) tapeHelper[i].getDeviceObject();
				if(NetworkToJavaConverter.unsignedIntToLong(tapeObject.getInformation().getenclDeviceId()) == 65535L){
					if(adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0){
						// Algo to get the highest bit set.
						int fireWireStatus = tapeObject.getInformation().getconnectedAdapterPort();
						fireWireStatus &= 0x0FF;
						highestPort = 0;
						// The enclosure-id test already holds inside the outer check, so a tape
						// with an empty port mask still yields a count of 1.
						if (fireWireStatus > 0 || NetworkToJavaConverter.unsignedIntToLong(tapeObject.getInformation().getenclDeviceId()) == 65535L) {
							while ((fireWireStatus >>= 1) != 0)
								highestPort++;
							maxHighestPort = Math.max(highestPort+1, maxHighestPort);
						}
					}
					else{
						maxHighestPort = Math.max(tapeObject.getAddress().getLowerPortNumber()+1, maxHighestPort);
						maxHighestPort = Math.max(tapeObject.getAddress().getUpperPortNumber()+1, maxHighestPort);
					}
				}
			}
		}
		catch(Exception e){
		}
		return maxHighestPort;
	}

	public BBUHelper getBBU() {
		return bbuHelper;
	}

	/**
	 * bbuHelper ends up null when the adapter reports no battery backup or the lookup throws, so
	 * callers of getBBU must check for null.
	 */
	public void createBBU() {
			if (bbuHelper != null)
				bbuHelper.deleteObservers();
			try {
				SASBatteryBackUp sasBatteryBackUp = adapter
						.getBBUObject();
				if (sasBatteryBackUp != null)
					bbuHelper = new BBUHelper(this, sasBatteryBackUp);
				else
					bbuHelper = null;
			} catch (Exception e) {
				bbuHelper = null;
			}
	}

	public EnclosureHelper[] getEnclosures() {
		return encHelpers;
	}

	/**
	 * Same port rules as getPhysicalDrives(int), without the enclosure-id filter. Returns null
	 * when there are no enclosure helpers, otherwise a possibly empty array.
	 */
	public EnclosureHelper[] getEnclosures(int ld) {
		ArrayList encHelperArrayList = new ArrayList();

		try {
			if (encHelpers == null || encHelpers.length <= 0) {

				return null;
			}
			for (int i = 0; i < encHelpers.length; i++) {
				SASEnclosure enclosure = (SASEnclosure) encHelpers[i]
						.getDeviceObject();
				if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0) {
					if ((((1 << ld) & enclosure.getInformation().getconnectedAdapterPort()) != 0))
						encHelperArrayList.add(encHelpers[i]);

				} else {
					if (enclosure.getAddress().getLowerPortNumber() == ld)
						encHelperArrayList.add(encHelpers[i]);
					if (enclosure.getAddress().getUpperPortNumber() == ld)
						encHelperArrayList.add(encHelpers[i]);
				}

			}
		} catch (Exception e) {
			System.out.println("ExcepTion while finding Enclosures ...");
			e.printStackTrace();
		}

		EnclosureHelper[] encHelpers_Port = new EnclosureHelper[encHelperArrayList
				.size()];
		for (int i = 0; i < encHelpers_Port.length; i++)
			encHelpers_Port[i] = (EnclosureHelper) encHelperArrayList.get(i);


		return encHelpers_Port;
	}

}
