/* Stand-in kernel library: a RAID controller of the managed server (a view of the stand-in controller). Not the real library; see README. */
package SASKernel.SASAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKObjectNotPresentException;
import KernelExceptions.VKOperationFailedException;
import SASKernel.ISASObject;
import SASKernel.KernelObject;
import SASKernel.StandInController;
import SASKernel.LibraryAPI.StoreLib.*;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.SASPhysical.SASPhysicalDrive;
import Services.NetworkToJavaConverter;

/**
 * A RAID controller (adapter type 1: no cluster, no cache offload, no flash cache or flash module variant). Its
 * state and operations are those of the stand-in controller; results of "get" operations come back in
 * the OperationDetails parameter.
 */
public class SASAdapter extends KernelObject
{
	private final StandInController m_c;
	private int m_maxPortCount;

	/** PCI location of the controller. */
	public static class PciInformation
	{
		public int getbusNumber()
		{
			return 1;
		}

		public char getdeviceNumber()
		{
			return (char)0;
		}

		public int getDomainID()
		{
			return 0;
		}
	}

	/** BIOS settings of the controller. */
	public static class BIOSData
	{
		private final int m_ekmStatus;

		BIOSData(int ekmStatus)
		{
			m_ekmStatus = ekmStatus;
		}

		/** 0 = stop on errors, 1 = continue on errors. */
		public byte getcontinueOnError()
		{
			return 1;
		}

		/** 0 = no EKM, 16 = a key server client is present (1 = BA, not on this controller). */
		public int getEKMStatus()
		{
			return m_ekmStatus;
		}
	}

	/** Flash-module data; this controller has none, so it reports unknown. */
	public static class WhDDInfo
	{
		private short m_lifeCurveStatus;

		public int getSSDLifeLeft()
		{
			return 0;
		}

		public int getDriveLifeWarningThreshold()
		{
			return 0;
		}

		public int getDriveLifeErrorThreshold()
		{
			return 0;
		}

		public short getLifeCurveStatus()
		{
			return m_lifeCurveStatus;
		}

		public void setLifeCurveStatus(short status)
		{
			m_lifeCurveStatus = status;
		}

		public short getAuxiliaryPowerPresent()
		{
			return 0;
		}

		public int getDDStatus()
		{
			return 0;
		}

		public boolean isDDStatusGood()
		{
			return false;
		}

		public boolean isDDStatusWarning()
		{
			return false;
		}

		public boolean isDDStatusError()
		{
			return false;
		}

		public boolean isDDStatusUnknown()
		{
			return true;
		}
	}

	/** Operations on the configuration that are allowed now. */
	public static class ConfigAllowedOps
	{
		private final boolean m_clear;

		ConfigAllowedOps(boolean clear)
		{
			m_clear = clear;
		}

		public boolean isClearConfigAllowed()
		{
			return m_clear;
		}
	}

	/** Selectable battery modes (none on this controller's battery). */
	public static class BbuModes
	{
		public int getCount()
		{
			return 0;
		}

		public MR_BBU_MODE[] getBbuModeList()
		{
			return new MR_BBU_MODE[0];
		}
	}

	public SASAdapter(StandInController controller)
	{
		m_c = controller;
		m_maxPortCount = controller.getCtrlInfo().getdeviceInterface_MR_CTRL_INFO().getportCount();
	}

	// ---- identity ----

	public MR_CTRL_INFO getInformation()
	{
		return m_c.getCtrlInfo();
	}

	public byte getAdapterType()
	{
		return 1;
	}

	public int getCtrlID()
	{
		return 0;
	}

	public int getDisplayID()
	{
		return 0;
	}

	public short getID()
	{
		return 0;
	}

	public PciInformation getPciInformation()
	{
		return new PciInformation();
	}

	public boolean isWarhawk()
	{
		return false;
	}

	public boolean isCSA()
	{
		return false;
	}

	public boolean isMRApiIncompatible()
	{
		return false;
	}

	public boolean isMRApiBkwdIncompatible()
	{
		return false;
	}

	public boolean isMRApiFWDIncompatible()
	{
		return false;
	}

	public ISASObject parent()
	{
		return m_c.getServer();
	}

	public void refresh() throws VKOperationFailedException, VKNotRespondingException
	{
	}

	public void ctrlDataRefresh()
	{
	}

	// ---- children ----

	/**
	 * Devices of one kind: 0x1000 drives, 0x1001 tapes, 0x1005 CD-ROMs, 0x100D / 0x101F enclosures, 0x2000
	 * virtual drives, 0x4000 drive groups. Always the same instances.
	 */
	public ArrayList getSASObjectsArrayList(short type) throws VKObjectNotPresentException
	{
		switch (type)
		{
		case 0x1000:
			return m_c.getPhysicalDrives();
		case 0x100D:
			return m_c.getEnclosures();
		case 0x2000:
			return m_c.getLogicalDrives();
		case 0x4000:
			return m_c.getArrays();
		default:
			return new ArrayList();
		}
	}

	public SASBatteryBackUp getBBUObject()
	{
		return m_c.getBBU();
	}

	public MR_SPARE[] readSpareInfo() throws VKOperationFailedException
	{
		return m_c.getSpares();
	}

	/** The configuration now: drive groups, virtual drives and hot spares. */
	public MR_CONFIG_DATA getMrConfigData()
	{
		MR_CONFIG_DATA cfg = new MR_CONFIG_DATA();
		ArrayList arrays = m_c.getArrays();
		MR_ARRAY[] a = new MR_ARRAY[arrays.size()];
		for (int i = 0; i < a.length; i++)
			a[i] = ((SASKernel.SASLogical.SASArray)arrays.get(i)).getInformation();
		ArrayList lds = m_c.getLogicalDrives();
		MR_LD_CONFIG[] l = new MR_LD_CONFIG[lds.size()];
		for (int i = 0; i < l.length; i++)
			l[i] = ((SASLogicalDrive)lds.get(i)).getInformation().getldConfig();
		cfg.setarray(a);
		cfg.setld(l);
		cfg.setlogDrvCount((short)l.length);
		cfg.setspare(m_c.getSpares());
		return cfg;
	}

	/** Virtual drives of an HA peer: none. */
	public MR_LD_TARGETID_LIST getPeerServerLds()
	{
		return targetIds(new ArrayList());
	}

	/** Shared virtual drives (HA): none. */
	public MR_LD_TARGETID_LIST getAllSharedLds()
	{
		return targetIds(new ArrayList());
	}

	/** Target ids in use. */
	public MR_LD_TARGETID_LIST getUsedLds()
	{
		return targetIds(m_c.getLogicalDrives());
	}

	private static MR_LD_TARGETID_LIST targetIds(ArrayList lds)
	{
		MR_LD_TARGETID_LIST list = new MR_LD_TARGETID_LIST();
		byte[] ids = new byte[lds.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = (byte)((SASLogicalDrive)lds.get(i)).getID();
		list.setCount(ids.length);
		list.setTargetId(ids);
		return list;
	}

	/** Virtual drives cached by an SSD cache: none (no SSD cache). */
	public byte[] getAssociatedLdIds()
	{
		return new byte[0];
	}

	/** SSD caching needs the SSD cache feature, which this controller does not have. */
	public void setAssociatedLdIds(byte[] ldIds) throws VKOperationFailedException
	{
		throw new VKOperationFailedException(StandInController.ERR_NOT_POSSIBLE, (short)0);
	}

	public void unsetAssociatedLdIds(byte[] ldIds)
	{
	}

	/** Allowed operations per virtual drive (indexed by target id); no SSD-cache bits (14, 25). */
	public MR_LD_ALLOWED_OPS_LIST getLDAllowedOpsList()
	{
		MR_LD_ALLOWED_OPS_LIST list = new MR_LD_ALLOWED_OPS_LIST();
		list.setMrLDAllowedOps(new int[256]);
		return list;
	}

	public int readLDCount()
	{
		return m_c.getLogicalDrives().size();
	}

	// ---- operations ----

	public int fireOperation(OperationDetails details)
			throws VKOperationFailedException, VKInvalidOperationException, VKNotRespondingException
	{
		return m_c.controllerOperation(details);
	}

	/** Configuration operations: 1 add, 2 clear, 3 foreign GUIDs, 4 read foreign, 6 import foreign, 7 clear foreign, 9 allowed. */
	public void fireConfigOperation(OperationDetails details) throws VKOperationFailedException
	{
		m_c.configOperation(details);
	}

	public boolean isOperationAllowed(int op)
	{
		return m_c.isControllerOpAllowed(op);
	}

	public boolean isKernelOperationAllowed(int op)
	{
		return m_c.isKernelOpAllowed(op);
	}

	/** Clears the configuration, discarding a pinned cache. */
	public void clearConfiguration() throws VKOperationFailedException
	{
		m_c.clearConfigurationForced();
	}

	public ConfigAllowedOps getMrConfigAlloweOps()
	{
		return new ConfigAllowedOps(!m_c.isPinned());
	}

	public MR_CTRL_PROP getCtrlProperties(OperationDetails details)
	{
		return StructCodec.copy(m_c.getCtrlInfo().getproperties());
	}

	public MR_CC_SCHEDULE_PROPERTIES getCCSchProperties()
	{
		return StructCodec.copy(m_c.getCCSchedule());
	}

	public MR_PR_PROPERTIES getPatrolReadProperties()
	{
		return StructCodec.copy(m_c.getPatrolReadProperties());
	}

	public MR_PR_STATUS getPatrolReadStatus()
	{
		return new MR_PR_STATUS();
	}

	public MR_MFC_DEFAULTS getMFCDefaults() throws VKOperationFailedException
	{
		MR_MFC_DEFAULTS d = new MR_MFC_DEFAULTS();
		d.setstripeSize((byte)7);
		d.setwriteBack(1);
		d.setreadAhead(1);
		d.setcachedIo(0);
		d.setcacheWhenBBUBad(0);
		d.setdisablePowerSavings((short)0);
		d.settreatR1EAsR10((byte)0);
		d.setsasAddr(0x500605B000001000L);
		d.setZeroBasedEnclEnumeration(false);
		d.setDisableJoinMirror(!m_c.isBreakMirrorSupported());
		d.setBreakMirrorRAIDsupport(m_c.isBreakMirrorSupported());
		return d;
	}

	public int getSMARTMode() throws VKOperationFailedException
	{
		return m_c.getSmartMode();
	}

	public void setLinkSpeed(int phy, int speed)
	{
		m_c.setLinkSpeed(phy, speed);
	}

	public MR_SAS_PHY_CONNECTIONS getPhyConnections()
	{
		return m_c.getPhyConnections();
	}

	public MR_SAS_CONNECTORS getConnector()
	{
		MR_SAS_CONNECTORS c = new MR_SAS_CONNECTORS();
		MR_SAS_CONNECTOR_INFO[] list = new MR_SAS_CONNECTOR_INFO[2];
		for (int i = 0; i < list.length; i++)
		{
			list[i] = new MR_SAS_CONNECTOR_INFO();
			list[i].setName(("Port " + (4 * i) + " - " + (4 * i + 3)).getBytes());
			list[i].setLocation((byte)1);
		}
		c.setConnectors(list);
		return c;
	}

	public int getPortCount()
	{
		return m_c.getCtrlInfo().getdeviceInterface_MR_CTRL_INFO().getportCount();
	}

	public int getMaxPortCount()
	{
		return m_maxPortCount;
	}

	public void setMaxPortCount(int count)
	{
		m_maxPortCount = count;
	}

	public MR_SAS_MUX_LIST getMuxSettings()
	{
		MR_SAS_MUX_LIST mux = new MR_SAS_MUX_LIST();
		mux.setsasMuxMode(new byte[getPortCount()]);
		return mux;
	}

	/** The SAS topology: the controller, the enclosure's expander and the drives behind it. */
	public SL_TOPOLOGY_GENERIC_NODE getTopologyHeadNode()
	{
		SL_TOPOLOGY_HEAD_NODE_T head = new SL_TOPOLOGY_HEAD_NODE_T();
		SL_TOPOLOGY_EXPANDER_NODE_T exp = new SL_TOPOLOGY_EXPANDER_NODE_T();
		ArrayList pds = m_c.getPhysicalDrives();
		SL_TOPOLOGY_GENERIC_NODE[] ends = new SL_TOPOLOGY_GENERIC_NODE[pds.size()];
		for (int i = 0; i < ends.length; i++)
		{
			SL_TOPOLOGY_END_DEVICE_NODE_T end = new SL_TOPOLOGY_END_DEVICE_NODE_T();
			end.setDeviceId(((SASPhysicalDrive)pds.get(i)).getDeviceId());
			ends[i] = end;
		}
		exp.setChildren(ends);
		head.setChildren(new SL_TOPOLOGY_GENERIC_NODE[] {exp});
		return head;
	}

	/** SCSI pass-through: INQUIRY (standard, and VPD pages 0x00, 0x80, 0x83) to a drive or the enclosure. */
	public SL_SCSI_PASSTHRU_T scsiPassthruOperation(SL_SCSI_PASSTHRU_T request) throws VKOperationFailedException
	{
		StandInController.Device dev = null;
		for (Object o : m_c.getPhysicalDrives())
			if (((SASPhysicalDrive)o).getDeviceId() == request.gettargetId())
				dev = ((SASPhysicalDrive)o).record();
		for (Object o : m_c.getEnclosures())
			if (((SASEnclosure)o).getDeviceId() == request.gettargetId())
				dev = ((SASEnclosure)o).record();
		byte[] cdb = request.getcdb();
		if (dev == null || cdb == null || cdb.length == 0 || cdb[0] != 0x12)
			throw new VKOperationFailedException(StandInController.ERR_INVALID_PARAM, (short)0);
		byte[] data = new byte[Math.max(0, request.getdataSize())];
		byte type = (byte)dev.info.getscsiDevType();
		if ((cdb[1] & 1) == 0)
		{
			put(data, 0, new byte[] {type, 0, 6, 2, 31});
			put(data, 8, pad(dev.vendor, 8));
			put(data, 16, pad(dev.product, 16));
			put(data, 32, pad(dev.revision, 4));
		}
		else
		{
			int page = cdb[2] & 0xFF;
			byte[] body = page == 0x80 ? dev.serial.getBytes() : page == 0x83 ? pad("naa.5000c500" + dev.serial, 24)
					: new byte[] {0, (byte)0x80, (byte)0x83};
			put(data, 0, new byte[] {type, (byte)page, 0, (byte)body.length});
			put(data, 4, body);
		}
		request.setdata(data);
		return request;
	}

	private static byte[] pad(String s, int len)
	{
		byte[] b = new byte[len];
		java.util.Arrays.fill(b, (byte)' ');
		byte[] src = s.getBytes();
		System.arraycopy(src, 0, b, 0, Math.min(len, src.length));
		return b;
	}

	private static void put(byte[] dst, int off, byte[] src)
	{
		for (int i = 0; i < src.length && off + i < dst.length; i++)
			dst[off + i] = src[i];
	}

	/** The controller's clock; its month counts from 1. */
	public MR_TIME_STAMP getCtrlTime()
	{
		Calendar c = new GregorianCalendar();
		MR_TIME_STAMP t = new MR_TIME_STAMP();
		t.setyear((short)c.get(Calendar.YEAR));
		t.setmonth((byte)(c.get(Calendar.MONTH) + 1));
		t.setday((byte)c.get(Calendar.DAY_OF_MONTH));
		t.sethour((byte)c.get(Calendar.HOUR_OF_DAY));
		t.setmin((byte)c.get(Calendar.MINUTE));
		t.setsec((byte)c.get(Calendar.SECOND));
		return t;
	}

	/** A chunk of the controller's terminal log (the event texts), from offset. */
	public MR_TTY_DATA getTtyData(int sequence, int offset)
	{
		StringBuilder sb = new StringBuilder();
		MR_EVT_LIST list;
		int seq = 0;
		while ((list = m_c.getEventList(seq, null, 32 * 256 + 8)) != null)
		{
			for (MR_EVT_DETAIL e : list.getEvent())
				sb.append(e.getseqNum()).append(": ").append(new String(e.getdescription()).trim()).append('\n');
			seq = list.getEvent()[list.getcount() - 1].getseqNum() + 1;
		}
		byte[] all = sb.toString().getBytes();
		int n = Math.max(0, Math.min(1024 - 8, all.length - offset));
		byte[] chunk = new byte[n];
		if (n > 0)
			System.arraycopy(all, offset, chunk, 0, n);
		MR_TTY_DATA t = new MR_TTY_DATA();
		t.setdata(chunk);
		t.setactualByteCount(n);
		return t;
	}

	public MR_EVT_LOG_INFO getAenSequenceInfo()
	{
		return m_c.getSequenceInfo();
	}

	/** Events from startSeq on (bufSize bytes of 256-byte records), or null when there are none. */
	public MR_EVT_LIST getEventList(int startSeq, MR_EVT_CLASS_LOCALE classLocale, int bufSize)
	{
		return m_c.getEventList(startSeq, classLocale, bufSize);
	}

	public MR_MFC_MFG getFRUProperties()
	{
		MR_MFC_MFG m = new MR_MFC_MFG();
		m.setrev("A0".getBytes());
		return m;
	}

	public BIOSData getBIOSData() throws VKOperationFailedException
	{
		return new BIOSData(m_c.getCtrlInfo().getadapterOperations_MR_CTRL_INFO().isSupportEKM() ? 16 : 0);
	}

	public WhDDInfo getWhDDInfo()
	{
		return new WhDDInfo();
	}

	public BbuModes getBbuModes()
	{
		return null;
	}

	/** Unmap statistics, one count per virtual drive target id: none (no thin provisioning). */
	public long[] getUnmapStatistics()
	{
		return new long[m_c.getCtrlInfo().getmaxLDs()];
	}

	/** Snapshots need the Recovery feature, which this controller does not have: 92 = failure. */
	public int createConcurrentPITs(byte count, MR_LD_REF[] lds, byte[] name)
	{
		return 92;
	}

	/** The receiver's world-wide name (for partition queries). */
	public long getReceiverWWN()
	{
		return 0x500605B000001000L;
	}

	// ---- security ----

	/** Creates the security key; the parameter is [security key id, security key, pass phrase or absent]. */
	public MR_CTRL_LOCK_KEY_PARAMS createKey(OperationDetails details, boolean useEKM, boolean pfLock)
			throws VKOperationFailedException
	{
		return m_c.createKey(details);
	}

	/**
	 * Changes the security key. The program passes the current security key, the new key (null keeps the
	 * current one), the pass phrase (null = none) and the new key id.
	 */
	public void rekeyController(String currentKey, String newKey, String passPhrase, String newKeyId, boolean pfLock)
			throws VKOperationFailedException
	{
		m_c.rekey(currentKey, newKey, passPhrase, newKeyId);
	}

	/** 0 = destroyed; 118 = not possible (no key, or secured drive groups remain). */
	public int destroyLockKey()
	{
		return m_c.destroyKey();
	}

	/** A pass phrase that meets the rules (8-32 characters, upper and lower case, digit, symbol). */
	public String suggestPassPhrase()
	{
		String upper = "ABCDEFGHJKLMNPQRSTUVWXYZ", lower = "abcdefghijkmnopqrstuvwxyz", digits = "23456789", sym = "!@#$%^&*";
		java.util.Random r = new java.util.Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 3; i++)
			sb.append(upper.charAt(r.nextInt(upper.length()))).append(lower.charAt(r.nextInt(lower.length())))
					.append(digits.charAt(r.nextInt(digits.length())));
		sb.append(sym.charAt(r.nextInt(sym.length())));
		return sb.toString();
	}

	/** The security key id of the controller (devId 65535) or a drive; a suggestion when none is set. */
	public String getKeyIDForDevice(boolean restore, int devId)
	{
		// a locked foreign drive carries the key id of the controller that locked it
		StandInController.Pd pd = devId == 65535 ? null : m_c.pdById(devId);
		if (pd != null && pd.lockKeyId != null)
			return pd.lockKeyId;
		if (m_c.getKeyId() != null)
			return m_c.getKeyId();
		return "StandIn-" + new String(m_c.getCtrlInfo().getserialNo()).trim();
	}

	public void setKeyIdForDevice(String keyId)
	{
		m_c.setKeyId(keyId);
	}

	// ---- premium features: factory features only; every key is refused ----

	/** Refused: the stand-in knows no valid key (error 3). */
	public byte[] activateKeyInReal(String key) throws VKOperationFailedException
	{
		throw new VKOperationFailedException(3, (short)0);
	}

	/** Refused: no trial (error 3). */
	public MR_PF_INFO activateKeyInTrial(String key) throws VKOperationFailedException
	{
		throw new VKOperationFailedException(3, (short)0);
	}

	/** The feature set in an activation reply: a status int, then the feature bitmap. */
	public MR_PF_INFO convertByteToMR_PF_INFO(byte[] reply)
	{
		MR_PF_INFO info = new MR_PF_INFO();
		if (reply != null && reply.length >= 8)
			info.setFeatureBitmap((int)NetworkToJavaConverter.byteArrayToUnsignedInt(reply, 4));
		return info;
	}

	public MR_PF_LIST getPremiumFeatures()
	{
		return m_c.getPremiumFeatures();
	}

	/** No trial key is active: 3. */
	public int deactivateTrialKeys()
	{
		return 3;
	}

	/** Nothing in a key vault to secure: refused (error 3). */
	public int securePremiumFeatures() throws VKOperationFailedException
	{
		throw new VKOperationFailedException(3, (short)0);
	}

	public String getSafeId()
	{
		String serial = new String(m_c.getCtrlInfo().getserialNo()).trim();
		StringBuilder sb = new StringBuilder();
		for (char ch : serial.toCharArray())
			sb.append((int)ch % 10);
		return (sb.toString() + "00000000000000000000").substring(0, 20);
	}

	public byte[] getCtrlMfgInfo()
	{
		return m_c.getCtrlInfo().getserialNo();
	}

	/** No key hardware is fitted. */
	public byte[] getRaidKeyMfgInfo()
	{
		return new byte[0];
	}
}
