// Stand-in for the messaging library's in-app service binder: only its bind request is used here.
package unnamed;

import android.content.Intent;

public final class ServiceBinder {

    /** An intent handed to the bound service; finish() marks it handled. */
    public static final class Request {
        public final Intent intent;
        public boolean finished;

        public Request(Intent intent) {
            this.intent = intent;
        }

        public void finish() {
            finished = true;
        }
    }
}
