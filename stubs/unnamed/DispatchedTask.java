// Stand-in for kotlinx.coroutines' internal DispatchedTask: a unit of work a dispatcher runs.
package unnamed;

public abstract class DispatchedTask<T> implements Runnable {
}
