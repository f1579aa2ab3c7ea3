package unnamed;

/**
 * Every hook here has an empty body, so calling any of them at any lifecycle point does nothing.
 */
public final class NoOpHooks {
   public static void onAttach(final ActivityHost activity, final FragmentHost fm) {
   }
   public static void onStart(final ActivityHost activity, final FragmentHost fm) {
   }
   public static void onResume(final ActivityHost activity, final FragmentHost fm) {
   }
   public static void onPause(final ActivityHost activity, final FragmentHost fm) {
   }
   public static void onStop(final ActivityHost activity, final FragmentHost fm) {
   }
}
