// Stand-in for Firebase Dynamic Links: there is no link service, so an intent carries no pending link.
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class av1 {
    /**
     * The deep link of the dynamic link that opened intent; completes with null, as for an intent
     * without one.
     */
    public Task<Uri> a(Intent intent) {
        return Tasks.forResult(null);
    }
}
