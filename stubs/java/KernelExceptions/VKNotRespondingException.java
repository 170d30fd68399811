/* Stand-in kernel library: the exception for a server or controller that does not answer. Not the real library; see README. */
package KernelExceptions;

/** Thrown when the managed server or its controller does not answer. */
public class VKNotRespondingException extends Exception
{
	private int m_errorCode;

	public int GetErrorCode()
	{
		return m_errorCode;
	}
}
