/*
 * Static lifecycle hooks taking an activity and a fragment manager; all five bodies are empty, so
 * every call does nothing.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public final class NoOpHooks {
   public static void onAttach(final Activity activity, final FragmentManager fm) {
   }
   public static void onStart(final Activity activity, final FragmentManager fm) {
   }
   public static void onResume(final Activity activity, final FragmentManager fm) {
   }
   public static void onPause(final Activity activity, final FragmentManager fm) {
   }
   public static void onStop(final Activity activity, final FragmentManager fm) {
   }
}
