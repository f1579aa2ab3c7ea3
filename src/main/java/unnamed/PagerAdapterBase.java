/*
 * Base for pager adapters: subclasses report the page count and build the indicator and each tab's
 * title view, while every page defaults to a width factor of 1. Observers register on the shared
 * dataSetObservable; listener is public, mutable and may be null.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;

public abstract class PagerAdapterBase {
    public OnPageChangedListener listener;
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IndicatorView createIndicator(Context context);

    public abstract TabTitleView createTabView(Context context, int index);

    public float getPageWidth(Context context, int position) { return 1f; }

    public interface OnPageChangedListener {
        void onPageChanged(int position);
    }
}
