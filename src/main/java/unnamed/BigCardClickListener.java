/*
 * Routes a click on a big news card to the card's action listener as negative feedback for that
 * card and its news item; with no listener set the click does nothing.
 */
package unnamed;

import android.view.View;

import com.renteto.ui.newslist.cardWidgets.NewsBaseCardView;
import com.renteto.ui.newslist.cardWidgets.NewsBigCardView;

public final class BigCardClickListener implements View.OnClickListener {
  public final NewsBigCardView cardView;

  public BigCardClickListener(NewsBigCardView cardView) {
    this.cardView = cardView;
  }

  @Override
  public final void onClick(View view) {
    NewsBaseCardView newsBaseCardView = this.cardView;
    CardClickCallback actionListener = newsBaseCardView.actionListener;
    if (actionListener != null) {
      actionListener.onNegativeFeedbackClicked(newsBaseCardView, newsBaseCardView.news);
    }
  }
}
