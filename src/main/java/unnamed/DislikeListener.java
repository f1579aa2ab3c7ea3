package unnamed;

import com.renteto.data.NewsTag;

/** Told which tag the user picked in a dislike or report list. */
public interface DislikeListener {
    void onTagClick(NewsTag tag);
}
