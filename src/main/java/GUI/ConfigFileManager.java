/*
 * Saving reads the adapter's configuration data and encode flattens it into indexed keys such as
 * array.0.pd.1.deviceId, with a count key per list, which Properties then stores; loading reverses
 * this with Properties.load and decode. After decoding, loadConfig runs the drive lookup and then
 * the reference remapping, and both edit the decoded object in place. Only after that does it ask
 * for confirmation and fire the operation. Every controller lookup goes through the one
 * AdapterHelper given to the constructor. Parse and mapping errors surface as RuntimeExceptions,
 * which loadConfig turns into the invalid-file message.
 */
package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PARAMETERS;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_PD_REF;
import SASKernel.LibraryAPI.StoreLib.MR_SPAN;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.pd_MR_ARRAY;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * "Save Configuration to File" and "Add Configuration from File". The configuration of the
 * controller (drive groups with their drives, virtual drives with their properties and spans, hot
 * spares) is written to a text file of "key=value" lines. Adding it back rebuilds the
 * configuration data, moves it onto free drive group references and target ids of this
 * controller, checks that its drives are unconfigured and good here, and writes it with
 * configuration operation 1. A false result tells the caller to report the failure.
 */
public class ConfigFileManager
{
	/** Extension of configuration files. */
	private static final String EXTENSION = ".cfg";
	/**
	 * Marker entry written first by encode; loadConfig refuses any file whose value for this key
	 * is not exactly "1", including a file that lacks the key.
	 */
	private static final String FORMAT_KEY = "ConfigurationFile";
	private static final String FORMAT_VALUE = "1";

	/**
	 * Source of the device object, the physical drive, drive group and virtual drive helpers, the
	 * adapter limits, and the text stored as the file's header comment.
	 */
	private AdapterHelper m_adapterHelper;

	public ConfigFileManager(AdapterHelper adapterHelper)
	{
		m_adapterHelper = adapterHelper;
	}

	/**
	 * Asks for a file and writes the current configuration into it.
	 *
	 * @return false when the configuration could not be read or written; true when it was
	 *         saved or the user cancelled.
	 */
	public boolean saveConfig()
	{
		// Only drive groups and virtual drives are counted here, so a configuration holding
		// nothing but hot spares is treated as nothing to save.
		MR_CONFIG_DATA config = ((SASAdapter) m_adapterHelper.getDeviceObject()).getMrConfigData();
		if (config == null || (config.getarray().length == 0 && config.getld().length == 0))
		{
			new CustomMsgBox(Resource.getString("MSG_NO_CONFIG_TO_SAVE", "There is no configuration on this controller to save."));
			// True because the message has already been shown, so the caller has nothing more to
			// report.
			return true;
		}
		JFileChooser chooser = createChooser();
		if (chooser.showSaveDialog(VivaldiStartupDialog.mainScreen) != JFileChooser.APPROVE_OPTION)
			return true;
		File file = chooser.getSelectedFile();
		// The extension test ignores case, so "setup.CFG" is kept as it is while "setup" becomes
		// "setup.cfg"; the overwrite question below then concerns the name that will actually be
		// written.
		if (!file.getName().toLowerCase().endsWith(EXTENSION))
			file = new File(file.getPath() + EXTENSION);
		if (file.exists() && !CustomMsgBox.confirm(Resource.getString("MSG_FILE_EXISTS_OVERWRITE",
				"The file already exists. Do you want to replace it?")))
			return true;

		Properties content = encode(config);
		OutputStream out = null;
		try
		{
			out = new FileOutputStream(file);
			// store writes the adapter text as a leading comment line; the entry order is not
			// fixed, which does not matter because decode looks every key up by name.
			content.store(out, m_adapterHelper.getText());
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			// Runs on success and on failure; close skips a null stream, which is what is left
			// when the FileOutputStream constructor threw.
			close(out);
		}
	}

	/**
	 * Asks for a configuration file and adds its configuration to the controller.
	 *
	 * @return false when the file cannot be read or the configuration cannot be added; true when
	 *         it was added, refused with its own message, or the user cancelled.
	 */
	public boolean loadConfig()
	{
		JFileChooser chooser = createChooser();
		if (chooser.showOpenDialog(VivaldiStartupDialog.mainScreen) != JFileChooser.APPROVE_OPTION)
			return true;
		File file = chooser.getSelectedFile();
		// isFile is false both for a path that does not exist and for a directory, so both get the
		// not-found message.
		if (!file.isFile())
		{
			new CustomMsgBox(Resource.getString("MSG_CONFIG_FILE_NOT_FOUND", "The specified file could not be found. \n Please check the file path and try again."));
			return true;
		}

		Properties content = new Properties();
		InputStream in = null;
		try
		{
			in = new FileInputStream(file);
			content.load(in);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			// The stream is closed before parsing starts; from here on only the in-memory
			// Properties are used.
			close(in);
		}
		if (!FORMAT_VALUE.equals(content.getProperty(FORMAT_KEY)))
		{
			new CustomMsgBox(Resource.getString("MSG_INVALID_CONFIG_FILE", "The selected file is not a valid configuration file."));
			return true;
		}

		MR_CONFIG_DATA config;
		boolean hasRoom;
		// One catch covers decoding, the drive check and the remapping: a missing key, a
		// non-number, a properties string of odd length, or a span or spare pointing to a drive
		// group that is not in the file all end in the invalid-file message.
		try
		{
			config = decode(content);
			// Runs before the remapping, so a file naming drives that are missing or in use is
			// refused with the list of those drives rather than with a room message.
			String unavailable = findUnavailableDrives(config);
			if (unavailable != null)
			{
				new CustomMsgBox(Resource.getString("MSG_CONFIG_DRIVES_NOT_AVAILABLE",
						"The configuration cannot be added. These drives of the file are not unconfigured good drives of this controller:")
						+ "\n" + unavailable);
				return true;
			}
			hasRoom = assignFreeReferences(config);
		}
		catch (RuntimeException e)
		{
			new CustomMsgBox(Resource.getString("MSG_INVALID_CONFIG_FILE", "The selected file is not a valid configuration file."));
			return true;
		}
		if (!hasRoom)
		{
			new CustomMsgBox(Resource.getString("MSG_CONFIG_LIMIT_REACHED",
					"The configuration cannot be added: the controller has no room for more drive groups or virtual drives."));
			return true;
		}
		// Confirmation comes only after every check has passed, so the user is never asked about a
		// configuration that would be refused anyway.
		if (!CustomMsgBox.confirm(Resource.getString("MSG_ADD_CONFIG_CONFIRM",
				"This will add the configuration in the file to the controller. Are you sure?")))
			return true;

		try
		{
			((SASAdapter) m_adapterHelper.getDeviceObject()).fireConfigOperation(new OperationDetails(1, config));
			return true;
		}
		catch (VKOperationFailedException e)
		{
			// A refusal reported by the operation is shown with its own error and counts as
			// handled; any other exception returns false so the caller reports it.
			CustomMsgBox.errorMsg(e);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A new chooser is built for each call. The filter shows folders and names ending in .cfg in
	 * any letter case, but the user can still type any other name.
	 */
	private JFileChooser createChooser()
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileFilter()
		{
			public boolean accept(File f)
			{
				return f.isDirectory() || f.getName().toLowerCase().endsWith(EXTENSION);
			}

			public String getDescription()
			{
				return Resource.getString("LABEL_FILETYPE_CONFIG", "Configuration Files(*.cfg)");
			}
		});
		return chooser;
	}

	/**
	 * Accepts a null stream; an IOException from close is ignored, so it never changes the result
	 * of the save or load.
	 */
	private void close(java.io.Closeable stream)
	{
		if (stream == null)
			return;
		try
		{
			stream.close();
		}
		catch (IOException e)
		{
		}
	}

	// ----------------------------------------------------------------- file form

	private Properties encode(MR_CONFIG_DATA config)
	{
		// Each list is written as name.count plus name.i.field entries; for example, two drive
		// groups give array.count=2, array.0.ref and array.1.ref, and the drives of group 1 become
		// array.1.pd.count and array.1.pd.N.deviceId and .seqNum.
		Properties p = new Properties();
		p.setProperty(FORMAT_KEY, FORMAT_VALUE);

		MR_ARRAY[] arrays = config.getarray();
		p.setProperty("array.count", String.valueOf(arrays.length));
		for (int i = 0; i < arrays.length; i++)
		{
			String key = "array." + i + ".";
			p.setProperty(key + "ref", String.valueOf(arrays[i].getarrayRef()));
			p.setProperty(key + "size", String.valueOf(arrays[i].getsize()));
			pd_MR_ARRAY[] pds = arrays[i].getpd_MR_ARRAY1();
			// Only the first numDrives entries are written, capped at the table length; a table of
			// 8 slots with numDrives 3 gives pd.count=3.
			int count = Math.min(arrays[i].getnumDrives(), pds.length);
			p.setProperty(key + "pd.count", String.valueOf(count));
			for (int j = 0; j < count; j++)
			{
				p.setProperty(key + "pd." + j + ".deviceId", String.valueOf(pds[j].getref().getdeviceId()));
				p.setProperty(key + "pd." + j + ".seqNum", String.valueOf(pds[j].getref().getseqNum()));
			}
		}

		MR_LD_CONFIG[] lds = config.getld();
		// Virtual drives are limited by logDrvCount in the same way, so unused slots of the ld
		// table are not written.
		int ldCount = Math.min(config.getlogDrvCount(), lds.length);
		p.setProperty("ld.count", String.valueOf(ldCount));
		for (int i = 0; i < ldCount; i++)
		{
			String key = "ld." + i + ".";
			// The whole properties structure is kept as its raw bytes, so every field in it
			// survives the round trip without being written separately; decode rebuilds it from
			// these bytes, and assignFreeReferences then overwrites only its target id.
			p.setProperty(key + "properties", toHex(lds[i].getproperties().getByteArray()));
			MR_LD_PARAMETERS params = lds[i].getparams();
			p.setProperty(key + "PRL", String.valueOf(params.getPRL()));
			p.setProperty(key + "SRL", String.valueOf(params.getSRL()));
			p.setProperty(key + "RLQ", String.valueOf(params.getRLQ()));
			// The int casts make String.valueOf write the number rather than a character; decode
			// casts the number back to char.
			p.setProperty(key + "stripeSize", String.valueOf((int) params.getstripeSize()));
			p.setProperty(key + "numDrives", String.valueOf((int) params.getnumDrives()));
			p.setProperty(key + "spanDepth", String.valueOf((int) params.getspanDepth()));
			p.setProperty(key + "EncryptionType", String.valueOf(params.getEncryptionType()));
			p.setProperty(key + "PIType", String.valueOf(params.getPIType()));
			MR_SPAN[] spans = lds[i].getspan();
			// Spans are limited by spanDepth, capped at the length of the span table.
			int spanCount = Math.min(params.getspanDepth(), spans.length);
			p.setProperty(key + "span.count", String.valueOf(spanCount));
			for (int j = 0; j < spanCount; j++)
			{
				p.setProperty(key + "span." + j + ".arrayRef", String.valueOf(spans[j].getarrayRef()));
				p.setProperty(key + "span." + j + ".startBlock", String.valueOf(spans[j].getstartBlock()));
				p.setProperty(key + "span." + j + ".numBlocks", String.valueOf(spans[j].getnumBlocks()));
			}
		}

		MR_SPARE[] spares = config.getspare();
		// Every entry of the spare array is written; there is no separate count field to cap it.
		p.setProperty("spare.count", String.valueOf(spares.length));
		for (int i = 0; i < spares.length; i++)
		{
			String key = "spare." + i + ".";
			p.setProperty(key + "deviceId", String.valueOf(spares[i].getref().getdeviceId()));
			p.setProperty(key + "seqNum", String.valueOf(spares[i].getref().getseqNum()));
			p.setProperty(key + "dedicated", String.valueOf((int) spares[i].getspareType_MR_SPARE1().getisDedicated()));
			short[] refs = spares[i].getarrayRef();
			int count = Math.min(spares[i].getarrayCount(), refs.length);
			// The spare's drive group references are written as a comma list; refs {0, 3} with
			// arrayCount 2 give "0,3", and arrayCount 0 gives an empty value.
			StringBuffer list = new StringBuffer();
			for (int j = 0; j < count; j++)
				list.append(j == 0 ? "" : ",").append(refs[j]);
			p.setProperty(key + "arrayRefs", list.toString());
		}
		return p;
	}

	/**
	 * Rebuilds the configuration data of a file. A missing or malformed entry throws a
	 * RuntimeException.
	 */
	private MR_CONFIG_DATA decode(Properties p)
	{
		// Each count read first sizes its array, so a count larger than the number of entries
		// present fails on the first missing key, while entries beyond a count are ignored.
		MR_CONFIG_DATA config = new MR_CONFIG_DATA();

		MR_ARRAY[] arrays = new MR_ARRAY[getInt(p, "array.count")];
		for (int i = 0; i < arrays.length; i++)
		{
			String key = "array." + i + ".";
			pd_MR_ARRAY[] pds = new pd_MR_ARRAY[getInt(p, key + "pd.count")];
			for (int j = 0; j < pds.length; j++)
			{
				pds[j] = new pd_MR_ARRAY();
				pds[j].setref(new MR_PD_REF((short) getInt(p, key + "pd." + j + ".deviceId"),
						(short) getInt(p, key + "pd." + j + ".seqNum")));
			}
			// The drive count is the length of the pd list just read, not a separate entry; the
			// ref read here is replaced later by assignFreeReferences.
			arrays[i] = new MR_ARRAY(Short.valueOf((short) getInt(p, key + "ref")), (char) pds.length, pds,
					getLong(p, key + "size"));
		}
		config.setarray(arrays);

		MR_LD_CONFIG[] lds = new MR_LD_CONFIG[getInt(p, "ld.count")];
		for (int i = 0; i < lds.length; i++)
		{
			String key = "ld." + i + ".";
			lds[i] = new MR_LD_CONFIG();
			lds[i].setproperties(new MR_LD_PROPERTIES(fromHex(getString(p, key + "properties")), 0));
			MR_LD_PARAMETERS params = new MR_LD_PARAMETERS();
			params.setPRL((char) getInt(p, key + "PRL"));
			params.setSRL((char) getInt(p, key + "SRL"));
			params.setRLQ((char) getInt(p, key + "RLQ"));
			params.setstripeSize((char) getInt(p, key + "stripeSize"));
			params.setnumDrives((char) getInt(p, key + "numDrives"));
			params.setspanDepth((char) getInt(p, key + "spanDepth"));
			params.setEncryptionType((byte) getInt(p, key + "EncryptionType"));
			params.setPIType((byte) getInt(p, key + "PIType"));
			// These two are not read from the file: every decoded virtual drive gets state 0x3 and
			// initState 1, whatever it had when it was saved.
			params.setstate((char) 0x3);
			params.setinitState((char) 1);
			lds[i].setparams(params);
			// The span list length comes from span.count and does not depend on the spanDepth
			// entry read above.
			MR_SPAN[] spans = new MR_SPAN[getInt(p, key + "span.count")];
			for (int j = 0; j < spans.length; j++)
			{
				spans[j] = new MR_SPAN();
				spans[j].setarrayRef((short) getInt(p, key + "span." + j + ".arrayRef"));
				spans[j].setstartBlock(getLong(p, key + "span." + j + ".startBlock"));
				spans[j].setnumBlocks(getLong(p, key + "span." + j + ".numBlocks"));
			}
			lds[i].setspan(spans);
		}
		config.setld(lds);

		MR_SPARE[] spares = new MR_SPARE[getInt(p, "spare.count")];
		for (int i = 0; i < spares.length; i++)
		{
			String key = "spare." + i + ".";
			// The seqNum read from the file is replaced later by findUnavailableDrives with the
			// drive's current one.
			spares[i] = new MR_SPARE(new MR_PD_REF((short) getInt(p, key + "deviceId"), (short) getInt(p, key + "seqNum")));
			spares[i].getspareType_MR_SPARE1().setisDedicated((char) getInt(p, key + "dedicated"));
			String list = getString(p, key + "arrayRefs").trim();
			// String.split on an empty string returns one empty item, which Short.parseShort would
			// reject; the explicit check turns an empty value into zero references.
			String[] items = (list.length() == 0) ? new String[0] : list.split(",");
			short[] refs = new short[items.length];
			for (int j = 0; j < items.length; j++)
				refs[j] = Short.parseShort(items[j].trim());
			spares[i].setarrayRef(refs, (byte) refs.length);
		}
		config.setspare(spares);
		return config;
	}

	/**
	 * A missing key throws IllegalArgumentException carrying the key name, which loadConfig
	 * catches as a RuntimeException.
	 */
	private String getString(Properties p, String key)
	{
		String value = p.getProperty(key);
		if (value == null)
			throw new IllegalArgumentException(key);
		return value;
	}

	/**
	 * NumberFormatException is an IllegalArgumentException, so bad numbers take the same path.
	 * Callers narrow the result without a range check; for example, 70000 cast to short becomes
	 * 4464.
	 */
	private int getInt(Properties p, String key)
	{
		return Integer.parseInt(getString(p, key).trim());
	}

	private long getLong(Properties p, String key)
	{
		return Long.parseLong(getString(p, key).trim());
	}

	/**
	 * Writes two digits per byte, high nibble first. The & 0xf after the shift drops the sign bits
	 * of negative bytes, so (byte) -1 becomes "ff" and 10 becomes "0a".
	 */
	private static String toHex(byte[] data)
	{
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < data.length; i++)
		{
			hex.append(Character.forDigit((data[i] >> 4) & 0xf, 16));
			hex.append(Character.forDigit(data[i] & 0xf, 16));
		}
		return hex.toString();
	}

	/**
	 * The inverse of toHex: each pair is parsed base 16 and narrowed to a byte, so "ff" gives 255,
	 * which becomes (byte) -1. A pair that is not hex throws NumberFormatException.
	 */
	private static byte[] fromHex(String hex)
	{
		if (hex.length() % 2 != 0)
			throw new IllegalArgumentException(hex);
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return data;
	}

	// ----------------------------------------------------------------- checks

	/**
	 * Looks up the drives of the file (drive group members and hot spares) on this controller by
	 * device id and takes over their current sequence numbers.
	 *
	 * @return the drives that are not unconfigured good drives of this controller, one per line;
	 *         null when all are.
	 */
	private String findUnavailableDrives(MR_CONFIG_DATA config)
	{
		// Collects every unusable drive instead of stopping at the first, so the message lists
		// them all; a drive named in several places is looked up once for each place.
		StringBuffer missing = new StringBuffer();
		MR_ARRAY[] arrays = config.getarray();
		for (int i = 0; i < arrays.length; i++)
		{
			pd_MR_ARRAY[] pds = arrays[i].getpd_MR_ARRAY1();
			for (int j = 0; j < pds.length; j++)
			{
				SASPhysicalDrive pd = findGoodDrive(pds[j].getref().getdeviceId(), missing);
				if (pd != null)
					pds[j].setref(new MR_PD_REF(pd.getDeviceId(), pd.getSeqNum()));
			}
		}
		MR_SPARE[] spares = config.getspare();
		for (int i = 0; i < spares.length; i++)
		{
			SASPhysicalDrive pd = findGoodDrive(spares[i].getref().getdeviceId(), missing);
			if (pd != null)
				spares[i].setref(new MR_PD_REF(pd.getDeviceId(), pd.getSeqNum()));
		}
		return (missing.length() == 0) ? null : missing.toString();
	}

	/**
	 * @return the unconfigured good drive of this device id, or null after adding the drive to
	 *         the missing list.
	 */
	private SASPhysicalDrive findGoodDrive(short deviceId, StringBuffer missing)
	{
		// Linear search over the helpers of all physical drives; the first drive with a matching
		// device id decides the result.
		PhysicalDriveHelper[] pds = m_adapterHelper.getPhysicalDrives();
		for (int i = 0; i < pds.length; i++)
		{
			SASPhysicalDrive pd = (SASPhysicalDrive) pds[i].getDeviceObject();
			if (pd.getDeviceId() == deviceId)
			{
				// 0 = unconfigured good
				if (pd.getState() == 0)
					return pd;
				// The drive exists but is in another state, so it is listed under its display
				// text.
				missing.append(pds[i].getText()).append("\n");
				return null;
			}
		}
		// No drive of this controller has the id, so it is listed as "Device ID" followed by the
		// number.
		missing.append(Resource.getString("DEVICE_ID_TEXT", "Device ID")).append(" ").append(deviceId).append("\n");
		return null;
	}

	/**
	 * Moves the drive groups of the file onto unused drive group references and its virtual
	 * drives onto unused target ids of this controller; the spans and dedicated spares follow.
	 *
	 * @return false when the controller has not enough free references or target ids.
	 */
	private boolean assignFreeReferences(MR_CONFIG_DATA config)
	{
		// Free references are taken in ascending order from 0, skipping those already in use. With
		// existing groups 0 and 1 and maxArrays 4, two groups in the file get 2 and 3, and a third
		// group makes the method return false.
		ArrayHelper[] existingArrays = m_adapterHelper.getArrays();
		// & 0xff reads the limit as an unsigned count from 0 to 255.
		int maxArrays = m_adapterHelper.getAdapterInfo().getmaxArrays() & 0xff;
		// Maps each reference from the file to its new reference; spans and spares are rewritten
		// through this map.
		HashMap<Short, Short> refMap = new HashMap<Short, Short>();
		MR_ARRAY[] arrays = config.getarray();
		short next = 0;
		for (int i = 0; i < arrays.length; i++)
		{
			while (next < maxArrays && isArrayRefUsed(existingArrays, next))
				next++;
			if (next >= maxArrays)
				return false;
			// If the file repeats a reference, the later group's entry overwrites the earlier one,
			// so spans naming it follow the later group.
			refMap.put(Short.valueOf(arrays[i].getarrayRef()), Short.valueOf(next));
			arrays[i].setarrayRef(next);
			// The existing helpers do not know about the groups assigned so far, so stepping past
			// the reference just taken keeps it from being given out twice.
			next++;
		}

		LogicalDriveHelper[] existingLDs = m_adapterHelper.getLogicalDrives();
		MR_LD_CONFIG[] lds = config.getld();
		int target = 0;
		for (int i = 0; i < lds.length; i++)
		{
			// Target ids are chosen the same way, below MAX_LOGICAL_DRIVES; with existing ids 0
			// and 2, two virtual drives in the file get 1 and 3.
			while (target < m_adapterHelper.MAX_LOGICAL_DRIVES && isTargetIdUsed(existingLDs, target))
				target++;
			if (target >= m_adapterHelper.MAX_LOGICAL_DRIVES)
				return false;
			lds[i].getproperties().getldRef().settargetId((char) target);
			target++;
			MR_SPAN[] spans = lds[i].getspan();
			for (int j = 0; j < spans.length; j++)
			{
				// A span naming a drive group that is not in the file throws, and loadConfig shows
				// the invalid-file message.
				Short newRef = refMap.get(Short.valueOf(spans[j].getarrayRef()));
				if (newRef == null)
					throw new IllegalArgumentException("span");
				spans[j].setarrayRef(newRef.shortValue());
			}
		}

		MR_SPARE[] spares = config.getspare();
		for (int i = 0; i < spares.length; i++)
		{
			short[] refs = spares[i].getarrayRef();
			short[] newRefs = new short[refs.length];
			for (int j = 0; j < refs.length; j++)
			{
				Short newRef = refMap.get(Short.valueOf(refs[j]));
				if (newRef == null)
					throw new IllegalArgumentException("spare");
				newRefs[j] = newRef.shortValue();
			}
			spares[i].setarrayRef(newRefs, (byte) newRefs.length);
		}
		return true;
	}

	/**
	 * A null helper array means no reference is in use.
	 */
	private boolean isArrayRefUsed(ArrayHelper[] arrays, short ref)
	{
		for (int i = 0; arrays != null && i < arrays.length; i++)
		{
			if (((SASArray) arrays[i].getDeviceObject()).getArrayRef() == ref)
				return true;
		}
		return false;
	}

	/**
	 * Compares the target id with the ID of each existing virtual drive's device object; a null
	 * array means no id is in use.
	 */
	private boolean isTargetIdUsed(LogicalDriveHelper[] lds, int targetId)
	{
		for (int i = 0; lds != null && i < lds.length; i++)
		{
			if (lds[i].getDeviceObject().getID() == targetId)
				return true;
		}
		return false;
	}
}
