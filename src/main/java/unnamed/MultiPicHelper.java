package unnamed;

import android.view.View;

import com.renteto.data.News;
import com.renteto.image.PtNetworkImageView;

import java.util.List;

import lite.newsbreak.R;

/**
 * The picture area of a news card: a row of three pictures when the item has at least three,
 * otherwise its first picture across the card. Without pictures the area is hidden.
 */
public class MultiPicHelper {
    public final View root;
    public final PtNetworkImageView picture;
    public final PtNetworkImageView[] pics = new PtNetworkImageView[3];

    public MultiPicHelper(View root) {
        this.root = root;
        picture = root.findViewById(R.id.picture);
        pics[0] = root.findViewById(R.id.pic_0);
        pics[1] = root.findViewById(R.id.pic_1);
        pics[2] = root.findViewById(R.id.pic_2);
    }

    /**
     * size is the first picture's size; it sets the height of a single picture, which is 16:9
     * without it.
     */
    public void setImages(List<String> urls, News.ImageSize size) {
        if (urls == null || urls.isEmpty()) {
            root.setVisibility(View.GONE);
            return;
        }
        root.setVisibility(View.VISIBLE);
        int width = ImageSizeCache.getScreenWidth() - DimenUtils.getDimension(R.dimen.big_card_cell_padding) * 2;
        boolean row = urls.size() >= pics.length && pics[0] != null;
        if (picture != null) {
            picture.setVisibility(row ? View.GONE : View.VISIBLE);
        }
        if (row) {
            // Two 2 dp gaps between the three cells.
            int cellWidth = (width - DimenUtils.dpToPx(2) * 2) / pics.length;
            int height = DimenUtils.getDimension(R.dimen.small_card_multi_image_height);
            for (int i = 0; i < pics.length; i++) {
                PtNetworkImageView pic = pics[i];
                if (pic != null) {
                    pic.setVisibility(View.VISIBLE);
                    pic.setDefaultImageResId(R.color.bgImagePlaceholder);
                    pic.setImageUrl(ImageUrlBuilder.buildImageUrlSimple(urls.get(i), cellWidth, height), 12);
                }
            }
        } else {
            for (PtNetworkImageView pic : pics) {
                if (pic != null) {
                    pic.setVisibility(View.GONE);
                }
            }
            if (picture != null) {
                int height = size != null && size.width > 0 && size.height > 0
                        ? width * size.height / size.width : width * 9 / 16;
                picture.getLayoutParams().height = height;
                picture.setDefaultImageResId(R.color.bgImagePlaceholder);
                picture.setImageUrl(ImageUrlBuilder.buildImageUrlSimple(urls.get(0), width, height), 12);
            }
        }
    }
}
