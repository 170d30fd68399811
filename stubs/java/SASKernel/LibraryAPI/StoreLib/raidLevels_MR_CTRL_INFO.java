/* Stand-in kernel library: controller data structure (supported RAID levels). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

/**
 * Holds one value per RAID level, each 0 until set; raidLevel_1E, both RLQ0 values and
 * SSCraidLevel_1, _1E, _5 and _EC have no setters, so they always read 0.
 */
public class raidLevels_MR_CTRL_INFO {

	private int raidLevel_0;
	private int raidLevel_00_unsupported;
	private int raidLevel_1;
	private int raidLevel_10;
	private int raidLevel_1E;
	private int RaidLevel_1E0_RLQ0;
	private int RaidLevel_1E_RLQ0;
	private int raidLevel_5;
	private int raidLevel_50;
	private int raidLevel_6;
	private int raidLevel_60;
	private int SRL_03;
	private int SSCraidLevel_0_unsupported;
	private int SSCraidLevel_1;
	private int SSCraidLevel_1E;
	private int SSCraidLevel_5;
	private int SSCraidLevel_EC;

	public raidLevels_MR_CTRL_INFO() {
	}

	public int getraidLevel_0() {
		return raidLevel_0;
	}

	public int getraidLevel_00_unsupported() {
		return raidLevel_00_unsupported;
	}

	public int getraidLevel_1() {
		return raidLevel_1;
	}

	public int getraidLevel_10() {
		return raidLevel_10;
	}

	public int getraidLevel_1E() {
		return raidLevel_1E;
	}

	public int getRaidLevel_1E0_RLQ0() {
		return RaidLevel_1E0_RLQ0;
	}

	public int getRaidLevel_1E_RLQ0() {
		return RaidLevel_1E_RLQ0;
	}

	public int getraidLevel_5() {
		return raidLevel_5;
	}

	public int getraidLevel_50() {
		return raidLevel_50;
	}

	public int getraidLevel_6() {
		return raidLevel_6;
	}

	public int getraidLevel_60() {
		return raidLevel_60;
	}

	public int getSRL_03() {
		return SRL_03;
	}

	public int getSSCraidLevel_0_unsupported() {
		return SSCraidLevel_0_unsupported;
	}

	public int getSSCraidLevel_1() {
		return SSCraidLevel_1;
	}

	public int getSSCraidLevel_1E() {
		return SSCraidLevel_1E;
	}

	public int getSSCraidLevel_5() {
		return SSCraidLevel_5;
	}

	public int getSSCraidLevel_EC() {
		return SSCraidLevel_EC;
	}

	public void setraidLevel_0(int v) {
		this.raidLevel_0 = v;
	}

	public void setraidLevel_00_unsupported(int v) {
		this.raidLevel_00_unsupported = v;
	}

	public void setraidLevel_1(int v) {
		this.raidLevel_1 = v;
	}

	public void setraidLevel_10(int v) {
		this.raidLevel_10 = v;
	}

	public void setraidLevel_5(int v) {
		this.raidLevel_5 = v;
	}

	public void setraidLevel_50(int v) {
		this.raidLevel_50 = v;
	}

	public void setraidLevel_6(int v) {
		this.raidLevel_6 = v;
	}

	public void setraidLevel_60(int v) {
		this.raidLevel_60 = v;
	}

	public void setSRL_03(int v) {
		this.SRL_03 = v;
	}

	public void setSSCraidLevel_0_unsupported(int v) {
		this.SSCraidLevel_0_unsupported = v;
	}
}
