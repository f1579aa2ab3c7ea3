/*
 * Checks both font-size settings screens with Robolectric. Moving the seek bar in FontSizeActivity
 * must enlarge the preview title and store the matching SCALES entry both in the shared
 * FontSizeConfig instance and in the "settings" preferences. A pick in FontSizeDialogActivity's
 * list must update the application's fontSize, persist it and close the dialog.
 */
package com.renteto.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.AppTestRunner;
import com.renteto.ParticleApplication;
import com.renteto.ui.widgets.FontSizeSelectListView;
import com.renteto.ui.widgets.seekbar.FontSizeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import lite.newsbreak.R;
import unnamed.AccountPrefs;
import unnamed.FontSizeConfig;

@RunWith(AppTestRunner.class)
public class FontSizeTest {

    @Test
    public void theFontSizeBarStoresTheScaleItShows() {
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        FontSizeSeekBar bar = activity.findViewById(R.id.fontSizeSeekBar);
        TextView title = activity.findViewById(R.id.news_title);
        assertTrue("the preview shows text", title.getText().length() > 0);
        float before = title.getTextSize();
        // Step 3 should apply SCALES[3]; the zero delta in the float checks below demands exactly
        // the stored value.
        bar.setProgress(3);
        assertTrue("the preview grows with the bar", title.getTextSize() > before);

        assertEquals(FontSizeConfig.SCALES[3], FontSizeConfig.Holder.INSTANCE.fontScale, 0f);
        assertEquals(FontSizeConfig.SCALES[3], AccountPrefs.get("settings").prefs.getFloat("app_font_scale", 0f), 0f);
    }

    @Test
    public void aPickInTheFontSizeDialogIsKeptAndClosesIt() {
        FontSizeDialogActivity activity = Robolectric.buildActivity(FontSizeDialogActivity.class).setup().get();
        ListView list = find((ViewGroup) activity.dialog.getWindow().getDecorView());
        // The pick always differs from the current size: a current 2 picks 3 and any other value
        // picks 2, so the asserts cannot pass on the old value.
        int pick = ParticleApplication.instance.fontSize == 2 ? 3 : 2;
        list.performItemClick(null, pick, pick);

        assertEquals(pick, ParticleApplication.instance.fontSize);
        // The default of -1 tells a missing key apart from a stored size.
        assertEquals(pick, AccountPrefs.get("settings").prefs.getInt("font_size", -1));
        // The activity's dialog field is expected to be cleared once the dialog closes.
        assertFalse("the pick closes the dialog", activity.dialog != null);
    }

    /**
     * Depth-first search of the dialog's view tree for the first FontSizeSelectListView. When a
     * child's subtree holds one, that subtree is searched again to return it; null means none was
     * found.
     */
    private static ListView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof FontSizeSelectListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }
}
