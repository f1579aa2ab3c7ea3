// Stand-in for the Firebase Crashlytics entry object: one instance holding the core that the app configures.
package unnamed;

public class wp1 {
    private static wp1 instance;

    public final jr1 a = new jr1();

    public static synchronized wp1 a() {
        if (instance == null) {
            instance = new wp1();
        }
        return instance;
    }
}
