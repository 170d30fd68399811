/* Stand-in kernel library: the exception thrown when a configuration step that the controller's rules do not allow. Not the real library; see README. */
package SASKernel.ConfigurationHelpers;

/** Thrown by the configuration engine when a configuration step that the controller's rules do not allow. */
public class IlligalConfigOperationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public IlligalConfigOperationException(String message)
	{
		super(message);
	}
}
