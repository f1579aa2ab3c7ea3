/*
 * Wraps a reflected method and target, invoking it with a requested Class as its sole argument.
 */
package unnamed;

import java.lang.reflect.Method;

public class MethodProxy extends MethodInvoker {
    public final Method method;
    public final Object target;

    public MethodProxy(Method method, Object obj) {
        this.method = method;
        this.target = obj;
    }

    @Override
    public <T> T invoke(Class<T> cls) throws Exception {
        // The type check runs before any reflective call.
        MethodInvoker.checkType(cls);
        // The result cast is unchecked, so a mismatch shows up at the caller. Exceptions the
        // method throws arrive wrapped in InvocationTargetException.
        return (T) this.method.invoke(this.target, new Object[]{cls});
    }
}
