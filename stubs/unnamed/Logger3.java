// Stand-in for Play Core's internal logger: writes the formatted message to logcat under its tag.
package unnamed;

import android.util.Log;

import java.util.Locale;

public class Logger3 {
    public final String tag;

    public Logger3(String tag) {
        this.tag = tag;
    }

    public int log(int priority, String format, Object[] args) {
        return Log.println(priority, "PlayCore", tag + " : " + String.format(Locale.US, format, args));
    }
}
