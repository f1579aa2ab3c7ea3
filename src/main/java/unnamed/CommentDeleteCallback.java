package unnamed;

import com.renteto.data.Comment;

import java.util.Iterator;

/**
 * After a comment was deleted on the comment detail screen: its id is kept for the caller. The
 * screen closes when the thread's comment itself is gone, otherwise the reply leaves the thread.
 */
public final class CommentDeleteCallback implements Consumer2<Comment> {
    public final CommentDetailFragment fragment;

    public CommentDeleteCallback(CommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Comment comment) {
        fragment.loadedIds.add(comment.id);
        Comment root = fragment.commentStore.comment;
        if (root == null || comment.id.equals(root.id)) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
            return;
        }
        if (root.replies != null) {
            for (Iterator<Comment> it = root.replies.iterator(); it.hasNext(); ) {
                if (comment.id.equals(it.next().id)) {
                    it.remove();
                }
            }
        }
        fragment.commentStore.notifyListeners();
    }
}
