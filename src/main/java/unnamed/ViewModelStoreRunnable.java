/*
 * When executed, resets the owner's client with null and then has its dispatcher send code 1 with
 * the owner's argument, in that order.
 */
package unnamed;

public final class ViewModelStoreRunnable extends BaseAction {

    public final ActionTarget owner;

    public ViewModelStoreRunnable(ActionTarget owner, ActionDelegate delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final void execute() {
        final ActionTarget owner = this.owner;
        owner.client.reset(null);
        owner.client.dispatcher.send(1, owner.argument);
    }
}
