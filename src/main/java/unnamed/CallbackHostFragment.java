package unnamed;

import android.os.Bundle;

/**
 * Host of lifecycle callbacks: its current lifecycle state (0 before create, then 1 created,
 * 2 started, 3 resumed, 4 stopped, 5 destroyed) and the state saved for it, or null.
 */
public class CallbackHostFragment {
    public int state;
    public Bundle savedState;
}
