/*
 * Checks that isValidPassPhrase accepts only 8 to 32 printable ASCII characters that include upper
 * case, lower case, digit and symbol.
 */
package Utils;

import static org.junit.Assert.*;

import org.junit.Test;

/** The strength rules of a security key or pass phrase. */
public class PassPhraseVerifierTest
{
	@Test
	public void onlyAPrintableKeyOf8To32CharactersWithAllFourKindsIsAccepted()
	{
		assertTrue(PassPhraseVerifier.isValidPassPhrase("Abcdef1!"));
		// 32 characters, the longest length accepted.
		assertTrue(PassPhraseVerifier.isValidPassPhrase("Abcdefghijklmnopqrstuvwxyz12345#"));
		// Each fails a single rule: null, 7 characters, 33 characters, a space, a non-ASCII
		// letter, then no digit, lower case, upper case or symbol.
		String[] weak = {null, "Abcde1!", "Abcdefghijklmnopqrstuvwxyz123456#", "Abc def1!", "Abcd\u00e9f1!",
				"Abcdefg!", "ABCDEF1!", "abcdef1!", "Abcdefg1"};
		// The key is the failure message, so a failing case names itself.
		for (String key : weak)
			assertFalse(key, PassPhraseVerifier.isValidPassPhrase(key));
	}
}
