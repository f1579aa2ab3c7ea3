package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Works around the Android 7.1 toast crash: a toast shown after its window token has gone throws
 * BadTokenException from the window manager. hookToastCallback gives the toast's view a context
 * (ToastCallback) whose window manager drops that exception.
 */
public final class ToastCompat {
    /** 1 once a view got the safe context, -1 when setting it failed, 0 before either. */
    public static int state = 0;

    public final Toast toast;

    public ToastCompat(Context context, Toast toast) {
        this.toast = toast;
    }

    public static void hookToastCallback(View view, Context context) {
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
            state = 1;
        } catch (Throwable e) {
            state = -1;
        }
    }
}
