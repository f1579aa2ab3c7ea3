package unnamed;

public final class ActionRunnable implements Runnable {
    public final ServiceBinder.Request action;

    public ActionRunnable(ServiceBinder.Request request) {
        super();
        this.action = request;
    }

    @Override
    public void run() {
        ServiceBinder.Request request = this.action;
        // Reads the action; the resulting value is not used.
        String.valueOf(request.intent.getAction()).length();
        // If the read above throws, finish() is skipped. String.valueOf maps a null action to
        // "null", so only a null intent throws.
        request.finish();
    }
}
