/*
 * Shows one comment and its replies in a list, loading replies through CommentRepliesLoader and
 * merging each response into a CommentThread that all fragments for the same commentId share
 * through CommentThread.instances. onViewCreated reads the arguments, attaches to or creates the
 * shared thread and shows any comment it already holds. When no News argument was passed, it also
 * requests the article by docId. It then wires the CommentActions callbacks that later requests
 * and items use. The replying flag decides whether the next request highlights replyId:
 * pull-to-refresh sets it, while a reply returned to onActivityResult clears it and makes the new
 * reply the target. onResume and onPause add up the time the page is visible.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renteto.data.Comment;
import com.renteto.data.News;
import com.renteto.ui.newslist.cardWidgets.NewsSmallImageCardView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lite.newsbreak.R;

import org.json.JSONObject;

/**
 * 首次进入：显示 comment，显示 replyId
 * 刷新：不显示 replyId，显示所有 replies
 */
public class CommentDetailFragment extends CommentFragmentBase implements CommentThread.CommentListener, CommentThread.CommentMarker {
    /**
     * Created in onViewCreated and handed to the replies loader and to every CommentItem, so it is
     * null until then.
     */
    public CommentActions commentLoader;
    public News news;
    public Comment initialComment;
    public String docId;
    public String pushId;
    public String profileId;
    /**
     * Taken from the "comment_id" argument, then replaced by the serialized comment's id when one
     * was passed.
     */
    public String commentId;   // 父评论 Id
    public String replyId;
    public View bottomBar;
    public ProfileViewHolder bottomBarPresenter;
    public ActionSource actionSource;
    public TextView emptyView;
    /**
     * Set when no News argument was given; on the first page it makes the article card appear as a
     * list header.
     */
    public boolean fromMessageCenter = false;
    /**
     * Shared with other fragments for the same commentId; this fragment adds itself as a listener
     * in onViewCreated and removes itself in onDestroyView.
     */
    public CommentThread commentStore;
    public final List<String> loadedIds = new ArrayList<>();
    /**
     * True after pull-to-refresh, which keeps createRequest from highlighting replyId;
     * onActivityResult sets it back to false after a reply is sent.
     */
    public boolean replying = false;

    /**
     * Set in onResume; onPause adds the time since then to totalVisibleMillis, so the total grows
     * once per resume and pause pair.
     */
    public long resumedAt = 0;
    public long totalVisibleMillis = 0;  // 累计可见时长（毫秒）

    @Override
    public void onRefresh() {
        // Set before super.onRefresh() so any request built during the refresh already skips the
        // highlight.
        replying = true;
        super.onRefresh();
    }

    @Override
    public BaseListLoader<CommentItem> createRequest(RequestContext req) {
        CommentRepliesLoader loader = new CommentRepliesLoader(req, commentLoader);
        loader.request.params.put("comment_id", commentId);
        loader.request.params.put("actionSource", ActionSource.DOC_COMMENT_DETAIL.value);
        loader.loadLikes = true;
        // 刷新后不再高亮 reply
        if (!TextUtils.isEmpty(replyId) && !replying) {
            loader.highlightReplyId = replyId;
        }
        return loader;
    }

    @Override
    public void onDataLoaded(BaseListLoader<CommentItem> loader, boolean hasMore) {
        // Errors are only turned into empty-view text when hasMore is true; response code 165
        // selects the deleted-comment message and any other failure selects the generic fetch
        // error.
        if (hasMore) {
            if (!loader.response.success) {
                if (loader.response.code == 165) {
                    emptyView.setText(R.string.comments_is_deleted);
                } else {
                    emptyView.setText(R.string.fetch_comments_failed);
                }
            }
        }
        if (loader.firstPage) {
            if (fromMessageCenter && news != null) {
                // Existing headers are cleared first so the card is not stacked again on each
                // first-page load. The card goes under key -1 minus headerCount, so with
                // headerCount 0 it is stored at -1 and the count becomes 1.
                adapter.headerViews.clear();
                adapter.notifyDataSetChanged();
                FragmentActivity activity = getActivity();
                NewsSmallImageCardView cardView = (NewsSmallImageCardView) LayoutInflater.from(activity)
                        .inflate(R.layout.particle_card_news_item, null);
                cardView.setItemData(news, false, 0);
                cardView.setNegativeFeedbackVisible(false);
                cardView.setOnClickListener(new NewsCardClickListener(activity, news, actionSource));
                adapter.headerViews.put(-1 - adapter.headerCount, cardView);
                adapter.headerCount++;
                adapter.notifyDataSetChanged();
            }
        }

        CommentRepliesLoader repliesLoader = (CommentRepliesLoader) loader;
        Comment rootComment = repliesLoader.rootComment;
        if (rootComment != null && rootComment.replies != null) {
            // A thread with no comment yet takes the loaded root comment as a whole, replies
            // included.
            if (commentStore.comment == null) {
                commentStore.comment = rootComment;
            } else {
                if (commentStore.comment.replies == null) {
                    commentStore.comment.replies = new ArrayList<>();
                }

                if (hasMore) {
                    // 将内存中的 replies 清空，使用 server 返回的数据完全刷新
                    commentStore.comment.replies.clear();
                }
                // A request carrying a "before" parameter loads an earlier page, so its replies go
                // in front; other pages are appended at the end.
                if (repliesLoader.request.params.containsKey("before")) {
                    commentStore.comment.replies.addAll(0, rootComment.replies);
                } else {
                    commentStore.comment.replies.addAll(rootComment.replies);
                }
            }
        }
    }

    public void onNewsLoaded(News news) {
        Activity activity = hostActivity;
        // Skips the result when the host activity is gone or closing, because the toast and list
        // updates need a live screen.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        if (news == null) {
            // No article was found, so the view is switched to state 2 and the user is told, and
            // no replies are loaded.
            setViewState(2);
            ParticleAppUtils.showToastRes(R.string.no_available_article, true);
        } else {
            this.news = news;
            if (!TextUtils.isEmpty(replyId)) {
                // The reply from the arguments becomes the focused item before loading starts.
                focusItemId = replyId;
            }
            loadData();
        }
    }

    @Override
    public void showComment(Comment comment) {
        // Flattens the thread into one list: the root comment first, using the comment layout and
        // asking for its likes, then each reply in order with the reply layout. A null comment
        // gives an empty list.
        LinkedList<CommentItem> commentItems = new LinkedList<>();
        if (comment != null) {
            CommentItem commentItem = new CommentItem(comment, commentLoader);
            commentItem.factory = CommentViewHolder.ITEM_FACTORY;
            commentItem.comment.needCommentLikes = true;
            commentItems.add(commentItem);
            if (comment.replies != null) {
                for (Comment reply : comment.replies) {
                    CommentItem replyItem = new CommentItem(reply, commentLoader);
                    replyItem.factory = CommentViewHolder.REPLY_ITEM_FACTORY;
                    commentItems.add(replyItem);
                }
            }
        }
        items = commentItems;
        // Items are always stored, but the adapter is only told to redraw while the fragment is
        // attached and its adapter exists.
        if (isAdded() && adapter != null) {
            itemsChanged = true;
            adapter.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the shared callback manager before the reply check, so
        // other request codes still reach it.
        AppState.getCallbackManager().onActivityResult(requestCode, resultCode, data);

        // Only request code 131 with result data is treated as a returned reply.
        if (requestCode != 131 || data == null) {
            return;
        }
        Comment comment = (Comment) data.getSerializableExtra("comment");
        if (comment != null) {
            // A reply was actually posted, so the event flag for profileId is set and the headers
            // are dropped before the reload.
            AppSettingsManager.getInstance().setEventFlag(profileId, true);
            adapter.headerViews.clear();
            adapter.notifyDataSetChanged();
            // The new reply becomes both the highlight target and the focus item. The flag is
            // cleared before reloading, so this request and later ones highlight the new reply.
            replyId = focusItemId = comment.id;
            replying = false;
            super.onRefresh();
        }
        // Logged for every code-131 result with data, even when it carries no comment.
        ParticleAppUtils.logEvent("sentReply");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adds the time since the last onResume; resumedAt starts at 0, so this relies on onResume
        // having run first.
        totalVisibleMillis += System.currentTimeMillis() - resumedAt;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on bottomBarPresenter having been created in onViewCreated.
        bottomBarPresenter.bindProfile();
        resumedAt = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        if (commentStore != null) {
            // The thread stays in CommentThread.instances after this view is gone, so it must stop
            // holding this fragment.
            commentStore.listeners.remove(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments or an activity, nothing is set up and the fields stay null.
        if (getArguments() == null || getActivity() == null) return;
        docId = getArguments().getString("doc_id");
        profileId = getArguments().getString("profile_id");
        initialComment = (Comment) getArguments().getSerializable("comment");
        commentId = getArguments().getString("comment_id");
        replyId = getArguments().getString("reply_id");
        news = (News) getArguments().getSerializable("news");
        pushId = getArguments().getString("push_id");
        actionSource = (ActionSource) getArguments().getSerializable("action_source");
        // 同一条评论共用一个 CommentThread
        Map<String, CommentThread> threads = CommentThread.instances;
        CommentThread thread = threads.get(commentId);
        if (thread == null) {
            thread = new CommentThread(profileId, commentId);
            threads.put(commentId, thread);
        }
        commentStore = thread;
        commentStore.listeners.add(this);
        // A thread that already holds the comment is shown at once, before any network load.
        if (commentStore.comment != null) {
            showComment(commentStore.comment);
        }
        if (news == null) {
            fromMessageCenter = true;
            // With neither a News argument nor a docId there is nothing to show, so the activity
            // is closed.
            if (TextUtils.isEmpty(docId)) {
                getActivity().finish();
                return;
            } else {
                // A placeholder News carrying only the docid is used until the article arrives,
                // and the view is set to state 0 while the request runs.
                news = new News();
                news.docid = docId;
                setViewState(0);
                DocumentContentRequest task = new DocumentContentRequest(new NewsResultListener(commentStore, this));
                task.request.params.put("docid", docId);
                task.dispatch();
            }
        } else {
            // When a News object was passed, its docid takes priority over the "doc_id" argument.
            docId = news.docid;
        }
        if (initialComment != null) {
            // This runs after the thread lookup, so the thread stays keyed by the argument id,
            // while later reply requests use the serialized comment's id.
            commentId = initialComment.id;
        }
        loadMode = 2;
        // Built with the current news, which may still be the placeholder from the message-center
        // path.
        commentLoader = new CommentActions(getActivity(), news, "comment detail");
        commentLoader.commentListener = new CommentConsumer(this);
        commentLoader.deleteListener = new CommentDeleteCallback(this);
        commentLoader.likeListener = new CommentLikeCallback(this);
        commentLoader.replyListener = new CommentReplyCallback(this);
        List<JSONObject> eventQueue = Analytics.pendingEvents;
        commentLoader.sourcePage = "Comment Detail Page";

        // bottomBar was inflated earlier in createContentView, so it is already available here.
        bottomBarPresenter = new ProfileViewHolder(bottomBar);
        bottomBar.setOnClickListener(new BottomBarClickListener(this));

        // The default is "Comment Button", message-center entry changes it to "Message Center",
        // and an actionSource overrides both with its page name.
        String sourceName = "Comment Button";
        if (fromMessageCenter) {
            sourceName = "Message Center";
        }
        if (actionSource != null) {
            sourceName = actionSource.pageName;
            // The push-entry event is logged only when an actionSource was passed; otherwise the
            // page event records whether the page came from the message center.
            ParticleAppUtils.logEventWithParam("enterPushComment", "pushId", pushId);
        } else {
            ParticleAppUtils.logEventWithParam("PageCommentDetailActivity", "fromMsgCenter", String.valueOf(fromMessageCenter));
        }
        Analytics.logPageSource("Comment Detail Page", sourceName, null);
    }

    @Override
    public View createEmptyView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout_quick_comment_reply_list, null);
        // Keeps the text view so onDataLoaded can show the deleted or failed message; it is null
        // until this view has been created.
        emptyView = rootView.findViewById(R.id.txtEmpty);
        return rootView;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createContentView() {
        // A RelativeLayout places the list and the bottom bar so that the list fills the space
        // from the top down to the bar.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        // bottom bar must be first, to make sure list's layout params point to bottom bar
        bottomBar = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_bottom_bar, null);
        RelativeLayout.LayoutParams bottomBarLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixes the bar to the bottom edge at its own height.
        bottomBarLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomBar.setLayoutParams(bottomBarLP);

        // listView
        View contentView = super.createContentView();
        RelativeLayout.LayoutParams lvLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lvLP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // Stretches the list from the top of the parent to just above the bar, so the bar never
        // hides the last rows.
        lvLP.addRule(RelativeLayout.ABOVE, bottomBar.getId());
        contentView.setLayoutParams(lvLP);

        relativeLayout.addView(contentView);
        // The bar is added after the list, so it is drawn above it.
        relativeLayout.addView(bottomBar);
        return relativeLayout;
    }
}
