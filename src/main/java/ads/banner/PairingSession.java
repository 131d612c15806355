package ads.banner;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One Polo pairing over a TLS socket. The code the TV shows is hexadecimal: its first byte is a check byte and
 * the rest is the nonce. The secret sent is SHA-256(client modulus, client exponent, server modulus, server
 * exponent, nonce), each number as unsigned big-endian bytes without leading zeros, the public keys taken from
 * the two TLS certificates; a code whose check byte is not the first byte of that hash is refused.
 */
public abstract class PairingSession {
    protected final WireAdapter wire;
    protected final StreamSource source;
    protected final List<EncodedSegment> inputEncodings = new ArrayList<>();
    protected final List<EncodedSegment> outputEncodings = new ArrayList<>();
    private final HexEncoder encoder = new HexEncoder();
    protected byte[] secret;
    protected volatile boolean tornDown;

    protected PairingSession(WireAdapter wire, StreamSource source) {
        this.wire = wire;
        this.source = source;
    }

    public void addInputEncoding(EncodedSegment encoding) {
        inputEncodings.add(encoding);
    }

    public void addOutputEncoding(EncodedSegment encoding) {
        outputEncodings.add(encoding);
    }

    public HexEncoder getEncoder() {
        return encoder;
    }

    /** Takes the typed code as bytes: check byte then nonce. */
    public void setSecret(byte[] code) {
        if (code.length < 2) throw new IllegalArgumentException("Code too short.");
        secret = code;
    }

    /** Ends the session: the socket is closed, so a waiting read ends too. */
    public void teardown() {
        tornDown = true;
        source.close();
    }

    protected byte[] computeSecret() throws IOException {
        RSAPublicKey client = (RSAPublicKey) source.getClientCertificate().getPublicKey();
        RSAPublicKey server = (RSAPublicKey) source.getServerCertificate().getPublicKey();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(unsigned(client.getModulus()));
            digest.update(unsigned(client.getPublicExponent()));
            digest.update(unsigned(server.getModulus()));
            digest.update(unsigned(server.getPublicExponent()));
            digest.update(Arrays.copyOfRange(secret, 1, secret.length));
            byte[] hash = digest.digest();
            if (hash[0] != secret[0]) throw new IOException("Wrong pairing code.");
            return hash;
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static byte[] unsigned(BigInteger number) {
        byte[] bytes = number.toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }
}
