/* Stand-in kernel library: size, unit, bit and time conversions. Not the real library; see README. */
package Services;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import SASKernel.LibraryAPI.StoreLib.MR_TIME_STAMP;

/**
 * Conversions the program uses: sizes in blocks to text and units (unit 1 = KB, 2 = MB, 3 = GB,
 * 4 = TB, 5 = PB, 999 = blocks), bits of a word, and controller time stamps (seconds counted from
 * 2000-01-01 00:00:00).
 */
public class KernelConstants
{
	public static final int UNIT_KB = 1;
	public static final int UNIT_MB = 2;
	public static final int UNIT_GB = 3;
	public static final int UNIT_PB = 5;
	public static final int UNIT_BLOCKS = 999;
	private static final short DEFAULT_BLOCK_SIZE = 512;
	private static final String[] UNIT_NAMES = {"B", "KB", "MB", "GB", "TB", "PB"};

	/** Size text of a block count (512-byte blocks) in the largest unit it fills, e.g. "278.46 GB". */
	public static String getConvertedSize(long blocks)
	{
		return getConvertedSize(blocks, DEFAULT_BLOCK_SIZE);
	}

	public static String getConvertedSize(long blocks, int blockSize)
	{
		return getConvertedSize(blocks, (short)blockSize);
	}

	public static String getConvertedSize(long blocks, short blockSize)
	{
		double bytes = (double)blocks * blockSize(blockSize);
		int unit = UNIT_KB;
		while (unit < UNIT_PB && bytes / Math.pow(1024, unit + 1) >= 1)
			unit++;
		double value = Math.floor(bytes / Math.pow(1024, unit) * 100) / 100;
		return String.format(Locale.ROOT, "%.2f %s", value, UNIT_NAMES[unit]);
	}

	/**
	 * The size in the largest unit (MB at least) in which it is 1 or more, cut (not rounded) to two
	 * decimals so that it never exceeds the block count: {value, unit}.
	 */
	public static double[] getSizeAndUnit(long blocks, short blockSize)
	{
		double bytes = (double)blocks * blockSize(blockSize);
		int unit = UNIT_MB;
		while (unit < UNIT_PB && bytes / Math.pow(1024, unit + 1) >= 1)
			unit++;
		double value = Math.floor(bytes / Math.pow(1024, unit) * 100) / 100;
		return new double[] {value, unit};
	}

	/** Blocks (512 bytes) of a size given in a unit. */
	public static long getSizeInBlocks(short size, int unit)
	{
		return getSizeInBlocks((double)size, unit, DEFAULT_BLOCK_SIZE);
	}

	public static long getSizeInBlocks(int size, int unit, short blockSize)
	{
		return getSizeInBlocks((double)size, unit, blockSize);
	}

	public static long getSizeInBlocks(double size, int unit, short blockSize)
	{
		if (unit == UNIT_BLOCKS)
			return (long)size;
		return (long)(size * Math.pow(1024, unit) / blockSize(blockSize));
	}

	/** A size converted from one unit to another (999 = blocks of 512 bytes). */
	public static double getSizeInSpecifiedUnit(double size, int fromUnit, int toUnit)
	{
		return getSizeInSpecifiedUnit(size, fromUnit, toUnit, DEFAULT_BLOCK_SIZE);
	}

	public static double getSizeInSpecifiedUnit(double size, int fromUnit, int toUnit, short blockSize)
	{
		double bytes = fromUnit == UNIT_BLOCKS ? size * blockSize(blockSize) : size * Math.pow(1024, fromUnit);
		if (toUnit == UNIT_BLOCKS)
			return Math.floor(bytes / blockSize(blockSize));
		return Math.floor(bytes / Math.pow(1024, toUnit) * 100) / 100;
	}

	/** Bit number bit of word: 1 or 0. */
	public static int getBitValue(int word, int bit)
	{
		return (word >>> bit) & 1;
	}

	/** The time stamp of a count of seconds since 2000-01-01 00:00:00; its month counts from 0. */
	public static MR_TIME_STAMP getTimeStamp(int secondsSince2000)
	{
		Calendar cal = base2000();
		cal.add(Calendar.SECOND, secondsSince2000);
		MR_TIME_STAMP ts = new MR_TIME_STAMP();
		ts.setyear((short)cal.get(Calendar.YEAR));
		ts.setmonth((byte)cal.get(Calendar.MONTH));
		ts.setday((byte)cal.get(Calendar.DAY_OF_MONTH));
		ts.sethour((byte)cal.get(Calendar.HOUR_OF_DAY));
		ts.setmin((byte)cal.get(Calendar.MINUTE));
		ts.setsec((byte)cal.get(Calendar.SECOND));
		return ts;
	}

	/** Text of a time stamp whose month counts from 0: "yyyy-mm-dd, hh:mm:ss". */
	public static String getTimeText(MR_TIME_STAMP ts)
	{
		return String.format(Locale.ROOT, "%04d-%02d-%02d, %02d:%02d:%02d", ts.getyear(), ts.getmonth() + 1, ts.getday(),
				ts.gethour(), ts.getmin(), ts.getsec());
	}

	/**
	 * The next run of a schedule in seconds since 2000-01-01: the scheduled time (month from 0), moved on
	 * by the frequency (hours) until it is not before the controller's time (month from 1).
	 */
	public static long GetTimeInMilliSecs(MR_TIME_STAMP schedule, int frequencyHours, MR_TIME_STAMP ctrlTime)
	{
		long next = secondsSince2000(schedule.getyear(), schedule.getmonth(), schedule.getday(), schedule.gethour(),
				schedule.getmin(), schedule.getsec());
		long now = secondsSince2000(ctrlTime.getyear(), ctrlTime.getmonth() - 1, ctrlTime.getday(), ctrlTime.gethour(),
				ctrlTime.getmin(), ctrlTime.getsec());
		if (frequencyHours > 0)
			while (next < now)
				next += frequencyHours * 3600L;
		return next;
	}

	/** Seconds since 2000-01-01 00:00:00 of the given local time (month from 0). */
	public static long secondsSince2000(int year, int month, int day, int hour, int min, int sec)
	{
		Calendar cal = new GregorianCalendar(year, month, day, hour, min, sec);
		return (cal.getTimeInMillis() - base2000().getTimeInMillis()) / 1000;
	}

	private static Calendar base2000()
	{
		Calendar cal = new GregorianCalendar(2000, Calendar.JANUARY, 1, 0, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	private static int blockSize(short blockSize)
	{
		return blockSize <= 0 ? DEFAULT_BLOCK_SIZE : blockSize;
	}
}
