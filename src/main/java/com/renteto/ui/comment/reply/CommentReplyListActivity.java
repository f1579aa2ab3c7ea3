/*
 * Hosts one CommentDetailFragment2 in content_layout. It reuses the fragment restored after
 * recreation, or else creates one from the intent extras. Activity results are passed on to every
 * attached fragment. Pressing back logs how long the detail page was viewed before the normal back
 * handling runs. Closing slides the screen out to the right with no enter animation.
 */
package com.renteto.ui.comment.reply;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renteto.data.News;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;

import java.util.List;

import lite.newsbreak.R;

import unnamed.Analytics;
import unnamed.CommentDetailFragment2;
import unnamed.ParticleAppUtils;

public class CommentReplyListActivity extends ParticleBaseAppCompatActivity {

    public CommentDetailFragment2 detailFragment;
    /**
     * Zero as an animation resource means no animation for that side.
     */
    public static final int NONE = 0;

    @Override
    public void finish() {
        super.finish();

        // disable default animation
        overridePendingTransition(NONE, R.anim.slide_out_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Each attached fragment gets the result, so one that started an activity through this
        // host still sees the answer.
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (detailFragment != null) {
            if (detailFragment.getActivity() != null) {
                // disable default animation routine
                detailFragment.getActivity().overridePendingTransition(NONE, R.anim.slide_out_right);
            }
            ParticleAppUtils.logEventWithParam("backCmtDetail", "frmMsgCenter", "false");
            // Time already counted plus time since the last resume; e.g. visible 3,000 ms, resumed
            // at 10,000 and now 15,000 gives 8,000 ms.
            long duration = System.currentTimeMillis() + detailFragment.mVisibleDuration - detailFragment.mResumedAt;
            News news = detailFragment.mNews;
            Analytics.logStayTime(news, "Comment Detail Page", duration, -1, "article reply list");
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actionbar_common_layout);

        setupActionBar();

        // process intent
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // Reusing the restored fragment only on recreation keeps a second copy from being added on
        // top of it.
        if (savedInstanceState != null && restored instanceof CommentDetailFragment2) {
            detailFragment = (CommentDetailFragment2) restored;
        } else if (getIntent() != null) {
            Bundle args = getIntent().getExtras();
            detailFragment = new CommentDetailFragment2();
            detailFragment.setArguments(args);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.content_layout, detailFragment, null);
            ft.commit();
        }
    }

    @Override
    public void setupActionBar() {
        super.setupActionBar();
        setTitle(getString(R.string.comment_detail));
    }
}
