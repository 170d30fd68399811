/* Stand-in for the Windows-only JDK look and feel: lets the program compile on a JDK that lacks it.
   Not the real class; see README. The program selects it only when the OS is Windows. */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Paints Metal widgets, unlike the JDK's native Windows look.
 */
public class WindowsLookAndFeel extends MetalLookAndFeel
{
	private static final long serialVersionUID = 1L;

	public String getName()
	{
		return "Windows";
	}

	public String getID()
	{
		return "Windows";
	}

	public String getDescription()
	{
		return "Stand-in for the Windows look and feel";
	}
}
