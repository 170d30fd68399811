/* Stand-in kernel library: the observable base of the kernel objects. Not the real library; see README. */
package SASKernel;

import java.util.Observable;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import SASKernel.Operations.OperationDetails;

/**
 * Base of the kernel objects: an Observable whose observers (the program's helpers) receive a
 * KernelServices.NotifyObject for every change of the object. By default an object has no operations.
 */
public abstract class KernelObject extends Observable implements ISASObject
{
	/** Hands a notification to this object's observers (called by the stand-in controller). */
	public void post(Object notifyObject)
	{
		setChanged();
		notifyObservers(notifyObject);
	}

	public short getID()
	{
		return 0;
	}

	public long getSize()
	{
		return 0;
	}

	public short getState()
	{
		return 0;
	}

	public void refresh() throws VKOperationFailedException, VKNotRespondingException
	{
	}

	public int fireOperation(OperationDetails details)
			throws VKOperationFailedException, VKInvalidOperationException, VKNotRespondingException
	{
		throw new VKInvalidOperationException(details.getOpcode());
	}
}
