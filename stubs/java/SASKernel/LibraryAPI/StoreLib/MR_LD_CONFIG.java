/* Stand-in kernel library: controller data structure (one VD definition (params + properties + spans)). Not the real library; see README. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_LD_CONFIG {

	private MR_LD_PARAMETERS params = new MR_LD_PARAMETERS();
	private MR_LD_PROPERTIES properties = new MR_LD_PROPERTIES();
	private MR_SPAN[] span = StructCodec.filled(new MR_SPAN[8]);

	public MR_LD_CONFIG() {
	}

	public MR_LD_PARAMETERS getparams() {
		return params;
	}

	public MR_LD_PROPERTIES getproperties() {
		return properties;
	}

	public MR_SPAN[] getspan() {
		return span;
	}

	public void setparams(MR_LD_PARAMETERS v) {
		this.params = v;
	}

	public void setproperties(MR_LD_PROPERTIES v) {
		this.properties = v;
	}

	public void setspan(MR_SPAN[] v) {
		this.span = v;
	}
}
