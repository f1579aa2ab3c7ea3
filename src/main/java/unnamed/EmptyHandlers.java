/*
 * Provides shared no-op Runnable, Listener and Consumer instances. It also provides one consumer
 * that wraps each throwable it receives in a BackpressureException and passes it to
 * WebUtilsKt.reportError. The toString overrides give the no-op objects readable names when
 * printed.
 */
package unnamed;

/**
 * Пустые обработчики и обработчик, передающий ошибки в отчёт
 */
public final class EmptyHandlers {

    /**
     * Each constant is a single stateless instance that every caller shares.
     */
    public static final Runnable EMPTY_RUNNABLE = new EmptyHandlers.EmptyRunnable();
    public static final Listener EMPTY_ACTION = new EmptyHandlers.EmptyAction();
    public static final Consumer<Object> EMPTY_CONSUMER = new EmptyHandlers.EmptyConsumer();
    public static final Consumer<Throwable> ERROR_CONSUMER = new EmptyHandlers.ErrorConsumer();

    public static final class EmptyAction implements Listener {
        public EmptyAction() {}

        public String toString() {
            return "EmptyAction";
        }
    }

    public static final class EmptyConsumer implements Consumer<Object> {
        public EmptyConsumer() {}

        public void accept(Object t) {
        }

        public String toString() {
            return "EmptyConsumer";
        }
    }

    public static final class EmptyRunnable implements Runnable {
        public EmptyRunnable() {}

        public void run() {
        }

        public String toString() {
            return "EmptyRunnable";
        }
    }

    public static final class ErrorConsumer implements Consumer {
        public ErrorConsumer() {}

        @Override
        public void accept(Object o) throws Throwable {
            // Because the Consumer type is raw, a cast is needed; a non-Throwable argument throws
            // ClassCastException.
            Throwable throwable = (Throwable) o;
            WebUtilsKt.reportError(new BackpressureException(throwable));
        }
    }
}
