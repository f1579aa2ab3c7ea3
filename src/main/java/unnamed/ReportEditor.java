/*
 * Inflates the reason-report layout, then adds an EditText and a send TextView into its
 * reason_layout container at runtime. Back and send each hide the keyboard before handing off to
 * listener, so listener must be set before either is tapped.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import lite.newsbreak.R;

/**
 * The free-text page of the comment option dialog, for the reason "other": the typed text is sent
 * through listener, and the back arrow returns to the list of reasons.
 */
public class ReportEditor extends BaseFragment2 {
    public ReportEditorListener listener;
    public EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reason_report, container, false);
        ((TextView) root.findViewById(R.id.title)).setText(R.string.report_comment);
        ((TextView) root.findViewById(R.id.tips)).setText(R.string.report_comment_reason);
        View back = root.findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        // The keyboard is hidden before listener.onBack moves the dialog to another page.
        back.setOnClickListener(v -> {
            hideKeyboard();
            listener.onBack();
        });
        LinearLayout content = root.findViewById(R.id.reason_layout);
        input = new EditText(inflater.getContext());
        input.setHint(R.string.report_comment_other);
        content.addView(input);
        TextView send = new TextView(inflater.getContext());
        // 16 dp converted to pixels, used on all four sides of the send text.
        int padding = DimenUtils.dpToPx(16);
        send.setPadding(padding, padding, padding, padding);
        send.setText(R.string.menu_report);
        // An empty text is not sent.
        send.setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty, so "   " becomes "" and nothing
            // is sent.
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                hideKeyboard();
                listener.onSubmit(text);
            }
        });
        content.addView(send);
        return root;
    }

    /**
     * Uses input, so it must only be called after onCreateView has created it.
     */
    public void hideKeyboard() {
        // "input_method" is the platform's input method service name; getSystemService may return
        // null, hence the check below.
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService("input_method");
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }
}
