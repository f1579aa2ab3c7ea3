/*
 * Work constraint controller fed by the state tracker. It applies only to work specs whose
 * constraints require state, and it reports those specs as constrained while the tracked Boolean
 * is false.
 */
package unnamed;

import android.content.Context;

public class FlagPredicateFilter extends ConstraintController {
    public FlagPredicateFilter(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).stateTracker);
    }

    @Override public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresState;
    }

    @Override public boolean isConstrained(Object value) {
        return !((Boolean) value).booleanValue();
    }
}
