/*
 * Handles an activity resume on the owner's thread for a given timestamp. Depending on config and
 * flags, it first cancels the engagement tracker's pending timeout and sets the tracker's start
 * and last times to that timestamp. It always schedules the owner's resume task. If the runtime is
 * enabled, it then updates the session tracker. When the resume-tracking flag is on, the stored
 * resetOnResume preference can also trigger the engagement reset. When the flag is off, the
 * session step clears that preference.
 */
package unnamed;

import java.util.Objects;

public final class ActivityResumeTask implements Runnable {
    public final HandlerTaskRunner owner;
    public final long timestamp;

    @Override
    public final void run() {
        HandlerTaskRunner handlerTaskRunner = this.owner;
        long resumeTime = this.timestamp;
        handlerTaskRunner.checkThread();
        handlerTaskRunner.ensureHandler();
        handlerTaskRunner.runtime.getLogger().debug.logValue("Activity resumed, time", Long.valueOf(resumeTime));
        // The branches differ in two ways: what can trigger the reset, and the order of steps.
        // Here the reset precedes scheduling; in the else branch it follows it.
        if (handlerTaskRunner.runtime.config.isFlagEnabled(null, FlagsHolder.RESUME_TRACKING)) {
            if (handlerTaskRunner.runtime.config.shouldResetOnResume() || handlerTaskRunner.runtime.getPrefs().resetOnResume.get()) {
                EngagementTracker engagementTracker = handlerTaskRunner.engagementTracker;
                engagementTracker.owner.checkThread();
                engagementTracker.timeoutTask.cancel();
                engagementTracker.startTime = resumeTime;
                engagementTracker.lastTime = resumeTime;
            }
            handlerTaskRunner.resumeTask.schedule();
        } else {
            handlerTaskRunner.resumeTask.schedule();
            if (handlerTaskRunner.runtime.config.shouldResetOnResume()) {
                EngagementTracker tracker = handlerTaskRunner.engagementTracker;
                tracker.owner.checkThread();
                tracker.timeoutTask.cancel();
                tracker.startTime = resumeTime;
                tracker.lastTime = resumeTime;
            }
        }
        SessionTracker sessionTracker = handlerTaskRunner.sessionTracker;
        sessionTracker.owner.checkThread();
        if (sessionTracker.owner.runtime.isEnabled()) {
            if (!sessionTracker.owner.runtime.config.isFlagEnabled(null, FlagsHolder.RESUME_TRACKING)) {
                sessionTracker.owner.runtime.getPrefs().resetOnResume.set(false);
            }
            Objects.requireNonNull((DefaultClock) sessionTracker.owner.runtime.clock);
            // The session update uses the wall-clock time when this task runs, not the resume
            // timestamp passed in.
            sessionTracker.update(System.currentTimeMillis(), false);
        }
    }

    public ActivityResumeTask(HandlerTaskRunner handlerTaskRunner, long timestamp) {
        this.owner = handlerTaskRunner;
        this.timestamp = timestamp;
    }
}
