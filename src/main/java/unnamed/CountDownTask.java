/*
 * Completion listener that counts the latch down once per call and returns null, releasing any
 * thread waiting on the latch once the count reaches zero.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class CountDownTask implements OnFetchCompleteListener {
    public final CountDownLatch latch;

    @Override
    public final Object onFetchComplete(Continuation continuation) {
        CountDownLatch latch = this.latch;
        ExecutorService executor = TaskUtils.executor;
        latch.countDown();
        return null;
    }

    public CountDownTask(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }
}
