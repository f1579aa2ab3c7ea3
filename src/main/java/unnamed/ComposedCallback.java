/*
 * Options type for an API whose options are not required.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public final class ComposedCallback implements Api.ApiOptions.NotRequiredOptions, Api.ApiOptions {
}
