/*
 * Tests hostname matching in CertificateHostnameVerifier against one certificate parsed from the
 * embedded PEM; the comment above that PEM lists its alternative names. verifyHostname is called
 * directly for wildcard names, exact DNS names and IP literals. verify is called through an
 * SSLSession built as a reflective proxy that answers getPeerCertificates with a one-certificate
 * chain, so the verifier has to take the certificate from the session. isAscii is also checked on
 * its own.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

import org.junit.Test;

public class CertificateHostnameVerifierTest {
    // Names: DNS *.example.com and exact.example.org, IP 127.0.0.1 and ::1.
    private static final String PEM =
            "-----BEGIN CERTIFICATE-----\n"
            + "MIIBuzCCAWKgAwIBAgIUKS6o9VEuu6HX64VqbdZHBnYzBDMwCgYIKoZIzj0EAwIw\n"
            + "DzENMAsGA1UEAwwEdGVzdDAgFw0yNjEyMTYxODM3MDdaGA8yMTI2MTEyMjE4Mzcw\n"
            + "N1owDzENMAsGA1UEAwwEdGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABMXW\n"
            + "ZwjJ5zz1l5qeBi1jVhCZZ3703/1xYcGNzRQfDCDe6d8tBYfiRE2Mx80fSa3wZh1w\n"
            + "KfP1QqWULDbuI8PTmNWjgZkwgZYwHQYDVR0OBBYEFLpxEeRKwumKmlzzOvW+dbt/\n"
            + "j+1yMB8GA1UdIwQYMBaAFLpxEeRKwumKmlzzOvW+dbt/j+1yMA8GA1UdEwEB/wQF\n"
            + "MAMBAf8wQwYDVR0RBDwwOoINKi5leGFtcGxlLmNvbYIRZXhhY3QuZXhhbXBsZS5v\n"
            + "cmeHBH8AAAGHEAAAAAAAAAAAAAAAAAAAAAEwCgYIKoZIzj0EAwIDRwAwRAIgZeOw\n"
            + "1+pgWLwcLIS5kHWULpwfU0/eHPGGcaTRN5866fICIE5b/GzjhWhUrtSA1Cz/JpRt\n"
            + "dJTQokYO2aNMshehnVuB\n"
            + "-----END CERTIFICATE-----\n";

    /**
     * The PEM is parsed again for each test. The X.509 CertificateFactory accepts the base64
     * armour directly, and US-ASCII bytes are enough because PEM text is plain ASCII.
     */
    private static X509Certificate certificate() throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(PEM.getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void wildcardCoversExactlyOneLeftmostLabel() throws Exception {
        X509Certificate cert = certificate();
        assertTrue(CertificateHostnameVerifier.verifyHostname("www.example.com", cert));
        // Upper-case letters and a trailing root dot still match, so names are compared without
        // regard to case and without the final dot.
        assertTrue(CertificateHostnameVerifier.verifyHostname("WWW.Example.COM.", cert));
        // The bare parent domain fails, because the wildcard must stand for one non-empty label.
        assertFalse(CertificateHostnameVerifier.verifyHostname("example.com", cert));
        // Two labels in front of example.com also fail: the wildcard replaces exactly one leftmost
        // label, never several.
        assertFalse(CertificateHostnameVerifier.verifyHostname("a.b.example.com", cert));
        assertTrue(CertificateHostnameVerifier.verifyHostname("exact.example.org", cert));
        // exact.example.org is a plain name, not a pattern, so a sibling host under the same
        // domain does not match.
        assertFalse(CertificateHostnameVerifier.verifyHostname("other.example.org", cert));
    }

    @Test
    public void ipLiteralsMatchOnlyIpNamesInCanonicalForm() throws Exception {
        X509Certificate cert = certificate();
        assertTrue(CertificateHostnameVerifier.verifyHostname("127.0.0.1", cert));
        assertFalse(CertificateHostnameVerifier.verifyHostname("127.0.0.2", cert));
        assertTrue(CertificateHostnameVerifier.verifyHostname("::1", cert));
        // The fully written form of ::1 matches as well, which shows that IPv6 hosts are compared
        // as parsed addresses rather than as text.
        assertTrue(CertificateHostnameVerifier.verifyHostname("0:0:0:0:0:0:0:1", cert));
    }

    @Test
    public void sessionCheckRejectsNonAsciiHosts() throws Exception {
        Certificate[] chain = {certificate()};
        SSLSession session = (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[] {SSLSession.class},
                (proxy, method, args) -> method.getName().equals("getPeerCertificates") ? chain : null);
        assertTrue(CertificateHostnameVerifier.INSTANCE.verify("www.example.com", session));
        // This host has a leftmost label that the wildcard would otherwise cover, yet it is
        // refused because it contains a non-ASCII character.
        assertFalse(CertificateHostnameVerifier.INSTANCE.verify("b\u00fccher.example.com", session));
        assertFalse(CertificateHostnameVerifier.isAscii("b\u00fccher"));
        assertTrue(CertificateHostnameVerifier.isAscii("bucher"));
    }
}
