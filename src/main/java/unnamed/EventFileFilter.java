/*
 * Accepts file names that start with "event" and don't end with "_": "event12" passes, "event12_"
 * does not.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class EventFileFilter implements FilenameFilter {

    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override
    public boolean accept(File file, String name) {
        Charset charset = Charsets.UTF_8;
        return name.startsWith("event") && !name.endsWith("_");
    }
}
