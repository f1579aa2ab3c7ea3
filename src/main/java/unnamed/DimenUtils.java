/*
 * Static helpers that read pixel sizes, density and screen state from the application instance's
 * resources and system services, so most work without an activity. Only isLargeScreen and isLocked
 * use the context passed in, and isInSplitMode asks the foreground tracker for the activity in
 * front.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;

import com.renteto.ParticleApplication;

/** Sizes and screen state, read from the application's resources. */
public class DimenUtils {

    private static Resources resources() {
        return ParticleApplication.instance.getResources();
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, which gives 26.
        return Math.round(dp * resources().getDisplayMetrics().density);
    }

    /** A dimension resource in whole pixels. */
    public static int getDimension(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    public static int getDensityDpi() {
        return resources().getDisplayMetrics().densityDpi;
    }

    public static int getScreenWidth() {
        return resources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return resources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        // getIdentifier gives 0 when the platform has no such dimen, so the height then falls back
        // to 0.
        int id = resources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isTablet() {
        return resources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen(Context context) {
        // The size bits are ordered small, normal, large, xlarge, so xlarge screens also count as
        // large.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) ParticleApplication.instance.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    public static boolean isLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    /** Whether the activity in front is shown in split-screen (multi-window) mode. */
    public static boolean isInSplitMode() {
        Activity activity = AppForegroundTracker.Holder.INSTANCE.getCurrentActivity();
        // isInMultiWindowMode exists only from API 24. On older systems, or with no activity in
        // front, the answer is false.
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }
}
