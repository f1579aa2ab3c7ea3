/*
 * Base activity that applies font size and locale to its resources, draws edge to edge with
 * transparent system bars, and records the resumed instance in the static currentActivity. A
 * "push_launch" extra from the launch intent or a later one is stored as AppSettingsManager's
 * pendingTag. ApiTask objects passed to addListener are held weakly, then detached and cancelled
 * in onDestroy. The system-dialog receiver is registered in onResume and unregistered in onPause,
 * and the show-in-top receiver in onStart and onStop. Resume and pause each log an analytics event
 * carrying viewName, and starting another activity plays a slide-in transition.
 */
package com.renteto.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.renteto.ParticleApplication;
import com.renteto.image.PtNetworkImageView;
import com.renteto.image.PtRoundedImageView;
import com.renteto.ui.newslist.cardWidgets.NewsBigCardView;
import com.renteto.ui.widgets.viewpager.ParticleViewPager;
import com.particlenews.ui.CustomFontTabLayout;
import com.particlenews.ui.CustomFontTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Objects;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.ApiTask;
import unnamed.AnalyticsEvent;
import unnamed.AppSettingsManager;
import unnamed.AppState;
import unnamed.DarkModeUtils;
import unnamed.FontSizeConfig;
import unnamed.JsonUtils;
import unnamed.LocaleManager;
import unnamed.ShowInTopReceiver;

public class ParticleBaseActivity extends AppCompatActivity {
    public ParticleApplication application = null;
    /**
     * Weak references let listed tasks be garbage-collected; entries whose task is gone stay in
     * the list and are skipped in onDestroy.
     */
    public final LinkedList<Reference<ApiTask>> weakListeners = new LinkedList<>();
    /**
     * Reacts only to ACTION_CLOSE_SYSTEM_DIALOGS and reads its "reason" extra; the home key and
     * recent apps branches take no action.
     */
    public class SystemDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Objects.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        // nothing to do on a home key press
                    } else if (reason.equals("recentapps")) {
                        // nothing to do on a recent apps press
                    }
                }
            }
        }
    }
    /**
     * A new instance is created in each onStart and set back to null in onStop.
     */
    public BroadcastReceiver showInTopReceiver = null;

    public final SystemDialogReceiver systemDialogReceiver = new SystemDialogReceiver();
    /**
     * Points at the most recently resumed activity; onPause clears it only while it still points
     * at this one, so an activity that resumed in between keeps its entry.
     */
    public static ParticleBaseActivity currentActivity;
    /**
     * True until the first onResume.
     */
    public boolean firstResume = true;
    /**
     * The "undefined" sentinel is replaced by the class's simple name on resume unless a subclass
     * has set its own name first.
     */
    public String viewName = "undefined";
    /**
     * Subclasses set this false to keep their views from fitting system windows.
     */
    public boolean fitSystemWindows = true;
    public IntentFilter closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    @Override
    public Resources getResources() {
        LocaleManager localeManager = LocaleManager.getInstance();
        Resources resources = super.getResources();
        FontSizeConfig.applyFontSize(resources);
        return localeManager.applyLocale(resources);
    }

    public void addListener(ApiTask adapter) {
        weakListeners.add(new WeakReference<>(adapter));
    }

    @Override
    public void onAttachedToWindow() {
        // UI
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (!DarkModeUtils.isDarkMode()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Fitting to system windows is applied to the whole decor tree only when the window is not
        // FLAG_FULLSCREEN and fitSystemWindows is true, which keeps content clear of the
        // transparent bars.
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN && fitSystemWindows)  {
            setFitsSystemWindow(this.getWindow().getDecorView());
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        application = ParticleApplication.instance;

        String pushTag = getIntent().getStringExtra("push_launch");
        // A missing or empty extra leaves any earlier pendingTag unchanged.
        if (!TextUtils.isEmpty(pushTag)) {
            AppSettingsManager.getInstance().pendingTag = pushTag;
        }
    }

    @Override
    public View onCreateView(View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // Returning a view here builds the listed tag names directly with their constructors; any
        // other name goes to the default factory.
        switch (name) {
            case "androidx.recyclerview.widget.RecyclerView":
                return new RecyclerView(context, attrs);
            case "RelativeLayout":
                return new RelativeLayout(context, attrs);
            case "FrameLayout":
                return new FrameLayout(context, attrs);
            case "LinearLayout":
                return new LinearLayout(context, attrs);
            case "com.renteto.ui.widgets.viewpager.ParticleViewPager":
                return new ParticleViewPager(context, attrs);
            case "com.renteto.ui.newslist.cardWidgets.NewsBigCardView":
                return new NewsBigCardView(context, attrs);
            case "com.renteto.image.PtNetworkImageView":
                return new PtNetworkImageView(context, attrs);
            case "com.renteto.image.PtRoundedImageView":
                return new PtRoundedImageView(context, attrs);
            // This tag name is built as the androidx SwipeRefreshLayout.
            case "com.particlenews.ui.SwipeRefreshLayout":
                return new SwipeRefreshLayout(context, attrs);
            case "com.particlenews.ui.CustomFontTextView":
                return new CustomFontTextView(context, attrs);
            case "com.particlenews.ui.CustomFontTabLayout":
                return new CustomFontTabLayout(context, attrs);
            case "com.google.android.material.appbar.AppBarLayout":
                return new AppBarLayout(context, attrs);
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        for(Reference<ApiTask> weakListener : weakListeners) {
            ApiTask adapter = weakListener.get();
            if (adapter != null) {
                // The callback is dropped before cancel so the task cannot call back into this
                // destroyed activity.
                adapter.listener = null;
                adapter.cancel();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String pushTag = intent.getStringExtra("push_launch");
        if (!TextUtils.isEmpty(pushTag)) {
            AppSettingsManager.getInstance().pendingTag = pushTag;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (currentActivity == this) {
            currentActivity = null;
        }
        try {
            // unregisterReceiver throws if the receiver is not registered; the exception is
            // printed and the pause logging still runs.
            unregisterReceiver(systemDialogReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject params = new JSONObject();
        if (viewName != null) {
            JsonUtils.putString(params, "view", viewName);
        }
        ActionLogger.log(AnalyticsEvent.viewPause, params);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (firstResume) {
            firstResume = false;
        }
        currentActivity = this;

        // When the flag is set the activity finishes, but the rest of onResume still runs,
        // including receiver registration and logging.
        if (AppState.reportedFlag) {
            finish();
        }

        if ("undefined".equals(viewName)) {
            viewName = getClass().getSimpleName();
        }
        // A registration on every resume, balanced by the unregister in onPause.
        registerReceiver(systemDialogReceiver, closeDialogFilter);

        JSONObject params = new JSONObject();
        if (viewName != null) {
            JsonUtils.putString(params, "view", viewName);
        }
        ActionLogger.log(AnalyticsEvent.viewResume, params);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh receiver per start, matched by the unregister in onStop.
        showInTopReceiver = new ShowInTopReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renteto.show_in_top_ui");
        registerReceiver(showInTopReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (showInTopReceiver != null) {
            try {
                unregisterReceiver(showInTopReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            showInTopReceiver = null;
        }
    }

    /**
     * Matches entries by hashCode rather than identity; entries whose task was collected are
     * skipped, and exceptions, such as the one a null adapter throws, are swallowed so nothing is
     * removed.
     */
    public void removeListener(ApiTask adapter) {
        for (int i = 0; i < weakListeners.size(); i++) {
            Reference<ApiTask> reference = weakListeners.get(i);
            try {
                if (reference.get() != null && reference.get().hashCode() == adapter.hashCode()) {
                    weakListeners.remove(i);
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Sets the flag on the given view and recursively on every descendant.
     */
    public void setFitsSystemWindow(View view) {
        view.setFitsSystemWindows(true);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setFitsSystemWindow(viewGroup.getChildAt(i));
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The new activity slides in from the right while the current one stays in place.
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Applies the same slide-in transition as startActivity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }
}
