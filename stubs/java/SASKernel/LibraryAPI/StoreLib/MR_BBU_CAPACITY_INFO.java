/* Stand-in kernel library: controller data structure (battery gas-gauge values). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_BBU_CAPACITY_INFO {

	private short averageTimeToEmpty;
	private short averageTimeToFull;
	private int cycleCount;
	private int fullChargeCapacity;
	private int maxError;
	private int relativeStateOfCharge;
	private int remainingCapacity;

	public MR_BBU_CAPACITY_INFO() {
	}

	public short getaverageTimeToEmpty() {
		return averageTimeToEmpty;
	}

	public short getaverageTimeToFull() {
		return averageTimeToFull;
	}

	public int getcycleCount() {
		return cycleCount;
	}

	public int getfullChargeCapacity() {
		return fullChargeCapacity;
	}

	public int getmaxError() {
		return maxError;
	}

	public int getrelativeStateOfCharge() {
		return relativeStateOfCharge;
	}

	public int getremainingCapacity() {
		return remainingCapacity;
	}

	public void setaverageTimeToEmpty(short v) {
		this.averageTimeToEmpty = v;
	}

	public void setaverageTimeToFull(short v) {
		this.averageTimeToFull = v;
	}

	public void setcycleCount(int v) {
		this.cycleCount = v;
	}

	public void setfullChargeCapacity(int v) {
		this.fullChargeCapacity = v;
	}

	public void setmaxError(int v) {
		this.maxError = v;
	}

	public void setrelativeStateOfCharge(int v) {
		this.relativeStateOfCharge = v;
	}

	public void setremainingCapacity(int v) {
		this.remainingCapacity = v;
	}
}
