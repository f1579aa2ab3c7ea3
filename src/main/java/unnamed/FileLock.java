/*
 * Pairs an in-process lock with a lock file named after a database with ".lck" appended, inside a
 * given directory. Instances for the same absolute path share one ReentrantLock through the static
 * map. release closes any open channel before unlocking.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FileLock {

    /**
     * One lock per lock-file path, shared by all instances.
     */
    public static final Map<String, Lock> LOCKS = new HashMap<>();

    public final File file;

    public final boolean exclusive;
    public final Lock lock;
    public FileChannel channel;

    public FileLock(String databaseName, File lockFileDir, boolean exclusive) {
        file = new File(lockFileDir, StringUtils.concatPair(databaseName, ".lck"));
        final String canonicalPath = file.getAbsolutePath();
        // Lookup and insertion happen under the map's monitor, so two threads creating the first
        // instance for a path receive the same lock.
        synchronized (LOCKS) {
            Lock lock = LOCKS.get(canonicalPath);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS.put(canonicalPath, lock);
            }
            this.lock = lock;
        }
        this.exclusive = exclusive;
    }

    public void release() {
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
            }
        }
        // The calling thread must hold lock, or ReentrantLock.unlock throws
        // IllegalMonitorStateException.
        lock.unlock();
    }
}
