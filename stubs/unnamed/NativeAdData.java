// Stand-in for the native ad of the app's own ad network SDK ("nb"); the stand-in loader never
// makes one.
package unnamed;

public abstract class NativeAdData {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getAdvertiser();
}
