package Utils;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The text fallbacks the program relies on: a key the bundle lacks gives the very default object
 * (views compare texts with ==), or without a default the key itself, never null; and a text's
 * "(X)" mnemonic is split off.
 */
public class ResourceTest
{
	@Test
	public void missingKeysFallBackAndMnemonicsAreSplitOff()
	{
		// A new String is not the same object as any equal literal, so assertSame proves the very
		// default object comes back.
		String dflt = new String("Not Installed");
		assertSame(dflt, Resource.getString("NO_SUCH_KEY", dflt));
		assertEquals("NO_SUCH_KEY", Resource.getString("NO_SUCH_KEY"));
		// A key the bundle has ignores the default.
		assertSame(Resource.getString("MENU_SHOW_PROGRESS", "x"), Resource.getString("MENU_SHOW_PROGRESS", "y"));
		assertArrayEquals(new String[] {"Show Progress", "o"}, Resource.getResourceMnemonic(Resource.getString("MENU_SHOW_PROGRESS", "x")));
		assertArrayEquals(new String[] {"Refresh"}, Resource.getResourceMnemonic("Refresh"));
	}
}
