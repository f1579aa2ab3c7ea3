/*
 * Previews and changes the app-wide font scale. The seek bar's progress picks an entry of
 * FontSizeConfig.SCALES, writes it to the shared FontSizeConfig instance at once, and resizes the
 * preview title, summary, channel and counter views. fontScale keeps the scale read at creation.
 * When the user goes back with a different global scale, a blocking progress dialog is shown, the
 * other activities are recreated so they use the new scale, and this screen finishes a second
 * later. The toolbar's up arrow goes through the same back logic.
 */
package com.renteto.ui.settings;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renteto.ui.base.ParticleBaseActivity;
import com.renteto.ui.widgets.seekbar.FontSizeSeekBar;

import lite.newsbreak.R;

import unnamed.AppForegroundTracker;
import unnamed.DimenUtils;
import unnamed.FinishRunnable;
import unnamed.FontSizeConfig;
import unnamed.ProgressBarDialog;

public class FontSizeActivity extends ParticleBaseActivity {

    /**
     * Scale in effect when the screen opened; onBackPressed compares it with the current global
     * scale to decide whether anything changed.
     */
    public float fontScale = 1.0f;

    public ProgressBarDialog exitDialog;

    /**
     * Kept so onBackPressed can post the delayed finish on this view.
     */
    public View rootView;
    public TextView titleView;

    public TextView channelTextView;
    public TextView summaryView;
    public TextView likeCountView;
    public TextView commentCountView;
    public TextView shareCountView;

    @Override
    public void finish() {
        super.finish();
        // No enter animation; this screen slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Bit-level comparison of the two floats, so the values must match exactly; equal means
        // the slider left the scale unchanged and the screen just closes.
        if (Float.floatToIntBits(fontScale) == Float.floatToIntBits(FontSizeConfig.Holder.INSTANCE.fontScale)) {
            finish();
        } else {
            // No dialog is shown on an activity that is already finishing.
            if (!isFinishing()) {
                if (exitDialog == null) {
                    exitDialog = new ProgressBarDialog(this);
                }
                // While the dialog is up, further back presses neither recreate the activities
                // again nor queue another finish.
                if (!exitDialog.isShowing()) {
                    // The dialog cannot be dismissed by the user, which blocks input until the
                    // delayed finish runs.
                    exitDialog.setCanceledOnTouchOutside(false);
                    exitDialog.setCancelable(false);
                    exitDialog.show();
                    // Every other tracked activity is recreated so it picks up the new scale; this
                    // one is excluded by its simple class name and closes instead.
                    AppForegroundTracker.Holder.INSTANCE.recreateActivitiesExcept(getClass().getSimpleName());
                    // The screen finishes 1000 ms after the dialog appears.
                    rootView.postDelayed(new FinishRunnable(this), 1000);
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_font_size, null, false);
        setContentView(rootView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setTitle("Font Size");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_12);

        titleView = findViewById(R.id.news_title);
        channelTextView = findViewById(R.id.txtChannel);
        summaryView = findViewById(R.id.summary);
        likeCountView = findViewById(R.id.cnt_like);
        commentCountView = findViewById(R.id.cnt_comment);
        shareCountView = findViewById(R.id.cnt_share);

        FontSizeSeekBar fontSizeSeekBar = findViewById(R.id.fontSizeSeekBar);
        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used as an index into SCALES, with negative progress mapped to entry
                // 0; the chosen scale becomes the global one as soon as the slider moves, not only
                // when leaving.
                float scale = FontSizeConfig.SCALES[Math.min(Math.max(0, progress), FontSizeConfig.SCALES.length)];
                FontSizeConfig.Holder.INSTANCE.setFontScale(scale);
                // Base sizes are 22dp for the title, 16dp for the summary and 14dp for the channel
                // and counters, converted to pixels so the scale can be applied in px; for
                // example, scale 1.5 gives the title about 33dp.
                int titleFontSize = DimenUtils.dpToPx(22), aboutFontSize = DimenUtils.dpToPx(16),
                        channelFontSize = DimenUtils.dpToPx(14), countFontSize = DimenUtils.dpToPx(14);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize * scale);
                summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, aboutFontSize * scale);
                // Channel and counters are capped at the maximum scale
                float maxScale = FontSizeConfig.MAX_SCALE;
                // The title and summary above already used the uncapped scale, so only the views
                // below get the reduced value.
                if (scale > maxScale) {
                    scale = maxScale;
                }
                channelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, channelFontSize * scale);
                likeCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countFontSize * scale);
                commentCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countFontSize * scale);
                shareCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countFontSize * scale);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Read after the listener is registered; setProgress below may fire onProgressChanged,
        // which writes the scale for that position back to the global config.
        fontScale = FontSizeConfig.Holder.INSTANCE.fontScale;
        // If no SCALES entry equals the current scale exactly, the slider starts at position 1.
        int progress = 1;
        for (int i = 0; i < FontSizeConfig.SCALES.length; i++) {
            if (FontSizeConfig.SCALES[i] == fontScale) {
                progress = i;
                break;

            }
        }
        fontSizeSeekBar.setProgress(progress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow is sent through onBackPressed so it gets the same change check and
                // recreate step.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
