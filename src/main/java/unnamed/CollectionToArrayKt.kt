/*
 * These functions copy a collection's elements into arrays while its size may change during
 * iteration. The reported size sets the first allocation, but the iterator decides the final
 * length. collectionToArray returns a fresh Object array or the shared empty array.
 * collectionToTypedArray fills the caller's array when it fits and marks the end with null,
 * otherwise it allocates one of the same component type.
 */
package unnamed

/**
 * Shared result for empty collections.
 */
@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        // A nonzero size with an empty iterator falls through to the shared empty array.
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // the collection grew while iterating: enlarge by half, capped near the array size limit
                    var newSize = (i * 3 + 1) ushr 1
                    // newSize fails to exceed i only when i * 3 + 1 overflows Int (for example i =
                    // 4 gives 13 ushr 1 = 6). Growth then jumps to 2147483645, and an array
                    // already that full cannot grow.
                    if (newSize <= i) {
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // the collection shrank while iterating
                    return result.copyOf(i)
                }
            }
        }
    }
    return EMPTY_ARRAY
}

fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null array throws NullPointerException here.
    val target = array!!
    val size = collection.size
    // For an empty collection, null at index 0 tells the caller no elements were written.
    if (size == 0) {
        if (target.size > 0) {
            target[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // reuse the given array when it is large enough, else allocate one of the same component type
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> = if (size <= target.size) {
                target
            } else {
                java.lang.reflect.Array.newInstance(target.javaClass.componentType, size) as Array<Any?>
            }
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    if (result === target) {
                        // mark the end of the elements in the caller's array
                        target[i] = null
                        return target
                    }
                    // An allocated array is trimmed to the count actually read.
                    return result.copyOf(i)
                }
            }
        }
        // Reached when size was nonzero but the iterator had nothing, which is handled like an
        // empty collection.
        if (target.size > 0) {
            target[0] = null
        }
    }
    return target
}
