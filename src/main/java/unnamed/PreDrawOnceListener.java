/*
 * Runs an action once, just before a view's next draw. attach registers it as both a pre-draw and
 * an attach-state listener. The first pre-draw removes both registrations and then runs the
 * action. If the view is detached first, both are removed and the action never runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Objects;

public final class PreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final Runnable action;
    public final View view;
    /**
     * Refreshed on each attach, because the view may hand out a different observer after it is
     * attached to a window.
     */
    public ViewTreeObserver viewTreeObserver;

    public PreDrawOnceListener(View view, Runnable action) {
        this.view = view;
        viewTreeObserver = view.getViewTreeObserver();
        this.action = action;
    }

    public static PreDrawOnceListener attach(View view, Runnable action) {
        Objects.requireNonNull(view, "view == null");

        PreDrawOnceListener listener = new PreDrawOnceListener(view, action);

        view.getViewTreeObserver()
            .addOnPreDrawListener(listener);
        view.addOnAttachStateChangeListener(listener);

        return listener;
    }

    /**
     * A dead cached observer rejects removal calls, so the view's current observer is used
     * instead.
     */
    public void removeListeners() {
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        removeListeners();
        action.run();
        // Returning true lets this draw go ahead.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        viewTreeObserver = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        removeListeners();
    }
}
