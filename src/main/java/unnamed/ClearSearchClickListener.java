/*
 * On click, hides the activity's soft keyboard first and then empties its searchEdit field.
 */
package unnamed;

import android.view.View;

import com.renteto.ui.search.location.SearchLocalActivity;

public final class ClearSearchClickListener implements View.OnClickListener {
   public final SearchLocalActivity activity;

   public ClearSearchClickListener(SearchLocalActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.hideSoftKeyboard();
      this.activity.searchEdit.setText("");
   }
}
