// Stand-in for a library image request's config, paired with a request type by FragmentRequestPair (no members used).
package unnamed;

public interface ImageRequestConfig {
}
