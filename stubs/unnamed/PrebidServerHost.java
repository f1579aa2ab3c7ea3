// Stand-in for the Prebid Mobile server hosts; CUSTOM takes its URL from customHost.
package unnamed;

public enum PrebidServerHost {
    APPNEXUS,
    RUBICON,
    CUSTOM;

    public String customHost = "";
}
