package unnamed;

/**
 * The reader-mode bundle, read from the web templates once per process.
 */
public final class ReaderModeScript {
    public static String script;

    private ReaderModeScript() {
    }
}
