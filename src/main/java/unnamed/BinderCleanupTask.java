/*
 * Tears down a bound service link. It logs, unregisters the death recipient from the service's
 * binder, then clears the manager's service reference and bound flag.
 */
package unnamed;

public final class BinderCleanupTask extends ServiceTask {
    public final ServiceConnector owner;

    @Override
    public final void execute() {
        ServiceBinderManager serviceBinderManager = this.owner.manager;
        serviceBinderManager.logger.log(4, "unlinkToDeath", new Object[0]);
        // service must still be non-null here; it is nulled only afterward.
        serviceBinderManager.service.asBinder().unlinkToDeath(serviceBinderManager.deathRecipient, 0);
        ServiceBinderManager serviceBinderManager2 = this.owner.manager;
        serviceBinderManager2.service = null;
        serviceBinderManager2.bound = false;
    }

    public BinderCleanupTask(ServiceConnector connector) {
        this.owner = connector;
    }
}
