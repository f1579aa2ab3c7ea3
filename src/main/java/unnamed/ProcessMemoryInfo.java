package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessMemoryInfo {
    public static final PerfLogger logger = PerfLogger.getInstance();

    public final Context context;
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;
    public final Runtime runtime;
    public final String processName;

    public ProcessMemoryInfo(Context context) {
        runtime = Runtime.getRuntime();
        this.context = context;
        activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processInfos
                = activityManager.getRunningAppProcesses();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                    return;
                }
            }
        }
        // No matching process found: fall back to the package name
        processName = this.context.getPackageName();
    }
}
