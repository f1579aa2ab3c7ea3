/*
 * Stateless creator of title-style view holders inflated from the section-bar layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lite.newsbreak.R;

public final class SectionBarViewHolderFactory implements ViewHolderCreator {

    public static final SectionBarViewHolderFactory INSTANCE = new SectionBarViewHolderFactory();

    @Override
    public final RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves attaching the view to the RecyclerView, while parent still supplies
        // layout params.
        return new TitleViewHolder(inflater.inflate(R.layout.layout_section_bar_2, parent, false));
    }

}
