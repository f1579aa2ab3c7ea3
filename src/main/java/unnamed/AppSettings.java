package unnamed;

/**
 * App-wide settings: the formats of the app's locale and the switches of this app's features.
 */
public class AppSettings {
    private static AppSettings instance;

    /**
     * Built for the locale chosen when the settings are first read.
     */
    public final AppServices config = new AppServices(LocaleManager.getInstance().locale);

    /**
     * Feed news shows as small cards with buttons (the i18n card) outside en_US, and as summary
     * cards in en_US.
     */
    public final boolean smallCardStyle = !LocaleManager.localeEnUs.equals(config.locale);

    /**
     * The weather detail page (WeatherDetailActivity) is part of this app, so the feed headers
     * link to it.
     */
    public final boolean flagEnabled = true;

    /**
     * Guest accounts are part of this app (GuestAccountController), so the login page offers them.
     */
    public final boolean guestLoginEnabled = true;

    /**
     * The onboarding (UserGuideActivity) is part of this app, so its steps are logged as the Ob*
     * events.
     */
    public final boolean onboardingEnabled = true;

    /**
     * The location-access tip (location_profile_empty_view) is part of this app, so an empty
     * location list shows it as its only row.
     */
    public final boolean showEmptyLocationTip = true;

    /**
     * The share target offered beside Facebook: the article toolbar's share button and the share
     * panel's second entry.
     */
    public ShareTarget defaultShareTarget = ShareTarget.SMS;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
}
