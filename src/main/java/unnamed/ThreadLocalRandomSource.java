/*
 * Supplies the calling thread's ThreadLocalRandom as the Random source, so each thread draws from
 * its own generator.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomIntSource {
    @Override
    public Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Checks.checkNotNullExpressionValue(current, "ThreadLocalRandom.current()");
        return current;
    }
}
