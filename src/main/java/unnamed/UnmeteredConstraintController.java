/*
 * Constraint controller fed by the network state tracker, for work that requires an unmetered
 * network.
 */
package unnamed;

import android.content.Context;

public class UnmeteredConstraintController extends ConstraintController {
    public UnmeteredConstraintController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        // Only specs whose required network type is UNMETERED are governed here.
        return workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED;
    }

    @Override
    public boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // Constrained while disconnected or metered. Connected and metered blocks the work, while
        // connected and unmetered allows it.
        return !networkState.connected || networkState.metered;
    }
}
