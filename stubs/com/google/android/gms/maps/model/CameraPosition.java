// Stand-in for a piece of the Maps SDK (not served here): only the members this project calls.
package com.google.android.gms.maps.model;

/**
 * Where a map camera looks: its target point, zoom, tilt and bearing, kept as passed.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
