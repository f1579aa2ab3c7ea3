/*
 * Maps installed asset pack names to their versions from the pack directories and sends the map
 * through the file service's syncInstalledPacks. It then attaches two listeners to the result,
 * each on an executor from the owner's provider: a success listener that hands it to a
 * PackCleanupListener, and a failure listener that logs through SyncFailureLogger.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class PackSyncTask implements Runnable {
    public final AssetPackManager owner;

    @Override
    public final void run() {
        AssetPackManager pack = owner;
        FileService fileService = pack.stateManager.get();
        AppConfig config = pack.storage;

        HashMap<String, Long> argNode = new HashMap<>();
        HashMap<String, PackInfo> extraInstalled = new HashMap<>();

        try {
            Iterator<File> iterator = config.listPackDirectories().iterator();
            while (iterator.hasNext()) {
                File next = iterator.next();
                PackInfo installedPack = config.getInstalledPack(next.getName());
                if (installedPack != null) {
                    extraInstalled.put(next.getName(), installedPack);
                }
            }
        }
        catch (IOException e) {
            // A listing failure is logged and the sync still runs with the packs gathered before
            // the error, possibly none.
            AppConfig.logger.log(6, "Could not process directory while scanning installed packs: %s", new Object[]{e});
        }

        // Only directories that yielded installed pack info contribute a name-to-version entry.
        Iterator<String> keys = extraInstalled.keySet().iterator();
        while (keys.hasNext())
        {
            String next = keys.next();
            argNode.put(next, config.getPackVersion(next));
        }

        PendingResult task = fileService.syncInstalledPacks(argNode);

        Executor executor = pack.executorProvider.get();
        AppConfig configStore = pack.storage;
        PackCleanupListener cleanupListener = new PackCleanupListener(configStore);
        task.listeners.add(new SuccessListenerEntry<>(executor, cleanupListener));
        task.notifyListeners();

        Executor failureExecutor = pack.executorProvider.get();
        FailureListener failureListener = SyncFailureLogger.instance;
        task.listeners.add(new FailureListenerEntry<>(failureExecutor, failureListener));
        task.notifyListeners();
    }

    public PackSyncTask(AssetPackManager argNode) {
        owner = argNode;
    }
}
