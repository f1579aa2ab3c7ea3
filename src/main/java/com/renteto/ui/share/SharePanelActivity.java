/*
 * Shows a bottom share panel for the ShareInfo in the intent, or skips the grid and goes straight
 * to a preset default target. Every pick goes through selectTarget, which logs it and either sends
 * at once through sendToSelectedTarget or first lets a ShareTargetWithCallback prepare while a
 * loading view shows. reportResult logs the outcome and sets the activity result with the channel
 * name. Targets that deliver their outcome through an activity result are reported and closed in
 * onActivityResult; others are reported and closed right after sending.
 */
package com.renteto.ui.share;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.ui.base.ParticleBaseActivity;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.ActivityResultShareTarget;
import unnamed.Analytics;
import unnamed.CancelClickListener;
import unnamed.EmailShareTarget;
import unnamed.FacebookShareTarget;
import unnamed.GenericShareTarget;
import unnamed.GridItemClickListener;
import unnamed.StringUtils;
import unnamed.JsonUtils;
import unnamed.OuterClickListener;
import unnamed.DimenUtils;
import unnamed.ShareInfo;
import unnamed.ShareSendCallback;
import unnamed.ShareTarget2;
import unnamed.ShareTargetWithCallback;
import unnamed.SmsShareTarget;

public class SharePanelActivity extends ParticleBaseActivity {

    /**
     * Fixed set of panel choices shared by all instances, shown by ShareOptionGridAdapter in this
     * order: Message, Mail, Facebook, Show All.
     */
    public static final ShareOption[] shareOptions = new ShareOption[]{
            new ShareOption(new SmsShareTarget(), "Message", R.drawable.selector_share_sms),
            new ShareOption(new EmailShareTarget(), "Mail", R.drawable.icon_email),
            new ShareOption(new FacebookShareTarget(), "Facebook", R.drawable.selector_share_facebook),
            new ShareOption(new GenericShareTarget(), "Show All", R.drawable.selector_share_link),
    };
    public ShareInfo shareInfo;
    /**
     * Set by selectTarget; onActivityResult, sendToSelectedTarget and reportResult read it.
     */
    public ShareTarget2 selectedTarget;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Back closes with a fade rather than the slide-down used after sharing.
        overridePendingTransition(0, R.anim.fade_out_250);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final ShareTarget2 selectedTarget = this.selectedTarget;
        super.onActivityResult(requestCode, resultCode, data);
        // Only targets that deliver an activity result get their outcome parsed and reported here;
        // for the others the result was reported when sending, and this only closes.
        if (selectedTarget instanceof ActivityResultShareTarget) {
            ActivityResultShareTarget activityResultShareTarget = (ActivityResultShareTarget) selectedTarget;
            reportResult(activityResultShareTarget.parseResult(requestCode, resultCode, data), activityResultShareTarget.getChannel());
        }
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Show translucent window, extend content view out.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(R.color.transparent));

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_panel);

        shareInfo = (ShareInfo) getIntent().getSerializableExtra("arg_share_info");
        if (shareInfo == null) {
            // cannot share, No info given.
            finish();
            return;
        }

        findViewById(R.id.outer).setOnClickListener(new OuterClickListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
        final ShareTarget2 defaultTarget = shareInfo.defaultTarget;
        // With a preset target the option panel is hidden, the root fills the screen and the share
        // starts inside onCreate, so selectedTarget is already set when the analytics below run.
        if (defaultTarget != null) {
            findViewById(R.id.panel).setVisibility(View.GONE);
            findViewById(R.id.root).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            selectTarget(shareInfo.defaultTarget);
        } else {
            final ShareOptionGridAdapter adapter = new ShareOptionGridAdapter();
            final GridView gridView = findViewById(R.id.grid);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new GridItemClickListener(this));

            // The panel slides up from 168 dp below its resting place to 0 over 150 ms, slowing as
            // it arrives.
            final float avTranslationY = DimenUtils.dpToPx(168);
            final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.root), "translationY", avTranslationY, 0);
            objectAnimator.setDuration(150);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.start();
        }
        final ShareInfo info = this.shareInfo;
        final ShareTarget2 selectedTarget = this.selectedTarget;
        // In the grid case nothing is selected yet, so "Share Target" is logged as null; with a
        // preset target it carries that target's name.
        JSONObject params = StringUtils.newJsonObject("Share Target", selectedTarget == null ? null : selectedTarget.getName());
        if (info != null) {
            JsonUtils.putString(params, "Source Page", info.sourcePage);
            String from = info.from;
            if (from != null && from.contains("video_web")) {
                JsonUtils.putString(params, "From", "video");
            }
        }
        Analytics.logEvent("Share Panel Shown", params, false);
    }

    public final void sendToSelectedTarget(ShareInfo shareInfo) {
        try {
            selectedTarget.share(this, shareInfo);
        } catch (Exception e) {
            // A share that throws is reported with code -1001 and the panel closes, whatever kind
            // of target was chosen.
            e.printStackTrace();
            reportResult(-1001, selectedTarget == null ? null : selectedTarget.getName());
            this.finish();
            overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
            return;
        }

        // -1 is the value of Activity.RESULT_OK, so a send that brings no activity result is
        // recorded with RESULT_OK right away.
        if (!(selectedTarget instanceof ActivityResultShareTarget)) {
            reportResult(-1, selectedTarget == null ? null : selectedTarget.getName());
            // For activity-result shares, these operations will be executed in onActivityResult.
            this.finish();
            overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
        }
    }

    /**
     * The String parameter shadows the selectedTarget field: the parameter supplies the channel,
     * while the field only decides whether an Intent is attached. code becomes both the logged
     * result and the activity's result code.
     */
    public void reportResult(int code, String selectedTarget) {
        final ShareInfo info = this.shareInfo;
        JSONObject params = new JSONObject();
        if (info != null) {
            JsonUtils.putString(params, "Source Page", info.sourcePage);
            try {
                // JSONObject.put declares a checked JSONException, which for an int value only a
                // null key could cause; this literal key is never null.
                params.put("result", code);
            } catch (Exception e) {
            }
            String from = info.from;
            if (from != null && from.contains("video_web")) {
                JsonUtils.putString(params, "From", "video");
            }
        }
        JsonUtils.putString(params, "channel", selectedTarget);
        Analytics.logEvent("Share Result Result", params, false);
        Intent intent = null;
        // Callers get an Intent with the channel extra only when a target was selected; otherwise
        // the result carries no data.
        if (this.selectedTarget != null) {
            intent = new Intent().putExtra("channel", selectedTarget);
        }
        setResult(code, intent);
    }

    public final void selectTarget(final ShareTarget2 target) {
        this.selectedTarget = target;
        final ShareInfo info = this.shareInfo;
        JSONObject params = StringUtils.newJsonObject("Share Target", target.getName());
        if (info != null) {
            JsonUtils.putString(params, "Source Page", info.sourcePage);
            String from = info.from;
            if (from != null && from.contains("video_web")) {
                JsonUtils.putString(params, "From", "video");
            }
        }
        JsonUtils.putString(params, "Action Button", "share panel");
        Analytics.logEvent("Share Send", params, false);
        // Targets with a preparation step show the loading view and hand this activity to
        // ShareSendCallback; sending is not started here for them.
        if (target instanceof ShareTargetWithCallback) {
            final ShareTargetWithCallback targetWithCallback = (ShareTargetWithCallback) target;
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
            targetWithCallback.prepare(shareInfo, new ShareSendCallback(this));
        } else {
            sendToSelectedTarget(shareInfo);
        }
    }

    /**
     * Pairs a target with the label and icon the panel shows for it.
     */
    public static class ShareOption {
        public final ShareTarget2 target;
        public final String label;
        public final int iconRes;

        public ShareOption(ShareTarget2 target, String label, int iconRes) {
            this.target = target;
            this.label = label;
            this.iconRes = iconRes;
        }
    }

    public class ShareOptionGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shareOptions.length;
        }

        @Override
        public Object getItem(int position) {
            return shareOptions[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses a recycled tile when given one; the tile is the same grid item layout that
            // ShareAppActivity's picker uses.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_app_view_griditem, parent, false);
            }
            final ShareOption item = shareOptions[position];
            final TextView textView = view.findViewById(R.id.appName);
            final ImageView image = view.findViewById(R.id.appIcon);
            textView.setText(item.label);
            image.setImageResource(item.iconRes);
            return view;
        }
    }
}
