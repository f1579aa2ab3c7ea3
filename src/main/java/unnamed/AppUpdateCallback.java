package unnamed;

/**
 * The callback an app update request replies to; it is sent across as a binder.
 */
public interface AppUpdateCallback {
}
