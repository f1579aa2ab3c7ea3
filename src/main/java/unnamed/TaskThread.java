/*
 * Thread whose run calls a() on the task it was given.
 */
package unnamed;

public final class TaskThread extends Thread {
  public final rg3 task;

  public TaskThread(rg3 task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.a();
  }
}
