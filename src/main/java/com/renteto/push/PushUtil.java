package com.renteto.push;

/**
 * Push frequency settings. The names match the values stored under "push_frequency", upper-cased.
 */
public final class PushUtil {
    private PushUtil() {
    }

    /** Each frequency with the number of pushes it allows a day, from fewest to most. */
    public enum FrequencyEnum {
        LOW(1),
        FEW(3),
        STANDARD(5),
        OFTEN(10),
        ALL(Integer.MAX_VALUE);

        public final int dailyLimit;

        FrequencyEnum(int dailyLimit) {
            this.dailyLimit = dailyLimit;
        }

        public static int getLimit(FrequencyEnum frequency) {
            return frequency.dailyLimit;
        }
    }
}
