/*
 * When run, hands a new ReloadTask built from the same dependencies to their storage executor.
 */
package unnamed;

public final class ReloadRunnable implements Runnable
{
    @Override
    public void run(){
        ExecutorDependencies dependencies = host;
        dependencies.storage.execute(new ReloadTask(dependencies));
    }

    public final ExecutorDependencies host;

    public ReloadRunnable(ExecutorDependencies host) {
        this.host = host;
    }
}
