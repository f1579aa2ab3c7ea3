// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

public interface qt0 {
    void l0(Bundle params, zzp metadata) throws RemoteException;
}
