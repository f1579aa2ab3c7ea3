/*
 * Builds a dislike and report menu from its argument Bundle: a serialized Dislikeable under
 * "dislike", a "need_report_item" flag, and an optional "title" and "tips". Each negative tag of a
 * fixed set of types becomes one row, except type "6" tags, which are merged into a single "show
 * less about" row of up to five labels. An optional report row follows. The root view is inflated
 * once and kept across view recreations, so onDestroyView detaches it and onCreateView clears its
 * content before rebuilding.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.renteto.data.Dislikeable;
import com.renteto.data.NewsTag;
import com.renteto.ui.newslist.dislike.view.NewsFeedbackWrapLabelLayout;

import java.util.ArrayList;
import java.util.List;

import lite.newsbreak.R;

public class DislikeReportFragment extends BaseFragment2 {
    public static final int DEFAULT_MODE;
    public View rootView;
    public LinearLayoutCompat contentContainer;
    public DislikeListener listener;
    public Dislikeable dislikeData;
    public boolean needReportItem;
    public String title;
    public String tips;
    public LinearLayout titleContainer;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view outlives the fragment's view, so a later call reuses it instead of
        // inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dislike_report, null, false);
        }
        Bundle bundle = getArguments();
        // Without arguments the root is returned as is, with no title or rows bound.
        if (bundle != null) {
            dislikeData = (Dislikeable) bundle.getSerializable("dislike");
            needReportItem = bundle.getBoolean("need_report_item");
            title = bundle.getString("title");
            tips = bundle.getString("tips");

            titleContainer = rootView.findViewById(R.id.title_container);
            bindTitle();

            this.contentContainer = rootView.findViewById(R.id.content_container);
            // Clears rows left from an earlier call on the reused root, which would otherwise
            // appear twice.
            contentContainer.removeAllViews();
            List<NewsTag> tags = dislikeData.getNegativeTags();
            // First pass collects type "6" tags for the merged row. Only the text after the first
            // ": " is kept, so "Topic: Sports" (index 5) becomes substring(7), "Sports". Tags
            // whose remaining text is empty are dropped. The tag's name is rewritten in place, so
            // the change is also kept in dislikeData.
            List<NewsTag> showLessAboutTags = new ArrayList<>();
            for (NewsTag tag : tags) {
                if (tag.type.equals("6")) {
                    String content = tag.name;
                    int index = content.indexOf(": ");
                    if (index > -1) {
                        content = content.substring(index + 2);
                    }

                    if (!TextUtils.isEmpty(content)) {
                        tag.name = content;
                        showLessAboutTags.add(tag);
                    }
                }
            }
            // Makes the first type "6" tag in the list emit the merged row and every later one be
            // skipped.
            boolean addedShowLessAbout = false;
            for (NewsTag tag : tags) {
                // Tags of any type not listed here produce no row.
                if (tag.type.equals("8")
                        || tag.type.equals("6")
                        || tag.type.equals("5")
                        || tag.type.equals("4")
                        || tag.type.equals("9")
                        || tag.type.equals("10")
                        || tag.type.equals("101")
                        || tag.type.equals("102")) {
                    if (tag.type.equals("6")) {
                        if (addedShowLessAbout) {
                            continue;
                        }
                        View view =
                                LayoutInflater.from(getContext())
                                        .inflate(R.layout.layout_show_less_about_item, null, false);
                        NewsFeedbackWrapLabelLayout labelLayout =
                                new NewsFeedbackWrapLabelLayout(getContext(), new LabelClickListener(this));
                        // Caps the merged row at five labels: with seven collected tags,
                        // subList(0, 5) keeps the first five. The row is still added when no label
                        // survived the first pass.
                        List<NewsTag> first5ShowLessAbout = showLessAboutTags;
                        if (!ListUtils.isEmpty(first5ShowLessAbout) && first5ShowLessAbout.size() > 5) {
                            first5ShowLessAbout = first5ShowLessAbout.subList(0, 5);
                        }
                        labelLayout.addItems(first5ShowLessAbout);
                        LinearLayout wrapContainer = view.findViewById(R.id.show_less_about_layout);
                        wrapContainer.addView(labelLayout);
                        contentContainer.addView(view);
                        addedShowLessAbout = true;
                    } else {
                        View view =
                                LayoutInflater.from(getContext()).inflate(R.layout.layout_dislike_item, null, false);
                        ImageView icon = view.findViewById(R.id.dislike_icon);
                        // Type "9" gets the political icon; in this branch the other types get the
                        // block icon.
                        icon.setImageResource(
                                tag.type.equals("9")
                                        ? R.drawable.dialog_political
                                        : tag.type.equals("6")
                                        ? R.drawable.dialog_show_less
                                        : R.drawable.ic_block);
                        TextView textView = view.findViewById(R.id.dislike_text);
                        textView.setText(tag.name);
                        // Without a listener the row is shown but does nothing on tap.
                        if (listener != null) {
                            view.setOnClickListener(new TagClickListener(this, tag));
                        }
                        // Stores the tag on the row view so it can be read back from the view.
                        view.setTag(tag);
                        contentContainer.addView(view);
                    }
                }
            }
            // The report row needs both the flag from the arguments and at least one report tag.
            if (needReportItem && !ListUtils.isEmpty(dislikeData.getReportTags())) {
                View view =
                        LayoutInflater.from(getContext())
                                .inflate(R.layout.layout_report_item, null, false);
                if (listener != null) {
                    view.setOnClickListener(new ReportClickListener(this));
                }
                contentContainer.addView(view);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept root from its old parent. A view can have only one parent, so
        // returning it still attached from the next onCreateView would fail.
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the title is saved; tips are read again from the arguments when the view is
        // rebuilt.
        outState.putString("title", this.title);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Rebinds the restored title into the container that onCreateView has already looked up.
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getString("title");
            bindTitle();
        }
    }

    /**
     * Shows the title area only for a non-empty title. Within it, the tips line shows only for
     * non-empty tips, and the back button is always shown with its click handler. Does nothing
     * while titleContainer is unset, as when the arguments were missing.
     */
    public final void bindTitle() {
        if (titleContainer != null) {
            titleContainer.setVisibility(TextUtils.isEmpty(this.title) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(this.title)) {
                TextView titleText = titleContainer.findViewById(R.id.title);
                titleText.setText(this.title);
                if (TextUtils.isEmpty(tips)) {
                    titleContainer.findViewById(R.id.tips).setVisibility(View.GONE);
                } else {
                    ((TextView) titleContainer.findViewById(R.id.tips)).setText(tips);
                    titleContainer.findViewById(R.id.tips).setVisibility(View.VISIBLE);
                }
                View backLayout = titleContainer.findViewById(R.id.back);
                backLayout.setVisibility(View.VISIBLE);
                backLayout.setOnClickListener(new BackClickListener(this));
            }
        }
    }
}
