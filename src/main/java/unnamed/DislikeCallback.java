package unnamed;

import com.renteto.data.NewsTag;

/** Result of the dislike sheet: a tag the news is disliked for, or a reason it is reported for. */
public interface DislikeCallback {
    void onDislikeTag(NewsTag tag);

    void onReportTag(NewsTag tag);
}
