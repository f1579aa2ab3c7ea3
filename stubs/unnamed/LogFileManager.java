// Stand-in for the crash reporter's log file manager: keeps the registered crash callbacks.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LogFileManager {
    public final List<CrashHandlerCallback> callbacks = new ArrayList<>();

    public void register(CrashHandlerCallback callback) {
        callbacks.add(callback);
    }
}
