/*
 * BroadcastReceiver that forwards each broadcast it receives, with its context and intent, to the
 * PackState it was built with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PackReceiver extends BroadcastReceiver {
    public final PackState packState;

    public PackReceiver(PackState aiDownloadService) {
        this.packState = aiDownloadService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.packState.onReceive(context, intent);
    }
}
