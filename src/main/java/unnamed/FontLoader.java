/*
 * Runnable that reads five font asset paths from string resources and creates the matching
 * Typefaces from the app's assets. It stores both the paths and the typefaces in static fields of
 * Fonts. All paths are set before any Typeface is created.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;

import lite.newsbreak.R;

public final class FontLoader implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        Resources resources = this.context.getResources();
        Fonts.regularPath = resources.getString(R.string.font_roboto_regular);
        Fonts.mediumPath = resources.getString(R.string.font_roboto_medium);
        Fonts.mediumItalicPath = resources.getString(R.string.font_roboto_medium_italic);
        Fonts.boldPath = resources.getString(R.string.font_roboto_bold);
        Fonts.blackPath = resources.getString(R.string.font_roboto_black);
        AssetManager assets = resources.getAssets();
        // Each Typeface is built from the path stored just above, so after a full run every Fonts
        // typeface matches its path field.
        Fonts.regular = Typeface.createFromAsset(assets, Fonts.regularPath);
        Fonts.medium = Typeface.createFromAsset(assets, Fonts.mediumPath);
        Fonts.mediumItalic = Typeface.createFromAsset(assets, Fonts.mediumItalicPath);
        Fonts.bold = Typeface.createFromAsset(assets, Fonts.boldPath);
        Fonts.black = Typeface.createFromAsset(assets, Fonts.blackPath);
    }

    public FontLoader(Context context2) {
        this.context = context2;
    }
}
