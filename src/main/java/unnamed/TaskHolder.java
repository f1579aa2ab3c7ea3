/*
 * Takes a TaskSpec on construction but stores nothing from it.
 */
package unnamed;

public final class TaskHolder {

    public TaskHolder(TaskSpec taskSpec) {
    }
}
