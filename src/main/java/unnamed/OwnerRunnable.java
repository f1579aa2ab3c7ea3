/*
 * Runnable that calls d() on the owner passed to its constructor.
 */
package unnamed;

public final class OwnerRunnable implements Runnable {

    public final n11 owner;

    public OwnerRunnable(n11 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.d();
    }
}
