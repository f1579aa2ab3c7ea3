package unnamed;

import com.renteto.ui.guide.RootActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the locale picked on the start screen: it becomes the app's locale and is saved, then the
 * start screen goes on.
 */
public final class CountrySelectedListener implements Function1<Locale, Unit> {
    public final RootActivity activity;

    public CountrySelectedListener(RootActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Locale locale) {
        LocaleManager.getInstance().setLocale(locale);
        activity.startGuide();
        return Unit.INSTANCE;
    }
}
