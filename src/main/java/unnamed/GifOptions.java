package unnamed;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/**
 * Holder for GIF decode options. Each option is identified by its key string, so keys must stay
 * distinct.
 */
public final class GifOptions {

    // Format of the decoded GIF frames; defaults to PREFER_ARGB_8888.
    public static final Option<DecodeFormat> DECODE_FORMAT =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                    DecodeFormat.PREFER_ARGB_8888);

    // Whether GIF animation is disabled; defaults to false.
    public static final Option<Boolean> DISABLE_ANIMATION =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);

}
