package unnamed;

import android.os.IInterface;

/**
 * Binder interface of the common callbacks; the stub answers its transactions itself.
 */
public interface CommonCallbacks extends IInterface {
}
