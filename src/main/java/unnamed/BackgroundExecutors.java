/*
 * Holds one static executor service, created once at class load through zan, with threads from a
 * factory named GAC_Executor.
 */
package unnamed;

import com.google.android.gms.internal.base.zan;
import com.google.android.gms.internal.base.zao;

import java.util.concurrent.ExecutorService;

public final class BackgroundExecutors {

    public static final ExecutorService GAC_EXECUTOR = zan.zact()
            .zaa(2, new ThreadFactory2("GAC_Executor"), zao.zasg);
}
