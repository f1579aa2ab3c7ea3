/*
 * Interface whose implementations receive calls that take the Application, an enabled flag, or an
 * Activity with a name.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public interface ClientCallbacks {
   void onInit();

   void setup(Application application, boolean enabled);

   void trackActivity(Activity activity, String name);

   void register(Application application);
}
