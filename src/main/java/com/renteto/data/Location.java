/*
 * Represents a location with postal code, source tag, locality, admin area, coordinates and
 * display name, read from and written to JSON. fromJson and toJson use the same keys, with
 * longitude under long, and the raw input text is kept in json. The display name falls back to
 * locality joined with admin area. Equality and hashing look only at the name.
 */
package com.renteto.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.StringUtils;

public class Location implements Serializable {

    /**
     * Source tags that can be stored in the source field.
     */
    public static final String SOURCE_GPS = "gps";
    public static final String SOURCE_ES = "elasticSearch";
    public static final String SOURCE_MULTI_PICK = "userMultiPick";
    public static final String SOURCE_PICK = "userPick";
    public static final String SOURCE_IP = "ip";
    public static final String SOURCE_DP_LINK = "deferredLink";


    public String name;
    public String postalCode;
    public String source;
    public String lat;
    public String lon;
    public String locality;
    public String adminArea;
    /**
     * Raw JSON text the location was parsed from; toJson does not write it back.
     */
    public String json;
    public String address;
    public boolean isOutOfService;
    /**
     * Starts as UNKNOWN, and fromJson passes UNKNOWN as the default for the communityType key.
     */
    public String communityType = "UNKNOWN";

    public static Location fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String code = JsonUtils.optString(jsonObject, "postalCode");
        String source = JsonUtils.optString(jsonObject, "source");
        String locality = JsonUtils.optString(jsonObject, "locality");
        String adminArea = JsonUtils.optString(jsonObject, "adminArea");
        String name = JsonUtils.optString(jsonObject, "name");
        String address = JsonUtils.optString(jsonObject, "address");
        String type = JsonUtils.optStringOrDefault(jsonObject, "communityType", "UNKNOWN");
        Location location = new Location(code, source, locality, adminArea);
        // Coordinates are set only when their keys exist, so absent ones stay null.
        if (jsonObject.has("lat")) {
            location.lat = JsonUtils.optString(jsonObject, "lat");
        }
        if (jsonObject.has("long")) {
            location.lon = JsonUtils.optString(jsonObject, "long");
        }
        location.json = jsonObject.toString();
        // A non-empty name from the JSON overrides the locality and admin area name that the
        // constructor already built.
        if (!TextUtils.isEmpty(name)) {
            location.name = name;
        } else {
            location.name = StringUtils.concatTriple(locality, ", ", adminArea);
        }
        location.address = address;
        location.communityType = type;
        return location;
    }

    public Location(String postalCode, String source, String locality, String adminArea) {
        this.postalCode = postalCode;
        this.source = source;
        this.locality = locality;
        this.adminArea = adminArea;
        this.name = StringUtils.concatTriple(locality, ", ", adminArea);
    }

    public Location(String postalCode, String name) {
        this.postalCode = postalCode;
        this.name = name;
    }

    /**
     * Builds the name lazily by plain concatenation when it is empty, e.g. locality Austin and
     * adminArea TX give Austin, TX, and stores it in the field.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            name = locality + ", " + adminArea;
        }
        return name;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putString(jsonObject, "postalCode", postalCode);
        JsonUtils.putString(jsonObject, "source", source);
        JsonUtils.putString(jsonObject, "locality", locality);
        JsonUtils.putString(jsonObject, "adminArea", adminArea);
        JsonUtils.putString(jsonObject, "name", name);
        JsonUtils.putString(jsonObject, "address", address);
        JsonUtils.putString(jsonObject, "communityType", communityType);
        // Coordinates are written only when non-empty, so a location without them comes back from
        // fromJson with lat and lon null.
        if (!TextUtils.isEmpty(lat)) {
            JsonUtils.putString(jsonObject, "lat", lat);
        }
        if (!TextUtils.isEmpty(lon)) {
            JsonUtils.putString(jsonObject, "long", lon);
        }
        return jsonObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Two locations with the same name are equal even when postal code, source or coordinates
        // differ.
        if (!(o instanceof Location)) return false;

        Location location = (Location) o;

        if (name != null ? !name.equals(location.name) : location.name != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Depends only on name, consistent with equals; a null name hashes to 961.
        return 31 * 31 + (name != null ? name.hashCode() : 0);
    }
}
