/*
 * Final subclass that hands its HolderConfig straight to BaseResourceHolder.
 */
package unnamed;

public final class ResourceHolder extends BaseResourceHolder {
    public ResourceHolder(final HolderConfig config) {
        super(config);
    }
}
