/* Stand-in kernel library: controller data structure (controller date/time (fields per component)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_TIME_STAMP {

	private byte day;
	private byte hour;
	private byte min;
	private byte month;
	private byte sec;
	private short year;

	public MR_TIME_STAMP() {
	}

	public byte getday() {
		return day;
	}

	public byte gethour() {
		return hour;
	}

	public byte getmin() {
		return min;
	}

	public byte getmonth() {
		return month;
	}

	public byte getsec() {
		return sec;
	}

	public short getyear() {
		return year;
	}

	public void setday(byte v) {
		this.day = v;
	}

	public void sethour(byte v) {
		this.hour = v;
	}

	public void setmin(byte v) {
		this.min = v;
	}

	public void setmonth(byte v) {
		this.month = v;
	}

	public void setsec(byte v) {
		this.sec = v;
	}

	public void setyear(short v) {
		this.year = v;
	}
}
