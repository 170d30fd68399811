/* Stand-in kernel library: a tape drive behind the controller (the stand-in server has none). Not the real library; see README. */
package SASKernel.SASPhysical;

import SASKernel.StandInController;

/** A tape drive. It has no operations. */
public class SASTape extends SASPhysicalDevice
{
	public SASTape(StandInController controller, StandInController.Device dev)
	{
		super(controller, dev);
	}

	/** 2 = SAS. */
	public byte getDriveType()
	{
		return 2;
	}
}
