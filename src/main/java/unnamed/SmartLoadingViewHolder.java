/*
 * Loading row for news detail whose whole item view is shown while loading and hidden afterwards.
 */
package unnamed;

import android.view.View;

import lite.newsbreak.R;

public class SmartLoadingViewHolder extends BaseViewHolder implements LoadingView {
    public final static ViewHolderFactory<SmartLoadingViewHolder> FACTORY = new ViewHolderFactory<>(
            R.layout.layout_news_detail_smart_loading, SmartLoadingViewHolder::new
    );

    /**
     * Field initializers run after the super constructor has set itemView, so these lookups can
     * find the children.
     */
    public View simpleViewArea = findView(R.id.simple_view_area);
    public View smartLoadingHint = findView(R.id.smart_loading_hint);

    public SmartLoadingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void showLoading() {
        itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // GONE, unlike INVISIBLE, also frees the row's layout space.
        itemView.setVisibility(View.GONE);
    }

    /**
     * No error state: the cover stays, and its simple-view link still leads to the quick page.
     */
    @Override
    public void showError() {

    }
}
