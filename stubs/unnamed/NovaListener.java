// Stand-in for the result callback of the "nb" ad network SDK's loader.
package unnamed;

import java.util.List;

public interface NovaListener<T> {
    void onAdsLoaded(List<? extends T> ads);

    void onError(NovaError error);
}
