/*
 * Obtains the device location and reports it to one listener and to the server. requestLocation
 * checks permission and a time throttle, takes the newest last-known fix across providers and
 * hands it to updateLocation; in continuous mode it also listens for network or GPS updates for
 * one minute. updateLocation starts a ReverseGeocodeTask, which geocodes the fix off the main
 * thread, caches the address and a local name, and sends a bind request carrying coordinates,
 * address JSON and every raw fix. Static fields carry state between calls: the last geocoded fix,
 * whether updates were registered, the listener and a pending clear-pick flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.renteto.ParticleApplication;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationUtil {

    /**
     * Set once continuous updates are registered; requestLocation never clears it, so from then on
     * it returns early.
     */
    public static boolean locationRequested = false;
    /**
     * Fix last handed to the geocoder; while it is null, updateLocation always geocodes the next
     * fix.
     */
    public static Location lastLocation;
    /**
     * Single receiver of notifyLocation results; assigning a new one replaces the old.
     */
    public static LocationCallback listener;
    /**
     * When true, the next bind request gets clear_pick=true appended and the flag is reset, both
     * under the LocationUtil class lock.
     */
    public static boolean clearPickPending = false;
    /**
     * Set once the user grants location permission on the location screen.
     */
    public static boolean permissionGranted = false;

    /**
     * continuous keeps listening for updates after the first fix and forceQuery bypasses the time
     * throttle; without permission the listener is told null at once.
     */
    public static void requestLocation(boolean continuous, boolean forceQuery) {
        if (!hasLocationPermission()) {
            notifyLocation(null);
            return;
        }
        if (locationRequested) {
            return;
        }
        boolean doQuery;
        // While a sync is pending no query is made and the stored location is reported instead.
        if (AppSettingsManager.getInstance().pendingSync) {
            doQuery = false;
        } else if (!forceQuery) {
            long lastLocateTime = WebUtilsKt.getLong("last_locate_time");
            long delta = System.currentTimeMillis() - lastLocateTime;
            int updateDelay = 0;
            String delayStr = AppSettingsManager.getInstance().getV3Config().get("android_updatehz");
            if (!TextUtils.isEmpty(delayStr)) {
                try {
                    updateDelay = Integer.parseInt(delayStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // android_updatehz is read as minutes: a value of 30 needs more than 1,800,000 ms
            // since the last locate, while a missing, non-numeric, zero or negative value falls
            // back to one hour.
            doQuery = updateDelay > 0 ? delta > updateDelay * 60 * 1000 : delta > 60 * 60 * 1000;
        } else {
            doQuery = true;
        }

        if (!doQuery) {
            // Throttled path: reports the stored user location, which may itself be null.
            notifyLocation(AppSettingsManager.getInstance().userLocation);
        } else {
            LocationManager manager = (LocationManager) ParticleApplication.instance.getSystemService(Context.LOCATION_SERVICE);
            // Network is preferred over GPS; with neither enabled the listener gets null and no
            // updates are registered.
            String provider = LocationManager.NETWORK_PROVIDER;
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else {
                provider = null;
            }

            if (provider == null) {
                notifyLocation(null);
                return;
            }

            List<Location> lastLocations = getAllLastKnownLocations(ParticleApplication.instance);
            Location lastLocation = null;
            if (lastLocations != null) {
                long latestTime = -1;
                // Keeps the fix with the newest timestamp across all providers; an empty or null
                // list leaves the local lastLocation null.
                for (Location l : lastLocations) {
                    if (l.getTime() > latestTime) {
                        lastLocation = l;
                        latestTime = l.getTime();
                    }
                }
            }

            if (lastLocation != null) {
                // The third argument ends up as the bind request's passive flag: true for a
                // one-shot request, false when continuous.
                updateLocation(lastLocation, false, !continuous);
            } else {
                notifyLocation(null);
            }

            // Only continuous requests go on to register updates, and only while permission is
            // still held.
            if (!continuous || !hasLocationPermission()) {
                return;
            }
            LocationUpdateListener l = new LocationUpdateListener(manager, lastLocation);
            try {
                // Asks for updates every 10 seconds with no minimum distance; a SecurityException
                // is swallowed, yet the timeout is still posted and locationRequested still set.
                manager.requestLocationUpdates(provider, 10000L, 0.0f, l);
            } catch (SecurityException e) {
            }
            // stop listening for updates after one minute
            new Handler(Looper.getMainLooper()).postDelayed(new LocationUpdatesTimeout(manager, l), 60000L);
            locationRequested = true;
        }
    }

    /**
     * Stores loc as the current user location even when it is null, then informs the listener if
     * one is set.
     */
    public static void notifyLocation(com.renteto.data.Location loc) {
        AppSettingsManager.getInstance().userLocation = loc;
        if (listener != null) {
            listener.onLocation(loc);
        }
    }

    /**
     * Returns null when the service, the provider list or the permission is missing, otherwise a
     * possibly empty list with at most one non-null fix per enabled provider.
     */
    public static List<Location> getAllLastKnownLocations(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        List<String> providers = lm.getProviders(true);
        if (providers == null) {
            return null;
        }

        boolean hasPermission = hasLocationPermission();
        if (!hasPermission) {
            return null;
        }

        List<Location> l = new ArrayList<>();
        for (String provider : providers) {
            Location location = null;
            try {
                // A provider that rejects the query or lacks permission is skipped rather than
                // failing the whole list.
                location = lm.getLastKnownLocation(provider);
            } catch (IllegalArgumentException | SecurityException e) {
            }

            if (location != null) {
                l.add(location);
            }
        }
        return l;
    }

    public static boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(ParticleApplication.instance, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Does nothing once a location has been picked by hand; if a provider is already on, the
     * dialog is switched off by setting, or permission is missing, it only starts a forced
     * continuous request.
     */
    public static void showLocationSettingsDialog(Activity activity) {
        if (AppSettingsManager.getInstance().pickedLocation != null) {
            return;
        }

        boolean enabled = WebUtilsKt.getBooleanOr("local_enable_dialog", Boolean.TRUE);
        LocationManager manager = (LocationManager) ParticleApplication.instance.getSystemService(Context.LOCATION_SERVICE);
        boolean onByPhone = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (onByPhone || !enabled || !hasLocationPermission()) {
            requestLocation(true, true);
            return;
        }

        // Any exception while building the client or sending the check is dropped and no dialog is
        // shown.
        try {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(ParticleApplication.instance);
            builder.addApi(LocationServices.API);
            GoogleApiClient client = builder.build();
            client.connect();

            // Balanced accuracy with a 5-minute interval, 1-minute fastest interval and 10-minute
            // maximum wait; the request only describes the need to the settings check, and no
            // updates are requested here.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setInterval(5 * 60 * 1000);
            locationRequest.setFastestInterval(60 * 1000);
            locationRequest.setMaxWaitTime(10 * 60 * 1000);

            List<LocationRequest> requests = new ArrayList<>();
            requests.add(locationRequest);
            LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                    .addAllLocationRequests(requests).setAlwaysShow(true).build();
            // The callback gets both the client and the activity, so it can act on the settings
            // result later.
            LocationServices.SettingsApi.checkLocationSettings(client, request)
                    .setResultCallback(new LocationSettingsCallback(client, activity));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Reverse-geocodes one fix in the background, caches the address and a US local name, and
     * sends the fix to the server.
     */
    public static class ReverseGeocodeTask extends AsyncTask<Location, Void, Void> {

        /**
         * Sent to the server as the passive flag of the bind request.
         */
        public boolean fromUser = false;

        public ReverseGeocodeTask(boolean fromUser) {
            this.fromUser = fromUser;
        }

        @Override
        public Void doInBackground(Location... locations) {
            // Only the first location passed to execute is used.
            Location location = locations[0];
            boolean result = fromUser;
            Geocoder geocoder = new Geocoder(ParticleApplication.instance);
            List<Address> list = null;
            try {
                // Asks for a single address; an IOException leaves list null, and the request is
                // still sent, just without geo_data.
                list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Address address = null;
            if (list != null && list.size() != 0) {
                address = list.get(0);
            }

            String addressJson = null;
            if (address != null) {
                // Each address field is added only when non-empty, except postalCode, which is
                // always put; a JSON error keeps the fields added so far and the partial object is
                // still used.
                JSONObject json = new JSONObject();
                try {
                    json.put("postalCode", address.getPostalCode());
                    if (address.hasLatitude()) {
                        json.put("latitude", address.getLatitude());
                    }
                    if (address.hasLongitude()) {
                        json.put("longitude", address.getLongitude());
                    }
                    if (!TextUtils.isEmpty(address.getFeatureName())) {
                        json.put("featureName", address.getFeatureName());
                    }
                    if (!TextUtils.isEmpty(address.getAdminArea())) {
                        json.put("adminArea", address.getAdminArea());
                    }
                    if (!TextUtils.isEmpty(address.getSubAdminArea())) {
                        json.put("subAdminArea", address.getSubAdminArea());
                    }
                    if (!TextUtils.isEmpty(address.getLocality())) {
                        json.put("locality", address.getLocality());
                    }
                    if (!TextUtils.isEmpty(address.getSubLocality())) {
                        json.put("subLocality", address.getSubLocality());
                    }
                    if (!TextUtils.isEmpty(address.getThoroughfare())) {
                        json.put("thoroughfare", address.getThoroughfare());
                    }
                    if (!TextUtils.isEmpty(address.getSubThoroughfare())) {
                        json.put("subThoroughfare", address.getSubThoroughfare());
                    }
                    if (!TextUtils.isEmpty(address.getPremises())) {
                        json.put("premises", address.getPremises());
                    }
                    if (!TextUtils.isEmpty(address.getCountryCode())) {
                        json.put("countryCode", address.getCountryCode());
                    }
                    if (!TextUtils.isEmpty(address.getCountryName())) {
                        json.put("countryName", address.getCountryName());
                    }
                    if (!TextUtils.isEmpty(address.getPhone())) {
                        json.put("phone", address.getPhone());
                    }
                    if (!TextUtils.isEmpty(address.getUrl())) {
                        json.put("url", address.getUrl());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addressJson = json.toString();
            }

            if (!TextUtils.isEmpty(addressJson)) {
                WebUtilsKt.putString("last_address", addressJson);
            }

            double lat = location.getLatitude();
            double lon = location.getLongitude();
            float accuracy = location.getAccuracy();
            String provider = location.getProvider();
            long time = location.getTime();

            BindLocationRequest request = new BindLocationRequest(new BindLocationListener());
            // Coordinates are narrowed to float, so the body carries only about seven significant
            // digits.
            float latitude = (float) lat;
            float longitude = (float) lon;
            request.latitude = latitude;
            request.longitude = longitude;
            String body = "latitude=" + latitude +
                    "&longitude=" + longitude;

            if (!TextUtils.isEmpty(addressJson)) {
                try {
                    // geo_data is URL-encoded as UTF-8; if encoding throws, the body goes out
                    // without it.
                    body = body + "&geo_data=" + URLEncoder.encode(addressJson, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            body = body + "&accuracy=" + accuracy +
                    "&provider=" + provider +
                    "&time=" + time;
            request.body = body;

            // Every current last-known fix is attached as a JSON array whose values are all
            // written as strings.
            List<Location> rawLocations = getAllLastKnownLocations(ParticleApplication.instance);
            if (rawLocations != null && rawLocations.size() > 0) {
                JSONArray array = new JSONArray();
                for (Location loc : rawLocations) {
                    JSONObject json = new JSONObject();
                    JsonUtils.putString(json, "latitude", String.valueOf(loc.getLatitude()));
                    JsonUtils.putString(json, "longitude", String.valueOf(loc.getLongitude()));
                    JsonUtils.putString(json, "accuracy", String.valueOf(loc.getAccuracy()));
                    JsonUtils.putString(json, "provider", String.valueOf(loc.getProvider()));
                    JsonUtils.putString(json, "time", String.valueOf(loc.getTime()));
                    array.put(json);
                }
                request.body = request.body + "&locations=" + array.toString();
            }

            request.request.put("passive", result);
            // Checking and resetting clearPickPending under the class lock means only one request
            // carries clear_pick for each time the flag is set.
            synchronized (LocationUtil.class) {
                if (clearPickPending) {
                    String clearPick = "clear_pick=" + true;
                    request.body = request.body != null ? request.body + "&" + clearPick : clearPick;
                    clearPickPending = false;
                }
            }
            request.dispatch();

            // Only US addresses update the deeplink postcode and the cached local name, which
            // becomes the locality, a comma and space, then the admin area or its entry in
            // StateNames.abbreviations when it has one.
            if (address != null && ("US".equalsIgnoreCase(address.getCountryCode()) || "USA".equalsIgnoreCase(address.getCountryCode()))) {
                AppState.setDeeplinkPostCode(address.getPostalCode());
                String city = address.getLocality();
                if (!TextUtils.isEmpty(address.getAdminArea())) {
                    StringBuilder cityBuilder = StringUtils.newBuilderPair(city, ", ");
                    String stateAbbr = address.getAdminArea();
                    HashMap<String, String> states = StateNames.abbreviations;
                    // stateAbbr is non-empty here because the admin area was checked above, so
                    // this branch only falls back to an empty string when the table is null.
                    if (stateAbbr != null && states != null) {
                        if (states.containsKey(stateAbbr)) {
                            stateAbbr = states.get(stateAbbr);
                        }
                    } else {
                        stateAbbr = "";
                    }
                    city = cityBuilder.append(stateAbbr).toString();
                }
                // With no admin area the locality alone is stored, and it may be null.
                WebUtilsKt.putString("last_local_name", city);
            }
            return null;
        }
    }

    /**
     * clearFirst forces a new geocode and fromUser is passed to the task; without a logged-in
     * profile (userId of 0 or more) or a fix, the listener receives null.
     */
    public static void updateLocation(final Location loc, final boolean clearFirst, final boolean fromUser) {
        UserProfile profile = AppSettingsManager.getInstance().getConfigStore();
        boolean loggedIn = profile != null && profile.userId >= 0;
        if (!loggedIn || loc == null) {
            notifyLocation(null);
            return;
        }

        boolean needRefresh = false;
        if (clearFirst) {
            needRefresh = true;
        } else if (lastLocation == null) {
            needRefresh = true;
        } else if (AppSettingsManager.getInstance().userLocation != null && !AppSettingsManager.getInstance().userLocation.isOutOfService) {
            notifyLocation(AppSettingsManager.getInstance().userLocation);
        } else {
            needRefresh = true;
        }

        if (needRefresh) {
            // lastLocation is set before the task runs, so later calls see it as non-null even if
            // geocoding fails.
            lastLocation = loc;
            AsyncTask<Location, Void, Void> task = new ReverseGeocodeTask(fromUser);
            try {
                // Uses the shared thread pool, so several geocodes can run in parallel instead of
                // queueing on the serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, loc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the app-level location, or null when none could be obtained.
     */
    public interface LocationCallback {
        void onLocation(com.renteto.data.Location loc);
    }
}
