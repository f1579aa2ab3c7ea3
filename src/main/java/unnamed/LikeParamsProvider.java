/*
 * Supplies dialog parameters for one LikeContent. The current path gets its Bundle from
 * LikeDialog.createParameters.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.internal.DialogPresenter;
import com.facebook.share.internal.LikeContent;
import com.facebook.share.internal.LikeDialog;

public class LikeParamsProvider implements DialogPresenter.ParameterProvider {
    public final LikeContent content;

    public LikeParamsProvider(LikeDialog.c callback, LikeContent content) {
        this.content = content;
    }

    @Override
    public Bundle getParameters() {
        return LikeDialog.createParameters(this.content);
    }

    @Override
    public Bundle getLegacyParameters() {
        // The legacy path receives an empty Bundle with no like-specific entries.
        return new Bundle();
    }
}
