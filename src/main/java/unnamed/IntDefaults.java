/*
 * Defines the constant DEFAULT, set to zero through the static defaultValue.
 */
package unnamed;

public interface IntDefaults {
    int DEFAULT = defaultValue();

    static int defaultValue() {
        return 0;
    }
}
