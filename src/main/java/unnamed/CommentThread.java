package unnamed;

import android.text.TextUtils;

import com.renteto.data.Comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one root comment per key and notifies its listeners after the blocked state of a profile's
 * comments is refreshed.
 */
public class CommentThread {
    public static final Map<String, CommentThread> instances = new HashMap<>();
    public final String key;
    public Comment comment;

    public final List<CommentListener> listeners = new ArrayList<>();

    public CommentThread(String key, String docId) {
        this.key = key;
    }

    // Hands the root comment and then each non-null reply list to the callback.
    public static void dispatchComments(Comment comment, Consumer2<List<Comment>> callback) {
        if (comment != null) {
            List<Comment> comments = new ArrayList<>();
            comments.add(comment);
            callback.accept(comments);
            // This loop covers only the root, so the callback sees the root and its direct
            // replies, never replies of replies.
            for (Comment commentItem: comments) {
                if (commentItem.replies != null) callback.accept(commentItem.replies);
            }
        }
    }

    public void refresh(String commentId, boolean isLiked) {
        // A null or empty id returns before the walk, so listeners are not notified either.
        if (TextUtils.isEmpty(commentId)) return;
        BlockedStateCallback callback1 = new BlockedStateCallback(this, isLiked, commentId);
        dispatchComments(comment, callback1);
        notifyListeners();
    }

    /**
     * Listeners receive the current root, which may be null.
     */
    public final void notifyListeners() {
        for (CommentListener listener: listeners) {
            listener.showComment(comment);
        }
    }

    public interface CommentListener {
        void showComment(Comment comment);
    }

    public interface CommentMarker {

    }
}
