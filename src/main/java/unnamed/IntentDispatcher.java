package unnamed;

import android.content.Intent;

/**
 * Delivers intents to one target through its handler; DispatchIntentTask posts each delivery.
 */
public class IntentDispatcher {
    /**
     * Delivers one intent to a target.
     */
    public interface IntentHandler {
        void dispatch(Object target, Intent intent);
    }

    public final Object target;

    public final IntentHandler handler;

    public IntentDispatcher(Object target, IntentHandler handler) {
        this.target = target;
        this.handler = handler;
    }
}
