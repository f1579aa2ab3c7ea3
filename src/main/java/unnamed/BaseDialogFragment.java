package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import lite.newsbreak.R;

/**
 * A bottom sheet whose view is the dialog_base_bottom frame: a title line, hidden when getTitle()
 * is empty, above a content container that the subclass fills.
 */
public abstract class BaseDialogFragment extends BottomSheetDialogFragment {

    public abstract String getTitle();

    public abstract void setupContent(FrameLayout contentContainer);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = view.findViewById(R.id.title);
        if (titleView != null) {
            String title = getTitle();
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        FrameLayout content = view.findViewById(R.id.content_container);
        if (content != null) {
            setupContent(content);
        }
    }
}
