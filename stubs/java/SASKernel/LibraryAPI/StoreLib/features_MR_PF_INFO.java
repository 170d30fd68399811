/* Stand-in kernel library: controller data structure (premium feature enable values). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class features_MR_PF_INFO {

	private short EnableCTIO;
	private short EnableMaxHaNodes;
	private short EnableRaid5;
	private short EnableRaid6;
	private short EnableSecurity;
	private short EnableSnapshot;
	private short EnableSSC;
	private short MaxDisks;

	public features_MR_PF_INFO() {
	}

	public short getEnableCTIO() {
		return EnableCTIO;
	}

	public short getEnableMaxHaNodes() {
		return EnableMaxHaNodes;
	}

	public short getEnableRaid5() {
		return EnableRaid5;
	}

	public short getEnableRaid6() {
		return EnableRaid6;
	}

	public short getEnableSecurity() {
		return EnableSecurity;
	}

	public short getEnableSnapshot() {
		return EnableSnapshot;
	}

	public short getEnableSSC() {
		return EnableSSC;
	}

	public short getMaxDisks() {
		return MaxDisks;
	}

	public void setEnableRaid5(short v) {
		this.EnableRaid5 = v;
	}

	public void setEnableRaid6(short v) {
		this.EnableRaid6 = v;
	}

	public void setEnableSecurity(short v) {
		this.EnableSecurity = v;
	}

	public void setMaxDisks(short v) {
		this.MaxDisks = v;
	}
}
