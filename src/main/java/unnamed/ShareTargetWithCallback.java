package unnamed;

/**
 * A share target that must prepare (e.g. fetch) something before it can send; it tells the
 * callback when it is ready.
 */
public interface ShareTargetWithCallback extends ShareTarget2 {
    void prepare(ShareInfo shareInfo, ShareSendCallback callback);
}
