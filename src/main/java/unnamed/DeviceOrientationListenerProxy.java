package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

/**
 * Wraps a device orientation listener that lives in another process.
 */
public final class DeviceOrientationListenerProxy extends zza implements DeviceOrientationListenerBinder {
    public DeviceOrientationListenerProxy(IBinder binder) {
        // This descriptor must match the one the listener's stub checks.
        super(binder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
