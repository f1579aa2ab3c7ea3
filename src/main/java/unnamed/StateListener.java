/*
 * Turns each background state change into message 1 on the owner's Handler, with the boolean boxed
 * as its object, so the change is handled on that handler's thread.
 */
package unnamed;

import android.os.Handler;

public final class StateListener implements BackgroundStateMonitor.Listener {
    
    public final MessageDispatcher owner;

    public StateListener(MessageDispatcher dispatcher) {
        super();
        this.owner = dispatcher;
    }

    @Override
    public final void onStateChanged(boolean paramBoolean) {
        Handler handler = owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(paramBoolean)));
    }
}
