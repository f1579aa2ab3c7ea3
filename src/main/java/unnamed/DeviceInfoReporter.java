/*
 * Start-up callback with two hooks. onInit queues an analytics event upload on the client's log
 * thread when the client passes its initialization check. trackActivity sets the user id, then
 * reports groups of properties one after another: display scale and font sizes, physical screen
 * size, notification settings, home screen and dark mode, RAM, permissions, locale and storage.
 * Every write to UploadDeviceRequest.deviceInfo is preceded by a null check that builds it on
 * first use.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.renteto.ParticleApplication;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import lite.newsbreak.R;

import org.json.JSONObject;

/**
 * Start-up task that reports display, font, memory, permission, locale and storage properties to
 * analytics. Several of these values are also copied into UploadDeviceRequest.deviceInfo.
 */
public class DeviceInfoReporter extends EmptySplitCallbacks {
    @Override
    public void onInit() {
        AnalyticsClient client = AnalyticsClientProvider.getClient();
        // The upload task runs on the client's log thread, not the calling thread; when
        // checkInitialized fails, nothing is queued.
        if (client.checkInitialized("uploadEvents()")) {
            WorkerThread logThread = client.logThread;
            UploadEventsRunnable task = new UploadEventsRunnable(client);
            logThread.ensureHandler();
            logThread.handler.post(task);
        }
    }

    @Override
    public void trackActivity(Activity activity, String pageName) {
        UserProfile configStore = AppSettingsManager.getInstance().getConfigStore();
        // A missing profile, or a userId of zero or below, clears the id by passing null.
        String userId = configStore != null && configStore.userId > 0 ? Integer.toString(configStore.userId) : null;
        ParticleAppUtils.setUserId(userId);
        // On API 25 and above the stable device density is used; otherwise the current density is
        // used, which makes the display scale exactly 1.000.
        float stableDensityDpi = Build.VERSION.SDK_INT > Build.VERSION_CODES.N ? DisplayMetrics.DENSITY_DEVICE_STABLE : DimenUtils.getDensityDpi();

        // Skips the scale and font group when the density is 0, since dividing by it would give an
        // infinite or NaN ratio.
        if (stableDensityDpi != 0) {
            HashMap<String, Object> properties = new HashMap<>();
            // Display scale is current density over stable density; for example, 480 / 420 gives
            // "1.143".
            properties.put("displaySize", String.format("%.3f", DimenUtils.getDensityDpi() / stableDensityDpi));
            // font_scale falls back to 1 when the setting is absent.
            properties.put("sysFontSize", Settings.System.getFloat(
                    ParticleApplication.instance.getContentResolver(), "font_scale", 1));
            properties.put("appFontSize", FontSizeConfig.Holder.INSTANCE.fontScale);

            float sysFontSize = Settings.System.getFloat(
                    ParticleApplication.instance.getContentResolver(), "font_scale", 1);
            String displaySize = String.format(Locale.ENGLISH, "%.3f", DimenUtils.getDensityDpi() / stableDensityDpi);
            float appFontSize = FontSizeConfig.Holder.INSTANCE.fontScale;

            if (UploadDeviceRequest.deviceInfo == null) {
                UploadDeviceRequest.buildDeviceInfo();
            }
            // Locale.ENGLISH keeps a dot as the decimal separator. The properties map uses the
            // default locale instead.
            JsonUtils.putString(UploadDeviceRequest.deviceInfo, "sys_font_size",
                    String.format(Locale.ENGLISH, "%.3f", sysFontSize));
            JsonUtils.putString(UploadDeviceRequest.deviceInfo, "display_size", displaySize);
            JsonUtils.putString(UploadDeviceRequest.deviceInfo, "user_font_size",
                    String.format(Locale.ENGLISH, "%.3f", appFontSize));
            ParticleAppUtils.reportProperties(properties);
        }

        // The screen size group is skipped when no WindowManager is returned.
        WindowManager wm = (WindowManager) ParticleApplication.instance.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point point = new Point();
            wm.getDefaultDisplay().getRealSize(point);
            Point usableSize = new Point();
            wm.getDefaultDisplay().getSize(usableSize);
            DisplayMetrics dm = ParticleApplication.instance.getResources().getDisplayMetrics();
            // Physical width and height in inches are pixels over dpi. For example, 1080 px at 400
            // xdpi is 2.7 and 2400 px at 400 ydpi is 6.0, so the diagonal is sqrt(7.29 + 36) =
            // 6.58 and the ratio is 6.0 / 2.7 = 2.22.
            double x = Math.pow(point.x / dm.xdpi, 2);
            double y = Math.pow(point.y / dm.ydpi, 2);
            double screenDiagonal = Math.sqrt(x + y);
            double heightWidthRatio = (point.y / dm.ydpi) / (point.x / dm.xdpi);
            // English symbols keep a dot separator, so 6.58 never becomes 6,58.
            DecimalFormat f = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            String screenDiagonalStr = f.format(screenDiagonal);
            String heightWidthRatioStr = f.format(heightWidthRatio);
            int screenWidthPx = point.x;
            // Truncated to int for deviceInfo, while the properties map gets the unrounded float;
            // for example, 1080 / 2.625 gives 411 here and 411.42856 there.
            int screenWidthDP = (int) (point.x / dm.density);
            // screenConfig carries the R.string.screen_config resource, whose value follows the
            // resource qualifiers of the current configuration.
            String lightTheme = ParticleApplication.instance.getResources().getString(R.string.screen_config);
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("screenDiagonal", screenDiagonalStr);
            properties.put("HeightWidthRatio", heightWidthRatioStr);
            properties.put("screenWidthPx", screenWidthPx);
            properties.put("screenWidthDP", (float) screenWidthPx / dm.density);
            // True when the real display height differs from the usable height, which excludes
            // system decorations such as a navigation bar.
            properties.put("SysNaviBar", point.y != usableSize.y);
            properties.put("screenConfig", lightTheme);
            if (UploadDeviceRequest.deviceInfo == null) {
                UploadDeviceRequest.buildDeviceInfo();
            }
            JsonUtils.putString(UploadDeviceRequest.deviceInfo, "screen_diagonal", screenDiagonalStr);
            JsonUtils.putString(UploadDeviceRequest.deviceInfo, "height_width_ratio", heightWidthRatioStr);
            JSONObject deviceInfo = UploadDeviceRequest.deviceInfo;
            // JSONObject.put declares JSONException, which is swallowed here, so a failed write
            // leaves that key out.
            try {
                deviceInfo.put("screen_width_px", screenWidthPx);
            } catch (Exception e) {
            }
            JSONObject deviceInfo2 = UploadDeviceRequest.deviceInfo;
            try {
                deviceInfo2.put("screen_width_dp", screenWidthDP);
            } catch (Exception e) {
            }
            ParticleAppUtils.reportProperties(properties);
        }

        ParticleAppUtils.reportNotificationSettings();

        String appHomePreference = AppState.cachedValue;
        // An empty or null cached value is reported as the string "null".
        ParticleAppUtils.reportProperty("SetHomeScreen", TextUtils.isEmpty(appHomePreference) ? "null" : appHomePreference);

        ParticleAppUtils.reportProperty("DarkMode", DarkModeUtils.describe(DarkModeUtils.themeMode));

        ActivityManager activityManager = (ActivityManager)
                ParticleApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
        // Memory is reported only when the ActivityManager service is available.
        if (activityManager != null) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            // Total memory goes from bytes to mebibytes; for example, 4294967296 becomes 4096.
            long memMb = mi.totalMem / 1024 / 1024;
            if (UploadDeviceRequest.deviceInfo == null) {
                UploadDeviceRequest.buildDeviceInfo();
            }
            JSONObject deviceInfo = UploadDeviceRequest.deviceInfo;
            try {
                deviceInfo.put("memory", memMb);
            } catch (Exception e) {
            }
            Objects.requireNonNull(AppSettingsManager.getInstance());
            ParticleAppUtils.reportProperty("Ram", memMb);
        }

        HashMap<String, Object> permissions = new HashMap<>();
        permissions.put("GPS Permission", LocationUtil.hasLocationPermission());
        // True only when READ_EXTERNAL_STORAGE is granted.
        permissions.put("Storage Permission", ContextCompat.checkSelfPermission(ParticleApplication.instance,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        ParticleAppUtils.reportProperties(permissions);

        ParticleAppUtils.reportLocaleInfo();

        HashMap<String, Object> storageProperties = new HashMap<>();
        Context context = ParticleApplication.instance;
        long totalBytes = 0L;
        // Below API 26, or when the stats call throws IOException, total storage is reported from
        // 0 bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            try {
                // UUID_DEFAULT selects the device's default internal storage volume.
                totalBytes = statsManager.getTotalBytes(StorageManager.UUID_DEFAULT);
            } catch (IOException e) {
                totalBytes = 0L;
            }
        }
        storageProperties.put("storage_total_m", ParticleAppUtils.bytesToMb(totalBytes));
        Context appContext = ParticleApplication.instance;
        long freeBytes = 0L;
        // Free space follows the same API 26 rule as the total.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager statsManager = (StorageStatsManager) appContext.getSystemService(Context.STORAGE_STATS_SERVICE);
            try {
                freeBytes = statsManager.getFreeBytes(StorageManager.UUID_DEFAULT);
            } catch (IOException e) {
                // free space stays reported as zero
            }
        }
        storageProperties.put("storage_free_m", ParticleAppUtils.bytesToMb(freeBytes));
        ParticleAppUtils.reportProperties(storageProperties);
    }
}
