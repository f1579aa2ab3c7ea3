/*
 * Gives each thread its own Random, created on its first get.
 */
package unnamed;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {
    public RandomThreadLocal() {
        super();
    }

    @Override
    public Object initialValue() {
        return new Random();
    }
}
