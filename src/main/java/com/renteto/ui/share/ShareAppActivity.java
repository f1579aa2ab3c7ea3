/*
 * Presents a share picker for the ShareData passed in the intent and hands the chosen target to
 * ShareHelper. onCreate builds a share id, logs that the panel opened and notifies every
 * ShareTracker listener, then shows either a web-template dialog or a native grid of default
 * targets. The static sharing flag is shared by all instances: onCreate quits while it is set,
 * shareVia sets it to block repeated sends, and the lifecycle callbacks update it. A pick either
 * closes the activity at once or, for Facebook, leaves it open until onActivityResult.
 */
package com.renteto.ui.share;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.data.ShareData;
import com.renteto.ui.base.ParticleBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.gson.JsonObject;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.AppState;
import unnamed.Base64Kt;
import unnamed.ActionLogger;
import unnamed.ParticleAppUtils;
import unnamed.ShareDialogFragment;
import unnamed.ShareHelper;
import unnamed.ShareListener;
import unnamed.ShareTarget;
import unnamed.ShareTracker;
import unnamed.TrackingEvent;
import unnamed.WebTemplateKt;

@SuppressWarnings("deprecation")
public class ShareAppActivity extends ParticleBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set true by onPause and by a send in shareVia; cleared by onResume, onStop, onDestroy and
     * clipboard sends. A new instance created while it is true finishes immediately.
     */
    public static final AtomicBoolean sharing = new AtomicBoolean();

    public GridView appGridView = null;
    public ShareAppGridAdapter appAdapter = null;
    public View rootView = null;
    public ShareData shareData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the app's callback manager before the activity closes; this is where
        // the activity closes after the Facebook case that shareVia leaves open.
        AppState.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
    }

    public void onCancel(View v) {
        this.finish();
        this.overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (sharing.get()) {
                finish();
            } else {
                Intent intent = getIntent();
                shareData = (ShareData) intent.getSerializableExtra("shareData");
                // Without a ShareData extra there is nothing to share, so the activity closes
                // before any logging or listener calls.
                if (shareData == null) {
                    finish();
                    return;
                }
                viewName = "uiSharePicker";

                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getColor(R.color.transparent));
                ParticleAppUtils.logEvent("PageSharePicker");

                // Share id is derived from the user, the document and the current time
                String docid = shareData.docid;
                JSONObject json = new JSONObject();
                json.put("userid", Base64Kt.cacheLimit);
                // A null docid leaves out the doc_id key, so the id then encodes only userid and
                // timestamp; the timestamp gives each opening a different id.
                if (docid != null) {
                    json.put("doc_id", docid);
                }
                json.put("timestamp", System.currentTimeMillis());
                // shareData is changed in place, so the tracking event and the template dialog's
                // arguments both carry the new shareId.
                shareData.shareId = Base64Kt.toBase64(json.toString());
                JsonObject event = ParticleAppUtils.buildShareParams(shareData);
                ActionLogger.track(TrackingEvent.SHARE_BUTTON, event, true);
                Iterator<ShareListener> iterator = ShareTracker.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onSharePanelOpened(shareData);
                }

                // When a share_panel web template exists, ShareDialogFragment renders the picker;
                // the native layout is never inflated, so appGridView, rootView and appAdapter
                // stay null.
                if (WebTemplateKt.templateExists("share_panel")) {
                    Bundle args = new Bundle();
                    args.putSerializable("arg_share_data", shareData);
                    args.putString("arg_template_name", "share_panel");
                    ShareDialogFragment dialog = new ShareDialogFragment();
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager(), ShareDialogFragment.class.getSimpleName());
                } else {
                    setContentView(R.layout.share_app_view_layout);
                    appGridView = findViewById(R.id.appGridView);
                    rootView = findViewById(R.id.rootView);

                    // Optional overlay color; Color.parseColor takes forms such as "#80000000"
                    // (black at alpha 0x80) and throws on anything else, which the outer catch
                    // passes on.
                    final String maskColor = intent.getStringExtra("mask_color");
                    if (!TextUtils.isEmpty(maskColor))
                        rootView.setBackgroundColor(Color.parseColor(maskColor));

                    appAdapter = new ShareAppGridAdapter();
                    appGridView.setAdapter(appAdapter);
                    appGridView.setOnItemClickListener(this);
                }
            }
        } catch (Throwable t) {
            // Any throwable leaves onCreate unchanged; rethrow's return type exists only so this
            // can be written as a throw statement.
            throw rethrow(t);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sharing.set(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareTarget item = appAdapter.items.get(position);
        if (item == null && view != null) {
            ImageView image = view.findViewById(R.id.appIcon);
        }
        shareVia(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        sharing.set(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        sharing.set(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        sharing.set(false);
    }

    public void shareVia(ShareTarget target) {
        // getAndSet makes the check and the claim one atomic step: a second tap while the flag is
        // set returns here without sending.
        boolean hasStarted = sharing.getAndSet(true);
        if (hasStarted) return;

        ShareHelper.share(target, this, shareData);

        // actionSrc is set after ShareHelper.share returns, so at that call it still holds its
        // earlier value; only the tracking call sees "share_sheet".
        shareData.actionSrc = "share_sheet";
        ShareTracker.track(shareData, target);

        // A clipboard send releases the flag at once; other targets keep it set until a lifecycle
        // callback clears it.
        if (target == ShareTarget.CLIPBOARD) {
            sharing.set(false);
        }

        // Facebook leaves the activity open; it closes in onActivityResult instead.
        if (target != ShareTarget.FACEBOOK) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lists ShareTarget.defaultTargets() in their returned order; onItemClick reads items directly
     * by the tapped position.
     */
    public class ShareAppGridAdapter extends BaseAdapter {
        public final List<ShareTarget> items = new ArrayList<>();

        public ShareAppGridAdapter() {
            super();
            items.addAll(ShareTarget.defaultTargets());
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses the recycled view when the grid supplies one and inflates a fresh tile
            // otherwise.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.share_app_view_griditem, parent, false);
            }
            ShareTarget item = items.get(position);
            ImageView image = view.findViewById(R.id.appIcon);
            TextView textView = view.findViewById(R.id.appName);
            textView.setText(item.labelRes);
            image.setImageResource(item.iconRes);
            return view;
        }
    }
}
