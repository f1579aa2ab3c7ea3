package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * A stream that enables reading the entries of a zip file without needing a file handle.
 */
public final class ZipEntryInputStream extends FilterInputStream {

	public final ZipHeaderParser reader = new ZipHeaderParser();
	public byte[] buffer = new byte[4096];
	public long remaining;
	public boolean eof = false;
	public boolean finished = false;

	public ZipEntryInputStream(InputStream in) {
		super(in);
	}

	/**
	 * Read from the current entry. Returns -1 at end of entry, or end of stream.
	 */
	@Override
	public final int read(byte[] buf, int offset, int len) throws IOException {
		// Reads never go past the current entry. len is capped by remaining, and once eof is set
		// every read returns -1.
		if (remaining > 0 && !eof) {
			int read = super.read(buf, offset, (int) Math.min(remaining, len));
			// A -1 from the underlying stream counts as 0 bytes, so remaining never grows and the
			// next check marks eof.
			read = Math.max(0, read);
			remaining -= read;
			if (read == 0) {
				// Read end of stream before the end of the current entry. The zip file is
				// probably corrupted.
				eof = true;
			}
			return read;
		} else {
			return -1;
		}
	}

	@Override
	public final int read(byte[] buf) throws IOException {
		return read(buf, 0, buf.length);
	}

	public final int readRaw(byte[] buf, int offset, int len) throws IOException {
		int read = super.read(buf, offset, len);
		// Maps -1 to 0 so callers can compare the result against a byte count.
		read = Math.max(0, read);
		return read;
	}

	/**
	 * Read a local file header from the stream.
	 */
	public final ZipEntryHeader nextEntry() throws IOException {
		// Skip remaining data in current entry
		if (remaining > 0) {
			int read;
			// Drains the unread rest of the current entry so the stream sits at the next header.
			do {
				read = read(buffer);
			} while (read != -1);
		}

		if (eof || finished) {
			// Stream is exhausted
			return new ZipEntryHeader(null, -1, -1, false, false, null);
		} else if (fillBuffer(30)) {
			// 30 bytes: the fixed part of a local file header
			ZipEntryHeader header = reader.parse();
			if (header.endOfEntries) {
				// Just finished reading central directory
				finished = true;
				return header;
			}

			if (header.size == 4294967295L) {
				// We don't support 4GiB files or bigger.
				throw new ErrorCodeException("Files bigger than 4GiB are not supported.");
			}

			// Read filename
			int filenameLength = reader.headerSize - 30;
			// Doubles the capacity until the filename fits, e.g. 4096 to 8192 for a 5000-byte
			// name. The larger buffer is kept for later entries.
			if (filenameLength > buffer.length) {
				int newCapacity = buffer.length;
				do {
					newCapacity += newCapacity;
				} while (newCapacity < filenameLength);
				buffer = Arrays.copyOf(buffer, newCapacity);
			}
			if (fillBuffer(filenameLength)) {
				header = reader.parse();
				remaining = header.size;
				return header;
			} else {
				// Stream ended before reading the full header
				eof = true;
				return reader.parse();
			}
		} else {
			eof = true;
			// Not enough data left on stream - early eof
			return reader.parse();
		}
	}

	/**
	 * Tries to read n bytes into the buffer, returns true if enough bytes were read. Note that the
	 * number of bytes have to be less than the buffer size.
	 */
	public final boolean fillBuffer(int n) throws IOException {
		int n1 = readRaw(buffer, 0, n);

		if (n1 != n) {
			// The stream returned fewer bytes than it possibly could, let's read again into the
			// rest of the buffer.
			int n2 = n - n1;
			// Only one retry is made. If it is short too, the parser sees just the n1 bytes from
			// the first read.
			if (readRaw(buffer, n1, n2) != n2) {
				reader.setData(buffer, 0, n1);
				return false;
			}
		}
		reader.setData(buffer, 0, n);
		return true;
	}
}
