package unnamed;

import com.renteto.data.Comment;

/**
 * Opens the editor for a reply to the given comment from the reply list.
 */
public final class ReplyClickListener implements Consumer2<Comment> {
    public final CommentDetailFragment2 fragment;

    public ReplyClickListener(CommentDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Comment comment) {
        fragment.mCommentAdapter.openReplyEditor(comment, fragment.mPushId);
    }
}
