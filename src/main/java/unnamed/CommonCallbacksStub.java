/*
 * Binder stub for the common-callbacks interface: transaction code 1 carries an int status code,
 * which completes the task of the StatusCompletion this object must be.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;

public class CommonCallbacksStub extends zab implements CommonCallbacks {

    public CommonCallbacksStub() {
        super("com.google.android.gms.common.internal.service.ICommonCallbacks");
    }


    @Override
    public boolean zaa(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                int s = data.readInt();
                ((StatusCompletion)this).taskCompletionSource.setResult(new Status(s, null, null));
                reply.writeNoException();
                return true;
            // Returning false tells the caller the transaction code was not handled.
            default: return false;
        }
    }
}
