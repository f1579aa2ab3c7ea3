/*
 * Deprecated callback interface that receives a Context together with a ContextCallback.
 */
package unnamed;

import android.content.Context;

@Deprecated
public interface ContextListener {
    void onContextAvailable(Context context, ContextCallback callback);
}
