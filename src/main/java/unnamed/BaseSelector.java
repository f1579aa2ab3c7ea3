/*
 * Abstract base that joins BinderStub and RemoteInterface, passing null to the BinderStub
 * constructor.
 */
package unnamed;

public abstract class BaseSelector extends BinderStub implements RemoteInterface {
    public static final int NO_OP_FLAG = 0;

    protected BaseSelector() {
        super(null);
    }
}
