/*
 * Turns a RelatedNews object into adapter rows for a list shown under an article, and keeps a
 * running pixel estimate of the rows' height for callers that size the list. setRelated rebuilds
 * the whole row list on each call, while the adapter, delegate and impression tracker are set up
 * once and passed through.
 */
package com.renteto.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ListView;

import com.renteto.data.News;
import com.renteto.data.RelatedNews;

import java.util.LinkedList;
import java.util.List;

import lite.newsbreak.R;

import unnamed.ActionSource;
import unnamed.DimenUtils;
import unnamed.ImpressionConfig;
import unnamed.NewsBottomAdapter;
import unnamed.NewsImpressionTracker;

public class NewsBottomListView_Ref extends ListView {

    /**
     * Estimated pixel height: 34 dp per section header plus 136 dp per news row; the leading
     * type-5 row adds nothing.
     */
    public int itemsHeight = 0;
    public List<NewsBottomAdapter.Item> items;
    public NewsBottomAdapter adapter;
    public RelatedNews relatedNews;

    public NewsBottomListView_Ref(Context context) {
        super(context);
        initAdapter();
    }

    public NewsBottomListView_Ref(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public NewsBottomListView_Ref(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter();
    }

    public final void initAdapter() {
        adapter = new NewsBottomAdapter(getContext(), ActionSource.ARTICLE_QUICK_VIEW_RELATED_NEWS);
        setAdapter(adapter);
        // Registering the adapter as the recycler listener lets it see views as the list recycles
        // them.
        setRecyclerListener(adapter);
    }

    public int getItemsHeight() {
        return itemsHeight;
    }

    public void setDelegate(NewsBottomAdapter.Delegate delegate) {
        adapter.delegate = delegate;
    }

    public void setPageInfo(ImpressionConfig config) {
        NewsImpressionTracker tracker = adapter.impressionTracker;
        // With no tracker, the config is dropped without error.
        if (tracker != null) {
            tracker.config = config;
        }
    }

    public void setRelated(RelatedNews related, boolean explicit) {
        // relatedNews is stored even when there is no adapter yet, in which case no rows are
        // built.
        relatedNews = related;
        if (adapter == null) {
            return;
        }

        items = new LinkedList<>();
        if (relatedNews != null) {
            itemsHeight = 0;
            items.add(new NewsBottomAdapter.Item(5, null, null));
            List<News> docs = relatedNews.getRelatedDocs();
            // A non-empty related-docs list is shown alone. Only when it is missing or empty are
            // the same-city, most-related and also-like sections built, each only if it has docs.
            // Example: 3 related docs where one yields no item give 34 + 2 × 136 = 306 dp.
            if (docs != null && docs.size() > 0) {
                NewsBottomAdapter.Item item = NewsBottomAdapter.createHeaderItem(getContext().getString(R.string.content_related_news));
                items.add(item);
                itemsHeight += DimenUtils.dpToPx(34);
                for (News doc : docs) {
                    item = NewsBottomAdapter.createNewsItem(doc);
                    // createNewsItem may return null; such docs get no row and add no height.
                    if (item != null) {
                        items.add(item);
                        itemsHeight += DimenUtils.dpToPx(136);
                    }
                }
            } else {
                // The same-city section needs both a non-empty city name, which fills its header
                // text, and docs.
                if (!TextUtils.isEmpty(relatedNews.getSameCityName())) {
                    List<News> sameCityDocs = relatedNews.getSameCityDocs();
                    if (sameCityDocs != null && sameCityDocs.size() > 0) {
                        items.add(NewsBottomAdapter.createHeaderItem(getResources()
                                .getString(R.string.content_related_same_city, relatedNews.getSameCityName())));
                        itemsHeight += DimenUtils.dpToPx(34);
                        for (News doc : sameCityDocs) {
                            NewsBottomAdapter.Item item = NewsBottomAdapter.createNewsItem(doc);
                            if (item != null) {
                                items.add(item);
                                itemsHeight += DimenUtils.dpToPx(136);
                            }
                        }
                    }
                }

                List<News> mostRelatedDocs = relatedNews.getMostRelatedDocs();
                if (mostRelatedDocs != null && mostRelatedDocs.size() > 0) {
                    items.add(NewsBottomAdapter.createHeaderItem(getContext().getString(R.string.content_related_most)));
                    itemsHeight += DimenUtils.dpToPx(34);
                    for (News doc : mostRelatedDocs) {
                        NewsBottomAdapter.Item item = NewsBottomAdapter.createNewsItem(doc);
                        if (item != null) {
                            items.add(item);
                            itemsHeight += DimenUtils.dpToPx(136);
                        }
                    }
                }

                List<News> alsoLikeDocs = relatedNews.getAlsoLikeDocs();
                if (alsoLikeDocs != null && alsoLikeDocs.size() > 0) {
                    // The also-like section reuses the related-news header text.
                    items.add(NewsBottomAdapter.createHeaderItem(getContext().getString(R.string.content_related_news)));
                    itemsHeight += DimenUtils.dpToPx(34);
                    for (News doc : alsoLikeDocs) {
                        NewsBottomAdapter.Item item = NewsBottomAdapter.createNewsItem(doc);
                        if (item != null) {
                            items.add(item);
                            itemsHeight += DimenUtils.dpToPx(136);
                        }
                    }
                }
            }
        }

        // The adapter's list is refilled in place rather than replaced, then notified once.
        adapter.items.clear();
        if (items != null) {
            adapter.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }
}
