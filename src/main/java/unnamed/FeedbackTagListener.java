package unnamed;

import com.renteto.data.NewsTag;

/** Told which label of a NewsFeedbackWrapLabelLayout was tapped. */
public interface FeedbackTagListener {
    void onTagClick(NewsTag tag);
}
