// Stand-in for the obfuscated androidx Observer (a = onChanged).
package unnamed;

import androidx.lifecycle.Observer;

public interface rf<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
