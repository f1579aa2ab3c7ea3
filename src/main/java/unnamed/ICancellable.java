package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

// A cancellable for remotely cancelling an operation.
public interface ICancellable extends IInterface {
    /**
     * Cancels the remote operation. It can fail with RemoteException if the remote side cannot be
     * reached.
     */
    void cancel() throws RemoteException;
}
