/*
 * Starts the article screen from the given activity for one news item, passing the news object,
 * its doc id and the action source as intent extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renteto.data.News;

/**
 * Opens the article of a news card.
 */
public final class NewsCardClickListener implements View.OnClickListener {
    public final Activity activity;
    public final News news;
    public final ActionSource actionSource;

    public NewsCardClickListener(Activity activity, News news, ActionSource actionSource) {
        this.activity = activity;
        this.news = news;
        this.actionSource = actionSource;
    }

    @Override
    public void onClick(View view) {
        // news must not be null here, because its docid is read directly.
        Intent intent = NewsIntents.createNewsIntent(activity);
        intent.putExtra("news", news);
        intent.putExtra("docid", news.docid);
        intent.putExtra("action_source", actionSource);
        activity.startActivity(intent);
    }
}
