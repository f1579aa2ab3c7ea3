/*
 * Exposes a window of another DataSource as a source of its own, with start and end clamped to the
 * underlying length. Reads are shifted by start, cut off at end, and then delegated. close does
 * nothing, so the wrapped source stays open.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SubRangeDataSource
        extends DataSource {
    public final DataSource source;
    public final long start;
    public final long end;

    public SubRangeDataSource(DataSource source, long start, long length) {
        super();
        this.source = source;
        this.start = this.clampOffset(start);
        // Example: underlying length 100, start 90, length 20 gives start 90, end clamped to 100,
        // and getLength 10.
        this.end = this.clampOffset(this.start + length);
    }

    @Override
    public final void close() throws IOException {
    }

    @Override
    public final long getLength() {
        return this.end - this.start;
    }

    @Override
    public final InputStream openStream(long offset, long length) throws IOException {
        // With start 90 and end 100, offset 5 maps to 95. Length 20 then gives min(100, 100) - 95
        // = 5, so the read stays inside the window.
        long truncOffset = Math.min(this.clampOffset(this.start + offset), this.end);
        long truncLength = Math.min(this.clampOffset(length + truncOffset), this.end) - truncOffset;
        return this.source.openStream(truncOffset, truncLength);
    }

    /**
     * Limits a value to between 0 and the underlying length, inclusive.
     */
    public final long clampOffset(long val) {
        return val < 0L ? 0L : (val > this.source.getLength() ? this.source.getLength() : val);
    }
}
