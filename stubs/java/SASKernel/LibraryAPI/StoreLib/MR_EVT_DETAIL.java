/* Stand-in kernel library: controller data structure (one firmware event: code, class and locale, time stamp, description, typed arguments). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_EVT_DETAIL {

	private args_MR_EVT_DETAIL1 args_MR_EVT_DETAIL1 = new args_MR_EVT_DETAIL1();
	private char argType;
	private MR_EVT_CLASS_LOCALE cl = new MR_EVT_CLASS_LOCALE();
	private int code;
	private byte[] description = new byte[128];
	private int seqNum;
	private int timeStamp;

	public MR_EVT_DETAIL() {
	}

	public args_MR_EVT_DETAIL1 getargs_MR_EVT_DETAIL1() {
		return args_MR_EVT_DETAIL1;
	}

	public char getargType() {
		return argType;
	}

	public MR_EVT_CLASS_LOCALE getcl() {
		return cl;
	}

	public int getcode() {
		return code;
	}

	public byte[] getdescription() {
		return description;
	}

	public int getseqNum() {
		return seqNum;
	}

	public int gettimeStamp() {
		return timeStamp;
	}

	public void setargType(char v) {
		this.argType = v;
	}

	public void setcode(int v) {
		this.code = v;
	}

	public void setdescription(byte[] v) {
		this.description = v;
	}

	public void setseqNum(int v) {
		this.seqNum = v;
	}

	public void settimeStamp(int v) {
		this.timeStamp = v;
	}
}
