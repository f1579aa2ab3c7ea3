/*
 * Holds the dependencies for asset-pack handling and switches a shared PackStateManager between
 * active and inactive. setActive first reads whether a listener is registered, then sets active
 * and calls update, each under the state manager's lock. When activating with no listener present
 * it submits a PackSyncTask on the executor from executorProvider. The two locks are taken
 * separately, so the check and the change are not one atomic step.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AssetPackManager {

  public static final Logger3 logger = new Logger3("AssetPackManager");
  public final AppConfig storage;
  public final Provider2<FileService> stateListeners;
  public final PackStateManager stateManager;
  public final Provider2<Executor> executorProvider;

  public final void setActive(boolean sync) {
    PackState packState2 = this.stateManager;
    boolean hasListener;
    synchronized(packState2){
      hasListener = packState2.listener != null;
    }
    PackState packState = this.stateManager;
    synchronized(packState){
      packState.active = sync;
      packState.update();
    }
    if (sync && !hasListener) {
      this.executorProvider.get().execute(new PackSyncTask(this));
    }
  }

  public AssetPackManager(
    AppConfig appConfig,
    Provider2<FileService> listeners,
    PackStateManager packStateManager,
    TaskExecutor3 taskExecutor3,
    ErrorHandler errorHandler,
    ChunkDownloader chunkDownloader,
    FileCache cache, Provider2<Executor> executor) {

    new Handler(Looper.getMainLooper());
    this.storage = appConfig;
    this.stateListeners = listeners;
    this.stateManager = packStateManager;
    this.executorProvider = executor;

  }
}
