package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The "report" row of the dislike sheet: turns the sheet to its page of report reasons. */
public final class ReportClickListener implements View.OnClickListener {
    public final DislikeReportFragment fragment;

    public ReportClickListener(DislikeReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof DislikeBottomSheetFragment && ((DislikeBottomSheetFragment) parent).viewPager != null) {
            ((DislikeBottomSheetFragment) parent).viewPager.setCurrentItem(1);
        }
    }
}
