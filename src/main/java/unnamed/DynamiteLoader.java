/*
 * Declares the remote calls for loading a module and for asking the module and loader versions.
 * The module calls come in a plain and a V2 form with the same arguments. Each call throws
 * RemoteException when the binder call fails.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The module-loader binder calls, as DynamiteLoaderProxy makes them.
 */
public interface DynamiteLoader {
    IObjectWrapper loadModule(IObjectWrapper wrapper, String str, int i) throws RemoteException;

    IObjectWrapper loadModuleV2(IObjectWrapper wrapper, String str, int i) throws RemoteException;

    int getModuleVersion(IObjectWrapper wrapper, String str, boolean z) throws RemoteException;

    int getModuleVersionV2(IObjectWrapper wrapper, String str, boolean z) throws RemoteException;

    int getLoaderVersion() throws RemoteException;
}
