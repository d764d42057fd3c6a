package unnamed;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/** The program's settings, read from conf/clinica.properties in the working directory */
public final class SettingsKeys extends Properties {
    /** The settings of this program */
    public static final SettingsKeys instance = new SettingsKeys();

    /** Reads the settings file */
    private SettingsKeys() {
        // The path is relative to the working directory; a read error stops the class from
        // loading, and every use of instance then fails.
        try (FileReader reader = new FileReader("conf/clinica.properties")) {
            load(reader);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
