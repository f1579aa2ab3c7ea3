/*
 * Predicate that checks whether a Comment carries a given id and, as a side effect, adds every
 * match to a list the caller supplies.
 */
package unnamed;

import com.renteto.data.Comment;

import java.util.List;

public final class CommentIdMatcher implements Predicate {
    public final List<Comment> matched;
    public final String commentId;

    @Override
    public final boolean matches(Object item) {
        Comment comment = (Comment) item;
        // commentId must be non-null, and a comment with a null id simply fails the match. A
        // comment that matches twice is added twice.
        boolean match = this.commentId.equals(comment.id);
        if (match) {
            matched.add(comment);
        }
        return match;
    }

    public CommentIdMatcher(List<Comment> matched, String commentId) {
        this.matched = matched;
        this.commentId = commentId;
    }
}
