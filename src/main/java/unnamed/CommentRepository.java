package unnamed;

import com.renteto.data.Comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The comments of one article, shared by every screen that shows them (one instance per docid in
 * instances). Pages come from contents/comments and are merged by CommentListUpdater; listeners
 * hear of every change.
 */
public class CommentRepository implements ProfileBlockManager {
    public static final Map<String, CommentRepository> instances = new HashMap<>();

    public final String docId;
    public final List<Comment> hotComments = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    /** Every loaded comment and reply by id. */
    public final Map<String, Comment> commentMap = new HashMap<>();
    /** Comment id to the id of its last loaded reply, or "##TOKEN OVER##" when none are left. */
    public final Map<String, String> loadedReplies = new HashMap<>();
    public final Set<String> expandedReplies = new HashSet<>();
    /** Id of the last comment loaded, from which the next page starts; null when no page is left. */
    public String cursor;
    public int commentCount;
    public final List<Listener> listeners = new ArrayList<>();
    /** Gets every finished page request after it has been merged. */
    public Consumer2 dataListener;

    public interface Listener {
        void onCommentsLoaded(List<Comment> hotComments, List<Comment> comments, String cursor);
    }

    public CommentRepository(String docId) {
        this.docId = docId;
        ProfileBlockManager.listeners.put(docId, this);
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyChanged() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onCommentsLoaded(hotComments, comments, cursor);
        }
    }

    /**
     * Loads the page after cursor; a null cursor loads the first page and replaces what is held.
     */
    public void load(String cursor) {
        CommentListRequest request = new CommentListRequest(task -> onPageLoaded((CommentListRequest) task, cursor));
        request.request.put("docid", docId);
        if (cursor != null) {
            request.request.put("after", cursor);
        }
        request.dispatch();
    }

    public void onPageLoaded(CommentListRequest request, String cursor) {
        Consumer2 consumer = new CommentListUpdater(this, cursor);
        if (request.response.success) {
            consumer.accept(request);
        }
        if (dataListener != null) {
            dataListener.accept(request);
        }
    }

    /**
     * Marks every held comment and reply by the given profile as blocked or not, then notifies.
     */
    @Override
    public void onBlockChanged(String profileId, boolean blocked) {
        update(profileId, blocked);
    }

    /** Walks each comment's replies too: a reply list's pages hold replies that commentMap lacks. */
    public void update(String profileId, boolean blocked) {
        for (Comment comment : commentMap.values()) {
            if (profileId.equals(comment.profileId)) {
                comment.isBlocked = blocked;
            }
            applyToEach(comment.replies, reply -> {
                if (profileId.equals(reply.profileId)) {
                    reply.isBlocked = blocked;
                }
            });
        }
        notifyChanged();
    }

    public static void applyToEach(List<Comment> list, Consumer2<Comment> visitor) {
        if (list != null) {
            for (Comment comment : list) {
                visitor.accept(comment);
            }
        }
    }

    /**
     * Removes the matching comments from list and from the replies of the others.
     */
    public static void removeMatching(List<Comment> list, Predicate predicate) {
        Iterator<Comment> iterator = list.iterator();
        while (iterator.hasNext()) {
            Comment comment = iterator.next();
            if (predicate.matches(comment)) {
                iterator.remove();
            } else if (comment.replies != null) {
                removeMatching(comment.replies, predicate);
            }
        }
    }
}
