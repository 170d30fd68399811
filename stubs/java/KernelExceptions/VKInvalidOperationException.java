/* Stand-in kernel library: the exception for an operation the target object does not have. Not the real library; see README. */
package KernelExceptions;

/** Thrown when an operation is not valid for the object it was sent to. */
public class VKInvalidOperationException extends Exception
{
	private int m_errorCode;

	public VKInvalidOperationException(int errorCode)
	{
		super("Invalid operation, error code " + errorCode);
		m_errorCode = errorCode;
	}

	public int GetErrorCode()
	{
		return m_errorCode;
	}
}
