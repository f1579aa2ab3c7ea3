// Stand-in for a task completion source: holds the first result or exception set on it.
package unnamed;

public class y11<T> {
    public boolean complete;
    public T result;
    public Exception exception;

    public synchronized boolean b(T value) {
        if (this.complete) {
            return false;
        }
        this.complete = true;
        this.result = value;
        return true;
    }

    public synchronized boolean a(Exception e) {
        if (this.complete) {
            return false;
        }
        this.complete = true;
        this.exception = e;
        return true;
    }
}
