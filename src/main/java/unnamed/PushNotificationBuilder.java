/*
 * Prepares push notifications. loadImageAndPost fetches the push image and hands the result to
 * PushNotificationTask on the main handler, and that task calls fillRemoteViews to fill its custom
 * layouts. The singleton holds no state; the task shares the two vibration patterns and picks one
 * by the push's sound flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.renteto.data.PushData;

import lite.newsbreak.R;

public final class PushNotificationBuilder {
    public static final PushNotificationBuilder INSTANCE = new PushNotificationBuilder();

    /**
     * A single zero delay means no vibration; the other pattern waits 0 ms, buzzes 200 ms, pauses
     * 200 ms and buzzes 200 ms.
     */
    public static final long[] NO_VIBRATE_PATTERN = new long[]{0};
    public static final long[] VIBRATE_PATTERN = new long[]{0, 200, 200, 200};

    public final void loadImageAndPost(Context ctx, PushData data) {
        Checks.checkParameterIsNotNull(ctx, "ctx");
        Checks.checkParameterIsNotNull(data, "data");

        String url = PushNotificationUtils.getPushImageUrlWithSize(ctx, data.image, 4, 10, 10);
        long now = System.currentTimeMillis();
        Bitmap imageBitmap = null;
        if (ParticleAppUtils.isNetworkConnected()) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    // get() blocks the calling thread until the download finishes or fails.
                    imageBitmap = com.bumptech.glide.Glide.with(ctx).asBitmap().load(url).submit().get();
                }
            } catch (Exception ex) {
                // On failure the elapsed milliseconds and the URL are recorded, and the bitmap
                // stays null.
                CrashReporter.getInstance().recordException(new Throwable("download duration : " + (System.currentTimeMillis() - now) + " || url : " + url, ex));
            }
        } else {
            CrashReporter.getInstance().recordException(new Throwable("net work not connected || url : " + url));
        }
        // The task is posted whether or not an image was obtained, so a push still shows without
        // one.
        AppExecutors2.mainHandler.post(new PushNotificationTask(ctx, data, imageBitmap));
    }

    public final void fillRemoteViews(RemoteViews remoteViews, PushData data) {
        String pushTitle = data.desc;
        // The label comes from the display tag, then the subtitle, then a reason-based title. A
        // reason containing the announcement marker yields no label, and the fixed brand string is
        // blanked, so in those cases the layout's default text stays.
        String appName = null;
        if (!TextUtils.isEmpty(data.displayTag)) {
            appName = data.displayTag;
        } else if (data.subtitle != null) {
            appName = data.subtitle;
        } else if (data.reason != null) {
            String reason = data.reason;
            Checks.checkExpressionValueIsNotNull(reason, "data.reason");
            if (!reason.contains("annoucement")) {
                appName = PushHelper.getPushTypeTitle(data.reason);
            }
        }
        if ("News Break".equals(appName)) {
            appName = "";
        }
        Checks.checkExpressionValueIsNotNull(pushTitle, "pushTitle");
        // Text after the first "| " is kept only when that separator is not at the start: "Local |
        // Storm" becomes "Storm", while "| Storm" stays whole.
        int index = pushTitle.indexOf("| ");
        if (index > 0) {
            pushTitle = pushTitle.substring(index + 2);
            Checks.checkExpressionValueIsNotNull(pushTitle, "(this as java.lang.String).substring(startIndex)");
        }
        if (!TextUtils.isEmpty(appName)) {
            remoteViews.setTextViewText(R.id.appName, appName);
        }
        remoteViews.setViewVisibility(R.id.subtitle, View.GONE);
        remoteViews.setTextViewText(com.facebook.R.id.text, pushTitle);
        try {
            // colorFont holds hex digits without '#'. A value that fails to parse is printed and
            // ignored, keeping the layout's own color.
            if (!TextUtils.isEmpty(data.colorFont)) {
                remoteViews.setTextColor(com.facebook.R.id.text, Color.parseColor("#" + data.colorFont));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The single-line multi style drops the image area; the subtitle and share views are
        // hidden for every style.
        if (data.style == PushData.STYLE.MULTI_SINGLE_LINES) {
            remoteViews.setViewVisibility(R.id.imageArea, View.GONE);
        }
        remoteViews.setViewVisibility(R.id.action_share, View.GONE);
    }
}
