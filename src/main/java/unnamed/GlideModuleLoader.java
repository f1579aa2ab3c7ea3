/*
 * Creates a Glide module from a class name by reflection: the class is loaded, its no-argument
 * constructor is called, and the result must be a GlideModule.
 */
package unnamed;

import com.bumptech.glide.module.GlideModule;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
    public static GlideModule instantiateModule(String string) {
        Object object;
        Class<?> clazz;
        try {
            clazz = Class.forName(string);
            object = clazz;
        }
        catch (ClassNotFoundException classNotFoundException) {
            // A missing class surfaces as IllegalArgumentException, while each failure of the
            // constructor call becomes a RuntimeException from throwInstantiationError.
            throw new IllegalArgumentException("Unable to find GlideModule implementation", classNotFoundException);
        }
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        }
        catch (InstantiationException instantiationException) {
            // throwInstantiationError always throws, so these returns are never reached.
            GlideModuleLoader.throwInstantiationError(clazz, instantiationException);
            return null;
        }
        catch (IllegalAccessException illegalAccessException) {
            GlideModuleLoader.throwInstantiationError(clazz, illegalAccessException);
            return null;
        }
        catch (NoSuchMethodException noSuchMethodException) {
            GlideModuleLoader.throwInstantiationError(clazz, noSuchMethodException);
            return null;
        }
        catch (InvocationTargetException invocationTargetException) {
            GlideModuleLoader.throwInstantiationError(clazz, invocationTargetException);
            return null;
        }
        if (object instanceof GlideModule) {
            return (GlideModule) object;
        }
        // A class that loads and constructs but is not a GlideModule is reported with the created
        // object in the message.
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + object);
    }

    public static void throwInstantiationError(Class<?> clazz, Exception exception) {
        // The capacity is only a sizing hint; the message names the class and keeps the original
        // exception as its cause.
        StringBuilder stringBuilder = new StringBuilder(30 + String.valueOf(clazz).length());
        stringBuilder.append("Unable to instantiate GlideModule implementation for ");
        stringBuilder.append(clazz);
        throw new RuntimeException(stringBuilder.toString(), exception);
    }
}
