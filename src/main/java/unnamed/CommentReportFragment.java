/*
 * Fragment screen where the user picks a reason for reporting a comment. getReportOptions builds
 * the reason list from a per-language JSON string and falls back to five built-in reasons.
 * onCreateView reuses one inflated root view across view recreations, fills a fresh label layout
 * with those options, and wires back and selection events to the ReportListener2. onDestroyView
 * detaches the root from its parent so it can be attached again next time.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.ParticleApplication;
import com.renteto.ui.comment.option.view.CommentReportWrapLabelLayout;
import com.renteto.ui.widgets.WrapLabelLayout;

import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentReportFragment extends BaseFragment2 {

    public LinearLayout rootView;
    public ReportListener2 reportListener;
    private WrapLabelLayout<ReportOption> reasonLabelLayout;

    public static List<ReportOption> getReportOptions() {
        List<ReportOption> options = new ArrayList<>();
        Context app = ParticleApplication.instance;
        // The language code is appended to the key prefix, so each language can carry its own
        // option list; a null or empty string selects the built-in defaults.
        String optionsJson = WebUtilsKt.getString(StringUtils.newBuilder("comment_report_options_").append(LocaleManager.getInstance().getLanguage()).toString());
        if (TextUtils.isEmpty(optionsJson)) {
            options.add(new ReportOption("violence", app.getString(R.string.report_comment_violence)));
            options.add(new ReportOption("harassment", app.getString(R.string.report_comment_harassment)));
            options.add(new ReportOption("racism", app.getString(R.string.report_comment_racism)));
            options.add(new ReportOption("spam", app.getString(R.string.report_comment_spam)));
            options.add(new ReportOption("other", app.getString(R.string.report_comment_other)));
        } else {
            // Each array element must have the string fields id and text. A JSONException stops
            // the loop, so options parsed before the bad element are kept and the rest are
            // dropped; a malformed array yields an empty list.
            try {
                JSONArray jsonArray = new JSONArray(optionsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String flagID = jsonObject.getString("id");
                    String reason = jsonObject.getString("text");
                    options.add(new ReportOption(flagID, reason));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return options;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated only once and kept across view recreation; onDestroyView removes it
        // from its old parent so it can be returned here again.
        if (rootView == null) {
            rootView = (LinearLayout) inflater.inflate(R.layout.fragment_reason_report, null, false);
        }
        TextView mTitle = rootView.findViewById(com.facebook.R.id.title);
        mTitle.setText(getString(R.string.report_comment));
        TextView tips = rootView.findViewById(R.id.tips);
        tips.setText(getString(R.string.report_comment_reason));
        ImageView back = rootView.findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        if (reportListener != null) {
            back.setOnClickListener(v -> reportListener.onBack());
        }
        WrapLabelLayout<ReportOption> wrapLabelLayout = new CommentReportWrapLabelLayout(getContext(), reportListener);
        wrapLabelLayout.addItems(getReportOptions());
        LinearLayout reasonLayout = rootView.findViewById(R.id.reason_layout);
        // A new label layout is built on each call, so the one added earlier is removed first to
        // keep the reasons from showing twice.
        if (reasonLabelLayout != null) {
            reasonLayout.removeView(reasonLabelLayout);
        }
        reasonLabelLayout = wrapLabelLayout;
        reasonLayout.addView(wrapLabelLayout);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
