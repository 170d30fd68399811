/* Stand-in kernel library: controller data structure (min/max number of drives per RAID level). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

/**
 * Holds minimum and maximum drive counts per RAID level, each 0 until set; the four RLQ0 counts
 * (two minimums, two maximums) have getters but no setters, so they always read 0.
 */
public class pdsForRaidLevels_MR_CTRL_INFO {

	private int MaxPdRAIDLevel_0;
	private int MaxPdRAIDLevel_1;
	private int MaxPdRAIDLevel_1E;
	private int MaxPdRaidLevel_1E0_RLQ0;
	private int MaxPdRaidLevel_1E_RLQ0;
	private int MaxPdRAIDLevel_5;
	private int MaxPdRaidLevel_6;
	private int MinPdRAIDLevel_0;
	private int MinPdRAIDLevel_1;
	private int MinPdRaidLevel_10;
	private int MinPdRAIDLevel_1E;
	private int MinPdRaidLevel_1E0_RLQ0;
	private int MinPdRaidLevel_1E_RLQ0;
	private int MinPdRAIDLevel_5;
	private int MinPdRaidLevel_50;
	private int MinPdRaidLevel_6;
	private int MinPdRaidLevel_60;

	public pdsForRaidLevels_MR_CTRL_INFO() {
	}

	public int getMaxPdRAIDLevel_0() {
		return MaxPdRAIDLevel_0;
	}

	public int getMaxPdRAIDLevel_1() {
		return MaxPdRAIDLevel_1;
	}

	public int getMaxPdRAIDLevel_1E() {
		return MaxPdRAIDLevel_1E;
	}

	public int getMaxPdRaidLevel_1E0_RLQ0() {
		return MaxPdRaidLevel_1E0_RLQ0;
	}

	public int getMaxPdRaidLevel_1E_RLQ0() {
		return MaxPdRaidLevel_1E_RLQ0;
	}

	public int getMaxPdRAIDLevel_5() {
		return MaxPdRAIDLevel_5;
	}

	public int getMaxPdRaidLevel_6() {
		return MaxPdRaidLevel_6;
	}

	public int getMinPdRAIDLevel_0() {
		return MinPdRAIDLevel_0;
	}

	public int getMinPdRAIDLevel_1() {
		return MinPdRAIDLevel_1;
	}

	public int getMinPdRaidLevel_10() {
		return MinPdRaidLevel_10;
	}

	public int getMinPdRAIDLevel_1E() {
		return MinPdRAIDLevel_1E;
	}

	public int getMinPdRaidLevel_1E0_RLQ0() {
		return MinPdRaidLevel_1E0_RLQ0;
	}

	public int getMinPdRaidLevel_1E_RLQ0() {
		return MinPdRaidLevel_1E_RLQ0;
	}

	public int getMinPdRAIDLevel_5() {
		return MinPdRAIDLevel_5;
	}

	public int getMinPdRaidLevel_50() {
		return MinPdRaidLevel_50;
	}

	public int getMinPdRaidLevel_6() {
		return MinPdRaidLevel_6;
	}

	public int getMinPdRaidLevel_60() {
		return MinPdRaidLevel_60;
	}

	public void setMaxPdRAIDLevel_0(int v) {
		this.MaxPdRAIDLevel_0 = v;
	}

	public void setMaxPdRAIDLevel_1(int v) {
		this.MaxPdRAIDLevel_1 = v;
	}

	public void setMaxPdRAIDLevel_1E(int v) {
		this.MaxPdRAIDLevel_1E = v;
	}

	public void setMaxPdRAIDLevel_5(int v) {
		this.MaxPdRAIDLevel_5 = v;
	}

	public void setMaxPdRaidLevel_6(int v) {
		this.MaxPdRaidLevel_6 = v;
	}

	public void setMinPdRAIDLevel_0(int v) {
		this.MinPdRAIDLevel_0 = v;
	}

	public void setMinPdRAIDLevel_1(int v) {
		this.MinPdRAIDLevel_1 = v;
	}

	public void setMinPdRaidLevel_10(int v) {
		this.MinPdRaidLevel_10 = v;
	}

	public void setMinPdRAIDLevel_1E(int v) {
		this.MinPdRAIDLevel_1E = v;
	}

	public void setMinPdRAIDLevel_5(int v) {
		this.MinPdRAIDLevel_5 = v;
	}

	public void setMinPdRaidLevel_50(int v) {
		this.MinPdRaidLevel_50 = v;
	}

	public void setMinPdRaidLevel_6(int v) {
		this.MinPdRaidLevel_6 = v;
	}

	public void setMinPdRaidLevel_60(int v) {
		this.MinPdRaidLevel_60 = v;
	}
}
