package unnamed;

import android.view.View;

/**
 * Tapping the notice of a blocked user's comment shows the comment in this row. The comment stays
 * blocked, so the next bind collapses it again.
 */
public final class ShowBlockedCommentListener implements View.OnClickListener {
    public final CommentViewHolder holder;

    public ShowBlockedCommentListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.collapsedArea.setVisibility(View.GONE);
        holder.updateVisibility(false);
    }
}
