/*
 * Empty marker interface whose annotation turns off Android lint's UnknownNullness check.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("UnknownNullness")
public interface UnknownNullnessMarker {}
