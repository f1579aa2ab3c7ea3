package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A date pattern for display. A calendar is shown in its own time zone.
 */
public class DateFormatter {
    public final SimpleDateFormat dateFormat;

    public DateFormatter(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String format(Calendar calendar) {
        // SimpleDateFormat is not thread-safe; the formats are used on the main thread.
        dateFormat.setTimeZone(calendar.getTimeZone());
        return dateFormat.format(calendar.getTime());
    }
}
