package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the Kotlin-style function objects here; arity is the number of arguments invoke takes.
 */
public abstract class KotlinLambda extends Lambda<Object> {
    public KotlinLambda(int arity) {
        super(arity);
    }
}
