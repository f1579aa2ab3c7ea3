package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.renteto.ui.newslist.cardWidgets.NewsBaseCardView;

/**
 * Lets a news card that the list recycles drop its image, as NewsBottomAdapter does for its
 * scrapped rows.
 */
public final class RecyclerListeners implements RecyclerView.RecyclerListener {
    public static final RecyclerListeners INSTANCE = new RecyclerListeners();

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.itemView instanceof NewsBaseCardView) {
            ((NewsBaseCardView) holder.itemView).releaseImage();
        }
    }
}
