/*
 * Finds a Glide Encoder for a data class by scanning the registered entries in list order.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <Z> Encoder<Z> getEncoder(Class<Z> dataClass) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = entries.get(i);
            // The first match wins, and supertype entries match too: if an Object entry comes
            // before a String entry, getEncoder(String.class) returns the Object encoder.
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                Encoder<Z> encoder = (Encoder<Z>) entry.encoder;
                return encoder;
            }
        }
        // No entry accepted the class.
        return null;
    }

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public Entry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
