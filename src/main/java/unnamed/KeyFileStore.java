/*
 * Builds paths for per-ID metadata files in one root directory. The file name is joined by
 * StringUtils.concatTriple from the ID, a kind word and ".meta".
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;

public class KeyFileStore {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final File rootDir;

    public KeyFileStore(File file) {
        this.rootDir = file;
    }

    public File keysFile(String str) {
        return new File(this.rootDir, StringUtils.concatTriple(str, "keys", ".meta"));
    }

    public File userFile(String str) {
        return new File(this.rootDir, StringUtils.concatTriple(str, "user", ".meta"));
    }
}
