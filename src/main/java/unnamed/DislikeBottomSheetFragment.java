/*
 * Shows a bottom-sheet dialog whose content is a two-page pager, with a report page first and a
 * reason page second. newInstance packs the title flag and the Dislikeable into the arguments and
 * keeps the callback in a field. onCreateView unpacks the arguments. setupContent then builds both
 * child fragments from those values, wires each to a listener object that receives this fragment,
 * and puts them into a non-swipeable pager inside the container it is given.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.renteto.data.Dislikeable;
import com.renteto.ui.widgets.viewpager.AutoFitScrollControlViewPager;

import java.util.ArrayList;

import lite.newsbreak.R;

public class DislikeBottomSheetFragment extends BaseDialogFragment {
    private static final java.lang.String NEED_DISLIKE_TITLE = "need_dislike_title";
    private static final java.lang.String DISLIKE = "dislike";
    public View rootView;
    public boolean needDislikeTitle;

    public DislikePagerAdapter adapter;
    public AutoFitScrollControlViewPager viewPager;
    public DislikeReasonFragment reasonFragment;
    public DislikeReportFragment reportFragment;
    public Dislikeable dislikeable;
    public DislikeCallback listener;

    public AlertDialog dialog;

    /**
     * The callback is set directly on the instance rather than through the Bundle, so only the
     * flag and the Dislikeable are in the arguments.
     */
    public static DislikeBottomSheetFragment newInstance(boolean needDislikeTitle, Dislikeable dislikeable, DislikeCallback listener) {
        Bundle args = new Bundle();
        args.putBoolean(NEED_DISLIKE_TITLE, needDislikeTitle);
        args.putSerializable(DISLIKE, dislikeable);
        DislikeBottomSheetFragment fragment = new DislikeBottomSheetFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_base_bottom, container, false);
        Bundle args = getArguments();
        // With no arguments the flag stays false and dislikeable stays null.
        if (args != null) {
            needDislikeTitle = args.getBoolean(NEED_DISLIKE_TITLE);
            dislikeable = (Dislikeable) args.getSerializable(DISLIKE);
        }
        return rootView;
    }

    @Override
    public void setupContent(FrameLayout contentContainer) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // When the flag is false both strings are null, and the report page receives a null title
        // and null tips.
        String title = needDislikeTitle ? getString(R.string.dislike) : null;
        String tips = needDislikeTitle ? getString(R.string.dislike_tips) : null;
        BlockTagListener blockTagListener = new BlockTagListener(this);
        Bundle reportArgs = new Bundle();
        reportArgs.putSerializable(DISLIKE, dislikeable);
        reportArgs.putBoolean("need_report_item", true);
        reportArgs.putString("title", title);
        reportArgs.putString("tips", tips);
        DislikeReportFragment report = new DislikeReportFragment();
        report.setArguments(reportArgs);
        report.listener = blockTagListener;
        reportFragment = report;
        ReasonCallback reasonCallback = new ReasonCallback(this);
        Bundle reasonArgs = new Bundle();
        reasonArgs.putSerializable(DISLIKE, dislikeable);
        DislikeReasonFragment reason = new DislikeReasonFragment();
        reason.setArguments(reasonArgs);
        reason.listener = reasonCallback;
        reasonFragment = reason;
        // List order sets page order: index 0 is the report page and index 1 the reason page.
        fragments.add(reportFragment);
        fragments.add(reasonFragment);
        // Without a context the fragments are built, but no pager is created or added, so the
        // container stays empty.
        if (getContext() == null) {
            return;
        }
        viewPager = (AutoFitScrollControlViewPager) LayoutInflater.from(getContext()).inflate(R.layout.layout_auto_fit_control_viewpager, null, false);
        viewPager.setScrollEnabled(false);
        viewPager.setHasAnimation(true);
        // Keeps size minus one pages off screen, here 1, so both pages stay attached while the
        // other is shown.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        adapter = new DislikePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        contentContainer.addView(viewPager);
    }

    @Override
    public String getTitle() {
        // Returns null, so this fragment supplies no title of its own.
        return null;
    }
}
