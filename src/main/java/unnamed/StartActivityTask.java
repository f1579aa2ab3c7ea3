/*
 * On confirmation, starts the held intent for a result under the given request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityTask extends ActionTask {

    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public StartActivityTask(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onConfirm() {
        Intent intent = this.intent;
        // A null intent makes confirmation a no-op, so no activity starts.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
