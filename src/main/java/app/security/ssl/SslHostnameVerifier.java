/*
 * Accepts a TLS session when CertificateMatcher.matchHostname raises no SSLException for the
 * hostname and the first peer certificate; on that exception it logs the message and rejects.
 */
package app.security.ssl;

import app.log.ActivityUtils;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class SslHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            // The first certificate in the peer chain is the peer's own; the issuers follow it.
            X509Certificate peerCertificate = (X509Certificate) session.getPeerCertificates()[0];
            String certName = peerCertificate.getSubjectDN().getName();
            CertificateMatcher.matchHostname(hostname, peerCertificate);
            return true;
        } catch (SSLException e) {
            ActivityUtils.log("", "SSLException : " + e.getMessage());
            return false;
        }
    }
}
