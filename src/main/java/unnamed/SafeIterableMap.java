/*
 * Insertion-ordered map on a doubly linked list of nodes, with linear lookup by equals, whose
 * iterators stay valid while entries are removed. Each iterator is registered in a weak map when
 * it is created. remove notifies every registered iterator before unlinking the node, so each can
 * step past it while its links are intact. The ascending iterator stops at the tail that existed
 * when it was made, while IteratorWithAdditions also reaches entries appended later.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    public Node<K, V> head;
    public Node<K, V> tail;
    /**
     * Weak keys let an iterator drop out of notification once nothing else refers to it.
     */
    public WeakHashMap<RemoveListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    /**
     * Counts put calls minus successful removals; equals compares it first.
     */
    public int size = 0;

    /**
     * Walks from the head and returns the first node whose key equals k, or null when none does.
     * Cost grows with the number of entries.
     */
    public Node<K, V> get(K k) {
        Node<K, V> currentNode = head;
        while (currentNode != null) {
            if (currentNode.key.equals(k)) {
                break;
            }
            currentNode = currentNode.next;
        }
        return currentNode;
    }

    public IteratorWithAdditions iteratorWithAdditions() {
        IteratorWithAdditions iterator = new IteratorWithAdditions();
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Appends at the tail without looking for the key, so two puts with one key store two nodes,
     * and get then finds the first. putIfAbsent is the method that keeps keys unique.
     */
    public Node<K, V> put(K key, V v) {
        Node<K, V> newNode = new Node<>(key, v);
        ++size;
        if (tail == null) {
            head = newNode;
            tail = newNode;
            return newNode;
        }

        tail.next = newNode;
        newNode.prev = tail;
        tail = newNode;
        return newNode;
    }

    /**
     * Returns the existing value and leaves it unchanged when the key is present; otherwise
     * appends and returns null.
     */
    public V putIfAbsent(@NonNull K key, @NonNull V v) {
        Node<K, V> entry = get(key);
        if (entry != null) {
            return entry.value;
        }
        put(key, v);
        return null;
    }

    public V remove(@NonNull K key) {
        Node<K, V> toRemove = get(key);
        //when it doesn't have such key in collection, null is returned
        if (toRemove == null) {
            return null;
        }
        --size;

        // Iterators are told first, while toRemove still links to its neighbours, which their
        // forward and backward steps rely on.
        if (!iterators.isEmpty()) {
            for (RemoveListener<K, V> iter : iterators.keySet()) {
                iter.onNodeRemoved(toRemove);
            }
        }

        // A node with no prev or next moves head or tail instead; removing the only node sets both
        // to null.
        if (toRemove.prev != null) {
            toRemove.prev.next = toRemove.next;
        } else {
            head = toRemove.next;
        }

        if (toRemove.next != null) {
            toRemove.next.prev = toRemove.prev;
        } else {
            tail = toRemove.prev;
        }

        // Ensure the node is fully removed from the list
        toRemove.next = toRemove.prev = null;
        return toRemove.value;
    }

    /**
     * Equal only to another SafeIterableMap of the same size whose entries match pairwise in
     * order, so the same pairs inserted in a different order compare unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        if (size != map.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    /**
     * Sums the entry hashes, so unlike equals the result ignores order.
     */
    @Override
    public int hashCode() {
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) h += i.next().hashCode();
        return h;
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // The iterator stops at the current tail; entries added afterwards are not visited.
        ListIteratorBase<K, V> iterator = new AscendingIterator<>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    @NonNull
    @Override
    public String toString() {
        // Renders entries in order as key=value pairs, such as "[a=1, b=2]".
        StringBuilder builder = StringUtils.newBuilder("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Iterator that reads head and next links live, so nodes appended after it was created are
     * still returned. It starts before the head.
     */
    public class IteratorWithAdditions implements Iterator, RemoveListener<K, V> {

        public Node<K, V> current;
        public boolean beforeStart = true;

        /**
         * When the current node is removed, stepping back to its predecessor makes the next call
         * to next() return the removed node's successor. If the removed node was the head, the
         * iterator goes back to before the start, and next() begins again at the new head.
         */
        @Override
        public void onNodeRemoved(@NonNull Node<K, V> node) {
            if (node == current) {
                current = current.prev;
                beforeStart = current == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (beforeStart) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public Object next() {
            if (beforeStart) {
                beforeStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }

    /**
     * Entry whose key and value are fixed at creation; setValue always throws, so a value changes
     * only by removing the key and putting it again.
     */
    public static class Node<K, V> implements Map.Entry<K, V> {
        @NonNull
        public final K key;
        @NonNull
        public final V value;
        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @NonNull
        @Override
        public K getKey() {
            return key;
        }

        @NonNull
        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node entry = (Node) obj;
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @Override
        public int hashCode() {
            // XOR of the key and value hashes, as the Map.Entry hashCode contract defines for
            // non-null fields.
            return key.hashCode() ^ value.hashCode();
        }
    }

    /**
     * Walks from tail toward head: forward follows prev and backward follows next.
     */
    public static class DescendingIterator<K, V> extends ListIteratorBase<K, V> {
        public DescendingIterator(@NonNull Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public Node<K, V> forward(@NonNull Node<K, V> entry) {
            return entry.prev;
        }

        @Override
        public Node<K, V> backward(@NonNull Node<K, V> entry) {
            return entry.next;
        }
    }

    public static class AscendingIterator<K, V> extends ListIteratorBase<K, V> {
        public AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public Node<K, V> forward(@NonNull Node<K, V> entry) {
            return entry.next;
        }

        @Override
        public Node<K, V> backward(@NonNull Node<K, V> entry) {
            return entry.prev;
        }
    }

    /**
     * Iterates from start up to and including expectedEnd. next holds the node to return next and
     * end the last node to visit; forward and backward set the direction.
     */
    public static abstract class ListIteratorBase<K, V> implements Iterator, RemoveListener<K, V> {
        public Node<K, V> next;
        public Node<K, V> end;

        public ListIteratorBase(Node<K, V> start, Node<K, V> expectedEnd) {
            this.end = expectedEnd;
            this.next = start;
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }

        @Override
        public Object next() {
            Node<K, V> result = next;
            // Stops after returning end, or at once when end was cleared. For A, B, C with end C,
            // it returns A, B and C, and then next becomes null.
            next = end == result || end == null ? null : forward(next);
            return result;
        }

        /**
         * Keeps the range valid when a node is removed. Removing the one node that is both next
         * and end ends the iteration, and removing end moves end one step back. Removing next
         * advances it, unless it was the last node to visit. For A, B, C with next B and end C,
         * removing C moves end to B, and removing B then ends the iteration.
         */
        @Override
        public void onNodeRemoved(@NonNull Node<K, V> node) {
            if (end == node && node == next) {
                end = null;
                next = null;
            }
            if (end == node) {
                end = backward(end);
            }
            if (next == node) {
                next = next != end && end != null ? forward(next) : null;
            }
        }

        public abstract Node<K, V> backward(@NonNull Node<K, V> entry);

        public abstract Node<K, V> forward(@NonNull Node<K, V> entry);
    }

    public interface RemoveListener<K, V> {
        void onNodeRemoved(@NonNull Node<K, V> entry);
    }
}
