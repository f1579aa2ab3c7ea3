package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A binder interface; implementations supply the calls.
 */
public interface RemoteInterface extends IInterface {

    /**
     * The local side: the object is its own binder.
     */
    abstract class Stub extends Binder implements RemoteInterface {
        public Stub() {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
