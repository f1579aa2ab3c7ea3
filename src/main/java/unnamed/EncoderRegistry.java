package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<Entry<?>> entries = new ArrayList<>();

    /**
     * Returns the encoder of the first entry whose class equals dataClass or is a supertype of it.
     * Registration order decides between matches, and null means no match.
     */
    public synchronized <Z> DataEncoder<Z> getEncoder(Class<Z> dataClass) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = entries.get(i);
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                DataEncoder<Z> encoder = (DataEncoder<Z>) entry.encoder;
                return encoder;
            }
        }
        return null;
    }

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final DataEncoder<T> encoder;

        public Entry(Class<T> dataClass, DataEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
