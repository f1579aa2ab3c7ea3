package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration whose offsets come from an OffsetProvider, given the item's position and the
 * helper's item count.
 */
public class OffsetDecoration extends RecyclerView.ItemDecoration {
    public final RecyclerHelper helper;
    public final RecyclerHelper.OffsetProvider provider;

    public OffsetDecoration(RecyclerHelper helper, RecyclerHelper.OffsetProvider provider) {
        this.helper = helper;
        this.provider = provider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = helper.adapter;
        int count = adapter != null ? adapter.getItemCount() : 0;
        provider.getOffsets(outRect, parent.getChildAdapterPosition(view), count);
    }
}
