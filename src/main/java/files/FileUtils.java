package files;

import java.io.File;
import java.io.IOException;

/**
 * File helpers for the app's own storage.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Makes sure dir exists as a writable directory, creating it when missing; existing files in it
     * are kept.
     */
    public static void prepare(File dir) throws IOException {
        // isDirectory is checked again after mkdirs fails, since the directory may have been made
        // by someone else meanwhile.
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create directory " + dir);
        }
        if (!dir.canWrite()) {
            throw new IOException("directory not writable " + dir);
        }
    }
}
