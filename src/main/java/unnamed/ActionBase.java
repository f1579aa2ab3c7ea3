/*
 * Empty abstract base typed by a Play services client type and a second parameter.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public abstract class ActionBase<A extends Api.AnyClient, L> {



}
