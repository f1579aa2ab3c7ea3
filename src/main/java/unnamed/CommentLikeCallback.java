package unnamed;

import com.renteto.data.Comment;

/**
 * Redraws the comment detail list once a vote has been saved.
 */
public final class CommentLikeCallback implements Consumer2<Comment> {
    public final CommentDetailFragment fragment;

    public CommentLikeCallback(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Comment comment) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
