/*
 * View holder for the big news card. FACTORY ties the big-card layout to this constructor, which
 * keeps the inflated root as the card view.
 */
package unnamed;

import android.view.View;

import com.renteto.ui.newslist.cardWidgets.NewsBigCardView;

import lite.newsbreak.R;

public class BigCardViewHolder extends BaseViewHolder {
    public static final ViewHolderFactory<BigCardViewHolder> FACTORY = new ViewHolderFactory<>(R.layout.particle_card_news_item_big_card, BigCardViewHolder::new);
    public final NewsBigCardView cardView;

    public BigCardViewHolder(View view) {
        super(view);
        // The layout's root view must be a NewsBigCardView, or this cast throws.
        this.cardView = (NewsBigCardView) view;
    }
}
