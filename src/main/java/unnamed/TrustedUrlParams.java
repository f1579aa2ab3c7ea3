package unnamed;

/**
 * Adds the app's platform, version and dark mode to the query of trusted pages.
 */
public final class TrustedUrlParams implements Consumer2<StringBuilder> {
    public static final TrustedUrlParams INSTANCE = new TrustedUrlParams();

    @Override
    public void accept(StringBuilder url) {
        WebUtilsKt.appendQueryParam(url, "platform", "1");
        WebUtilsKt.appendQueryParam(url, "version", "2.0.5");
        WebUtilsKt.appendQueryParam(url, "dark", DarkModeUtils.isDarkMode());
    }
}
