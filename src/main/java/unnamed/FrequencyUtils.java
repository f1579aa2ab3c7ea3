package unnamed;

/**
 * Values of a small enum kept as plain ints, numbered from 1 in declaration order (0 stands for
 * none). For push frequency the order is the frequency bar's, from fewest pushes to most.
 */
public final class FrequencyUtils {
    public static final String[] FREQUENCY_NAMES = {"low", "few", "standard", "often", "all"};

    /** The 0-based position of a value. */
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int[] frequencyEnumValues() {
        int[] values = new int[FREQUENCY_NAMES.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The name sent to the server and stored under "push_frequency". */
    public static String toFrequencyString(int value) {
        return FREQUENCY_NAMES[ordinal(value)];
    }
}
