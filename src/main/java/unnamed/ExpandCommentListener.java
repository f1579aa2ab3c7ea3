package unnamed;

import android.view.View;

/**
 * Tapping the notice of a folded comment unfolds it for good.
 */
public final class ExpandCommentListener implements View.OnClickListener {
    public final CommentViewHolder holder;

    public ExpandCommentListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.comment.isFolded = false;
        holder.collapsedArea.setVisibility(View.GONE);
        holder.updateVisibility(false);
    }
}
