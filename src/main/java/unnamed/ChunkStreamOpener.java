/*
 * Opens one chunk file through the FileService from the provider and returns it as a stream. The
 * call blocks until the service's task finishes, and every failure, including a missing
 * descriptor, is turned into an ErrorCodeException that carries the session id.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public final class ChunkStreamOpener
{
    /**
     * The service is looked up on each openChunk call rather than held.
     */
    public final Provider2<FileService> serviceProvider;

    public ChunkStreamOpener(Provider2<FileService> serviceProvider)
    {
        this.serviceProvider = serviceProvider;
    }

    public final InputStream openChunk(int sessionId, String module, String chunk, int number)
    {
        FileService fileService = serviceProvider.get();
        // The descriptor comes from an asynchronous task identified by session, module, chunk and
        // number.
        Task<ParcelFileDescriptor> pending = fileService.openFileDescriptor(sessionId, module, chunk, number);

        try {
            // Tasks.await blocks the calling thread and throws IllegalStateException on the main
            // thread, so openChunk must run on a worker thread.
            ParcelFileDescriptor fileDescriptor = Tasks.await(pending);
            if (fileDescriptor != null && fileDescriptor.getFileDescriptor() != null) {
                // Closing the returned stream also closes the descriptor, so the caller owns it
                // and must close it.
                return new ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor);
            } else {
                // A null descriptor and one without an underlying file descriptor are both
                // reported as corrupted.
                throw new ErrorCodeException(String
                        .format("Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s",
                                sessionId, module, chunk, number), sessionId);
            }
        } catch (ExecutionException ex) {
            // A failed task is reported with all four identifiers and keeps the original exception
            // as its cause.
            String message = String
                    .format("Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s", sessionId,
                            module, chunk, number);
            throw new ErrorCodeException(message, ex, sessionId);
        } catch (InterruptedException ex) {
            // Interruption while waiting is also turned into ErrorCodeException for this session.
            throw new ErrorCodeException("Extractor was interrupted while waiting for chunk file.", ex, sessionId);
        }
    }
}
