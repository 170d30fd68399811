/* Stand-in kernel library: controller data structure (cdbSense_args_MR_EVT_DETAIL1). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class cdbSense_args_MR_EVT_DETAIL1 {

	private byte[] cdb = new byte[16];
	private char cdbLength;
	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();
	private long sasAddress;
	private byte[] sense = new byte[64];
	private char senseLength;

	public cdbSense_args_MR_EVT_DETAIL1() {
	}

	public byte[] getcdb() {
		return cdb;
	}

	public char getcdbLength() {
		return cdbLength;
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}

	public long getsasAddress() {
		return sasAddress;
	}

	public byte[] getsense() {
		return sense;
	}

	public char getsenseLength() {
		return senseLength;
	}
}
