/*
 * Passes an activity and tag to each class in ParticleAppUtils.excludedClasses by creating a new
 * instance of it and calling trackActivity. Instances are not kept between runs. A class without
 * an accessible no-arg constructor stops the loop with a RuntimeException naming it, and any
 * classes after it are skipped.
 */
package unnamed;

import android.app.Activity;

public final class LazyInitRunnable implements Runnable {
    public final Activity activity;
    public final String tag;

    public LazyInitRunnable(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        String tag = this.tag;
        // The list is read as is, and nothing here fills it, so it must already be set.
        for (Class cls : ParticleAppUtils.excludedClasses) {
            try {
                ((ClientCallbacks) cls.newInstance()).trackActivity(activity, tag);
            } catch (InstantiationException e) {
                throw new RuntimeException(StringUtils.appendSimpleName(cls, StringUtils.newBuilder("batchLazyInit InstantiationException : ")));
            } catch (IllegalAccessException e2) {
                throw new RuntimeException(StringUtils.appendSimpleName(cls, StringUtils.newBuilder("batchLazyInit IllegalAccessException : ")));
            }
        }
    }
}
