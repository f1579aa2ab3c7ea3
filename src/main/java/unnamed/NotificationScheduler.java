/*
 * Describes a scheduled notification. Subclasses supply its intents, timing, limits and tag, and
 * the final methods use them to pick a PendingIntent for a trigger.
 */
package unnamed;

import android.app.PendingIntent;

public abstract class NotificationScheduler {

    public abstract long getInterval();

    public abstract PendingIntent getPrimaryIntent();

    public abstract PendingIntent getSilentIntent();

    public abstract PendingIntent getSecondaryIntent();

    public abstract PendingIntent getFallbackIntent();

    public abstract long getStartTime();

    public abstract String getTag();

    public abstract int getFlags();

    public abstract long getDeadline();

    public abstract int getRetryCount();

    public abstract int getMaxAttempts();

    public abstract long getTriggerTime();

    public abstract Integer getRequestCode();

    public abstract int getPriority();

    /**
     * Returns true if the trigger context allows it and the trigger time is not after the deadline.
     */
    public final boolean isEligible(TriggerContext triggerContext) {
        // Both checks must pass. For example, a trigger time of 500 against a deadline of 400 is
        // not eligible, whatever the context allows.
        return triggerContext.isAllowed() && getTriggerTime() <= getDeadline();
    }

    /**
     * Returns the PendingIntent for the trigger type (0 or 1), or null if none applies.
     */
    public final PendingIntent pendingIntentFor(TriggerContext triggerContext) {
        // For type 0, a non-null primary intent is always used. The fallback is tried only when
        // the primary is null and the schedule is eligible, and it may itself be null.
        if (triggerContext.getType() == 0) {
            if (getPrimaryIntent() != null)
                return getPrimaryIntent();
            else if (isEligible(triggerContext))
                return getFallbackIntent();
        } else if (triggerContext.getType() == 1) {
            // Type 1 follows the same rule with the silent and secondary intents.
            if (getSilentIntent() != null)
                return getSilentIntent();
            else if (isEligible(triggerContext))
                return getSecondaryIntent();
        }
        // Reached for any other type, or when the preferred intent is null and the schedule is not
        // eligible.
        return null;
    }
}
