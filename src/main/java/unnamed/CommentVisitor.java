/*
 * Records a comment and its direct replies in the repository's commentMap under their ids, so
 * later lookups and block updates reach them.
 */
package unnamed;

import com.renteto.data.Comment;

/**
 * Registers a loaded comment and its replies in the repository's id map.
 */
public final class CommentVisitor implements Consumer2<Comment> {
    public final CommentRepository repository;

    public CommentVisitor(CommentRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Comment comment) {
        // An id already present is overwritten by the newer object; replies of replies are not
        // walked.
        repository.commentMap.put(comment.id, comment);
        if (comment.replies != null) {
            for (Comment reply : comment.replies) {
                if (reply != null) {
                    repository.commentMap.put(reply.id, reply);
                }
            }
        }
    }
}
