/*
 * Starts one piece of work when run: asks the WorkManagerImpl's processor to start the work spec
 * id with the runtime extras captured at construction.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;

import androidx.work.WorkerParameters;

public class StartWorkRunnable implements Runnable {

  public WorkManagerImpl mScheduler;

  public String mWorkSpecId;

  public WorkerParameters.RuntimeExtras mRuntimeExtras;

  public StartWorkRunnable(
      WorkManagerImpl scheduler,
      String workSpecId,
      WorkerParameters.RuntimeExtras runtimeExtras) {
    mScheduler = scheduler;
    mWorkSpecId = workSpecId;
    mRuntimeExtras = runtimeExtras;
  }

  @Override
  public void run() {
    mScheduler.getProcessor().startWork(mWorkSpecId, mRuntimeExtras);
  }
}
