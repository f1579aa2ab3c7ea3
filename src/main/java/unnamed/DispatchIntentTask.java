/*
 * Runnable that calls the owner's handler dispatch with the owner's target and the stored intent
 * when run, so the dispatch can be posted for later.
 */
package unnamed;

import android.content.Intent;

public final class DispatchIntentTask implements Runnable {
    public final Intent intent$inlined;
    public final IntentDispatcher owner$inlined;

    @Override
    public final void run() {
        this.owner$inlined.handler.dispatch(this.owner$inlined.target, intent$inlined);
    }

    public DispatchIntentTask(IntentDispatcher owner, Intent intent) {
        this.owner$inlined = owner;
        this.intent$inlined = intent;
    }
}
