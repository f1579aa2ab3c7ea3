package unnamed;

import java.util.ArrayDeque;

/**
 * Queued task entries in order; callers lock on entries while they use it.
 */
public final class TaskQueue {
    public final ArrayDeque<String> entries = new ArrayDeque<>();
}
