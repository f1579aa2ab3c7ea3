/*
 * Lets the user choose a font size from a list shown in an AlertDialog, which is the screen's only
 * content. A tap dismisses the dialog. If the position differs from the app's current size and is
 * not 4, the position is stored on the application instance and in preferences under "font_size",
 * logged as two analytics events and a user property, applied as the global CustomFontTextView
 * size, and every other activity is recreated to show it.
 */
package com.renteto.ui.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renteto.ParticleApplication;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.widgets.FontSizeSelectListView;
import com.particlenews.ui.CustomFontTextView;
import com.google.gson.JsonObject;

import lite.newsbreak.R;

import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.Analytics;
import unnamed.AppForegroundTracker;
import unnamed.DismissListener;
import unnamed.WebUtilsKt;
import unnamed.ParticleAppUtils;
import unnamed.StringUtils;

public class FontSizeDialogActivity extends ParticleBaseAppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Cleared after the first dismissal so later clicks do not dismiss it again.
     */
    public AlertDialog dialog = null;

    @Override
    public void finish() {
        super.finish();
        // No enter animation; this screen slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        ListView listView = new FontSizeSelectListView(this);
        listView.setOnItemClickListener(this);
        dialog = new AlertDialog.Builder(this)
                .setView(listView)
                .setOnDismissListener(new DismissListener(this))
                .show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // Choosing the current size again or choosing position 4 changes nothing, but the dialog
        // has already been dismissed above.
        if (ParticleApplication.instance.fontSize == position || position == 4) return;

        ParticleApplication.instance.fontSize = position;
        // Stored before logging so the choice is kept even if a later step fails.
        WebUtilsKt.putInt2("font_size", position);

        JsonObject param = new JsonObject();
        param.addProperty("fontSize", position);
        ActionLogger.logEvent("fontSize", param, false);

        JSONObject eventParams = StringUtils.newJsonObject("Source Page", "Slide Settings Page");
        try {
            eventParams.put("fontSize", position);
        } catch (Exception e) {
            // the event is sent without the font size
        }
        Analytics.logEvent("Font Size", eventParams, false);
        ParticleAppUtils.reportProperty("UserFontSize", position);
        // Applied globally before recreation so the recreated activities draw with the new size.
        CustomFontTextView.setGlobalFontSize(position);
        // This activity is left out by its simple class name, so only the others are rebuilt.
        AppForegroundTracker.Holder.INSTANCE.recreateActivitiesExcept(getClass().getSimpleName());
    }
}
