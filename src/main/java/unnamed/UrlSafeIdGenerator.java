/*
 * Builds an ID from a random UUID. The 16 UUID bytes plus a copy of byte 0 are Base64-encoded with
 * flags 11 (URL_SAFE, NO_WRAP, NO_PADDING), and the result is cut to 22 characters.
 */
package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class UrlSafeIdGenerator {
    public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);
    public static final byte VERSION_MASK = Byte.parseByte("00001111", 2);

    public String generateId() {
        UUID randomUUID = UUID.randomUUID();
        ByteBuffer wrap = ByteBuffer.wrap(new byte[17]);
        wrap.putLong(randomUUID.getMostSignificantBits());
        wrap.putLong(randomUUID.getLeastSignificantBits());
        byte[] array = wrap.array();
        // The copy keeps the original high bits of byte 0, which the next two lines overwrite with
        // 0111. Those bits land partly inside the kept 22 characters.
        array[16] = array[0];
        array[0] = (byte) (array[0] & VERSION_MASK);
        array[0] = (byte) (array[0] | VERSION_BITS);
        return new String(Base64.encode(array, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
