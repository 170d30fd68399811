/* Stand-in kernel library: the exception an operation throws when the controller refuses it. Not the real library; see README. */
package KernelExceptions;

/**
 * Thrown when the controller refuses an operation. The error code tells why (for example 3 = invalid
 * parameter, 12 = invalid target id, 102 = pinned cache needs attention); some refusals carry an object
 * that details the cause.
 */
public class VKOperationFailedException extends Exception
{
	private int m_errorCode;
	private Object m_object;

	public VKOperationFailedException(int errorCode, short unused)
	{
		this(errorCode, null);
	}

	public VKOperationFailedException(int errorCode, Object detail)
	{
		super("Operation failed, error code " + errorCode);
		m_errorCode = errorCode;
		m_object = detail;
	}

	public int GetErrorCode()
	{
		return m_errorCode;
	}

	public Object GetObject()
	{
		return m_object;
	}
}
