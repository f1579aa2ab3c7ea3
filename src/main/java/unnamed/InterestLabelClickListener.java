/*
 * On tap, flips an interest's enable flag between 1 and 0, mirrors it on the label's check state
 * and typeface, and then passes the interest to the layout's clickListener.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckedTextView;

import com.renteto.data.settings.Interest;
import com.renteto.ui.settings.notification.InterestsWrapLabelLayout;

/**
 * Toggles one interest label: its selection, check mark and weight, then tells the layout's
 * listener.
 */
public final class InterestLabelClickListener implements View.OnClickListener {
    public final InterestsWrapLabelLayout layout;
    public final CheckedTextView label;
    public final Interest interest;

    public InterestLabelClickListener(InterestsWrapLabelLayout layout, CheckedTextView label, Interest interest) {
        this.layout = layout;
        this.label = label;
        this.interest = interest;
    }

    @Override
    public void onClick(View view) {
        // Any value other than 1 counts as off, so a tap turns it on. The model is updated before
        // the listener runs, so the listener sees the new value.
        boolean checked = interest.getEnable() != 1;
        interest.setEnable(checked ? 1 : 0);
        label.setChecked(checked);
        label.setTypeface(Typeface.defaultFromStyle(checked ? Typeface.BOLD : Typeface.NORMAL));
        layout.clickListener.onInterestClicked(interest);
    }
}
