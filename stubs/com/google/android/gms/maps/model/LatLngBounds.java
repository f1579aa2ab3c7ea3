// Stand-in for a piece of the Maps SDK (not served here): only the members this project calls.
package com.google.android.gms.maps.model;

/**
 * An area given by its south-west and north-east corners, kept as passed.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
