package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Small helpers over Kotlin sequences and system properties for Java callers.
 */
public final class KotlinHelpers {
    private KotlinHelpers() {
    }

    /** A sequence that walks the given iterator once. */
    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        return SequencesKt.asSequence(iterator);
    }

    /** All values of the sequence, in order, in a new list. */
    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        return SequencesKt.toList(sequence);
    }

    /** The system property's value, or null when it is unset or may not be read. */
    public static String getSystemProperty(String name) {
        try {
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }
}
