/*
 * Shows a user's profile: a header with nickname and avatar, a tab strip tied to a view pager, and
 * a block button. onCreate reads the launch extras, binds the views, builds the tabs, starts a
 * ProfileRequest whose callback is given this activity, and logs the page view. On the user's own
 * profile, the edit button opens ProfilePageActivity with request code 20190. When that screen
 * closes, onActivityResult refreshes the header from the stored account and then passes the result
 * on to every attached fragment. On back, if blockChanged is set, the block state in profileInfo
 * is sent to every registered ProfileBlockManager and CommentThread and returned as the "block"
 * result extra.
 */
package com.renteto.ui.settings.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renteto.data.ProfileInfo;
import com.renteto.image.NBImageView;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.widgets.linearlayout.SwipableVerticalLinearLayout;
import com.renteto.ui.widgets.nbtablayout.NBTabLayout;
import com.renteto.ui.widgets.nbtablayout.common.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.Analytics;
import unnamed.AppSettingsManager;
import unnamed.CommentThread;
import unnamed.DislikePagerAdapter;
import unnamed.JsonUtils;
import unnamed.ListUtils;
import unnamed.NavigatorPageListener;
import unnamed.OperationCallback;
import unnamed.ParticleAppUtils;
import unnamed.ProfileBlockManager;
import unnamed.ProfileInfoCallback;
import unnamed.ProfileRequest;
import unnamed.StringUtils;
import unnamed.SubCateTabAdapter;
import unnamed.UserProfile;

public class ProfileInfoActivity extends ParticleBaseAppCompatActivity
        implements SwipableVerticalLinearLayout.OnSwipingListener {

    public String profileId;
    public String profileName;
    public String profileImage;
    public ProfileInfo profileInfo;
    public ProfileRequest loader;
    public ProfileInfoCallback listener;

    public TextView nicknameView = null;
    public NBImageView avatarView = null;
    public ProgressBar progressBar = null;
    public View blockContainer = null;
    public ImageView blockIcon = null;
    public TextView blockText = null;
    public TextView locationView = null;
    public TextView timeView = null;
    public View detailView = null;
    public View emptyTipView = null;

    public ViewPager pager = null;
    public NBTabLayout tabLayout = null;
    public PagerAdapter pagerAdapter;
    public View dividerView;

    /**
     * setupTabs reads titles by page index, so this order must match the order pages are added;
     * more than two pages would index past the end of this list.
     */
    public final List<Integer> tabTitleIds = new ArrayList<Integer>() {{
        add(R.string.tab_likes);
        add(R.string.tab_comments);
    }};
    public static final int defaultValue = 0;

    /**
     * Set from the "self" extra; it shows the edit button and is required before the header
     * refresh after editing.
     */
    public boolean fromSelf = false;
    /**
     * When true, onBackPressed sends the block state to listeners and returns it as a result
     * instead of doing a plain back.
     */
    public boolean blockChanged = false;

    public void onBackClicked(View view) {
        onBackPressed();
    }

    public void onEdit(View view) {
        // The same code 20190 is matched in onActivityResult to refresh the header once the edit
        // screen returns.
        startActivityForResult(new Intent(this, ProfilePageActivity.class), 20190);
        ParticleAppUtils.logEvent("editProfile");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set while the base class's
        // onCreate runs.
        viewName = "uiProfileV1";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_info);

        Intent intent = getIntent();
        this.profileId = intent.getStringExtra("profileId");
        this.profileName = intent.getStringExtra("profileName");
        this.profileImage = intent.getStringExtra("profileImage");
        this.fromSelf = intent.getBooleanExtra("self", false);

        nicknameView = findViewById(R.id.nickname);
        avatarView = findViewById(R.id.profile_img);
        locationView = findViewById(R.id.location);
        timeView = findViewById(com.facebook.R.id.time);
        progressBar = findViewById(R.id.progress);
        blockContainer = findViewById(R.id.ll_block);
        blockIcon = findViewById(R.id.iv_block);
        blockText = findViewById(R.id.tv_block);
        View editView = findViewById(R.id.edit);
        // INVISIBLE rather than GONE keeps the button's space in the layout when viewing another
        // user's profile.
        editView.setVisibility(fromSelf ? View.VISIBLE : View.INVISIBLE);

        tabLayout = findViewById(R.id.profile_tabs);
        pager = findViewById(R.id.profile_pager);
        dividerView = findViewById(R.id.profile_divider);
        detailView = findViewById(R.id.info_detail);
        View container = findViewById(R.id.fragment_container);
        emptyTipView = findViewById(R.id.empty_tip);

        ParticleAppUtils.logEvent("pageProfileInfo");

        // The header is filled from the intent extras right away, before the profile request
        // returns.
        nicknameView.setText(profileName);
        avatarView.loadImage(profileImage, 18);

        tabLayout.setVisibility(View.VISIBLE);
        setupTabs();

        // Without a profileId the request is sent with no "profile_id" parameter at all.
        ApiRequest request = new ProfileRequest(new ProfileInfoCallback(this));
        if (!TextUtils.isEmpty(profileId)) {
            request.request.put("profile_id", profileId);
        }
        request.waitForSlot();
        progressBar.setVisibility(View.VISIBLE);

        // The event carries profileId, name, self and type "user"; JSONObject.put declares a
        // checked exception, and if it fails "self" is simply left out.
        JSONObject params = StringUtils.newJsonObjectPair("profileId", profileId, "name", profileName);
        try {
            params.put("self", fromSelf);
        } catch (Exception e) {
        }
        JsonUtils.putString(params, "type", "user");
        Analytics.logEvent("Profile Page", params, false);
    }

    /**
     * One page a tab, titled from tabTitleIds in order. Only the likes page is built: no request
     * loads a user's comments.
     */
    public void setupTabs() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(ProfileUpvotesFragment.newInstance(profileId));
        pagerAdapter = new DislikePagerAdapter(getSupportFragmentManager(), pages);
        pager.setAdapter(pagerAdapter);
        SubCateTabAdapter tabs = new SubCateTabAdapter();
        tabs.titles = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            tabs.titles.add(getString(tabTitleIds.get(i)));
        }
        // Tapping a title selects the pager page at the same index, and NavigatorPageListener
        // moves the tab indicator as the pager is swiped.
        tabs.listener = pager::setCurrentItem;
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(tabs);
        tabLayout.setNavigator(navigator);
        pager.addOnPageChangeListener(new NavigatorPageListener(tabLayout, pager));
    }

    /**
     * A blocked value of exactly 1 means blocked, so the button offers Unblock with its icon
     * hidden; any other value shows Block with the icon. profileInfo must already be set.
     */
    public final void updateBlockButton() {
        if (profileInfo.blocked == 1) {
            blockIcon.setVisibility(View.GONE);
            blockText.setText(R.string.btn_unblock);
        } else {
            blockIcon.setVisibility(View.VISIBLE);
            blockText.setText(R.string.btn_block);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen's code on the user's own profile refreshes the header; the nickname
        // is taken from the stored account.
        if (requestCode == 20190 && fromSelf) {
            UserProfile account = AppSettingsManager.getInstance().getConfigStore();
            if (account != null) {
                nicknameView.setText(account.nickname);
            }
            // A missing URL or the default placeholder leaves the avatar unchanged.
            if (account != null && !TextUtils.isEmpty(account.profileUrl)
                    && !account.profileUrl.endsWith("user_default.png")) {
                progressBar.setVisibility(View.VISIBLE);
                // Either outcome of the avatar load hides the progress bar, unless the activity is
                // already finishing.
                avatarView.setMDelegate(new OperationCallback() {
                    @Override
                    public void onSuccess() {
                        if (ProfileInfoActivity.this.isFinishing()) return;
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        if (ProfileInfoActivity.this.isFinishing()) return;
                        progressBar.setVisibility(View.GONE);
                    }
                });
                avatarView.loadImage(account.profileUrl, 18);
            }
        }

        // Every result, whatever its request code, is also passed to each fragment so pages
        // started from them receive their own results.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!ListUtils.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (blockChanged) {
            String profileId = this.profileId;
            boolean blocked = profileInfo.blocked == 1;
            // The same blocked flag (blocked == 1) goes to every block listener and, below, to
            // every comment thread's refresh, keyed by this profile's id.
            for (ProfileBlockManager manager : ProfileBlockManager.listeners.values()) {
                manager.onBlockChanged(profileId, blocked);
            }

            String id = this.profileId;
            boolean doIndent = profileInfo.blocked == 1;
            for (CommentThread manager : CommentThread.instances.values()) {
                manager.refresh(id, doIndent);
            }

            // The launching intent is reused to carry the "block" value back to the caller with
            // RESULT_OK.
            Intent intent = getIntent();
            if (intent == null) {
                intent = new Intent();
            }
            if (profileInfo != null) {
                intent.putExtra("block", profileInfo.blocked);
            }
            setResult(RESULT_OK, intent);
            finish();
            // No enter animation; this screen leaves by sliding out to the right, the same as in
            // the plain back branch.
            overridePendingTransition(0, R.anim.slide_out_right);
        } else {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onSwipeLeft() {

    }

    @Override
    public void onSwipeRight() {
        // A right swipe acts as back; left swipes and taps do nothing.
        onBack(null);
    }

    @Override
    public void onTap() {

    }
}
