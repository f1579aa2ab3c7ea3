package com.renteto.image;

/**
 * Query parts of image server URLs.
 */
public final class ImageParam {

    /** The format asked of the image server; the requested size follows the value directly. */
    public enum ImageFormat {
        WEBP("type=webp_");

        public final String value;

        ImageFormat(String value) {
            this.value = value;
        }
    }
}
