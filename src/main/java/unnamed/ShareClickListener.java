/*
 * Hands the open article's share data to ShareAppActivity, first tagging it with "Article Page" as
 * its source and with the channel, sub-channel and push ids from the screen's launch params.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.renteto.data.ShareData;
import com.renteto.ui.content.NewsDetailActivity;
import com.renteto.ui.share.ShareAppActivity;

/**
 * The article screen's share button: opens the share page with the article's share data.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public ShareClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Taps before the article has loaded are ignored, since there is no share data yet.
        if (activity.news == null) {
            return;
        }
        ShareData data = activity.news.getShareData();
        data.sourcePage = "Article Page";
        data.channelId = activity.params.channelId;
        data.channelName = activity.params.channelName;
        data.subChannelId = activity.params.subChannelId;
        data.subChannelName = activity.params.subChannelName;
        data.actionSrc = "newsContentView";
        data.pushId = activity.params.pushId;
        Intent intent = new Intent(activity, ShareAppActivity.class);
        // The source page travels twice: inside the share data and again as its own extra.
        intent.putExtra("shareData", data);
        intent.putExtra("sourcePage", data.sourcePage);
        activity.startActivity(intent);
    }
}
