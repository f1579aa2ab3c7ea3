/*
 * Wraps a binder interface so that equality and hashing follow the underlying IBinder returned by
 * asBinder, which lets two wrappers around the same binder match in hash-based collections.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class BinderWrapper {
   public final IInterface binder;

   public BinderWrapper(IInterface binder) {
      this.binder = binder;
   }

   public IBinder getBinder() {
      return this.binder.asBinder();
   }

   @Override
   public boolean equals(Object other) {
      return !(other instanceof BinderWrapper) ? false : ((BinderWrapper)other).getBinder().equals(this.binder.asBinder());
   }

   @Override
   public int hashCode() {
      return this.getBinder().hashCode();
   }
}
