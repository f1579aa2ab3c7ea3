package unnamed;

/**
 * Waits on the owner's reference queue and hands each collected reference to cleanupResource;
 * runs until its thread is interrupted.
 */
public final class ReferenceQueueMonitor implements Runnable {
    public final ActiveResources owner;

    public ReferenceQueueMonitor(ActiveResources owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (true) {
            try {
                ActiveResources.ResourceWeakReference ref = (ActiveResources.ResourceWeakReference) owner.referenceQueue.remove();
                owner.cleanupResource(ref);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
