package Utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows the folders and the files with one of the given extensions
 * (given without the dot, e.g. "xml"; compared without regard to case).
 */
public class CustomFileFilter extends FileFilter {

    private String[] m_extensions;

    public CustomFileFilter(String[] extensions) {
        m_extensions = extensions;
    }

    public boolean accept(File file) {
        // Folders always pass, so the user can still browse into them.
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName();
        // The last dot decides, so "a.tar.xml" is judged by "xml" only; a name without a dot never
        // matches.
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = name.substring(dot + 1);
        for (int i = 0; i < m_extensions.length; i++) {
            if (ext.equalsIgnoreCase(m_extensions[i])) {
                return true;
            }
        }
        return false;
    }

    public String getDescription() {
        // Extensions are listed in the given order, e.g. {"xml", "txt"} gives "*.xml, *.txt".
        StringBuffer desc = new StringBuffer();
        for (int i = 0; i < m_extensions.length; i++) {
            if (i > 0) {
                desc.append(", ");
            }
            desc.append("*.").append(m_extensions[i]);
        }
        return desc.toString();
    }
}
