package unnamed;

import android.content.Context;

/**
 * Holds the context it was built with.
 */
public final class ContextComponent {
    public final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }
}
