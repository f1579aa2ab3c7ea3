/*
 * View holder that looks up its title text view once, using the id from com.facebook.R.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public TitleViewHolder(View view) {
        super(view);
        // Yields null if the inflated view has no child with this id.
        this.title = view.findViewById(R.id.title);
    }
}
