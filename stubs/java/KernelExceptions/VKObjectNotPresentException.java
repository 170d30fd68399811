/* Stand-in kernel library: the exception for a device object that is no longer present. Not the real library; see README. */
package KernelExceptions;

/** Thrown when a requested device object is not present on the controller. */
public class VKObjectNotPresentException extends Exception
{
	public VKObjectNotPresentException()
	{
		super("Object not present");
	}
}
