/*
 * Unchecked file-storage error, built either from a message or by wrapping the cause of a failed
 * initialization.
 */
package unnamed;

public final class FileStorageException extends RuntimeException {
    public FileStorageException(String str) {
        super(str);
    }

    public FileStorageException(Throwable th) {
        super("Failed to initialize FileStorage", th);
    }
}
