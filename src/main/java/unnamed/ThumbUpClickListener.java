/*
 * Toggles the current article's thumb-up state on click. The like state lives in
 * AppSettingsManager push flags keyed by doc id: a liked doc is unliked by removing its flag, and
 * any other doc gets the flag set true. The listener then dispatches a LikeTask with the prior
 * liked and disliked states, updates the button image and the local up count, and logs an
 * analytics event and a thumb-up log entry.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.renteto.data.News;
import com.renteto.ui.content.ParticleNewsActivity;

import java.util.List;

import lite.newsbreak.R;

import org.json.JSONObject;

public final class ThumbUpClickListener implements View.OnClickListener {
    public final ParticleNewsActivity activity;

    public ThumbUpClickListener(ParticleNewsActivity newsactivity) {
        super();
        this.activity = newsactivity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.news == null) {
            return;
        }

        long timeNow = System.currentTimeMillis();
        AppSettingsManager settings = AppSettingsManager.getInstance();
        String s = this.activity.news.getDocId();
        boolean wasLiked = settings.isPushFlagTrue(s);
        boolean wasDisliked = settings.isPushFlagFalse(s);
        // a second tap on an already liked doc within one second is ignored
        if(timeNow - this.activity.lastActionTime < 1000L && wasLiked) {
            // The timestamp is refreshed even when the tap is ignored, so rapid taps keep
            // extending the window. A doc liked by a tap at 0 ms stays liked through taps at 800
            // and 1600 ms.
            this.activity.lastActionTime = timeNow;
            return;
        }

        boolean isLike;
        // A disliked doc (flag false) also takes the else branch and becomes liked.
        if(settings.isPushFlagTrue(s)) {
            settings.pushFlags.remove(s);
            isLike = false;
        }
        else {
            settings.setPushFlag(s, true);
            isLike = true;
        }

        this.activity.lastActionTime = timeNow;
        LikeTask likeTask = new LikeTask(new ThumbUpResultListener(this.activity, isLike));
        likeTask.setParams(s, wasLiked, wasDisliked);
        likeTask.dispatch();
        ImageView thumbUpButton = this.activity.thumbUpButton;
        // The icon and the up count change only when the button exists, and unliking never takes
        // the count below zero.
        if(thumbUpButton != null) {
            if(isLike) {
                thumbUpButton.setImageResource(R.drawable.ic_thumb_up_clicked_22);
                ++this.activity.news.up;
            }
            else {
                thumbUpButton.setImageResource(R.drawable.ic_thumb_up_22);
                News news = this.activity.news;
                if(news.up > 0) {
                    --news.up;
                }
            }
        }

        ActionSource actionSource = this.activity.actionSource;
        // A missing action source is logged as the literal string "null".
        String sourcePage = actionSource == null ? "null" : actionSource.pageName;

        String city = this.activity.city;
        String subChannelName = this.activity.subChannelName;
        List<JSONObject> extraArguments = Analytics.pendingEvents;
        JSONObject json = new JSONObject();
        JsonUtils.putString(json, "docid", s);
        JsonUtils.putString(json, "Source Page", sourcePage);
        JsonUtils.putString(json, "city", city);
        try {
            json.put("selected", isLike);
        }
        catch(Exception e) {
        }

        JsonUtils.putString(json, "subChannelName", subChannelName);
        Analytics.logEvent("Article Thumb Up", json, false);
        News news = this.activity.news;
        ActionSource actionSource2 = this.activity.actionSource;
        String sourcePage2 = actionSource2 == null ? "null" : actionSource2.pageName;

        String pushId = this.activity.pushId;
        String lastCid = this.activity.fromChannelId;
        String channelName = this.activity.channelName;
        String localChannelId = this.activity.subChannelId;
        String localChannelName = this.activity.subChannelName;
        boolean liked = isLike;
        ParticleAppUtils.logThumbUpDoc(news, sourcePage2, pushId, liked, lastCid, channelName, localChannelId, localChannelName);
        // Sets the event state true for AppState.getReversedDeviceId() after every click that is
        // not ignored.
        AppSettingsManager.getInstance().setEventState(AppState.getReversedDeviceId(), true);
    }
}
