/* Stand-in kernel library: the raw byte form of the controller data structures (getByteArray(), the
   (byte[], int) constructors and the copies that reads hand out). Not the real library; see README.
   Layout: the fields in declaration order, big-endian; a nested structure is preceded by a presence byte,
   an array and a string by their length (-1 = null). Reading past the end gives zeros; what was null is
   read back empty. */
package SASKernel.LibraryAPI.StoreLib;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

public final class StructCodec {

	private StructCodec() {
	}

	/** Fills an array of structures with new elements. */
	@SuppressWarnings("unchecked")
	static <T> T[] filled(T[] array) {
		try {
			for (int i = 0; i < array.length; i++) {
				array[i] = (T) newInstance(array.getClass().getComponentType());
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return array;
	}

	/** A copy of a structure, as a read from the controller gives one: changing it changes nothing else. */
	@SuppressWarnings("unchecked")
	public static <T> T copy(T struct) {
		try {
			T c = (T) newInstance(struct.getClass());
			decode(c, encode(struct), 0);
			return c;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] encode(Object struct) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			writeFields(out, struct);
			out.flush();
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	static void decode(Object struct, byte[] raw, int offset) {
		try {
			readFields(new Reader(raw, offset), struct);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field[] fields(Class<?> c) {
		java.util.List<Field> list = new java.util.ArrayList<Field>();
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list.toArray(new Field[0]);
	}

	private static void writeFields(DataOutputStream out, Object struct) throws IOException, ReflectiveOperationException {
		for (Field f : fields(struct.getClass())) {
			writeValue(out, f.getType(), f.get(struct));
		}
	}

	private static void writeValue(DataOutputStream out, Class<?> t, Object v) throws IOException, ReflectiveOperationException {
		if (t == boolean.class) {
			out.writeBoolean((Boolean) v);
		} else if (t == byte.class) {
			out.writeByte((Byte) v);
		} else if (t == char.class) {
			out.writeChar((Character) v);
		} else if (t == short.class) {
			out.writeShort((Short) v);
		} else if (t == int.class) {
			out.writeInt((Integer) v);
		} else if (t == long.class) {
			out.writeLong((Long) v);
		} else if (t == String.class) {
			if (v == null) {
				out.writeInt(-1);
			} else {
				byte[] b = ((String) v).getBytes(StandardCharsets.UTF_8);
				out.writeInt(b.length);
				out.write(b);
			}
		} else if (t.isArray()) {
			if (v == null) {
				out.writeInt(-1);
				return;
			}
			int n = Array.getLength(v);
			out.writeInt(n);
			for (int i = 0; i < n; i++) {
				writeValue(out, t.getComponentType(), Array.get(v, i));
			}
		} else {
			out.writeBoolean(v != null);
			if (v != null) {
				writeFields(out, v);
			}
		}
	}

	private static void readFields(Reader in, Object struct) throws ReflectiveOperationException {
		for (Field f : fields(struct.getClass())) {
			f.set(struct, readValue(in, f.getType()));
		}
	}

	private static Object readValue(Reader in, Class<?> t) throws ReflectiveOperationException {
		if (t == boolean.class) {
			return in.next(1) != 0;
		} else if (t == byte.class) {
			return (byte) in.next(1);
		} else if (t == char.class) {
			return (char) in.next(2);
		} else if (t == short.class) {
			return (short) in.next(2);
		} else if (t == int.class) {
			return (int) in.next(4);
		} else if (t == long.class) {
			return in.next(8);
		} else if (t == String.class) {
			int n = Math.max(in.length(), 0);
			byte[] b = new byte[n];
			for (int i = 0; i < n; i++) {
				b[i] = (byte) in.next(1);
			}
			return new String(b, StandardCharsets.UTF_8);
		} else if (t.isArray()) {
			int n = Math.max(in.length(), 0);
			Object a = Array.newInstance(t.getComponentType(), n);
			for (int i = 0; i < n; i++) {
				Array.set(a, i, readValue(in, t.getComponentType()));
			}
			return a;
		} else {
			Object v = newInstance(t);
			if (in.next(1) != 0) {
				readFields(in, v);
			}
			return v;
		}
	}

	private static <T> T newInstance(Class<T> t) throws ReflectiveOperationException {
		return t.getDeclaredConstructor().newInstance();
	}

	/** Reads big-endian values; past the end of the bytes it reads zeros. */
	private static final class Reader {
		private final byte[] raw;
		private int pos;

		Reader(byte[] raw, int offset) {
			this.raw = raw == null ? new byte[0] : raw;
			this.pos = offset;
		}

		long next(int size) {
			long v = 0;
			for (int i = 0; i < size; i++, pos++) {
				v = (v << 8) | (pos >= 0 && pos < raw.length ? raw[pos] & 0xFF : 0);
			}
			// sign-extend to the size read
			int shift = 64 - 8 * size;
			return size == 8 ? v : (v << shift) >> shift;
		}

		/** A length; one that cannot fit in the bytes left counts as null. */
		int length() {
			int n = (int) next(4);
			return n > raw.length - pos ? -1 : n;
		}
	}
}
