/* Stand-in kernel library: the kernel root; reads the stand-in settings and signs in to the stand-in server. Not the real library; see README. */
package SASKernel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import KernelExceptions.VKOperationFailedException;

/**
 * Root of the kernel objects, the parent of the SASServer. The stand-in answers for one host, set in its
 * settings file: the file named by the system property {@code standin.properties}, else
 * {@code stubs/standin.properties} in the working directory, else {@code standin.properties} on the class
 * path. Sign in with {@link #login(String, String, String, boolean)}.
 */
public class SASKernel_2 extends KernelObject
{
	/** The system property that names the settings file. */
	public static final String SETTINGS_PROPERTY = "standin.properties";
	/** Error code of a refused sign-in (wrong user or password). */
	public static final int LOGIN_DENIED = 1;
	/** Error code of a sign-in to a host the stand-in does not answer for. */
	public static final int UNKNOWN_HOST = 2;

	private static SASKernel_2 s_kernel;

	private Properties m_settings;
	private StandInController m_controller;

	private SASKernel_2(Properties settings)
	{
		m_settings = settings;
	}

	/** The kernel, created with the settings on first use. */
	public static synchronized SASKernel_2 getInstance()
	{
		if (s_kernel == null)
			s_kernel = new SASKernel_2(loadSettings());
		return s_kernel;
	}

	/** The OEM type of this installation (settings key oemType; 71244 by default). */
	public static int getOemType()
	{
		return Integer.parseInt(getInstance().getSetting("oemType", "71244").trim());
	}

	public String getSASKernelVersion()
	{
		return getSetting("kernelVersion", "1.0.0 (stand-in)");
	}

	/** Host names the stand-in answers for: {name, ip}. */
	public String[][] getHosts()
	{
		return new String[][] {{getSetting("host.name", "localhost"), getSetting("host.ip", "127.0.0.1")}};
	}

	/**
	 * Signs in to the server on host (its name or IP). The settings' user and password give the server
	 * with full access, or view only when viewOnly is true; anything else is refused with
	 * VKOperationFailedException (error LOGIN_DENIED, or UNKNOWN_HOST).
	 */
	public synchronized SASServer login(String host, String user, String password, boolean viewOnly)
			throws VKOperationFailedException
	{
		String h = host == null ? "" : host.trim();
		if (!h.equalsIgnoreCase(getSetting("host.name", "localhost")) && !h.equals(getSetting("host.ip", "127.0.0.1")))
			throw new VKOperationFailedException(UNKNOWN_HOST, (short)0);
		if (user == null || password == null || !user.equals(getSetting("login.user", "admin"))
				|| !password.equals(getSetting("login.password", "admin")))
			throw new VKOperationFailedException(LOGIN_DENIED, (short)0);
		if (m_controller == null)
			m_controller = new StandInController(this, m_settings);
		SASServer server = m_controller.getServer();
		server.setAccMode(viewOnly ? 1 : 0);
		return server;
	}

	public ISASObject parent()
	{
		return null;
	}

	/** A settings value, or dflt when the key is not set. */
	public String getSetting(String key, String dflt)
	{
		String v = m_settings.getProperty(key);
		return v == null ? dflt : v.trim();
	}

	private static Properties loadSettings()
	{
		Properties p = new Properties();
		String named = System.getProperty(SETTINGS_PROPERTY);
		try
		{
			if (named != null && named.trim().length() > 0)
			{
				try (InputStream in = new FileInputStream(named.trim()))
				{
					p.load(in);
				}
				return p;
			}
			File f = new File("stubs" + File.separator + "standin.properties");
			if (f.isFile())
			{
				try (InputStream in = new FileInputStream(f))
				{
					p.load(in);
				}
				return p;
			}
			try (InputStream in = SASKernel_2.class.getResourceAsStream("/standin.properties"))
			{
				if (in != null)
					p.load(in);
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Cannot read the stand-in settings: " + e.getMessage(), e);
		}
		return p;
	}
}
