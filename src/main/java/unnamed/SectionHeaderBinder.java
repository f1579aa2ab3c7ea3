/*
 * Binds one fixed title string into a section header row created by
 * SectionBarLeftViewHolderFactory.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A section title row of a list.
 */
public class SectionHeaderBinder implements ItemViewAdapter {
    public final String title;

    public SectionHeaderBinder(String title) {
        this.title = title;
    }

    /**
     * Casts the holder to TitleViewHolder; any other holder type throws ClassCastException.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TitleViewHolder) holder).title.setText(title);
    }

    @Override
    public ViewHolderCreator getAdapterHelper() {
        return SectionBarLeftViewHolderFactory.INSTANCE;
    }
}
