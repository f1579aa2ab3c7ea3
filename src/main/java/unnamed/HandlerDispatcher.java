/*
 * Dispatches work through an Android Handler and carries an optional name and an immediate
 * variant. A non-immediate instance builds an immediate twin on the same handler while it is
 * constructed, and an immediate instance is its own twin. Equality and hashCode depend only on the
 * handler's identity, so the two twins compare equal.
 */
package unnamed;

import android.os.Handler;

public final class HandlerDispatcher extends BaseHandlerDispatcher {
    public final Handler handler;

    public final String name;

    public final boolean immediate;

    public volatile HandlerDispatcher _immediate;

    public final HandlerDispatcher immediateDispatcher;

    public HandlerDispatcher(Handler handler, String name, boolean immediate) {
        super(null);
        this.handler = handler;
        this.name = name;
        this.immediate = immediate;
        boolean isImmediate = this.immediate;
        HandlerDispatcher hd = null;
        if (isImmediate) {
            hd = this;
        }

        // An immediate dispatcher stores itself here. Otherwise a new immediate dispatcher is
        // created; its own constructor takes the self branch, so the recursion stops after one
        // level.
        this._immediate = hd;
        hd = this._immediate;
        if (hd == null) {
            hd = new HandlerDispatcher(this.handler, this.name, true);
            this._immediate = hd;
        }

        this.immediateDispatcher = (HandlerDispatcher) hd;
    }

    public boolean equals(Object other) {
        return other instanceof HandlerDispatcher && ((HandlerDispatcher) other).handler == this.handler;
    }

    public int hashCode() {
        return System.identityHashCode(this.handler);
    }

    @Override
    public MainDispatcher getImmediate() {
        return this.immediateDispatcher;
    }

    /**
     * Only when toStringInternal returns null does this fall back to the name, then to the
     * handler's text. It adds ".immediate" for the immediate variant, so a dispatcher named "main"
     * prints as "main.immediate".
     */
    public String toString() {
        String s = this.toStringInternal();
        if (s == null) {
            s = this.name;
            if (s == null) {
                s = this.handler.toString();
            }
            if (this.immediate) {
                s = StringUtils.concatPair(s, ".immediate");
            }
        }

        return s;
    }
}
