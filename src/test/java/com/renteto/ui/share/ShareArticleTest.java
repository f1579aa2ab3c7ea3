/*
 * Tests article sharing through the system chooser and the Facebook SDK. An article's share button
 * starts ShareAppActivity, whose shareVia either starts a chooser around a send intent or opens
 * the SDK dialog. The app learns which app was chosen through a PendingIntent broadcast to its own
 * receiver; the tests fire it by hand with a fill-in intent naming a component. The web share
 * panel follows the same chooser path and returns the chosen package to its caller.
 */
package com.renteto.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.FacebookActivity;
import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.data.ShareData;
import com.renteto.ui.content.ParticleNewsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import lite.newsbreak.R;
import unnamed.GenericShareTarget;
import unnamed.ShareInfo;
import unnamed.ShareListener;
import unnamed.ShareTarget;
import unnamed.ShareTracker;

@RunWith(AppTestRunner.class)
public class ShareArticleTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The flag is static, so without this reset it would carry into the next test.
        ShareAppActivity.sharing.set(false); // a device clears it when the picker stops
    }

    /**
     * Builds the fill-in intent the chooser sends back; for example, chosen("com.whatsapp") names
     * the component com.whatsapp/com.whatsapp.Share.
     */
    private static Intent chosen(String packageName) {
        return new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName(packageName, packageName + ".Share"));
    }

    @Test
    public void anArticleSharedAsALinkOpensTheChooserAndTheReceiverReportsTheChosenApp() throws Exception {
        Intent open = new Intent(app, ParticleNewsActivity.class).putExtra("doc_id", "d1001").putExtra("view_type", "quick");
        ParticleNewsActivity article = Robolectric.buildActivity(ParticleNewsActivity.class, open).setup().get();
        // The share button may not exist straight after setup, so the test waits for it.
        AppTestRunner.waitFor(() -> article.findViewById(R.id.btn_share) != null);

        article.findViewById(R.id.btn_share).performClick();
        Intent picker = shadowOf(article).getNextStartedActivity();
        assertEquals(ShareAppActivity.class.getName(), picker.getComponent().getClassName());
        ShareAppActivity sheet = Robolectric.buildActivity(ShareAppActivity.class, picker).setup().get();
        View windowTitle = sheet.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.title);
        // Passes when the title view is absent or not shown.
        assertFalse("the picker shows no window title", windowTitle != null && windowTitle.isShown());
        sheet.shareVia(ShareTarget.SHARE_LINK);

        Intent chooser = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1:8787/n/d1001"));

        // FLAG_NO_CREATE returns only a PendingIntent that already exists, so a non-null result
        // shows the sheet set up this receiver callback. PendingIntent matching ignores extras,
        // which is why the saved intent's extras can then be read.
        PendingIntent result = PendingIntent.getBroadcast(sheet, 0, new Intent(sheet, SystemShareBroadcastReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull("the chooser reports back through the app's receiver", result);
        assertEquals("floatShareButton", shadowOf(result).getSavedIntent().getStringExtra("shareActionButton"));
        List<String> results = new ArrayList<>();
        ShareListener listener = new ShareListener() {
            @Override
            public void onSharePanelOpened(ShareData shareData) {
            }

            @Override
            public void onShareSendResult(ShareData.Purpose purpose, ShareTarget target, String docId, String res, String url) {
                results.add(target + " " + docId + " " + res);
            }
        };
        ShareTracker.listeners.add(listener);
        // Firing it with the fill-in intent plays the chooser's report, and idling the main looper
        // runs the receiver before the listener is removed.
        result.send(app, 0, chosen("com.whatsapp"));
        shadowOf(Looper.getMainLooper()).idle();
        // Removed before asserting, so a failed check does not leave the listener on the static
        // list.
        ShareTracker.listeners.remove(listener);
        // The package com.whatsapp is reported as the whatsapp target, with the doc id and a
        // success result.
        assertEquals(List.of("whatsapp d1001 success"), results);
    }

    @Test
    public void anArticleSharedToFacebookOpensTheSdksShareDialog() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // granted at install on a device
        Intent open = new Intent(app, ParticleNewsActivity.class).putExtra("doc_id", "d1001").putExtra("view_type", "quick");
        ParticleNewsActivity article = Robolectric.buildActivity(ParticleNewsActivity.class, open).setup().get();
        AppTestRunner.waitFor(() -> article.findViewById(R.id.btn_share) != null);
        article.findViewById(R.id.btn_share).performClick();
        Intent picker = shadowOf(article).getNextStartedActivity();
        ShareAppActivity sheet = Robolectric.buildActivity(ShareAppActivity.class, picker).setup().get();
        sheet.shareVia(ShareTarget.FACEBOOK);

        Intent dialog = shadowOf(sheet).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), dialog.getComponent().getClassName());
        // The dialog's extras must carry the article link path.
        assertTrue(dialog.getExtras().toString().contains("/n/d1001"));
        assertFalse("the picker waits for the dialog's result", sheet.isFinishing());
    }

    @Test
    public void theWebSharePanelsShowAllTargetReportsTheAppChosenInTheChooser() throws Exception {
        ShareInfo info = new ShareInfo();
        info.title = "Birds";
        info.url = "http://127.0.0.1:8787/n/d1001";
        info.defaultTarget = new GenericShareTarget();
        Intent open = new Intent(app, SharePanelActivity.class).putExtra("arg_share_info", info);
        SharePanelActivity panel = Robolectric.buildActivity(SharePanelActivity.class, open).setup().get();

        // Setup alone starts the chooser; no button press is needed.
        Intent chooser = shadowOf(panel).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, a newline, then the URL.
        assertEquals("Birds\nhttp://127.0.0.1:8787/n/d1001", send.getStringExtra(Intent.EXTRA_TEXT));
        PendingIntent result = PendingIntent.getBroadcast(panel, 0, new Intent(panel, SharePanelSystemShareBroadcastReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        result.send(app, 0, chosen("com.example.mail"));
        shadowOf(Looper.getMainLooper()).idle();
        // Called after the broadcast, this plays the chooser closing. The panel then finishes with
        // RESULT_OK and the full package name as channel, unlike the short target name reported
        // for the article sheet.
        panel.onActivityResult(0, Activity.RESULT_OK, null);

        assertEquals(Activity.RESULT_OK, shadowOf(panel).getResultCode());
        assertEquals("com.example.mail", shadowOf(panel).getResultIntent().getStringExtra("channel"));
    }
}
