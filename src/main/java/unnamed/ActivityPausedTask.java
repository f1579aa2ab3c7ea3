/*
 * Runnable that carries a pause timestamp into the tracker. It makes two calls on the tracker and
 * logs the pause time. It then schedules a follow-up runnable on the timer's handler two seconds
 * later. Two further steps run only when flags read through the tracker allow them.
 */
package unnamed;

import java.util.Objects;

public final class ActivityPausedTask implements Runnable {
    public final long pausedTime;
    public final gz0 tracker;

    public ActivityPausedTask(gz0 tracker, long pausedTime) {
        this.tracker = tracker;
        this.pausedTime = pausedTime;
    }

    @Override
    public final void run() {
        gz0 tracker = this.tracker;
        long time = this.pausedTime;
        tracker.h();
        tracker.l();
        tracker.a.d().n.b("Activity paused, time", Long.valueOf(time));
        cz0 timer = tracker.f;
        Objects.requireNonNull((om0) timer.b.a.o);
        long currentTimeMillis = System.currentTimeMillis();
        // The new runnable is stored in timer.a before it is posted, so that field holds the
        // posted object. It is given both the current wall-clock time and the pause time.
        timer.a = new bz0(timer, currentTimeMillis, time);
        timer.b.c.postDelayed(timer.a, 2000);
        if (tracker.a.h.x()) {
            tracker.e.c.c();
        }
        fz0 sessionTracker = tracker.d;
        if (!sessionTracker.a.a.h.s(null, nt0.s0)) {
            sessionTracker.a.a.q().r.b(true);
        }
    }
}
