/* Stand-in kernel library: reads and writes the XML form of one log record. Not the real library; see README. */
package Services;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One log record as XML: {@code <logRecord><id>..</id><class>..</class>...</logRecord>}. Tags used:
 * id, class, seqNum, timeStamp, yyyy, month, dd, hh, mm, ss, localizedMessage, paramCount,
 * param1..paramN (plus whatever a caller sets).
 */
public class LogXMLParser
{
	private static final String ROOT = "logRecord";
	private static final Pattern TAG = Pattern.compile("<([A-Za-z_][A-Za-z0-9_]*)>(.*?)</\\1>", Pattern.DOTALL);

	private Map<String, String> m_tags = new LinkedHashMap<String, String>();

	public LogXMLParser()
	{
	}

	public LogXMLParser(String xml)
	{
		if (xml == null)
			return;
		String body = xml.trim();
		String open = "<" + ROOT + ">";
		String close = "</" + ROOT + ">";
		if (body.startsWith(open) && body.endsWith(close))
			body = body.substring(open.length(), body.length() - close.length());
		Matcher m = TAG.matcher(body);
		while (m.find())
			m_tags.put(m.group(1), unescape(m.group(2)));
	}

	/** The value of a tag, or null if the record has no such tag. */
	public String getTagValue(String tag)
	{
		return m_tags.get(tag);
	}

	public void setTagValue(String tag, String value)
	{
		m_tags.put(tag, value == null ? "" : value);
	}

	public String getXML()
	{
		StringBuilder sb = new StringBuilder("<" + ROOT + ">");
		for (Map.Entry<String, String> e : m_tags.entrySet())
			sb.append('<').append(e.getKey()).append('>').append(escape(e.getValue())).append("</").append(e.getKey()).append('>');
		return sb.append("</" + ROOT + ">").toString();
	}

	public int getEventID()
	{
		return intTag("id", -1);
	}

	/** The message class (severity); -1 when the record has none. */
	public int getMessageClass()
	{
		return intTag("class", -1);
	}

	public int getSeqNumber()
	{
		return intTag("seqNum", -1);
	}

	/** The time stamp as written in the record: yyyy-mm-dd,hh:mm:ss, or the timeStamp tag. */
	public String getTimeStamp()
	{
		if (getTagValue("yyyy") != null)
			return getTagValue("yyyy") + "-" + getTagValue("month") + "-" + getTagValue("dd") + ","
					+ getTagValue("hh") + ":" + getTagValue("mm") + ":" + getTagValue("ss");
		return getTagValue("timeStamp");
	}

	/** param1..paramN, N = paramCount. */
	public String[] getParams()
	{
		int count = intTag("paramCount", 0);
		String[] params = new String[count];
		for (int i = 0; i < count; i++)
		{
			String p = getTagValue("param" + (i + 1));
			params[i] = p == null ? "" : p;
		}
		return params;
	}

	private int intTag(String tag, int dflt)
	{
		String v = getTagValue(tag);
		if (v == null)
			return dflt;
		try
		{
			return Integer.parseInt(v.trim());
		}
		catch (NumberFormatException e)
		{
			return dflt;
		}
	}

	private static String escape(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String unescape(String s)
	{
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
	}
}
