/* Stand-in kernel library: controller data structure (portPhy_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class portPhy_args_MR_EVT_DETAIL1 {

	private MR_SAS_PHY_CONNECTION[] phy = StructCodec.filled(new MR_SAS_PHY_CONNECTION[1]);
	private int port;

	public portPhy_args_MR_EVT_DETAIL1() {
	}

	public MR_SAS_PHY_CONNECTION[] getphy() {
		return phy;
	}

	public int getport() {
		return port;
	}
}
