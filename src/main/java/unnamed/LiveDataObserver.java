package unnamed;

import androidx.lifecycle.Observer;

/**
 * Untyped observer of the login screens' live values; each one casts the value itself.
 */
public interface LiveDataObserver extends Observer<Object> {
}
