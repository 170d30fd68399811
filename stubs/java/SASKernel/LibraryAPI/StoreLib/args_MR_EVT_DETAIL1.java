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

	public void setArgsBitmap(ArgsBitmap_args_MR_EVT_DETAIL1 v) {
		this.ArgsBitmap = v;
	}

	public void setBbuScapInfo_args_MR_EVT_DETAIL1(bbuScapInfo_args_MR_EVT_DETAIL v) {
		this.BbuScapInfo_args_MR_EVT_DETAIL1 = v;
	}

	public void setcdbSense_args_MR_EVT_DETAIL1(cdbSense_args_MR_EVT_DETAIL1 v) {
		this.cdbSense_args_MR_EVT_DETAIL1 = v;
	}

	public void setdiagFail_args_MR_EVT_DETAIL(diagFail_args_MR_EVT_DETAIL v) {
		this.diagFail_args_MR_EVT_DETAIL = v;
	}

	public void setdiagPass_args_MR_EVT_DETAIL(diagPass_args_MR_EVT_DETAIL v) {
		this.diagPass_args_MR_EVT_DETAIL = v;
	}

	public void setecc_args_MR_EVT_DETAIL1(ecc_args_MR_EVT_DETAIL1 v) {
		this.ecc_args_MR_EVT_DETAIL1 = v;
	}

	public void setgeneric(long v) {
		this.generic = v;
	}

	public void setkeyInfo_args_MR_EVT_DETAIL(keyInfo_args_MR_EVT_DETAIL v) {
		this.keyInfo_args_MR_EVT_DETAIL = v;
	}

	public void setld(MR_EVT_ARG_LD v) {
		this.ld = v;
	}

	public void setLD_ld_MR_EVT_DETAIL1(LD_ld_MR_EVT_DETAIL1 v) {
		this.LD_ld_MR_EVT_DETAIL1 = v;
	}

	public void setldCount_args_MR_EVT_DETAIL1(ldCount_args_MR_EVT_DETAIL1 v) {
		this.ldCount_args_MR_EVT_DETAIL1 = v;
	}

	public void setldIncompatible_args_MR_EVT_DETAIL(ldIncompatible_args_MR_EVT_DETAIL v) {
		this.ldIncompatible_args_MR_EVT_DETAIL = v;
	}

	public void setldLba_args_MR_EVT_DETAIL1(ldLba_args_MR_EVT_DETAIL1 v) {
		this.ldLba_args_MR_EVT_DETAIL1 = v;
	}

	public void setldLbaPdLba_args_MR_EVT_DETAIL1(ldLbaPdLba_args_MR_EVT_DETAIL1 v) {
		this.ldLbaPdLba_args_MR_EVT_DETAIL1 = v;
	}

	public void setldOwner_args_MR_EVT_DETAIL1(ldOwner_args_MR_EVT_DETAIL1 v) {
		this.ldOwner_args_MR_EVT_DETAIL1 = v;
	}

	public void setldProg_args_MR_EVT_DETAIL1(ldProg_args_MR_EVT_DETAIL1 v) {
		this.ldProg_args_MR_EVT_DETAIL1 = v;
	}

	public void setldProp_args_MR_EVT_DETAIL1(ldProp_args_MR_EVT_DETAIL1 v) {
		this.ldProp_args_MR_EVT_DETAIL1 = v;
	}

	public void setldSnapProg_args_MR_EVT_DETAIL(ldSnapProg_args_MR_EVT_DETAIL v) {
		this.ldSnapProg_args_MR_EVT_DETAIL = v;
	}

	public void setldState_args_MR_EVT_DETAIL1(ldState_args_MR_EVT_DETAIL1 v) {
		this.ldState_args_MR_EVT_DETAIL1 = v;
	}

	public void setldStrip_args_MR_EVT_DETAIL1(ldStrip_args_MR_EVT_DETAIL1 v) {
		this.ldStrip_args_MR_EVT_DETAIL1 = v;
	}

	public void setMode(int v) {
		this.Mode = v;
	}

	public void setMR_EVT_ARGS_LD_PIT(MR_EVT_ARGS_LD_PIT v) {
		this.MR_EVT_ARGS_LD_PIT = v;
	}

	public void setpci_args_MR_EVT_DETAIL1(pci_args_MR_EVT_DETAIL1 v) {
		this.pci_args_MR_EVT_DETAIL1 = v;
	}

	public void setpd(MR_EVT_ARG_PD v) {
		this.pd = v;
	}

	public void setpdAddress(MR_PD_ADDRESS v) {
		this.pdAddress = v;
	}

	public void setPdDegradedmedia_args_MR_EVT_DETAIL1(pdDegradedmedia_args_MR_EVT_DETAIL v) {
		this.PdDegradedmedia_args_MR_EVT_DETAIL1 = v;
	}

	public void setpdErr_args_MR_EVT_DETAIL1(pdErr_args_MR_EVT_DETAIL1 v) {
		this.pdErr_args_MR_EVT_DETAIL1 = v;
	}

	public void setpdFRU_args_MR_EVT_DETAIL(pdFRU_args_MR_EVT_DETAIL v) {
		this.pdFRU_args_MR_EVT_DETAIL = v;
	}

	public void setpdIncompatible_args_MR_EVT_DETAIL(pdIncompatible_args_MR_EVT_DETAIL v) {
		this.pdIncompatible_args_MR_EVT_DETAIL = v;
	}

	public void setPdIndex_args_MR_EVT_DETAIL1(PdIndex_args_MR_EVT_DETAIL1 v) {
		this.PdIndex_args_MR_EVT_DETAIL1 = v;
	}

	public void setpdLba_args_MR_EVT_DETAIL1(pdLba_args_MR_EVT_DETAIL1 v) {
		this.pdLba_args_MR_EVT_DETAIL1 = v;
	}

	public void setpdLbaLba_args_MR_EVT_DETAIL1(pdLbaLba_args_MR_EVT_DETAIL1 v) {
		this.pdLbaLba_args_MR_EVT_DETAIL1 = v;
	}

	public void setpdLbaLd_args_MR_EVT_DETAIL1(pdLbaLd_args_MR_EVT_DETAIL1 v) {
		this.pdLbaLd_args_MR_EVT_DETAIL1 = v;
	}

	public void setPDLife_Args_MR_EVT_DETAIL(PDLife_Args_MR_EVT_DETAIL v) {
		this.PDLife_Args_MR_EVT_DETAIL = v;
	}

	public void setpdMissing_args_MR_EVT_DETAIL1(pdMissing_args_MR_EVT_DETAIL1 v) {
		this.pdMissing_args_MR_EVT_DETAIL1 = v;
	}

	public void setpdPair_args_MR_EVT_DETAIL1(pdPair_args_MR_EVT_DETAIL1 v) {
		this.pdPair_args_MR_EVT_DETAIL1 = v;
	}

	public void setPdPath_args_MR_EVT_DETAIL1(PdPath_args_MR_EVT_DETAIL1 v) {
		this.PdPath_args_MR_EVT_DETAIL1 = v;
	}

	public void setpdProg_args_MR_EVT_DETAIL1(pdProg_args_MR_EVT_DETAIL1 v) {
		this.pdProg_args_MR_EVT_DETAIL1 = v;
	}

	public void setpdSpare_args_MR_EVT_DETAIL1(pdSpare_args_MR_EVT_DETAIL1 v) {
		this.pdSpare_args_MR_EVT_DETAIL1 = v;
	}

	public void setpdState_args_MR_EVT_DETAIL1(pdState_args_MR_EVT_DETAIL1 v) {
		this.pdState_args_MR_EVT_DETAIL1 = v;
	}

	public void setPDTemp_args_MR_EVT_DETAIL(PDTemp_args_MR_EVT_DETAIL v) {
		this.PDTemp_args_MR_EVT_DETAIL = v;
	}

	public void setpfInfo(MR_PF_INFO v) {
		this.pfInfo = v;
	}

	public void setportPhy_args_MR_EVT_DETAIL1(portPhy_args_MR_EVT_DETAIL1 v) {
		this.portPhy_args_MR_EVT_DETAIL1 = v;
	}

	public void setrate(int v) {
		this.rate = v;
	}

	public void setstr(byte[] v) {
		this.str = v;
	}

	public void settime_args_MR_EVT_DETAIL1(time_args_MR_EVT_DETAIL1 v) {
		this.time_args_MR_EVT_DETAIL1 = v;
	}

	public void setView_args_MR_EVT_DETAIL1(View_args_MR_EVT_DETAIL1 v) {
		this.View_args_MR_EVT_DETAIL1 = v;
	}
}
