package unnamed;

import android.os.IInterface;

/**
 * An object handed across a binder call as an opaque wrapper.
 */
public interface DynamicObject extends IInterface {
}
