/*
 * Removes a comment and every entry sharing its id from the activity's CommentRepository. One
 * CommentIdMatcher, built with an empty list, is applied to both the hot and regular lists. The
 * entries gathered in that list are then removed from the id map and the loaded replies. Finally
 * the comment count is lowered and the repository is notified.
 */
package unnamed;

import com.renteto.data.Comment;
import com.renteto.ui.comment.DocCommentListActivity;

import java.util.LinkedList;
import java.util.Objects;

public final class CommentRemovalConsumer implements Consumer2 {
    public final DocCommentListActivity activity;

    @Override
    public final void accept(Object comment) {
        DocCommentListActivity activity = this.activity;
        CommentRepository repository = activity.commentRepository;
        // A missing repository throws here, even when the comment is null.
        Objects.requireNonNull(repository);
        if (comment == null) {
            return;
        }
        String commentId = ((Comment) comment).id;
        LinkedList removedComments = new LinkedList<>();
        CommentIdMatcher commentIdPredicate = new CommentIdMatcher(removedComments, commentId);
        CommentRepository.removeMatching(repository.hotComments, commentIdPredicate);
        CommentRepository.removeMatching(repository.comments, commentIdPredicate);
        // Nothing changes and no notification goes out when no entry matched the id.
        if (removedComments.size() > 0) {
            for (Comment matchedComment : (LinkedList<Comment>) removedComments) {
                repository.commentMap.remove(matchedComment.id);
                repository.loadedReplies.remove(matchedComment.id);
            }
            // The count is clamped at zero: count 5 with 2 removed gives 3, while count 2 with 3
            // removed gives 0 instead of -1.
            if (repository.commentCount > removedComments.size()) {
                repository.commentCount -= removedComments.size();
            } else {
                repository.commentCount = 0;
            }
            repository.notifyChanged();
        }
    }

    public CommentRemovalConsumer(DocCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Consumer2 andThen(Consumer2 after) {
        return FlowKt.combine(this, after);
    }
}
