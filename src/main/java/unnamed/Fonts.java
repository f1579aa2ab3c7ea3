package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's typefaces. FontLoader fills the paths and the preloaded typefaces at start-up; until
 * then they are null and views keep the system font.
 */
public final class Fonts {
    public static String regularPath;
    public static String mediumPath;
    public static String mediumItalicPath;
    public static String boldPath;
    public static String blackPath;

    public static Typeface regular;
    public static Typeface medium;
    public static Typeface mediumItalic;
    public static Typeface bold;
    public static Typeface black;

    private static final Map<String, Typeface> byPath = new HashMap<>();

    /** The typeface of a font asset path, loaded on first use and kept. */
    public static synchronized Typeface get(AssetManager assets, String path) {
        Typeface typeface = byPath.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, path);
            byPath.put(path, typeface);
        }
        return typeface;
    }

    /** Gives a text view the app's regular font, or its bold font when the view is bold. */
    public static void apply(TextView view) {
        Typeface current = view.getTypeface();
        Typeface typeface = current != null && current.isBold() ? bold : regular;
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    /** apply() for every text view in a view tree. */
    public static void applyToAll(View view) {
        if (view instanceof TextView) {
            apply((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyToAll(group.getChildAt(i));
            }
        }
    }
}
