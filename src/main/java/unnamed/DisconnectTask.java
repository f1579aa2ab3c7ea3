/*
 * Runnable that, when run, disconnects the client of the connection held by the given holder.
 */
package unnamed;

public final class DisconnectTask implements Runnable {
    public final ConnectionHolder holder;

    public DisconnectTask(ConnectionHolder proxy) {
        this.holder = proxy;
    }

    @Override
    public final void run() {
        this.holder.connection.client.disconnect();
    }
}
