/*
 * Looks up a static optimizedPathFor(File, File) method on the class of path, calls it with the
 * two files, and reports whether a file exists at the returned path. Any failure of the call is
 * rethrown as AppRuntimeException naming the type.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.Method;

public final class OptimizedPathChecker implements OptimizedPathCheck {
    @Override
    public final boolean isOptimizedPath(Object path, File file, File fileCopy) {
        final Class type = path.getClass();
        final Method method = ReflectionHelper.findMethod(type, "optimizedPathFor", File.class, File.class);
        final String str;

        try {
            str = String.class.cast(method.invoke(null, file, fileCopy));
        }
        catch (Exception ex) {
            throw new AppRuntimeException(String.format("Failed to invoke static method %s on type %s", "optimizedPathFor", type), ex);
        }
        return new File(str).exists();
    }
}
