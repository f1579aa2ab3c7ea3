/*
 * Loads a drawable resource with the compat loader first, wrapping the context in the theme when
 * one is given. Otherwise it falls back to the Resources API with that theme or the context's own.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {
    public static volatile boolean vectorEnabled = true;

    public static Drawable loadDrawable(Context baseContext, Context context, int res, final Resources.Theme theme) {
        try {
            if (vectorEnabled) {
                return CompatDrawables.load(theme != null ? new ThemedContextWrapper(context, theme) : context, res);
            }

        } catch (NoClassDefFoundError e) {
            // The flag is static, so one missing class turns off the compat path for every later
            // call.
            vectorEnabled = false;
        } catch (IllegalStateException e) {
            // The exception is rethrown when both contexts share a package; otherwise the platform
            // getDrawable is used.
            if (baseContext.getPackageName().equals(context.getPackageName())) {
                throw e;
            }
            Object lock = ContextCompatHelper.lock;
            return context.getDrawable(res);
        } catch (Resources.NotFoundException ignored) {
        }
        return context.getResources().getDrawable(res, theme != null ? theme : context.getTheme());
    }

}
