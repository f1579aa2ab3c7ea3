package unnamed;

import android.content.Context;

/**
 * A file in the app's private files directory, named by fileName. Writers lock on this object.
 */
public class StorageFile {
    public final Context context;
    public final String fileName;

    public StorageFile(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
