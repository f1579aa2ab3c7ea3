/*
 * Pairs a request type with an image request configuration in two final fields set once by the
 * constructor.
 */
package unnamed;

public final class FragmentRequestPair {
  public final RequestSpec.RequestType requestType;
  public final ImageRequestConfig requestConfig;

  public FragmentRequestPair(RequestSpec.RequestType requestType, ImageRequestConfig requestConfig) {
    this.requestType = requestType;
    this.requestConfig = requestConfig;
  }
}
