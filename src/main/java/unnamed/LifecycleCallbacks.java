/*
 * Extends LifecycleListener with six callbacks, each receiving the LifecycleHost on which the
 * event occurred.
 */
package unnamed;

public interface LifecycleCallbacks extends LifecycleListener {
    void onCancel(LifecycleHost context);

    void onClose(LifecycleHost context);

    void onFailure(LifecycleHost context);

    void onPause(LifecycleHost context);

    void onResume(LifecycleHost context);

    void onSuccess(LifecycleHost context);
}
