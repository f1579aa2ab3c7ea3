package unnamed;

import java.util.LinkedList;

/**
 * Writes a copy of the received push list to the file that loadPushDataList() reads.
 */
public final class PushSyncTask implements Runnable {
    public final AppSettingsManager manager;

    public PushSyncTask(AppSettingsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ParticleAppUtils.writeSerializedObject(new LinkedList<>(manager.pushDataList), AppDirs.getBaseDir() + "/pushDataList");
    }
}
