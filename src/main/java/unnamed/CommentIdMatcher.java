package unnamed;

import com.renteto.data.Comment;

public final class CommentIdMatcher implements Predicate {
    public final String commentId;

    /**
     * Throws if the item is not a Comment. A null commentId throws NullPointerException rather
     * than matching.
     */
    @Override
    public final boolean matches(Object item) {
        Comment comment = (Comment) item;
        return this.commentId.equals(comment.id);
    }

    public CommentIdMatcher(String commentId) {
        this.commentId = commentId;
    }
}
