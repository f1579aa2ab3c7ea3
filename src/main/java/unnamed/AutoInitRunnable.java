/*
 * Runnable that calls the FirebaseMessaging instance's g only when its k.b() returns true, and
 * otherwise does nothing.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInitRunnable implements Runnable {

    public final FirebaseMessaging messaging;

    public AutoInitRunnable(FirebaseMessaging firebaseMessaging) {
        this.messaging = firebaseMessaging;
    }

    @Override
    public void run() {
        if (this.messaging.k.b()) {
            this.messaging.g();
        }
    }
}
