/*
 * Hosts the saved-items list screen: it inflates the layout, maps a right swipe to the back
 * action, hands the embedded SavedListFragment an ActivityEditListener, and fills the empty-state
 * text with an inline bookmark icon. The options menu's edit item drives edit mode, whose state is
 * split between fragment.editMode, the adapter's editMode and the fragment's cached views.
 * Entering edit mode happens here, while leaving it happens in the fragment's exitEditMode, which
 * calls back into updateEditMenuTitle through the listener. The menu field must be set by
 * onCreateOptionsMenu before any title update.
 */
package com.renteto.ui.settings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renteto.ParticleApplication;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.widgets.linearlayout.SwipableVerticalLinearLayout;

import lite.newsbreak.R;

import unnamed.ActivityEditListener;
import unnamed.DimenUtils;
import unnamed.ParticleAppUtils;
import unnamed.SelectableListAdapter;

public class SavedListActivity extends ParticleBaseAppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public SavedListFragment fragment;

    /**
     * Set in onCreateOptionsMenu and read by updateEditMenuTitle, so that method needs the options
     * menu to have been created first.
     */
    public Menu menu;

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 gives the screen underneath no enter animation while this one slides out to
        // the right; it follows super.onBackPressed so it applies to the finishing transition.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_search_layout);
        setupActionBar();
        setTitle(R.string.profile_favorite);

        SwipableVerticalLinearLayout layout =
                findViewById(R.id.root_container);
        // Only a right swipe does anything: it goes back the same way as the back button,
        // including the slide-out animation.
        layout.setOnSwipingListener(new SwipableVerticalLinearLayout.OnSwipingListener() {
            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeRight() {
                onBack(null);
            }

            @Override
            public void onTap() {

            }
        });

        fragment = (SavedListFragment) getSupportFragmentManager().findFragmentById(R.id.frag_db_list);
        // The listener lets the fragment reach this activity, which exitEditMode uses to refresh
        // the menu title.
        fragment.listener = new ActivityEditListener(this);

        TextView textView = findViewById(R.id.emptyText);

        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(getString(R.string.empty_recommend_1));
        // A single space is the placeholder that the ImageSpan below draws over (range 0 to 1),
        // putting the bookmark icon between the two empty-state sentences.
        SpannableString spanText = new SpannableString(" ");
        Drawable icon = getResources().getDrawable(R.drawable.ic_bookmark_small);
        // An ImageSpan draws the drawable at its bounds, so sizing both sides to the medium font
        // dimension keeps the icon as tall as the text around it.
        icon.setBounds(0, 0, DimenUtils.getDimension(R.dimen.font_medium), DimenUtils.getDimension(R.dimen.font_medium));
        ImageSpan span = new ImageSpan(icon, DynamicDrawableSpan.ALIGN_BOTTOM);
        spanText.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.append(spanText);
        text.append(getString(R.string.empty_recommend_2));
        textView.setText(text);

        ParticleAppUtils.logEvent("PageFavorite");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.channel_menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit item toggles: in edit mode it leaves through the fragment's exitEditMode,
        // otherwise the steps below are the reverse of that method.
        if (item.getItemId() == R.id.edit) {
            if (fragment.editMode) {
                fragment.exitEditMode();
            } else {
                fragment.editMode = true;
                SelectableListAdapter adapter = fragment.adapter;
                // The adapter is redrawn only when its flag actually changes.
                if (adapter.editMode != fragment.editMode) {
                    adapter.editMode = fragment.editMode;
                    adapter.notifyDataSetChanged();
                }
                FrameLayout deleteButton = (FrameLayout) fragment.findCachedView(R.id.btn_delete);
                deleteButton.setVisibility(View.VISIBLE);
                ((ImageView) fragment.findCachedView(R.id.imv_delete_icon)).setImageResource(R.drawable.collection_delete_disabled);
                TextView deleteNumber = (TextView) fragment.findCachedView(R.id.txv_delete_number);
                deleteNumber.setText("");
                // The footer view is built once and reused; at a density of 2.0 it is 120 px tall
                // and full width (-1).
                if (fragment.footerView == null) {
                    fragment.footerView = new View(fragment.getActivity());
                    int footerHeight = (int) (ParticleApplication.instance.displayMetrics.density * 60);
                    fragment.footerView.setLayoutParams(new AbsListView.LayoutParams(-1, footerHeight));
                }
                ((ListView) fragment.findCachedView(R.id.lsv_db_list)).addFooterView(fragment.footerView);
                SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) fragment.findCachedView(R.id.local_swipe_refresh);
                // Pull-to-refresh stays off while editing; exitEditMode turns it back on.
                swipeLayout.setEnabled(false);
                if (fragment.listener != null) {
                    ((ActivityEditListener) fragment.listener).activity.updateEditMenuTitle();
                }
            }
            updateEditMenuTitle();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the cancel label while editing and the edit label otherwise; does nothing if the
     * inflated menu has no edit item.
     */
    public final void updateEditMenuTitle() {
        MenuItem editItem = menu.findItem(R.id.edit);
        if (editItem != null) {
            if (fragment.editMode) {
                editItem.setTitle(getResources().getString(R.string.cancel));
            } else {
                editItem.setTitle(getResources().getString(R.string.edit_channel));
            }
        }
    }
}
