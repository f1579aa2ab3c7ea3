package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin one-argument function taking and returning plain objects.
 */
public interface FunctionBase extends Function1<Object, Object> {
}
