/*
 * Merges one page of comment-list results into a CommentRepository once a request finishes. A
 * first-page load clears the repository first. The hot and regular comments are each passed to a
 * CommentVisitor, then appended and de-duplicated in first-seen order. The cursor moves to the
 * last id of the page, the total count is copied, and listeners are notified.
 */
package unnamed;

import android.text.TextUtils;

import com.renteto.data.Comment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public final class CommentListUpdater implements Consumer2 {
    /**
     * The cursor this page was requested with. Null or empty means the first page.
     */
    public final String cursor;
    public final CommentRepository state;

    public CommentListUpdater(CommentRepository state, String cursor) {
        this.state = state;
        this.cursor = cursor;
    }

    @Override
    public final void accept(Object obj) {
        String lastId;
        CommentRepository state = this.state;
        String cursor = this.cursor;
        // The argument must be a CommentListRequest. Any other type fails the cast.
        ApiTask apiTask = (ApiTask) obj;
        Objects.requireNonNull(state);
        // an empty cursor means the first page, so start from scratch
        if (TextUtils.isEmpty(cursor)) {
            state.comments.clear();
            state.hotComments.clear();
            state.loadedReplies.clear();
            state.expandedReplies.clear();
        }
        CommentListRequest commentListRequest = (CommentListRequest) apiTask;
        ArrayList<Comment> hotComments = commentListRequest.hotComments;
        List<Comment> comments = commentListRequest.comments;
        // Every comment in both new lists goes through a CommentVisitor bound to this repository
        // before it is stored.
        CommentRepository.applyToEach(hotComments, new CommentVisitor(state));
        CommentRepository.applyToEach(comments, new CommentVisitor(state));
        if (hotComments != null) {
            state.hotComments.addAll(hotComments);
            List<Comment> hotList = state.hotComments;
            // A LinkedHashSet keeps the first occurrence of each equal comment in its original
            // order. For example, [a,b] plus a new page [b,c] becomes [a,b,c], and the repeated b
            // keeps its earlier place.
            LinkedHashSet uniqueHot = new LinkedHashSet(hotList.size());
            uniqueHot.addAll(hotList);
            hotList.clear();
            hotList.addAll(uniqueHot);
        }
        if (comments != null) {
            state.comments.addAll(comments);
            List<Comment> allComments = state.comments;
            LinkedHashSet uniqueComments = new LinkedHashSet(allComments.size());
            uniqueComments.addAll(allComments);
            allComments.clear();
            allComments.addAll(uniqueComments);
            // The next cursor is the id of the page's last comment. For a page ending in id "c9",
            // the next request starts from "c9". An empty page sets the cursor to null.
            if (comments.size() > 0) {
                lastId = comments.get(comments.size() - 1).id;
            } else {
                lastId = null;
            }
            state.cursor = lastId;
        } else {
            // A response with no comment list also resets the cursor to null.
            state.cursor = null;
        }
        // The total is taken from the response and replaces the old count rather than being added
        // to it.
        state.commentCount = commentListRequest.totalCount;
        state.notifyChanged();
    }

    @Override
    public Consumer2 andThen(Consumer2 next) {
        return FlowKt.combine(this, next);
    }
}
