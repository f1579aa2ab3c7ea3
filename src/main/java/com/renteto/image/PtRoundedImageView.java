package com.renteto.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The layout name for feed images with rounded corners; the radii come from the NBImageView
 * corner attributes.
 */
public class PtRoundedImageView extends PtNetworkImageView {

    public PtRoundedImageView(Context context) {
        super(context);
    }

    public PtRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
