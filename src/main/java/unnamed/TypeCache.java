/*
 * Pairs an AtomicReference holding one MultiClassKey with an ArrayMap from keys to class lists;
 * ArrayMap itself is unsynchronized, so threads sharing it must coordinate.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds lists of classes per key.
 */
public class TypeCache {

    public final AtomicReference<MultiClassKey> current = new AtomicReference<MultiClassKey>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> classCache = new ArrayMap<MultiClassKey, List<Class<?>>>();

}
