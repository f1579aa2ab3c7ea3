package unnamed;

import android.app.Activity;

import java.io.Serializable;

/**
 * A channel SharePanelActivity can share a ShareInfo to.
 */
public interface ShareTarget2 extends Serializable {
    String getName();

    void share(Activity activity, ShareInfo shareInfo) throws Exception;
}
