package com.renteto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.renteto.ui.content.ParticleNewsActivity;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import unnamed.AppSettingsManager;
import unnamed.GuestAccountController;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Starts the app as a device does: the content providers that the manifest declares (the Facebook
 * SDK's, WorkManager's and the process lifecycle's initializers) are created before
 * Application.onCreate. Robolectric leaves them out by default.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class)
                .invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * Runs the main looper until the condition holds or 10 s have passed, so that the app's
     * background requests reach the stand-in server and post their results.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Opens the article screen that the app started last (a deep link's target) and waits for its
     * article to load from the server.
     */
    public static ParticleNewsActivity openedArticle(Application app) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !ParticleNewsActivity.class.getName().equals(intent.getComponent().getClassName()));
        ParticleNewsActivity article = Robolectric.buildActivity(ParticleNewsActivity.class, intent).setup().get();
        waitFor(() -> article.news != null && article.news.title != null);
        return article;
    }

    /**
     * The app's singletons keep the session of an earlier test, unknown to a fresh server: signs in
     * a guest through the app's own account creation, as its first start does.
     */
    public static void signInGuest() {
        AppSettingsManager.getInstance().setConfigStore(null);
        AppSettingsManager.getInstance().cookie = null;
        new GuestAccountController(null).createGuest(false, "test");
        waitFor(() -> AppSettingsManager.getInstance().getConfigStore().userId > 0);
    }
}
