/* Stand-in kernel library: a CD/DVD drive behind the controller (the stand-in server has none). Not the real library; see README. */
package SASKernel.SASPhysical;

import SASKernel.StandInController;

/** A CD/DVD drive. It has no operations. */
public class SASCDROM extends SASPhysicalDevice
{
	public SASCDROM(StandInController controller, StandInController.Device dev)
	{
		super(controller, dev);
	}
}
