/*
 * Builds an image-server URL for an image id with a target size, network type and optional limit
 * and quality. sizeType chooses the size: most types read dimension resources or screen sizes once
 * and keep them in ImageSizeCache fields that start at -1, while type 12 keeps the caller's width
 * and height. A width above 0 is rounded to a fixed step and the height is scaled by the same
 * ratio. Full http URLs skip all of this and are returned unchanged.
 */
package unnamed;

import com.renteto.image.ImageParam;

import lite.newsbreak.R;

public final class ImageUrlBuilder {
    public static final String buildImageUrl(String imageUrl, int sizeType, int width, int height, int limit, int quality) {
        // Returns null for a null or empty id, and returns an http or https URL as is, with no
        // parameters added.
        if (imageUrl == null || imageUrl.length() == 0) {
            return null;
        }

        if (isHttpUrl(imageUrl)) {
            return imageUrl;
        }

        // In each case a cached value of -1 means not loaded yet, so the resource is read once and
        // reused on later calls.
        switch (sizeType) {
            case 5:
                if (ImageSizeCache.cardWidth == -1) {
                    ImageSizeCache.cardWidth = DimenUtils.getDimension(R.dimen.card_image_width);
                }
                width = ImageSizeCache.cardWidth;
                if (ImageSizeCache.cardHeight == -1) {
                    ImageSizeCache.cardHeight = DimenUtils.getDimension(R.dimen.card_image_height);
                }
                height = ImageSizeCache.cardHeight;
                break;
            case 1:
                if (ImageSizeCache.largeWidth == -1) {
                    ImageSizeCache.largeWidth = DimenUtils.getDimension(R.dimen.image_large_width);
                }
                width = ImageSizeCache.largeWidth;
                if (ImageSizeCache.largeHeight == -1) {
                    ImageSizeCache.largeHeight = DimenUtils.getDimension(R.dimen.image_large_height);
                }
                height = ImageSizeCache.largeHeight;
                break;
            case 2:
                if (ImageSizeCache.middleWidth == -1) {
                    ImageSizeCache.middleWidth = DimenUtils.getDimension(R.dimen.image_middle_width);
                }
                width = ImageSizeCache.middleWidth;
                if (ImageSizeCache.middleHeight == -1) {
                    ImageSizeCache.middleHeight = DimenUtils.getDimension(R.dimen.image_middle_height);
                }
                height = ImageSizeCache.middleHeight;
                break;
            case 3:
                if (ImageSizeCache.smallWidth == -1) {
                    ImageSizeCache.smallWidth = DimenUtils.getDimension(R.dimen.image_small_width);
                }
                width = ImageSizeCache.smallWidth;
                if (ImageSizeCache.smallHeight == -1) {
                    ImageSizeCache.smallHeight = DimenUtils.getDimension(R.dimen.image_small_height);
                }
                height = ImageSizeCache.smallHeight;
                break;
            case 4:
                if (ImageSizeCache.tinyWidth == -1) {
                    ImageSizeCache.tinyWidth = DimenUtils.getDimension(R.dimen.image_tiny_width);
                }
                width = ImageSizeCache.tinyWidth;
                if (ImageSizeCache.tinyHeight == -1) {
                    ImageSizeCache.tinyHeight = DimenUtils.getDimension(R.dimen.image_tiny_height);
                }
                height = ImageSizeCache.tinyHeight;
                break;
            // The height is 9/16 of the full image width; e.g. 1080 gives 9720/16 = 607 after the
            // int cast.
            case 9:
            case 14:
                width = ImageSizeCache.getFullImageWidth();
                if (ImageSizeCache.wideHeight == -1) {
                    ImageSizeCache.wideHeight = (int) ((ImageSizeCache.getFullImageWidth() * 9.0f) / 16.0f);
                }
                height = ImageSizeCache.wideHeight;
                break;
            // Type 12 is used by the simple and limit helpers, so the caller's width and height
            // pass through.
            case 12:
                break;
            // Uses 82% of the screen width and 22% of the screen height; e.g. a width of 1080
            // gives 885.
            case 15:
                if (ImageSizeCache.notificationWidth == -1) {
                    ImageSizeCache.notificationWidth = (int) (ImageSizeCache.getScreenWidth() * 0.82d);
                }
                width = ImageSizeCache.notificationWidth;
                if (ImageSizeCache.notificationHeight == -1) {
                    ImageSizeCache.notificationHeight = (int) (DimenUtils.getScreenHeight() * 0.22d);
                }
                height = ImageSizeCache.notificationHeight;
                break;
            case 17:
                if (ImageSizeCache.channelCoverSize == -1) {
                    ImageSizeCache.channelCoverSize = DimenUtils.getDimension(R.dimen.channel_cover_size);
                }
                width = ImageSizeCache.channelCoverSize;
                if (ImageSizeCache.channelCoverSize == -1) {
                    ImageSizeCache.channelCoverSize = DimenUtils.getDimension(R.dimen.channel_cover_size);
                }
                height = ImageSizeCache.channelCoverSize;
                break;
            case 18:
                if (ImageSizeCache.channelCoverLargeSize == -1) {
                    ImageSizeCache.channelCoverLargeSize = DimenUtils.getDimension(R.dimen.channel_cover_size_large);
                }
                width = ImageSizeCache.channelCoverLargeSize;
                if (ImageSizeCache.channelCoverLargeSize == -1) {
                    ImageSizeCache.channelCoverLargeSize = DimenUtils.getDimension(R.dimen.channel_cover_size_large);
                }
                height = ImageSizeCache.channelCoverLargeSize;
                break;
            case 20:
                if (ImageSizeCache.iconSize == -1) {
                    ImageSizeCache.iconSize = DimenUtils.getDimension(R.dimen.image_icon_size);
                }
                width = ImageSizeCache.iconSize;
                if (ImageSizeCache.iconSize == -1) {
                    ImageSizeCache.iconSize = DimenUtils.getDimension(R.dimen.image_icon_size);
                }
                height = ImageSizeCache.iconSize;
                break;
            case 21:
                if (ImageSizeCache.pushDefaultWidth == -1) {
                    ImageSizeCache.pushDefaultWidth = DimenUtils.getDimension(R.dimen.image_push_default_width);
                }
                width = ImageSizeCache.pushDefaultWidth;
                if (ImageSizeCache.pushDefaultHeight == -1) {
                    ImageSizeCache.pushDefaultHeight = DimenUtils.getDimension(R.dimen.image_push_default_height);
                }
                height = ImageSizeCache.pushDefaultHeight;
                break;
            case 22:
                if (ImageSizeCache.squareSize == -1) {
                    ImageSizeCache.squareSize = DimenUtils.getDimension(R.dimen.news_cell_image_square);
                }
                width = ImageSizeCache.squareSize;
                if (ImageSizeCache.squareSize == -1) {
                    ImageSizeCache.squareSize = DimenUtils.getDimension(R.dimen.news_cell_image_square);
                }
                height = ImageSizeCache.squareSize;
                break;

            // Types 6 and 7 fix only the width; a height of 0 is sent.
            case 6:
                if (ImageSizeCache.newsWidth == -1) {
                    ImageSizeCache.newsWidth = DimenUtils.getDimension(R.dimen.image_news_width);
                }
                width = ImageSizeCache.newsWidth;
                height = 0;
                break;

            case 7:
                if (ImageSizeCache.followWidth == -1) {
                    ImageSizeCache.followWidth = DimenUtils.getDimension(R.dimen.image_follow_width);
                }
                width = ImageSizeCache.followWidth;
                height = 0;
                break;
            // Unknown types ask for size 0x0.
            default:
                height = 0;
                width = 0;
                break;
        }

        StringBuilder sb = new StringBuilder();
        ServerConfig serverConfig = ServerConfig.getInstance();
        // The base is the server's img host, then "img/id/", the id and "?", followed by the WebP
        // format value.
        StringUtils.appendFour(sb, serverConfig.img, "img/id/", imageUrl, "?");
        sb.append(ImageParam.ImageFormat.WEBP.value);

        // A negative height is sent as 0.
        if (height <= 0) {
            height = 0;
        }
        if (width <= 0) {
            sb.append(String.valueOf(0) + "x" + height);
        } else {
            // Round the width to a standard bucket and scale the height to keep the ratio
            int bucketWidth = width;
            // E.g. width 360 and height 240: the step is 300, and the height is 240*300/360 = 200,
            // giving "300x200". Each range's step is at or below the top of that range.
            if (width >= 0 && 200 >= width) {
                bucketWidth = 150;
            } else if (201 <= width && 400 >= width) {
                bucketWidth = 300;
            } else if (401 <= width && 635 >= width) {
                bucketWidth = 500;
            } else if (636 <= width && 800 >= width) {
                bucketWidth = 700;
            } else if (801 <= width && 1400 >= width) {
                bucketWidth = 850;
            } else if (1401 <= width && 1600 >= width) {
                bucketWidth = 1000;
            } else if (1601 <= width && Integer.MAX_VALUE >= width) {
                bucketWidth = 1200;
            }
            int scaledHeight = (height * bucketWidth) / width;
            sb.append(String.valueOf(bucketWidth) + "x" + scaledHeight);
        }

        // A limit or quality of 0 or less is left out, so the -1 values from buildImageUrlSimple
        // add neither.
        return sb.append("&net=").append(ParticleAppUtils.getNetworkType())
                .append(limit > 0 ? StringUtils.concatInt("&limit=", limit) : "")
                .append(quality > 0 ? StringUtils.concatInt("&quality=", quality) : "")
                .toString();
    }

    /**
     * Size type 12 with no limit or quality.
     */
    public static final String buildImageUrlSimple(String str, int i, int i2) {
        return buildImageUrl(str, 12, i, i2, -1, -1);
    }

    /**
     * Size type 12, passing limit and quality through.
     */
    public static final String buildImageUrlWithLimit(String str, int i, int i2, int i3, int i4) {
        return buildImageUrl(str, 12, i, i2, i3, i4);
    }

    /**
     * Null gives false; any string that starts with "http", including "https", gives true.
     */
    public static final boolean isHttpUrl(String str) {
        Boolean bool;
        if (str == null) {
            bool = null;
        } else {
            bool = Boolean.valueOf(str.startsWith("http"));
        }

        return bool != null ? bool.booleanValue() : false;
    }
}
