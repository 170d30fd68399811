package Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Reads and writes a properties file of the program (e.g. msm.properties in the working
 * directory). The file is read when the handler is made; every change is written back at once.
 * A missing file counts as empty and is created by the first change.
 */
public class PropertiesFileHandler {

    private final String m_fileName;
    private final Properties m_properties = new Properties();

    public PropertiesFileHandler(String fileName) {
        m_fileName = fileName;
        File file = new File(fileName);
        // A missing file, or a directory of that name, leaves the properties empty and raises no
        // error.
        if (file.isFile()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                m_properties.load(in);
            } catch (IOException e) {
                // A read error is only printed. The handler goes on with whatever keys were loaded
                // before it.
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * @return the value of the key, or null when the file does not have it
     */
    public String getProperty(String key) {
        return m_properties.getProperty(key);
    }

    /**
     * Sets the value of the key and writes the file.
     */
    public void setProperty(String key, String value) {
        // The value is set in memory before the write, so getProperty returns it even when writing
        // the file fails.
        m_properties.setProperty(key, value);
        OutputStream out = null;
        try {
            // FileOutputStream empties the file, and store writes every key. The file therefore
            // always holds the whole set, not just this change.
            out = new FileOutputStream(m_fileName);
            m_properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
