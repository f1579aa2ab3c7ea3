// Stand-in for the Play services auth proxy api options: the proxy api takes no settings.
package unnamed;

import com.google.android.gms.common.api.Api;

public class ProxyOptions implements Api.ApiOptions.Optional {
}
