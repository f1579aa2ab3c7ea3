/*
 * Wraps a toast view's context so that window manager lookups through getApplicationContext return
 * a dynamic proxy. The proxy forwards each call to the real window manager and unwraps reflection
 * exceptions. Only a BadTokenException thrown by addView is turned into a silent null return.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * The context of a toast's view under ToastCompat: its window manager adds the toast's view but
 * swallows the BadTokenException thrown when the toast's window token is no longer valid.
 */
public final class ToastCallback extends ContextWrapper {
    public final Toast toast;

    public ToastCallback(Context base, Toast toast) {
        super(base);
        this.toast = toast;
    }

    @Override
    public Context getApplicationContext() {
        // A new wrapper is built on each call and replaces only the window service; other services
        // come straight from the base application context.
        return new ContextWrapper(getBaseContext().getApplicationContext()) {
            @Override
            public Object getSystemService(String name) {
                Object service = super.getSystemService(name);
                if (Context.WINDOW_SERVICE.equals(name)) {
                    return safeWindowManager((WindowManager) service);
                }
                return service;
            }
        };
    }

    public static WindowManager safeWindowManager(WindowManager base) {
        return (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[] {WindowManager.class}, (proxy, method, args) -> {
                    try {
                        // Reflection wraps the target's exception in InvocationTargetException, so
                        // the cause is rethrown and callers still see the original exception.
                        return method.invoke(base, args);
                    } catch (InvocationTargetException e) {
                        if ("addView".equals(method.getName())
                                && e.getCause() instanceof WindowManager.BadTokenException) {
                            // addView returns void, so null is a valid result here.
                            return null;
                        }
                        throw e.getCause();
                    }
                });
    }
}
