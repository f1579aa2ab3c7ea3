package unnamed;

/**
 * Adds nothing to th3; all six arguments are passed through unchanged.
 */
public class ReflectiveReference extends th3 {
    public ReflectiveReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
    	super(arity, receiver, owner, name, signature, flags);
    }
}
