/*
 * Trampoline activity that starts the Intent stored in ActivityLauncher's request map under its
 * "token" extra and passes the outcome to that request's callback. onCreate looks the request up
 * and starts its intent with request code 32768. When there is no request or no intent, it reports
 * result 0 with null data and finishes. onActivityResult removes the request by the same token
 * before calling back, so a callback fires at most once. The status bar is made transparent so
 * this screen does not show a visible bar while it forwards.
 */
package com.renteto.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import lite.newsbreak.R;

import unnamed.ActivityLauncher;

public class NBActivityHandleActivity extends AppCompatActivity {

    public static final int defaultResult = 0;
    /**
     * Key into ActivityLauncher.instance.requests; read from the launching intent in onCreate, so
     * it is set again after the activity is recreated.
     */
    public String token;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!TextUtils.isEmpty(token)) {
            // Only the request code used in onCreate is handled; any other result leaves this
            // activity open.
            if (requestCode == 32768) {
                // remove rather than get, so the callback cannot run twice and the map no longer
                // holds the request.
                ActivityLauncher.Request request = ActivityLauncher.instance.requests.remove(token);
                if (request != null) {
                    ActivityLauncher.ResultCallback callback = request.callback;
                    if (callback != null) {
                        callback.onResult(resultCode, data);
                    }
                }
                // Finishes even when the request was already gone, so the blank trampoline never
                // lingers.
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(R.color.transparent));
        Intent intent = getIntent();

        token = intent.getStringExtra("token");
        if (TextUtils.isEmpty(token)) {
            // Without a token there is no request to serve or report to.
            finish();
            return;
        }
        if (savedInstanceState != null) {
            // On recreation the target activity was already started, so launching again would open
            // it twice; its result still arrives through onActivityResult.
            return;
        }
        ActivityLauncher launcher = ActivityLauncher.instance;
        ActivityLauncher.Request request = launcher.requests.get(token);
        Intent targetIntent;
        if (request == null) {
            targetIntent = null;
        } else {
            targetIntent = request.intent;
        }
        if (targetIntent == null) {
            // Nothing to launch: drop the request and report an empty result
            ActivityLauncher.Request removed = launcher.requests.remove(token);
            if (removed != null) {
                ActivityLauncher.ResultCallback callback = removed.callback;
                if (callback != null) {
                    // 0 equals Activity.RESULT_CANCELED.
                    callback.onResult(0, null);
                }
            }
            finish();
        } else {
            // The 32768 here must match the check in onActivityResult, or the result is never
            // forwarded.
            startActivityForResult(targetIntent, 32768);
        }
    }

}
