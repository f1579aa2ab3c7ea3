package unnamed;

import android.view.View;

import com.renteto.data.NewsTag;

/** A tapped row of the dislike list: its tag goes to the fragment's listener. */
public final class TagClickListener implements View.OnClickListener {
    public final DislikeReportFragment fragment;
    public final NewsTag tag;

    public TagClickListener(DislikeReportFragment fragment, NewsTag tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listener != null) {
            fragment.listener.onTagClick(tag);
        }
    }
}
