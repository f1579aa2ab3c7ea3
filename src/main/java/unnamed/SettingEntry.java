/*
 * Each constant pairs a drawable resource for the row icon with a string resource for its title.
 */
package unnamed;

import lite.newsbreak.R;

/**
 * The rows of the settings page: icon (0 for none) and title.
 */
public enum SettingEntry {
    FIRST(R.drawable.ic_bookmark, R.string.profile_favorite),
    SECOND(R.drawable.ic_headline, R.string.reading_history_title),
    THIRD(R.drawable.ic_font, R.string.font_size),
    FOURTH(R.drawable.ic_notification, R.string.notifications_settings),
    /**
     * From here on the icon is 0; SettingItemBinder passes it to
     * setCompoundDrawablesRelativeWithIntrinsicBounds, where 0 means no drawable.
     */
    FIFTH(0, R.string.clear_cache),
    SIXTH(0, R.string.help_center),
    SEVENTH(0, R.string.usage_license),
    EIGHTH(0, R.string.about),
    NINTH(0, R.string.privacy_statement);

    public final int iconRes;
    public final int titleRes;

    SettingEntry(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
