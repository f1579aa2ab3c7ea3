package unnamed;

/**
 * Takes over a newly signed-in account: once marked changed, reload() puts the stored profile in
 * place and fetches the channels for it.
 */
public final class AccountSession {
    public static volatile boolean changed;

    private AccountSession() {
    }

    public static void setChanged(boolean value) {
        changed = value;
    }

    public static void reload() {
        if (!changed) {
            return;
        }
        changed = false;
        AppSettingsManager.getInstance().setConfigStore(UserProfile.load());
        ChannelRegistry.getInstance().fetchChannels(true);
    }
}
