package unnamed;

/**
 * Stores values in one private file.
 */
public class FileStorage {
    public final StorageFile handle;

    public FileStorage(StorageFile handle) {
        this.handle = handle;
    }
}
