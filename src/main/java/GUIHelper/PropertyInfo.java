package GUIHelper;

import GUI.BBUAdvancedProperties;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * One row of a detail panel's property table: a name and its value, with the
 * optional hyperlink, tool tip, icon, link label and font the panel shows.
 */
public class PropertyInfo
{
	/** the name of the property */
	public String name;

	/** the value of the property */
	public String value;

	/** the description of the property */
	public String description;

	/** the name is shown as a link that runs invokeListener() */
	public boolean isnameHyperLink = false;

	/** the value is shown as a link that runs invokeListener() */
	public boolean isValueHyperLink = false;

	/** a link with a tool tip follows the value */
	public boolean hasTooltip = false;

	/** the tool tip of the tool tip link */
	public String tooltip;

	/** the text of the tool tip link */
	public String tooltipValue;

	/** an icon is shown before the value */
	public boolean hasIcon = false;

	/** the icon shown before the value */
	public ImageIcon icon;

	/** a label is shown after the value */
	public boolean hasLink = false;

	/** the label shown after the value */
	public JLabel label;

	/** the font of the row, null for the panel's font */
	public Font showFont;

	/** the helper whose page the link opens */
	private GUIHelperInterface m_guiHelper;

	/**
	 * Sets the helper whose page the hyperlink of this property opens.
	 * @param helper the helper of the device
	 */
	public void setGuiHelperObj(GUIHelperInterface helper)
	{
		m_guiHelper = helper;
	}

	/**
	 * Follows the hyperlink of this property: for a battery it opens the
	 * advanced properties of the battery.
	 */
	public void invokeListener()
	{
		// Only a battery helper opens a page. For any other helper, or when none was set,
		// following the link does nothing.
		if(m_guiHelper instanceof BBUHelper)
		{
			// Nothing keeps a reference to the page once it is created.
			new BBUAdvancedProperties((BBUHelper)m_guiHelper);
		}
	}
}
