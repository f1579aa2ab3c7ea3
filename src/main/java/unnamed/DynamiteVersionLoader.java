package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.zzm;

/**
 * Both version lookups go straight to static DynamiteModule methods. Only zza() can throw
 * LoadingException.
 */
public final class DynamiteVersionLoader implements zzm {
    @Override
    public final int zza(Context context, String str, boolean flag) throws DynamiteModule.LoadingException {
        return DynamiteModule.zza(context, str, flag);
    }

    @Override
    public final int zzb(Context context, String str) {
        return DynamiteModule.getLocalVersion(context, str);
    }
}
