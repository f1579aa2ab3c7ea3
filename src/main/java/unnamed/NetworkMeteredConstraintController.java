package unnamed;

import android.content.Context;
import android.os.Build;

/** A {@link ConstraintController} for the metered network constraint. */
public class NetworkMeteredConstraintController
  extends ConstraintController {
  public static final String TAG = Logger.createTag("NetworkMeteredCtrlr");

  /**
   * Watches the shared network-state tracker for this context.
   */
  public NetworkMeteredConstraintController(
    Context context, TaskExecutor taskExecutor) {
    super(ConstraintTrackers.getInstance(context, taskExecutor).networkStateTracker);
  }

  @Override
  public boolean hasMeteredConstraint(WorkSpec workSpec) {
    // This controller only applies when the required network type is METERED.
    return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
  }

  @Override
  public boolean isConstrained(Object value) {
    NetworkState state = (NetworkState) value;
    boolean constrained;
    // Before API 26 the metered flag is ignored, so any connected network satisfies the
    // constraint.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      Logger.get().log(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
      // Only the connected state can be checked here.
      constrained = !state.isConnected;
    } else {
      // Constrained unless the network is connected AND metered.
      constrained = !(state.isConnected && state.isMetered);
    }
    return constrained;
  }
}
