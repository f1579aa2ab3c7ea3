package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renteto.ui.home.HomeActivity;

/**
 * Leaves the start screens for the home screen, then opens the deep link saved during the start
 * (nb_deeplink_uri), if any.
 */
public final class LoginNavigator {
    /**
     * The "message" extra of the launch that opened the app, handed on to the home screen.
     */
    public static String message;

    private LoginNavigator() {
    }

    /**
     * Starts the home screen and finishes activity. A saved link is used once: it is removed
     * before it is opened, and a link no route knows is dropped.
     */
    public static void navigate(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        if (message != null) {
            intent.putExtra("message", message);
        }
        activity.startActivity(intent);

        String savedLink = WebUtilsKt.getString("nb_deeplink_uri");
        if (!TextUtils.isEmpty(savedLink)) {
            WebUtilsKt.removePref("nb_deeplink_uri");
            DeepLinkAction action = DeepLinkRoutes.INSTANCE.findRoute(Uri.parse(savedLink));
            if (action != null) {
                action.run(activity);
            }
        }
        activity.finish();
    }
}
