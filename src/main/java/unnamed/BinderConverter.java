/*
 * Turns an IBinder into a T; implementations define the conversion.
 */
package unnamed;

import android.os.IBinder;

public interface BinderConverter<T> {
    T fromBinder(IBinder binder);
}
