package unnamed;

/**
 * Process-wide state shared between screens: the current weather summary that ad requests carry
 * as targeting, and the push that opened the app.
 */
public class PushLaunchHolder {
    private static final PushLaunchHolder instance = new PushLaunchHolder();

    /** Short weather condition of the user's location, or null while none is known. */
    public String weather;

    /** The "push_launch" value of the push that opened the app, or null when it was not opened from a push. */
    public String pushLaunch;

    public static PushLaunchHolder getInstance() {
        return instance;
    }

    public String getWeather() {
        return weather;
    }
}
