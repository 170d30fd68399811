/* Stand-in kernel library: the exception thrown when the staged configuration no longer holds together. Not the real library; see README. */
package SASKernel.ConfigurationHelpers;

/** Thrown by the configuration engine when the staged configuration no longer holds together. */
public class InternalDataStructureCorruptionException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InternalDataStructureCorruptionException(String message)
	{
		super(message);
	}
}
