package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A Kotlin two-argument function taking and returning plain objects.
 */
public interface FunctionBase2 extends Function2<Object, Object, Object> {
}
