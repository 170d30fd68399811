/* Stand-in kernel library: a packet of raw bytes sent from the server (an event record). Not the real library; see README. */
package Services;

/** Raw bytes the server sends; for a new-log notification they are an SL_EVENT_DETAIL_T. */
public class NetworkPacket
{
	private byte[] m_databuffer;

	public byte[] getDatabuffer()
	{
		return m_databuffer;
	}
}
