/*
 * Cache key made of two keys, a source key and a signature. It feeds both into a digest, compares
 * both for equality and combines both hashes.
 */
package unnamed;

import java.security.MessageDigest;

/** A lightweight container for two {@link CacheKey}s. */
public final class DataCacheKey implements CacheKey {
  public final CacheKey sourceKey;
  public final CacheKey signature;

  public DataCacheKey(CacheKey sourceKey, CacheKey signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // The digest covers the source key's bytes followed by the signature's bytes, in that order.
    sourceKey.updateDigest(messageDigest);
    signature.updateDigest(messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) o;
      return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier combination; for example, hashes 2 and 3 give 31*2+3 = 65.
    int result = sourceKey.hashCode();
    result = 31 * result + signature.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return  StringUtils.newBuilder("DataCacheKey{sourceKey=")
            .append(sourceKey)
            .append(", signature=")
            .append(signature)
            .append('}')
            .toString();
  }
}
