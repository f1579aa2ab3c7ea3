package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Holds a success callback; callback is read and cleared only while holding lock.
 */
public class CallbackOwner<TResult> {
    public final Object lock = new Object();
    public OnSuccessListener<? super TResult> callback;

    public CallbackOwner(OnSuccessListener<? super TResult> callback) {
        this.callback = callback;
    }
}
