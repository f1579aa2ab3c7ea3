package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import okhttp3.internal.Util;

/**
 * Matches a host only against the certificate's subject alternative names: IP-address names for IP
 * literals, DNS names for everything else.
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {

  public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

  /** Subject alternative name type of an IP address. */
  private static final int ALT_IPA_NAME = 7;

  /** Subject alternative name type of a DNS name. */
  private static final int ALT_DNS_NAME = 2;

  /**
   * Returns {@code true} iff {@code hostname} is verified by {@code certificate}.
   *
   * @param hostname the hostname to check.
   * @param certificate the certificate to match the hostname against.
   * @return true iff the certificate is valid for the hostname.
   */
  public boolean verifyHostname(String hostname, X509Certificate certificate) {
    // IP literals only match IP-address entries, by exact case-insensitive comparison. Wildcards
    // never apply to them.
    if (Util.verifyAsIpAddress(hostname)) {
      List<String> altNames = getSubjectAltNamesOfType(certificate, ALT_IPA_NAME);
      for (int i = 0, size = altNames.size(); i < size; i++) {
        if (hostname.equalsIgnoreCase(altNames.get(i))) {
          return true;
        }
      }
      return false;
    }

    // Lowercased with Locale.US so that the device's default locale cannot change how letters map.
    String hostnameAscii = hostname.toLowerCase(Locale.US);
    List<String> altNames = getSubjectAltNamesOfType(certificate, ALT_DNS_NAME);
    for (String altName : altNames) {
      if (verifyHostname(hostnameAscii, altName)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean verify(String host, SSLSession session) {
    try {
      Certificate[] certificates = session.getPeerCertificates();
      // Only the first certificate in the peer chain, the leaf, is checked against the host.
      X509Certificate x509Certificate = (X509Certificate) certificates[0];
      return verifyHostname(host, x509Certificate);
    } catch (SSLException e) {
      return false;
    }
  }

  /**
   * IP-address names come first in the result, followed by DNS names.
   */
  public static List<String> getSubjectAltNames(X509Certificate certificate) {
    List<String> altIpaNames = getSubjectAltNamesOfType(certificate, ALT_IPA_NAME);
    List<String> altDnsNames = getSubjectAltNamesOfType(certificate, ALT_DNS_NAME);
    List<String> result = new ArrayList<>(altIpaNames.size() + altDnsNames.size());
    result.addAll(altIpaNames);
    result.addAll(altDnsNames);
    return result;
  }

  @SuppressWarnings("Unchecked")
  public static List<String> getSubjectAltNamesOfType(
    X509Certificate certificate, int type) {
    List<String> result = new ArrayList<>();
    try {
      // Each entry is a list whose first element is the type code and whose second is the value. A
      // parsing failure yields an empty list, so no host matches.
      Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
      if (subjectAltNames == null) {
        return Collections.emptyList();
      }
      for (Object subjectAltName : subjectAltNames) {
        List<?> entry = (List<?>) subjectAltName;
        // Malformed entries are skipped instead of failing the whole lookup.
        if (entry == null || entry.size() < 2) {
          continue;
        }
        Integer altNameType = (Integer) entry.get(0);
        if (altNameType == null) {
          continue;
        }
        if (altNameType.intValue() == type) {
          String altName = (String) entry.get(1);
          if (altName != null) {
            result.add(altName);
          }
        }
      }
      return result;
    } catch (CertificateParsingException e) {
      return Collections.emptyList();
    }
  }

  /**
   * Returns true if {@code hostname} matches the domain name {@code pattern}.
   *
   * @param hostname the lower-case host name.
   * @param pattern the domain name pattern from certificate. May be a wildcard pattern such as
   *     {@code *.android.com}.
   */
  private boolean verifyHostname(String hostname, String pattern) {
    // Basic sanity checks
    if ((hostname == null) || (hostname.length() == 0) || (hostname.startsWith("."))
        || (hostname.endsWith(".."))) {
      // Invalid domain name
      return false;
    }
    if ((pattern == null) || (pattern.length() == 0) || (pattern.startsWith("."))
        || (pattern.endsWith(".."))) {
      // Invalid pattern/domain name
      return false;
    }

    // Normalize hostname and pattern by turning them into absolute domain names if they are not
    // yet absolute. This is needed because server certificates do not normally contain absolute
    // names or patterns, but they should be treated as absolute. At the same time, any hostname
    // presented to this method should also be treated as absolute for the purposes of matching
    // to the server certificate.
    //   www.android.com  matches www.android.com
    //   www.android.com  matches www.android.com.
    //   www.android.com. matches www.android.com.
    //   www.android.com. matches www.android.com
    if (!hostname.endsWith(".")) {
      hostname += '.';
    }
    if (!pattern.endsWith(".")) {
      pattern += '.';
    }

    // hostname and pattern are now absolute domain names.
    pattern = pattern.toLowerCase(Locale.US);
    // hostname and pattern are now in lower case--domain names are case-insensitive.

    if (!pattern.contains("*")) {
      // Not a wildcard pattern -- hostname and pattern must match exactly.
      return hostname.equals(pattern);
    }
    // Wildcard pattern

    // WILDCARD PATTERN RULES:
    // 1. Asterisk (*) is only permitted in the left-most domain name label and must be the
    //    only character in that label (i.e., must match the whole left-most label).
    //    For example, *.example.com is permitted, while *a.example.com, a*.example.com,
    //    a*b.example.com, a.*.example.com are not permitted.
    // 2. Asterisk (*) cannot match across domain name labels.
    //    For example, *.example.com matches test.example.com but does not match
    //    sub.test.example.com.
    // 3. Wildcard patterns for single-label domain names are not permitted.

    if ((!pattern.startsWith("*.")) || (pattern.indexOf('*', 1) != -1)) {
      // Asterisk (*) is only permitted in the left-most domain name label and must be the only
      // character in that label
      return false;
    }

    // Optimization: check whether hostname is too short to match the pattern. hostName must be at
    // least as long at the pattern because asterisk must match the whole left-most label and
    // hostname starts with a non-empty label. Thus, asterisk has to match one or more characters.
    if (hostname.length() < pattern.length()) {
      // hostname too short
      return false;
    }

    if ("*.".equals(pattern)) {
      // Wildcard pattern for single-label domain name -- not permitted.
      return false;
    }

    // hostname must end with the region of pattern following the asterisk.
    String suffix = pattern.substring(1);
    // Example: pattern "*.example.com." gives suffix ".example.com.", and "test.example.com." ends
    // with it.
    if (!hostname.endsWith(suffix)) {
      // hostname does not end with the suffix
      return false;
    }

    // Check that asterisk did not match across domain name labels.
    int suffixStartIndexInHostname = hostname.length() - suffix.length();
    // Example: "test.example.com." has the suffix at 4, and there is no '.' before it, so it
    // matches. "sub.test.example.com." has it at 8, with a '.' at 3, so it is rejected.
    if ((suffixStartIndexInHostname > 0)
        && (hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) != -1)) {
      // Asterisk is matching across domain name labels -- not permitted.
      return false;
    }

    // hostname matches pattern
    return true;
  }
}
