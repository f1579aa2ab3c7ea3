/*
 * Writes a result value's string form as UTF-8 bytes to a private app file, replacing its previous
 * content, and returns null. The write runs while holding the storage handle's lock, so writes
 * that lock the same handle run one at a time.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileWriteTask implements Callable {
    public final FileStorage owner;
    public final ResultValue content;

    public FileWriteTask(FileStorage owner, ResultValue content) {
        this.owner = owner;
        this.content = content;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws IOException {
        FileStorage fileStorage = this.owner;
        ResultValue resultValue = this.content;
        StorageFile handle = fileStorage.handle;
        synchronized (handle) {
            FileOutputStream fos = handle.context.openFileOutput(handle.fileName, 0);
            try {
                fos.write(resultValue.toString().getBytes("UTF-8"));
            } finally {
                // Closing the stream in finally releases it even when write throws, and the
                // IOException then reaches the caller of call.
                fos.close();
            }
        }
        return null;
    }
}
