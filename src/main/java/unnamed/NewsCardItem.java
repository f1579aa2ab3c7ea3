/*
 * A RecyclerView row that inflates a news card and binds one news item to it, sending both taps
 * and the card's action events to the same callback.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.data.ListViewItemData;
import com.renteto.data.News;
import com.renteto.ui.newslist.cardWidgets.NewsBaseCardView;

import lite.newsbreak.R;

/**
 * A news row of a list: a small news card whose taps and buttons go to the given callback.
 */
public class NewsCardItem implements ItemViewAdapter<RecyclerView.ViewHolder> {
    /**
     * One creator is shared by every NewsCardItem, so an adapter that groups rows by creator gives
     * all news cards one view type.
     */
    public static final ViewHolderCreator<RecyclerView.ViewHolder> CREATOR = (inflater, parent) ->
            new RecyclerView.ViewHolder(inflater.inflate(R.layout.particle_card_news_item, parent, false)) {
            };

    public final News news;
    public final CardClickCallback callback;

    public NewsCardItem(News news, CardClickCallback callback) {
        this.news = news;
        this.callback = callback;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsBaseCardView card = (NewsBaseCardView) holder.itemView;
        card.setItemData(news, false, position);
        card.setActionListener(callback);
        // The click listener is set again on each bind, replacing the one from the holder's
        // previous item. The position passed is the one at bind time.
        card.setOnClickListener(view ->
                callback.onItemClick(new ListViewItemData(news.contentType, news, position), position));
    }

    @Override
    public ViewHolderCreator<? extends RecyclerView.ViewHolder> getAdapterHelper() {
        return CREATOR;
    }
}
