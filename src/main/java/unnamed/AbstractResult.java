/*
 * Empty abstract base, generic over a Play services Result type.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

public abstract class AbstractResult<R extends Result> {
}
