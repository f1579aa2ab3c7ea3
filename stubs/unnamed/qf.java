// Stand-in for the obfuscated androidx MutableLiveData as the app's code calls it.
package unnamed;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class qf<T> extends MutableLiveData<T> {
    public qf() {
        super();
    }

    public qf(T value) {
        super(value);
    }

    /**
     * Sets the value at once on the main thread; from any other thread it is posted.
     */
    public void j(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    public void set(T value) {
        j(value);
    }

    public T d() {
        return getValue();
    }

    public void f(LifecycleOwner owner, rf<? super T> observer) {
        observe(owner, observer);
    }

    public void g(rf<? super T> observer) {
        observeForever(observer);
    }
}
