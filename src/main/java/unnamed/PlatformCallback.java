package unnamed;

/**
 * Marks the object that receives a platform media controller's callbacks.
 */
public interface PlatformCallback {
}
