/*
 * Handles the article thumb-up. It flips the doc's like flag in AppSettingsManager's pushFlags,
 * adjusts the article's up count, sends a LikeTask, refreshes the activity's like state and logs
 * an analytics event.
 */
package unnamed;

import android.view.View;

import com.renteto.data.News;
import com.renteto.ui.content.NewsDetailActivity;

import org.json.JSONObject;

/**
 * The article screen's thumb-up: toggles the article's like, sends it to interact/like-news and
 * shows the new state.
 */
public final class LikeClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public LikeClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        News news = activity.news;
        if (news == null || news.docid == null) {
            return;
        }
        AppSettingsManager settings = AppSettingsManager.getInstance();
        boolean wasLiked = settings.isPushFlagTrue(news.docid);
        boolean wasDisliked = settings.isPushFlagFalse(news.docid);
        if (wasLiked) {
            settings.pushFlags.remove(news.docid);
            // The count is never taken below zero, so unliking at 0 leaves it at 0.
            if (news.up > 0) {
                news.up--;
            }
        } else {
            settings.setPushFlag(news.docid, true);
            news.up++;
        }
        LikeTask task = new LikeTask(null);
        // The task gets the states from before the tap, so wasLiked true sends a cancel.
        task.setParams(news.docid, wasLiked, wasDisliked);
        task.dispatch();
        activity.updateLikeState();

        ActionSource source = activity.params.actionSource;
        JSONObject json = new JSONObject();
        JsonUtils.putString(json, "docid", news.docid);
        JsonUtils.putString(json, "Source Page", source == null ? "null" : source.pageName);
        try {
            // selected holds the new state: true after liking, false after unliking.
            json.put("selected", !wasLiked);
        } catch (Exception ignored) {
        }
        Analytics.logEvent("Article Thumb Up", json, false);
    }
}
