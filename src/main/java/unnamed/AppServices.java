package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The formats of one locale. getInstance() gives those of the app's locale.
 */
public class AppServices {
    public final Locale locale;
    /**
     * A day's date, e.g. "Tuesday, March 5" in en_US.
     */
    public final DateFormatter dateFormat;

    public AppServices(Locale locale) {
        this.locale = locale;
        this.dateFormat = new DateFormatter(new SimpleDateFormat("EEEE, MMMM d", locale));
    }

    public static AppServices getInstance() {
        return AppSettings.getInstance().config;
    }
}
