package unnamed;

import android.os.IInterface;

/**
 * The binder interface of a device orientation listener; the stub and the proxy both implement it.
 */
public interface DeviceOrientationListenerBinder extends IInterface {
}
