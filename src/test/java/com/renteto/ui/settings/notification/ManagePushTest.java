/*
 * Tests the push-settings screen for a signed-in guest. The screen loads the stored settings from
 * the server, shows the frequency bar and per-type switches, and writes each change back. Both
 * tests make a change through the screen, then poll a fresh GetPushSettingRequest until the server
 * reports the new value.
 */
package com.renteto.ui.settings.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.data.settings.PushType;
import com.renteto.ui.widgets.linearlayout.SwitchLineLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import lite.newsbreak.R;
import unnamed.AppState;
import unnamed.GetPushSettingRequest;

@RunWith(AppTestRunner.class)
public class ManagePushTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        AppTestRunner.signInGuest();
    }

    @Test
    public void theServersFrequencyIsShownAndAMoveOfTheBarIsSaved() {
        ManagePushActivity activity = Robolectric.buildActivity(ManagePushActivity.class).setup().get();
        assertNull("the layout's own header is the only title bar", activity.getSupportActionBar());
        // The bar may not be set right after setup, so the test waits for it before reading.
        AppTestRunner.waitFor(() -> activity.frequencySeekBar != null);
        assertEquals("standard", activity.pushSettings.getFrequency());
        // The server's "standard" frequency maps to progress 2, and the move below to 0 must map
        // to "low".
        assertEquals(2, activity.frequencySeekBar.getProgress());

        // Calls the listener directly with fromUser true, as a drag would; SeekBar.setProgress
        // reports fromUser false.
        shadowOf(activity.frequencySeekBar).getOnSeekBarChangeListener()
                .onProgressChanged(activity.frequencySeekBar, 0, true);

        GetPushSettingRequest stored = new GetPushSettingRequest(null);
        AppTestRunner.waitFor(() -> {
            stored.sendRequest();
            return stored.pushSetting != null && "low".equals(stored.pushSetting.getFrequency());
        });
        assertEquals("low", stored.pushSetting.getFrequency());
    }

    @Test
    public void whilePushIsOnATypeSwitchedOffReachesTheServer() {
        // Set before the activity is built, so the screen starts in its push-on state.
        AppState.pushEnabled = true;
        ManagePushActivity activity = Robolectric.buildActivity(ManagePushActivity.class).setup().get();
        AppTestRunner.waitFor(() -> activity.newsTypeRoot != null);
        assertTrue("the frequency bar shows while push is on", activity.frequencySeekBar.isShown());
        SwitchLineLayout first = (SwitchLineLayout) activity.newsTypeRoot.getChildAt(0);
        assertTrue("the type rows show while push is on", first.isShown());
        // The first row of newsTypeRoot is taken to be the first content type in the "news" group.
        // Clicking its switch must turn that type off.
        String type = activity.pushSettings.getContentType().stream()
                .filter(t -> "news".equals(t.getGroup())).findFirst().get().getType();
        first.findViewById(R.id.switch_btn_layout).performClick();

        GetPushSettingRequest stored = new GetPushSettingRequest(null);
        AppTestRunner.waitFor(() -> {
            stored.sendRequest();
            return stored.pushSetting != null && enable(stored.pushSetting.getContentType(), type) == 0;
        });
        assertEquals(0, enable(stored.pushSetting.getContentType(), type));
    }

    /**
     * Returns the enable value of the first PushType whose type matches; get() throws if none
     * matches.
     */
    private static int enable(List<PushType> types, String type) {
        return types.stream().filter(t -> type.equals(t.getType())).findFirst().get().getEnable();
    }
}
