package unnamed;

import com.renteto.data.ShareData;

/**
 * Hears share panels opening and share outcomes; register in ShareTracker.listeners.
 */
public interface ShareListener {
    void onSharePanelOpened(ShareData shareData);

    void onShareSendResult(ShareData.Purpose purpose, ShareTarget target, String docId, String result, String shareUrl);
}
