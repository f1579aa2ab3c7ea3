/*
 * Handles clicks on related-news items, where the clicked view's tag carries the News item. Clicks
 * are ignored when the view is null, has no tag, or its news has no docid. When the adapter has a
 * delegate activity, the click reports a doc exit, stamps lastPushTime and opens a new
 * ParticleNewsActivity for the clicked news, with the current doc as its source.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.renteto.data.News;
import com.renteto.ui.content.ParticleNewsActivity;
import com.renteto.ui.newslist.cardWidgets.NewsBaseCardView;

import java.util.Objects;

public final class RelatedNewsClickListener implements View.OnClickListener {

    public final NewsBottomAdapter host;

    public RelatedNewsClickListener(NewsBottomAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {

        NewsBottomAdapter host = this.host;
        Objects.requireNonNull(host);

        if (view == null) {
            return;
        }

        // The tag must be a NewsBottomAdapter.Item; a tag of any other type throws
        // ClassCastException.
        NewsBottomAdapter.Item tag = (NewsBottomAdapter.Item) view.getTag();
        if (tag == null) {
            return;
        }

        News news = (News) tag.data;
        if (news == null || TextUtils.isEmpty(news.docid)) {
            return;
        }

        // Navigation happens only when the adapter has a delegate. The event log and read
        // colouring below run either way.
        if (host.delegate != null) {
            // The delegate must be a ParticleNewsActivity, or this cast throws.
            ParticleNewsActivity activity = (ParticleNewsActivity) host.delegate;
            activity.reportDocExit("clickRelated", true);
            AppSettingsManager appSettings = AppSettingsManager.getInstance();
            appSettings.lastPushTime = System.currentTimeMillis();
            Intent intent = new Intent(activity, ParticleNewsActivity.class);
            intent.putExtra("news", news);
            intent.putExtra("source_type", 6);
            // A lock-screen action source on the current activity carries over to the new page;
            // otherwise the adapter's own action source is used.
            intent.putExtra(
                    "action_source", activity.actionSource == ActionSource.LOCK_SCREEN
                            ? activity.actionSource : host.actionSource);
            // srcDocId ties the new page to the doc being read, so activity.news must be non-null
            // here.
            intent.putExtra("srcDocId", activity.news.docid);
            intent.putExtra("channel_name", (String) null);
            intent.putExtra("actionBarTitle", activity.actionBarTitle);
            intent.putParcelableArrayListExtra("contextMeta", news.contextTags);
            intent.putExtra("meta", news.log_meta);
            intent.putExtra("view_type", News.ViewType.getValue(news.viewType));
            activity.startActivity(intent);
        }

        ParticleAppUtils.logEvent("clickExpRecChnDoc");
        if (view instanceof NewsBaseCardView) {
            NewsBaseCardView cardView = (NewsBaseCardView) view;
            // Applies the read colour to the card's title.
            cardView.applyReadColor(cardView.titleView, true);
        }
    }
}
