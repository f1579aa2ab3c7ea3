/*
 * Builds and schedules one push notification from a PushData on whatever thread runs it. It skips
 * incomplete or already-shown pushes and trims older active notifications. It then picks a
 * channel, alert behaviour and one of two custom-view layouts before building the Notification.
 * Bitmaps are loaded afterwards with Glide into targets handed the built notification, while the
 * notification itself goes to a DelayedNotifyTask on the main looper two seconds later. Failures
 * before building are reported through PushHelper.dispatchPush and post nothing; success is
 * recorded in push counters and settings.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.NotificationTarget;

import com.renteto.data.PushData;
import com.renteto.data.PushData.BackgroundColor;
import com.renteto.data.PushData.STYLE;

import java.util.Calendar;

import lite.newsbreak.R;

public final class PushNotifier implements Runnable {
    public final Context context;
    public final PushData pushData;

    public PushNotifier(Context context, PushData pushData) {
        this.context = context;
        this.pushData = pushData;
    }

    @Override
    public void run() {
        Context context = this.context;
        PushData pushData = this.pushData;

        // Incomplete input returns silently with no analytics event, unlike the later failures
        // that call dispatchPush.
        if (pushData == null || pushData.pushId == null || pushData.rid == null || context == null) {
            return;
        }

        // History is loaded before the shown check. The notification id is the hash of pushId, so
        // a repeated pushId, or two ids whose hashes collide, counts as already shown.
        PushHelper.loadPushHistory();
        int notificationId = pushData.pushId.hashCode();
        if (PushHelper.isPushShown(notificationId)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // On releases above M with more than two notifications active, the one with the earliest
        // post time is cancelled: with three posted at times 10, 20 and 30, the one at 10 goes. If
        // getActiveNotifications throws, the exception is swallowed and trimming is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            StatusBarNotification[] barNotifications = null;
            try {
                barNotifications = manager.getActiveNotifications();
            } catch (Exception ignored) {}
            if (barNotifications != null && barNotifications.length > 2) {
                long referenceMinTime = Long.MAX_VALUE;
                StatusBarNotification minNotification = null;
                for (StatusBarNotification notification : barNotifications) {
                    long postTime = notification.getPostTime();
                    if (postTime < referenceMinTime) {
                        referenceMinTime = postTime;
                        minNotification = notification;
                    }
                }
                if (minNotification != null) {
                    manager.cancel(minNotification.getId());
                }
            }
        }
        Notification notification;
        int style = pushData.style.val;
        // A labelled block lets the MULTI_DIALOG branch break out with notification null. Every
        // path through it assigns notification, and null means nothing is posted.
        buildNotification:
        if (TextUtils.isEmpty(pushData.rtype)) {
            PushHelper.dispatchPush(pushData, AnalyticsEvent.emptyNotificationRType);
            notification = null;
        } else {
            PendingIntent pendingIntent = PushHelper.buildPendingIntent(context, pushData, notificationId);
            if (pendingIntent == null) {
                PushHelper.dispatchPush(pushData, AnalyticsEvent.emptyNotificationIntent);
                notification = null;
            } else {
                NotificationManager systemService = (NotificationManager) context.getSystemService("notification");
                if (systemService == null) {
                    PushHelper.dispatchPush(pushData, AnalyticsEvent.emptyNotificationManager);
                    notification = null;
                } else {
                    PushHelper.createNotificationChannels(systemService);
                    // The channel id is the fixed prefix plus reason, or the bare prefix when
                    // reason is null. Channels are created before the lookup below.
                    String channelId = "news_break_";
                    if (pushData.reason != null) {
                        channelId = StringUtils.newBuilder(channelId)
                                .append(pushData.reason).toString();
                    }

                    // Before O there are no channels and the check is skipped. On O and later, an
                    // id naming no registered channel is reported as wrongNotificationReason and
                    // nothing is built.
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                            systemService.getNotificationChannel(channelId) != null)) {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
                        builder.setContentIntent(pendingIntent);
                        // A null or empty title falls back to the app_name string.
                        String title = TextUtils.isEmpty(pushData.title)? context.getString(R.string.app_name) :
                                pushData.title;
                        // Value 3 is DEFAULT_SOUND | DEFAULT_VIBRATE.
                        builder.setDefaults(3);
                        // The remote flag push_need_sound_and_vibrate, default true, chooses
                        // either a long vibration with the default sound or a short vibration with
                        // no sound. The flag is also stored in pushData.hasSound.
                        boolean isPushNeedSoundAndVibrate = WebUtilsKt.getBooleanOr("push_need_sound_and_vibrate", true);
                        pushData.hasSound = isPushNeedSoundAndVibrate;
                        if (isPushNeedSoundAndVibrate) {
                            builder.setVibrate(PushNotificationUtils.VIBRATE_PATTERN_LONG);
                            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                        } else {
                            builder.setSound(null);
                            builder.setVibrate(PushNotificationUtils.VIBRATE_PATTERN_SHORT);
                        }
                        // With the flag off the notification is always silent. With it on, it is
                        // silent only inside the quiet window or for inner pushes.
                        if (WebUtilsKt.getBooleanOr("push_need_sound_and_vibrate", true)) {
                            Calendar calendar = Calendar.getInstance();
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int minute = calendar.get(Calendar.MINUTE);
                            boolean isNoDisturb = false;
                            if (WebUtilsKt.getBooleanOr("push_need_no_disturb", false)) {
                                int from = WebUtilsKt.getIntOr("push_no_disturb_from_time", 23);
                                int to = WebUtilsKt.getIntOr("push_no_disturb_to_time", 7);
                                // Quiet window rule: the hour lies in [from, to), excluding the
                                // exact minute from:00. Same-day case, from 1 to 5: 1:00 is not
                                // quiet, 1:30 and 4:59 are quiet, 5:00 is not.
                                if (from < to) {
                                    isNoDisturb = from <= hour && hour < to && (from != hour || minute != 0);
                                } else {
                                    isNoDisturb = (from <= hour || hour < to) && (from != hour || minute != 0);
                                }
                            }
                            if (isNoDisturb || pushData.isInner) {
                                builder.setSilent(true);
                            }
                        } else {
                            builder.setSilent(true);
                        }
                        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                        builder.setContentTitle(title);
                        builder.setContentText(pushData.desc);
                        builder.setWhen(System.currentTimeMillis());
                        builder.setAutoCancel(true);
                        builder.setSmallIcon(R.drawable.ic_notification);
                        builder.setColor(context.getResources().getColor(R.color.push_small_icon_accent_color));
                        // Priority MAX is set first and lowered to DEFAULT for inner pushes just
                        // below, so this order must stay.
                        builder.setPriority(Notification.PRIORITY_MAX);
                        builder.setGroup(pushData.pushId);
                        builder.setOnlyAlertOnce(true);
                        if (pushData.isInner) {
                            builder.setPriority(Notification.PRIORITY_DEFAULT);
                        }
                        // When heasdup is set, the same content intent is also used as a
                        // full-screen intent.
                        if (pushData.heasdup) {
                            builder.setFullScreenIntent(pendingIntent, true);
                        }
                        // MULTI_DIALOG is rewritten to SMALL_IMAGE on the shared pushData before
                        // the intent is rebuilt. The new intent and all later style checks,
                        // including styleForMediaAssets, therefore see SMALL_IMAGE. A null rebuilt
                        // intent ends the block with no notification and no analytics event.
                        if (STYLE.MULTI_DIALOG.equals(pushData.style)) {
                            pushData.style = STYLE.SMALL_IMAGE;
                            PendingIntent rebuiltIntent = PushHelper.buildPendingIntent(context, pushData, notificationId);
                            if (rebuiltIntent == null) {
                                notification = null;
                                break buildNotification;
                            } else {
                                builder.setContentIntent(rebuiltIntent);
                            }
                        }
                        // Custom ROM devices and SYSTEM_STYLE pushes get the base layout wrapped
                        // in DecoratedCustomViewStyle, plus a computed sub-text. Their images load
                        // with no rounding or cropping transform; all other pushes use the layout
                        // chosen by imageStyle.
                        if (PushNotificationUtils.isCustomRomDevice() || pushData.style == STYLE.SYSTEM_STYLE) {
                            String textSummary = null;
                            // Summary order: displayTag, then subtitle, then a title derived from
                            // a non-null reason unless reason contains "annoucement". A summary equal to
                            // "News Break" is dropped.
                            if (!TextUtils.isEmpty(pushData.displayTag)) {
                                textSummary = pushData.displayTag;
                            } else {
                                textSummary = pushData.subtitle;
                                if (textSummary == null && pushData.reason != null && !pushData.reason.contains("annoucement")) {
                                    textSummary = PushHelper.getPushTypeTitle(pushData.reason);
                                }
                            }
                            // An empty summary is never set as sub-text, so blanking this fixed
                            // literal suppresses it.
                            if ("News Break".equals(textSummary)) {
                                textSummary = "";
                            }
                            if (!TextUtils.isEmpty(textSummary)) {
                                builder.setSubText(textSummary);
                            }
                            // The small image URL is requested with third argument 1 and the large
                            // one with 4. An empty large URL means no expanded view is set.
                            String imageUrl = PushNotificationUtils.getPushImageUrl(context, pushData.image, 1);
                            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.push_notification_base);
                            PushNotificationUtils.fillPushViews(contentView, pushData);
                            String largeImageUrl = PushNotificationUtils.getPushImageUrl(context, pushData.image, 4);
                            RemoteViews bigContentView = null;
                            if (!TextUtils.isEmpty(largeImageUrl)) {
                                bigContentView = new RemoteViews(context.getPackageName(), R.layout.push_notification_base_large);
                                PushNotificationUtils.fillPushViews(bigContentView, pushData);
                                builder.setCustomBigContentView(bigContentView);
                            }
                            builder.setCustomContentView(contentView);
                            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                            // The notification is built before any bitmap arrives. Each Glide
                            // target is given this same instance, its RemoteViews, a view id and
                            // notificationId to apply the bitmap to later.
                            Notification builtNotification = builder.build();
                            NotificationTarget smallImageTarget = new NotificationTarget(context, com.facebook.R.id.image, contentView, builtNotification, notificationId);
                            Glide.with(context).asBitmap().load(imageUrl).into(smallImageTarget);
                            if (bigContentView != null) {
                                NotificationImageTarget largeImageTarget = new NotificationImageTarget(context, R.id.large_image, bigContentView, builtNotification, notificationId, pushData);
                                Glide.with(context).asBitmap().load(largeImageUrl).into(largeImageTarget);
                            }
                            notification = builtNotification;
                        } else {
                            RemoteViews contentView = null;
                            STYLE pushStyle = pushData.style;
                            RemoteViews bigContentView = null;
                            // Compact layout by imageStyle: MEDIUM, MEDIUM_V2 and SMALL each have
                            // their own, and any other value, including null, uses the new-style
                            // layout.
                            if(pushData.imageStyle == PushData.ImageStyle.MEDIUM){
                                contentView = new RemoteViews(context.getPackageName(), R.layout.push_notification_square_style);
                            }
                            else if(pushData.imageStyle == PushData.ImageStyle.MEDIUM_V2){
                                contentView = new RemoteViews(context.getPackageName(), R.layout.push_notification_square_style_v2);
                            }else if(pushData.imageStyle == PushData.ImageStyle.SMALL){
                                contentView = new RemoteViews(context.getPackageName(), R.layout.push_notification_small);
                            }else {
                                contentView = new RemoteViews(context.getPackageName(), R.layout.push_notification_new_style);
                            }
                            PushNotificationUtils.fillPushViews(contentView, pushData);

                            if (pushData.backgroundColor == BackgroundColor.SYSTEM) {
                                contentView.setViewVisibility(R.id.bgImageArea, View.GONE);
                            }
                            builder.setCustomContentView(contentView);

                            // Medium image styles request the image with argument 3 and others
                            // with 0. The same test later picks 4dp rounded corners instead of a
                            // center crop.
                            String imageUrl = PushNotificationUtils.getPushImageUrl(context,
                                    pushData.image,
                                    pushData.imageStyle == PushData.ImageStyle.MEDIUM || pushData.imageStyle == PushData.ImageStyle.MEDIUM_V2?3:0);

                            String largeImageUrl = PushNotificationUtils.getPushImageUrl(context, pushData.image, 4);
                            if (!TextUtils.isEmpty(largeImageUrl)) {
                                // MULTI_LINES and MULTI_SINGLE_LINES get the multi-line expanded
                                // layout, and other styles the large new-style one. pushStyle was
                                // captured after any MULTI_DIALOG rewrite.
                                if (pushStyle == STYLE.MULTI_LINES || pushStyle == STYLE.MULTI_SINGLE_LINES) {
                                    bigContentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_multi_lines_large);
                                } else {
                                    bigContentView = new RemoteViews(context.getPackageName(), R.layout.push_notification_large_new_style);
                                }
                                PushNotificationUtils.fillPushViews(bigContentView, pushData);
                                builder.setCustomBigContentView(bigContentView);
                            }
                            Notification builtNotification = builder.build();
                            NotificationImageTarget smallImageTarget = new NotificationImageTarget(context, com.facebook.R.id.image, contentView, builtNotification, notificationId, pushData);
                            RequestBuilder<Bitmap> imageRequest = Glide
                                    .with(context).asBitmap().load(imageUrl);
                            if (pushData.imageStyle == PushData.ImageStyle.MEDIUM||pushData.imageStyle == PushData.ImageStyle.MEDIUM_V2){
                                imageRequest.transform(new RoundedCorners(DimenUtils.dpToPx(4))).into(smallImageTarget);
                            } else {
                                imageRequest.transform(new CenterCrop()).into(smallImageTarget);
                            }
                            if (bigContentView != null) {
                                NotificationImageTarget largeImageTarget = new NotificationImageTarget(context, R.id.large_image, bigContentView, builtNotification, notificationId, pushData);
                                Glide.with(context).asBitmap().load(largeImageUrl).into(largeImageTarget);
                            }
                            notification = builtNotification;
                        }
                    } else {
                        PushHelper.dispatchPush(pushData, AnalyticsEvent.wrongNotificationReason);
                        notification = null;
                    }
                }
            }
        }

        if (notification != null) {
            // The main-thread Handler is created lazily and kept on PushHelper for reuse.
            // DelayedNotifyTask receives the notification 2000 ms later, and the bookkeeping below
            // does not wait for it.
            if (PushHelper.mainHandler == null) {
                PushHelper.mainHandler = new Handler(Looper.getMainLooper());
            }
            PushHelper.mainHandler.postDelayed(new DelayedNotifyTask(context, notificationId, pushData, notification), 2000L);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WebUtilsKt.putInt2("lastPushNougatId", notificationId);
            }
            PushHelper.incrementPushCount();
            // DIALOG and SOFT_DIALOG are recorded as SMALL_IMAGE. A MULTI_DIALOG push already
            // reads SMALL_IMAGE here because of the earlier rewrite.
            int styleForMediaAssets = pushData.style.val;
            if (pushData.style == STYLE.DIALOG || pushData.style == STYLE.SOFT_DIALOG) {
                styleForMediaAssets = STYLE.SMALL_IMAGE.val;
            }
            // The push is added to and synced through AppSettingsManager before recordAndShowPush
            // receives the id and the mapped style.
            AppSettingsManager.getInstance().addPushData(pushData);
            AppSettingsManager.getInstance().syncPushData();
            PushHelper.recordAndShowPush(pushData, styleForMediaAssets, notificationId);
        }
    }
}
