/*
 * Runnable that runs a media browser search for one client. It gets the client's binder and
 * returns without doing anything if the service's lookup by that binder yields null. Otherwise it
 * builds a SearchCallback bound to the query and receiver, hands it to the service, and afterwards
 * checks the callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

public class SearchResultTask implements Runnable {
   public final MediaBrowserServiceCompat.h connection;
   public final MediaBrowserServiceCompat.i client;
   public final String query;
   public final Bundle options;
   public final ResultReceiver receiver;

   public SearchResultTask(MediaBrowserServiceCompat.h connection, MediaBrowserServiceCompat.i client, String query,
         Bundle options, ResultReceiver receiver) {
      this.connection = connection;
      this.client = client;
      this.query = query;
      this.options = options;
      this.receiver = receiver;
   }

   @Override
   public void run() {
      IBinder binder = ((MediaBrowserServiceCompat.j) this.client).a();
      if (this.connection.this$0.f.get(binder) == null) {
         return;
      }

      MediaBrowserServiceCompat service = this.connection.this$0;
      String query = this.query;
      ResultReceiver receiver = this.receiver;
      MediaBrowserServiceCompat.g<List<MediaBrowserCompat.MediaItem>> result = new SearchCallback(service, query, receiver);
      service.f(result);
      // If the check on the callback fails after the service call, an IllegalStateException naming
      // the query is thrown.
      if (!result.a()) {
         throw new IllegalStateException(
               StringUtil.concat("onSearch must call detach() or sendResult() before returning for query=", query));
      }
   }
}
