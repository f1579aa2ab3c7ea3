/*
 * One instance is made per label and binds that label's tag, so the shared layout listener learns
 * which label was tapped.
 */
package unnamed;

import android.view.View;

import com.renteto.data.NewsTag;
import com.renteto.ui.newslist.dislike.view.NewsFeedbackWrapLabelLayout;

/** Hands a tapped label's tag to the layout's listener. */
public final class FeedbackTagClickListener implements View.OnClickListener {
    public final NewsFeedbackWrapLabelLayout layout;
    public final NewsTag tag;

    public FeedbackTagClickListener(NewsFeedbackWrapLabelLayout layout, NewsTag tag) {
        this.layout = layout;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time, not when the label was built.
        layout.listener.onTagClick(tag);
    }
}
