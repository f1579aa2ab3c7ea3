package unnamed;

import com.renteto.data.ListViewItemData;
import com.renteto.data.News;
import com.renteto.ui.newslist.cardWidgets.NewsBaseCardView;

/** Taps on a news card in a feed: the card itself and its action buttons. */
public interface CardClickCallback {
    void onItemClick(ListViewItemData item, int position);

    void onShareClicked(News news);

    void onNegativeFeedbackClicked(NewsBaseCardView cardView, News news);

    void onSaveClicked(News news, NewsBaseCardView cardView);

    void onUpClicked(News news, NewsBaseCardView cardView);

    void onCommentClicked(News news, int position);
}
