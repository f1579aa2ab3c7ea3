/*
 * Builds each tab of the indicator as a centered TextView with 12dp padding on every side and
 * wrap-content size. On bind, it lets the page's selector write the page's current state into that
 * view.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.ui.content.NewsDetailActivity;

/**
 * A tab of the article screen's page indicator, filled by its page's selector from the page's
 * state.
 */
public enum TabBinder implements ItemAdapter.Binder<NewsDetailActivity.PageHolder> {
    /**
     * The binder keeps no state, so this one constant serves every tab.
     */
    INSTANCE;

    @Override
    public View create(ViewGroup parent) {
        TextView tab = new TextView(parent.getContext());
        int padding = DimenUtils.dpToPx(12);
        tab.setPadding(padding, padding, padding, padding);
        tab.setGravity(Gravity.CENTER);
        tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tab;
    }

    @Override
    public void bind(View view, NewsDetailActivity.PageHolder page) {
        // The page's state source must be a PageState, or the cast throws ClassCastException. The
        // state shown is the last one stored through setState.
        StateHolder holder = page.pageState;
        ((PageState) holder.source).selector.bind((TextView) view, holder.state);
    }
}
