/*
 * Wraps a VideoUploader.f so that, when run, it calls b on it with that object's e field plus one,
 * inside the crash-shield guard.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.share.internal.VideoUploader;

public class ChunkUploadRunnable implements Runnable {
    public final VideoUploader.f uploader;

    public ChunkUploadRunnable(VideoUploader.f uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        // Skips the call entirely once the crash shield has flagged this object.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            this.uploader.b(this.uploader.e + 1);
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
        }
    }
}
