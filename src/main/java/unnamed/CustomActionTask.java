/*
 * Runnable that routes a client's custom action to the media browser service. It looks up the
 * client's connection by the callback's binder. If one exists, it wraps the result receiver in a
 * CustomActionResult and passes that to the service. It then checks the result's state before
 * finishing.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.os.ResultReceiver;

import androidx.media.MediaBrowserServiceCompat;

public class CustomActionTask implements Runnable {
    public final MediaBrowserServiceCompat.h serviceBinder;
    public final MediaBrowserServiceCompat.i callback;
    public final String action;
    public final Bundle extras;
    public final ResultReceiver resultReceiver;

    public CustomActionTask(MediaBrowserServiceCompat.h serviceBinder, MediaBrowserServiceCompat.i callback, String action, Bundle extras, ResultReceiver resultReceiver) {
        this.serviceBinder = serviceBinder;
        this.callback = callback;
        this.action = action;
        this.extras = extras;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public void run() {
        IBinder binder = ((MediaBrowserServiceCompat.j) this.callback).a();
        MediaBrowserServiceCompat.a connection = (MediaBrowserServiceCompat.a) this.serviceBinder.this$0.f.get(binder);
        // No connection is registered for this callback binder, so the action ends here without
        // reaching the service.
        if (connection == null) {
            StringUtils.newBuilder("sendCustomAction for callback that isn't registered action=").append(this.action).append(", extras=").append(this.extras).toString();
            return;
        }
        MediaBrowserServiceCompat mediaBrowserServiceCompat = this.serviceBinder.this$0;
        String str = this.action;
        Bundle bundle = this.extras;
        ResultReceiver receiver = this.resultReceiver;
        CustomActionResult result = new CustomActionResult(mediaBrowserServiceCompat, str, receiver);
        mediaBrowserServiceCompat.a(result);
        // A false from result.a() after the call is treated as a broken contract and reported with
        // the action and extras, as the message demands detach(), sendResult() or sendError().
        if (!result.a()) {
            throw new IllegalStateException("onCustomAction must call detach() or sendResult() or sendError() before returning for action=" + str + " extras=" + bundle);
        }
    }
}
