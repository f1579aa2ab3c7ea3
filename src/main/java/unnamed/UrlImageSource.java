/*
 * Holds a URL, a bitmap task and a volatile input stream. close passes the stream to zzm.zza and
 * ignores any NullPointerException it throws.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.android.gms.internal.firebase_messaging.zzm;
import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.io.InputStream;
import java.net.URL;

public class UrlImageSource implements Closeable {
    public Task<Bitmap> bitmapResult;
    public volatile InputStream inputStream;
    public final URL url;

    public UrlImageSource(URL url) {
        this.url = url;
    }

    @Override
    public void close() {
        try {
            zzm.zza(this.inputStream);
        } catch (NullPointerException unused) {
        }
    }
}
