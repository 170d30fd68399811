package Utils;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field for a security key or key identifier: it takes at most the given number of
 * characters; typed or pasted text beyond that is cut off.
 */
public class SecurityTextBox extends JTextField {

    private static final long serialVersionUID = 1L;

    private final int m_maxChars;

    public SecurityTextBox(int maxChars) {
        m_maxChars = maxChars;
        // Every insert goes through this document, whether typed, pasted or set by setText.
        setDocument(new LimitedDocument());
    }

    private class LimitedDocument extends PlainDocument {

        private static final long serialVersionUID = 1L;

        public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
            if (str == null) {
                return;
            }
            // The room counts what the field already holds, wherever the insert lands. A paste in
            // the middle is cut at its end, e.g. 5 of 8 used leaves room for 3.
            int room = m_maxChars - getLength();
            if (room <= 0) {
                // When the field is full, further input is dropped without notice.
                return;
            }
            if (str.length() > room) {
                str = str.substring(0, room);
            }
            super.insertString(offset, str, attr);
        }
    }
}
