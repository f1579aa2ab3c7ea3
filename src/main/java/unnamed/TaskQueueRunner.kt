/*
 * Coroutine dispatcher base that keeps dispatched tasks in a ring buffer and lets a caller run
 * them one at a time with runNextTask, oldest first.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

abstract class TaskQueueRunner internal constructor() : CoroutineDispatcher() {
    var taskQueue: RingBuffer<DispatchedTask<*>>? = null
    var timestampNanos: Long = 0
    var isScheduled: Boolean = false

    /**
     * Runs the next queued task, if there is one; returns true when a task was run.
     */
    fun runNextTask(): Boolean {
        val queue = this.taskQueue
        if (queue != null) {
            val head = queue.head
            // Equal head and tail means the queue is empty.
            val element = if (head != queue.tail) {
                val elements: Array<Any?> = queue.elements
                val value = elements[head]
                // The slot is cleared so the buffer stops referencing the task once it is taken.
                elements[head] = null
                // The mask wraps the index, which needs a power-of-two array length; with 8 slots,
                // head 7 becomes 8 and 7, which is 0.
                queue.head = (head + 1) and (elements.size - 1)
                value as DispatchedTask<*>
            } else
                null
            if (element != null) {
                element.run()
                return true
            }
        }
        return false
    }

    fun countDelta(highWord: Boolean): Long {
        // Gives the amount that adds one to the upper 32-bit half of a Long (2^32) or to the lower
        // half (1).
        return if (highWord) 4294967296L else 1L
    }
}
