/*
 * Base activity that applies the app's chosen locale, records push-launch markers from incoming
 * intents, draws under transparent system bars, slides new screens in from the right, and lets a
 * custom view factory inflate views first. The locale override is installed in attachBaseContext,
 * before onCreate. The window styling runs once the window attaches. fitsSystemWindowEnabled then
 * decides whether the whole view tree is marked to fit the system bars.
 */
package com.renteto.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import lite.newsbreak.R;

import unnamed.CustomViewFactory;
import unnamed.DarkModeHelper;
import unnamed.LanguageConfig;
import unnamed.PushLaunchHolder;

public class ParticleBaseActivity_ORG extends Activity {
    /**
     * When false, onAttachedToWindow leaves the views' fitsSystemWindows flags untouched; it must
     * be set before the window attaches to have effect.
     */
    public boolean fitsSystemWindowEnabled = true;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Copies the base configuration and swaps only its locale; applyOverrideConfiguration has
        // to run here, before any resources are fetched, or the platform throws an
        // IllegalStateException.
        Configuration config = new Configuration();
        config.setTo(base.getResources().getConfiguration());
        config.setLocale(LanguageConfig.currentLanguage.locale);
        applyOverrideConfiguration(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty push_launch extra leaves the holder's previous value in place rather
        // than clearing it.
        String pushLaunch = getIntent().getStringExtra("push_launch");
        if (!TextUtils.isEmpty(pushLaunch)) {
            PushLaunchHolder.getInstance().pushLaunch = pushLaunch;
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Lay out behind transparent system bars, with light bar icons outside dark mode
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (!DarkModeHelper.isDarkModeEnabled()) {
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flag |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(flag);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The view tree is marked only when the window lacks FLAG_FULLSCREEN and
        // fitsSystemWindowEnabled is true; the masked comparison holds only when that bit is set.
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                != WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            if (fitsSystemWindowEnabled) {
                setFitsSystemWindow(getWindow().getDecorView());
            }
        }

        super.onAttachedToWindow();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Called right after starting so the override applies to this launch: the new screen
        // slides in while this one stays put.
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles intents re-delivered to an existing instance, which skip onCreate; as there, an
        // empty extra keeps the old value.
        String pushLaunch = intent.getStringExtra("push_launch");
        if (!TextUtils.isEmpty(pushLaunch)) {
            PushLaunchHolder.getInstance().pushLaunch = pushLaunch;
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The custom factory gets the first chance at each inflated tag; only a null result falls
        // back to the default inflation.
        View view = CustomViewFactory.createView(name, context, attrs);
        if (null == view) view = super.onCreateView(parent, name, context, attrs);
        return  view;
    }

    /**
     * Marks the view and, depth-first, every descendant present at the time of the call; views
     * added later are not marked.
     */
    public void setFitsSystemWindow(View view) {
        view.setFitsSystemWindows(true);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, size = group.getChildCount(); i < size; i++) {
                View childView = group.getChildAt(i);
                setFitsSystemWindow(childView);
            }
        }
    }
}
