/*
 * Binds one or three picture URLs into a card's image views. The constructor looks up the single
 * picture, its area, the multi-picture area and three slots; any of them may be null, so every use
 * is null-checked. bindImageUrl and bindImageList pick a layout: both areas hidden when there is
 * nothing to show, imgArea shown with one picture, or pic_area shown with the three slots. Each
 * shown image gets a URL sized to its computed width and height.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.renteto.image.PtNetworkImageView;

import java.util.List;

import lite.newsbreak.R;

public final class PictureCardViewHolder extends BaseViewHolder {
    public View imageArea;
    public final int maxImages;
    public final PtNetworkImageView[] imageViews;
    public View picArea;
    public PtNetworkImageView singleImage;

    public PictureCardViewHolder(View view) {
        super(view);
        this.maxImages = 3;
        this.imageViews = new PtNetworkImageView[3];
        this.singleImage = (PtNetworkImageView) findView(R.id.picture);
        this.imageArea = findView(R.id.imgArea);
        this.picArea = findView(R.id.pic_area);
        this.imageViews[0] = (PtNetworkImageView) findView(R.id.pic_0);
        this.imageViews[1] = (PtNetworkImageView) findView(R.id.pic_1);
        this.imageViews[2] = (PtNetworkImageView) findView(R.id.pic_2);
    }

    /**
     * Shows imgArea and hides pic_area, then sizes the picture to a third of the usable width; i
     * above 3 picks small_card_image_height, otherwise the _less variant.
     */
    public final void bindSingleImage(String str, int i) {
        PtNetworkImageView image = this.singleImage;
        if (image != null) {
            image.setDefaultImageResId(R.color.bgImagePlaceholder);
            if (this.imageArea != null) {
                this.imageArea.setVisibility(0);
            }
            if (this.picArea != null) {
                this.picArea.setVisibility(8);
            }
            // Usable width is the screen width minus padding on both sides and four 2dp gaps,
            // split three ways: with a 1080px screen, 30px padding and 2dp = 6px, (1080 - 60 - 24)
            // / 3 = 332.
            float width = ImageSizeCache.getScreenWidth() - DimenUtils.getDimension(R.dimen.big_card_cell_padding) * 2;
            int spacing = DimenUtils.dpToPx(2) * 4;
            width = (width - spacing) / 3;
            int height = DimenUtils.getDimension(i > 3 ? R.dimen.small_card_image_height : R.dimen.small_card_image_height_less);
            // The same height goes into the view's layout params and into the image URL request.
            image.getLayoutParams().height = height;
            image.setImageUrl(ImageUrlBuilder.buildImageUrlSimple(str, (int) width, height), 12);
        }
    }

    /**
     * Returns false and hides both areas for a null or empty URL; otherwise binds it as a single
     * picture and returns true.
     */
    public final boolean bindImageUrl(String str, int i) {
        if (str == null || str.length() == 0) {
            if (this.imageArea != null) {
                this.imageArea.setVisibility(8);
            }
            if (this.picArea != null) {
                this.picArea.setVisibility(8);
            }
            return false;
        }
        bindSingleImage(str, i);
        return true;
    }

    public final boolean bindImageList(List<String> list, int i) {
        if (list == null || list.isEmpty()) {
            if (this.imageArea != null) {
                this.imageArea.setVisibility(8);
            }
            if (this.picArea != null) {
                this.picArea.setVisibility(8);
            }
            return false;
        }
        int size = list.size();
        // Fewer than three URLs, or no pic_0 slot, falls back to the single-picture layout using
        // only the first URL.
        if (size < this.maxImages || this.imageViews[0] == null) {
            bindSingleImage(list.get(0), i);
        } else {
            if (this.imageArea != null) {
                this.imageArea.setVisibility(8);
            }
            if (this.picArea != null) {
                this.picArea.setVisibility(0);
            }
            float width = ImageSizeCache.getScreenWidth() - DimenUtils.getDimension(R.dimen.big_card_cell_padding) * 2;
            int spacing = DimenUtils.dpToPx(2) * 4;
            // Size is at least three on this branch, so the width is always split by three.
            width = (width - spacing) / (size <= 3 ? size : 3);
            int height = DimenUtils.getDimension(R.dimen.small_card_multi_image_height);
            int length = this.imageViews.length;
            // Each of the three slots gets the placeholder, its sized URL and visibility; URLs
            // past the third are not used.
            for (int index = 0; index < length; index++) {
                if (index < size) {
                    if (this.imageViews[index] != null) {
                        this.imageViews[index].setDefaultImageResId(R.color.bgImagePlaceholder);
                    }
                    PtNetworkImageView target = this.imageViews[index];
                    String imageUrl = ImageUrlBuilder.buildImageUrlSimple(list.get(index), (int) width, height);
                    if (target != null) {
                        target.setImageUrl(imageUrl, 12);
                    }
                    ImageView shown = this.imageViews[index];
                    if (shown != null) {
                        shown.setVisibility(0);
                    }
                } else {
                    ImageView hidden = this.imageViews[index];
                    if (hidden != null) {
                        hidden.setVisibility(8);
                    }
                }
            }
        }
        return true;
    }
}
