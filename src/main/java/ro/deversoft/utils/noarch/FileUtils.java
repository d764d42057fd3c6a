package ro.deversoft.utils.noarch;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Reads files */
public final class FileUtils {
    /** Reads a UTF-8 text file whole */
    public static String readFileToString(String path) throws IOException {
        // Reads the whole file into memory. Bytes that are not valid UTF-8 become replacement
        // characters.
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
