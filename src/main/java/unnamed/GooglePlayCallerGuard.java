/*
 * Guards binder entry points: checkCallerIsGooglePlay passes the current Binder calling UID to
 * UidVerifier and throws a SecurityException naming that UID when it is not Google Play services.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.common.util.UidVerifier;

public final class GooglePlayCallerGuard extends BaseGuard {
   public final Context context;

   public GooglePlayCallerGuard(Context context) {
      this.context = context;
   }

   public final void checkCallerIsGooglePlay() {
      if (!UidVerifier.isGooglePlayServicesUid(this.context, Binder.getCallingUid())) {
         int callingUid = Binder.getCallingUid();
         StringBuilder message = new StringBuilder(52);
         message.append("Calling UID ");
         message.append(callingUid);
         message.append(" is not Google Play services.");
         throw new SecurityException(message.toString());
      }
   }
}
