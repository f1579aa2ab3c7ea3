package unnamed;

import com.renteto.data.Comment;

/**
 * Opens the editor for a reply to the given comment from the comment detail screen.
 */
public final class CommentReplyCallback implements Consumer2<Comment> {
    public final CommentDetailFragment fragment;

    public CommentReplyCallback(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Comment comment) {
        fragment.commentLoader.openReplyEditor(comment, fragment.pushId);
    }
}
