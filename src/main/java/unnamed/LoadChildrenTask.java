/*
 * Subscribes a client to a parent id and has the service load that id's children. The connection
 * is found by the callbacks' binder. The task stops if there is no connection or if the same
 * token-and-options subscription already exists. Otherwise it records the subscription and calls
 * one of two load methods, picked by whether options were given. It then checks that the result
 * was sent or detached.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

public class LoadChildrenTask implements Runnable {
   public final MediaBrowserServiceCompat.h serviceBinder;
   public final MediaBrowserServiceCompat.i callbacks;
   public final String parentId;
   public final IBinder token;
   public final Bundle options;

   public LoadChildrenTask(MediaBrowserServiceCompat.h serviceBinder, MediaBrowserServiceCompat.i callbacks, String parentId, IBinder token, Bundle options) {
      this.serviceBinder = serviceBinder;
      this.callbacks = callbacks;
      this.parentId = parentId;
      this.token = token;
      this.options = options;
   }

   @Override
   public void run() {
      IBinder binder = ((MediaBrowserServiceCompat.j) this.callbacks).a();
      MediaBrowserServiceCompat.a connection = this.serviceBinder.this$0.f.get(binder);
      if (connection == null) {
         return;
      }

      MediaBrowserServiceCompat service = this.serviceBinder.this$0;
      String id = this.parentId;
      IBinder token = this.token;
      Bundle options = this.options;
      List subscriptions = connection.c.get(id);
      if (subscriptions == null) {
         subscriptions = new ArrayList<>();
      }

      for (SubscriptionEntry entry : (List<SubscriptionEntry>) subscriptions) {
         // The token is matched by identity and the options by bundle equality, so the same token
         // with other options adds a new entry.
         if (token == entry.token && FragmentViewModels.bundlesEqual(options, (Bundle) entry.options)) {
            return;
         }
      }

      subscriptions.add(new SubscriptionEntry(token, options));
      connection.c.put(id, subscriptions);
      MediaBrowserServiceCompat.g<List<MediaBrowserCompat.MediaItem>> result = new ChildrenResult(service, id, connection, id, options, null);
      if (options == null) {
         service.c(id, result);
      } else {
         service.d(id, result);
      }

      // The load method must have sent or detached the result before returning; otherwise this
      // throws, naming the package and id.
      if (!result.a()) {
         throw new IllegalStateException(StringHelper.concat(StringHelper.newBuilder("onLoadChildren must call detach() or sendResult() before returning for package="), connection.a, " id=", id));
      } else {
         service.g();
      }
   }
}
