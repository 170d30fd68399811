/* Stand-in kernel library: controller data structure (which VD operations are suspended). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class pause_MR_LD_PROGRESS1 {

	private boolean bgi;
	private boolean cc;
	private boolean Disassociate;
	private boolean erase;
	private boolean fgi;
	private boolean recon;

	public pause_MR_LD_PROGRESS1() {
	}

	public boolean getbgi() {
		return bgi;
	}

	public boolean getcc() {
		return cc;
	}

	public boolean getDisassociate() {
		return Disassociate;
	}

	public boolean geterase() {
		return erase;
	}

	public boolean getfgi() {
		return fgi;
	}

	public boolean getrecon() {
		return recon;
	}

	public void setbgi(boolean v) {
		this.bgi = v;
	}

	public void setcc(boolean v) {
		this.cc = v;
	}

	public void seterase(boolean v) {
		this.erase = v;
	}

	public void setfgi(boolean v) {
		this.fgi = v;
	}

	public void setrecon(boolean v) {
		this.recon = v;
	}
}
