package com.renteto.ui.content.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.data.Location;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.ParticleAppUtils;

@RunWith(AppTestRunner.class)
public class WeatherDetailTest {

    @Rule
    public final ApiServerRule server = new ApiServerRule();

    @Test
    public void theWeatherOfTheLocationsZipIsShown() {
        Intent intent = ParticleAppUtils.buildWeatherDetailIntent(new Location("60601", null, "Chicago", "IL"), "test");
        WeatherDetailActivity activity = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        assertNull("the layout's own header is the only title bar", activity.getSupportActionBar());
        assertEquals("Chicago, IL", activity.weatherHeader.extraBinder.location.getText().toString());

        AppTestRunner.waitFor(() -> activity.weatherHeader.infoStub.temperatureView != null
                && activity.weatherHeader.infoStub.temperatureView.getText().length() > 0);
        String shown = activity.weatherHeader.infoStub.temperatureView.getText().toString();
        assertTrue(shown, shown.contains("72") && shown.contains("Partly Cloudy"));
    }
}
