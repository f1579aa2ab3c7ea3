/*
 * Builds the About screen: it fills in app info, version and contact text, shows or hides the CCPA
 * row from an application-wide flag, and opens web pages for privacy, terms and CCPA taps. The
 * public handlers that take a View fit XML onClick attributes. onBack goes through onBackPressed,
 * so the back button and the on-screen arrow both play the same exit animation. The tap and
 * long-press listeners on the content view, and the contact and job listeners, each receive this
 * activity and so can reach its public fields and buttons.
 */
package com.renteto.ui.settings.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renteto.ParticleApplication;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.content.ParticleWebViewActivity;
import com.renteto.web.NBWebActivity;

import lite.newsbreak.R;

import unnamed.ApplyJobClickListener;
import unnamed.Analytics;
import unnamed.AppState;
import unnamed.ContactEmailClickListener;
import unnamed.ContactPhoneClickListener;
import unnamed.ContentClickListener;
import unnamed.ContentLongClickListener;
import unnamed.ParticleAppUtils;
import unnamed.ServerConfig;
import unnamed.StringUtils;

public class AboutActivity extends ParticleBaseAppCompatActivity {
    /**
     * Stays null until onCreate looks it up, so it must not be used before the layout is set.
     */
    public TextView versionView = null;
    public Button devModeButton;

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-out exit animation applies to the transition that
        // finishing the activity starts, with no enter animation.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    public void onPrivacy(View view) {
        // The page address is the configured server host joined with a fixed path segment, so
        // pointing ServerConfig at another server changes the page that opens.
        String url = StringUtils.appendPair(new StringBuilder(), ServerConfig.getInstance().host, "privacy");
        NBWebActivity.LoadParams params = new NBWebActivity.LoadParams(url);
        params.title = getString(R.string.privacy_statement);
        startActivity(NBWebActivity.createIntent(params));
    }

    public void onUsage(View view) {
        String url = StringUtils.appendPair(new StringBuilder(), ServerConfig.getInstance().host, "terms");
        NBWebActivity.LoadParams params = new NBWebActivity.LoadParams(url);
        params.title = getString(R.string.usage_license);
        startActivity(NBWebActivity.createIntent(params));
    }

    public void onCcpa(View view) {
        Intent intent = new Intent(this, ParticleWebViewActivity.class);
        // Passes the current sharing-filter choice to the page as 0 or 1; with
        // sharingFilterEnabled true the URL ends in do_not_sell=1. The host is joined by plain
        // concatenation, so it needs a trailing slash for the path to be valid.
        int doNotSell = (AppState.sharingFilterEnabled) ? 1:0;
        intent.putExtra("url", ServerConfig.getInstance().host + "me/do-not-sell-my-info?do_not_sell=" + doNotSell);
        startActivity(intent);

        Analytics.logEvent("CCPA Page", null, false);
    }

    public boolean devModeEnabled;
    public int tapCount;
    public Button applyJobButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class's onCreate already sees this screen's view
        // name if it uses it.
        viewName = "uiAbout";

        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);

        TextView textView = findViewById(R.id.about_info);
        textView.setText(getString(R.string.nb_about_info, getString(R.string.app_name)));

        TextView ccpaView = findViewById(R.id.ccpa);

        // The flag is read once at creation, so later changes to hasCcpa show up only when the
        // screen is rebuilt.
        if (ParticleApplication.instance.hasCcpa) {
            ccpaView.setVisibility(View.VISIBLE);
        } else {
            ccpaView.setVisibility(View.GONE);
        }

        setupActionBar();
        setTitle(R.string.about);

        versionView = findViewById(R.id.version);

        devModeButton = findViewById(R.id.btn_enter_dev_mode);
        // Starts hidden; nothing in this class shows it again, so any reveal is left to the
        // listeners that receive this activity.
        devModeButton.setVisibility(View.GONE);

        applyJobButton = findViewById(R.id.btn_apply_job);
        applyJobButton.setVisibility(View.GONE);
        applyJobButton.setOnClickListener(new ApplyJobClickListener(this));

        // Both the long press and the plain tap on the root content view go to listeners that hold
        // this activity.
        findViewById(com.facebook.R.id.content).setOnLongClickListener(new ContentLongClickListener(this));
        findViewById(com.facebook.R.id.content).setOnClickListener(new ContentClickListener(this));

        versionView.setText(getString(R.string.version, "2.0.5"));

        TextView contactEmailText = findViewById(R.id.contact_us_email);
        contactEmailText.setText(getString(R.string.contact_email, ServerConfig.getInstance().feedback));
        contactEmailText.setOnClickListener(new ContactEmailClickListener(this));

        TextView contactPhoneText = findViewById(R.id.contact_us_phone);
        contactPhoneText.setText(getString(R.string.contact_phone, "(555)555-0100"));
        contactPhoneText.setOnClickListener(new ContactPhoneClickListener(this));

        ParticleAppUtils.logEvent("PageAbout");
    }
}
