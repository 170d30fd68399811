/* Stand-in kernel library: a log record delivered to the event log as XML. Not the real library; see README. */
package Services;

/** One log record as XML text (read with LogXMLParser). */
public class LogCallBackPacket
{
	private String m_logRecord;

	public LogCallBackPacket(String logRecord)
	{
		m_logRecord = logRecord;
	}

	public String getLogRecord()
	{
		return m_logRecord;
	}
}
