/*
 * When run, hands the payload's a and b fields to target.e; both objects are fixed at
 * construction.
 */
package unnamed;

public final class ResultRunnable implements Runnable {
    public final e32 target;
    public final w22 payload;

    public ResultRunnable(e32 target, w22 payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        e32 target = this.target;
        w22 payload = this.payload;
        j22 instance = e32.d;
        target.e(payload.a, payload.b);
    }
}
