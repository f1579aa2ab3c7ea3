package com.renteto.ui.settings.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renteto.AppTestRunner;
import com.renteto.web.NBWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import lite.newsbreak.R;
import unnamed.ServerConfig;

@RunWith(AppTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsTheVersionAndOpensTermsAndPrivacyOfTheApiHost() {
        Application app = RuntimeEnvironment.getApplication();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(app.getString(R.string.version, "2.0.5"), about.versionView.getText().toString());

        about.findViewById(R.id.usage).performClick();
        Intent terms = shadowOf(app).getNextStartedActivity();
        assertEquals(ServerConfig.getInstance().host + "terms",
                ((NBWebActivity.LoadParams) terms.getSerializableExtra("param")).url);

        about.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(ServerConfig.getInstance().host + "privacy",
                ((NBWebActivity.LoadParams) privacy.getSerializableExtra("param")).url);
    }
}
