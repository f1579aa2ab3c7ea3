package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the server writes them ("yyyy-MM-dd HH:mm:ss", GMT) and their short display forms.
 */
public final class DateFormatUtils {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** Indexed by Calendar.DAY_OF_WEEK - 1 and by Calendar.MONTH. */
    public static final String[] weekDays = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
            "Friday", "Saturday"};
    public static final String[] monthNames = {"January", "February", "March", "April", "May",
            "June", "July", "August", "September", "October", "November", "December"};

    private static SimpleDateFormat serverFormat() {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(getDateSuffix()));
        return format;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** A date in the server's form. */
    public static String format(Date date) {
        return serverFormat().format(date);
    }

    /** Now, in the server's form; such strings sort in time order. */
    public static String getCurrentTime() {
        return format(new Date(currentTimeMillis()));
    }

    /** The time zone of server dates. */
    public static String getDateSuffix() {
        return "GMT";
    }

    /** The device's offset from GMT, e.g. "+08:00" or "-05:00". */
    public static String getTimeZoneOffset() {
        int minutes = TimeZone.getDefault().getOffset(currentTimeMillis()) / 60000;
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return String.format(Locale.US, "%c%02d:%02d", sign, minutes / 60, minutes % 60);
    }

    /** Milliseconds from since to time, or -1 when since was never set (0 or less). */
    public static long getInterval(long time, long since) {
        return since > 0 ? time - since : -1;
    }

    /** A server date as milliseconds, or -1 when it is empty or not in the server's form. */
    public static long parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return -1;
        }
        try {
            return serverFormat().parse(date).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * How long ago a server date was: "now", "5m", "3h" or "2d" within a week, then the day
     * ("Jun 3", with the year when it is not this year). Empty for a date that cannot be read.
     */
    public static String formatTime(String date, Context context) {
        long time = parse(date);
        if (time < 0) {
            return "";
        }
        long minutes = Math.max(0, currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "now";
        } else if (minutes < 60) {
            return minutes + "m";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "h";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "d";
        }
        return formatDate(date, context);
    }

    /** The day of a server date in local time: "Jun 3", or "Jun 3, 2020" in another year. */
    public static String formatDate(String date, Context context) {
        long time = parse(date);
        if (time < 0) {
            return "";
        }
        SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.getDefault());
        boolean thisYear = year.format(new Date(time)).equals(year.format(new Date(currentTimeMillis())));
        return new SimpleDateFormat(thisYear ? "MMM d" : "MMM d, yyyy", Locale.getDefault()).format(new Date(time));
    }
}
