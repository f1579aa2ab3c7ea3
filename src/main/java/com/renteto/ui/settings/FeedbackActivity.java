package com.renteto.ui.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import lite.newsbreak.R;

import unnamed.AppSettingsManager;
import unnamed.BucketStore;
import unnamed.ServerConfig;

/**
 * Feedback entry of the help center. It shows no page of its own: it hands the mail app a feedback
 * message to the server config's feedback address, signed userId_bucket_Android<release>_<model>
 * like the in-app feedback links, and closes. The subject names the entry point ("from"), which is
 * "support" when the caller gives none.
 */
public class FeedbackActivity extends Activity {
    public static void launch(Context context, String from) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "support";
        }
        String signature = "\n\n\nsignature: " + AppSettingsManager.getInstance().getConfigStore().userId + "_"
                + BucketStore.getBucketInfo() + "_Android" + Build.VERSION.RELEASE + "_" + Build.MODEL;

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ServerConfig.getInstance().feedback});
        intent.putExtra(Intent.EXTRA_SUBJECT, "[" + from + "] " + getString(R.string.app_name) + " Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, signature);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no mail app: nothing to hand the message to
        }
        finish();
    }
}
