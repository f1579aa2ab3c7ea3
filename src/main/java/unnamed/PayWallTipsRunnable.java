package unnamed;

import android.view.View;

import com.renteto.ui.newslist.cardWidgets.NewsBigCardView;

import lite.newsbreak.R;

/**
 * Hides the paywall tip of a big card once it has been on screen for a while.
 */
public final class PayWallTipsRunnable implements Runnable {
    public final NewsBigCardView cardView;

    public PayWallTipsRunnable(NewsBigCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void run() {
        View tips = cardView.findViewById(R.id.news_pay_wall_tips);
        if (tips != null) {
            tips.setVisibility(View.GONE);
        }
    }
}
