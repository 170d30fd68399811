/* Stand-in kernel library: the argument a kernel object passes to its observers. Not the real library; see README. */
package KernelServices;

/**
 * What a kernel object hands to its observers: a notify code (0x102000 + event code for controller
 * events, 0x102001 after a configuration change, 0x102002 after a drive-set change, 0x101001 for a new
 * log record) and the object that goes with it (an event detail or a log packet).
 */
public class NotifyObject
{
	private int m_notifyCode;
	private Object m_notifyObject;

	public NotifyObject(int notifyCode, Object notifyObject)
	{
		m_notifyCode = notifyCode;
		m_notifyObject = notifyObject;
	}

	public int getNotifyCode()
	{
		return m_notifyCode;
	}

	public Object getNotifyObject()
	{
		return m_notifyObject;
	}
}
