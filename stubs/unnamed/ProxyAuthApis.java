// Stand-in for the Play services auth proxy api descriptors; their client builder builds nothing.
package unnamed;

import com.google.android.gms.common.api.Api;

public final class ProxyAuthApis {
    public abstract static class ProxyApiClient implements Api.Client {
    }

    public static final Api.ClientKey<ProxyApiClient> proxyClientKey = new Api.ClientKey<>();
    public static final Api<ProxyOptions> proxyApi = new Api<>("Auth.PROXY_API",
            new Api.AbstractClientBuilder<ProxyApiClient, ProxyOptions>() {
            }, proxyClientKey);
    public static final ProxyClient proxyClient = new ProxyClient();
}
