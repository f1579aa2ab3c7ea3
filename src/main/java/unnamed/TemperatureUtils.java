package unnamed;

/**
 * Temperatures arrive in degrees Fahrenheit. They are shown in Celsius unless the app's locale is
 * in the US.
 */
public final class TemperatureUtils {
    public static final boolean useCelsius =
            !"US".equals(LocaleManager.getInstance().locale.getCountry());

    private TemperatureUtils() {
    }

    /**
     * Rounded to whole degrees in the display unit, e.g. 68.5 °F gives 69, or 20 in Celsius.
     */
    public static int toDisplayTemperature(double fahrenheit) {
        double value = useCelsius ? (fahrenheit - 32) * 5 / 9 : fahrenheit;
        return (int) Math.round(value);
    }

    /**
     * The display temperature with a degree sign, e.g. "69°".
     */
    public static String format(double fahrenheit) {
        return toDisplayTemperature(fahrenheit) + "\u00b0";
    }
}
