/*
 * View holder for the loading overlay of a news detail page, which moves between three states:
 * loading, error with retry, and hidden. showLoading shows the loading view and schedules the slow
 * hint after three seconds. showError and hide cancel that pending runnable, so the hint can't
 * appear after the state has changed.
 */
package unnamed;

import android.view.View;

import com.renteto.ui.widgets.progress.ContentProgressBar;

import lite.newsbreak.R;

public class NewsDetailLoadingViewHolder extends BaseViewHolder implements LoadingView {

    private static final long SHOW_HINT_DELAY = 3 * 1000L;

    public static final ViewHolderFactory<NewsDetailLoadingViewHolder> FACTORY =
            new ViewHolderFactory<>(R.layout.layout_news_detail_web_loading, NewsDetailLoadingViewHolder::new);

    public final View loadingView;
    public final ContentProgressBar progressBar;
    public final View slowHint;
    public final View errorHint;
    public View retryButton;

    public final Runnable showHintRunnable = new Runnable() {
        @Override
        public void run() {
            slowHint.setVisibility(View.VISIBLE);
        }
    };

    public NewsDetailLoadingViewHolder(View view) {
        super(view);
        loadingView = findView(R.id.loading);
        progressBar = (ContentProgressBar) findView(R.id.loading2);
        slowHint = findView(R.id.hint_slow);
        errorHint = findView(R.id.hint_error);
        retryButton = findView(R.id.btn_retry);

        // A click listener on the root consumes taps, so they don't reach the views underneath the
        // overlay.
        view.setOnClickListener(NoOpClickListener.INSTANCE);
    }

    @Override
    public void showLoading() {
        itemView.setVisibility(View.VISIBLE);
        slowHint.setVisibility(View.GONE);
        errorHint.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);

        loadingView.setVisibility(View.VISIBLE);
        // progressBar is hidden in every state shown here; only loadingView signals progress.
        progressBar.setVisibility(View.GONE);

        itemView.postDelayed(showHintRunnable, SHOW_HINT_DELAY);
    }

    @Override
    public void showError() {
        loadingView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        slowHint.setVisibility(View.GONE);
        errorHint.setVisibility(View.VISIBLE);
        itemView.removeCallbacks(showHintRunnable);
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        itemView.setVisibility(View.GONE);
        itemView.removeCallbacks(showHintRunnable);
    }
}
