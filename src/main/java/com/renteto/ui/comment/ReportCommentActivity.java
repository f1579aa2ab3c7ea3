/*
 * Shows the report reasons for one comment, whose id and text come from the intent, and posts the
 * chosen reason to the server. Tapping any row but the last sends that reason at once. The last
 * row instead swaps the list panel for a free-text form, whose send button posts the typed text
 * under the key "other". Both paths share reportCallback, which closes the screen with RESULT_OK
 * on success and only shows a toast on failure. Back and hideReportForm return from the form to
 * the list, while tapping the root view cancels.
 */
package com.renteto.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.image.NBImageView;
import com.renteto.ui.base.ParticleBaseActivity;

import java.util.List;

import lite.newsbreak.R;

import unnamed.ApiTask;
import unnamed.Analytics;
import unnamed.CommentReportFragment;
import unnamed.BackClickListener;
import unnamed.ParticleAppUtils;
import unnamed.ReportCommentRequest;
import unnamed.ReportOption;
import unnamed.RequestContext;

public class ReportCommentActivity extends ParticleBaseActivity implements AdapterView.OnItemClickListener {

    public ListView listView = null;
    public ReportReasonAdapter adapter = null;
    public View rootView = null;

    /**
     * Both come from intent extras and may be null if the caller left them out; commentId goes
     * with every report, and comment only goes to analytics.
     */
    public String commentId = null;
    public String comment = null;
    public View reportRootView;
    public View otherReportView;
    public NBImageView profileImage;
    public EditText commentEditText;

    @Override
    public void onBackPressed() {
        // While the free-text form is showing, back only returns to the reason list instead of
        // leaving the screen.
        if (otherReportView.getVisibility() == View.VISIBLE) {
            hideReportForm();
        } else {
            super.onBackPressed();
            setResult(RESULT_CANCELED);
            overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
        }
    }

    public void onCancel(View view) {
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        viewName = "uiReportCommentr";
        // Translucent status must be cleared and system bar backgrounds enabled for
        // setStatusBarColor to take effect; all of this runs before super.onCreate.
        Window win = getWindow();
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.setStatusBarColor(getColor(R.color.transparent));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_comment_layout);
        Intent args = getIntent();
        commentId = args.getStringExtra("commentId");
        comment = args.getStringExtra("comment");

        rootView = findViewById(R.id.rootView);
        // Tapping the area around the panels counts as a cancel.
        rootView.setOnClickListener(this::onCancel);

        listView = findViewById(R.id.listview);
        reportRootView = findViewById(R.id.report_root);
        otherReportView = findViewById(R.id.report_other);
        // The form starts hidden, so the list shows first and the visibility check in
        // onBackPressed starts out false.
        otherReportView.setVisibility(View.GONE);

        commentEditText = findViewById(R.id.edtComment);
        profileImage = findViewById(R.id.img_profile);

        adapter = new ReportReasonAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        ParticleAppUtils.loadProfileImage(profileImage);

        ParticleAppUtils.logEvent("PageReportComment");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last adapter row is treated as the free-text choice, whatever option sits there;
        // e.g. with five reasons, position 4 opens the form and positions 0 to 3 report directly.
        if (position == adapter.getCount() - 1) {
            otherReportView.setVisibility(View.VISIBLE);
            reportRootView.setVisibility(View.GONE);
            // The keyboard is requested only if the edit box actually took focus.
            if (commentEditText.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT);
            }

            // These listeners are set again each time the last row is tapped, replacing the
            // earlier ones.
            View sendBtn = findViewById(R.id.btnSend);
            sendBtn.setOnClickListener(this::onSend);
            View backBtn = findViewById(R.id.btnBack);
            backBtn.setOnClickListener(new BackClickListener(this));
        } else {
            // Positions map straight into the adapter's list, so the reported option is the one
            // whose label was shown in that row.
            ReportOption option = adapter.reasons.get(position);
            ReportCommentRequest request = new ReportCommentRequest(reportCallback);
            // The option's key and label both go with the comment id, and the outcome is delivered
            // to reportCallback.
            request.setParams(commentId, option.key, option.label);
            request.waitForSlot();
            Analytics.trackReport(null, commentId, comment, option.label);
        }
    }

    public void onSend(View view) {
        String text = commentEditText.getText().toString();
        ReportCommentRequest request = new ReportCommentRequest(reportCallback);
        request.setParams(commentId, "other", text);
        request.waitForSlot();
        Analytics.trackReport(null, commentId, comment, text);
    }

    public void onBack(View view) {
        hideReportForm();
    }

    public final void hideReportForm() {
        otherReportView.setVisibility(View.GONE);
        reportRootView.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View currFocus = getCurrentFocus();
        // With nothing focused, the root view supplies the window token that the keyboard
        // dismissal needs.
        if (currFocus == null) {
            currFocus = rootView;
        }
        imm.hideSoftInputFromWindow(currFocus.getWindowToken(), 0);
    }

    /**
     * Lists the report options as plain text rows. The list is loaded once in the constructor and
     * kept for the adapter's life, and item ids are just positions.
     */
    public class ReportReasonAdapter extends BaseAdapter {
        public ReportReasonAdapter() {
            reasons = CommentReportFragment.getReportOptions();
        }

        public final List<ReportOption> reasons;

        @Override
        public int getCount() {
            return reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused and only relabelled; a new row is inflated only when none
            // is passed in.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.report_comment_item, parent, false);
            }
            ReportOption item = reasons.get(position);
            ((TextView) view.findViewById(com.facebook.R.id.text)).setText(item.label);
            return view;
        }
    }

    public final RequestContext reportCallback = new RequestContext() {
        @Override
        public void onFinished(ApiTask apiTask) {
            ReportCommentRequest request = (ReportCommentRequest) apiTask;
            // Success needs both an OK request status and a success flag in the response. If
            // either fails, the screen stays open with an error toast so the user can choose
            // again.
            if (apiTask.status.isOk() && request.response.success) {
                ParticleAppUtils.showToastRes(R.string.report_success, true);

                ReportCommentActivity.this.setResult(RESULT_OK);
                ReportCommentActivity.this.finish();
                ReportCommentActivity.this.overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
            } else {
                ParticleAppUtils.showToastRes(R.string.report_failed, false);
            }
        }
    };
}
