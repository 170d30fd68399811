/* Stand-in kernel library: controller data structure (controller phy connection list). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_SAS_PHY_CONNECTIONS {

	private int count;
	private MR_SAS_PHY_CONNECTION[] phy = new MR_SAS_PHY_CONNECTION[0];

	public MR_SAS_PHY_CONNECTIONS() {
	}

	public int getcount() {
		return count;
	}

	public MR_SAS_PHY_CONNECTION[] getphy() {
		return phy;
	}

	public void setcount(int v) {
		this.count = v;
	}

	public void setphy(MR_SAS_PHY_CONNECTION[] v) {
		this.phy = v;
	}
}
