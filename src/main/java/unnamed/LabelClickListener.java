package unnamed;

import com.renteto.data.NewsTag;

/** A tapped "show less about" label: its tag goes to the dislike fragment's listener. */
public final class LabelClickListener implements FeedbackTagListener {
    public final DislikeReportFragment fragment;

    public LabelClickListener(DislikeReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(NewsTag tag) {
        if (fragment.listener != null) {
            fragment.listener.onTagClick(tag);
        }
    }
}
