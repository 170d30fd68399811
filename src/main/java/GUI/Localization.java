package GUI;

import Utils.Resource;

import java.text.MessageFormat;

/**
 * Localized text of a log event: the event's pattern from the event string bundle, filled with the
 * event's parameters. The bundle is the one Resource loaded for the default locale, which is the
 * locale JLogger builds this object from.
 */
public class Localization
{
	private String m_language;

	/**
	 * @param language the language code, such as "en"
	 * @param country  the two-character country code; unused characters are zero bytes
	 */
	public Localization(String language, String country)
	{
		// The country is dropped. Text always comes from the bundle Resource loaded, whatever
		// language is stored here.
		m_language = language;
	}

	public String getLanguage()
	{
		return m_language;
	}

	/**
	 * Returns the event's text with its parameters put in: the pattern of the event code (its
	 * {0}, {1}, ... stand for param1, param2, ...), as the bundle holds it, with no further
	 * conversion of the characters.
	 */
	public String getLocalizedStringWithoutUnicodeConversion(String eventId, String[] params)
	{
		// The array is passed as the argument array itself, so param1 fills {0}. Placeholders with
		// no matching parameter, or a null array, stay as literal {n}.
		return MessageFormat.format(Resource.getEvtString(eventId), (Object[]) params);
	}
}
