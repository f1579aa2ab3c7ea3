package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.data.News;
import com.renteto.ui.newslist.cardWidgets.NewsBaseCardView;

import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

/**
 * Rows of the related-news list under an article: a top spacer, section headers and news cards. A
 * tapped card opens its article (RelatedNewsClickListener); shown cards are tracked for
 * impressions.
 */
public class NewsBottomAdapter extends BaseAdapter implements AbsListView.RecyclerListener {
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_TOP = 5;

    public final Context context;
    public final LayoutInflater inflater;
    public final ActionSource actionSource;
    public final List<Item> items = new ArrayList<>();
    /**
     * Null when the list is not shown in an activity.
     */
    public final NewsImpressionTracker impressionTracker;
    /**
     * The article screen showing the list; a tapped card opens its article from there.
     */
    public Delegate delegate;

    public interface Delegate {
    }

    /**
     * One row, also set as the tag of its view. data is the News of a news row; title is the text
     * of a header.
     */
    public static class Item {
        public final int type;
        public final Object data;
        public final String title;

        public Item(int type, Object data, String title) {
            this.type = type;
            this.data = data;
            this.title = title;
        }
    }

    public NewsBottomAdapter(Context context, ActionSource actionSource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.actionSource = actionSource;
        this.impressionTracker = context instanceof Activity ? new NewsImpressionTracker(context) : null;
    }

    public static Item createHeaderItem(String title) {
        return new Item(TYPE_HEADER, null, title);
    }

    /**
     * Null for a news item without a doc id, which cannot be opened.
     */
    public static Item createNewsItem(News news) {
        if (news == null || TextUtils.isEmpty(news.docid)) {
            return null;
        }
        return new Item(TYPE_NEWS, news, null);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).type) {
            case TYPE_NEWS:
                return 0;
            case TYPE_HEADER:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = items.get(position);
        View view = convertView;
        switch (item.type) {
            case TYPE_NEWS: {
                if (view == null) {
                    view = inflater.inflate(R.layout.particle_card_news_item, parent, false);
                    view.setOnClickListener(new RelatedNewsClickListener(this));
                }
                News news = (News) item.data;
                if (view instanceof NewsBaseCardView) {
                    ((NewsBaseCardView) view).setItemData(news, false, position, actionSource, null);
                }
                if (impressionTracker != null) {
                    impressionTracker.trackView(view, news);
                }
                break;
            }
            case TYPE_HEADER: {
                if (view == null) {
                    view = inflater.inflate(R.layout.layout_section_bar_2, parent, false);
                }
                TextView title = view.findViewById(R.id.title);
                if (title != null) {
                    title.setText(item.title);
                }
                break;
            }
            default: {
                if (view == null) {
                    view = new View(context);
                    view.setLayoutParams(new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(12)));
                }
                break;
            }
        }
        view.setTag(item);
        return view;
    }

    /**
     * A card leaving the screen drops its image, so a recycled card shows nothing of its last item.
     */
    @Override
    public void onMovedToScrapHeap(View view) {
        if (view instanceof NewsBaseCardView) {
            ((NewsBaseCardView) view).releaseImage();
        }
    }
}
