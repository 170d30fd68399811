/* Stand-in kernel library: controller data structure (event class (severity) and locale bitmap). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_EVT_CLASS_LOCALE {

	private byte eventClass;
	private short locale;

	public MR_EVT_CLASS_LOCALE() {
	}

	public byte geteventClass() {
		return eventClass;
	}

	public short getlocale() {
		return locale;
	}

	public void seteventClass(byte v) {
		this.eventClass = v;
	}

	public void setlocale(short v) {
		this.locale = v;
	}
}
