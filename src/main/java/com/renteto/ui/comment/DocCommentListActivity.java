/*
 * Shows the comments of one News article and lets the user like, reply, delete and post. onCreate
 * reads the article and channel extras, wires a CommentActions panel with its callbacks, and gets
 * or creates the CommentRepository shared per docid. It then registers as that repository's
 * listener and starts a load; onCommentsLoaded turns the results into adapter rows. A comment
 * posted from another screen comes back through onActivityResult with request 131 and is added to
 * the repository directly. Back, the back button and a right swipe all go through exitPage, which
 * returns the current count to the caller and logs time on screen.
 */
package com.renteto.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.data.Comment;
import com.renteto.data.News;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.widgets.ShadowProgress;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.AppState;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.CommentActions;
import unnamed.CommentDataListener;
import unnamed.CommentItemBinder;
import unnamed.CommentRemovalConsumer;
import unnamed.CommentRepository;
import unnamed.CommentSubmitTask;
import unnamed.EmptyItemBinder;
import unnamed.JsonUtils;
import unnamed.LikeCallback;
import unnamed.LoadMoreListener;
import unnamed.NewsAdapter;
import unnamed.ParticleAppUtils;
import unnamed.ProfileViewHolder;
import unnamed.ReplyCallback;
import unnamed.ReplyRefreshTask;
import unnamed.SectionHeaderBinder;
import unnamed.SingleItemBinder;
import unnamed.SnapScrollSmoother;
import unnamed.StringUtils;
import unnamed.SubmitCallback;
import unnamed.BottomBarClickListener;
import unnamed.SwipeBackDetector;

public class DocCommentListActivity extends ParticleBaseAppCompatActivity implements CommentRepository.Listener {

    /**
     * Used as the enter animation in overridePendingTransition, where 0 means no enter animation.
     */
    public static final int NO_FLAGS = 0;

    public News news;
    public String actionSource;
    public String pushId;
    public String channelId;
    public String channelName;
    public String subChannelId;
    public String subChannelName;
    /**
     * Created lazily on the first touch event.
     */
    public SwipeBackDetector swipeBackDetector;

    public NewsAdapter commentAdapter;
    public RecyclerView commentRecyclerView;
    /**
     * Id of the comment this screen just added; onCommentsLoaded marks the matching row with
     * isPositionLight.
     */
    public String highlightedCommentId;
    public CommentActions commentPanel;
    public ProfileViewHolder bottomBar;
    public CommentRepository commentRepository;
    public ShadowProgress loadingProgress;

    /**
     * Together these measure visible time: resumeTime is the last onResume moment, and
     * accumulatedTime sums the earlier resumed stretches closed by onPause.
     */
    public long resumeTime = 0;
    public long accumulatedTime = 0;

    /**
     * Text from the add_comment_content extra, kept on the activity for the delayed
     * CommentSubmitTask.
     */
    public String pendingCommentContent = null;

    /**
     * Kept so onDestroy clears the repository's dataListener only if it is still this screen's,
     * since another screen for the same docid may have replaced it.
     */
    private CommentDataListener commentDataListener;

    public DocCommentListActivity() {
        viewName = "commentList";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The views handle the event first and the return value stays theirs. The detector only
        // watches, and only a right swipe acts.
        boolean ret = super.dispatchTouchEvent(ev);
        if (swipeBackDetector == null) {
            swipeBackDetector = new SwipeBackDetector(this,
                    new SwipeBackDetector.Callback() {
                        @Override
                        public void onSwipeLeft() {

                        }

                        @Override
                        public void onSwipeRight() {
                            exitPage();
                        }
                    });
        }
        swipeBackDetector.onTouchEvent(ev);
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppState.getCallbackManager().onActivityResult(requestCode, resultCode, data);

        // A posted comment is marked as the user's own and highlighted. When it replies to a
        // comment found in the map, it joins the top-level comment of that thread. For example,
        // replying to B whose root is A sets reply_to to B's reply_id and root to A, adds it to
        // A's replies and raises A.reply_n. Otherwise it goes to the front of the top-level list.
        if (requestCode == 131 && data != null) {
            Comment comment = (Comment) data.getSerializableExtra("comment");
            String replyId = data.getStringExtra("replyId");
            if (comment != null) {
                comment.mine = true;
                highlightedCommentId = comment.id;
                Comment repliedComment = TextUtils.isEmpty(replyId) ? null : commentRepository.commentMap.get(replyId);
                if (repliedComment != null) {
                    // Replies are attached to the top-level comment of the thread
                    Comment threadRoot = repliedComment.root;
                    if (threadRoot == null) {
                        threadRoot = repliedComment;
                    }
                    comment.reply_to = repliedComment.reply_id;
                    comment.root = threadRoot;
                    if (threadRoot.replies == null) {
                        threadRoot.replies = new ArrayList<>();
                    }
                    threadRoot.replies.add(comment);
                    threadRoot.reply_n++;
                } else {
                    commentRepository.comments.add(0, comment);
                }
                // Map, total count and listeners are all updated whether the comment is a reply or
                // top-level.
                commentRepository.commentMap.put(comment.id, comment);
                commentRepository.commentCount++;
                commentRepository.notifyChanged();
                // With a root of more than three replies, the reply list opens focused on the new
                // comment. Otherwise a refresh task runs only when replyId finds nothing in the
                // map, which covers top-level posts.
                if (comment.root == null || comment.root.replies.size() <= 3) {
                    Comment root = !TextUtils.isEmpty(replyId) ? commentRepository.commentMap.get(replyId) : null;
                    if (root == null) {
                        runOnUiThread(new ReplyRefreshTask(this));
                    }
                } else {
                    commentPanel.openReplyList(comment.root, comment.id);
                }
            }
            // Logged whenever result data arrives for request 131, even if it carries no comment.
            ParticleAppUtils.logEvent("sentReply");
        }
    }

    public void onBackClicked(View view) {
        // Routed through exitPage so the caller always gets the comment count.
        exitPage();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        news = (News) intent.getSerializableExtra("news");
        actionSource = intent.getStringExtra("actionSrc");
        pushId = intent.getStringExtra("pushId");
        channelId = intent.getStringExtra("channelId");
        channelName = intent.getStringExtra("channelName");
        subChannelId = intent.getStringExtra("subChannelId");
        subChannelName = intent.getStringExtra("subChannelName");
        // Without an article the screen closes at once and nothing below runs, which is why
        // onDestroy null-checks the panel and repository.
        if (news == null) {
            finish();
            return;
        }
        commentPanel = new CommentActions(this, news, "article comment list");
        commentPanel.commentListener = new SubmitCallback(this);
        commentPanel.likeListener = new LikeCallback(this);
        commentPanel.replyListener = new ReplyCallback(this);
        commentPanel.deleteListener = new CommentRemovalConsumer(this);
        List<JSONObject> eventQueue = Analytics.pendingEvents;
        commentPanel.sourcePage = "Comment List Page";
        commentPanel.channelId = channelId;
        commentPanel.channelName = channelName;
        commentPanel.subChannelId = subChannelId;
        commentPanel.subChannelName = subChannelName;
        setContentView(R.layout.activity_doc_comment_list);
        setupActionBar();
        View bottomBarView = findViewById(R.id.bottom_bar);
        bottomBar = new ProfileViewHolder(bottomBarView);
        bottomBarView.setOnClickListener(new BottomBarClickListener(this));
        commentAdapter = new NewsAdapter(this);
        commentRecyclerView = findViewById(R.id.recycler);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and items are not reversed.
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        commentRecyclerView.setAdapter(commentAdapter);
        loadingProgress = findViewById(R.id.shadow);
        // The comment-list skeleton shape shows until onCommentsLoaded hides it.
        ShadowProgress.ShapeAppender commentListStyle = ShadowProgress.getCommentListStyle();
        loadingProgress.shapes.put(loadingProgress.clipRect, commentListStyle);
        loadingProgress.postInvalidate();
        loadingProgress.setVisibility(View.VISIBLE);
        // Repositories are kept per docid in a static map, so screens for the same article share
        // one. The count is reset from the article on each create.
        commentRepository = CommentRepository.instances.get(news.docid);
        if (commentRepository == null) {
            commentRepository = new CommentRepository(news.docid);
            CommentRepository.instances.put(news.docid, commentRepository);
        }
        commentRepository.commentCount = news.commentCount;
        // Registering here is what lets this activity receive onCommentsLoaded from the
        // repository.
        commentRepository.addListener(this);
        commentDataListener = new CommentDataListener(this);
        commentRepository.dataListener = commentDataListener;
        commentRepository.load(null);

        boolean shouldShowEditDialog = intent.getBooleanExtra("launch_add_comment", false);
        pendingCommentContent = intent.getStringExtra("add_comment_content");
        if (shouldShowEditDialog) {
            // The handler belongs to the main thread's looper, so the compose task runs there 200
            // ms later.
            new Handler().postDelayed(new CommentSubmitTask(this), 200);
        }

        JSONObject viewParams = new JSONObject();
        if (news != null) {
            JsonUtils.putString(viewParams, "docid", news.docid);
            JsonUtils.putString(viewParams, "meta", news.log_meta);
            // If put throws, the count is silently left out and the event is still logged.
            try {
                viewParams.put("commentCount", news.commentCount);
            } catch (Exception e) {
            }
        }
        JsonUtils.putString(viewParams, "srcChannelid", channelId);
        JsonUtils.putString(viewParams, "srcChannelName", channelName);
        JsonUtils.putString(viewParams, "subChannelId", subChannelId);
        JsonUtils.putString(viewParams, "subChannelName", subChannelName);
        if (!TextUtils.isEmpty(pushId)) {
            JsonUtils.putString(viewParams, "push_id", pushId);
        }
        JsonUtils.putString(viewParams, "actionSrc", actionSource);
        JsonUtils.putString(viewParams, "ctype", "news");
        ActionLogger.log(AnalyticsEvent.viewComment, viewParams);

        JSONObject buttonParams = StringUtils.newJsonObject("Source Page", actionSource);
        if (news != null) {
            JsonUtils.putString(buttonParams, "docid", news.docid);
        }
        Analytics.logEvent("Comment Button", buttonParams, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The option dialog is dismissed only while it is still attached to a fragment manager.
        if (commentPanel != null && commentPanel.optionDialog != null && commentPanel.optionDialog.getFragmentManager() != null) {
            commentPanel.optionDialog.dismiss();
            commentPanel.optionDialog = null;
        }
        if (commentRepository != null) {
            // Unregisters so the shared repository, which outlives this screen, stops calling a
            // destroyed activity.
            commentRepository.listeners.remove(this);
            if (commentRepository.dataListener == commentDataListener) {
                commentRepository.dataListener = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resumed at 1000 ms and paused at 4000 ms adds 3000 ms.
        accumulatedTime += System.currentTimeMillis() - resumeTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        bottomBar.bindProfile();
    }

    @Override
    public void setupActionBar() {
        super.setupActionBar();
        // Negative counts are clamped to 0 before choosing the plural form.
        int count = Math.max(0, news.commentCount);
        setTitle(getResources().getQuantityString(R.plurals.comment_counts, count, count));
    }

    public final void exitPage() {
        try {
            Intent resultIntent = new Intent();
            if (commentRepository != null) {
                resultIntent.putExtra("comment_count", commentRepository.commentCount);
            }
            // The caller gets the current comment count, including comments added here.
            setResult(RESULT_OK, resultIntent);
            super.onBackPressed();
        } catch (Exception e) {
            finish();
        }
        overridePendingTransition(NO_FLAGS, R.anim.slide_out_right);
        // Adds the current stretch to the earlier ones; for example, 3000 accumulated, resumed at
        // 10000 and exiting at 12000 gives 5000 ms.
        long duration = (accumulatedTime + System.currentTimeMillis()) - resumeTime;
        Analytics.logStayTime(news, actionSource, duration, -1, "article comment list");
    }

    @Override
    public void onCommentsLoaded(final List<Comment> hotComments, final List<Comment> allComments, String footerHint) {
        LinkedList items = new LinkedList<>();
        if (hotComments != null && hotComments.size() > 0) {
            items.add(new SectionHeaderBinder("Hot Comments"));
            for (Comment comment : hotComments) {
                items.add(new CommentItemBinder(comment, commentPanel));
            }
            items.add(new SectionHeaderBinder("All Comments"));
        }
        if (allComments != null && allComments.size() > 0) {
            for (Comment comment : allComments) {
                CommentItemBinder binder = new CommentItemBinder(comment, commentPanel);
                // Requires a non-null id on each comment in allComments.
                binder.comment.isPositionLight = comment.id.equals(highlightedCommentId);
                items.add(binder);
            }
        }
        if (footerHint != null) {
            // A non-null footerHint adds a last row whose LoadMoreListener belongs to this
            // activity.
            items.add(new SingleItemBinder<>(footerHint, new LoadMoreListener(this)));
        }
        // An empty result still gets one row, the empty-state binder.
        if (items.size() == 0) {
            items.add(new EmptyItemBinder());
        }
        commentAdapter.setItems(items);
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }
        // The title follows the repository count, which includes comments added on this screen.
        int count = Math.max(0, commentRepository.commentCount);
        setTitle(getResources().getQuantityString(R.plurals.comment_counts, count, count));
    }

    /**
     * Overrides only getVectorDirection, fixing it at -1; everything else comes from
     * SnapScrollSmoother.
     */
    public static class CommentListSpacer extends SnapScrollSmoother {

        public CommentListSpacer(Context context) {
            super(context);
        }

        @Override
        public int getVectorDirection() {
            return -1;
        }
    }
}
