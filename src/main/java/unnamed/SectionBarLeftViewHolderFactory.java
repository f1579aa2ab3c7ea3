/*
 * Shared stateless factory that inflates the left section-bar layout into a TitleViewHolder;
 * attachToRoot is false, so the RecyclerView can attach the view itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lite.newsbreak.R;

public final class SectionBarLeftViewHolderFactory implements ViewHolderCreator {

    public static final SectionBarLeftViewHolderFactory INSTANCE = new SectionBarLeftViewHolderFactory();

    @Override
    public final RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return new TitleViewHolder(inflater.inflate(R.layout.layout_section_bar_left, viewGroup, false));
    }
}
