/*
 * Drives one request/response exchange over a codec. openRequestBody wraps the codec's request
 * sink in RequestBodySink. readResponseHeaders links the returned builder to this exchange.
 * ResponseBodySource wraps a response source. Both wrappers count bytes against an expected
 * length, where -1 means unknown, and each reports its end once through bodyComplete, which hands
 * the result to the transmitter. IOExceptions go through trackFailure, which decides under the
 * pool lock whether the connection takes new exchanges.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Objects;

import javax.annotation.Nullable;

public final class Exchange {
    public final Call call;
    public final RequestCodec codec;
    /**
     * Set from the flag given to openRequestBody.
     */
    public boolean duplex;
    public final EventListener eventListener;
    public final ExchangeFinder finder;
    public final Transmitter transmitter;

    public Exchange(Transmitter transmitter, Call call, EventListener eventListener, ExchangeFinder finder, RequestCodec codec) {
        this.transmitter = transmitter;
        this.call = call;
        this.eventListener = eventListener;
        this.finder = finder;
        this.codec = codec;
    }

    /**
     * Records the failure first when e is non-null, then returns whatever
     * transmitter.onExchangeDone gives for this exchange. requestDone and responseDone tell which
     * body finished. The listener checks only throw if eventListener is null.
     */
    @Nullable
    public IOException bodyComplete(long bytesRead, boolean responseDone, boolean requestDone, @Nullable IOException e) {
        if (e != null) {
            trackFailure(e);
        }
        if (requestDone) {
            if (e != null) {
                Objects.requireNonNull(this.eventListener);
            } else {
                Objects.requireNonNull(this.eventListener);
            }
        }
        if (responseDone) {
            if (e != null) {
                Objects.requireNonNull(this.eventListener);
            } else {
                Objects.requireNonNull(this.eventListener);
            }
        }
        return this.transmitter.onExchangeDone(this, requestDone, responseDone, e);
    }

    public Connection findConnection() {
        return this.codec.getConnection();
    }

    /**
     * The body's contentLength becomes RequestBodySink's expected length, and a value of -1 turns
     * off its length checks.
     */
    public Delegate openRequestBody(HttpRequest request, boolean z) throws IOException {
        this.duplex = z;
        long contentLength = request.body.contentLength();
        Objects.requireNonNull(this.eventListener);
        return new RequestBodySink(this.codec.createRequestBody(request, contentLength), contentLength);
    }

    @Nullable
    public HttpResponse.Builder readResponseHeaders(boolean z) throws IOException {
        try {
            HttpResponse.Builder readResponseHeaders = this.codec.readResponseHeaders(z);
            // A null builder is returned as is. A non-null one is linked to this exchange after
            // InternalAccess.instance is checked.
            if (readResponseHeaders != null) {
                Objects.requireNonNull((HttpClient.InternalAccessImpl) InternalAccess.instance);
                readResponseHeaders.exchange = this;
            }
            return readResponseHeaders;
        } catch (IOException e) {
            Objects.requireNonNull(this.eventListener);
            // A header read failure is recorded against the connection and then rethrown
            // unchanged.
            trackFailure(e);
            throw e;
        }
    }

    /**
     * The finder hears of every failure. The connection's flags and counters change only inside
     * the pool's lock.
     */
    public void trackFailure(IOException e) {
        this.finder.trackFailure();
        Connection connection = this.codec.getConnection();
        synchronized (connection.pool) {
            // Stream resets: a CANCEL changes nothing, and any code other than REFUSED_STREAM or
            // CANCEL stops new exchanges at once. A refused stream is tolerated once:
            // refusedStreamCount 0 to 1 leaves the connection usable, while 1 to 2 sets
            // noNewExchanges and adds a failure.
            if (e instanceof StreamResetException) {
                ErrorCode errorCode = ((StreamResetException) e).errorCode;
                if (errorCode == ErrorCode.REFUSED_STREAM) {
                    int i = connection.refusedStreamCount + 1;
                    connection.refusedStreamCount = i;
                    if (i > 1) {
                        connection.noNewExchanges = true;
                        connection.failureCount++;
                    }
                } else if (errorCode != ErrorCode.CANCEL) {
                    connection.noNewExchanges = true;
                    connection.failureCount++;
                }
            } else if (!connection.isMultiplexed() || (e instanceof ConnectionShutdownException)) {
                connection.noNewExchanges = true;
                if (connection.successCount == 0) {
                    connection.pool.connectFailed(connection.route, e);
                    connection.failureCount++;
                }
            }
        }
    }

    /**
     * Counts bytes passed to the codec's request sink and enforces expectedLength when it is not
     * -1.
     */
    public final class RequestBodySink extends DelegatingWrapper {
        public boolean closed;
        public boolean completed;
        public long expectedLength;
        public long bytesWritten;

        public RequestBodySink(Delegate delegate, long j) {
            super(delegate);
            this.expectedLength = j;
        }

        @Override
        public void close() throws IOException {
            // A repeat close returns without doing anything.
            if (this.closed) {
                return;
            }
            this.closed = true;
            long j = this.expectedLength;
            // Example: expectedLength 100 with 60 bytes written throws ProtocolException here,
            // before the delegate is closed and without calling complete.
            if (j != -1 && this.bytesWritten != j) {
                throw new ProtocolException("unexpected end of stream");
            }
            try {
                this.delegate.close();
                complete(null);
            } catch (IOException e) {
                // complete returns the exception to throw, which comes from bodyComplete on the
                // first report and is e itself afterwards.
                throw complete(e);
            }
        }

        @Nullable
        public final IOException complete(@Nullable IOException e) {
            if (this.completed) {
                return e;
            }
            this.completed = true;
            return Exchange.this.bodyComplete(this.bytesWritten, false, true, e);
        }

        @Override
        public void write(Buffer2 buffer2, long j) throws IOException {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            long j2 = this.expectedLength;
            // Checked before writing. Example: expected 100, already written 80, j 30 gives
            // "expected 100 bytes but received 110", and nothing is passed to the delegate.
            if (j2 != -1 && this.bytesWritten + j > j2) {
                throw new ProtocolException(StringUtils.newBuilder("expected ").append(this.expectedLength).append(" bytes but received ").append(this.bytesWritten + j).toString());
            }
            try {
                this.delegate.write(buffer2, j);
                // The count grows only after the delegate write succeeds, so a failed write is not
                // counted.
                this.bytesWritten += j;
            } catch (IOException e) {
                throw complete(e);
            }
        }

        @Override
        public void flush() throws IOException {
            try {
                this.delegate.flush();
            } catch (IOException e) {
                throw complete(e);
            }
        }
    }

    /**
     * Counts bytes read from the response source and reports the response body's end once through
     * bodyComplete.
     */
    public final class ResponseBodySource extends ForwardingSource {
        public boolean closed;
        public boolean completed;
        public final long expectedLength;
        public long bytesRead;

        public ResponseBodySource(Source source, long j) {
            super(source);
            this.expectedLength = j;
            // A zero-length body reports completion as soon as it is built, even if read is never
            // called.
            if (j == 0) {
                complete(null);
            }
        }

        @Override
        public void close() throws IOException {
            if (this.closed) {
                return;
            }
            this.closed = true;
            try {
                this.delegate.close();
                complete(null);
            } catch (IOException e) {
                throw complete(e);
            }
        }

        @Nullable
        public IOException complete(@Nullable IOException e) {
            if (this.completed) {
                return e;
            }
            this.completed = true;
            return Exchange.this.bodyComplete(this.bytesRead, true, false, e);
        }

        @Override
        public long read(Buffer2 buffer2, long j) throws IOException {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            try {
                long count = this.delegate.read(buffer2, j);
                // End of stream completes without an error, even when fewer than expectedLength
                // bytes arrived.
                if (count == -1) {
                    complete(null);
                    return -1L;
                }
                long j2 = this.bytesRead + count;
                long j3 = this.expectedLength;
                if (j3 != -1 && j2 > j3) {
                    throw new ProtocolException("expected " + this.expectedLength + " bytes but received " + j2);
                }
                this.bytesRead = j2;
                // Reaching the expected length exactly completes before an end-of-stream read.
                // Example: expected 10, reads of 6 and then 4 complete on the second read. With -1
                // this never matches.
                if (j2 == j3) {
                    complete(null);
                }
                return count;
            } catch (IOException e) {
                // Every IOException here, including the ProtocolException raised above, goes
                // through complete before it is thrown.
                throw complete(e);
            }
        }
    }
}
