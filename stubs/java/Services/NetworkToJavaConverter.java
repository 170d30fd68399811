/* Stand-in kernel library: conversions between the controller's little-endian bytes and Java values. Not the real library; see README. */
package Services;

/** Conversions between the controller's byte layout (little endian) and Java values. */
public class NetworkToJavaConverter
{
	/** The first four bytes (fewer if the array is shorter) as a little-endian int. */
	public static int byteArrayToInt(byte[] data)
	{
		int value = 0;
		for (int i = Math.min(4, data.length) - 1; i >= 0; i--)
			value = (value << 8) | (data[i] & 0xFF);
		return value;
	}

	/** Four bytes at the offset as an unsigned little-endian 32-bit value. */
	public static long byteArrayToUnsignedInt(byte[] data, int offset)
	{
		long value = 0;
		for (int i = 3; i >= 0; i--)
			value = (value << 8) | (data[offset + i] & 0xFF);
		return value;
	}

	/** Writes the value (sign-extended to 32 bits) into the first four bytes, little endian. */
	public static void intToByteArray(short value, byte[] data)
	{
		int v = value;
		for (int i = 0; i < 4 && i < data.length; i++)
			data[i] = (byte)(v >>> (8 * i));
	}

	/** Writes the unsigned 16-bit value into two bytes at the offset, little endian. */
	public static void unsignedShortTobyteArray(short value, byte[] data, int offset)
	{
		data[offset] = (byte)(value & 0xFF);
		data[offset + 1] = (byte)((value >> 8) & 0xFF);
	}

	/** Two upper-case hex digits, e.g. "0A". */
	public static String byteToHex(byte b)
	{
		return String.format("%02X", b & 0xFF);
	}

	/** Four hex digits with a 0x prefix, e.g. "0x1000". */
	public static String shortToHexString(short s)
	{
		return String.format("0x%04X", s & 0xFFFF);
	}

	/**
	 * The value as unsigned. Device ids are 16 bits wide, so a value that came from a negative short
	 * (0xFFFF = directly attached) is taken as unsigned 16-bit: -1 gives 65535.
	 */
	public static long unsignedIntToLong(int value)
	{
		if (value < 0 && value >= Short.MIN_VALUE)
			return value & 0xFFFFL;
		return value & 0xFFFFFFFFL;
	}

	public static int unsignedCharToInt(char c)
	{
		return c & 0xFF;
	}

	/** An unsigned byte as a short (0..255). */
	public static short getUnsignedVal(byte b)
	{
		return (short)(b & 0xFF);
	}
}
