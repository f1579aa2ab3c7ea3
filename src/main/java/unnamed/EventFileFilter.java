package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {

    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override
    public boolean accept(File file, String name) {
        Charset charset = Charsets.DEFAULT;
        // For example, "event_12" is accepted, while "event_12_" and "log_event" are rejected.
        return name.startsWith("event") && !name.endsWith("_");
    }
}
