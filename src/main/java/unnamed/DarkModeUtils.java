package unnamed;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.renteto.ParticleApplication;

/**
 * The app's theme setting: 0 follows the system, 1 is always light and 2 is always dark. It is
 * stored under "theme_mode" and read at start-up by ParticleApplication.
 */
public class DarkModeUtils {
    public static int themeMode = 0;

    public static void applyThemeMode(int mode) {
        themeMode = mode;
        int nightMode;
        if (mode == 1) {
            nightMode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if (mode == 2) {
            nightMode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    /**
     * Whether the application's current configuration is in night mode, whichever setting led
     * there.
     */
    public static boolean isDarkMode() {
        int uiMode = ParticleApplication.instance.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static String describe(int mode) {
        switch (mode) {
            case 1:
                return "light";
            case 2:
                return "dark";
            default:
                return "system";
        }
    }
}
