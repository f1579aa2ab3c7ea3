package com.renteto.ui.settings.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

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
        AppTestRunner.waitFor(() -> activity.frequencySeekBar != null);
        assertEquals("standard", activity.pushSettings.getFrequency());
        assertEquals(2, activity.frequencySeekBar.getProgress());

        shadowOf(activity.frequencySeekBar).getOnSeekBarChangeListener()
                .onProgressChanged(activity.frequencySeekBar, 0, true);

        GetPushSettingRequest stored = new GetPushSettingRequest(null);
        AppTestRunner.waitFor(() -> {
            stored.sendRequest();
            return stored.pushSetting != null && "low".equals(stored.pushSetting.getFrequency());
        });
        assertEquals("low", stored.pushSetting.getFrequency());
    }
}
