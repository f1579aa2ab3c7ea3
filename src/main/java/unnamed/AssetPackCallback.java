package unnamed;

/**
 * The callback a module service call replies to; it is sent across as a binder.
 */
public interface AssetPackCallback {
}
