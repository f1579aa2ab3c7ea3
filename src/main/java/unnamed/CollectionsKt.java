/*
 * Collection helpers over plain Java collections: building read-only lists, copying an Iterable
 * into a list or any Collection, loading pairs into a Map, and taking the only element of a char
 * array. Each method first passes its arguments to Intrinsics, which throws when one is null.
 * toList picks its result by size, reuses optimizeReadOnlyList's rules for small results, and
 * falls back to toCollection for iterables that are not Collections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import kotlin.Pair;

public class CollectionsKt {
    public static final <T> List<T> listOf(T... elements) {
        Intrinsics.checkParameterIsNotNull(elements, "elements");
        // An empty array yields the shared empty list rather than a wrapper around the array.
        return ((elements).length > 0 ? WebUtilsKt.asFixedList(elements) : Collections.emptyList());
    }

    /**
     * Size 0 becomes Collections.emptyList() and size 1 goes to WebUtilsKt.singletonList; two or
     * more elements return the same list object, not a copy, so later changes to it show through.
     */
    public static final <T> List<T> optimizeReadOnlyList(List<? extends T> $this$optimizeReadOnlyList) {
        Intrinsics.checkParameterIsNotNull($this$optimizeReadOnlyList, "$this$optimizeReadOnlyList");
        switch ($this$optimizeReadOnlyList.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return WebUtilsKt.singletonList($this$optimizeReadOnlyList.get(0));
            default:
                return (List<T>) $this$optimizeReadOnlyList;
        }
    }

    /**
     * Exactly one element is required: ['a'] returns 'a', [] throws NoSuchElementException and
     * ['a','b'] throws IllegalArgumentException.
     */
    public static final char single(char[] $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$single");
        switch (($receiver).length) {
            case 0:
                throw new NoSuchElementException("Array is empty.");
            case 1:
                return $receiver[0];
            default:
                throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    /**
     * Adds in iteration order and returns destination itself so calls can be chained; whether
     * duplicates survive depends on destination, since a Set keeps only one.
     */
    public static final <T, C extends Collection<? super T>> C toCollection(Iterable<? extends T> $this$toCollection, C destination) {
        Intrinsics.checkParameterIsNotNull($this$toCollection, "$this$toCollection");
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        for (T item : $this$toCollection)
            destination.add(item);
        return destination;
    }

    public static final <T> List<T> toList(Iterable<? extends T> $this$toList) {
        Intrinsics.checkParameterIsNotNull($this$toList, "$this$toList");
        boolean isCollection = $this$toList instanceof Collection;
        if (isCollection) {
            Collection<? extends T> collection = (Collection<? extends T>) $this$toList;
            switch (collection.size()) {
                case 0:
                    return Collections.emptyList();
                case 1:
                    // A List is read with get(0) while other collections use their iterator;
                    // either way the only element is taken.
                    return WebUtilsKt.singletonList((($this$toList instanceof List) ? ((List<? extends T>) $this$toList).get(0) : ($this$toList).iterator().next()));
                default:
                    Intrinsics.checkParameterIsNotNull(collection, "$this$toMutableList");
                    return new ArrayList<>(collection);
            }
        }
        // Only non-Collection iterables reach here, since every Collection case above returns.
        Intrinsics.checkParameterIsNotNull($this$toList, "$this$toMutableList");
        ArrayList<T> list;
        if (isCollection) {
            Collection<? extends T> collection = (Collection<? extends T>) $this$toList;
            Intrinsics.checkParameterIsNotNull(collection, "$this$toMutableList");
            list = new ArrayList<>(collection);
        } else {
            list = new ArrayList<>();
            toCollection($this$toList, list);
        }
        // A copied sequence of one element, for example, becomes a singleton list here.
        return CollectionsKt.optimizeReadOnlyList(list);
    }

    public static final <K, V, M extends Map<? super K, ? super V>> M toMap(Iterable<? extends Pair<? extends K, ? extends V>> $this$toMap, M destination) {
        Intrinsics.checkParameterIsNotNull($this$toMap, "$this$toMap");
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        Intrinsics.checkParameterIsNotNull(destination, "$this$putAll");
        Intrinsics.checkParameterIsNotNull($this$toMap, "pairs");
        // Pairs go in iteration order, so for a repeated key the last pair's value stays in the
        // map.
        for (Pair<? extends K, ? extends V> pair : $this$toMap) {
            destination.put(pair.getFirst(), pair.getSecond());
        }
        return destination;
    }
}
