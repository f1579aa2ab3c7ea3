// Stand-in for the obfuscated androidx MediatorLiveData (m = addSource, l = setValue).
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public class of<T> extends MediatorLiveData<T> {
    public <S> void m(LiveData<S> source, rf<? super S> onChanged) {
        addSource(source, onChanged);
    }

    public void l(T value) {
        setValue(value);
    }
}
