// Stand-in for Play Core's split-install session state (the state of one module download); Play Core is not served.
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import java.util.List;

public abstract class SessionState {
    public abstract int getSessionId();

    public abstract int getStatus();

    public abstract int getErrorCode();

    public abstract long getBytesDownloaded();

    public abstract long getTotalBytesToDownload();

    public abstract List<String> getModuleNames();

    public abstract List<String> getLanguages();

    public abstract PendingIntent getResolutionIntent();

    public abstract List<Intent> getSplitFileIntents();
}
