package unnamed;

/**
 * A file carried in a crash report: its name and its raw contents.
 */
public final class FileEntry {
    public final String filename;
    public final byte[] contents;

    public FileEntry(String filename, byte[] contents, CrashInfoBuilder crashInfoBuilder) {
        this.filename = filename;
        this.contents = contents;
    }
}
