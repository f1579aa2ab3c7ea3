package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the tasks that wait for one of TaskDispatcher's slots, oldest first.
 */
public class TaskSelector {
    public final LinkedList<DispatchTask> waiting = new LinkedList<>();

    /**
     * Moves up to maxTasks of the oldest waiting tasks into selected.
     */
    public synchronized void selectTasks(List<DispatchTask> selected, int maxTasks) {
        while (maxTasks > 0 && !waiting.isEmpty()) {
            selected.add(waiting.removeFirst());
            maxTasks--;
        }
    }
}
