package unnamed;

/**
 * A basic transcoder that simply returns the input resource.
 *
 * @param <Z> The type of resource being re-encoded.
 */
public class IdentityTransformation<Z> implements m00<Z, Z> {
    /**
     * Holds no state, so one shared instance serves every Z. Options are ignored.
     */
    public static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

    @Override
    public yv<Z> a(yv<Z> toTransform, eu options) {
        return toTransform;
    }
}
