package unnamed;

import android.service.media.MediaBrowserService;

/**
 * Carries a platform browse result to a browser service, which answers it later.
 */
public class ResultWrapper<T> {
    public final MediaBrowserService.Result<?> result;

    public ResultWrapper(MediaBrowserService.Result<?> result) {
        this.result = result;
    }
}
