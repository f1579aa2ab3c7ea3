/*
 * Holds screen and image pixel sizes as shared static fields, each starting at -1. Only the screen
 * width is filled in this class: getScreenWidth asks DimenUtils on the first call and returns the
 * stored value afterwards, and getFullImageWidth passes that value through.
 */
package unnamed;

/**
 * Pixel sizes of images and bars, each worked out once and kept; -1 means "not computed yet".
 */
public final class ImageSizeCache {
    /**
     * Public and mutable, so any class can set it directly; getScreenWidth then returns that value
     * without asking DimenUtils.
     */
    public static int screenWidth = -1;
    public static int width = -1;
    public static int height = -1;
    public static int bottomBarSize = -1;
    public static int topBarSize = -1;

    public static int cardWidth = -1;
    public static int cardHeight = -1;
    public static int largeWidth = -1;
    public static int largeHeight = -1;
    public static int middleWidth = -1;
    public static int middleHeight = -1;
    public static int smallWidth = -1;
    public static int smallHeight = -1;
    public static int tinyWidth = -1;
    public static int tinyHeight = -1;
    public static int wideHeight = -1;
    public static int notificationWidth = -1;
    public static int notificationHeight = -1;
    public static int channelCoverSize = -1;
    public static int channelCoverLargeSize = -1;
    public static int iconSize = -1;
    public static int pushDefaultWidth = -1;
    public static int pushDefaultHeight = -1;
    public static int squareSize = -1;
    public static int newsWidth = -1;
    public static int followWidth = -1;

    public static int getScreenWidth() {
        // -1 is the only trigger, so if DimenUtils itself gives -1, it is asked again on the next
        // call.
        if (screenWidth == -1) {
            screenWidth = DimenUtils.getScreenWidth();
        }
        return screenWidth;
    }

    /** Width of an image that spans the whole screen. */
    public static int getFullImageWidth() {
        return getScreenWidth();
    }
}
