package unnamed;

import com.renteto.data.Comment;

/**
 * Runs once the server has blocked the author of a comment: the comment and the open comment
 * threads mark that author's comments as blocked, and the block listeners are told.
 */
public final class BlockCommentCallback implements Consumer2<ApiTask> {
    public final CommentActions actions;
    public final Comment comment;

    public BlockCommentCallback(CommentActions actions, Comment comment) {
        this.actions = actions;
        this.comment = comment;
    }

    @Override
    public void accept(ApiTask task) {
        String profileId = comment.profileId;
        comment.isBlocked = true;
        for (ProfileBlockManager manager : ProfileBlockManager.listeners.values()) {
            manager.onBlockChanged(profileId, true);
        }
        for (CommentThread thread : CommentThread.instances.values()) {
            thread.refresh(profileId, true);
        }
    }
}
