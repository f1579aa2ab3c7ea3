package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Tells observers of link that a deferred install link has been stored (the "deferred_link"
 * preference); link holds the stored value.
 */
public final class LinkUpdateNotifier {
    public static final LinkUpdateNotifier instance = new LinkUpdateNotifier();

    public final MutableLiveData<String> link = new MutableLiveData<>();

    public void notifyLinkUpdated() {
        link.postValue(WebUtilsKt.getString("deferred_link"));
    }
}
