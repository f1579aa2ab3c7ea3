package unnamed;

import java.nio.charset.Charset;

/**
 * Transformer that turns a CrashReport into the UTF-8 bytes of ReportSerializer's encoded string.
 * Input of any other type fails the cast.
 */
public final class ProtoBytesMapper implements Transformer {
    public final static ProtoBytesMapper INSTANCE = new ProtoBytesMapper();

    @Override
    public final Object apply(Object report) {
        return ReportSerializer.encoder.encode((CrashReport) report).getBytes(Charset.forName("UTF-8"));
    }
}
