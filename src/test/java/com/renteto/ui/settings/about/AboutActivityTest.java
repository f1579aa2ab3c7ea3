/*
 * Checks the about screen's version label and the three rows that open web pages from the
 * configured API host. Terms and privacy go to NBWebActivity through a serialized LoadParams. The
 * do-not-sell row goes to ParticleWebViewActivity with a plain url extra. A second test feeds a
 * user-info response straight to its handler and reads the flag it sets.
 */
package com.renteto.ui.settings.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renteto.AppTestRunner;
import com.renteto.ParticleApplication;
import com.renteto.ui.content.ParticleWebViewActivity;
import com.renteto.web.NBWebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import lite.newsbreak.R;
import unnamed.GetUserInfoRequest;
import unnamed.ServerConfig;

@RunWith(AppTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsTheVersionAndOpensTermsPrivacyAndDoNotSellOfTheApiHost() {
        Application app = RuntimeEnvironment.getApplication();
        // as user/get-info reports for a user whom the CCPA covers; the do-not-sell row shows then
        ParticleApplication.instance.hasCcpa = true;
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The label is the version string resource formatted with "2.0.5".
        assertEquals(app.getString(R.string.version, "2.0.5"), about.versionView.getText().toString());

        about.findViewById(R.id.usage).performClick();
        Intent terms = shadowOf(app).getNextStartedActivity();
        // Terms and privacy differ only in the path after the host.
        assertEquals(ServerConfig.getInstance().host + "terms",
                ((NBWebActivity.LoadParams) terms.getSerializableExtra("param")).url);

        about.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(ServerConfig.getInstance().host + "privacy",
                ((NBWebActivity.LoadParams) privacy.getSerializableExtra("param")).url);

        about.findViewById(R.id.ccpa).performClick();
        Intent ccpa = shadowOf(app).getNextStartedActivity();
        assertEquals(ParticleWebViewActivity.class.getName(), ccpa.getComponent().getClassName());
        assertEquals(ServerConfig.getInstance().host + "me/do-not-sell-my-info?do_not_sell=0", ccpa.getStringExtra("url"));
    }

    @Test
    public void settingsWithoutAPoliticalPreferenceStillLetTheRestOfUserInfoThrough() throws Exception {
        // The settings object is empty, so parsing must go past the missing preference and still
        // reach has_ccpa.
        new GetUserInfoRequest(null).handleResponse(new JSONObject("{\"settings\": {}, \"has_ccpa\": true}"));
        assertTrue(ParticleApplication.instance.hasCcpa);
    }
}
