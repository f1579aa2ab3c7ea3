package unnamed;

import android.text.TextUtils;

import com.renteto.data.Comment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the replies of one comment. The root comment goes at the head of the list only when
 * handlePage reports a first page.
 */
public class CommentRepliesLoader extends BaseListLoader<CommentItem> {
    public Comment rootComment;
    public String highlightReplyId;
    public boolean loadLikes;
    public final CommentActions commentManager;

    public CommentRepliesLoader(RequestContext requestContext, CommentActions actions) {
        super(requestContext);
        commentManager = actions;
    }

    @Override
    public void handleResponse(JSONObject res) {
        // A null response, or one without a comment (an error such as 165, deleted), leaves
        // rootComment and items as they were.
        if (res == null || res.optJSONObject("comment") == null) {
            return;
        }
        rootComment = Comment.fromJSON(res.optJSONObject("comment"));

        final List<CommentItem> items = new ArrayList<>();

        for (Comment reply : rootComment.replies) {
            // The reply the user navigated to is highlighted
            if (!TextUtils.isEmpty(reply.reply_id) && reply.reply_id.equals(highlightReplyId)) {
                CommentItem item = new CommentItem(reply, commentManager);
                item.factory = CommentViewHolder.REPLY_ITEM_FACTORY;
                item.comment.isPositionLight = true;
                items.add(item);
            } else {
                CommentItem item = new CommentItem(reply, commentManager);
                item.factory = CommentViewHolder.REPLY_ITEM_FACTORY;
                items.add(item);
            }
        }

        // At this call the list holds only replies; the header is inserted afterwards.
        firstPage = handlePage(items);

        // The root comment is shown as a header above the replies
        if (firstPage) {
            if (loadLikes) {
                CommentItem headerItem = new CommentItem(rootComment, commentManager);
                headerItem.factory = CommentViewHolder.ITEM_FACTORY;
                // Only the header asks for likes, and only when loadLikes is set.
                headerItem.comment.needCommentLikes = true;
                items.add(0, headerItem);
            } else {
                CommentItem headerItem = new CommentItem(rootComment, commentManager);
                headerItem.factory = CommentViewHolder.ITEM_FACTORY;
                items.add(0, headerItem);
            }
        }
        this.items = items;
    }

    @Override
    public JSONArray extractArray(JSONObject res) throws JSONException {
        // Unlike the opt calls in handleResponse, this throws JSONException when "comment" or
        // "replies" is missing.
        return res.getJSONObject("comment").getJSONArray("replies");
    }

    @Override
    public String getPath() {
        return "contents/comment-replies";
    }
}
