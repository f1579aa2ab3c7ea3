/*
 * Wraps the web loading layout as a LoadingView with three states. Loading shows the panel and
 * hides the error hint, error shows the hint, and hide removes the whole cover.
 */
package unnamed;

import android.view.View;

import lite.newsbreak.R;

/**
 * The cover for a quick view whose content is already at hand: only the loading panel, no slow
 * hint and no retry.
 */
public class QuickLoadingViewHolder extends BaseViewHolder implements LoadingView {
    public static final ViewHolderFactory<QuickLoadingViewHolder> FACTORY =
            new ViewHolderFactory<>(R.layout.layout_news_detail_web_loading, QuickLoadingViewHolder::new);

    public final View loadingView;
    public final View errorHint;

    public QuickLoadingViewHolder(View view) {
        super(view);
        loadingView = findView(R.id.loading);
        errorHint = findView(R.id.hint_error);
        // The layout's second loading view and its retry button are hidden once, at creation.
        findView(R.id.loading2).setVisibility(View.GONE);
        findView(R.id.btn_retry).setVisibility(View.GONE);
        // A click listener makes the cover clickable, so taps stop here instead of reaching views
        // underneath.
        view.setOnClickListener(NoOpClickListener.INSTANCE);
    }

    @Override
    public void showLoading() {
        itemView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        errorHint.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        itemView.setVisibility(View.VISIBLE);
        // The loading panel is left as it was.
        errorHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        itemView.setVisibility(View.GONE);
    }
}
