/*
 * Shows one push message as a system notification, using the context, push data and optional
 * downloaded bitmap captured at construction. A run does nothing unless the push has both an id
 * and an rid and its id-derived notification id is not already in the push history. It then trims
 * older active notifications and checks type, intent, manager and channel; a failed check stops
 * the run with no notification. Next it sets sound, quiet hours and priority, and builds either a
 * standard or a custom-layout notification. Whenever one is built, it is posted if allowed, and
 * the push is stored and recorded in either case.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.renteto.ParticleApplication;
import com.renteto.data.PushData;

import java.util.Calendar;

import lite.newsbreak.R;

public final class PushNotificationTask implements Runnable {
    public final Context context;
    public final PushData data;
    /**
     * May be null when the image was empty or could not be fetched; then no image view is shown.
     */
    public final Bitmap bitmap;

    public PushNotificationTask(Context context, PushData data, Bitmap bitmap) {
        this.context = context;
        this.data = data;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PushNotificationBuilder notificationBuilder = PushNotificationBuilder.INSTANCE;
        Context context = this.context;
        PushData data = this.data;
        Bitmap bitmap = this.bitmap;
        // Starts true, so a null or zero-length rid counts as empty and the run ends without any
        // action.
        boolean ridEmpty = true;
        String pushId = data.pushId;
        if (pushId == null || pushId.length() == 0) {
            return;
        }
        String rid = data.rid;
        if (rid != null && rid.length() != 0) {
            ridEmpty = false;
        }
        if (!ridEmpty) {
            // The history is loaded first so the shown-check below sees pushes recorded earlier.
            PushHelper.loadPushHistory();
            // Equal push ids give equal notification ids, so a repeat replaces rather than
            // duplicates; distinct ids whose hash codes match would also share an id.
            int notificationId = data.pushId.hashCode();
            if (!PushHelper.isPushShown(notificationId)) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                if (notificationManager != null) {
                    Notification notification = null;
                    // Only on API 24 and above, since the test is strictly greater than 23.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
                        // With three or more active notifications, the one with the earliest post
                        // time is cancelled by id before adding another; for example, posts at
                        // 100, 50 and 80 ms cancel the one at 50.
                        if (activeNotifications != null && activeNotifications.length > 2) {
                            // Cancel the oldest active notification
                            long oldestPostTime = Long.MAX_VALUE;
                            StatusBarNotification oldStatusBarNotification = null;
                            int length = activeNotifications.length;
                            int i = 0;
                            while (i < length) {
                                StatusBarNotification statusBarNotification = activeNotifications[i];
                                Checks.checkExpressionValueIsNotNull(statusBarNotification, "statusBarNotification");
                                long postTime = statusBarNotification.getPostTime();
                                if (postTime < oldestPostTime) {
                                    oldestPostTime = postTime;
                                    oldStatusBarNotification = statusBarNotification;
                                }
                                i++;
                            }
                            if (oldStatusBarNotification != null) {
                                notificationManager.cancel(oldStatusBarNotification.getId());
                            }
                        }
                    }
                    int styleValue = data.style.val;
                    Checks.checkParameterIsNotNull(context, "ctx");
                    Checks.checkParameterIsNotNull(data, "data");
                    // Each failed check in this block either dispatches an analytics event or
                    // breaks out, leaving notification null so nothing below posts or records.
                    block:
                    {
                        // A missing rtype is reported and ends the run without a notification.
                        if (TextUtils.isEmpty(data.rtype)) {
                            PushHelper.dispatchPush(data, AnalyticsEvent.emptyNotificationRType);
                        } else {
                            PendingIntent pendingIntent = PushHelper.buildPendingIntent(context, data, notificationId);
                            if (pendingIntent == null) {
                                PushHelper.dispatchPush(data, AnalyticsEvent.emptyNotificationIntent);
                            } else {
                                NotificationManager notificationManager2 = (NotificationManager) context.getSystemService("notification");
                                if (notificationManager2 == null) {
                                    PushHelper.dispatchPush(data, AnalyticsEvent.emptyNotificationManager);
                                } else {
                                    PushHelper.createNotificationChannels(notificationManager2);

                                    String channelId;
                                    // The channel id is a fixed prefix plus the reason, or the
                                    // prefix alone when the reason is null.
                                    if (data.reason == null) {
                                        channelId = "news_break_";
                                    } else {
                                        channelId = "news_break_" + data.reason;
                                    }
                                    // From API 26, a channel that createNotificationChannels did
                                    // not create is reported as a wrong reason and the push is
                                    // dropped.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager2.getNotificationChannel(channelId) == null) {
                                        PushHelper.dispatchPush(data, AnalyticsEvent.wrongNotificationReason);
                                    } else {
                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
                                        builder.setContentIntent(pendingIntent);
                                        // Defaults are set first and then overridden by the
                                        // explicit sound and vibration chosen below.
                                        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
                                        // The remote flag is stored on data, so later users of
                                        // this push see whether it was allowed sound.
                                        data.hasSound = WebUtilsKt.getBooleanOr("push_need_sound_and_vibrate", Boolean.TRUE);
                                        if (data.hasSound) {
                                            builder.setVibrate(PushNotificationBuilder.VIBRATE_PATTERN);
                                            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                                        } else {
                                            builder.setSound(null);
                                            builder.setVibrate(PushNotificationBuilder.NO_VIBRATE_PATTERN);
                                        }

                                        // The same flag, read again, also decides silence: when it
                                        // is false the notification is always silent.
                                        if (WebUtilsKt.getBooleanOr("push_need_sound_and_vibrate", Boolean.TRUE)) {
                                            Calendar c = Calendar.getInstance();
                                            int hour = c.get(Calendar.HOUR_OF_DAY);
                                            int minute = c.get(Calendar.MINUTE);
                                            boolean disturb = false;

                                            // Inside the do-not-disturb window, except at its first minute
                                            if (WebUtilsKt.getBooleanOr("push_need_no_disturb", Boolean.FALSE)) {
                                                // Hours are 0 to 23 from Calendar.HOUR_OF_DAY; with
                                                // the defaults 23 and 7 the window wraps past
                                                // midnight.
                                                int from = WebUtilsKt.getIntOr("push_no_disturb_from_time", 23);
                                                int to = WebUtilsKt.getIntOr("push_no_disturb_to_time", 7);
                                                // In a wrapping window from 23 to 7, 02:10 and 23:15
                                                // are quiet, but 23:00 and 07:30 are not. Equal
                                                // bounds such as 5 and 5 match every hour, so every
                                                // time except 05:00 is quiet.
                                                if (from >= to) {
                                                    if ((from <= hour || hour < to) && (from != hour || minute != 0)) {
                                                        disturb = true;
                                                    }
                                                } else if (from <= hour && to > hour) {
                                                    if (from != hour || minute != 0) {
                                                        disturb = true;
                                                    }
                                                }
                                            }

                                            // Inner pushes are silent even outside the quiet
                                            // window.
                                            if (disturb || data.isInner) {
                                                builder.setSilent(true);
                                            }
                                        } else {
                                            builder.setSilent(true);
                                        }

                                        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                                        builder.setContentText(data.desc);
                                        builder.setWhen(System.currentTimeMillis());
                                        builder.setAutoCancel(true);
                                        builder.setSmallIcon(R.drawable.ic_notification);
                                        builder.setColor(context.getResources().getColor(R.color.push_small_icon_accent_color));
                                        // Maximum priority for normal pushes; inner pushes are
                                        // lowered to default just below.
                                        builder.setPriority(Notification.PRIORITY_MAX);
                                        // Pushes with different ids land in different groups, so
                                        // they are not bundled together.
                                        builder.setGroup(data.pushId);
                                        builder.setOnlyAlertOnce(true);
                                        if (data.isInner) {
                                            builder.setPriority(Notification.PRIORITY_DEFAULT);
                                        }
                                        if (data.heasdup) {
                                            // When heasdup is set, the same content intent also
                                            // serves as a full-screen intent.
                                            builder.setFullScreenIntent(pendingIntent, true);
                                        }
                                        // MULTI_DIALOG is turned into SMALL_IMAGE on data itself,
                                        // and the intent is rebuilt so it carries the new style.
                                        // Storage and reporting below also see SMALL_IMAGE.
                                        if (PushData.STYLE.MULTI_DIALOG == data.style) {
                                            data.style = PushData.STYLE.SMALL_IMAGE;

                                            pendingIntent = PushHelper.buildPendingIntent(context, data, notificationId);
                                            // A null rebuilt intent leaves the block with no
                                            // notification and, unlike the other checks,
                                            // dispatches no analytics event.
                                            if (pendingIntent == null) break block;
                                            builder.setContentIntent(pendingIntent);
                                        }
                                        // Custom-ROM devices and SYSTEM_STYLE pushes get the
                                        // standard template instead of custom RemoteViews.
                                        if (PushNotificationUtils.isCustomRomDevice() || data.style == PushData.STYLE.SYSTEM_STYLE) {
                                            // Same label rule as fillRemoteViews: display tag,
                                            // then subtitle, then a reason title unless the reason
                                            // has the announcement marker, with the fixed brand
                                            // string blanked.
                                            String pushTitle = null;
                                            if (!TextUtils.isEmpty(data.displayTag)) {
                                                pushTitle = data.displayTag;
                                            } else if (data.subtitle != null) {
                                                pushTitle = data.subtitle;
                                            } else if (data.reason != null) {
                                                String reason = data.reason;
                                                Checks.checkExpressionValueIsNotNull(reason, "data.reason");
                                                if (!reason.contains("annoucement")) {
                                                    pushTitle = PushHelper.getPushTypeTitle(data.reason);
                                                }
                                            }
                                            if ("News Break".equals(pushTitle)) {
                                                pushTitle = "";
                                            }
                                            if (!TextUtils.isEmpty(pushTitle)) {
                                                builder.setSubText(pushTitle);
                                            }

                                            if (bitmap != null) {
                                                builder.setLargeIcon(bitmap);
                                                // bigLargeIcon(null) hides the large icon while the
                                                // notification is expanded, so the picture is not
                                                // shown twice.
                                                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null));
                                            }

                                            notification = builder.build();

                                            Checks.checkExpressionValueIsNotNull(notification, "builder.build()");

                                        } else {
                                            // The collapsed layout is chosen by imageStyle:
                                            // MEDIUM, MEDIUM_V2 and SMALL each have their own
                                            // layout, and any other value uses the new-style
                                            // layout.
                                            RemoteViews contentView = new RemoteViews(context.getPackageName(), data.imageStyle == PushData.ImageStyle.MEDIUM ? R.layout.push_notification_square_style : (data.imageStyle == PushData.ImageStyle.MEDIUM_V2 ? R.layout.push_notification_square_style_v2 : (data.imageStyle == PushData.ImageStyle.SMALL ? R.layout.push_notification_small : R.layout.push_notification_new_style)));
                                            notificationBuilder.fillRemoteViews(contentView, data);
                                            if (data.backgroundColor == PushData.BackgroundColor.SYSTEM) {
                                                // A SYSTEM background hides the background image
                                                // area.
                                                contentView.setViewVisibility(R.id.bgImageArea, View.GONE);
                                            }
                                            // Without a bitmap, both the image and its play
                                            // overlay are hidden.
                                            if (bitmap == null) {
                                                contentView.setViewVisibility(R.id.image_play, View.GONE);
                                                contentView.setViewVisibility(com.facebook.R.id.image, View.GONE);
                                            } else {
                                                contentView.setImageViewBitmap(com.facebook.R.id.image, bitmap);
                                                contentView.setViewVisibility(com.facebook.R.id.image, View.VISIBLE);
                                            }

                                            builder.setCustomContentView(contentView);
                                            // An expanded view is added only when there is an
                                            // image; MULTI_LINES and MULTI_SINGLE_LINES use the
                                            // multi-line large layout.
                                            if (bitmap != null) {

                                                RemoteViews largeContentView = new RemoteViews(context.getPackageName(), data.style == PushData.STYLE.MULTI_LINES || data.style == PushData.STYLE.MULTI_SINGLE_LINES ? R.layout.layout_notification_multi_lines_large : R.layout.push_notification_large_new_style);
                                                notificationBuilder.fillRemoteViews(largeContentView, data);
                                                largeContentView.setImageViewBitmap(R.id.large_image, bitmap);
                                                builder.setCustomBigContentView(largeContentView);
                                            }

                                            notification = builder.build();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (notification != null) {
                        NotificationManager notifyManager = (NotificationManager) context.getSystemService("notification");
                        // Posting needs a manager and a style other than MULTI_DIALOG, unless the
                        // screen is large and not in split mode.
                        if (notifyManager != null && (PushData.STYLE.MULTI_DIALOG != data.style || DimenUtils.isLargeScreen(ParticleApplication.instance) && !DimenUtils.isInSplitMode())) {
                            notifyManager.notify(notificationId, notification);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // From API 24, the id of the last posted notification is kept
                                // under this key.
                                WebUtilsKt.putInt2("lastPushNougatId", notificationId);
                            }
                            // Only notifications actually posted are counted.
                            PushHelper.incrementPushCount();
                        }
                        PushData.STYLE style = data.style;
                        int reportedStyle = style.val;
                        // DIALOG and SOFT_DIALOG are reported with the SMALL_IMAGE value.
                        if (style == PushData.STYLE.DIALOG || style == PushData.STYLE.SOFT_DIALOG) {
                            reportedStyle = PushData.STYLE.SMALL_IMAGE.val;
                        }
                        // The push is stored, synced and recorded whenever a notification was
                        // built, even when posting above was skipped.
                        AppSettingsManager.getInstance().addPushData(data);
                        AppSettingsManager.getInstance().syncPushData();
                        PushHelper.recordAndShowPush(data, reportedStyle, notificationId);

                    }
                }
            }
        }
    }
}
