/*
 * Robolectric tests of the weather detail screen, with weather data from the local API server that
 * ApiServerRule serves. The first test builds the screen from the intent helper for a fixed
 * location and waits for the header's temperature text. The second starts at onboarding with
 * location denied and goes through home's local tab, whose header card shows the chosen city's
 * weather. It reads the same weather from the server to compare, then follows the card's tap into
 * the detail screen. Each step that depends on a server answer is polled with
 * AppTestRunner.waitFor rather than read at once.
 */
package com.renteto.ui.content.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renteto.ApiServerRule;
import com.renteto.AppTestRunner;
import com.renteto.data.Location;
import com.renteto.ui.guide.UserGuideActivity;
import com.renteto.ui.home.HomeActivity;
import com.renteto.ui.newslist.cardWidgets.locationheader.LocationHeaderCardView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import unnamed.AppSettingsManager;
import unnamed.HomeChannelFragment;
import unnamed.LocalTabFragment;
import unnamed.ParticleAppUtils;
import unnamed.TemperatureUtils;

@RunWith(AppTestRunner.class)
public class WeatherDetailTest {

    /**
     * JUnit builds this rule anew for each test, since it is an instance field; both tests read
     * their weather from the server at ApiServer.DEFAULT_PORT.
     */
    @Rule
    public final ApiServerRule server = new ApiServerRule();

    @Test
    public void theWeatherOfTheLocationsZipIsShown() {
        // Only zip, city and state are given, and the header must join city and state, so
        // "Chicago" and "IL" read as "Chicago, IL".
        Intent intent = ParticleAppUtils.buildWeatherDetailIntent(new Location("60601", null, "Chicago", "IL"), "test");
        WeatherDetailActivity activity = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        assertNull("the layout's own header is the only title bar", activity.getSupportActionBar());
        assertEquals("Chicago, IL", activity.weatherHeader.extraBinder.location.getText().toString());

        // The temperature view can still be null until the weather answer is bound, so the wait
        // checks for null before it reads any text.
        AppTestRunner.waitFor(() -> activity.weatherHeader.infoStub.temperatureView != null
                && activity.weatherHeader.infoStub.temperatureView.getText().length() > 0);
        String shown = activity.weatherHeader.infoStub.temperatureView.getText().toString();
        // One view carries both the degrees and the summary; the shown text is the assertion
        // message, so a failure prints what the screen displayed.
        assertTrue(shown, shown.contains("72") && shown.contains("Partly Cloudy"));
    }

    @Test
    public void theLocalHeaderShowsThePickedCitysWeatherAndOpensThisScreen() throws Exception {
        // a new user does not allow the location and starts with the first city that onboarding offers
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        // Waits for the guest sign-in that onboarding starts to store its session cookie before
        // the permission answer is given.
        AppTestRunner.waitFor(() -> AppSettingsManager.getInstance().cookie != null);
        // Simulates the system denying coarse location; the request code is passed as it stands,
        // and the guide then offers cities to pick from.
        guide.onRequestPermissionsResult(2001, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        AppTestRunner.waitFor(() -> guide.locationViews != null && !guide.locationViews.isEmpty());
        // Each offered city view carries its Location as its tag; the first is kept as the city,
        // and its zip is used below to query the server.
        Location city = (Location) guide.locationViews.get(0).getTag();
        guide.findViewById(lite.newsbreak.R.id.start_btn).performClick();
        AppTestRunner.waitFor(() -> AppSettingsManager.getInstance().currentLocation != null);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The local channel must be listed at an index above zero; that same index then selects
        // the pager page and fetches its fragment.
        AppTestRunner.waitFor(() -> home.streamFragment != null && home.streamFragment.channelAdapter != null
                && home.streamFragment.channelAdapter.indexOfChannel("k1174") > 0);
        HomeChannelFragment stream = home.streamFragment;
        stream.viewPager.setCurrentItem(stream.channelAdapter.indexOfChannel("k1174"));
        LocalTabFragment local = (LocalTabFragment) stream.channelAdapter.getFragment(stream.channelAdapter.indexOfChannel("k1174"));
        // Ready only when the local feed's first row is the header card and its degree text is on
        // screen, which means the weather has been bound.
        AppTestRunner.waitFor(() -> local.currentFragment != null && local.currentFragment.contentView != null
                && local.currentFragment.contentView.getChildAt(0) instanceof LocationHeaderCardView
                && ((LocationHeaderCardView) local.currentFragment.contentView.getChildAt(0)).degreeText.isShown());
        LocationHeaderCardView header = (LocationHeaderCardView) local.currentFragment.contentView.getChildAt(0);
        // Fetches the weather for the city's zip straight from the server, under result.weather,
        // so the checks compare with the app's data rather than fixed numbers.
        JsonObject weather = JsonParser.parseString(new String(new URL("http://127.0.0.1:" + ApiServer.DEFAULT_PORT
                + "/api/weather/weather-detail?zip=" + city.postalCode).openStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("result").getAsJsonObject("weather");
        assertEquals(city.name, header.briefDesc.getText().toString());
        // Only the start of the text is compared, as the header may show more after the converted
        // number.
        assertTrue(header.degreeText.getText().toString().startsWith(String.valueOf(
                TemperatureUtils.toDisplayTemperature(weather.getAsJsonObject("currently").get("temperature").getAsDouble()))));
        // One row in the daily list for each entry in the server's daily data.
        assertEquals(weather.getAsJsonObject("daily").getAsJsonArray("data").size(),
                header.dailyWeatherList.getAdapter().getItemCount());
        // More than half the header's width, so a list shrunk to its content would fail.
        assertTrue("the daily list has the header's width", header.dailyWeatherList.getWidth() > header.getWidth() / 2);

        // Robolectric records the started intent on the application instead of launching it, so
        // the test builds the detail screen from that intent itself.
        header.weatherGroup.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WeatherDetailActivity screen = Robolectric.buildActivity(WeatherDetailActivity.class, next).setup().get();
        assertEquals(city.postalCode, screen.location.postalCode);
        AppTestRunner.waitFor(() -> screen.weatherHeader.infoStub.temperatureView.getText().length() > 0);
        // The detail screen's text must hold the server's current summary for the same zip.
        assertTrue(screen.weatherHeader.infoStub.temperatureView.getText().toString().contains(
                weather.getAsJsonObject("currently").get("summary").getAsString()));
    }
}
