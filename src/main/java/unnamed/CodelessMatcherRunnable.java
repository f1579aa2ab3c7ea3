/*
 * Runnable that calls matchViews on the wrapped CodelessMatcher under CrashShieldHandler guards,
 * so throwables go to the handler instead of leaving run.
 */
package unnamed;

import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public class CodelessMatcherRunnable implements Runnable {
    public final CodelessMatcher matcher;

    public CodelessMatcherRunnable(CodelessMatcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public void run() {
        // Skips all work once this runnable has been flagged as crashing.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            CodelessMatcher matcher = this.matcher;
            // A second guard keyed on the CodelessMatcher class. A throwable from matchViews is
            // reported against that class, and any other failure against this runnable.
            if (!CrashShieldHandler.isObjectCrashing(CodelessMatcher.class)) {
                try {
                    matcher.matchViews();
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, CodelessMatcher.class);
                }
            }
        } catch (Throwable th2) {
            CrashShieldHandler.handleThrowable(th2, this);
        }
    }
}
