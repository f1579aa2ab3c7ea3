package unnamed;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

/**
 * Asks which language to use: the one of the locale found for this device's country, or the
 * default US English. The dialog can only be left by a choice, which goes to the listener.
 */
public final class LocaleSelector {
    public final CountrySelectedListener listener;

    public LocaleSelector(CountrySelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        Locale found = LocaleManager.getInstance().locale;
        Locale fallback = LocaleManager.defaultLocale;
        Locale[] choices = {found, fallback};
        String[] names = {found.getDisplayLanguage(found), fallback.getDisplayLanguage(fallback)};
        new AlertDialog.Builder(listener.activity)
                .setItems(names, (dialog, which) -> listener.invoke(choices[which]))
                .setCancelable(false)
                .show();
    }
}
