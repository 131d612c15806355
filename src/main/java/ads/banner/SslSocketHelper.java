/*
 * Creates a TLS socket factory. Its context uses the caller's key managers for this side's
 * certificate and a single custom trust manager that reports no accepted issuers.
 */
package ads.banner;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/** Sockets for pairing: this phone's certificate is offered, and the TV's (not known before pairing) is taken as it is. */
public final class SslSocketHelper {
    private SslSocketHelper() {
    }

    /**
     * keyManagers decides which certificate and key this side presents during the handshake.
     */
    public static SSLSocketFactory createSocketFactory(KeyManager[] keyManagers) throws GeneralSecurityException {
        TrustManager acceptAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // An empty issuer list is returned, so a peer that asks for a client certificate
                // gets no issuer hints.
                return new X509Certificate[0];
            }
        };
        // Each call gets a new context, with a new SecureRandom as its source of handshake
        // randomness.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers, new TrustManager[]{acceptAll}, new SecureRandom());
        return context.getSocketFactory();
    }
}
