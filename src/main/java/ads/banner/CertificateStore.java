/*
 * Builds, persists and serves the phone's TLS client identity for the TV link, and decides which
 * server certificate a handshake accepts. load reads the key, the own certificate and an optional
 * server certificate from private preferences, generating and saving a new key pair the first
 * time. getKeyManagers and getTrustManagers turn these into the arrays that JSSE takes.
 * storeServerCertificate replaces the accepted server certificate in memory and on disk, and the
 * trust manager reads that field at each handshake.
 */
package ads.banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Date;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * This phone's Android TV remote identity: an RSA key with a self-signed certificate (made once with BouncyCastle
 * and kept in the "UniMoteSDK" preferences), offered on every TLS link; and the TV certificate learnt by pairing,
 * the only one the remote link trusts (none before pairing, so the first connect fails and pairing starts).
 */
public class CertificateStore {
    private static final String PREFS = "UniMoteSDK";
    private static final char[] PASSWORD = "unimote".toCharArray();
    private final SharedPreferences prefs;
    private final PrivateKey privateKey;
    private final X509Certificate certificate;
    /**
     * volatile, so a certificate stored on one thread is seen by a handshake running on another
     * without locking.
     */
    private volatile X509Certificate serverCertificate;

    private CertificateStore(SharedPreferences prefs, PrivateKey privateKey, X509Certificate certificate,
                             X509Certificate serverCertificate) {
        this.prefs = prefs;
        this.privateKey = privateKey;
        this.certificate = certificate;
        this.serverCertificate = serverCertificate;
    }

    /** Loads the stored identity, making and storing one the first time. */
    public static CertificateStore load(Context context) throws Exception {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = prefs.getString("client_key", null);
        String cert = prefs.getString("client_certificate", null);
        String server = prefs.getString("server_certificate", null);
        // If either the key or the certificate is missing, a fresh pair replaces both. A stored
        // server certificate is kept as it is.
        if (key == null || cert == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, new SecureRandom());
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=UniMote, O=Android TV remote");
            long now = System.currentTimeMillis();
            // The serial number is the creation time in milliseconds. Validity starts one day
            // (86,400,000 ms) back, so a TV clock up to a day behind still accepts it, and runs 20
            // × 365 days ahead. Issuer and subject are the same name and the certificate is signed
            // with its own key, so it is self-signed.
            X509Certificate created = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                    name, BigInteger.valueOf(now), new Date(now - 86_400_000L), new Date(now + 20L * 365 * 86_400_000L),
                    name, pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
            key = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
            cert = Base64.encodeToString(created.getEncoded(), Base64.NO_WRAP);
            // apply saves asynchronously. The values just built are used right away whether or not
            // the write has finished.
            prefs.edit().putString("client_key", key).putString("client_certificate", cert).apply();
        }
        // The stored key is the Base64 of the private key's standard encoding, which for RSA in
        // Java is PKCS#8. That is why a PKCS8EncodedKeySpec reads it back.
        PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
        return new CertificateStore(prefs, privateKey, certificate(cert), server == null ? null : certificate(server));
    }

    public KeyManager[] getKeyManagers() throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) creates an empty in-memory keystore, and nothing is read from disk.
        store.load(null, null);
        // The password guards only this in-memory entry and must match the one given to
        // factory.init below, or init fails.
        store.setKeyEntry("client", privateKey, PASSWORD, new Certificate[]{certificate});
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(store, PASSWORD);
        return factory.getKeyManagers();
    }

    public TrustManager[] getTrustManagers() throws GeneralSecurityException {
        return new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // This side only ever connects as a client, so any client-trust check fails.
                throw new CertificateException("Not a server.");
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                X509Certificate paired = serverCertificate;
                // Only the leaf certificate chain[0] is compared, byte for byte, with the stored
                // one. With nothing stored, every server is refused.
                if (paired == null || !Arrays.equals(paired.getEncoded(), chain[0].getEncoded())) {
                    throw new CertificateException("TV not paired.");
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};
    }

    public void storeServerCertificate(Certificate server) throws CertificateException {
        // The field is updated before the preferences write, so the next handshake sees it at
        // once. A certificate that is not X.509 fails this cast with ClassCastException.
        serverCertificate = (X509Certificate) server;
        prefs.edit().putString("server_certificate", Base64.encodeToString(server.getEncoded(), Base64.NO_WRAP)).apply();
    }

    private static X509Certificate certificate(String base64) throws CertificateException {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.decode(base64, Base64.NO_WRAP)));
    }
}
