// Stand-in for a piece of the Maps SDK (not served here): only the members this project calls.
package com.google.android.gms.maps.model;

/**
 * A map tile: its width and height in pixels and its image bytes, kept as passed.
 */
public final class Tile {
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
