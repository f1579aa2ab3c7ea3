/*
 * Shared options value with no fields of its own, exposed as one INSTANCE; its equality and
 * hashing treat every DefaultOptions object as the same.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;
import java.util.Objects;

public final class DefaultOptions implements Api.ApiOptions.Optional, Api.ApiOptions {
    public static final DefaultOptions INSTANCE = new DefaultOptions();

    /**
     * The null comparisons below are always true, so any other DefaultOptions instance compares
     * equal, and objects of other types never do.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultOptions)) {
            return false;
        }
        Objects.requireNonNull((DefaultOptions) obj);
        if (Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes a fixed array, so every instance gets the same code, matching equals.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
