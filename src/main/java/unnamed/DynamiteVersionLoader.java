package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Both version lookups go straight to static DynamiteModule methods. Only a() can throw
 * LoadingException.
 */
public final class DynamiteVersionLoader implements DynamiteModule.VersionPolicy.IVersions {
    @Override
    public final int a(Context context, String str, boolean flag) throws DynamiteModule.LoadingException {
        return DynamiteModule.d(context, str, flag);
    }

    @Override
    public final int getLocalVersion(Context context, String str) {
        return DynamiteModule.a(context, str);
    }
}
