/*
 * Combines two Booleans into their logical AND and treats a null input as false, so (true, null)
 * yields false; one shared INSTANCE is reused.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

// boolean combiner
public final class BothTrueCombiner extends Lambda implements BinaryFunction {
    public static final BothTrueCombiner INSTANCE = new BothTrueCombiner();

    public BothTrueCombiner() {
        super(2);
    }

    @Override
    public Object apply2(Object o, Object o1) {
        Boolean validEmail = (Boolean) o;
        Boolean validPwd = (Boolean) o1;
        return (validEmail != null ? validEmail :false) && (validPwd != null ? validPwd : false);
    }
}
