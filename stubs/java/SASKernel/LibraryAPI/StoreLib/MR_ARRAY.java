/* Stand-in kernel library: controller data structure (drive group: reference number, drive count, size, member drives). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_ARRAY {

	private short arrayRef;
	private char numDrives;
	private pd_MR_ARRAY[] pd_MR_ARRAY1 = new pd_MR_ARRAY[0];
	private long size;

	public MR_ARRAY() {
	}

	public MR_ARRAY(Short arrayRef, char numDrives, pd_MR_ARRAY[] pd, long size) {
		this.arrayRef = arrayRef;
		this.numDrives = numDrives;
		this.pd_MR_ARRAY1 = pd;
		this.size = size;
	}

	public short getarrayRef() {
		return arrayRef;
	}

	public char getnumDrives() {
		return numDrives;
	}

	public pd_MR_ARRAY[] getpd_MR_ARRAY1() {
		return pd_MR_ARRAY1;
	}

	public long getsize() {
		return size;
	}

	public void setarrayRef(short v) {
		this.arrayRef = v;
	}

	public void setnumDrives(char v) {
		this.numDrives = v;
	}

	public void setpd_MR_ARRAY1(pd_MR_ARRAY[] v) {
		this.pd_MR_ARRAY1 = v;
	}
}
