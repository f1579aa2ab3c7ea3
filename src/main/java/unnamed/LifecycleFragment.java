package unnamed;

import android.os.Bundle;

/**
 * Fragment-side lifecycle record: how far the host has come and the state saved for it.
 * state counts up as the host goes through create (1), start (2), resume (3), stop (4) and
 * destroy (5); 0 means not yet created.
 */
public class LifecycleFragment {
    public int state;
    public Bundle savedInstanceState;
}
