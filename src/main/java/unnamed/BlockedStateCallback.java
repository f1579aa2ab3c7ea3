/*
 * Callback that receives a list of comments and sets isBlocked to the stored value on each comment
 * whose profileId matches the stored profile.
 */
package unnamed;

import com.renteto.data.Comment;

import java.util.List;

public final class BlockedStateCallback implements Consumer2 {
    public final CommentThread commentThread;
    public final boolean blocked;
    public final String profileId;

    public BlockedStateCallback(CommentThread commentThread, boolean blocked, String profileId) {
        this.commentThread = commentThread;
        this.blocked = blocked;
        this.profileId = profileId;
    }

    @Override
    public final void accept(Object result) {
        boolean blocked = this.blocked;
        String profileId = this.profileId;
        // A null result leaves nothing to update.
        List<Comment> comments = (List) result;
        if (comments != null) {
            int index = comments.size();
            // The loop walks from the last index down to 0. Only flags change, so the order does
            // not affect the outcome.
            for (index = index - 1; index >= 0; index += -1) {
                Comment comment = comments.get(index);
                // profileId must be non-null here. Comments with a null profileId simply never
                // match.
                if (profileId.equals(comment.profileId)) {
                    comment.isBlocked = blocked;
                }
            }
        }
    }

    @Override
    public Consumer2 andThen(Consumer2 next) {
        // Chains this callback with next through FlowKt.combine.
        return FlowKt.combine(this, next);
    }
}
