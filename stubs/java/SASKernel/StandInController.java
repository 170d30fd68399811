/* Stand-in kernel library: the in-process model of the managed server's RAID controller (its state and every operation). Not the real library; see README. */
package SASKernel;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKOperationFailedException;
import KernelServices.NotifyObject;
import SASKernel.LibraryAPI.StoreLib.*;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASAdapter.SASBatteryBackUp;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.SASPhysical.SASPhysicalDrive;
import Services.KernelConstants;
import Services.LogCallBackPacket;
import Services.LogXMLParser;
import Services.NetworkToJavaConverter;

/**
 * The stand-in for the managed server's RAID controller: one controller (adapter type 1) with one
 * enclosure, its drives, drive groups, virtual drives, hot spares and battery, read from the settings
 * (see stubs/standin.properties). The state is held in the controller data structures (MR_*); the kernel
 * objects (SASAdapter, SASPhysicalDrive, ...) are views of the records here and call the operations
 * below. Every change records an event and notifies: 0x102000 + event code with the MR_EVT_DETAIL to
 * the object's and the controller's observers, 0x102001 after a configuration change, 0x102002 after a
 * drive-set change, and a log record (0x101001) to the server's observers. Long operations advance on
 * a timer thread and finish by themselves.
 */
public class StandInController
{
	// ---- event codes this controller records (code: meaning) ----
	public static final int EVT_ALARM_SILENCED = 8;
	public static final int EVT_FIRMWARE_FLASHED = 15;
	public static final int EVT_CC_STARTED = 30, EVT_CC_DONE = 31, EVT_CC_ABORTED = 32;
	public static final int EVT_INIT_STARTED = 33, EVT_INIT_DONE = 34, EVT_INIT_ABORTED = 35;
	public static final int EVT_BGI_STARTED = 36, EVT_BGI_DONE = 38;
	public static final int EVT_PR_STARTED = 39, EVT_PR_STOPPED = 40, EVT_PR_DONE = 41;
	public static final int EVT_RECON_STARTED = 42, EVT_RECON_DONE = 43;
	public static final int EVT_LD_ERASE_STARTED = 44, EVT_LD_ERASE_DONE = 45, EVT_LD_ERASE_ABORTED = 46;
	public static final int EVT_FAST_INIT_DONE = 47, EVT_LD_HIDDEN = 48, EVT_LD_UNHIDDEN = 49;
	public static final int EVT_LD_BBM_CLEARED = 50, EVT_LD_SECURED = 51;
	public static final int EVT_BGI_PROGRESS = 52, EVT_CC_PROGRESS = 65, EVT_INIT_PROGRESS = 69;
	public static final int EVT_LD_ERASE_PROGRESS = 71, EVT_RECON_PROGRESS = 77;
	public static final int EVT_CONFIG_CLEARED = 55, EVT_FOREIGN_IMPORTED = 56, EVT_FOREIGN_CLEARED = 57;
	public static final int EVT_PINNED_CACHE_DISCARDED = 58, EVT_SMART_MODE_CHANGED = 59;
	public static final int EVT_LD_PROPERTIES_CHANGED = 73, EVT_RECON_RESUMED = 78, EVT_LD_STATE_CHANGED = 81;
	public static final int EVT_PR_PROGRESS = 94, EVT_RBLD_STARTED = 99, EVT_RBLD_DONE = 100;
	public static final int EVT_RBLD_ABORTED = 101, EVT_RBLD_PROGRESS = 103, EVT_RBLD_RESUMED = 104;
	public static final int EVT_PD_STATE_CHANGED = 114, EVT_LD_CREATED = 138, EVT_LD_DELETED = 139;
	public static final int EVT_LEARN_STARTED = 147, EVT_LEARN_DONE = 148, EVT_BBU_PROPERTIES_CHANGED = 151;
	public static final int EVT_CTRL_PROPERTIES_CHANGED = 220;
	public static final int EVT_PD_ERASE_PROGRESS = 276, EVT_PD_ERASE_STARTED = 277, EVT_PD_ERASE_DONE = 278;
	public static final int EVT_CB_PROGRESS = 279, EVT_CB_RESUMED = 280, EVT_CB_STARTED = 281, EVT_CB_DONE = 282;
	public static final int EVT_CB_ABORTED = 283, EVT_PD_ERASE_ABORTED = 284;
	public static final int EVT_GHS_CREATED = 288, EVT_HS_REMOVED = 289, EVT_DHS_CREATED = 293;
	public static final int EVT_PD_SECURE_ERASED = 294, EVT_PD_SECURED = 295;
	public static final int EVT_KEY_CREATED = 296, EVT_KEY_CHANGED = 297, EVT_KEY_DESTROYED = 298;
	public static final int EVT_PD_PREPARED_FOR_REMOVAL = 303, EVT_PD_REMOVAL_UNDONE = 304;
	public static final int EVT_NEXT_LEARN_CHANGED = 306;
	public static final int EVT_PR_PROPERTIES_CHANGED = 323, EVT_CC_SCHEDULE_CHANGED = 325, EVT_LINK_SPEED_CHANGED = 326;
	public static final int EVT_CC_SUSPENDED = 407, EVT_CC_RESUMED = 408, EVT_BGI_SUSPENDED = 409;
	public static final int EVT_BGI_RESUMED = 410, EVT_RECON_SUSPENDED = 411, EVT_RBLD_SUSPENDED = 412;
	public static final int EVT_CB_SUSPENDED = 413, EVT_MIRROR_JOINED = 160;

	/** Event locale bits. */
	static final short LOC_LD = 0x01, LOC_PD = 0x02, LOC_BBU = 0x08, LOC_CTRL = 0x20, LOC_CONFIG = 0x40;
	/** Notify codes. */
	public static final int NOTIFY_EVENT_BASE = 0x102000, NOTIFY_CONFIG_CHANGED = 0x102001, NOTIFY_DRIVES_CHANGED = 0x102002;
	public static final int NOTIFY_NEW_LOG = 0x101001;

	/** Error codes of refusals. */
	public static final int ERR_INVALID_PARAM = 3, ERR_INVALID_TARGET = 12, ERR_RECON_RUNNING = 0x1D;
	public static final int ERR_NOT_POSSIBLE = 0x76, ERR_PARTIALLY_HIDDEN = 0x78, ERR_PINNED_CACHE = 102;
	/** Lock key binding of a key from a key server (EKM). */
	static final int EKM_BINDING = 4;

	// ---- records: the kernel objects are views of these ----

	/** A device behind the controller (drive or enclosure). */
	public static class Device
	{
		public MR_PD_INFO info = new MR_PD_INFO();
		public short deviceId;
		public String vendor = "", product = "", revision = "", serial = "";
	}

	/** A physical drive. */
	public static class Pd extends Device
	{
		public SASPhysicalDrive obj;
		public short state;
		public boolean sata, ssd;
		public int temperature;
		public Arr array;
		/** Foreign configuration group (settings foreign.N) the drive carries, -1 = none. */
		public int foreignGroup = -1;
		public MR_PD_SMART_INFO smart = new MR_PD_SMART_INFO();
		/** During a copyback: the drive this one replaces. */
		public Pd copySource;
		/** A locked foreign drive: the key id of the controller that locked it, and its security key. */
		public String lockKeyId, lockKey;
	}

	/** The enclosure. */
	public static class Encl extends Device
	{
		public SASEnclosure obj;
		public int slots;
		public MR_ENCL_INFO enclInfo = new MR_ENCL_INFO();
		public MR_ENCL_INFO_EXT enclInfoExt = new MR_ENCL_INFO_EXT();
		public SL_ENCL_STATUS_T status = new SL_ENCL_STATUS_T();
		public SL_ENCL_STATUS_EX_T statusEx = new SL_ENCL_STATUS_EX_T();
	}

	/** A drive group. rows[i] is the drive in row i, null where it is missing. */
	public static class Arr
	{
		public SASArray obj;
		public MR_ARRAY mr;
		public Pd[] rows;
	}

	/** A virtual drive. */
	public static class Ld
	{
		public SASLogicalDrive obj;
		public MR_LD_INFO info = new MR_LD_INFO();
		public List<Arr> arrays = new ArrayList<Arr>();
		/** A split-off mirror arm: the virtual drive it was split from (settings mirror.split), else null. */
		public Ld joinTo;
	}

	/** Kinds of long operation (for isRunning / isPaused). */
	public static final int JOB_RBLD = 1, JOB_COPYBACK = 2, JOB_FGI = 5, JOB_BGI = 6,
			JOB_CC = 7, JOB_RECON = 8, JOB_LD_ERASE = 9;

	/** A running long operation. */
	static class Job
	{
		static final int RBLD = 1, COPYBACK = 2, PATROL = 3, PD_ERASE = 4, FGI = 5, BGI = 6, CC = 7, RECON = 8,
				LD_ERASE = 9, LEARN = 10;
		int kind;
		Pd pd;
		Ld ld;
		MR_PROGRESS prog;
		boolean paused;
		boolean deleteAfter;
		MR_RECON recon;
		int progress;
		int elapsed;
	}

	private final SASKernel_2 m_kernel;
	private final Properties m_settings;
	private final SASServer m_server;
	private final SASAdapter m_adapter;
	private final MR_CTRL_INFO m_ctrlInfo = new MR_CTRL_INFO();
	private final List<Pd> m_pds = new ArrayList<Pd>();
	private final List<Encl> m_encls = new ArrayList<Encl>();
	private final List<Arr> m_arrays = new ArrayList<Arr>();
	private final List<Ld> m_lds = new ArrayList<Ld>();
	private final List<MR_SPARE> m_spares = new ArrayList<MR_SPARE>();
	private final List<Job> m_jobs = new ArrayList<Job>();
	private final List<MR_EVT_DETAIL> m_events = new ArrayList<MR_EVT_DETAIL>();
	private final List<Integer> m_pinnedLds = new ArrayList<Integer>();
	/** Foreign configurations still on the drives: group number to its settings line. */
	private final List<int[]> m_foreignGroups = new ArrayList<int[]>();
	private final List<String> m_foreignSpecs = new ArrayList<String>();
	private SASBatteryBackUp m_bbu;
	private final MR_BBU_STATUS m_bbuStatus = new MR_BBU_STATUS();
	private final MR_BBU_DESIGN_INFO m_bbuDesign = new MR_BBU_DESIGN_INFO();
	private final MR_BBU_PROPERTIES m_bbuProps = new MR_BBU_PROPERTIES();
	private final MR_BBU_CAPACITY_INFO m_bbuCapacity = new MR_BBU_CAPACITY_INFO();
	private MR_PR_PROPERTIES m_prProps = new MR_PR_PROPERTIES();
	private MR_CC_SCHEDULE_PROPERTIES m_ccSchedule = new MR_CC_SCHEDULE_PROPERTIES();
	private final MR_PF_LIST m_pfList = new MR_PF_LIST();
	private final MR_SAS_PHY_CONNECTIONS m_phys = new MR_SAS_PHY_CONNECTIONS();
	private int m_smartMode = 1;
	private String m_passphrase, m_keyId, m_securityKey;
	private boolean m_alarmSilenced;
	private int m_nextSeq = 1;
	private final int m_bootSeq;
	private final int m_tickMillis;
	private final int m_step;
	private final List<Object[]> m_pending = new ArrayList<Object[]>();

	StandInController(SASKernel_2 kernel, Properties settings)
	{
		m_kernel = kernel;
		m_settings = settings;
		m_tickMillis = intSetting("tickMillis", 500);
		m_step = Math.max(1, intSetting("progressStep", 10));
		m_server = new SASServer(kernel, setting("host.name", "localhost"), setting("host.ip", "127.0.0.1"),
				(byte)intSetting("systemType", 0));
		m_adapter = new SASAdapter(this);
		m_server.addAdapter(m_adapter);
		buildControllerInfo();
		buildEnclosureAndDrives();
		buildForeignConfigs();
		buildBattery();
		buildPinnedCache();
		buildSplitMirror();
		for (java.lang.reflect.Field f : StandInController.class.getFields())
			if (f.getName().startsWith("EVT_") && !f.getName().endsWith("_PROGRESS"))
				try
				{
					m_server.defineLogEvent(f.getInt(null), f.getName().endsWith("_ABORTED") ? 1 : 0);
				}
				catch (IllegalAccessException e)
				{
				}
		record(EVT_CTRL_PROPERTIES_CHANGED, 0, LOC_CTRL, "Controller started (stand-in)", null, null, null, false);
		m_bootSeq = m_nextSeq - 1;
		Timer timer = new Timer("stand-in controller", true);
		timer.schedule(new TimerTask()
		{
			public void run()
			{
				tick();
			}
		}, m_tickMillis, m_tickMillis);
	}

	// ======================================================================================
	// settings and the initial inventory
	// ======================================================================================

	private String setting(String key, String dflt)
	{
		String v = m_settings.getProperty(key);
		return v == null ? dflt : v.trim();
	}

	private int intSetting(String key, int dflt)
	{
		try
		{
			return Integer.parseInt(setting(key, "" + dflt));
		}
		catch (NumberFormatException e)
		{
			return dflt;
		}
	}

	/** key=value words of a settings line, e.g. "interface=SAS media=HDD sizeGB=64". */
	private static Properties words(String line)
	{
		Properties p = new Properties();
		for (String w : line.trim().split("[ \t;]+"))
		{
			int eq = w.indexOf('=');
			if (eq > 0)
				p.setProperty(w.substring(0, eq).trim().toLowerCase(), w.substring(eq + 1).trim());
		}
		return p;
	}

	private static boolean yes(String v)
	{
		return v != null && (v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("true") || v.equals("1"));
	}

	private static byte[] bytes(String s, int len)
	{
		byte[] b = new byte[len];
		byte[] src = s.getBytes();
		System.arraycopy(src, 0, b, 0, Math.min(len, src.length));
		return b;
	}

	private void buildControllerInfo()
	{
		MR_CTRL_INFO ci = m_ctrlInfo;
		ci.setproductName(bytes(setting("controller.product", "SAS RAID Controller 8i (stand-in)"), 80));
		ci.setserialNo(bytes(setting("controller.serial", "SV00000001"), 32));
		ci.setfwPackageVersion(setting("controller.firmware", "1.0.0-0001"));
		ci.setmemorySize((short)intSetting("controller.memoryMB", 512));
		ci.setnvramSize((short)32);
		ci.setflashSize((short)16);
		ci.setddfSize((short)512);
		ci.setmaxArms(32);
		ci.setmaxArrays((char)128);
		ci.setmaxLDs(64);
		ci.setmaxLDsPerArray(16);
		ci.setMaxPDs((short)240);
		ci.setmaxSpans(8);
		ci.setmaxConfigurablePds(240);
		ci.setMaxSSCsize((short)0);
		ci.setMrAPIBkwdCompatibility(1);
		ci.setMrAPIFwdCompatibility(1);
		ci.settemperatureCtrl((char)45);
		ci.settemperatureROC((char)55);
		MR_FLASH_COMP_INFO[] comps = new MR_FLASH_COMP_INFO[3];
		String[][] names = {{"APP", setting("controller.firmware", "1.0.0-0001")}, {"BIOS", "1.00.00.0"}, {"NVDATA", "1.00.00"}};
		for (int i = 0; i < comps.length; i++)
		{
			comps[i] = new MR_FLASH_COMP_INFO();
			comps[i].setname(bytes(names[i][0], 8));
			comps[i].setversion(bytes(names[i][1], 32));
			comps[i].setbuildDate(bytes("Jan 01 2020", 16));
			comps[i].setbuildTime(bytes("12:00:00", 16));
		}
		ci.setimageComponent_MR_CTRL_INFO(comps);
		ci.setimageComponentCount(comps.length);
		pci_MR_CTRL_INFO pci = ci.getpci_MR_CTRL_INFO();
		pci.setvendorId((short)0x1000);
		pci.setdevId(0x5D);
		pci.setsubVendorId((short)0x1000);
		pci.setsubDevId(0x9361);
		ci.gethostInterface_MR_CTRL_INFO().setHostType(2);
		deviceInterface_MR_CTRL_INFO di = ci.getdeviceInterface_MR_CTRL_INFO();
		di.setportCount((byte)8);
		di.setSAS_6G(1);
		long[] addr = new long[8];
		for (int i = 0; i < 8; i++)
			addr[i] = 0x500605B000000000L + i;
		di.setportAddr(addr);
		hwPresent_MR_CTRL_INFO hw = ci.gethwPresent_MR_CTRL_INFO();
		hw.setalarm(1);
		hw.setbbu(yes(setting("battery", "yes")) ? 1 : 0);
		hw.setmemory(1);
		hw.setnvram(1);
		hw.setflash(1);
		hw.setTempSensorCtrl(1);
		hw.setTempSensorROC(1);
		hw.setUpgradeKey(0);
		adapterOperations_MR_CTRL_INFO ops = ci.getadapterOperations_MR_CTRL_INFO();
		ops.setrbldRate(1);
		ops.setccRate(1);
		ops.setbgiRate(1);
		ops.setreconRate(1);
		ops.setpatrolRate(1);
		ops.setglobalHotSpares(1);
		ops.setdedicatedHotSpares(1);
		ops.setforeignConfigImport(1);
		ops.setsupportEnhForeignImport(yes(setting("controller.enhancedForeignImport", "yes")) ? 1 : 0);
		ops.setsupportEnclEnumeration(1);
		ops.setSupportSecurity(true);
		ops.setPFKSupported(true);
		ops.setSupportOCEwithNoDriveAddition(true);
		ops.setSupportSnapshot(false);
		ops.setclusterSupported(0);
		ops.setSupportEKM(yes(setting("controller.ekm", "no")));
		adapterOperationsEx_MR_CTRL_INFO ex = ci.getadapterOperationsEx_MR_CTRL_INFO();
		ex.setSupportSuspendResumeBGops(1);
		ex.setSupportPointInTimeProgress(0);
		ex.setSupportSetLinkSpeed(1);
		ex.setSupportPI(0);
		ex.setsupportExtEnclDrvCount(0);
		ci.getadapterOperations3_MR_CTRL_INFO().setSupportSecurityonJBOD(1);
		ldOperations_MR_CTRL_INFO ldOps = ci.getldOperations_MR_CTRL_INFO();
		ldOps.setdiskCachePolicy(1);
		ldOps.setSupportHide(1);
		ldOps.setSupportAutoLockRecovery(1);
		ldOps.setSupportPowerSavings(1);
		ldOps.setSupportBreakMirror(isBreakMirrorSupported() ? 1 : 0);
		ldOps.setSupportFastPath(0);
		ldOps.setSupportSSCAssociation(false);
		pdOperations_MR_CTRL_INFO pdOps = ci.getpdOperations_MR_CTRL_INFO();
		pdOps.setSupportTemperature(true);
		pdOps.setSupportPowerState(true);
		pdOps.setPowerStateForConfig(false);
		pdMixSupport_MR_CTRL_INFO mix = ci.getpdMixSupport_MR_CTRL_INFO();
		mix.setallowMixInLD(0);
		mix.setallowMixSSDHDDInLD(0);
		mix.setallowSSDMixInLD(0);
		raidLevels_MR_CTRL_INFO rl = ci.getraidLevels_MR_CTRL_INFO();
		rl.setraidLevel_0(1);
		rl.setraidLevel_1(1);
		rl.setraidLevel_5(1);
		rl.setraidLevel_6(1);
		rl.setraidLevel_10(1);
		rl.setraidLevel_50(1);
		rl.setraidLevel_60(1);
		rl.setraidLevel_00_unsupported(1);
		rl.setSRL_03(1);
		rl.setSSCraidLevel_0_unsupported(1);
		pdsForRaidLevels_MR_CTRL_INFO pr = ci.getpdsForRaidLevels_MR_CTRL_INFO();
		pr.setMinPdRAIDLevel_0(1);
		pr.setMaxPdRAIDLevel_0(32);
		pr.setMinPdRAIDLevel_1(2);
		pr.setMaxPdRAIDLevel_1(32);
		pr.setMinPdRAIDLevel_5(3);
		pr.setMaxPdRAIDLevel_5(32);
		pr.setMinPdRaidLevel_6(3);
		pr.setMaxPdRaidLevel_6(32);
		pr.setMinPdRaidLevel_10(4);
		pr.setMinPdRaidLevel_50(6);
		pr.setMinPdRaidLevel_60(6);
		pr.setMinPdRAIDLevel_1E(3);
		pr.setMaxPdRAIDLevel_1E(32);
		stripeSizeOptions_MR_CTRL_INFO so = ci.getstripeSizeOptions_MR_CTRL_INFO();
		so.setmin(1);
		so.setmax((char)11);
		MR_CTRL_PROP p = ci.getproperties();
		p.setrebuildRate((char)30);
		p.setpatrolReadRate((char)30);
		p.setbgiRate((char)30);
		p.setccRate((char)30);
		p.setreconRate((char)30);
		p.setcacheFlushInterval((char)4);
		p.setspinupDriveCount((char)2);
		p.setspinupDelay((char)12);
		p.setcoercionMode((char)1);
		p.setalarmEnable(1);
		p.setspinDownTime((short)30);
		p.setdefaultLdPSPolicy(-2);
		p.getOnOffProperties_MR_CTRL_PROP().setEnableJBOD(yes(setting("controller.jbod", "yes")) ? 1 : 0);
		m_prProps.setopMode((char)0);
		m_prProps.setmaxPD((char)32); // within 0..MaxPDs-1, the range the patrol read dialog offers
		m_prProps.setexecFreq(604800);
		m_prProps.setexcludedLD(new short[0]);
		m_ccSchedule.setopMode((byte)0);
		m_ccSchedule.setexecFreq(604800);
		m_ccSchedule.setexcludedLD(new short[0]);
		// premium features: the factory features only (RAID 5, RAID 6, drive security); no bought key
		features_MR_PF_INFO f = new features_MR_PF_INFO();
		f.setEnableRaid5((short)1);
		f.setEnableRaid6((short)1);
		f.setEnableSecurity((short)1);
		f.setMaxDisks((short)240);
		int factory = (1 << 4) | (1 << 6) | (1 << 7);
		MR_PF_INFO active = new MR_PF_INFO();
		active.setFeatures(f);
		active.setFeatureBitmap(factory);
		MR_PF_INFO primary = new MR_PF_INFO();
		primary.setFeatures(f);
		primary.setFeatureBitmap(factory);
		m_pfList.setActiveFeatures(active);
		m_pfList.setPrimaryFeatures(primary);
		m_pfList.setUpgradeFeatures(new MR_PF_INFO());
		m_pfList.setKeyvaultFeatures(new MR_PF_INFO());
		m_pfList.setNvramFeatures(new MR_PF_INFO());
		m_pfList.setTrialFeatures(new MR_PF_INFO());
		m_pfList.setBoottimeFeatures(new MR_PF_INFO());
		MR_SAS_PHY_CONNECTION[] phys = new MR_SAS_PHY_CONNECTION[8];
		for (int i = 0; i < phys.length; i++)
		{
			phys[i] = new MR_SAS_PHY_CONNECTION();
			phys[i].setphyIdentifier(i);
			phys[i].setsasAddr(i < 4 ? 0x500605B000001000L : 0);
			phys[i].setConnectorIndex((byte)(i / 4));
		}
		m_phys.setphy(phys);
		m_phys.setcount(phys.length);
	}

	private void buildEnclosureAndDrives()
	{
		Encl e = new Encl();
		e.deviceId = (short)intSetting("enclosure.deviceId", 252);
		e.slots = intSetting("enclosure.slots", 12);
		e.vendor = setting("enclosure.vendor", "STANDIN");
		e.product = setting("enclosure.product", "SAS Backplane");
		e.revision = setting("enclosure.revision", "0001");
		e.serial = setting("enclosure.serial", "EN00000001");
		e.info.setenclDeviceId(e.deviceId);
		e.info.setenclPartnerDeviceId((short)-1);
		e.info.setscsiDevType((char)0x0D);
		e.info.setconnectedAdapterPort((char)1);
		e.info.setref(new MR_PD_REF(e.deviceId, (short)0));
		e.info.setenclIndex(1);
		e.enclInfo.setdeviceId(e.deviceId);
		e.enclInfo.settype((char)2);
		e.enclInfo.setenclConnectorIndex((char)0);
		e.enclInfo.setenclPosition(1);
		e.enclInfo.setfanCount(2);
		e.enclInfo.setpsCount(2);
		e.enclInfoExt.setdeviceId(e.deviceId);
		e.enclInfoExt.settype((char)2);
		e.enclInfoExt.setenclPosition(1);
		e.status.setMR_ENCL_INFO(e.enclInfo);
		e.status.setMR_ENCL_INFO_EXT(e.enclInfoExt);
		e.status.setslotCount(e.slots);
		e.status.setenclPosition((char)1);
		SL_FAN_STATUS_T[] fans = {new SL_FAN_STATUS_T(), new SL_FAN_STATUS_T()};
		SL_POWER_SUPPLY_STATUS_T[] pss = {new SL_POWER_SUPPLY_STATUS_T(), new SL_POWER_SUPPLY_STATUS_T()};
		SL_TEMP_SENSOR_STATUS_T[] ts = {new SL_TEMP_SENSOR_STATUS_T()};
		for (SL_FAN_STATUS_T fan : fans)
		{
			fan.setfanStatusVal(1);
			fan.setSpeedCode(3);
		}
		for (SL_POWER_SUPPLY_STATUS_T ps : pss)
			ps.setpsStatusVal(1);
		ts[0].settempSensorStatusVal(1);
		ts[0].setTemperatureValue(20 + 30);
		e.status.setfanCount(fans.length);
		e.status.setfanStatus(fans);
		e.status.setpsCount(pss.length);
		e.status.setpsStatus(pss);
		e.status.settsCount(ts.length);
		e.status.settsStatus(ts);
		e.statusEx.setFanCount(fans.length);
		e.statusEx.setCoolingStatus(fans);
		e.statusEx.setPowerSupplyCount(pss.length);
		e.statusEx.setPowerSupplyStatus(pss);
		e.statusEx.setTemperatureSensorCount(ts.length);
		e.statusEx.setTemperatureSensorStatus(ts);
		e.obj = new SASEnclosure(this, e);
		m_encls.add(e);

		int count = 0;
		for (int slot = 0; slot < e.slots; slot++)
		{
			String line = setting("drive." + slot, null);
			if (line == null)
				continue;
			Properties w = words(line);
			Pd pd = new Pd();
			pd.deviceId = (short)slot;
			pd.sata = "SATA".equalsIgnoreCase(w.getProperty("interface", "SAS"));
			pd.ssd = "SSD".equalsIgnoreCase(w.getProperty("media", "HDD"));
			long sizeBlocks = (long)(Double.parseDouble(w.getProperty("sizegb", "64")) * 1024 * 1024 * 2);
			pd.vendor = w.getProperty("vendor", pd.sata ? "ATA" : "STANDIN");
			pd.product = w.getProperty("product", (pd.ssd ? "SSD " : "HDD ") + w.getProperty("sizegb", "64") + "GB");
			pd.revision = w.getProperty("revision", "A001");
			pd.serial = w.getProperty("serial", "SN" + (100000 + slot));
			pd.temperature = Integer.parseInt(w.getProperty("temperature", pd.ssd ? "35" : "32"));
			pd.state = parseState(w.getProperty("state", "UGood"));
			MR_PD_INFO info = pd.info;
			info.setref(new MR_PD_REF(pd.deviceId, (short)1));
			info.setenclDeviceId(e.deviceId);
			info.setenclPartnerDeviceId((short)-1);
			info.setenclIndex(1);
			info.setslotNumber((char)slot);
			info.setscsiDevType((char)0);
			info.setconnectedAdapterPort((char)1);
			info.setmediatype((char)(pd.ssd ? 1 : 0));
			info.setrawSize(sizeBlocks);
			info.setnonCoercedSize(sizeBlocks - 2048);
			info.setcoercedSize((sizeBlocks - 2048) / 2048 * 2048);
			info.setUserDataBlockSize((short)512);
			info.setlinkSpeed(pd.sata ? 2 : 3);
			info.setdeviceSpeed(pd.sata ? 2 : 3);
			info.settemperature((byte)pd.temperature);
			pathInfo_MR_PD_INFO1 path = info.getpathInfo_MR_PD_INFO1();
			path.setcount((char)1);
			path.setsasAddr(new long[] {0x5000C50000000000L + slot, 0});
			Security_MR_PD_INFO sec = info.getSecurity_MR_PD_INFO();
			sec.setFDECapable(yes(w.getProperty("fde")));
			sec.setLocked(yes(w.getProperty("locked")));
			sec.setSecured(yes(w.getProperty("locked")) || yes(w.getProperty("secured")));
			sec.setForeign(yes(w.getProperty("locked")));
			if (sec.getLocked())
			{
				pd.lockKeyId = w.getProperty("keyid", "ForeignKeyID");
				pd.lockKey = w.getProperty("key", "ForeignKey1");
			}
			pd.smart.setTemperatureWarningThreshold(60);
			pd.smart.setTemperatureErrorThreshold(70);
			pd.smart.setLifeLeft(pd.ssd ? 100 : -1);
			pd.smart.setLifeLeftWarningThreshold(20);
			pd.smart.setLifeLeftErrorThreshold(5);
			pd.obj = new SASPhysicalDrive(this, pd);
			m_pds.add(pd);
			count++;
		}
		m_ctrlInfo.setpdDiskPresentCount(count);
	}

	private static short parseState(String s)
	{
		if (s.equalsIgnoreCase("UGood"))
			return 0;
		if (s.equalsIgnoreCase("UBad"))
			return 1;
		if (s.equalsIgnoreCase("JBOD"))
			return 64;
		return Short.parseShort(s);
	}

	/** foreign.N = slots=8,9 raid=1 [name=...] : drives that carry a configuration made elsewhere. */
	private void buildForeignConfigs()
	{
		for (int n = 0; n < 16; n++)
		{
			String line = setting("foreign." + n, null);
			if (line == null)
				continue;
			Properties w = words(line);
			String[] slots = w.getProperty("slots", "").split(",");
			int[] ids = new int[slots.length];
			for (int i = 0; i < slots.length; i++)
			{
				ids[i] = Integer.parseInt(slots[i].trim());
				Pd pd = pdById(ids[i]);
				if (pd != null)
				{
					pd.foreignGroup = m_foreignGroups.size();
					pd.state = 0;
					pd.info.getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().setisForeign(1);
				}
			}
			m_foreignGroups.add(ids);
			m_foreignSpecs.add(line);
		}
	}

	/**
	 * cache.pinned = target id: a virtual drive (RAID 1 of two 64 GB drives) whose drives are all missing,
	 * so it is offline and the controller holds its cache (pinned). Deleting it discards the cache.
	 */
	private void buildPinnedCache()
	{
		String id = setting("cache.pinned", "");
		if (id.length() > 0)
		{
			int target = Integer.parseInt(id);
			long size = 64L * 1024 * 1024 * 2 - 4096;
			Arr a = new Arr();
			a.rows = new Pd[2];
			pd_MR_ARRAY[] members = {new pd_MR_ARRAY(), new pd_MR_ARRAY()};
			for (pd_MR_ARRAY m : members)
				m.setref(new MR_PD_REF((short)-1, (short)0));
			a.mr = new MR_ARRAY(Short.valueOf((short)0), (char)2, members, size);
			a.obj = new SASArray(this, a);
			m_arrays.add(a);
			Ld ld = new Ld();
			ld.arrays.add(a);
			MR_LD_CONFIG cfg = ld.info.getldConfig();
			cfg.getparams().setPRL((char)1);
			cfg.getparams().setspanDepth((char)1);
			cfg.getparams().setnumDrives((char)2);
			cfg.getparams().setstripeSize((char)7);
			cfg.getparams().setstate((char)0);
			cfg.getparams().setPinnedCacheState(1);
			cfg.getproperties().setname(bytes("Pinned_" + target, 16));
			cfg.getproperties().setdefaultCachePolicy((char)0x61);
			cfg.getproperties().setcurrentCachePolicy((char)0x61);
			MR_LD_REF ref = new MR_LD_REF();
			ref.settargetId((char)target);
			cfg.getproperties().setldRef(ref);
			cfg.getspan()[0].setarrayRef((short)0);
			cfg.getspan()[0].setnumBlocks(size);
			ld.obj = new SASLogicalDrive(this, ld);
			ldSize(ld);
			m_lds.add(ld);
			m_pinnedLds.add(target);
		}
		m_ctrlInfo.setCacheIsPinned(m_pinnedLds.isEmpty() ? 0 : 1);
	}

	/**
	 * mirror.split = kept=<slot>,<slot> arm=<slot>,<slot> [name=...]: a RAID 10 virtual drive whose mirror the
	 * controller has broken. The kept drives stay in it, one per span (degraded, row 1 of each span missing);
	 * the arm drives hold the split-off arm as a degraded RAID 10 of its own, which can be joined back or
	 * kept as a new virtual drive.
	 */
	private void buildSplitMirror()
	{
		String line = setting("mirror.split", null);
		if (line == null)
			return;
		Properties w = words(line);
		String name = w.getProperty("name", "Mirror");
		Ld kept = splitHalf(w.getProperty("kept", "").split(","), name);
		splitHalf(w.getProperty("arm", "").split(","), name + "_arm").joinTo = kept;
	}

	/** One half of a split mirror: a RAID 10 virtual drive, one span per slot, the slot's drive in row 0, row 1 missing. */
	private Ld splitHalf(String[] slots, String name)
	{
		int target = 0;
		while (ldById(target) != null)
			target++;
		Ld ld = new Ld();
		MR_LD_CONFIG cfg = ld.info.getldConfig();
		long size = Long.MAX_VALUE;
		for (int i = 0; i < slots.length; i++)
		{
			Pd pd = pdById(Integer.parseInt(slots[i].trim()));
			short ref = 0;
			while (arrayByRef(ref) != null)
				ref++;
			pd_MR_ARRAY[] members = {new pd_MR_ARRAY(pd.obj), new pd_MR_ARRAY()};
			members[0].setfwState((short)24);
			members[1].setref(new MR_PD_REF((short)-1, (short)0));
			Arr a = new Arr();
			a.rows = new Pd[] {pd, null};
			a.mr = new MR_ARRAY(Short.valueOf(ref), (char)2, members, pd.info.getcoercedSize());
			a.obj = new SASArray(this, a);
			m_arrays.add(a);
			pd.array = a;
			pd.state = 24;
			pd.info.getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().setinVD(1);
			ld.arrays.add(a);
			cfg.getspan()[i].setarrayRef(ref);
			size = Math.min(size, pd.info.getcoercedSize());
		}
		for (int i = 0; i < slots.length; i++)
			cfg.getspan()[i].setnumBlocks(size);
		cfg.getparams().setPRL((char)1);
		cfg.getparams().setSRL((char)3);
		cfg.getparams().setspanDepth((char)slots.length);
		cfg.getparams().setnumDrives((char)2);
		cfg.getparams().setstripeSize((char)7);
		cfg.getparams().setstate((char)2);
		cfg.getproperties().setname(bytes(name, 16));
		cfg.getproperties().setdefaultCachePolicy((char)0x61);
		cfg.getproperties().setcurrentCachePolicy((char)0x61);
		MR_LD_REF lref = new MR_LD_REF();
		lref.settargetId((char)target);
		cfg.getproperties().setldRef(lref);
		ld.obj = new SASLogicalDrive(this, ld);
		ldSize(ld);
		m_lds.add(ld);
		return ld;
	}

	/** Break mirror support (settings controller.breakMirror, yes/no). */
	public boolean isBreakMirrorSupported()
	{
		return yes(setting("controller.breakMirror", "no"));
	}

	/** A split-off mirror arm whose virtual drive still exists and still misses the arm's rows. */
	public synchronized boolean isJoinable(Ld arm)
	{
		if (arm.joinTo == null || !m_lds.contains(arm) || !m_lds.contains(arm.joinTo))
			return false;
		for (Arr ka : arm.joinTo.arrays)
			if (!Arrays.asList(ka.rows).contains(null))
				return false;
		return true;
	}

	private void buildBattery()
	{
		if (!yes(setting("battery", "yes")))
			return;
		m_bbuStatus.setbatteryType((char)intSetting("battery.type", 2));
		m_bbuStatus.setvoltage(4000);
		m_bbuStatus.setcurrent(0);
		m_bbuStatus.settemperature(30);
		m_bbuStatus.getMr_bbu_status_detail().getMR_BBU_STATE().setAutoLearnModeSupport(1);
		m_bbuStatus.getMr_bbu_status_detail().getMR_iBBU_STATE().setRetentionTime(48);
		m_bbuStatus.getMr_bbu_status_detail().getMR_TMMC_STATE().setcapacitance(100);
		m_bbuDesign.setmfgName(bytes(setting("battery.vendor", "STANDIN"), 32));
		m_bbuDesign.setdeviceName(bytes(setting("battery.product", "iBBU"), 32));
		m_bbuDesign.setmfgDate(bytes("2020/01/01", 16));
		m_bbuDesign.setModuleVersion(bytes("1.0", 16));
		m_bbuDesign.setserialNumber(1234);
		m_bbuDesign.setdesignCapacity(1215);
		m_bbuDesign.setbbuMode(0);
		m_bbuCapacity.setrelativeStateOfCharge(100);
		m_bbuCapacity.setremainingCapacity(1200);
		m_bbuCapacity.setfullChargeCapacity(1215);
		m_bbuCapacity.setcycleCount(3);
		m_bbuCapacity.setmaxError(2);
		m_bbuCapacity.setaverageTimeToEmpty((short)-1);
		m_bbuCapacity.setaverageTimeToFull((short)-1);
		m_bbuProps.setautoLearnMode((byte)0);
		m_bbuProps.setautoLearnPeriod(30 * 24 * 3600);
		m_bbuProps.setLearnDelayInterval((byte)0);
		m_bbuProps.setnextLeanTime(now2000() + 7 * 24 * 3600);
		updateBbuStatusWord();
		m_bbu = new SASBatteryBackUp(this);
	}

	// ======================================================================================
	// accessors for the kernel objects
	// ======================================================================================

	public SASServer getServer()
	{
		return m_server;
	}

	public SASAdapter getAdapter()
	{
		return m_adapter;
	}

	public SASBatteryBackUp getBBU()
	{
		return m_bbu;
	}

	public MR_CTRL_INFO getCtrlInfo()
	{
		return m_ctrlInfo;
	}

	public synchronized ArrayList getPhysicalDrives()
	{
		ArrayList list = new ArrayList();
		for (Pd pd : m_pds)
			list.add(pd.obj);
		return list;
	}

	public synchronized ArrayList getEnclosures()
	{
		ArrayList list = new ArrayList();
		for (Encl e : m_encls)
			list.add(e.obj);
		return list;
	}

	public synchronized ArrayList getLogicalDrives()
	{
		ArrayList list = new ArrayList();
		for (Ld ld : m_lds)
			list.add(ld.obj);
		return list;
	}

	public synchronized ArrayList getArrays()
	{
		ArrayList list = new ArrayList();
		for (Arr a : m_arrays)
			list.add(a.obj);
		return list;
	}

	public MR_BBU_STATUS getBbuStatus()
	{
		return m_bbuStatus;
	}

	public MR_BBU_DESIGN_INFO getBbuDesign()
	{
		return m_bbuDesign;
	}

	public MR_BBU_PROPERTIES getBbuProperties()
	{
		return m_bbuProps;
	}

	public MR_BBU_CAPACITY_INFO getBbuCapacity()
	{
		return m_bbuCapacity;
	}

	public MR_PR_PROPERTIES getPatrolReadProperties()
	{
		return m_prProps;
	}

	public MR_CC_SCHEDULE_PROPERTIES getCCSchedule()
	{
		return m_ccSchedule;
	}

	public MR_PF_LIST getPremiumFeatures()
	{
		return m_pfList;
	}

	public MR_SAS_PHY_CONNECTIONS getPhyConnections()
	{
		return m_phys;
	}

	public int getSmartMode()
	{
		return m_smartMode;
	}

	public String getKeyId()
	{
		return m_keyId;
	}

	public synchronized MR_SPARE[] getSpares()
	{
		return m_spares.toArray(new MR_SPARE[m_spares.size()]);
	}

	public synchronized MR_SPARE spareOf(Pd pd)
	{
		for (MR_SPARE s : m_spares)
			if (s.getref().getdeviceId() == pd.deviceId)
				return s;
		return null;
	}

	public synchronized List<SASPhysicalDrive> dedicatedSparesOf(Arr a)
	{
		List<SASPhysicalDrive> list = new ArrayList<SASPhysicalDrive>();
		for (MR_SPARE s : m_spares)
			if (s.getspareType_MR_SPARE1().getisDedicated() == 1)
				for (int i = 0; i < s.getarrayCount(); i++)
					if (s.getarrayRef()[i] == a.mr.getarrayRef())
					{
						Pd pd = pdById(s.getref().getdeviceId());
						if (pd != null)
							list.add(pd.obj);
					}
		return list;
	}

	public synchronized List<Ld> ldsOf(Arr a)
	{
		List<Ld> list = new ArrayList<Ld>();
		for (Ld ld : m_lds)
			if (ld.arrays.contains(a))
				list.add(ld);
		return list;
	}

	public synchronized List<Ld> ldsOf(Pd pd)
	{
		return pd.array == null ? new ArrayList<Ld>() : ldsOf(pd.array);
	}

	public synchronized Pd pdById(int id)
	{
		for (Pd pd : m_pds)
			if (pd.deviceId == (short)id)
				return pd;
		return null;
	}

	public synchronized Ld ldById(int targetId)
	{
		for (Ld ld : m_lds)
			if (ld.obj.getID() == targetId)
				return ld;
		return null;
	}

	public synchronized Arr arrayByRef(int ref)
	{
		for (Arr a : m_arrays)
			if (a.mr.getarrayRef() == (short)ref)
				return a;
		return null;
	}

	public synchronized boolean isPinned()
	{
		return !m_pinnedLds.isEmpty();
	}

	public boolean isLockKeyAssigned()
	{
		return m_ctrlInfo.getAdapterStatus_MR_CTRL_INFO().isLockKeyAssigned();
	}

	/** Data drives of a span of n drives at a RAID level. */
	static int dataDrives(int prl, int n)
	{
		switch (prl)
		{
		case 1:
		case 17:
			return Math.max(1, n / 2);
		case 5:
			return n - 1;
		case 6:
			return n - 2;
		default:
			return n;
		}
	}

	/** The drive group's information: total, used and free blocks. */
	public synchronized SL_ARRAY_INFO_T arrayInfo(Arr a)
	{
		SL_ARRAY_INFO_T info = new SL_ARRAY_INFO_T();
		info.setarray(a.mr);
		int n = a.rows.length;
		long size = a.mr.getsize();
		List<long[]> used = new ArrayList<long[]>();
		for (Ld ld : ldsOf(a))
			for (int i = 0; i < ld.info.getldConfig().getparams().getspanDepth(); i++)
			{
				MR_SPAN sp = ld.info.getldConfig().getspan()[i];
				if (sp.getarrayRef() == a.mr.getarrayRef())
					used.add(new long[] {sp.getstartBlock(), sp.getnumBlocks()});
			}
		used.sort((x, y) -> Long.compare(x[0], y[0]));
		List<freeInfo_SL_ARRAY_INFO_T> free = new ArrayList<freeInfo_SL_ARRAY_INFO_T>();
		long pos = 0, usedBlocks = 0;
		int prl = prlOf(a);
		for (long[] u : used)
		{
			if (u[0] > pos)
				free.add(hole(pos, u[0] - pos, prl, n));
			pos = Math.max(pos, u[0] + u[1]);
			usedBlocks += u[1];
		}
		if (size > pos)
			free.add(hole(pos, size - pos, prl, n));
		info.setfreeCount(free.size());
		info.setfreeInfo_SL_ARRAY_INFO_T(free.toArray(new freeInfo_SL_ARRAY_INFO_T[free.size()]));
		info.setldCount(ldsOf(a).size());
		info.settotalBlocks(size * n);
		info.setusedBlocks(usedBlocks * n);
		return info;
	}

	private static freeInfo_SL_ARRAY_INFO_T hole(long start, long perDrive, int prl, int n)
	{
		freeInfo_SL_ARRAY_INFO_T f = new freeInfo_SL_ARRAY_INFO_T();
		f.setstartBlock(start);
		f.setnumBlocks(perDrive);
		f.setactualNumBlocks(perDrive * dataDrives(prl, n));
		return f;
	}

	/** RAID level of the group's virtual drives (0 when it has none). */
	public synchronized int prlOf(Arr a)
	{
		for (Ld ld : m_lds)
			if (ld.arrays.contains(a))
				return ld.info.getldConfig().getparams().getPRL();
		return 0;
	}

	// ======================================================================================
	// events and notifications
	// ======================================================================================

	/** Seconds since 2000-01-01 00:00:00 (local time), the controller's clock. */
	public static int now2000()
	{
		Calendar c = new GregorianCalendar();
		return (int)KernelConstants.secondsSince2000(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
	}

	private static MR_EVT_ARG_PD argPd(Pd pd)
	{
		MR_EVT_ARG_PD a = new MR_EVT_ARG_PD();
		a.setdeviceId(pd.deviceId);
		a.setenclIndex((char)pd.info.getenclIndex());
		a.enclIndexShort = (short)pd.info.getenclIndex();
		a.setslotNumber(pd.info.getslotNumber());
		return a;
	}

	private static MR_EVT_ARG_LD argLd(Ld ld)
	{
		MR_EVT_ARG_LD a = new MR_EVT_ARG_LD();
		a.settargetId(ld.obj.getID());
		return a;
	}

	/**
	 * Records an event and queues its notifications: to the target (pd, ld or the battery when bbu),
	 * to the controller's observers (except progress events) and, as a log record, to the server's.
	 */
	synchronized MR_EVT_DETAIL record(int code, int evtClass, int locale, String text, Pd pd, Ld ld, MR_PROGRESS prog,
			boolean bbu)
	{
		MR_EVT_DETAIL e = new MR_EVT_DETAIL();
		// progress reports (class -1) are passed on but not kept in the log
		e.setseqNum(evtClass < 0 ? m_nextSeq : m_nextSeq++);
		e.settimeStamp(now2000());
		e.setcode(code);
		e.getcl().seteventClass((byte)evtClass);
		e.getcl().setlocale((short)locale);
		e.setdescription(bytes(text, 128));
		args_MR_EVT_DETAIL1 args = e.getargs_MR_EVT_DETAIL1();
		if (pd != null && prog != null)
		{
			e.setargType((char)14);
			args.getpdProg_args_MR_EVT_DETAIL1().setpd(argPd(pd));
			args.getpdProg_args_MR_EVT_DETAIL1().setprog(prog);
		}
		else if (ld != null && prog != null)
		{
			e.setargType((char)7);
			args.getldProg_args_MR_EVT_DETAIL1().setld(argLd(ld));
			args.getldProg_args_MR_EVT_DETAIL1().setprog(prog);
		}
		else if (pd != null)
		{
			e.setargType((char)10);
			args.setpd(argPd(pd));
		}
		else if (ld != null)
		{
			e.setargType((char)2);
			args.setld(argLd(ld));
		}
		if (evtClass >= 0)
			m_events.add(e);
		NotifyObject n = new NotifyObject(NOTIFY_EVENT_BASE + code, e);
		if (pd != null)
			queue(pd.obj, n);
		if (ld != null)
			queue(ld.obj, n);
		if (bbu && m_bbu != null)
		{
			try
			{
				m_bbu.refresh();
			}
			catch (VKOperationFailedException | KernelExceptions.VKNotRespondingException ex)
			{
			}
			queue(m_bbu, n);
		}
		if (evtClass >= 0)
		{
			queue(m_adapter, n);
			int[] log = m_server.logSetting(code);
			if (log == null || log[0] == 1)
			{
				String xml = logRecord(e, text, log == null ? evtClass : Math.max(evtClass, log[1]));
				m_server.storeLogRecord(xml);
				queue(m_server, new NotifyObject(NOTIFY_NEW_LOG, new LogCallBackPacket(xml)));
			}
		}
		return e;
	}

	/** The log record (XML) of an event. */
	private static String logRecord(MR_EVT_DETAIL e, String text, int level)
	{
		LogXMLParser x = new LogXMLParser();
		x.setTagValue("id", "" + e.getcode());
		x.setTagValue("class", "" + level);
		x.setTagValue("seqNum", "" + e.getseqNum());
		Calendar c = new GregorianCalendar();
		x.setTagValue("yyyy", "" + c.get(Calendar.YEAR));
		x.setTagValue("month", String.format("%02d", c.get(Calendar.MONTH) + 1));
		x.setTagValue("dd", String.format("%02d", c.get(Calendar.DAY_OF_MONTH)));
		x.setTagValue("hh", String.format("%02d", c.get(Calendar.HOUR_OF_DAY)));
		x.setTagValue("mm", String.format("%02d", c.get(Calendar.MINUTE)));
		x.setTagValue("ss", String.format("%02d", c.get(Calendar.SECOND)));
		x.setTagValue("localizedMessage", text);
		x.setTagValue("paramCount", "1");
		x.setTagValue("param1", text);
		return x.getXML();
	}

	/** Queues the notification of a configuration change (0x102001) or a drive-set change (0x102002). */
	synchronized void notifyAdapter(int notifyCode, MR_EVT_DETAIL cause)
	{
		queue(m_adapter, new NotifyObject(notifyCode, cause));
	}

	/**
	 * Notifies a configuration change ahead of the notifications queued since {@code first} (the events of
	 * that change), so that the program has read the new configuration when they come.
	 */
	private void notifyConfigChangedBefore(int first, MR_EVT_DETAIL cause)
	{
		m_pending.add(first, new Object[] {m_adapter, new NotifyObject(NOTIFY_CONFIG_CHANGED, cause)});
	}

	private void queue(KernelObject target, NotifyObject n)
	{
		m_pending.add(new Object[] {target, n});
		EventQueue.invokeLater(this::deliver);
	}

	/** Delivers the queued notifications, in order, on the event dispatch thread. */
	private void deliver()
	{
		while (true)
		{
			Object[] item;
			synchronized (this)
			{
				if (m_pending.isEmpty())
					return;
				item = m_pending.remove(0);
			}
			try
			{
				((KernelObject)item[0]).post(item[1]);
			}
			catch (RuntimeException ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public synchronized MR_EVT_LOG_INFO getSequenceInfo()
	{
		MR_EVT_LOG_INFO info = new MR_EVT_LOG_INFO();
		info.setoldestSeqNum(m_events.isEmpty() ? m_nextSeq : m_events.get(0).getseqNum());
		info.setnewestSeqNum(m_nextSeq - 1);
		info.setbootSeqNum(m_bootSeq);
		info.setclearSeqNum(0);
		info.setshutdownSeqNum(0);
		return info;
	}

	/** Events from sequence number startSeq on, as many as fit in bufferSize (256 bytes each); null if none. */
	public synchronized MR_EVT_LIST getEventList(int startSeq, MR_EVT_CLASS_LOCALE filter, int bufferSize)
	{
		int max = Math.max(1, (bufferSize - 8) / 256);
		List<MR_EVT_DETAIL> list = new ArrayList<MR_EVT_DETAIL>();
		for (MR_EVT_DETAIL e : m_events)
		{
			if (e.getseqNum() < startSeq)
				continue;
			if (filter != null && filter.getlocale() != -1 && (filter.getlocale() & e.getcl().getlocale()) == 0)
				continue;
			if (filter != null && e.getcl().geteventClass() < filter.geteventClass())
				continue;
			list.add(e);
			if (list.size() == max)
				break;
		}
		if (list.isEmpty())
			return null;
		MR_EVT_LIST l = new MR_EVT_LIST();
		l.setEvent(list.toArray(new MR_EVT_DETAIL[list.size()]));
		l.setcount(list.size());
		return l;
	}

	private static String pdName(Pd pd)
	{
		return "PD " + pd.deviceId + " (slot " + (int)pd.info.getslotNumber() + ")";
	}

	private static String ldName(Ld ld)
	{
		return "VD " + ld.obj.getID();
	}

	private static String stateName(int s)
	{
		switch (s)
		{
		case 0: return "Unconfigured Good";
		case 1: return "Unconfigured Bad";
		case 2: return "Hot Spare";
		case 16: return "Offline";
		case 17: return "Failed";
		case 20: return "Rebuild";
		case 24: return "Online";
		case 32: return "Copyback";
		case 64: return "JBOD";
		default: return "" + s;
		}
	}

	private void setPdState(Pd pd, int state)
	{
		int prev = pd.state;
		if (prev == state)
			return;
		pd.state = (short)state;
		if (pd.array != null)
			for (pd_MR_ARRAY m : pd.array.mr.getpd_MR_ARRAY1())
				if (m.getref().getdeviceId() == pd.deviceId)
					m.setfwState((short)state);
		pdType_MR_PD_INFO t = pd.info.getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
		t.setinVD(pd.array != null ? 1 : 0);
		t.setisGlobalSpare(state == 2 && spareOf(pd) != null && spareOf(pd).getspareType_MR_SPARE1().getisDedicated() == 0 ? 1 : 0);
		MR_EVT_DETAIL e = record(EVT_PD_STATE_CHANGED, state == 17 || state == 1 ? 2 : 0, LOC_PD,
				"State change on " + pdName(pd) + " from " + stateName(prev) + " to " + stateName(state), pd, null, null,
				false);
		e.setargType((char)15);
		e.getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().setpd(argPd(pd));
		e.getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().setprevState(prev);
		e.getargs_MR_EVT_DETAIL1().getpdState_args_MR_EVT_DETAIL1().setnewState(state);
	}

	/** Recomputes the state of the virtual drives on a group from its members. */
	private void updateLdStates(Arr a)
	{
		for (Ld ld : ldsOf(a))
		{
			int prl = ld.info.getldConfig().getparams().getPRL();
			int bad = 0, perSpanWorst = 0;
			for (Arr arr : ld.arrays)
			{
				int spanBad = 0;
				for (Pd pd : arr.rows)
					if (pd == null || pd.state != 24)
						spanBad++;
				bad += spanBad;
				perSpanWorst = Math.max(perSpanWorst, spanBad);
			}
			int tolerance = prl == 6 ? 2 : (prl == 1 || prl == 5 || prl == 17) ? 1 : 0;
			int state;
			if (perSpanWorst == 0)
				state = 3;
			else if (perSpanWorst > tolerance)
				state = 0;
			else if (prl == 6 && perSpanWorst == 1)
				state = 1;
			else
				state = 2;
			int prev = ld.info.getldConfig().getparams().getstate();
			if (prev != state)
			{
				ld.info.getldConfig().getparams().setstate((char)state);
				MR_EVT_DETAIL e = record(EVT_LD_STATE_CHANGED, state == 3 ? 0 : state == 0 ? 2 : 1, LOC_LD,
						"State change on " + ldName(ld) + " from " + ldStateName(prev) + " to " + ldStateName(state), null, ld,
						null, false);
				e.setargType((char)8);
				e.getargs_MR_EVT_DETAIL1().getldState_args_MR_EVT_DETAIL1().setld(argLd(ld));
				e.getargs_MR_EVT_DETAIL1().getldState_args_MR_EVT_DETAIL1().setprevState(prev);
				e.getargs_MR_EVT_DETAIL1().getldState_args_MR_EVT_DETAIL1().setnewState(state);
			}
		}
	}

	private static String ldStateName(int s)
	{
		switch (s)
		{
		case 0: return "Offline";
		case 1: return "Partially Degraded";
		case 2: return "Degraded";
		default: return "Optimal";
		}
	}

	private static VKOperationFailedException refuse(int code)
	{
		return new VKOperationFailedException(code, (short)0);
	}

	// ======================================================================================
	// long operations
	// ======================================================================================

	private Job jobOf(int kind, Pd pd, Ld ld)
	{
		for (Job j : m_jobs)
			if (j.kind == kind && (pd == null || j.pd == pd) && (ld == null || j.ld == ld))
				return j;
		return null;
	}

	private boolean ldBusy(Ld ld)
	{
		for (Job j : m_jobs)
			if (j.ld == ld)
				return true;
		return false;
	}

	public synchronized boolean isRunning(int kind, Pd pd, Ld ld)
	{
		return jobOf(kind, pd, ld) != null;
	}

	public synchronized boolean isPaused(int kind, Pd pd, Ld ld)
	{
		Job j = jobOf(kind, pd, ld);
		return j != null && j.paused;
	}

	private Job startJob(int kind, Pd pd, Ld ld, MR_PROGRESS prog)
	{
		Job j = new Job();
		j.kind = kind;
		j.pd = pd;
		j.ld = ld;
		j.prog = prog;
		prog.setprogress(0);
		prog.setelapsedSecs(0);
		prog.setEstimatedSecs(100 / m_step * m_tickMillis / 1000);
		m_jobs.add(j);
		setActive(j, true);
		return j;
	}

	/** Sets or clears the "active" and "paused" flags of a job's progress record. */
	private void setActive(Job j, boolean on)
	{
		if (j.pd != null)
		{
			active_MR_PD_PROGRESS1 a = j.pd.info.getprogInfo().getactive_MR_PD_PROGRESS1();
			pause_MR_PD_PROGRESS1 p = j.pd.info.getprogInfo().getpause_MR_PD_PROGRESS1();
			int v = on ? 1 : 0;
			switch (j.kind)
			{
			case Job.RBLD: a.setrbld(v); p.setrbld(on && j.paused); break;
			case Job.COPYBACK: a.setCopyBack(v); p.setCopyBack(on && j.paused); break;
			case Job.PATROL: a.setpatrol(v); p.setpatrol(on && j.paused); break;
			case Job.PD_ERASE: a.setErase(v); break;
			}
		}
		if (j.ld != null)
		{
			active_MR_LD_PROGRESS1 a = j.ld.info.getprogInfo().getactive_MR_LD_PROGRESS1();
			pause_MR_LD_PROGRESS1 p = j.ld.info.getprogInfo().getpause_MR_LD_PROGRESS1();
			// a suspended operation of a virtual drive shows as paused, not as active
			boolean run = on && !j.paused;
			switch (j.kind)
			{
			case Job.FGI: a.setfgi(run); p.setfgi(on && j.paused); break;
			case Job.BGI: a.setbgi(run); p.setbgi(on && j.paused); break;
			case Job.CC: a.setcc(run); p.setcc(on && j.paused); break;
			case Job.RECON: a.setrecon(run); p.setrecon(on && j.paused); break;
			case Job.LD_ERASE: a.seterase(run); p.seterase(on && j.paused); break;
			}
		}
	}

	private void endJob(Job j)
	{
		m_jobs.remove(j);
		setActive(j, false);
	}

	/** One timer step: every running, not suspended operation advances; finished ones complete. */
	private void tick()
	{
		synchronized (this)
		{
			for (Job j : new ArrayList<Job>(m_jobs))
			{
				if (j.paused || !m_jobs.contains(j))
					continue;
				j.progress = Math.min(100, j.progress + m_step);
				j.elapsed += Math.max(1, m_tickMillis / 1000);
				j.prog.setprogress(j.progress);
				j.prog.setelapsedSecs(j.elapsed);
				j.prog.setEstimatedSecs((100 - j.progress) / m_step * m_tickMillis / 1000);
				if (j.progress >= 100)
				{
					complete(j);
					continue;
				}
				MR_PROGRESS evtProg = new MR_PROGRESS();
				evtProg.setprogress(j.progress * 65535 / 100);
				evtProg.setelapsedSecs(j.elapsed);
				int code = progressCode(j.kind);
				if (code != 0)
					record(code, -1, j.ld != null ? LOC_LD : LOC_PD, jobName(j.kind) + " progress on "
							+ (j.ld != null ? ldName(j.ld) : pdName(j.pd)) + " is " + j.progress + "%", j.ld == null ? j.pd : null,
							j.ld, evtProg, false);
			}
		}
	}

	private static int progressCode(int kind)
	{
		switch (kind)
		{
		case Job.RBLD: return EVT_RBLD_PROGRESS;
		case Job.COPYBACK: return EVT_CB_PROGRESS;
		case Job.PATROL: return EVT_PR_PROGRESS;
		case Job.PD_ERASE: return EVT_PD_ERASE_PROGRESS;
		case Job.FGI: return EVT_INIT_PROGRESS;
		case Job.BGI: return EVT_BGI_PROGRESS;
		case Job.CC: return EVT_CC_PROGRESS;
		case Job.RECON: return EVT_RECON_PROGRESS;
		case Job.LD_ERASE: return EVT_LD_ERASE_PROGRESS;
		default: return 0;
		}
	}

	private static String jobName(int kind)
	{
		switch (kind)
		{
		case Job.RBLD: return "Rebuild";
		case Job.COPYBACK: return "Copyback";
		case Job.PATROL: return "Patrol Read";
		case Job.PD_ERASE: return "Drive erase";
		case Job.FGI: return "Initialization";
		case Job.BGI: return "Background Initialization";
		case Job.CC: return "Consistency Check";
		case Job.RECON: return "Reconstruction";
		case Job.LD_ERASE: return "Virtual drive erase";
		default: return "Learn cycle";
		}
	}

	private void complete(Job j)
	{
		endJob(j);
		switch (j.kind)
		{
		case Job.RBLD:
			setPdState(j.pd, 24);
			record(EVT_RBLD_DONE, 0, LOC_PD, "Rebuild complete on " + pdName(j.pd), j.pd, null, null, false);
			if (j.pd.array != null)
				updateLdStates(j.pd.array);
			notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
			break;
		case Job.COPYBACK:
		{
			Pd dest = j.pd, src = j.pd.copySource;
			Arr a = src.array;
			MR_SPARE sp = spareOf(dest);
			if (sp != null)
				m_spares.remove(sp);
			for (int i = 0; a != null && i < a.rows.length; i++)
				if (a.rows[i] == src)
				{
					a.rows[i] = dest;
					a.mr.getpd_MR_ARRAY1()[i].setref(new MR_PD_REF(dest.deviceId, dest.info.getref().getseqNum()));
				}
			dest.array = a;
			src.array = null;
			dest.copySource = null;
			dest.info.setcopyBackPartnerId(0xFFFF);
			setPdState(dest, 24);
			setPdState(src, 0);
			record(EVT_CB_DONE, 0, LOC_PD, "Copyback complete from " + pdName(src) + " to " + pdName(dest), dest, null, null,
					false);
			if (a != null)
				updateLdStates(a);
			notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
			break;
		}
		case Job.PATROL:
			boolean more = false;
			for (Job o : m_jobs)
				more |= o.kind == Job.PATROL;
			if (!more)
				record(EVT_PR_DONE, 0, LOC_CTRL, "Patrol Read complete", null, null, null, false);
			break;
		case Job.PD_ERASE:
			record(EVT_PD_ERASE_DONE, 0, LOC_PD, "Drive erase complete on " + pdName(j.pd), j.pd, null, null, false);
			break;
		case Job.FGI:
			j.ld.info.getldConfig().getparams().setinitState((char)0);
			j.ld.info.getldConfig().getparams().setISConsistent((byte)1);
			record(EVT_INIT_DONE, 0, LOC_LD, "Initialization complete on " + ldName(j.ld), null, j.ld, null, false);
			break;
		case Job.BGI:
			j.ld.info.getldConfig().getparams().setISConsistent((byte)1);
			record(EVT_BGI_DONE, 0, LOC_LD, "Background Initialization complete on " + ldName(j.ld), null, j.ld, null, false);
			break;
		case Job.CC:
			j.ld.info.getldConfig().getparams().setISConsistent((byte)1);
			record(EVT_CC_DONE, 0, LOC_LD, "Consistency Check complete on " + ldName(j.ld), null, j.ld, null, false);
			break;
		case Job.RECON:
			finishRecon(j);
			break;
		case Job.LD_ERASE:
			record(EVT_LD_ERASE_DONE, 0, LOC_LD, "Virtual drive erase complete on " + ldName(j.ld), null, j.ld, null, false);
			if (j.deleteAfter)
				deleteLd(j.ld);
			break;
		case Job.LEARN:
			m_bbuStatus.getMrbbufwStatus().setlearnCycleActive(false);
			m_bbuStatus.getMrbbufwStatus().setlearnCycleRequested(false);
			m_bbuStatus.getMrbbufwStatus().setdischargeActive(false);
			m_bbuProps.setnextLeanTime(now2000() + m_bbuProps.getautoLearnPeriod());
			updateBbuStatusWord();
			record(EVT_LEARN_DONE, 0, LOC_BBU, "Battery relearn completed", null, null, null, true);
			break;
		}
	}

	private void finishRecon(Job j)
	{
		Ld ld = j.ld;
		MR_RECON r = j.recon;
		Arr a = ld.arrays.get(0);
		MR_LD_PARAMETERS params = ld.info.getldConfig().getparams();
		if (r != null && r.getoperation() == 1)
		{
			int add = r.getnewPdCount();
			Pd[] rows = new Pd[a.rows.length + add];
			System.arraycopy(a.rows, 0, rows, 0, a.rows.length);
			pd_MR_ARRAY[] members = new pd_MR_ARRAY[rows.length];
			System.arraycopy(a.mr.getpd_MR_ARRAY1(), 0, members, 0, a.rows.length);
			for (int i = 0; i < add; i++)
			{
				Pd pd = pdById(r.getnewPd()[i].getdeviceId());
				rows[a.rows.length + i] = pd;
				members[a.rows.length + i] = new pd_MR_ARRAY(pd.obj);
				members[a.rows.length + i].setfwState((short)24);
			}
			a.rows = rows;
			a.mr.setpd_MR_ARRAY1(members);
			a.mr.setnumDrives((char)rows.length);
			params.setnumDrives((char)rows.length);
			for (int i = 0; i < add; i++)
				setPdState(rows[rows.length - add + i], 24);
		}
		if (r != null && r.getoperation() == 2)
		{
			List<Pd> gone = new ArrayList<Pd>();
			for (int i = 0; i < r.getnewPdCount(); i++)
				gone.add(pdById(r.getnewPd()[i].getdeviceId()));
			List<Pd> rows = new ArrayList<Pd>();
			List<pd_MR_ARRAY> members = new ArrayList<pd_MR_ARRAY>();
			for (int i = 0; i < a.rows.length; i++)
				if (!gone.contains(a.rows[i]))
				{
					rows.add(a.rows[i]);
					members.add(a.mr.getpd_MR_ARRAY1()[i]);
				}
			a.rows = rows.toArray(new Pd[rows.size()]);
			a.mr.setpd_MR_ARRAY1(members.toArray(new pd_MR_ARRAY[members.size()]));
			a.mr.setnumDrives((char)rows.size());
			params.setnumDrives((char)rows.size());
			for (Pd pd : gone)
			{
				pd.array = null;
				setPdState(pd, 0);
			}
		}
		if (r != null && r.getnewRaidLevel() != params.getPRL() && (r.getnewRaidLevel() == 0 || r.getnewRaidLevel() == 1
				|| r.getnewRaidLevel() == 5 || r.getnewRaidLevel() == 6))
			params.setPRL((char)r.getnewRaidLevel());
		ldSize(ld);
		updateLdStates(a);
		record(EVT_RECON_DONE, 0, LOC_LD, "Reconstruction complete on " + ldName(ld), null, ld, null, false);
		notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
	}

	/** Recomputes a virtual drive's size from its spans. */
	private void ldSize(Ld ld)
	{
		MR_LD_PARAMETERS p = ld.info.getldConfig().getparams();
		long size = 0;
		for (int i = 0; i < p.getspanDepth() && i < ld.arrays.size(); i++)
			size += ld.info.getldConfig().getspan()[i].getnumBlocks() * dataDrives(p.getPRL(), ld.arrays.get(i).rows.length);
		ld.info.setsize(size);
	}

	/** Suspends (resume false) or resumes a running operation; its events follow. */
	public synchronized void suspend(int kind, Pd pd, Ld ld, boolean resume)
	{
		Job j = jobOf(kind, pd, ld);
		if (j == null || j.paused == !resume)
			return;
		j.paused = !resume;
		setActive(j, true);
		int code;
		switch (kind)
		{
		case Job.RBLD: code = resume ? EVT_RBLD_RESUMED : EVT_RBLD_SUSPENDED; break;
		case Job.COPYBACK: code = resume ? EVT_CB_RESUMED : EVT_CB_SUSPENDED; break;
		case Job.CC: code = resume ? EVT_CC_RESUMED : EVT_CC_SUSPENDED; break;
		case Job.BGI: code = resume ? EVT_BGI_RESUMED : EVT_BGI_SUSPENDED; break;
		default: code = resume ? EVT_RECON_RESUMED : EVT_RECON_SUSPENDED; break;
		}
		record(code, 0, ld != null ? LOC_LD : LOC_PD, jobName(kind) + (resume ? " resumed on " : " suspended on ")
				+ (ld != null ? ldName(ld) : pdName(pd)), pd, ld, null, false);
	}

	// ======================================================================================
	// controller operations
	// ======================================================================================

	/** Whether a controller operation may be run now (menu filtering). */
	public synchronized boolean isControllerOpAllowed(int op)
	{
		switch (op)
		{
		case 0x11:
			return !isRunning(Job.PATROL, null, null);
		case 0x12:
			return isRunning(Job.PATROL, null, null);
		case 41:
			return isPinned();
		case 42:
			return !m_ctrlInfo.getproperties().getOnOffProperties_MR_CTRL_PROP().isSSDSmartErEnabled();
		case 43:
			return m_ctrlInfo.getproperties().getOnOffProperties_MR_CTRL_PROP().isSSDSmartErEnabled();
		case 0:
		case 2:
		case 0x1b:
		case 3:
		case 10:
		case 12:
		case 15:
		case 16:
		case 19:
		case 21:
		case 40:
		case 60:
		case 0x01020100:
		case 0x01020200:
		case 0x01140200:
		case 0x01140300:
		case 0x07010000:
		case 0x01150000:
		case 0x01150100:
			return true;
		default:
			return false;
		}
	}

	/** Kernel-side operations (bit 0x8000): only for OEM 2561 on system type 4. */
	public boolean isKernelOpAllowed(int op)
	{
		return SASKernel_2.getOemType() == 2561 && m_server.getInformation().getSystemType() == 4
				&& (op == 0x8202 || op == 0x8304 || op == 0x8305);
	}

	public synchronized int controllerOperation(OperationDetails od) throws VKOperationFailedException, VKInvalidOperationException
	{
		Object param = od.getParam();
		switch (od.getOpcode())
		{
		case 2:
		case 0x1b:
		case 40:
		case 0x01020200:
			if (!(param instanceof MR_CTRL_PROP))
				throw refuse(ERR_INVALID_PARAM);
			m_ctrlInfo.setproperties(new MR_CTRL_PROP(((MR_CTRL_PROP)param).getByteArray(), 0));
			record(EVT_CTRL_PROPERTIES_CHANGED, 0, LOC_CTRL, "Controller properties changed", null, null, null, false);
			return 0;
		case 3:
		{
			String s = param == null ? "" : param.toString();
			if (isPinned())
				throw refuse(ERR_PINNED_CACHE);
			String version = s.length() < 2 ? "" : imageVersion(new File(s.substring(1)));
			if (version.length() == 0)
				throw refuse(ERR_INVALID_PARAM);
			m_ctrlInfo.setfwPackageVersion(version);
			m_ctrlInfo.getimageComponent_MR_CTRL_INFO()[0].setversion(bytes(version, 32));
			record(EVT_FIRMWARE_FLASHED, 0, LOC_CTRL, "Firmware flashed from " + new File(s.substring(1)).getName()
					+ " (version " + version + "); the new firmware runs after the next restart", null, null, null, false);
			return 0;
		}
		case 10:
			m_alarmSilenced = true;
			record(EVT_ALARM_SILENCED, 0, LOC_CTRL, "Alarm silenced", null, null, null, false);
			return 0;
		case 12:
		case 21:
		{
			SL_DRIVE_DISTRIBUTION_T d = new SL_DRIVE_DISTRIBUTION_T();
			d.setmappedDevicesCount(0);
			d.setmappedDriveInfo(new mappedDriveInfo_SL_DRIVE_DISTRIBUTION_T[0]);
			od.setParameter(d);
			return 0;
		}
		case 15:
			od.setParameter(StructCodec.copy(m_prProps));
			return 0;
		case 16:
		{
			if (!(param instanceof MR_PR_PROPERTIES))
				throw refuse(ERR_INVALID_PARAM);
			MR_PR_PROPERTIES p = (MR_PR_PROPERTIES)param;
			MR_PR_PROPERTIES n = new MR_PR_PROPERTIES();
			n.setopMode(p.getopMode());
			n.setmaxPD(p.getmaxPD());
			n.setexecFreq(p.getexecFreq());
			n.setexcludeLdCount(p.getexcludeLdCount());
			n.setexcludedLD(p.getexcludedLD() == null ? new short[0] : p.getexcludedLD().clone());
			m_prProps = n;
			record(EVT_PR_PROPERTIES_CHANGED, 0, LOC_CTRL, "Patrol Read properties changed", null, null, null, false);
			return 0;
		}
		case 0x11:
			startPatrolRead();
			return 0;
		case 0x12:
		{
			if (!isRunning(Job.PATROL, null, null))
				throw refuse(ERR_NOT_POSSIBLE);
			for (Job j : new ArrayList<Job>(m_jobs))
				if (j.kind == Job.PATROL)
					endJob(j);
			record(EVT_PR_STOPPED, 0, LOC_CTRL, "Patrol Read stopped", null, null, null, false);
			return 0;
		}
		case 19:
		{
			MR_DRV_DRIVER_VERSION v = new MR_DRV_DRIVER_VERSION();
			v.setdriverName("standin_sas".toCharArray());
			v.setdriverVersion(bytes(setting("driverVersion", "1.00.00.00"), 32));
			od.setParameter(v);
			return 0;
		}
		case 42:
		case 43:
			m_ctrlInfo.getproperties().getOnOffProperties_MR_CTRL_PROP().setSSDSmartErEnabled(od.getOpcode() == 42);
			record(EVT_CTRL_PROPERTIES_CHANGED, 0, LOC_CTRL, "SSD Guard " + (od.getOpcode() == 42 ? "enabled" : "disabled"),
					null, null, null, false);
			return 0;
		case 60:
		{
			ADV_SYSTEM_INFO a = new ADV_SYSTEM_INFO();
			a.setOSStr(bytes(System.getProperty("os.name") + " " + System.getProperty("os.version"), 64));
			a.setProcStr(bytes(System.getProperty("os.arch") + ", " + Runtime.getRuntime().availableProcessors() + " CPUs", 64));
			a.setMemStr(bytes(Runtime.getRuntime().maxMemory() / (1024 * 1024) + " MB", 64));
			od.setParameter(a);
			return 0;
		}
		case 0x01020100:
			od.setParameter(StructCodec.copy(m_ctrlInfo.getproperties()));
			return 0;
		case 0x01140200:
			od.setParameter(StructCodec.copy(m_ccSchedule));
			return 0;
		case 0x01140300:
		{
			if (!(param instanceof MR_CC_SCHEDULE_PROPERTIES))
				throw refuse(ERR_INVALID_PARAM);
			MR_CC_SCHEDULE_PROPERTIES p = (MR_CC_SCHEDULE_PROPERTIES)param, n = new MR_CC_SCHEDULE_PROPERTIES();
			n.setopMode(p.getopMode());
			n.setexecFreq(p.getexecFreq());
			n.setnextExec(p.getnextExec());
			n.setexcludeLdCount(p.getexcludeLdCount());
			n.setexcludedLD(p.getexcludedLD() == null ? new short[0] : p.getexcludedLD().clone());
			m_ccSchedule = n;
			record(EVT_CC_SCHEDULE_CHANGED, 0, LOC_CTRL, "Consistency Check schedule changed", null, null, null, false);
			return 0;
		}
		case 0x01150400:
		{
			// unlock the locked foreign drives of one key id: ArrayList [key id, security key]
			if (!(param instanceof ArrayList) || ((ArrayList)param).size() < 2)
				throw refuse(ERR_INVALID_PARAM);
			String keyId = String.valueOf(((ArrayList)param).get(0)), key = String.valueOf(((ArrayList)param).get(1));
			List<Pd> drives = new ArrayList<Pd>();
			for (Pd pd : m_pds)
				if (pd.info.getSecurity_MR_PD_INFO().getLocked() && keyId.equals(pd.lockKeyId))
					drives.add(pd);
			if (drives.isEmpty() || !key.equals(drives.get(0).lockKey))
				throw refuse(ERR_INVALID_PARAM);
			// only drives that carry a configuration are unlocked; the others stay locked until their
			// encryption is removed (0x020D0000)
			for (Pd pd : drives)
			{
				if (pd.foreignGroup < 0)
					continue;
				pd.info.getSecurity_MR_PD_INFO().setLocked(false);
				record(EVT_PD_SECURED, 0, LOC_PD, "Foreign drive " + pdName(pd) + " unlocked (key id " + keyId + ")", pd, null, null, false);
			}
			if (!m_events.isEmpty())
				notifyAdapter(NOTIFY_DRIVES_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		}
		case 0x8202:
			if (!isKernelOpAllowed(0x8202))
				throw new VKInvalidOperationException(od.getOpcode());
			m_smartMode = ((Number)param).intValue();
			record(EVT_SMART_MODE_CHANGED, 0, LOC_CTRL, "S.M.A.R.T. " + (m_smartMode == 1 ? "disabled" : "enabled"), null,
					null, null, false);
			return 0;
		default:
			throw new VKInvalidOperationException(od.getOpcode());
		}
	}

	/**
	 * The version a firmware image holds, "" if none: a 128K region of the image may have an "APP" header,
	 * marked by a check word, at one of these offsets; the header gives the offset of the version text from
	 * the region's start and the size to skip to the next image.
	 */
	private static String imageVersion(File f)
	{
		String version = "";
		try
		{
			byte[] d = Files.readAllBytes(f.toPath());
			for (int i = 0; i < d.length; i += 131072)
				for (int offset : new int[] {0, 0x20, 0xff80, 0x1ff80})
				{
					int h = i + offset;
					long word = NetworkToJavaConverter.byteArrayToUnsignedInt(d, h);
					if ((word == 843206468 || word == 843338326 || word == 942682418 || word == 943140913)
							&& new String(d, h + 16, 4).trim().equals("APP"))
					{
						version = new String(d, i + (int)NetworkToJavaConverter.byteArrayToUnsignedInt(d, h + 28), 15).trim();
						i += (int)NetworkToJavaConverter.byteArrayToUnsignedInt(d, h + 24) - 131072;
					}
				}
		}
		catch (Exception e)
		{
			// unreadable, or a header past the end: the version read so far
		}
		return version;
	}

	private void startPatrolRead() throws VKOperationFailedException
	{
		if (isPinned())
			throw refuse(ERR_PINNED_CACHE);
		if (m_prProps.getopMode() == 2 || m_pds.isEmpty() || isRunning(Job.PATROL, null, null))
			throw refuse(ERR_NOT_POSSIBLE);
		List<Pd> targets = new ArrayList<Pd>();
		for (Pd pd : m_pds)
			if (pd.state == 24 || pd.state == 2)
				targets.add(pd);
		if (targets.isEmpty())
			throw refuse(ERR_NOT_POSSIBLE);
		record(EVT_PR_STARTED, 0, LOC_CTRL, "Patrol Read started", null, null, null, false);
		for (Pd pd : targets)
			startJob(Job.PATROL, pd, null, pd.info.getprogInfo().getpatrol());
	}

	public synchronized void setLinkSpeed(int phy, int speed)
	{
		MR_SAS_PHY_CONNECTION[] phys = m_phys.getphy();
		if (phy >= 0 && phy < phys.length)
		{
			phys[phy].setlinkSpeedControl(speed);
			record(EVT_LINK_SPEED_CHANGED, 0, LOC_CTRL, "Link speed of PHY " + phy + " changed", null, null, null, false);
		}
	}

	// ---- configuration operations ----

	public synchronized void configOperation(OperationDetails od) throws VKOperationFailedException
	{
		Object param = od.getParam();
		switch (od.getOpcode())
		{
		case 1:
			if (!(param instanceof MR_CONFIG_DATA))
				throw refuse(ERR_INVALID_PARAM);
			addConfig((MR_CONFIG_DATA)param);
			return;
		case 2:
			if (isPinned())
				throw refuse(ERR_PINNED_CACHE);
			clearConfig();
			return;
		case 3:
		{
			// a configuration on locked drives cannot be read until they are unlocked
			MR_FOREIGN_CFG_GUIDS g = new MR_FOREIGN_CFG_GUIDS();
			g.setcount(foreignGroupOf(-1));
			od.setParameter(g);
			return;
		}
		case 4:
		{
			int index = foreignGroupOf(param instanceof Number ? ((Number)param).intValue() : 255);
			if (foreignGroupOf(-1) == 0 || (index != 255 && index >= m_foreignGroups.size()))
				throw refuse(ERR_INVALID_PARAM);
			MR_CONFIG_DATA all = foreignConfigData();
			List<MR_ARRAY> arrays = new ArrayList<MR_ARRAY>();
			List<MR_LD_CONFIG> lds = new ArrayList<MR_LD_CONFIG>();
			for (int g = 0; g < m_foreignGroups.size(); g++)
				if (index == 255 ? !foreignLocked(g) : index == g)
				{
					arrays.add(all.getarray()[g]);
					lds.add(all.getld()[g]);
				}
			all.setarray(arrays.toArray(new MR_ARRAY[arrays.size()]));
			all.setld(lds.toArray(new MR_LD_CONFIG[lds.size()]));
			all.setlogDrvCount((short)lds.size());
			od.setParameter(all);
			return;
		}
		case 6:
		{
			int index = 255;
			if (param instanceof ArrayList && ((ArrayList)param).size() > 1 && ((ArrayList)param).get(1) instanceof Number)
				index = ((Number)((ArrayList)param).get(1)).intValue();
			importForeign(foreignGroupOf(index));
			return;
		}
		case 7:
		{
			int index = param instanceof Number ? ((Number)param).intValue() : 255;
			clearForeign(foreignGroupOf(index));
			return;
		}
		case 9:
		{
			int allowed = 0;
			boolean free = false;
			for (Pd pd : m_pds)
				free |= pd.state == 0 && pd.foreignGroup < 0;
			for (Arr a : m_arrays)
				free |= arrayInfo(a).getfreeCount() > 0;
			if (free && m_lds.size() < m_ctrlInfo.getmaxLDs())
				allowed |= 1;
			od.setParameter(Integer.valueOf(allowed));
			return;
		}
		default:
			throw refuse(ERR_INVALID_PARAM);
		}
	}

	/** Creates the drive groups, virtual drives and hot spares a configuration describes. */
	private void addConfig(MR_CONFIG_DATA cfg) throws VKOperationFailedException
	{
		MR_ARRAY[] arrays = cfg.getarray() == null ? new MR_ARRAY[0] : cfg.getarray();
		MR_LD_CONFIG[] lds = cfg.getld() == null ? new MR_LD_CONFIG[0] : cfg.getld();
		MR_SPARE[] spares = cfg.getspare() == null ? new MR_SPARE[0] : cfg.getspare();
		// check everything first: new groups and hot spares use unconfigured good drives, virtual drives fit
		List<Integer> used = new ArrayList<Integer>();
		for (MR_ARRAY ma : arrays)
		{
			if (ma == null || arrayByRef(ma.getarrayRef()) != null)
				continue;
			for (int i = 0; i < ma.getnumDrives(); i++)
			{
				Pd pd = pdById(ma.getpd_MR_ARRAY1()[i].getref().getdeviceId());
				if (pd == null || pd.state != 0 || pd.foreignGroup >= 0 || used.contains((int)pd.deviceId))
					throw refuse(ERR_INVALID_PARAM);
				used.add((int)pd.deviceId);
			}
		}
		for (MR_SPARE s : spares)
			if (s != null)
				checkSpare(s, arrays, used);
		if (m_lds.size() + lds.length > m_ctrlInfo.getmaxLDs())
			throw refuse(ERR_NOT_POSSIBLE);
		checkLds(arrays, lds);
		List<Arr> created = new ArrayList<Arr>();
		for (MR_ARRAY ma : arrays)
		{
			if (ma == null || arrayByRef(ma.getarrayRef()) != null)
				continue;
			created.add(createArray(ma.getarrayRef(), ma.getpd_MR_ARRAY1(), ma.getnumDrives(), ma.getsize()));
		}
		for (MR_LD_CONFIG c : lds)
			if (c != null)
				createLd(c, -1);
		for (MR_SPARE s : spares)
			if (s != null)
				addSpare(s);
		for (Arr a : created)
			if (ldsOf(a).isEmpty())
				removeArray(a);
		MR_EVT_DETAIL e = m_events.get(m_events.size() - 1);
		notifyAdapter(NOTIFY_CONFIG_CHANGED, e);
	}

	/**
	 * Checks the virtual drives of a configuration before anything is created: a known RAID level with
	 * enough drives, spans on existing or new groups, inside the group and not over another drive.
	 */
	private void checkLds(MR_ARRAY[] arrays, MR_LD_CONFIG[] lds) throws VKOperationFailedException
	{
		List<long[]> taken = new ArrayList<long[]>();
		for (Arr a : m_arrays)
			for (Ld ld : ldsOf(a))
				for (int i = 0; i < ld.info.getldConfig().getparams().getspanDepth(); i++)
				{
					MR_SPAN sp = ld.info.getldConfig().getspan()[i];
					if (sp.getarrayRef() == a.mr.getarrayRef())
						taken.add(new long[] {sp.getarrayRef(), sp.getstartBlock(), sp.getnumBlocks()});
				}
		for (MR_LD_CONFIG c : lds)
		{
			if (c == null)
				continue;
			int prl = c.getparams().getPRL();
			int depth = Math.max(1, (int)c.getparams().getspanDepth());
			if (prl != 0 && prl != 1 && prl != 5 && prl != 6 && prl != 17)
				throw refuse(ERR_INVALID_PARAM);
			for (int i = 0; i < depth; i++)
			{
				MR_SPAN sp = c.getspan()[i];
				long size = -1;
				int drives = 0;
				Arr existing = arrayByRef(sp.getarrayRef());
				if (existing != null)
				{
					size = existing.mr.getsize();
					drives = existing.rows.length;
				}
				else
					for (MR_ARRAY ma : arrays)
						if (ma != null && ma.getarrayRef() == sp.getarrayRef())
						{
							drives = ma.getnumDrives();
							size = Long.MAX_VALUE;
							for (int k = 0; k < drives; k++)
								size = Math.min(size, pdById(ma.getpd_MR_ARRAY1()[k].getref().getdeviceId()).info.getcoercedSize());
							if (ma.getsize() > 0)
								size = Math.min(size, ma.getsize());
						}
				int min = prl == 0 ? 1 : prl == 1 ? 2 : 3;
				if (size < 0 || drives < min || (prl == 1 && drives % 2 != 0) || sp.getnumBlocks() <= 0
						|| sp.getstartBlock() < 0 || sp.getstartBlock() + sp.getnumBlocks() > size)
					throw refuse(ERR_INVALID_PARAM);
				for (long[] t : taken)
					if (t[0] == sp.getarrayRef() && sp.getstartBlock() < t[1] + t[2] && t[1] < sp.getstartBlock() + sp.getnumBlocks())
						throw refuse(ERR_INVALID_PARAM);
				taken.add(new long[] {sp.getarrayRef(), sp.getstartBlock(), sp.getnumBlocks()});
			}
		}
	}

	private Arr createArray(short ref, pd_MR_ARRAY[] members, int n, long size)
	{
		Arr a = new Arr();
		a.rows = new Pd[n];
		pd_MR_ARRAY[] pds = new pd_MR_ARRAY[n];
		long min = Long.MAX_VALUE;
		for (int i = 0; i < n; i++)
		{
			Pd pd = pdById(members[i].getref().getdeviceId());
			a.rows[i] = pd;
			pds[i] = new pd_MR_ARRAY(pd.obj);
			pds[i].setfwState((short)24);
			pd.array = a;
			min = Math.min(min, pd.info.getcoercedSize());
		}
		a.mr = new MR_ARRAY(Short.valueOf(ref), (char)n, pds, size > 0 && size <= min ? size : min);
		a.obj = new SASArray(this, a);
		m_arrays.add(a);
		for (Pd pd : a.rows)
			setPdState(pd, 24);
		return a;
	}

	private Ld createLd(MR_LD_CONFIG c, int forcedTarget) throws VKOperationFailedException
	{
		MR_LD_PARAMETERS p = c.getparams();
		int depth = Math.max(1, (int)p.getspanDepth());
		Ld ld = new Ld();
		for (int i = 0; i < depth; i++)
		{
			Arr a = arrayByRef(c.getspan()[i].getarrayRef());
			if (a == null)
				throw refuse(ERR_INVALID_PARAM);
			ld.arrays.add(a);
		}
		int target = forcedTarget >= 0 ? forcedTarget : c.getproperties().getldRef().gettargetId();
		if (ldById(target) != null || target >= 64)
			for (target = 0; ldById(target) != null; target++)
				;
		MR_LD_CONFIG cfg = new MR_LD_CONFIG();
		MR_LD_PARAMETERS np = cfg.getparams();
		np.setPRL((char)p.getPRL());
		np.setSRL((char)(depth > 1 ? 3 : 0));
		np.setRLQ((char)p.getRLQ());
		np.setspanDepth((char)depth);
		np.setnumDrives((char)ld.arrays.get(0).rows.length);
		np.setstripeSize(p.getstripeSize());
		np.setstate((char)3);
		np.setinitState((char)0);
		np.setISConsistent((byte)0);
		np.setEncryptionType(p.getEncryptionType());
		np.setisSSCd((byte)0);
		MR_LD_PROPERTIES props = new MR_LD_PROPERTIES(c.getproperties().getByteArray(), 0);
		MR_LD_REF ref = new MR_LD_REF();
		ref.settargetId((char)target);
		props.setldRef(ref);
		props.setcurrentCachePolicy(currentCachePolicy(props.getdefaultCachePolicy()));
		if (props.getname()[0] == 0)
			props.setname(bytes("VD_" + target, 16));
		cfg.setproperties(props);
		for (int i = 0; i < depth; i++)
		{
			MR_SPAN s = cfg.getspan()[i];
			s.setarrayRef(c.getspan()[i].getarrayRef());
			s.setstartBlock(c.getspan()[i].getstartBlock());
			s.setnumBlocks(c.getspan()[i].getnumBlocks());
		}
		ld.info.setldConfig(cfg);
		ld.obj = new SASLogicalDrive(this, ld);
		ldSize(ld);
		m_lds.add(ld);
		if (np.getEncryptionType() != 0)
			for (Arr a : ld.arrays)
				for (Pd pd : a.rows)
					if (pd != null)
						pd.info.getSecurity_MR_PD_INFO().setSecured(true);
		record(EVT_LD_CREATED, 0, LOC_LD | LOC_CONFIG, "Created " + ldName(ld) + " (RAID " + (int)np.getPRL()
				+ (depth > 1 ? "0" : "") + ", " + KernelConstants.getConvertedSize(ld.info.getsize()) + ")", null, ld, null, false);
		updateLdStates(ld.arrays.get(0));
		// initialization asked for: 1 = fast, 2 = full; otherwise a redundant drive may start a background one
		if (p.getinitState() == 2)
		{
			np.setinitState((char)2);
			startJob(Job.FGI, null, ld, ld.info.getprogInfo().getfgi());
			record(EVT_INIT_STARTED, 0, LOC_LD, "Initialization started on " + ldName(ld), null, ld, null, false);
			return ld;
		}
		if (p.getinitState() == 1)
			record(EVT_FAST_INIT_DONE, 0, LOC_LD, "Fast initialization complete on " + ldName(ld), null, ld, null, false);
		if (props.getnoBGI() == 0 && (np.getPRL() == 5 || np.getPRL() == 6) && ld.arrays.get(0).rows.length >= 5)
		{
			startJob(Job.BGI, null, ld, ld.info.getprogInfo().getbgi());
			record(EVT_BGI_STARTED, 0, LOC_LD, "Background Initialization started on " + ldName(ld), null, ld, null, false);
		}
		return ld;
	}

	/** The write policy that is in effect: write back falls back to write through without a good battery. */
	private char currentCachePolicy(char dflt)
	{
		boolean bbuGood = m_bbu != null && !m_bbuStatus.getMrbbufwStatus().getpackMissing()
				&& !m_bbuStatus.getMrbbufwStatus().getlearnCycleActive();
		if ((dflt & 0x01) != 0 && (dflt & 0x10) == 0 && !bbuGood)
			return (char)(dflt & ~0x01);
		return dflt;
	}

	/**
	 * Checks a hot spare: an unconfigured good drive that no other part of the configuration uses; a
	 * dedicated one names one or more drive groups, existing or among the new ones.
	 */
	private void checkSpare(MR_SPARE s, MR_ARRAY[] arrays, List<Integer> used) throws VKOperationFailedException
	{
		Pd pd = pdById(s.getref().getdeviceId());
		if (pd == null || pd.state != 0 || pd.foreignGroup >= 0 || used.contains((int)pd.deviceId))
			throw refuse(ERR_INVALID_PARAM);
		used.add((int)pd.deviceId);
		boolean dedicated = s.getspareType_MR_SPARE1().getisDedicated() == 1;
		int count = dedicated ? s.getarrayCount() : 0;
		if (dedicated && count <= 0)
			throw refuse(ERR_INVALID_PARAM);
		for (int i = 0; i < count; i++)
		{
			boolean found = arrayByRef(s.getarrayRef()[i]) != null;
			for (MR_ARRAY ma : arrays)
				found |= ma != null && ma.getarrayRef() == s.getarrayRef()[i];
			if (!found)
				throw refuse(ERR_INVALID_PARAM);
		}
	}

	private void addSpare(MR_SPARE s) throws VKOperationFailedException
	{
		checkSpare(s, new MR_ARRAY[0], new ArrayList<Integer>());
		Pd pd = pdById(s.getref().getdeviceId());
		boolean dedicated = s.getspareType_MR_SPARE1().getisDedicated() == 1;
		MR_SPARE n = new MR_SPARE(new MR_PD_REF(pd.deviceId, pd.info.getref().getseqNum()));
		n.getspareType_MR_SPARE1().setisDedicated((char)(dedicated ? 1 : 0));
		n.getspareType_MR_SPARE1().setisEnclAffinity(s.getspareType_MR_SPARE1().getisEnclAffinity());
		if (dedicated)
		{
			int count = s.getarrayCount();
			short[] all = new short[16];
			System.arraycopy(s.getarrayRef(), 0, all, 0, count);
			n.setarrayRef(all, (byte)count);
			n.setarrayCount(count);
		}
		m_spares.add(n);
		setPdState(pd, 2);
		pd.info.getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().setisGlobalSpare(dedicated ? 0 : 1);
		MR_EVT_DETAIL e = record(dedicated ? EVT_DHS_CREATED : EVT_GHS_CREATED, 0, LOC_PD, (dedicated ? "Dedicated" : "Global")
				+ " Hot Spare created on " + pdName(pd), pd, null, null, false);
		e.setargType((char)22);
		e.getargs_MR_EVT_DETAIL1().getpdSpare_args_MR_EVT_DETAIL1().setpd(argPd(pd));
	}

	private void removeSpare(Pd pd)
	{
		MR_SPARE s = spareOf(pd);
		if (s != null)
			m_spares.remove(s);
		pd.info.getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().setisGlobalSpare(0);
		setPdState(pd, 0);
		MR_EVT_DETAIL e = record(EVT_HS_REMOVED, 0, LOC_PD, "Hot Spare removed from " + pdName(pd), pd, null, null, false);
		e.setargType((char)22);
		e.getargs_MR_EVT_DETAIL1().getpdSpare_args_MR_EVT_DETAIL1().setpd(argPd(pd));
	}

	/** Deletes a virtual drive; a group left without virtual drives is removed with it. */
	void deleteLd(Ld ld)
	{
		int first = m_pending.size();
		for (Job j : new ArrayList<Job>(m_jobs))
			if (j.ld == ld)
				endJob(j);
		m_lds.remove(ld);
		record(EVT_LD_DELETED, 0, LOC_LD | LOC_CONFIG, "Deleted " + ldName(ld), null, ld, null, false);
		for (Arr a : new ArrayList<Arr>(ld.arrays))
			if (ldsOf(a).isEmpty())
				removeArray(a);
		if (m_pinnedLds.remove(Integer.valueOf(ld.obj.getID())))
			record(EVT_PINNED_CACHE_DISCARDED, 1, LOC_CTRL, "Preserved cache of " + ldName(ld) + " discarded", null, null, null,
					false);
		m_ctrlInfo.setCacheIsPinned(m_pinnedLds.isEmpty() ? 0 : 1);
		notifyConfigChangedBefore(first, m_events.get(m_events.size() - 1));
	}

	private void removeArray(Arr a)
	{
		m_arrays.remove(a);
		for (Pd pd : a.rows)
			if (pd != null)
			{
				for (Job j : new ArrayList<Job>(m_jobs))
					if (j.pd == pd && (j.kind == Job.RBLD || j.kind == Job.COPYBACK))
						endJob(j);
				pd.array = null;
				pd.info.getSecurity_MR_PD_INFO().setSecured(pd.info.getSecurity_MR_PD_INFO().getSecured()
						&& pd.info.getSecurity_MR_PD_INFO().getLocked());
				setPdState(pd, pd.state == 17 ? 1 : 0);
			}
		// dedicated spares lose the group; a spare without groups is released
		for (MR_SPARE s : new ArrayList<MR_SPARE>(m_spares))
		{
			if (s.getspareType_MR_SPARE1().getisDedicated() != 1)
				continue;
			short[] refs = s.getarrayRef();
			List<Short> keep = new ArrayList<Short>();
			for (int i = 0; i < s.getarrayCount(); i++)
				if (refs[i] != a.mr.getarrayRef())
					keep.add(refs[i]);
			if (keep.isEmpty())
				removeSpare(pdById(s.getref().getdeviceId()));
			else
			{
				short[] all = new short[16];
				for (int i = 0; i < keep.size(); i++)
					all[i] = keep.get(i);
				s.setarrayRef(all, (byte)keep.size());
				s.setarrayCount(keep.size());
			}
		}
	}

	private void clearConfig()
	{
		int first = m_pending.size();
		for (Ld ld : new ArrayList<Ld>(m_lds))
		{
			for (Job j : new ArrayList<Job>(m_jobs))
				if (j.ld == ld)
					endJob(j);
			m_lds.remove(ld);
			record(EVT_LD_DELETED, 0, LOC_LD | LOC_CONFIG, "Deleted " + ldName(ld), null, ld, null, false);
		}
		for (Arr a : new ArrayList<Arr>(m_arrays))
			removeArray(a);
		for (MR_SPARE s : new ArrayList<MR_SPARE>(m_spares))
			removeSpare(pdById(s.getref().getdeviceId()));
		MR_EVT_DETAIL e = record(EVT_CONFIG_CLEARED, 0, LOC_CONFIG, "Configuration cleared", null, null, null, false);
		notifyConfigChangedBefore(first, e);
	}

	/** Forced clear: discards the pinned cache too. */
	public synchronized void clearConfigurationForced()
	{
		if (isPinned())
		{
			m_pinnedLds.clear();
			m_ctrlInfo.setCacheIsPinned(0);
			record(EVT_PINNED_CACHE_DISCARDED, 1, LOC_CTRL, "Preserved cache discarded", null, null, null, false);
		}
		clearConfig();
	}

	/** The foreign configurations as one MR_CONFIG_DATA (what import would bring in). */
	public synchronized MR_CONFIG_DATA foreignConfigData()
	{
		MR_CONFIG_DATA cfg = new MR_CONFIG_DATA();
		List<MR_ARRAY> arrays = new ArrayList<MR_ARRAY>();
		List<MR_LD_CONFIG> lds = new ArrayList<MR_LD_CONFIG>();
		for (int g = 0; g < m_foreignGroups.size(); g++)
		{
			int[] ids = m_foreignGroups.get(g);
			Properties w = words(m_foreignSpecs.get(g));
			pd_MR_ARRAY[] members = new pd_MR_ARRAY[ids.length];
			long size = Long.MAX_VALUE;
			for (int i = 0; i < ids.length; i++)
			{
				Pd pd = pdById(ids[i]);
				members[i] = new pd_MR_ARRAY(pd.obj);
				members[i].setfwState((short)24);
				size = Math.min(size, pd.info.getcoercedSize());
			}
			short ref = (short)(100 + g);
			arrays.add(new MR_ARRAY(Short.valueOf(ref), (char)ids.length, members, size));
			MR_LD_CONFIG c = new MR_LD_CONFIG();
			int prl = Integer.parseInt(w.getProperty("raid", "1"));
			c.getparams().setPRL((char)prl);
			c.getparams().setspanDepth((char)1);
			c.getparams().setnumDrives((char)ids.length);
			c.getparams().setstripeSize((char)7);
			c.getparams().setstate((char)3);
			c.getproperties().setname(bytes(w.getProperty("name", "Foreign" + g), 16));
			c.getproperties().setdefaultCachePolicy((char)0x61);
			MR_LD_REF r = new MR_LD_REF();
			r.settargetId((char)(64 + g));
			c.getproperties().setldRef(r);
			c.getspan()[0].setarrayRef(ref);
			c.getspan()[0].setstartBlock(0);
			c.getspan()[0].setnumBlocks(size);
			lds.add(c);
		}
		cfg.setarray(arrays.toArray(new MR_ARRAY[arrays.size()]));
		cfg.setld(lds.toArray(new MR_LD_CONFIG[lds.size()]));
		cfg.setlogDrvCount((short)lds.size());
		return cfg;
	}

	private void importForeign(int index) throws VKOperationFailedException
	{
		if (foreignGroupOf(-1) == 0 || (index != 255 && index >= m_foreignGroups.size()))
			throw refuse(ERR_INVALID_PARAM);
		MR_CONFIG_DATA all = foreignConfigData();
		List<Integer> groups = new ArrayList<Integer>();
		for (int g = 0; g < m_foreignGroups.size(); g++)
			if (index == 255 ? !foreignLocked(g) : index == g)
				groups.add(g);
		for (int g : groups)
		{
			for (int id : m_foreignGroups.get(g))
			{
				Pd pd = pdById(id);
				pd.foreignGroup = -1;
				pd.info.getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().setisForeign(0);
			}
			MR_ARRAY ma = all.getarray()[g];
			short ref = 0;
			while (arrayByRef(ref) != null)
				ref++;
			Arr a = createArray(ref, ma.getpd_MR_ARRAY1(), ma.getnumDrives(), ma.getsize());
			MR_LD_CONFIG c = all.getld()[g];
			c.getspan()[0].setarrayRef(a.mr.getarrayRef());
			Ld ld = createLd(c, -1);
			ld.info.getldConfig().getparams().setinitState((char)0);
			ld.info.getldConfig().getparams().setISConsistent((byte)1);
		}
		for (int i = groups.size() - 1; i >= 0; i--)
		{
			m_foreignGroups.remove((int)groups.get(i));
			m_foreignSpecs.remove((int)groups.get(i));
		}
		renumberForeign();
		MR_EVT_DETAIL e = record(EVT_FOREIGN_IMPORTED, 0, LOC_CONFIG, "Foreign configuration imported", null, null, null, false);
		notifyAdapter(NOTIFY_CONFIG_CHANGED, e);
	}

	private void clearForeign(int index) throws VKOperationFailedException
	{
		if (foreignGroupOf(-1) == 0 || (index != 255 && index >= m_foreignGroups.size()))
			throw refuse(ERR_INVALID_PARAM);
		for (int g = m_foreignGroups.size() - 1; g >= 0; g--)
			if (index == 255 ? !foreignLocked(g) : index == g)
			{
				for (int id : m_foreignGroups.get(g))
				{
					Pd pd = pdById(id);
					pd.foreignGroup = -1;
					pd.info.getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().setisForeign(0);
				}
				m_foreignGroups.remove(g);
				m_foreignSpecs.remove(g);
			}
		renumberForeign();
		MR_EVT_DETAIL e = record(EVT_FOREIGN_CLEARED, 0, LOC_CONFIG, "Foreign configuration cleared", null, null, null, false);
		notifyAdapter(NOTIFY_DRIVES_CHANGED, e);
	}

	/** Whether a drive of foreign configuration g is locked (its configuration cannot be read). */
	private boolean foreignLocked(int g)
	{
		for (int id : m_foreignGroups.get(g))
			if (pdById(id).info.getSecurity_MR_PD_INFO().getLocked())
				return true;
		return false;
	}

	/**
	 * The configuration that the program numbers index (only readable ones are numbered; 255 = all
	 * stays 255; past the last = m_foreignGroups.size()); index -1 gives the count of readable ones.
	 */
	private int foreignGroupOf(int index)
	{
		if (index == 255)
			return 255;
		int n = 0;
		for (int g = 0; g < m_foreignGroups.size(); g++)
			if (!foreignLocked(g) && n++ == index)
				return g;
		return index < 0 ? n : m_foreignGroups.size();
	}

	private void renumberForeign()
	{
		for (int g = 0; g < m_foreignGroups.size(); g++)
			for (int id : m_foreignGroups.get(g))
				pdById(id).foreignGroup = g;
	}

	// ======================================================================================
	// physical drive operations
	// ======================================================================================

	/** Whether the drive may run an operation now (full opcodes, or the short form of an abort). */
	public synchronized boolean isPdOpAllowed(Pd pd, int op)
	{
		boolean inArray = pd.array != null;
		Security_MR_PD_INFO sec = pd.info.getSecurity_MR_PD_INFO();
		switch (op)
		{
		case 1:
			return inArray && (pd.state == 16 || pd.state == 17);
		case 2:
			return inArray && pd.state == 24;
		case 3:
			if (pd.state != 0 || pd.foreignGroup >= 0)
				return false;
			for (Arr a : m_arrays)
				for (Pd r : a.rows)
					if (r == null && pd.info.getcoercedSize() >= a.mr.getsize())
						return true;
			return false;
		case 4:
			return inArray && (pd.state == 16 || pd.state == 17);
		case 5:
			return inArray && (pd.state == 16 || pd.state == 17) && prlOf(pd.array) != 0;
		case 6:
			return isRunning(Job.RBLD, pd, null) || isRunning(Job.COPYBACK, pd, null);
		case 10:
			return pd.state == 0 && pd.foreignGroup < 0;
		case 11:
			return pd.state == 0 && pd.foreignGroup < 0 && !m_arrays.isEmpty();
		case 13:
			return pd.state == 2;
		case 14:
			return pd.info.getdisabledForRemoval() != 1 && !inArray && pd.state != 64;
		case 15:
			return pd.info.getdisabledForRemoval() == 1;
		case 19:
			return pd.state == 0 || pd.state == 1 || pd.state == 64;
		case 21:
			return true;
		case 0x020B0100:
			return pd.state == 24 && inArray && !isRunning(Job.RBLD, pd, null);
		case 0x020B0200:
			return isRunning(Job.COPYBACK, pd, null);
		case 512:
			return isRunning(Job.COPYBACK, pd, null) || isRunning(Job.PD_ERASE, pd, null);
		case 0x020C0300:
			return sec.getSecured() && !inArray && pd.state != 2;
		case 0x020C0100:
			return sec.getForeign() && sec.getLocked();
		case 0x020C0500:
			return pd.state == 64 && sec.getFDECapable() && !sec.getSecured() && isLockKeyAssigned();
		case 0x020D0000:
			return sec.getLocked() && !inArray;
		case 0x020F0100:
			return (pd.state == 0 || pd.state == 1) && pd.foreignGroup < 0 && !isRunning(Job.PD_ERASE, pd, null);
		case 0x020F0200:
			return isRunning(Job.PD_ERASE, pd, null);
		case 0x04040000:
			return pd.state == 0;
		default:
			return false;
		}
	}

	public synchronized int pdOperation(Pd pd, OperationDetails od) throws VKOperationFailedException, VKInvalidOperationException
	{
		int op = od.getOpcode();
		Object param = od.getParam();
		if (op == 21 && !(param instanceof ArrayList))
			return pd.temperature;
		if ((op & 0x8000) == 0x8000 && !isKernelOpAllowed(op))
			throw new VKInvalidOperationException(op);
		if (op != 19 && op != 0x04040000 && op != 11 && !isPdOpAllowed(pd, op))
			throw refuse(op == 5 || op == 0x020B0100 ? ERR_NOT_POSSIBLE : ERR_INVALID_PARAM);
		switch (op)
		{
		case 1:
			setPdState(pd, 24);
			updateLdStates(pd.array);
			notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		case 2:
			setPdState(pd, 16);
			updateLdStates(pd.array);
			notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		case 3:
		{
			ArrayList list = (ArrayList)param;
			Arr a = arrayByRef(((Number)list.get(0)).intValue());
			int row = ((Number)list.get(1)).intValue();
			if (a == null || row < 0 || row >= a.rows.length || a.rows[row] != null || pd.info.getcoercedSize() < a.mr.getsize())
				throw refuse(ERR_INVALID_PARAM);
			a.rows[row] = pd;
			a.mr.getpd_MR_ARRAY1()[row].setref(new MR_PD_REF(pd.deviceId, pd.info.getref().getseqNum()));
			pd.array = a;
			setPdState(pd, 16);
			record(EVT_PD_STATE_CHANGED, 0, LOC_PD, pdName(pd) + " replaces the missing drive in row " + row
					+ " of drive group " + a.mr.getarrayRef(), pd, null, null, false);
			notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		}
		case 4:
		{
			Arr a = pd.array;
			int row = -1;
			for (int i = 0; i < a.rows.length; i++)
				if (a.rows[i] == pd)
					row = i;
			a.rows[row] = null;
			a.mr.getpd_MR_ARRAY1()[row].setref(new MR_PD_REF((short)-1, (short)0));
			a.mr.getpd_MR_ARRAY1()[row].setfwState((short)0);
			pd.array = null;
			setPdState(pd, pd.state == 17 ? 1 : 0);
			MR_EVT_DETAIL e = record(EVT_PD_STATE_CHANGED, 1, LOC_PD, pdName(pd) + " marked missing in row " + row
					+ " of drive group " + a.mr.getarrayRef(), pd, null, null, false);
			e.setargType((char)28);
			e.getargs_MR_EVT_DETAIL1().getpdMissing_args_MR_EVT_DETAIL1().setpd(argPd(pd));
			e.getargs_MR_EVT_DETAIL1().getpdMissing_args_MR_EVT_DETAIL1().setar(a.mr.getarrayRef());
			e.getargs_MR_EVT_DETAIL1().getpdMissing_args_MR_EVT_DETAIL1().setrow(row);
			updateLdStates(a);
			notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		}
		case 5:
			setPdState(pd, 20);
			startJob(Job.RBLD, pd, null, pd.info.getprogInfo().getrbld());
			record(EVT_RBLD_STARTED, 0, LOC_PD, "Rebuild started on " + pdName(pd), pd, null, null, false);
			return 0;
		case 6:
			if (isRunning(Job.COPYBACK, pd, null))
			{
				abortCopyback(pd);
				return 0;
			}
			endJob(jobOf(Job.RBLD, pd, null));
			setPdState(pd, 16);
			record(EVT_RBLD_ABORTED, 1, LOC_PD, "Rebuild aborted on " + pdName(pd), pd, null, null, false);
			return 0;
		case 10:
		{
			MR_SPARE s = new MR_SPARE(new MR_PD_REF(pd.deviceId, pd.info.getref().getseqNum()));
			addSpare(s);
			notifyAdapter(NOTIFY_DRIVES_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		}
		case 11:
		{
			if (!(param instanceof ArrayList) || ((ArrayList)param).isEmpty() || ((ArrayList)param).size() > 16)
				throw refuse(ERR_INVALID_PARAM);
			ArrayList list = (ArrayList)param;
			MR_SPARE s = new MR_SPARE(new MR_PD_REF(pd.deviceId, pd.info.getref().getseqNum()));
			s.getspareType_MR_SPARE1().setisDedicated((char)1);
			short[] refs = new short[16];
			for (int i = 0; i < list.size(); i++)
				refs[i] = ((Number)list.get(i)).shortValue();
			s.setarrayRef(refs, (byte)list.size());
			s.setarrayCount(list.size());
			addSpare(s);
			notifyAdapter(NOTIFY_DRIVES_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		}
		case 0x04040000:
		{
			if (!(param instanceof MR_SPARE))
				throw refuse(ERR_INVALID_PARAM);
			addSpare((MR_SPARE)param);
			notifyAdapter(NOTIFY_DRIVES_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		}
		case 13:
			removeSpare(pd);
			notifyAdapter(NOTIFY_DRIVES_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		case 14:
			pd.info.setdisabledForRemoval(1);
			record(EVT_PD_PREPARED_FOR_REMOVAL, 0, LOC_PD, pdName(pd) + " is ready to remove", pd, null, null, false);
			return 0;
		case 15:
			pd.info.setdisabledForRemoval(0);
			record(EVT_PD_REMOVAL_UNDONE, 0, LOC_PD, pdName(pd) + " is no longer prepared for removal", pd, null, null, false);
			return 0;
		case 19:
		{
			int mode = param instanceof Number ? ((Number)param).intValue() : -1;
			if (mode == 0 && pd.state == 1)
				setPdState(pd, 0);
			else if (mode == 1 && pd.state == 0 && pd.foreignGroup < 0
					&& m_ctrlInfo.getproperties().getOnOffProperties_MR_CTRL_PROP().getEnableJBOD() == 1)
				setPdState(pd, 64);
			else if (mode == 2 && pd.state == 64)
				setPdState(pd, 0);
			else
				throw refuse(ERR_INVALID_PARAM);
			notifyAdapter(NOTIFY_DRIVES_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		}
		case 0x020B0100:
		{
			ArrayList list = param instanceof ArrayList ? (ArrayList)param : null;
			if (list == null || list.size() < 2 || !(list.get(0) instanceof SASPhysicalDrive))
				throw refuse(ERR_INVALID_PARAM);
			Pd dest = ((SASPhysicalDrive)list.get(0)).record();
			Pd src = list.get(1) instanceof SASPhysicalDrive ? ((SASPhysicalDrive)list.get(1)).record() : pd;
			if (src != pd || src.array == null || !(dest.state == 0 || dest.state == 2) || dest.foreignGroup >= 0
					|| dest.info.getcoercedSize() < src.array.mr.getsize())
				throw refuse(ERR_NOT_POSSIBLE);
			dest.copySource = src;
			dest.info.setcopyBackPartnerId(src.deviceId);
			setPdState(dest, 32);
			startJob(Job.COPYBACK, dest, null, dest.info.getprogInfo().getrbld());
			MR_EVT_DETAIL e = record(EVT_CB_STARTED, 0, LOC_PD, "Copyback started from " + pdName(src) + " to " + pdName(dest),
					dest, null, null, false);
			e.setargType((char)32);
			e.getargs_MR_EVT_DETAIL1().getpdPair_args_MR_EVT_DETAIL1().setsrcPd(argPd(src));
			e.getargs_MR_EVT_DETAIL1().getpdPair_args_MR_EVT_DETAIL1().setdestPd(argPd(dest));
			notifyAdapter(NOTIFY_DRIVES_CHANGED, e);
			return 0;
		}
		case 0x020B0200:
			abortCopyback(pd);
			return 0;
		case 0x020C0300:
		case 0x020C0100:
		case 0x020D0000:
		{
			Security_MR_PD_INFO sec = pd.info.getSecurity_MR_PD_INFO();
			sec.setSecured(false);
			sec.setLocked(false);
			sec.setForeign(false);
			sec.setFdeEnabled(false);
			if (pd.foreignGroup >= 0)
				dropFromForeign(pd);
			record(EVT_PD_SECURE_ERASED, 0, LOC_PD, "Security data erased on " + pdName(pd), pd, null, null, false);
			notifyAdapter(NOTIFY_DRIVES_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		}
		case 0x020C0500:
			pd.info.getSecurity_MR_PD_INFO().setSecured(true);
			pd.info.getSecurity_MR_PD_INFO().setFdeEnabled(true);
			record(EVT_PD_SECURED, 0, LOC_PD, "Security enabled on " + pdName(pd), pd, null, null, false);
			return 0;
		case 0x020F0100:
			startJob(Job.PD_ERASE, pd, null, pd.info.getprogInfo().getErase());
			record(EVT_PD_ERASE_STARTED, 0, LOC_PD, "Drive erase started on " + pdName(pd) + " (mode " + (od.getArgument() & 0x7F)
					+ ")", pd, null, null, false);
			return 0;
		case 0x020F0200:
			endJob(jobOf(Job.PD_ERASE, pd, null));
			record(EVT_PD_ERASE_ABORTED, 1, LOC_PD, "Drive erase aborted on " + pdName(pd), pd, null, null, false);
			return 0;
		default:
			throw new VKInvalidOperationException(op);
		}
	}

	private void dropFromForeign(Pd pd)
	{
		int g = pd.foreignGroup;
		int[] ids = m_foreignGroups.get(g);
		int[] rest = new int[ids.length - 1];
		for (int i = 0, k = 0; i < ids.length; i++)
			if (ids[i] != pd.deviceId)
				rest[k++] = ids[i];
		pd.foreignGroup = -1;
		pd.info.getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().setisForeign(0);
		if (rest.length == 0)
		{
			m_foreignGroups.remove(g);
			m_foreignSpecs.remove(g);
			renumberForeign();
		}
		else
			m_foreignGroups.set(g, rest);
	}

	private void abortCopyback(Pd pd)
	{
		Job j = jobOf(Job.COPYBACK, pd, null);
		if (j == null)
			return;
		endJob(j);
		Pd src = pd.copySource;
		pd.copySource = null;
		pd.info.setcopyBackPartnerId(0xFFFF);
		setPdState(pd, spareOf(pd) != null ? 2 : 0);
		record(EVT_CB_ABORTED, 1, LOC_PD, "Copyback aborted on " + pdName(pd) + (src != null ? " (source " + pdName(src) + ")" : ""),
				pd, null, null, false);
		notifyAdapter(NOTIFY_DRIVES_CHANGED, m_events.get(m_events.size() - 1));
	}

	/** Suspends or resumes the rebuild (copyback false) or the copyback of a drive. */
	public synchronized void suspendPd(Pd pd, boolean copyback, boolean resume)
	{
		suspend(copyback ? Job.COPYBACK : Job.RBLD, pd, null, resume);
	}

	/** Gives a virtual drive whose access the controller blocked its default access policy back. */
	public synchronized void clearBlockedAccess(Ld ld)
	{
		MR_LD_PARAMETERS p = ld.info.getldConfig().getparams();
		if (p.getCurrentAccessPolicy() != 3 || p.getAccessPolicyStatus() == 0)
			return;
		p.setCurrentAccessPolicy(ld.info.getldConfig().getproperties().getaccessPolicy());
		p.setAccessPolicyStatus(0);
		record(EVT_LD_PROPERTIES_CHANGED, 0, LOC_LD, "Blocked access removed on " + ldName(ld), null, ld, null, false);
		notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
	}

	/** Suspends or resumes the reconstruction (recon true) or the consistency check / background init of a drive. */
	public synchronized void suspendLd(Ld ld, boolean resume, boolean recon)
	{
		if (recon)
			suspend(Job.RECON, null, ld, resume);
		else
			suspend(isRunning(Job.CC, null, ld) ? Job.CC : Job.BGI, null, ld, resume);
	}

	// ======================================================================================
	// virtual drive operations
	// ======================================================================================

	public synchronized boolean isLdOpAllowed(Ld ld, int op)
	{
		MR_LD_PARAMETERS p = ld.info.getldConfig().getparams();
		boolean busy = ldBusy(ld);
		switch (op)
		{
		case 2:
		case 3:
			return true;
		case 6:
			return !busy && p.getPRL() != 0 && p.getstate() == 3;
		case 7:
			return isRunning(Job.CC, null, ld) || isRunning(Job.BGI, null, ld);
		case 9:
			return !busy;
		case 10:
			return isRunning(Job.FGI, null, ld);
		case 12:
			return !busy;
		case 0:
			return p.getBadBlocksExist() != 0;
		case 256:
		case 0x03130100:
			return !busy;
		case 512:
		case 0x03130200:
			return isRunning(Job.LD_ERASE, null, ld);
		case 32:
		case 0x03040020:
			return ld.info.getldConfig().getproperties().getaccessPolicy() != 15;
		case 48:
		case 0x03040030:
			return ld.info.getldConfig().getproperties().getaccessPolicy() == 15;
		default:
			return false;
		}
	}

	public synchronized int ldOperation(Ld ld, OperationDetails od) throws VKOperationFailedException, VKInvalidOperationException
	{
		if (!m_lds.contains(ld))
			throw refuse(ERR_INVALID_TARGET);
		int op = od.getOpcode();
		Object param = od.getParam();
		MR_LD_PARAMETERS p = ld.info.getldConfig().getparams();
		switch (op)
		{
		case 2:
		{
			if (!(param instanceof MR_LD_PROPERTIES))
				throw refuse(ERR_INVALID_PARAM);
			MR_LD_PROPERTIES prev = ld.info.getldConfig().getproperties();
			MR_LD_PROPERTIES n = new MR_LD_PROPERTIES(((MR_LD_PROPERTIES)param).getByteArray(), 0);
			n.setldRef(prev.getldRef());
			n.setcurrentCachePolicy(currentCachePolicy(n.getdefaultCachePolicy()));
			ld.info.getldConfig().setproperties(n);
			MR_EVT_DETAIL e = record(EVT_LD_PROPERTIES_CHANGED, 0, LOC_LD, "Properties changed on " + ldName(ld) + " ("
					+ new String(n.getname()).trim() + ")", null, ld, null, false);
			e.setargType((char)21);
			e.getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().setld(argLd(ld));
			e.getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().setprevProp(prev);
			e.getargs_MR_EVT_DETAIL1().getldProp_args_MR_EVT_DETAIL1().setnewProp(n);
			return 0;
		}
		case 3:
			if (p.getSnapshotEnabled() == 1)
				throw refuse(ERR_NOT_POSSIBLE);
			deleteLd(ld);
			return 0;
		case 6:
			if (isRunning(Job.RECON, null, ld))
				throw refuse(ERR_RECON_RUNNING);
			if (!isLdOpAllowed(ld, 6))
				throw refuse(ERR_NOT_POSSIBLE);
			startJob(Job.CC, null, ld, ld.info.getprogInfo().getcc());
			record(EVT_CC_STARTED, 0, LOC_LD, "Consistency Check started on " + ldName(ld), null, ld, null, false);
			return 0;
		case 7:
		{
			Job j = jobOf(Job.CC, null, ld);
			if (j == null)
				j = jobOf(Job.BGI, null, ld);
			if (j == null)
				throw refuse(ERR_NOT_POSSIBLE);
			endJob(j);
			record(EVT_CC_ABORTED, 1, LOC_LD, jobName(j.kind) + " aborted on " + ldName(ld), null, ld, null, false);
			return 0;
		}
		case 9:
		{
			if (isRunning(Job.RECON, null, ld))
				throw refuse(ERR_RECON_RUNNING);
			if (ldBusy(ld))
				throw refuse(ERR_NOT_POSSIBLE);
			boolean full = Boolean.TRUE.equals(param);
			if (full)
			{
				p.setinitState((char)2);
				startJob(Job.FGI, null, ld, ld.info.getprogInfo().getfgi());
				record(EVT_INIT_STARTED, 0, LOC_LD, "Initialization started on " + ldName(ld), null, ld, null, false);
			}
			else
			{
				p.setinitState((char)0);
				record(EVT_FAST_INIT_DONE, 0, LOC_LD, "Fast initialization complete on " + ldName(ld), null, ld, null, false);
				if (ld.info.getldConfig().getproperties().getnoBGI() == 0 && (p.getPRL() == 5 || p.getPRL() == 6))
				{
					p.setISConsistent((byte)0);
					startJob(Job.BGI, null, ld, ld.info.getprogInfo().getbgi());
					record(EVT_BGI_STARTED, 0, LOC_LD, "Background Initialization started on " + ldName(ld), null, ld, null, false);
				}
			}
			return 0;
		}
		case 10:
		{
			Job j = jobOf(Job.FGI, null, ld);
			if (j == null)
				throw refuse(ERR_NOT_POSSIBLE);
			endJob(j);
			p.setinitState((char)0);
			record(EVT_INIT_ABORTED, 1, LOC_LD, "Initialization aborted on " + ldName(ld), null, ld, null, false);
			return 0;
		}
		case 12:
			startRecon(ld, param instanceof MR_RECON ? (MR_RECON)param : null, od.getArgument());
			return 0;
		case 0x030E0000:
			if (p.getBadBlocksExist() == 0)
				throw refuse(ERR_NOT_POSSIBLE);
			p.setBadBlocksExist(0);
			record(EVT_LD_BBM_CLEARED, 0, LOC_LD, "Bad block table cleared on " + ldName(ld), null, ld, null, false);
			return 0;
		case 0x03130100:
		{
			if (isRunning(Job.RECON, null, ld))
				throw refuse(ERR_RECON_RUNNING);
			if (ldBusy(ld))
				throw refuse(ERR_NOT_POSSIBLE);
			Job j = startJob(Job.LD_ERASE, null, ld, ld.info.getprogInfo().getErase());
			j.deleteAfter = param instanceof Number && ((Number)param).intValue() == 1;
			record(EVT_LD_ERASE_STARTED, 0, LOC_LD, "Virtual drive erase started on " + ldName(ld) + " (mode " + od.getArgument()
					+ ")", null, ld, null, false);
			return 0;
		}
		case 0x03130200:
		{
			Job j = jobOf(Job.LD_ERASE, null, ld);
			if (j == null)
				throw refuse(ERR_NOT_POSSIBLE);
			endJob(j);
			record(EVT_LD_ERASE_ABORTED, 1, LOC_LD, "Virtual drive erase aborted on " + ldName(ld), null, ld, null, false);
			return 0;
		}
		case 0x03040020:
		case 0x03040030:
			hideLd(ld, op == 0x03040020);
			notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		default:
			throw new VKInvalidOperationException(op);
		}
	}

	private void hideLd(Ld ld, boolean hide) throws VKOperationFailedException
	{
		if (isRunning(Job.RECON, null, ld))
			throw refuse(ERR_RECON_RUNNING);
		MR_LD_PROPERTIES props = ld.info.getldConfig().getproperties();
		boolean hidden = props.getaccessPolicy() == 15;
		if (hidden == hide)
			throw refuse(ERR_NOT_POSSIBLE);
		props.setaccessPolicy((char)(hide ? 15 : 0));
		ld.info.getldConfig().getparams().setCurrentAccessPolicy(hide ? 15 : 0);
		record(hide ? EVT_LD_HIDDEN : EVT_LD_UNHIDDEN, 0, LOC_LD, ldName(ld) + (hide ? " hidden" : " unhidden"), null, ld, null,
				false);
	}

	/**
	 * Starts a reconstruction. An expansion (no request, or MR_RECON operation 0 with a percentage
	 * argument of 1-100) grows the drive by that share of the free space directly after it (all of it
	 * without a request) and keeps its RAID level; adding drives or changing the RAID level needs a
	 * drive group that holds only this virtual drive.
	 */
	private void startRecon(Ld ld, MR_RECON r, int percent) throws VKOperationFailedException
	{
		if (isRunning(Job.RECON, null, ld))
			throw refuse(ERR_RECON_RUNNING);
		boolean expand = r == null || (r.getoperation() == 0 && percent > 0);
		if (ldBusy(ld) || ld.arrays.size() != 1 || (!expand && ldsOf(ld.arrays.get(0)).size() != 1) || percent > 100)
			throw refuse(ERR_NOT_POSSIBLE);
		if (r != null && r.getoperation() == 2)
		{
			// the drives must be members, and the data must fit on the ones that stay
			Arr a = ld.arrays.get(0);
			if (r.getnewPd() == null || r.getnewPdCount() <= 0 || r.getnewPdCount() >= a.rows.length)
				throw refuse(ERR_INVALID_PARAM);
			for (int i = 0; i < r.getnewPdCount(); i++)
			{
				Pd pd = pdById(r.getnewPd()[i].getdeviceId());
				if (pd == null || pd.array != a)
					throw refuse(ERR_INVALID_PARAM);
			}
			int level = r.getnewRaidLevel();
			if (ld.info.getldConfig().getspan()[0].getnumBlocks() * dataDrives(level, a.rows.length - r.getnewPdCount())
					< ld.info.getsize())
				throw refuse(ERR_INVALID_PARAM);
		}
		if (r != null && r.getoperation() == 1)
		{
			if (r.getnewPd() == null || r.getnewPdCount() <= 0)
				throw refuse(ERR_INVALID_PARAM);
			for (int i = 0; i < r.getnewPdCount(); i++)
			{
				Pd pd = pdById(r.getnewPd()[i].getdeviceId());
				if (pd == null || pd.state != 0 || pd.foreignGroup >= 0 || pd.info.getcoercedSize() < ld.arrays.get(0).mr.getsize())
					throw refuse(ERR_INVALID_PARAM);
			}
			for (int i = 0; i < r.getnewPdCount(); i++)
			{
				Pd pd = pdById(r.getnewPd()[i].getdeviceId());
				pd.array = ld.arrays.get(0);
				setPdState(pd, 24);
			}
		}
		else if (expand)
		{
			// expansion into the free space that follows the virtual drive
			SL_ARRAY_INFO_T info = arrayInfo(ld.arrays.get(0));
			MR_SPAN span = ld.info.getldConfig().getspan()[0];
			long end = span.getstartBlock() + span.getnumBlocks();
			boolean grew = false;
			for (freeInfo_SL_ARRAY_INFO_T f : info.getfreeInfo_SL_ARRAY_INFO_T())
				if (f.getstartBlock() == end)
				{
					span.setnumBlocks(span.getnumBlocks() + f.getnumBlocks() * (r == null ? 100 : percent) / 100);
					grew = true;
				}
			if (!grew)
				throw refuse(ERR_NOT_POSSIBLE);
		}
		Job j = startJob(Job.RECON, null, ld, ld.info.getprogInfo().getrecon());
		j.recon = expand ? null : r;
		record(EVT_RECON_STARTED, 0, LOC_LD, "Reconstruction started on " + ldName(ld), null, ld, null, false);
	}

	// ======================================================================================
	// drive group operations
	// ======================================================================================

	public synchronized int arrayOperation(Arr a, OperationDetails od) throws VKOperationFailedException, VKInvalidOperationException
	{
		if (!m_arrays.contains(a))
			throw refuse(ERR_INVALID_TARGET);
		List<Ld> lds = ldsOf(a);
		switch (od.getOpcode())
		{
		case 0x030C0000:
		{
			if (!isLockKeyAssigned())
				throw refuse(ERR_NOT_POSSIBLE);
			for (Pd pd : a.rows)
				if (pd == null || !pd.info.getSecurity_MR_PD_INFO().getFDECapable())
					throw refuse(ERR_NOT_POSSIBLE);
			for (Pd pd : a.rows)
			{
				pd.info.getSecurity_MR_PD_INFO().setSecured(true);
				pd.info.getSecurity_MR_PD_INFO().setFdeEnabled(true);
			}
			for (Ld ld : lds)
			{
				ld.info.getldConfig().getparams().setEncryptionType((byte)1);
				record(EVT_LD_SECURED, 0, LOC_LD, ldName(ld) + " is now secured", null, ld, null, false);
			}
			notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		}
		case 0x03040020:
		case 0x03040030:
		{
			boolean hide = od.getOpcode() == 0x03040020;
			int hidden = 0;
			for (Ld ld : lds)
			{
				if (isRunning(Job.RECON, null, ld))
					throw refuse(ERR_RECON_RUNNING);
				if (ld.info.getldConfig().getproperties().getaccessPolicy() == 15)
					hidden++;
			}
			if (hidden != 0 && hidden != lds.size())
				throw refuse(ERR_PARTIALLY_HIDDEN);
			for (Ld ld : lds)
				hideLd(ld, hide);
			notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		}
		case 0x03110300:
		{
			// join a split-off mirror arm: 0 = back into the virtual drive it came from (rebuilt from it),
			// 2 = keep it as a new virtual drive of its own
			Ld arm = lds.isEmpty() ? null : lds.get(0);
			if (arm == null || !isJoinable(arm))
				throw refuse(ERR_NOT_POSSIBLE);
			Ld kept = arm.joinTo;
			arm.joinTo = null;
			if (od.getArgument() == 2)
			{
				record(EVT_LD_CREATED, 0, LOC_LD | LOC_CONFIG, "Created " + ldName(arm) + " from the split mirror arm of "
						+ ldName(kept), null, arm, null, false);
				notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
				return 0;
			}
			m_lds.remove(arm);
			record(EVT_LD_DELETED, 0, LOC_LD | LOC_CONFIG, "Deleted " + ldName(arm), null, arm, null, false);
			for (int i = 0; i < arm.arrays.size() && i < kept.arrays.size(); i++)
			{
				Pd pd = arm.arrays.get(i).rows[0];
				removeArray(arm.arrays.get(i));
				Arr ka = kept.arrays.get(i);
				int row = Arrays.asList(ka.rows).indexOf(null);
				ka.rows[row] = pd;
				ka.mr.getpd_MR_ARRAY1()[row].setref(new MR_PD_REF(pd.deviceId, pd.info.getref().getseqNum()));
				pd.array = ka;
				record(EVT_MIRROR_JOINED, 0, LOC_LD, "Mirror arm " + pdName(pd) + " joined to " + ldName(kept) + " in row " + row
						+ " of drive group " + ka.mr.getarrayRef(), pd, kept, null, false);
				setPdState(pd, 20);
				startJob(Job.RBLD, pd, null, pd.info.getprogInfo().getrbld());
				record(EVT_RBLD_STARTED, 0, LOC_PD, "Rebuild started on " + pdName(pd), pd, null, null, false);
			}
			notifyAdapter(NOTIFY_CONFIG_CHANGED, m_events.get(m_events.size() - 1));
			return 0;
		}
		case 0x03140100:
			throw refuse(ERR_NOT_POSSIBLE);
		default:
			throw new VKInvalidOperationException(od.getOpcode());
		}
	}

	// ======================================================================================
	// battery
	// ======================================================================================

	private void updateBbuStatusWord()
	{
		MR_BBU_FW_STATUS f = m_bbuStatus.getMrbbufwStatus();
		int w = (f.getvoltageLow() ? 0x2 : 0) | (f.gettemperatureHigh() ? 0x4 : 0) | (f.getlearnCycleRequested() ? 0x20 : 0)
				| (f.getlearnCycleActive() ? 0x40 : 0) | (f.getlearnCycleFailed() ? 0x80 : 0) | (f.getlearnCycleTimeout() ? 0x100 : 0)
				| (f.getpackMissing() ? 0x1 : 0);
		f.setW(w);
		m_bbuStatus.setfwStatus(w);
	}

	public synchronized int bbuOperation(OperationDetails od) throws VKOperationFailedException, VKInvalidOperationException
	{
		switch (od.getOpcode())
		{
		case 3:
		{
			MR_BBU_FW_STATUS f = m_bbuStatus.getMrbbufwStatus();
			if (f.getpackMissing() || f.getvoltageLow() || f.gettemperatureHigh() || f.getlearnCycleActive()
					|| f.getlearnCycleRequested() || f.getreplacePack())
			{
				MR_BBU_FW_STATUS copy = new MR_BBU_FW_STATUS();
				copy.setpackMissing(f.getpackMissing());
				copy.setvoltageLow(f.getvoltageLow());
				copy.settemperatureHigh(f.gettemperatureHigh());
				copy.setlearnCycleActive(f.getlearnCycleActive());
				copy.setlearnCycleRequested(f.getlearnCycleRequested());
				copy.setreplacePack(f.getreplacePack());
				copy.setW(f.getW());
				throw new VKOperationFailedException(ERR_NOT_POSSIBLE, copy);
			}
			f.setlearnCycleActive(true);
			f.setdischargeActive(true);
			updateBbuStatusWord();
			Job j = new Job();
			j.kind = Job.LEARN;
			j.prog = new MR_PROGRESS();
			m_jobs.add(j);
			record(EVT_LEARN_STARTED, 0, LOC_BBU, "Battery relearn started", null, null, null, true);
			return 0;
		}
		case 4:
			return 0;
		case 5:
		{
			if (!(od.getParam() instanceof MR_BBU_PROPERTIES))
				throw refuse(ERR_INVALID_PARAM);
			MR_BBU_PROPERTIES p = (MR_BBU_PROPERTIES)od.getParam();
			int prevNext = m_bbuProps.getnextLeanTime();
			m_bbuProps.setautoLearnMode(p.getautoLearnMode());
			m_bbuProps.setLearnDelayInterval(p.getLeanDelayInterval());
			m_bbuProps.setnextLeanTime(p.getnextLeanTime());
			if (p.getautoLearnPeriod() > 0)
				m_bbuProps.setautoLearnPeriod(p.getautoLearnPeriod());
			m_bbuProps.setbbuMode(p.getbbuMode());
			record(EVT_BBU_PROPERTIES_CHANGED, 0, LOC_BBU, "Battery properties changed", null, null, null, true);
			if (prevNext != p.getnextLeanTime())
				record(EVT_NEXT_LEARN_CHANGED, 0, LOC_BBU, "Next battery learn cycle rescheduled", null, null, null, true);
			return 0;
		}
		default:
			throw new VKInvalidOperationException(od.getOpcode());
		}
	}

	// ======================================================================================
	// security and premium features
	// ======================================================================================

	/**
	 * Creates the controller's security key. The parameter is an ArrayList of [security key id, security
	 * key (8 to 32 characters), pass phrase or absent]. With external key management (settings
	 * controller.ekm) no key is given and the key server's key is used (the stand-in keeps it itself);
	 * given while a local key is in use, the current key hands that key over to the key server.
	 */
	public synchronized MR_CTRL_LOCK_KEY_PARAMS createKey(OperationDetails od) throws VKOperationFailedException
	{
		Object param = od.getParam();
		if (!(param instanceof ArrayList) || ((ArrayList)param).size() < 2)
			throw refuse(ERR_INVALID_PARAM);
		ArrayList list = (ArrayList)param;
		String keyId = String.valueOf(list.get(0)), key = list.get(1) == null ? null : String.valueOf(list.get(1));
		boolean handOver = isLockKeyAssigned();
		boolean ekm = m_ctrlInfo.getadapterOperations_MR_CTRL_INFO().isSupportEKM() && (key == null || handOver);
		if (keyId.trim().length() == 0 || (handOver ? !ekm || isEKM() || !m_securityKey.equals(key) : !ekm && !validKey(key)))
			throw refuse(ERR_INVALID_PARAM);
		m_keyId = keyId;
		m_securityKey = key != null ? key : "EKM-" + Long.toHexString(new Random().nextLong());
		m_passphrase = !ekm && list.size() > 2 && list.get(2) != null ? String.valueOf(list.get(2)) : null;
		m_ctrlInfo.getAdapterStatus_MR_CTRL_INFO().setLockKeyAssigned(true);
		m_ctrlInfo.setLockKeyBinding(ekm ? EKM_BINDING : m_passphrase != null ? 2 : 1);
		record(handOver ? EVT_KEY_CHANGED : EVT_KEY_CREATED, 0, LOC_CTRL, (handOver ? "Security key handed over to the key server"
				: "Security key created") + " (key id " + m_keyId + (ekm ? ", EKM)" : ")"), null, null, null, false);
		return new MR_CTRL_LOCK_KEY_PARAMS();
	}

	/** The key comes from a key server (EKM). */
	private boolean isEKM()
	{
		return m_ctrlInfo.getLockKeyBinding() == EKM_BINDING;
	}

	private static boolean validKey(String key)
	{
		return key != null && key.length() >= 8 && key.length() <= 32;
	}

	/**
	 * Changes the security key: the current key (must match; null when the key server holds it, which
	 * switches to local key management), the new key (null keeps the current one), the pass phrase
	 * (null = none) and the new key id (empty keeps the current one).
	 */
	public synchronized void rekey(String currentKey, String newKey, String passPhrase, String newKeyId)
			throws VKOperationFailedException
	{
		if (!isLockKeyAssigned() || (currentKey == null ? !isEKM() || newKey == null : !currentKey.equals(m_securityKey))
				|| (newKey != null && !validKey(newKey)))
			throw refuse(ERR_INVALID_PARAM);
		if (newKey != null)
			m_securityKey = newKey;
		m_passphrase = passPhrase;
		if (newKeyId != null && newKeyId.trim().length() > 0)
			m_keyId = newKeyId;
		m_ctrlInfo.setLockKeyBinding(m_passphrase != null ? 2 : 1);
		record(EVT_KEY_CHANGED, 0, LOC_CTRL, "Security key changed (key id " + m_keyId + ")", null, null, null, false);
	}

	/** Gives the controller's security key a new key id; the key stays. */
	public synchronized void setKeyId(String keyId)
	{
		if (!isLockKeyAssigned())
			return;
		m_keyId = keyId;
		record(EVT_KEY_CHANGED, 0, LOC_CTRL, "Security key id changed to " + m_keyId, null, null, null, false);
	}

	/** Destroys the key: refused while secured drive groups exist; the drives secured with it lose their data. */
	public synchronized int destroyKey()
	{
		if (!isLockKeyAssigned())
			return ERR_NOT_POSSIBLE;
		for (Ld ld : m_lds)
			if (ld.info.getldConfig().getparams().getEncryptionType() != 0)
				return ERR_NOT_POSSIBLE;
		for (Pd pd : m_pds)
			if (pd.info.getSecurity_MR_PD_INFO().getSecured() && !pd.info.getSecurity_MR_PD_INFO().getLocked())
			{
				pd.info.getSecurity_MR_PD_INFO().setSecured(false);
				record(EVT_PD_SECURE_ERASED, 0, LOC_PD, "Security data erased on " + pdName(pd), pd, null, null, false);
			}
		m_passphrase = null;
		m_keyId = null;
		m_securityKey = null;
		m_ctrlInfo.getAdapterStatus_MR_CTRL_INFO().setLockKeyAssigned(false);
		m_ctrlInfo.setLockKeyBinding(0);
		record(EVT_KEY_DESTROYED, 0, LOC_CTRL, "Security key destroyed", null, null, null, false);
		return 0;
	}
}
