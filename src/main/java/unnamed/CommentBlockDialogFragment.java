/*
 * Bottom-sheet dialog for acting on a comment. setupContent builds four tab fragments inside a
 * view pager, and two of them are ReportFooter instances created from the comment passed in the
 * arguments. When the dialog is dismissed, onDismiss reads the user's block choice from those
 * footers. If a listener is set, it sends a block or unblock request for the comment's author and
 * logs an analytics event. setupContent must have run before dismissal, because onDismiss reads
 * both footer fields.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.renteto.data.Comment;
import com.renteto.data.News;
import com.renteto.ui.widgets.viewpager.AutoFitScrollControlViewPager;

import java.util.ArrayList;

import lite.newsbreak.R;

import org.json.JSONObject;

public class CommentBlockDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_TAB = 0;
    public Comment comment;
    /**
     * onDismiss casts this listener to ReportCallback, so any other implementation would fail
     * there.
     */
    public ReportListener blockListener;
    public AutoFitScrollControlViewPager viewPager;
    public ReportFooter upvoteTab;
    public CommentReportFragment shareTab;
    public ReportEditor reportTab;
    public ReportFooter blockTab;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_base_bottom, parent, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // comment stays null without arguments; setupContent passes it to both footers.
            comment = (Comment) bundle.getSerializable("comment");
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The block tab's choice wins, and the upvote tab's choice is used only when the block tab
        // has none.
        Boolean isBlocked = blockTab.blockChoice != null ? blockTab.blockChoice : upvoteTab.blockChoice;
        if (blockListener != null) {
            ReportCallback callback = (ReportCallback) blockListener;
            // A null choice means nothing was chosen, so no request is sent and no event is
            // logged.
            if (isBlocked != null) {
                if (isBlocked) {
                    CommentActions actions = callback.actions;
                    Comment target = callback.comment;
                    // true blocks the author through a BlockCommentCallback, while false unblocks
                    // through a CommentCallback that hands the comment to the actions' listener.
                    BlockUserRequest request = new BlockUserRequest(new BlockCommentCallback(actions, target), null);
                    request.setTarget(target.profileId, true);
                    request.dispatch();
                } else {
                    CommentActions actions = callback.actions;
                    Comment target = callback.comment;
                    BlockUserRequest request = new BlockUserRequest(new CommentCallback(actions, target), null);
                    request.setTarget(target.profileId, false);
                    request.dispatch();
                }
                // docid is added only when the actions carry a news item, while commentId and
                // profileId are always taken from the callback's comment.
                News news = callback.actions.news;
                Comment loggedComment = callback.comment;
                JSONObject params = new JSONObject();
                if (news != null) {
                    JsonUtils.putString(params, "docid", news.docid);
                }
                JsonUtils.putString(params, "commentId", loggedComment.id);
                JsonUtils.putString(params, "profileId", loggedComment.profileId);
                try {
                    // cancel is the inverse of the choice, so unblocking (isBlocked false) logs
                    // cancel true.
                    params.put("cancel", !isBlocked);
                } catch (Exception e) {
                    // The event is still tracked without the flag.
                }
                Analytics.logEvent("Block User from Comment", params, false);
            }
        }
    }

    @Override
    public void setupContent(FrameLayout frameLayout) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // comment is null when the fragment had no arguments, and it is passed to both footers as
        // is.
        upvoteTab = ReportFooter.newInstance(comment, true, new CommentShareHandler(this));
        shareTab = new CommentReportFragment();
        shareTab.reportListener = new ReportPresenter(this);
        reportTab = new ReportEditor();
        reportTab.listener = new ReportEditorListener(this);
        blockTab = ReportFooter.newInstance(comment, false, new BlockTabListener(this));
        fragments.add(upvoteTab);
        fragments.add(shareTab);
        fragments.add(reportTab);
        fragments.add(blockTab);
        // The four fragments exist even without a context, but in that case no pager is created or
        // attached.
        if (getContext() == null) {
            return;
        }
        viewPager = (AutoFitScrollControlViewPager) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_auto_fit_control_viewpager, null, false);
        viewPager.setScrollEnabled(false);
        viewPager.setHasAnimation(true);
        // With four fragments the limit is 3, so every page stays alive while any one page is
        // shown.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        DislikePagerAdapter adapter = new DislikePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        frameLayout.addView(viewPager);
    }
}
