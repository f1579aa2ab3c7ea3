// Stand-in for the Play services credentials client builder: it builds no client (the base class refuses).
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth_api.zzr;

public class CredentialsClientBuilder extends Api.AbstractClientBuilder<zzr, AuthApi.CredentialsOptions> {
}
