package unnamed;

import android.os.IInterface;

/**
 * Binder interface of the auth service.
 */
public interface AuthBinderInterface extends IInterface {
}
