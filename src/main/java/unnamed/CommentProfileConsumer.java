/*
 * Given a Comment, calls update on the fragment's mReplyCache with the comment's profileId and
 * false.
 */
package unnamed;

import com.renteto.data.Comment;

public final class CommentProfileConsumer implements Consumer2 {
    public final CommentDetailFragment2 fragment;

    public CommentProfileConsumer(CommentDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        CommentDetailFragment2 fragment = this.fragment;
        // A non-Comment argument fails this cast with ClassCastException.
        Comment comment = (Comment) obj;
        fragment.mReplyCache.update(comment.profileId, false);
    }

    @Override
    public Consumer2 andThen(Consumer2 next) {
        return FlowKt.combine(this, next);
    }
}
