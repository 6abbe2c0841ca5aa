package app.security.ssl;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;

import okhttp3.internal.tls.OkHostnameVerifier;

/** Matches a hostname against the names a server certificate is issued for (OkHttp's verifier). */
public final class CertificateMatcher {

    /** Throws when the certificate is not issued for the hostname. */
    public static void matchHostname(String hostname, X509Certificate certificate) throws SSLException {
        if (!OkHostnameVerifier.INSTANCE.verify(hostname, certificate)) {
            throw new SSLException("hostname " + hostname + " not verified by the certificate");
        }
    }
}
