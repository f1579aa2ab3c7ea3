/*
 * Walks the help screen's support path end to end. The help activity's web view must have loaded a
 * page under the configured help base plus "hc/". Its support row must start FeedbackActivity, and
 * that activity, built from the captured intent, must at once start a mail intent. Each step takes
 * the intent Robolectric recorded as started and feeds it to the next.
 */
package com.renteto.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import lite.newsbreak.R;
import unnamed.ServerConfig;

@RunWith(AppTestRunner.class)
public class HelpCenterTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theHelpPageLoadsAndSupportWritesToTheFeedbackAddress() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        String page = shadowOf((WebView) help.webView).getLastLoadedUrl();
        // The loaded URL is the failure message, so a wrong page shows what was actually loaded.
        assertTrue(page, page.startsWith(ServerConfig.getInstance().help + "hc/"));

        help.findViewById(R.id.help_support).performClick();
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());

        // Building FeedbackActivity from the recorded intent replays the hand-off. The mail intent
        // is read right after setup, so it is started during create, start or resume.
        Robolectric.buildActivity(FeedbackActivity.class, feedback).setup();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(ServerConfig.getInstance().feedback, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("[support]"));
    }
}
