/*
 * View holder whose bind accepts only a List or null; other data throws ClassCastException.
 */
package unnamed;

import android.view.View;

import java.util.List;

public class ListItemViewHolder extends BindableViewHolder {
    public ListItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data, int position) {
        List portals = (List) data;
    }
}
