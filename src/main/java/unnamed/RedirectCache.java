/*
 * Keeps a file-backed LRU cache, created lazily, that maps a URI string to its redirect target.
 * saveRedirect writes the target's bytes under the source URI's key with the REDIRECT_CACHE_KEY
 * tag, and closes the stream quietly whether or not the write succeeded.
 */
package unnamed;

import android.net.Uri;

import com.facebook.internal.FileLruCache;
import com.facebook.internal.Utility;

import java.io.IOException;
import java.io.OutputStream;

public class RedirectCache {
   public static final String TAG;
   public static FileLruCache fileCache;
   public static final String REDIRECT_CACHE_KEY;

   static {
      TAG = "v40";
      REDIRECT_CACHE_KEY = StringUtils.concatPair(RedirectCache.class.getSimpleName(), "_Redirect");
   }

   public static void saveRedirect(Uri fromUri, Uri toUri) {
      // No write is made when either URI is null, and an IOException from opening or writing is
      // dropped without any report.
      if (fromUri != null && toUri != null) {
         OutputStream stream = null;
         try {
            stream = getCache().openPutStream(fromUri.toString(), REDIRECT_CACHE_KEY);
            stream.write(toUri.toString().getBytes());
         } catch (IOException e) {
            // caching a redirect is best effort, failures are ignored
         } finally {
            Utility.closeQuietly(stream);
         }
      }
   }

   /**
    * Synchronized so that concurrent first callers get the same instance, which is created with
    * default limits.
    */
   public static synchronized FileLruCache getCache() throws IOException {
      if (fileCache == null) {
         fileCache = new FileLruCache(TAG, new FileLruCache.Limits());
      }
      return fileCache;
   }
}
