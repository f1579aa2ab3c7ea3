/*
 * Shows a root comment with its replies for an article, backed by a per-article CommentRepository.
 * createContentView builds the layout and bottom bar. onViewCreated reads the arguments,
 * configures the CommentActions adapter, finds or creates the shared cache, registers as its
 * listener and starts loading. createRequest builds each CommentRepliesLoader for mComment,
 * onDataLoaded merges each returned page into the cached root comment and records a paging cursor,
 * and onCommentsLoaded rebuilds the visible list from the cache. mReplyPending decides whether a
 * request highlights and focuses mReplyId; onRefresh sets it and onActivityResult clears it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.renteto.data.Comment;
import com.renteto.data.News;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lite.newsbreak.R;

/**
 * Shows one root comment and its replies for an article. Loaded pages are merged into the
 * per-article CommentRepository, and the list is rebuilt from that cache in onCommentsLoaded.
 */
public class CommentDetailFragment2 extends CommentFragmentBase
        implements CommentRepository.Listener {

    public News mNews;
    public String mReplyId;
    /**
     * Root comment whose replies are shown; its id keys the cache lookups and the comment_id
     * request parameter, so it must be set before loadData runs.
     */
    public Comment mComment;
    public CommentActions mCommentAdapter;
    public ProfileViewHolder mReplyController;
    /**
     * When true, requests drop the highlight of mReplyId and clear focusItemId; when false,
     * requests highlight and focus mReplyId.
     */
    public boolean mReplyPending = false;
    public CommentRepository mReplyCache;
    /**
     * Inflated in createContentView; onViewCreated wraps it in mReplyController and sets its click
     * listener, so the content view must be created first.
     */
    public View mBottomBar;
    public String mPushId;
    public String mType;

    @Override
    public void onRefresh() {
        // This is set before super.onRefresh so that a request created for this reload drops the
        // reply highlight.
        mReplyPending = true;
        super.onRefresh();
    }

    @Override
    public BaseListLoader<CommentItem> createRequest(RequestContext requestContext) {
        CommentRepliesLoader loader = new CommentRepliesLoader(requestContext, mCommentAdapter);
        String id = mComment.id;
        String source = ActionSource.DOC_COMMENT_DETAIL.value;
        loader.request.params.put("comment_id", id);
        loader.request.params.put("actionSource", source);
        // With no reply id, focusItemId is left as it was and no highlight is set.
        if (!TextUtils.isEmpty(mReplyId)) {
            if (mReplyPending) {
                focusItemId = null;
            } else {
                loader.highlightReplyId = mReplyId;
                focusItemId = mReplyId;
            }
        }
        return loader;
    }

    @Override
    public void onDataLoaded(BaseListLoader<CommentItem> request, boolean isReload) {
        String id = mComment.id;
        CommentRepliesLoader loader = (CommentRepliesLoader) request;
        Comment rootComment = loader.rootComment;
        // Pages without a root comment or without a replies list leave the cache and the cursor
        // untouched.
        if (rootComment != null && rootComment.replies != null) {
            Comment comment;
            if (TextUtils.isEmpty(id)) {
                comment = null;
            } else {
                comment = mReplyCache.commentMap.get(id);
            }
            // If the root is not cached yet, or mComment has no id, the loaded root with its
            // replies is stored under its own id instead of being merged.
            if (comment == null) {
                mReplyCache.commentMap.put(rootComment.id, rootComment);
            } else {
                if (comment.replies == null) {
                    comment.replies = new ArrayList<>();
                }
                // A reload replaces the cached replies rather than appending to them.
                if (isReload) {
                    comment.replies.clear();
                }
                // Earlier replies go in front of the ones already cached.
                if (loader.request.params.containsKey("before")) {
                    comment.replies.addAll(0, rootComment.replies);
                } else {
                    comment.replies.addAll(rootComment.replies);
                }
            }
            ArrayList<Comment> replies = rootComment.replies;
            // The id of the page's last reply is kept as the cursor for the next page, e.g. a page
            // ending in reply r9 stores r9's id under the root comment's id; an empty page stores
            // a fixed end marker instead.
            if (replies.size() > 0) {
                mReplyCache.loadedReplies.put(id, replies.get(replies.size() - 1).id);
            } else {
                mReplyCache.loadedReplies.put(id, "##TOKEN OVER##");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppState.getCallbackManager().onActivityResult(requestCode, resultCode, data);

        // Only results for request code 131 that carry data are handled; sentReply is logged even
        // when no comment came back.
        if (requestCode == 131) {
            if (data != null) {
                Comment comment = (Comment) data.getSerializableExtra("comment");
                if (comment != null) {
                    focusItemId = comment.id;
                    mReplyId = comment.id;
                    // The flag is cleared before reloading, so this request and later ones ask for
                    // and highlight mReplyId again.
                    mReplyPending = false;
                    // Calls the base refresh directly, skipping this class's onRefresh, which
                    // would set mReplyPending back to true and drop the new highlight.
                    super.onRefresh();
                }
                ParticleAppUtils.logEvent("sentReply");
            }
        }
    }

    /**
     * Time of the latest onResume; onPause adds the time since then to mVisibleDuration, e.g.
     * resume at 1000 ms and pause at 4000 ms adds 3000.
     */
    public long mResumedAt = 0;
    public long mVisibleDuration = 0;

    @Override
    public void onPause() {
        super.onPause();
        mVisibleDuration += System.currentTimeMillis() - mResumedAt;
    }

    @Override
    public void onResume() {
        super.onResume();
        mReplyController.bindProfile();
        mResumedAt = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in onViewCreated; unregistered here so the shared cache keeps no reference
        // to this fragment once its view is gone.
        if (mReplyCache != null) {
            mReplyCache.listeners.remove(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            mNews = (News) getArguments().getSerializable("news");
            mReplyId = getArguments().getString("reply_id");
            mComment = (Comment) getArguments().getSerializable("comment");
            mPushId = getArguments().getString("push_id");
            mType = getArguments().getString("type");
        }
        loadMode = 2;

        mCommentAdapter = new CommentActions(getActivity(), mNews, "article reply list");
        mCommentAdapter.profileListener = new ProfileClickListener(this);
        mCommentAdapter.replyListener = new ReplyClickListener(this);
        mCommentAdapter.commentListener = new CommentProfileConsumer(this);
        mCommentAdapter.reportListener = new CommentReportClickListener(this);
        mCommentAdapter.sourcePage = "Comment Detail Page";
        mCommentAdapter.forceDark = getArguments().getBoolean("is_force_dark", false);
        mCommentAdapter.profileClickable = getArguments().getBoolean("is_profile_clickable", true);
        // Only a type of exactly "nearby" turns on nearby mode; a null type leaves it off.
        mCommentAdapter.isNearby = "nearby".equals(mType);

        mReplyController = new ProfileViewHolder(mBottomBar);
        mBottomBar.setOnClickListener(new BottomBarClickListener(this));

        // One shared reply cache per article.
        String docid = mNews.docid;
        // Later fragments for the same docid reuse this cache, so replies loaded before are kept.
        Map<String, CommentRepository> caches = CommentRepository.instances;
        CommentRepository cache = caches.get(docid);
        if (cache == null) {
            cache = new CommentRepository(docid);
            caches.put(docid, cache);
        }
        mReplyCache = cache;
        // Paired with the removal in onDestroyView.
        mReplyCache.addListener(this);

        ParticleAppUtils.logEventWithParam("PageCommentDetailActivity", "fromMsgCenter", "false");
        Analytics.logPageSource("Comment Detail Page", "Comment Button", null);

        // Loading starts last because createRequest and onDataLoaded use mComment,
        // mCommentAdapter and mReplyCache.
        loadData();
    }

    @Override
    public void onCommentsLoaded(
            List<Comment> comments,
            List<Comment> oldComments,
            String doc) {

        String id = mComment.id;
        Comment comment;
        if (TextUtils.isEmpty(id)) {
            comment = null;
        } else {
            comment = mReplyCache.commentMap.get(id);
        }
        LinkedList<CommentItem> items = new LinkedList<>();
        // The root row uses ITEM_FACTORY and each cached reply follows in cache order with
        // REPLY_ITEM_FACTORY; if the root is not cached the list ends up empty.
        if (comment != null) {
            CommentItem rootItem = new CommentItem(comment, mCommentAdapter);
            rootItem.factory = CommentViewHolder.ITEM_FACTORY;
            items.add(rootItem);
            if (comment.replies != null) {
                for (Comment reply : comment.replies) {
                    CommentItem replyItem = new CommentItem(reply, mCommentAdapter);
                    replyItem.factory = CommentViewHolder.REPLY_ITEM_FACTORY;
                    items.add(replyItem);
                }
            }
        }
        // The items are replaced every time, but the adapter is only told to refresh while the
        // fragment is added and has an adapter.
        this.items = items;
        if (isAdded() && adapter != null) {
            itemsChanged = true;
            adapter.refresh();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View createContentView() {
        RelativeLayout surface = new RelativeLayout(getActivity());

        // The bottom bar is inflated first because the content's ABOVE rule needs its id.
        mBottomBar = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_comment_bottom_bar,
                null);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mBottomBar.setLayoutParams(bottomParams);

        View content = super.createContentView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ABOVE, mBottomBar.getId());
        // Content is pinned to the top and kept above the bottom bar, which is pinned to the
        // bottom.
        content.setLayoutParams(params);

        surface.addView(content);
        surface.addView(mBottomBar);
        return surface;
    }

}
