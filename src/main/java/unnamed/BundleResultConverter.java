/*
 * Task continuation that returns a successful task's Bundle result and turns any failure into an
 * IOException with the task's exception as its cause.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.io.IOException;

public final class BundleResultConverter implements Continuation {
    public static final Continuation INSTANCE = new BundleResultConverter();

    @Override
    public final Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String.valueOf(task.getException()).length();
        }
        // Failed and cancelled tasks both end here, and a cancelled task's getException() is null.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }
}
