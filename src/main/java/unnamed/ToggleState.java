/*
 * Mutable holder for one boolean flag, set at construction and changed through the public field.
 */
package unnamed;

public final class ToggleState {
    public boolean enabled;

    public ToggleState(boolean state) {
        enabled = state;
    }
}
