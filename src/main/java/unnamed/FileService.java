/*
 * Declares file-access operations. Opening a file descriptor and a lookup that takes a map of
 * names to sizes both return Play services Tasks. The other calls release files, cancel tasks,
 * report status and added paths, and disconnect.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Map;

public interface FileService {
    void cancelTask(int taskId);

    void disconnect();

    void onPathsAdded(List<String> paths);

    Task<ParcelFileDescriptor> openFileDescriptor(int tokenCode, String fileName, String packageName, int taskId);

    void releaseFile(int tokenCode, String fileName, String packageName, int taskId);

    void onStatusChanged(int tokenCode, String status);

    Task<List<String>> fetchFileSizes(Map<String, Long> fileSizes);
}
