// Stand-in for a library request description made by a RequestFactory (no members used).
package unnamed;

public interface RequestSpec {

    // The kind of a request, paired with its config by FragmentRequestPair (no members used).
    interface RequestType {
    }
}
