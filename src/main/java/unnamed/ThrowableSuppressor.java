package unnamed;

public final class ThrowableSuppressor extends BaseSuppressor {
    @Override
    public final void onSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
