/*
 * Stores what identifies a member reference (receiver, owner class, name, signature, static flag)
 * and builds a class reference for its owner in createKClass. The transient delegate is skipped
 * when the object is serialized.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public abstract class BaseReference implements Producer, Serializable {
    public transient Producer delegate;
    public final Object value;
    public final Class targetClass;
    public final String memberName;
    public final String signature;
    public final boolean isStatic;

    public BaseReference(Object targetObject, Class targetClass, String name, String fullTypeSignature, boolean isStatic) {
        this.value = targetObject;
        this.targetClass = targetClass;
        this.memberName = name;
        this.signature = fullTypeSignature;
        this.isStatic = isStatic;
    }

    /**
     * With no owner class this returns null. A static owner gets a package-level reference with an
     * empty name, and any other owner goes through Reflection.getOrCreateKotlinClass.
     */
    public KClassRef createKClass() {
        Class owner = this.targetClass;
        if (owner == null) {
            return null;
        } else if (this.isStatic) {
            Objects.requireNonNull(Reflection.factory);
            return new PackageClassRef(owner, "");
        } else {
            return Reflection.getOrCreateKotlinClass(owner);
        }
    }
}
