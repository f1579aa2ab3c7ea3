/*
 * Passes insets through delegate.Z; when its result differs from e(), the insets are rebuilt via
 * i() with that result second, then handed to qb.i.
 */
package unnamed;

import android.view.View;

public class WindowInsetsListener implements nb {
    public final y0 delegate;

    public WindowInsetsListener(y0 impl) {
        this.delegate = impl;
    }

    @Override
    public zb a(View view, zb insets) {
        int top = insets.e();
        int newTop = this.delegate.Z(insets, null);
        if (top != newTop) {
            insets = insets.i(insets.c(), newTop, insets.d(), insets.b());
        }
        return qb.i(view, insets);
    }
}
