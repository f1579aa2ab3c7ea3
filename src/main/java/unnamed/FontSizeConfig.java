package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The app's own text scale, picked from SCALES on the font size screen and stored in the
 * "settings" preferences. It is written into the Configuration of every Resources the app hands
 * out.
 */
public class FontSizeConfig {
    /** Steps of the font size bar; step 1 is the normal size. */
    public static final float[] SCALES = {0.85f, 1.0f, 1.15f, 1.3f};
    /** Largest scale for secondary text such as channel names and counters. */
    public static final float MAX_SCALE = 1.15f;

    public float fontScale;

    public FontSizeConfig() {
        this.fontScale = AccountPrefs.get("settings").prefs.getFloat("app_font_scale", 1.0f);
    }

    public void setFontScale(float scale) {
        this.fontScale = scale;
        AccountPrefs.get("settings").prefs.edit().putFloat("app_font_scale", scale).apply();
    }

    public static void applyFontSize(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        float scale = Holder.INSTANCE.fontScale;
        if (configuration.fontScale != scale) {
            configuration.fontScale = scale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static final class Holder {
        public static final FontSizeConfig INSTANCE = new FontSizeConfig();
    }
}
