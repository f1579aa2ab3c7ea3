/*
 * Loader holding a set of ApiClient instances and a semaphore that onComplete releases, so a
 * thread acquiring it blocks until completion is reported.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Semaphore;

public final class WaitForCompletionTask extends ContextLoader<Void> implements CompletionListener {

    /**
     * Starts with zero permits, so each acquire needs a matching onComplete.
     */
    public Semaphore completionSignal = new Semaphore(0);
    public Set<ApiClient> listeners;

    public WaitForCompletionTask(Context context, Set<ApiClient> set) {
        super(context);
        this.listeners = set;
    }

    @Override
    public final void onComplete() {
        this.completionSignal.release();
    }
}
