package unnamed;

/**
 * Run off the main thread when the user leaves the app with the back key: saves the settings and
 * lists, as SaveDataWorker does.
 */
public final class ExitRunnable implements Runnable {
    public static final ExitRunnable INSTANCE = new ExitRunnable();

    @Override
    public void run() {
        AppSettingsManager.getInstance().refresh(false);
    }
}
