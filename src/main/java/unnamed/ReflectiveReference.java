/*
 * Kotlin function reference that forwards all six constructor arguments unchanged to
 * FunctionReferenceImpl.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class ReflectiveReference extends FunctionReferenceImpl {
    public ReflectiveReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
    	super(arity, receiver, owner, name, signature, flags);
    }
}
