/*
 * Builds, for a URI, an action that opens one fixed activity. DeepLinkRoutes stores one instance
 * per route as that route's behavior. invoke turns a matched Uri into an ActivityLaunchAction
 * holding a VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.renteto.ParticleApplication;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityRouteBuilder extends Lambda implements Function1 {
    public final Class<?> activityClass;

    @Override
    public Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intent data = new Intent(ParticleApplication.instance, this.activityClass).setAction("android.intent.action.VIEW").setData(uri);
        Intrinsics.checkNotNullExpressionValue(data, "Intent(ParticleApplicati\u2026ACTION_VIEW).setData(uri)");
        return new ActivityLaunchAction(data);
    }

    public ActivityRouteBuilder(Class<?> cls) {
        // Arity 1 marks invoke as taking the single Uri argument.
        super(1);
        this.activityClass = cls;
    }
}
