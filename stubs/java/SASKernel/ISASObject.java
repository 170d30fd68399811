/* Stand-in kernel library: what every kernel object (server, controller, drive, group, battery) offers. Not the real library; see README. */
package SASKernel;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import SASKernel.Operations.OperationDetails;

/** A kernel object: an id, a size and a state, its parent, a refresh and the operations it runs. */
public interface ISASObject
{
	public short getID();

	public long getSize();

	public short getState();

	public ISASObject parent();

	public void refresh() throws VKOperationFailedException, VKNotRespondingException;

	/** Runs an operation; a "get" operation hands its result back with details.setParameter. */
	public int fireOperation(OperationDetails details)
			throws VKOperationFailedException, VKInvalidOperationException, VKNotRespondingException;
}
