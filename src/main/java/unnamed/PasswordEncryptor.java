package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives login passwords and secrets: the lower-case hex SHA-1 of text followed by salt, so equal
 * inputs always give the same value.
 */
public final class PasswordEncryptor {
    public static String encrypt(String text, String salt) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((text + salt).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
