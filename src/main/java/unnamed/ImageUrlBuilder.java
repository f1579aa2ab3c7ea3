package unnamed;

import com.renteto.image.ImageParam;

import lite.newsbreak.R;

public final class ImageUrlBuilder {
    /**
     * Null or empty input gives null, and http URLs are returned unchanged. The ImageSizes fields
     * use -1 for "not computed yet" and are cached after first use.
     */
    public static final String buildImageUrl(String imageUrl, int sizeType, int width, int height, int limit, int quality) {
        if (imageUrl == null || imageUrl.length() == 0) {
            return null;
        }

        if (isHttpUrl(imageUrl)) {
            return imageUrl;
        }

        switch (sizeType) {
            case 5:
                if (ImageSizes.cardWidth == -1) {
                    ImageSizes.cardWidth = DimenUtils.getDimension(R.dimen.card_image_width);
                }
                width = ImageSizes.cardWidth;
                if (ImageSizes.cardHeight == -1) {
                    ImageSizes.cardHeight = DimenUtils.getDimension(R.dimen.card_image_height);
                }
                height = ImageSizes.cardHeight;
                break;
            case 1:
                if (ImageSizes.largeWidth == -1) {
                    ImageSizes.largeWidth = DimenUtils.getDimension(R.dimen.image_large_width);
                }
                width = ImageSizes.largeWidth;
                if (ImageSizes.largeHeight == -1) {
                    ImageSizes.largeHeight = DimenUtils.getDimension(R.dimen.image_large_height);
                }
                height = ImageSizes.largeHeight;
                break;
            case 2:
                if (ImageSizes.middleWidth == -1) {
                    ImageSizes.middleWidth = DimenUtils.getDimension(R.dimen.image_middle_width);
                }
                width = ImageSizes.middleWidth;
                if (ImageSizes.middleHeight == -1) {
                    ImageSizes.middleHeight = DimenUtils.getDimension(R.dimen.image_middle_height);
                }
                height = ImageSizes.middleHeight;
                break;
            case 3:
                if (ImageSizes.smallWidth == -1) {
                    ImageSizes.smallWidth = DimenUtils.getDimension(R.dimen.image_small_width);
                }
                width = ImageSizes.smallWidth;
                if (ImageSizes.smallHeight == -1) {
                    ImageSizes.smallHeight = DimenUtils.getDimension(R.dimen.image_small_height);
                }
                height = ImageSizes.smallHeight;
                break;
            case 4:
                if (ImageSizes.tinyWidth == -1) {
                    ImageSizes.tinyWidth = DimenUtils.getDimension(R.dimen.image_tiny_width);
                }
                width = ImageSizes.tinyWidth;
                if (ImageSizes.tinyHeight == -1) {
                    ImageSizes.tinyHeight = DimenUtils.getDimension(R.dimen.image_tiny_height);
                }
                height = ImageSizes.tinyHeight;
                break;
            // The height is kept at 16:9 of the full width, so 1080 gives 1080*9/16 = 607.5,
            // stored as 607.
            case 9:
            case 14:
                width = ImageSizes.getFullImageWidth();
                if (ImageSizes.wideHeight == -1) {
                    ImageSizes.wideHeight = (int) ((ImageSizes.getFullImageWidth() * 9.0f) / 16.0f);
                }
                height = ImageSizes.wideHeight;
                break;
            // Type 12 keeps the width and height the caller passed in.
            case 12:
                break;
            case 15:
                // 82% of the screen width, truncated: 1080 gives 885.
                if (ImageSizes.notificationWidth == -1) {
                    ImageSizes.notificationWidth = (int) (ImageSizes.getScreenWidth() * 0.82d);
                }
                width = ImageSizes.notificationWidth;
                if (ImageSizes.notificationHeight == -1) {
                    ImageSizes.notificationHeight = (int) (DimenUtils.getScreenHeight() * 0.22d);
                }
                height = ImageSizes.notificationHeight;
                break;
            case 17:
                if (ImageSizes.channelCoverSize == -1) {
                    ImageSizes.channelCoverSize = DimenUtils.getDimension(R.dimen.channel_cover_size);
                }
                width = ImageSizes.channelCoverSize;
                if (ImageSizes.channelCoverSize == -1) {
                    ImageSizes.channelCoverSize = DimenUtils.getDimension(R.dimen.channel_cover_size);
                }
                height = ImageSizes.channelCoverSize;
                break;
            case 18:
                if (ImageSizes.channelCoverLargeSize == -1) {
                    ImageSizes.channelCoverLargeSize = DimenUtils.getDimension(R.dimen.channel_cover_size_large);
                }
                width = ImageSizes.channelCoverLargeSize;
                if (ImageSizes.channelCoverLargeSize == -1) {
                    ImageSizes.channelCoverLargeSize = DimenUtils.getDimension(R.dimen.channel_cover_size_large);
                }
                height = ImageSizes.channelCoverLargeSize;
                break;
            case 20:
                if (ImageSizes.iconSize == -1) {
                    ImageSizes.iconSize = DimenUtils.getDimension(R.dimen.image_icon_size);
                }
                width = ImageSizes.iconSize;
                if (ImageSizes.iconSize == -1) {
                    ImageSizes.iconSize = DimenUtils.getDimension(R.dimen.image_icon_size);
                }
                height = ImageSizes.iconSize;
                break;
            case 21:
                if (ImageSizes.pushDefaultWidth == -1) {
                    ImageSizes.pushDefaultWidth = DimenUtils.getDimension(R.dimen.image_push_default_width);
                }
                width = ImageSizes.pushDefaultWidth;
                if (ImageSizes.pushDefaultHeight == -1) {
                    ImageSizes.pushDefaultHeight = DimenUtils.getDimension(R.dimen.image_push_default_height);
                }
                height = ImageSizes.pushDefaultHeight;
                break;
            case 22:
                if (ImageSizes.squareSize == -1) {
                    ImageSizes.squareSize = DimenUtils.getDimension(R.dimen.news_cell_image_square);
                }
                width = ImageSizes.squareSize;
                if (ImageSizes.squareSize == -1) {
                    ImageSizes.squareSize = DimenUtils.getDimension(R.dimen.news_cell_image_square);
                }
                height = ImageSizes.squareSize;
                break;

            // Types 6 and 7 fix only the width; a height of 0 leaves it open.
            case 6:
                if (ImageSizes.newsWidth == -1) {
                    ImageSizes.newsWidth = DimenUtils.getDimension(R.dimen.image_news_width);
                }
                width = ImageSizes.newsWidth;
                height = 0;
                break;

            case 7:
                if (ImageSizes.followWidth == -1) {
                    ImageSizes.followWidth = DimenUtils.getDimension(R.dimen.image_follow_width);
                }
                width = ImageSizes.followWidth;
                height = 0;
                break;
            // Unknown types ask for 0x0.
            default:
                height = 0;
                width = 0;
                break;
        }

        StringBuilder sb = new StringBuilder();
        ServerConfig serverConfig = ServerConfig.holder.get();
        StringUtils.appendFour(sb, serverConfig.img, "img/id/", imageUrl, "?");
        sb.append(ImageParam.ImageFormat.WEBP.value);

        if (height <= 0) {
            height = 0;
        }
        // A width of 0 or less is sent as "0x<height>", and the height is not scaled.
        if (width <= 0) {
            sb.append(String.valueOf(0) + "x" + height);
        } else {
            // Round the width to a standard bucket and scale the height to keep the ratio
            int bucketWidth = width;
            // Width 360 with height 240 falls in the 300 bucket, so the height becomes 240*300/360
            // = 200. Integer division truncates the result.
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

        // Limit and quality are appended only when positive, so -1 leaves them out.
        return sb.append("&net=").append(AppInfo.getNetworkType())
                .append(limit > 0 ? StringUtils.concatInt("&limit=", limit) : "")
                .append(quality > 0 ? StringUtils.concatInt("&quality=", quality) : "")
                .toString();
    }

    /**
     * Uses type 12, so the given width and height are used as they are, with no limit or quality.
     */
    public static final String buildImageUrlSimple(String str, int i, int i2) {
        return buildImageUrl(str, 12, i, i2, -1, -1);
    }

    public static final String buildImageUrlWithLimit(String str, int i, int i2, int i3, int i4) {
        return buildImageUrl(str, 12, i, i2, i3, i4);
    }

    /**
     * Null gives false rather than throwing.
     */
    public static final boolean isHttpUrl(String str) {
        Boolean bool;
        if (str == null) {
            bool = null;
        } else {
            bool = Boolean.valueOf(StringUtils2.startsWith(str, "http", false, 2));
        }

        return bool != null ? bool.booleanValue() : false;
    }
}
