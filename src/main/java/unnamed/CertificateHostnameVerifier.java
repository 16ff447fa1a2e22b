/*
 * Checks that a TLS server certificate matches the host being connected to. verify takes the first
 * peer certificate and passes it to verifyHostname. For IP-literal hosts, verifyHostname compares
 * against the certificate's IP alternative names; for other hosts it compares against DNS names,
 * allowing a wildcard only as the whole leftmost label. isAscii guards both paths: non-ASCII hosts
 * are rejected outright, and only ASCII names are lower-cased. An SSLException while reading the
 * certificate makes the answer false.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class CertificateHostnameVerifier implements HostnameVerifier {
   /**
    * The class holds no state, so one shared instance serves all callers.
    */
   public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

   /**
    * Each alternative name is a list whose first item is the type code and whose second is the
    * value. Only entries of the requested type with a non-null value are kept; below, 2 asks for
    * DNS names and 7 for IP addresses. No names, or a parsing failure, yields the shared empty
    * list.
    */
   public static List subjectAltNames(X509Certificate certificate, int type) {
      try {
         Collection names = certificate.getSubjectAlternativeNames();
         if (names != null) {
            ArrayList result = new ArrayList<>();
            for (List entry : (Collection<List>) names) {
               if (entry != null && entry.size() >= 2 && Preconditions.areEqual(entry.get(0), type)) {
                  Object name = entry.get(1);
                  if (name != null) {
                     result.add((String) name);
                  }
               }
            }
            return result;
         }
      } catch (CertificateParsingException e) {
         // unparseable names count as none
      }
      return EmptyList.INSTANCE;
   }

   // true when the UTF-8 length equals the char count; unpaired surrogates count as one byte
   public static boolean isAscii(String s) {
      int length = s.length();
      int end = s.length();
      if (end >= 0) {
         if (end <= s.length()) {
            // Counts UTF-8 bytes: one below U+0080, two below U+0800, four for a valid surrogate
            // pair, one for a lone surrogate and three otherwise. For example, a single é gives 2
            // bytes for 1 char, so the result is false.
            long byteCount = 0L;
            int index = 0;
            while (index < end) {
               char current = s.charAt(index);
               if (current < '\u0080') {
                  byteCount += 1L;
               } else {
                  long bytes;
                  if (current < '\u0800') {
                     bytes = 2L;
                  } else {
                     if (current >= '\ud800' && current <= '\udfff') {
                        int nextIndex = index + 1;
                        char next;
                        if (nextIndex < end) {
                           next = s.charAt(nextIndex);
                        } else {
                           next = '\0';
                        }
                        // A high surrogate followed by a low one forms a pair, and both chars are
                        // consumed together.
                        if (current <= '\udbff' && next >= '\udc00' && next <= '\udfff') {
                           byteCount += 4L;
                           index += 2;
                           continue;
                        }
                        byteCount += 1L;
                        index = nextIndex;
                        continue;
                     }
                     bytes = 3L;
                  }
                  byteCount += bytes;
               }
               index++;
            }
            return length == (int) byteCount;
         }
         Preconditions.indexOutOfBounds(end, s.length(), " > ", "endIndex > string.length: ");
         return false;
      }
      Preconditions.illegalArgument(StringFormat.concat("endIndex < beginIndex: ", end, " < 0"));
      return false;
   }

   public static boolean verifyHostname(String host, X509Certificate certificate) {
      host.getClass();
      // IP literals are canonicalized on both sides before comparison, so different spellings of
      // the same address match. An address that cannot be canonicalized, or a certificate without
      // IP names, gives false.
      if (HostAddresses.PATTERN.matches(host)) {
         String address = HostAddresses.canonicalize(host);
         if (address != null) {
            List addresses = subjectAltNames(certificate, 7);
            if (!addresses.isEmpty()) {
               Iterator iterator = addresses.iterator();
               do {
                  if (!iterator.hasNext()) {
                     return false;
                  }
               } while (!address.equals(HostAddresses.canonicalize((String) iterator.next())));
               return true;
            }
         }
         return false;
      }

      // ASCII hosts are lower-cased with Locale.US, so matching ignores case without
      // locale-specific rules.
      if (isAscii(host)) {
         Locale locale = Locale.US;
         locale.getClass();
         host = host.toLowerCase(locale);
         host.getClass();
      }

      List names = subjectAltNames(certificate, 2);
      if (!names.isEmpty()) {
         Iterator iterator = names.iterator();
         boolean equals;
         do {
            if (!iterator.hasNext()) {
               return false;
            }
            String pattern = (String) iterator.next();
            // Empty names, and names that start with a dot or end in two dots, on either side go
            // straight to no match.
            if (host.length() != 0 && !StringsKt.startsWith(host, ".", false) && !host.endsWith("..") && pattern != null && pattern.length() != 0
                  && !StringsKt.startsWith(pattern, ".", false) && !pattern.endsWith("..")) {
               String absoluteHost;
               // A trailing dot is added to both names, so names with and without a final dot
               // compare equal.
               if (!host.endsWith(".")) {
                  absoluteHost = host.concat(".");
               } else {
                  absoluteHost = host;
               }
               if (!pattern.endsWith(".")) {
                  pattern = pattern.concat(".");
               }
               if (isAscii(pattern)) {
                  Locale locale = Locale.US;
                  locale.getClass();
                  pattern = pattern.toLowerCase(locale);
                  pattern.getClass();
               }
               // A pattern without an asterisk must equal the host exactly.
               if (!Strings.contains(pattern, "*", false)) {
                  equals = absoluteHost.equals(pattern);
                  continue;
               }
               // a wildcard only covers the single leftmost label
               if (StringsKt.startsWith(pattern, "*.", false) && Strings.indexOf(pattern, '*', 1, 4) == -1 && absoluteHost.length() >= pattern.length()
                     && !"*.".equals(pattern)) {
                  String suffix = pattern.substring(1);
                  if (absoluteHost.endsWith(suffix)) {
                     int prefixLength = absoluteHost.length() - suffix.length();
                     if (prefixLength <= 0) {
                        equals = true;
                        continue;
                     }
                     prefixLength--;
                     if (Strings.lastIndexOf(absoluteHost, '.', prefixLength, 4) == -1) {
                        equals = true;
                        continue;
                     }
                  }
               }
            }
            // Any failed check counts as no match for this name, and the loop moves on. The first
            // match returns true, and running out of names returns false.
            equals = false;
         } while (!equals);
         return true;
      }
      return false;
   }

   @Override
   public final boolean verify(String host, SSLSession session) {
      host.getClass();
      session.getClass();
      // Non-ASCII hosts are rejected without reading the certificate.
      if (isAscii(host)) {
         try {
            // Only the first certificate of the peer chain is checked.
            Certificate certificate = session.getPeerCertificates()[0];
            certificate.getClass();
            return verifyHostname(host, (X509Certificate) certificate);
         } catch (SSLException e) {
            return false;
         }
      } else {
         return false;
      }
   }
}
