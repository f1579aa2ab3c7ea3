/*
 * Provides a single shared ComponentMarker instance through INSTANCE. The class has no state of
 * its own.
 */
package unnamed;

public final class DefaultSupplierHolder implements ComponentMarker {
    public static final DefaultSupplierHolder INSTANCE = new DefaultSupplierHolder();
}
