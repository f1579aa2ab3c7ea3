/*
 * Chooses the app's locale from a fixed set of three supported locales and keeps it in a lazily
 * created singleton. On construction the saved language and country preferences, falling back to
 * the system locale, are matched by findLocale; setLocale then updates the field, publishes it
 * through the LiveData and persists it. applyLocale pushes the chosen locale into a Resources
 * object, and getNetworkCountry caches the telephony network country on first use.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.lifecycle.MutableLiveData;

import com.renteto.ParticleApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LocaleManager {

    /**
     * Double-checked locking on a volatile field so only one instance is ever created across
     * threads.
     */
    public static volatile LocaleManager instance;

    public static final Locale localeEnUs = new Locale("en", "US");
    public static final Locale localeEsMx = new Locale("es", "MX");
    public static final Locale localePtBr = new Locale("pt", "BR");
    public static final Locale defaultLocale = localeEnUs;
    public static final Locale[] supportedLocales = {
            defaultLocale,
            localeEsMx,
            localePtBr,
    };

    public Locale locale;
    /**
     * Read once from the application's base resources when the singleton is built; later system
     * locale changes are not seen here.
     */
    public final Locale systemLocale = getSystemLocale(ParticleApplication.instance.getBaseResources());
    public String networkCountryIso;
    public final MutableLiveData<Locale> localeHolder;

    public static LocaleManager getInstance() {
        if (instance == null) {
            synchronized (LocaleManager.class) {
                if (instance == null) {
                    instance = new LocaleManager();
                }
            }
        }
        return instance;
    }

    public LocaleManager() {
        String lang = WebUtilsKt.getStringOr("use_languages_name", systemLocale.getLanguage());
        String country = WebUtilsKt.getStringOr("use_countries_name", systemLocale.getCountry());

        // Installs whose first version code is below 419 always look up the US locales.
        if (WebUtilsKt.getIntOr("first_version_code", 482) < 419) {
            country = "US";
        }

        locale = findLocale(lang, country);

        localeHolder = new MutableLiveData<>(locale);
    }

    /**
     * Filters by country first, then by language within that set; e.g. lang "es", country "AR"
     * matches no country, so all three are searched and es-MX is returned, while lang "fr",
     * country "US" keeps only en-US, finds no language match and returns en-US.
     */
    public static Locale findLocale(String lang, String country) {
        List<Locale> locales = new ArrayList<>();

        for (Locale locale : supportedLocales) {
            if (locale.getCountry().equalsIgnoreCase(country)) {
                locales.add(locale);
            }
        }

        if (locales.size() == 0) {
            // An unknown country widens the search to every supported locale rather than giving
            // up.
            locales = Arrays.asList(supportedLocales);
        }

        for (Locale locale : locales) {
            if (locale.getLanguage().equalsIgnoreCase(lang)) {
                return locale;
            }
        }

        return locales.size() > 0 ? locales.get(0) : defaultLocale;
    }

    /**
     * On API 24 and later the first entry of the locale list is taken; older versions only expose
     * a single locale.
     */
    public static Locale getSystemLocale(Resources resources) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return resources.getConfiguration().getLocales().get(0);
        } else {
            return resources.getConfiguration().locale;
        }
    }

    public String getCountry() {
        return locale.getCountry();
    }

    public String getLanguage() {
        return locale.getLanguage();
    }

    public String getNetworkCountry() {
        // Looked up once; a returned empty string is non-null, so it is cached too.
        if (networkCountryIso == null) {
            TelephonyManager tm = (TelephonyManager) ParticleApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
            networkCountryIso = tm.getNetworkCountryIso();
        }
        return networkCountryIso;
    }

    public boolean isLocaleSaved() {
        return WebUtilsKt.hasPref("use_languages_name") && WebUtilsKt.hasPref("use_countries_name");
    }

    public void saveLocale() {
        WebUtilsKt.putString("use_languages_name", locale.getLanguage());
        WebUtilsKt.putString("use_countries_name", locale.getCountry());

        // Clearing the cached ServerConfig instance and resetting Analytics keep them from holding
        // data tied to the old locale.
        ServerConfig.instance = null;

        ParticleAppUtils.reportLocaleInfo();

        Analytics.reset();
    }

    public void setLocale(Locale locale) {
        // The field is set before the LiveData is updated, so observers reading
        // getCountry/getLanguage see the new value.
        this.locale = locale;
        localeHolder.setValue(locale);
        saveLocale();
    }

    /**
     * Mutates and returns the same Resources object; nothing is updated when its current locale
     * already equals the chosen one.
     */
    public Resources applyLocale(Resources resources) {
        Locale systemLocale = getSystemLocale(resources);
        if (systemLocale.equals(locale))
            return resources;

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return resources;
    }
}
