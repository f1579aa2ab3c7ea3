// Stand-in for the Play services auth proxy api: the app makes no proxied calls.
package unnamed;

public class ProxyClient {
}
