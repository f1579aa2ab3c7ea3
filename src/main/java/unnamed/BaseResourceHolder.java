package unnamed;

/**
 * Keeps the HolderConfig it was built with.
 */
public abstract class BaseResourceHolder {
    public final HolderConfig config;

    public BaseResourceHolder(HolderConfig config) {
        this.config = config;
    }
}
