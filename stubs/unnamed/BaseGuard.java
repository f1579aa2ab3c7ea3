// Stand-in for the base of Play services' binder-caller check (no members used).
package unnamed;

public abstract class BaseGuard {
}
