/* Stand-in kernel library: the managed server (this machine) and its controllers. Not the real library; see README. */
package SASKernel;

import java.util.ArrayList;

import SASKernel.LibraryAPI.StoreLib.SL_PARTITION_INFO_T;

/**
 * The managed server: its controllers, host and OS description and the access mode of the sign-in.
 * Its observers receive the log traffic (notify code 0x101001 with a Services.LogCallBackPacket).
 */
public class SASServer extends KernelObject
{
	private SASKernel_2 m_kernel;
	private ArrayList m_adapters = new ArrayList();
	private ServerInformation m_information;
	private int m_accMode;
	/** Log configuration: event code to {logged 0/1, level 0..4}. */
	private final java.util.TreeMap<Integer, int[]> m_logConfig = new java.util.TreeMap<Integer, int[]>();
	/** The server's stored log (see storeLogRecord). */
	private static final java.io.File LOG_STORE = new java.io.File("Framework", "1.0_vuosd.dhdk");

	/** Host and OS description of the server. */
	public static class ServerInformation
	{
		private String m_hostName;
		private String m_ip;
		private byte m_systemType;

		ServerInformation(String hostName, String ip, byte systemType)
		{
			m_hostName = hostName;
			m_ip = ip;
			m_systemType = systemType;
		}

		public String getHostName()
		{
			return m_hostName;
		}

		public String getIP()
		{
			return m_ip;
		}

		public String OperatingSystemName()
		{
			return System.getProperty("os.name");
		}

		public String OperatingSystemVersion()
		{
			return System.getProperty("os.version");
		}

		public String OperatingSystemArch()
		{
			return System.getProperty("os.arch");
		}

		/** 4 = the special system of OEM 2561; 0 otherwise. */
		public byte getSystemType()
		{
			return m_systemType;
		}

		/** Shared-storage high availability: not supported. */
		public boolean isSshaSupported()
		{
			return false;
		}

		/** More than one HA node: no (no cluster). */
		public boolean ismaxHaNodes()
		{
			return false;
		}
	}

	/** A framework plug-in of the server. */
	public static class Plugin
	{
		private String m_description;

		Plugin(String description)
		{
			m_description = description;
		}

		public String getDescription()
		{
			return m_description;
		}
	}

	SASServer(SASKernel_2 kernel, String hostName, String ip, byte systemType)
	{
		m_kernel = kernel;
		m_information = new ServerInformation(hostName, ip, systemType);
		// the stored log starts empty with the stand-in server
		LOG_STORE.getParentFile().mkdirs();
		LOG_STORE.delete();
	}

	void addAdapter(Object adapter)
	{
		m_adapters.add(adapter);
	}

	/** The controllers (SASAdapter), always the same instances. */
	public ArrayList getAdapterArrayList()
	{
		return m_adapters;
	}

	public ServerInformation getInformation()
	{
		return m_information;
	}

	/** 1 = signed in for viewing only, 0 = full access. */
	public int getAccMode()
	{
		return m_accMode;
	}

	void setAccMode(int accMode)
	{
		m_accMode = accMode;
	}

	/** The log configuration, one "code=logged;level" line per event code. */
	public synchronized ArrayList getVivaldiLogConfig()
	{
		ArrayList list = new ArrayList();
		for (java.util.Map.Entry<Integer, int[]> e : m_logConfig.entrySet())
			list.add(e.getKey() + "=" + e.getValue()[0] + ";" + e.getValue()[1]);
		return list;
	}

	/** Sets the log configuration ("code=logged;level" lines) and hands it to the observers (notify code 4101). */
	public void setVivaldiLogConfig(ArrayList config)
	{
		synchronized (this)
		{
			for (Object o : config)
			{
				String line = String.valueOf(o);
				int eq = line.indexOf('='), semi = line.indexOf(';');
				if (eq <= 0 || semi <= eq)
					continue;
				try
				{
					m_logConfig.put(Integer.valueOf(line.substring(0, eq).trim()), new int[] {
							Integer.parseInt(line.substring(eq + 1, semi).trim()), Integer.parseInt(line.substring(semi + 1).trim())});
				}
				catch (NumberFormatException e)
				{
				}
			}
		}
		post(new KernelServices.NotifyObject(4101, getVivaldiLogConfig()));
	}

	/**
	 * Appends a log record (XML) to the server's stored log, one record a line: the file the program
	 * saves the log from and empties when the log is cleared (JLogger.saveCIMLogToFile, clearCIMLog),
	 * ./Framework/&lt;installer version&gt;_vuosd.dhdk, installer version 1.0 (the program's default).
	 */
	synchronized void storeLogRecord(String xml)
	{
		try (java.io.FileWriter out = new java.io.FileWriter(LOG_STORE, true))
		{
			out.write(xml + System.lineSeparator());
		}
		catch (java.io.IOException e)
		{
		}
	}

	/** Adds an event code to the log configuration (logged, at the given level) unless it is there. */
	synchronized void defineLogEvent(int code, int level)
	{
		if (!m_logConfig.containsKey(code))
			m_logConfig.put(code, new int[] {1, level});
	}

	/** {logged, level} of an event code, or null if it is not configured. */
	synchronized int[] logSetting(int code)
	{
		return m_logConfig.get(code);
	}

	public boolean isCIMOMServer()
	{
		return false;
	}

	public String getFrameworkVersion()
	{
		return m_kernel.getSetting("frameworkVersion", "1.0.0 (stand-in)");
	}

	public Plugin[] getPluginList()
	{
		return new Plugin[] {new Plugin("Stand-in RAID controller plug-in " + getFrameworkVersion())};
	}

	/** The partition table of an OS disk; the stand-in server maps no OS disk, so it is empty. */
	public SL_PARTITION_INFO_T getPartitionInfo(long receiverWWN, int osDriveNumber, short ldId, int ctrlId)
	{
		return new SL_PARTITION_INFO_T();
	}

	public ISASObject parent()
	{
		return m_kernel;
	}

	public short getState()
	{
		return 0;
	}
}
