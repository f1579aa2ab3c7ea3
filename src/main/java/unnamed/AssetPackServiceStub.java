/*
 * Binder stub base for an asset-module service, whose asInterface turns a raw IBinder into a
 * ModuleService.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AssetPackServiceStub extends BinderStub implements ModuleService {
    /**
     * Returns null for a null binder. Returns the local object when the binder is in this process
     * and already implements ModuleService. Otherwise it wraps the binder in an AssetModuleProxy.
     */
    public static ModuleService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        if (queryLocalInterface instanceof ModuleService) {
            return (ModuleService) queryLocalInterface;
        }
        return new AssetModuleProxy(iBinder);
    }

    protected AssetPackServiceStub() {
        super(null);
    }
}
