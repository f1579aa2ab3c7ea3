/*
 * Helpers for push notifications. They pick an image URL sized for a notification layout type,
 * fill a RemoteViews layout from PushData, and test whether the device runs one of several vendor
 * ROMs. Image sizes come from dimension resources, plus the screen width for the wide layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.renteto.data.PushData;

import lite.newsbreak.R;

/**
 * Utils for push notification
 */

public class PushNotificationUtils {
    /**
     * Vibration patterns in milliseconds, starting with a delay. The long one waits 0, vibrates
     * 200, pauses 200, then vibrates 200.
     */
    public static final long[] VIBRATE_PATTERN_SHORT = new long[]{0};
    public static final long[] VIBRATE_PATTERN_LONG = new long[]{0, 200, 200, 200};

    public static String getPushImageUrl(Context context, String image, int type) {
        return getPushImageUrlWithSize(context, image, type, -1, -1);
    }

    public static String getPushImageUrlWithSize(Context context, String image, int type, int maxWidth,
                                                 int maxHeight) {
        String msg;
        int width = DimenUtils.getScreenWidth();
        if (context.getResources() != null) {
            // Types 0 to 4 select layout sizes. Any other type, type 4 with a non-positive screen
            // width, or missing Resources all fall back to buildImageUrl with fixed arguments.
            if (type == 0) {
                int toWidth = DimenUtils.getDimension(R.dimen.image_push_default_width);
                int toHeight = DimenUtils.getDimension(R.dimen.push_new_style_small_img_height);
                msg = ImageUrlBuilder.buildImageUrlWithLimit(image, toWidth, toHeight, maxWidth, maxHeight);
            } else if (type == 1) {
                int size = DimenUtils.getDimension(R.dimen.notification_base_image_size);
                msg = ImageUrlBuilder.buildImageUrlWithLimit(image, size, size, maxWidth, maxHeight);
            } else if (type == 2) {
                int sizeFull = DimenUtils.getDimension(R.dimen.push_new_style_small_img_height);
                msg = ImageUrlBuilder.buildImageUrlWithLimit(image, sizeFull, sizeFull, maxWidth, maxHeight);
            } else if (type == 3) {
                int squareWidth = DimenUtils.getDimension(R.dimen.push_square_style_width);
                int squareHeight = DimenUtils.getDimension(R.dimen.push_square_style_height);
                msg = ImageUrlBuilder.buildImageUrlWithLimit(image, squareWidth, squareHeight, maxWidth, maxHeight);
            } else if (type == 4 && width > 0) {
                int margin = DimenUtils.getDimension(R.dimen.push_new_style_image_margin);

                // The wide image spans the screen minus a margin on each side: a 1080 px width
                // with a 16 px margin gives 1048 px.
                int toWidth = width - margin * 2;
                int toHeight = DimenUtils.getDimension(R.dimen.notification_base_image_large_size);
                msg = ImageUrlBuilder.buildImageUrlWithLimit(image, toWidth, toHeight, maxWidth, maxHeight);
            } else {
                msg = ImageUrlBuilder.buildImageUrl(image, 21, 0, 0, -1, -1);
            }
        } else {
            msg = ImageUrlBuilder.buildImageUrl(image, 21, 0, 0, -1, -1);
        }

        return msg;
    }

    public static void fillPushViews(RemoteViews pushView, PushData pushData) {
        // desc must be non-null. A null reason with no displayTag or subtitle leaves no title.
        String text = pushData.desc;
        String title = null;
        if (!TextUtils.isEmpty(pushData.displayTag)) {
            title = pushData.displayTag;
        } else if (pushData.subtitle != null) {
            title = pushData.subtitle;
        } else {
            // A reason containing "annoucement" never gets a type title, so appName keeps its
            // layout text.
            if (pushData.reason != null && !pushData.reason.contains("annoucement")) {
                title = PushHelper.getPushTypeTitle(pushData.reason);
            }
        }

        // Blanking "Daily Feed" also skips setting appName below.
        if ("Daily Feed".equals(title)) {
            title = "";
        }
        // Only text after the first "| " is kept, and only when that marker is not at index 0.
        // "News| Storm" becomes "Storm", while "| x" stays whole.
        if (text.indexOf("| ") > 0) {
            text = text.substring(text.indexOf("| ") + 2);
        }
        if (!TextUtils.isEmpty(title)) {
            pushView.setTextViewText(R.id.appName, title);
        }
        pushView.setViewVisibility(R.id.subtitle, View.GONE);
        pushView.setTextViewText(R.id.text, text);
        try {
            if (!TextUtils.isEmpty(pushData.colorFont)) {
                // colorFont holds hex digits without '#'. An unparsable value throws
                // IllegalArgumentException, which is caught so the default color stays.
                pushView.setTextColor(R.id.text, Color.parseColor("#"
                        + pushData.colorFont));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every style hides the subtitle and share action; the multi single-line style also hides
        // the image area.
        if (pushData.style == PushData.STYLE.MULTI_SINGLE_LINES) {
            pushView.setViewVisibility(R.id.imageArea, View.GONE);
        }
        pushView.setViewVisibility(R.id.action_share, View.GONE);
        if ("logo_v1".equals(pushData.exp)) {
            pushView.setImageViewResource(R.id.logo, R.drawable.ic_notification_large);
        }
    }

    public static boolean isCustomRomDevice() {
        // True when RomUtils matches any of the five listed ROM names.
        return RomUtils.isRom("xiaomi")
                || RomUtils.isRom("oppo")
                || RomUtils.isRom("vivo")
                || RomUtils.isRom("meizu")
                || RomUtils.isRom("smartisan");
    }
}
