/* Stand-in kernel library: controller data structure (hot-spare definition). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_SPARE {

	private int arrayCount;
	private short[] arrayRef = new short[16];
	private MR_PD_REF ref = new MR_PD_REF();
	private spareType_MR_SPARE spareType_MR_SPARE1 = new spareType_MR_SPARE();

	public MR_SPARE() {
	}

	public MR_SPARE(MR_PD_REF ref) {
		this.ref = ref;
	}

	public int getarrayCount() {
		return arrayCount;
	}

	public short[] getarrayRef() {
		return arrayRef;
	}

	public MR_PD_REF getref() {
		return ref;
	}

	public spareType_MR_SPARE getspareType_MR_SPARE1() {
		return spareType_MR_SPARE1;
	}

	public void setarrayRef(short[] v, byte count) {
		this.arrayRef = v;
		this.arrayCount = count;
	}

	public void setspareType_MR_SPARE1(spareType_MR_SPARE v) {
		this.spareType_MR_SPARE1 = v;
	}

	public void setarrayCount(int v) {
		this.arrayCount = v;
	}

	public void setref(MR_PD_REF v) {
		this.ref = v;
	}
}
