/*
 * Singleton coroutine context element whose string form is "Dispatchers.Unconfined"; nothing else
 * is overridden here.
 */
package unnamed;

public final class UnconfinedDispatcher extends CoroutineContextElement {
    public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();

    @Override
    public String toString() {
        return "Dispatchers.Unconfined";
    }
}
