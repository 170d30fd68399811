/* Stand-in kernel library: controller data structure (bbuScapInfo_args_MR_EVT_DETAIL). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class bbuScapInfo_args_MR_EVT_DETAIL {

	private int Over55DegBucketCount;
	private int Over60DegBucketCount;
	private int Over65DegBucketCount;
	private int Over70DegBucketCount;
	private int Over75DegBucketCount;
	private int sCapCapacitance;
	private int sCapEsr;
	private int sCapTemperature;
	private int sCapVoltage;

	public bbuScapInfo_args_MR_EVT_DETAIL() {
	}

	public int getOver55DegBucketCount() {
		return Over55DegBucketCount;
	}

	public int getOver60DegBucketCount() {
		return Over60DegBucketCount;
	}

	public int getOver65DegBucketCount() {
		return Over65DegBucketCount;
	}

	public int getOver70DegBucketCount() {
		return Over70DegBucketCount;
	}

	public int getOver75DegBucketCount() {
		return Over75DegBucketCount;
	}

	public int getsCapCapacitance() {
		return sCapCapacitance;
	}

	public int getsCapEsr() {
		return sCapEsr;
	}

	public int getsCapTemperature() {
		return sCapTemperature;
	}

	public int getsCapVoltage() {
		return sCapVoltage;
	}
}
