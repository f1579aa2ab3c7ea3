package unnamed;

import kotlin.reflect.KDeclarationContainer;

/**
 * Adds access to a backing Java Class on top of KDeclarationContainer.
 */
public interface ClassGetter extends KDeclarationContainer {
    Class<?> getClassType();
}
