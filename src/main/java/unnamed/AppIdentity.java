/*
 * Immutable identity record. Of the five constructor arguments, only key, value and enabled are
 * stored; flag and number are not kept.
 */
package unnamed;

public final class AppIdentity {
    public final String key, value;
    public final boolean enabled;

    public AppIdentity(
        final String key,
        final String value,
        final boolean flag,
        final int number,
        final boolean enabled
    ) {
        super();
        this.key = key;
        this.value = value;
        this.enabled = enabled;
    }
}
