/* Stand-in kernel library: controller data structure (event arguments; MR_EVT_DETAIL.getargType() tells which member is valid). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class args_MR_EVT_DETAIL1 {

	private ArgsBitmap_args_MR_EVT_DETAIL1 ArgsBitmap = new ArgsBitmap_args_MR_EVT_DETAIL1();
	private bbuScapInfo_args_MR_EVT_DETAIL BbuScapInfo_args_MR_EVT_DETAIL1 = new bbuScapInfo_args_MR_EVT_DETAIL();
	private cdbSense_args_MR_EVT_DETAIL1 cdbSense_args_MR_EVT_DETAIL1 = new cdbSense_args_MR_EVT_DETAIL1();
	private diagFail_args_MR_EVT_DETAIL diagFail_args_MR_EVT_DETAIL = new diagFail_args_MR_EVT_DETAIL();
	private diagPass_args_MR_EVT_DETAIL diagPass_args_MR_EVT_DETAIL = new diagPass_args_MR_EVT_DETAIL();
	private ecc_args_MR_EVT_DETAIL1 ecc_args_MR_EVT_DETAIL1 = new ecc_args_MR_EVT_DETAIL1();
	private long generic;
	private keyInfo_args_MR_EVT_DETAIL keyInfo_args_MR_EVT_DETAIL = new keyInfo_args_MR_EVT_DETAIL();
	private MR_EVT_ARG_LD ld = new MR_EVT_ARG_LD();
	private LD_ld_MR_EVT_DETAIL1 LD_ld_MR_EVT_DETAIL1 = new LD_ld_MR_EVT_DETAIL1();
	private ldCount_args_MR_EVT_DETAIL1 ldCount_args_MR_EVT_DETAIL1 = new ldCount_args_MR_EVT_DETAIL1();
	private ldIncompatible_args_MR_EVT_DETAIL ldIncompatible_args_MR_EVT_DETAIL = new ldIncompatible_args_MR_EVT_DETAIL();
	private ldLba_args_MR_EVT_DETAIL1 ldLba_args_MR_EVT_DETAIL1 = new ldLba_args_MR_EVT_DETAIL1();
	private ldLbaPdLba_args_MR_EVT_DETAIL1 ldLbaPdLba_args_MR_EVT_DETAIL1 = new ldLbaPdLba_args_MR_EVT_DETAIL1();
	private ldOwner_args_MR_EVT_DETAIL1 ldOwner_args_MR_EVT_DETAIL1 = new ldOwner_args_MR_EVT_DETAIL1();
	private ldProg_args_MR_EVT_DETAIL1 ldProg_args_MR_EVT_DETAIL1 = new ldProg_args_MR_EVT_DETAIL1();
	private ldProp_args_MR_EVT_DETAIL1 ldProp_args_MR_EVT_DETAIL1 = new ldProp_args_MR_EVT_DETAIL1();
	private ldSnapProg_args_MR_EVT_DETAIL ldSnapProg_args_MR_EVT_DETAIL = new ldSnapProg_args_MR_EVT_DETAIL();
	private ldState_args_MR_EVT_DETAIL1 ldState_args_MR_EVT_DETAIL1 = new ldState_args_MR_EVT_DETAIL1();
	private ldStrip_args_MR_EVT_DETAIL1 ldStrip_args_MR_EVT_DETAIL1 = new ldStrip_args_MR_EVT_DETAIL1();
	private int Mode;
	private MR_EVT_ARGS_LD_PIT MR_EVT_ARGS_LD_PIT = new MR_EVT_ARGS_LD_PIT();
	private pci_args_MR_EVT_DETAIL1 pci_args_MR_EVT_DETAIL1 = new pci_args_MR_EVT_DETAIL1();
	private MR_EVT_ARG_PD pd = new MR_EVT_ARG_PD();
	private MR_PD_ADDRESS pdAddress = new MR_PD_ADDRESS();
	private pdDegradedmedia_args_MR_EVT_DETAIL PdDegradedmedia_args_MR_EVT_DETAIL1 = new pdDegradedmedia_args_MR_EVT_DETAIL();
	private pdErr_args_MR_EVT_DETAIL1 pdErr_args_MR_EVT_DETAIL1 = new pdErr_args_MR_EVT_DETAIL1();
	private pdFRU_args_MR_EVT_DETAIL pdFRU_args_MR_EVT_DETAIL = new pdFRU_args_MR_EVT_DETAIL();
	private pdIncompatible_args_MR_EVT_DETAIL pdIncompatible_args_MR_EVT_DETAIL = new pdIncompatible_args_MR_EVT_DETAIL();
	private PdIndex_args_MR_EVT_DETAIL1 PdIndex_args_MR_EVT_DETAIL1 = new PdIndex_args_MR_EVT_DETAIL1();
	private pdLba_args_MR_EVT_DETAIL1 pdLba_args_MR_EVT_DETAIL1 = new pdLba_args_MR_EVT_DETAIL1();
	private pdLbaLba_args_MR_EVT_DETAIL1 pdLbaLba_args_MR_EVT_DETAIL1 = new pdLbaLba_args_MR_EVT_DETAIL1();
	private pdLbaLd_args_MR_EVT_DETAIL1 pdLbaLd_args_MR_EVT_DETAIL1 = new pdLbaLd_args_MR_EVT_DETAIL1();
	private PDLife_Args_MR_EVT_DETAIL PDLife_Args_MR_EVT_DETAIL = new PDLife_Args_MR_EVT_DETAIL();
	private pdMissing_args_MR_EVT_DETAIL1 pdMissing_args_MR_EVT_DETAIL1 = new pdMissing_args_MR_EVT_DETAIL1();
	private pdPair_args_MR_EVT_DETAIL1 pdPair_args_MR_EVT_DETAIL1 = new pdPair_args_MR_EVT_DETAIL1();
	private PdPath_args_MR_EVT_DETAIL1 PdPath_args_MR_EVT_DETAIL1 = new PdPath_args_MR_EVT_DETAIL1();
	private pdProg_args_MR_EVT_DETAIL1 pdProg_args_MR_EVT_DETAIL1 = new pdProg_args_MR_EVT_DETAIL1();
	private pdSpare_args_MR_EVT_DETAIL1 pdSpare_args_MR_EVT_DETAIL1 = new pdSpare_args_MR_EVT_DETAIL1();
	private pdState_args_MR_EVT_DETAIL1 pdState_args_MR_EVT_DETAIL1 = new pdState_args_MR_EVT_DETAIL1();
	private PDTemp_args_MR_EVT_DETAIL PDTemp_args_MR_EVT_DETAIL = new PDTemp_args_MR_EVT_DETAIL();
	private MR_PF_INFO pfInfo = new MR_PF_INFO();
	private portPhy_args_MR_EVT_DETAIL1 portPhy_args_MR_EVT_DETAIL1 = new portPhy_args_MR_EVT_DETAIL1();
	private int rate;
	private byte[] str = new byte[96];
	private time_args_MR_EVT_DETAIL1 time_args_MR_EVT_DETAIL1 = new time_args_MR_EVT_DETAIL1();
	private View_args_MR_EVT_DETAIL1 View_args_MR_EVT_DETAIL1 = new View_args_MR_EVT_DETAIL1();

	public args_MR_EVT_DETAIL1() {
	}

	public ArgsBitmap_args_MR_EVT_DETAIL1 getArgsBitmap() {
		return ArgsBitmap;
	}

	public bbuScapInfo_args_MR_EVT_DETAIL getBbuScapInfo_args_MR_EVT_DETAIL1() {
		return BbuScapInfo_args_MR_EVT_DETAIL1;
	}

	public cdbSense_args_MR_EVT_DETAIL1 getcdbSense_args_MR_EVT_DETAIL1() {
		return cdbSense_args_MR_EVT_DETAIL1;
	}

	public diagFail_args_MR_EVT_DETAIL getdiagFail_args_MR_EVT_DETAIL() {
		return diagFail_args_MR_EVT_DETAIL;
	}

	public diagPass_args_MR_EVT_DETAIL getdiagPass_args_MR_EVT_DETAIL() {
		return diagPass_args_MR_EVT_DETAIL;
	}

	public ecc_args_MR_EVT_DETAIL1 getecc_args_MR_EVT_DETAIL1() {
		return ecc_args_MR_EVT_DETAIL1;
	}

	public long getgeneric() {
		return generic;
	}

	public keyInfo_args_MR_EVT_DETAIL getkeyInfo_args_MR_EVT_DETAIL() {
		return keyInfo_args_MR_EVT_DETAIL;
	}

	public MR_EVT_ARG_LD getld() {
		return ld;
	}

	public LD_ld_MR_EVT_DETAIL1 getLD_ld_MR_EVT_DETAIL1() {
		return LD_ld_MR_EVT_DETAIL1;
	}

	public ldCount_args_MR_EVT_DETAIL1 getldCount_args_MR_EVT_DETAIL1() {
		return ldCount_args_MR_EVT_DETAIL1;
	}

	public ldIncompatible_args_MR_EVT_DETAIL getldIncompatible_args_MR_EVT_DETAIL() {
		return ldIncompatible_args_MR_EVT_DETAIL;
	}

	public ldLba_args_MR_EVT_DETAIL1 getldLba_args_MR_EVT_DETAIL1() {
		return ldLba_args_MR_EVT_DETAIL1;
	}

	public ldLbaPdLba_args_MR_EVT_DETAIL1 getldLbaPdLba_args_MR_EVT_DETAIL1() {
		return ldLbaPdLba_args_MR_EVT_DETAIL1;
	}

	public ldOwner_args_MR_EVT_DETAIL1 getldOwner_args_MR_EVT_DETAIL1() {
		return ldOwner_args_MR_EVT_DETAIL1;
	}

	public ldProg_args_MR_EVT_DETAIL1 getldProg_args_MR_EVT_DETAIL1() {
		return ldProg_args_MR_EVT_DETAIL1;
	}

	public ldProp_args_MR_EVT_DETAIL1 getldProp_args_MR_EVT_DETAIL1() {
		return ldProp_args_MR_EVT_DETAIL1;
	}

	public ldSnapProg_args_MR_EVT_DETAIL getldSnapProg_args_MR_EVT_DETAIL() {
		return ldSnapProg_args_MR_EVT_DETAIL;
	}

	public ldState_args_MR_EVT_DETAIL1 getldState_args_MR_EVT_DETAIL1() {
		return ldState_args_MR_EVT_DETAIL1;
	}

	public ldStrip_args_MR_EVT_DETAIL1 getldStrip_args_MR_EVT_DETAIL1() {
		return ldStrip_args_MR_EVT_DETAIL1;
	}

	public int getMode() {
		return Mode;
	}

	public MR_EVT_ARGS_LD_PIT getMR_EVT_ARGS_LD_PIT() {
		return MR_EVT_ARGS_LD_PIT;
	}

	public pci_args_MR_EVT_DETAIL1 getpci_args_MR_EVT_DETAIL1() {
		return pci_args_MR_EVT_DETAIL1;
	}

	public MR_EVT_ARG_PD getpd() {
		return pd;
	}

	public MR_PD_ADDRESS getpdAddress() {
		return pdAddress;
	}

	public pdDegradedmedia_args_MR_EVT_DETAIL getPdDegradedmedia_args_MR_EVT_DETAIL1() {
		return PdDegradedmedia_args_MR_EVT_DETAIL1;
	}

	public pdErr_args_MR_EVT_DETAIL1 getpdErr_args_MR_EVT_DETAIL1() {
		return pdErr_args_MR_EVT_DETAIL1;
	}

	public pdFRU_args_MR_EVT_DETAIL getpdFRU_args_MR_EVT_DETAIL() {
		return pdFRU_args_MR_EVT_DETAIL;
	}

	public pdIncompatible_args_MR_EVT_DETAIL getpdIncompatible_args_MR_EVT_DETAIL() {
		return pdIncompatible_args_MR_EVT_DETAIL;
	}

	public PdIndex_args_MR_EVT_DETAIL1 getPdIndex_args_MR_EVT_DETAIL1() {
		return PdIndex_args_MR_EVT_DETAIL1;
	}

	public pdLba_args_MR_EVT_DETAIL1 getpdLba_args_MR_EVT_DETAIL1() {
		return pdLba_args_MR_EVT_DETAIL1;
	}

	public pdLbaLba_args_MR_EVT_DETAIL1 getpdLbaLba_args_MR_EVT_DETAIL1() {
		return pdLbaLba_args_MR_EVT_DETAIL1;
	}

	public pdLbaLd_args_MR_EVT_DETAIL1 getpdLbaLd_args_MR_EVT_DETAIL1() {
		return pdLbaLd_args_MR_EVT_DETAIL1;
	}

	public PDLife_Args_MR_EVT_DETAIL getPDLife_Args_MR_EVT_DETAIL() {
		return PDLife_Args_MR_EVT_DETAIL;
	}

	public pdMissing_args_MR_EVT_DETAIL1 getpdMissing_args_MR_EVT_DETAIL1() {
		return pdMissing_args_MR_EVT_DETAIL1;
	}

	public pdPair_args_MR_EVT_DETAIL1 getpdPair_args_MR_EVT_DETAIL1() {
		return pdPair_args_MR_EVT_DETAIL1;
	}

	public PdPath_args_MR_EVT_DETAIL1 getPdPath_args_MR_EVT_DETAIL1() {
		return PdPath_args_MR_EVT_DETAIL1;
	}

	public pdProg_args_MR_EVT_DETAIL1 getpdProg_args_MR_EVT_DETAIL1() {
		return pdProg_args_MR_EVT_DETAIL1;
	}

	public pdSpare_args_MR_EVT_DETAIL1 getpdSpare_args_MR_EVT_DETAIL1() {
		return pdSpare_args_MR_EVT_DETAIL1;
	}

	public pdState_args_MR_EVT_DETAIL1 getpdState_args_MR_EVT_DETAIL1() {
		return pdState_args_MR_EVT_DETAIL1;
	}

	public PDTemp_args_MR_EVT_DETAIL getPDTemp_args_MR_EVT_DETAIL() {
		return PDTemp_args_MR_EVT_DETAIL;
	}

	public MR_PF_INFO getpfInfo() {
		return pfInfo;
	}

	public portPhy_args_MR_EVT_DETAIL1 getportPhy_args_MR_EVT_DETAIL1() {
		return portPhy_args_MR_EVT_DETAIL1;
	}

	public int getrate() {
		return rate;
	}

	public byte[] getstr() {
		return str;
	}

	public time_args_MR_EVT_DETAIL1 gettime_args_MR_EVT_DETAIL1() {
		return time_args_MR_EVT_DETAIL1;
	}

	public View_args_MR_EVT_DETAIL1 getView_args_MR_EVT_DETAIL1() {
		return View_args_MR_EVT_DETAIL1;
	}

	public void setld(MR_EVT_ARG_LD v) {
		this.ld = v;
	}

	public void setpd(MR_EVT_ARG_PD v) {
		this.pd = v;
	}
}
