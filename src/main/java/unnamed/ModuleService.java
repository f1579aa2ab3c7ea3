/*
 * Each call sends the package name and its bundle or bundles to the remote asset module service.
 * The reply arrives through the AssetPackCallback, not as a return value, and each call can fail
 * with RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The asset module service's binder interface: each call carries the package name, its bundles
 * and the callback that gets the reply.
 */
public interface ModuleService extends IInterface {
    void transactTwoBundles11(String name, Bundle bundle, Bundle extras, AssetPackCallback callback) throws RemoteException;

    /**
     * The only call here that carries a list of bundles rather than one or two.
     */
    void transactBundleList14(String name, List<Bundle> bundles, Bundle extras, AssetPackCallback callback) throws RemoteException;

    void transactOneBundle10(String name, Bundle bundle, AssetPackCallback callback) throws RemoteException;

    void transactTwoBundles6(String name, Bundle bundle, Bundle extras, AssetPackCallback callback) throws RemoteException;

    void transactOneBundle5(String name, Bundle bundle, AssetPackCallback callback) throws RemoteException;

    void transactTwoBundles7(String name, Bundle bundle, Bundle extras, AssetPackCallback callback) throws RemoteException;

    void transactTwoBundles9(String name, Bundle bundle, Bundle extras, AssetPackCallback callback) throws RemoteException;
}
