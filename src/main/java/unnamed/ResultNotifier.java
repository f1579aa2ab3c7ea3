/*
 * Runnable that calls process() on its stored ClientCallbackKey, on whatever thread runs it.
 */
package unnamed;

public final class ResultNotifier implements Runnable {
    public final ApiConnectionManager.ClientCallbackKey result;

    public ResultNotifier(ApiConnectionManager.ClientCallbackKey client) {
        this.result = client;
    }

    @Override
    public final void run() {
        this.result.process();
    }
}
