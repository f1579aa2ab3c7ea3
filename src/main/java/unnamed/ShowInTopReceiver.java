package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Held by the started activity. A "login_again" broadcast, sent when the server no longer accepts
 * the session, opens the sign-in screen over that activity.
 */
public class ShowInTopReceiver extends BroadcastReceiver {
    public final Activity activity;

    public ShowInTopReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("login_again".equals(intent.getStringExtra("action_type")) && !activity.isFinishing()) {
            activity.startActivity(ParticleAppUtils.buildLoginIntent("Login Again", 0));
        }
    }
}
