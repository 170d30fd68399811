/* Stand-in kernel library: the exception thrown when the controller allows no new configuration now. Not the real library; see README. */
package SASKernel.ConfigurationHelpers;

/** Thrown by the configuration engine when the controller allows no new configuration now. */
public class ConfigurationNotAllowedException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ConfigurationNotAllowedException(String message)
	{
		super(message);
	}
}
