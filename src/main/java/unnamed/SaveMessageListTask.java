/*
 * Writes the settings manager's message list to msgList under the app base directory. A null list
 * is first replaced with an empty LinkedList, so a list is always written.
 */
package unnamed;

import java.util.LinkedList;

public final class SaveMessageListTask implements Runnable {
    public final AppSettingsManager owner;

    public SaveMessageListTask(AppSettingsManager appSettingsManager) {
        this.owner = appSettingsManager;
    }

    @Override
    public final void run() {
        AppSettingsManager appSettingsManager = this.owner;
        if (appSettingsManager.messageList == null) {
            appSettingsManager.messageList = new LinkedList<>();
        }
        ParticleAppUtils.writeSerializedObject(this.owner.messageList, AppDirs.getBaseDir() + "/msgList");
    }
}
