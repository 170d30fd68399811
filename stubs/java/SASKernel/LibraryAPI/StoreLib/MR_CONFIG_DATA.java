/* Stand-in kernel library: controller data structure (whole configuration (arrays, VDs, spares)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_CONFIG_DATA {

	private MR_ARRAY[] array = new MR_ARRAY[0];
	private long CurrentSSCSizeinBlocks;
	private MR_LD_CONFIG[] ld = new MR_LD_CONFIG[0];
	private short logDrvCount;
	private MR_SPARE[] spare = new MR_SPARE[0];

	public MR_CONFIG_DATA() {
	}

	public MR_ARRAY[] getarray() {
		return array;
	}

	public long getCurrentSSCSizeinBlocks() {
		return CurrentSSCSizeinBlocks;
	}

	public MR_LD_CONFIG[] getld() {
		return ld;
	}

	public short getlogDrvCount() {
		return logDrvCount;
	}

	public MR_SPARE[] getspare() {
		return spare;
	}

	public void setarray(MR_ARRAY[] v) {
		this.array = v;
	}

	public void setld(MR_LD_CONFIG[] v) {
		this.ld = v;
		this.logDrvCount = (short) (v == null ? 0 : v.length);
	}

	public void setspare(MR_SPARE[] v) {
		this.spare = v;
	}

	public void setlogDrvCount(short v) {
		this.logDrvCount = v;
	}
}
