/*
 * Success listener that receives a TopicSyncManager and starts its sync at once when
 * firebaseMessaging.k.b() is true, operations are queued and no sync is already scheduled.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTokenSuccessListener implements OnSuccessListener {
    public final FirebaseMessaging firebaseMessaging;

    public FirebaseTokenSuccessListener(FirebaseMessaging firebaseMessaging2) {
        this.firebaseMessaging = firebaseMessaging2;
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging2 = this.firebaseMessaging;
        TopicSyncManager syncManager = (TopicSyncManager) obj;
        if (firebaseMessaging2.k.b() && syncManager.pendingOperations.peek() != null) {
            boolean syncScheduled;
            // syncScheduled is read under the manager's lock, so it sees the value last written by
            // code that synchronizes on the same manager; a delay of 0 asks for a sync now.
            synchronized (syncManager) {
                syncScheduled = syncManager.syncScheduled;
            }
            if (!syncScheduled) {
                syncManager.scheduleSync(0L);
            }
        }
    }
}
