/*
 * Builds a one-line report about an app signature: a status, the package, the SHA-1 of the
 * signature bytes in hex, the debug flag and a fixed version string.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SignatureCheckTask implements Callable {
    public final boolean debugBuild;
    public final String packageName;
    public final AppSignature signature;


    @Override
    public final Object call() {
        boolean debugBuild = this.debugBuild;
        String packageName = this.packageName;
        AppSignature signature = this.signature;
        // The status is "debug cert rejected" only for a non-debug build whose match is rejected.
        // When debugBuild is true, match is not called at all.
        String status = !debugBuild && SignatureMatcher.match(packageName, signature, true, false).rejected ? "debug cert rejected" : "not whitelisted";
        byte[] digest = Digests.getInstance("SHA-1").digest(signature.toByteArray());
        // Lower-case hex encoding of the digest
        char[] hexChars = new char[digest.length << 1];
        int pos = 0;
        for (int i = 0; i < digest.length; i++) {
            // Masking gives 0 to 255, so byte -1 becomes 255 and is written "ff", and 0x0A is
            // written "0a".
            int value = digest[i] & 0xff;
            hexChars[pos++] = HexUtils.HEX_DIGITS[value >>> 4];
            hexChars[pos++] = HexUtils.HEX_DIGITS[value & 0xf];
        }
        return String.format("%s: pkg=%s, sha1=%s, atk=%s, ver=%s", status, packageName, new String(hexChars), debugBuild, "12451009.false");
    }

    public SignatureCheckTask(boolean debugBuild, String packageName, AppSignature signature) {
        this.debugBuild = debugBuild;
        this.packageName = packageName;
        this.signature = signature;
    }
}
