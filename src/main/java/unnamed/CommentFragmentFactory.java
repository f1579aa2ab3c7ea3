/*
 * Supplies the article screen's comments page, making a new CommentsPage on each get call. The
 * page gets its News through bind, and each request builds a CommentsLoader for contents/comments
 * keyed by the article's docid. The loader turns each response into CommentItem rows that share
 * one CommentActions and keeps the server's total. When the first page loads successfully, that
 * total goes to the activity's comment page state, which the tab shows.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.renteto.data.Comment;
import com.renteto.data.News;
import com.renteto.ui.content.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the comments page of the article screen.
 */
public final class CommentFragmentFactory implements Supplier<Fragment> {
    public final NewsDetailActivity activity;

    public CommentFragmentFactory(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Fragment get() {
        return new CommentsPage();
    }

    /**
     * The article's comments from contents/comments, pulled to refresh and read on page by page;
     * the total is reported to the page's tab.
     */
    public static class CommentsPage extends CommentFragmentBase implements NewsDetailActivity.DetailBinder {
        public News news;
        public CommentActions actions;

        public CommentsPage() {
            loadMode = 3;
        }

        @Override
        public void bind(News news, NewsDetailActivity.ArticleParams params) {
            this.news = news;
        }

        @Override
        public BaseListLoader<CommentItem> createRequest(RequestContext requestContext) {
            // Built once and reused by every later loader, so a pull-to-refresh or next page keeps
            // the same actions for all rows.
            if (actions == null) {
                actions = new CommentActions(getActivity(), news, "article comment list");
            }
            CommentsLoader loader = new CommentsLoader(requestContext, actions);
            loader.request.params.put("docid", news.docid);
            return loader;
        }

        @Override
        public void onDataLoaded(BaseListLoader<CommentItem> loader, boolean firstPage) {
            // Only the first page of a successful response updates the tab; later pages and
            // failures leave it as it is, and a detached page (no activity) is skipped.
            if (firstPage && loader.response.success && getActivity() instanceof NewsDetailActivity) {
                PagerState state = new PagerState();
                // For example, a total of 12 lets CommentTabSelector show the tab name followed by
                // 12, instead of the article's own count.
                state.count = ((CommentsLoader) loader).total;
                ((NewsDetailActivity) getActivity()).commentPage.pageState.setState(state);
            }
        }
    }

    public static class CommentsLoader extends BaseListLoader<CommentItem> {
        public final CommentActions actions;
        public int total;

        public CommentsLoader(RequestContext context, CommentActions actions) {
            super(context);
            this.actions = actions;
        }

        @Override
        public String getPath() {
            return "contents/comments";
        }

        @Override
        public JSONArray extractArray(JSONObject json) throws JSONException {
            // A response without total gives 0; a missing comments array throws JSONException
            // instead.
            total = json.optInt("total", 0);
            return json.getJSONArray("comments");
        }

        @Override
        public List<CommentItem> parseItems(JSONArray array) {
            List<CommentItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for entries that are not objects; any entry for which
                // fromJSON returns null is dropped, so items can be shorter than the array.
                Comment comment = Comment.fromJSON(array.optJSONObject(i));
                if (comment != null) {
                    items.add(new CommentItem(comment, actions));
                }
            }
            return items;
        }
    }
}
