// Stand-in TV (test/run tool, not part of the app): the Android TV remote over TLS, with a self-signed certificate
// made in-process (BouncyCastle); both ports ask for the phone's certificate and show the same TV certificate.
// Pairing (Polo) on the remote port + 1. Each message is either protobuf, varint-length-delimited
// {1: 2, 2: 200, <type>: inner}, or JSON (4-byte big-endian length, {"protocol_version":1,"status":200,"type":T,
// "payload":{...}}); the stand-in answers in the form it got:
//   10 pairing request -> 11 ack;  20 options -> 20 its options;  30 configuration (encoding symbol_length = number of
//   hex digits of the code) -> the code is "shown" (logged "PIN XXXXXX shown on screen") -> 31 ack;
//   40 secret -> 41 ack when it equals SHA-256(client modulus, client exponent, server modulus, server exponent, nonce)
//   (numbers as unsigned big-endian bytes), else status 402. The code is hex(hash[0], nonce).
// Remote on the remote port: v2 (found as "androidtv2") the TV sends configure {1:{1:622}} and answers the phone's
// configure with set active {2:{}} and a ping {8:{1:N}}; key events {10:{1:keycode,2:direction 1 press / 2 release}}
// are logged "ANDROIDTV key <code> press|release". v1 (default): frames [version][type][4-byte length][payload]; type 2
// is a key, payload [action int 0 press / 1 release][keycode int]; other frames are logged as identity.
package standin.tv;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

final class AndroidTvRemoteProtocol {
    private final StandInTv tv;
    private final SSLServerSocket remote;
    private final SSLServerSocket pairing;
    private final SecureRandom random = new SecureRandom();

    AndroidTvRemoteProtocol(StandInTv tv, int port) throws IOException {
        this.tv = tv;
        SSLContext tls = tls();
        SSLServerSocket remoteSocket;
        SSLServerSocket pairingSocket;
        while (true) {
            // the phone pairs on the remote port + 1, so with port 0 both are tried until a free pair is found
            remoteSocket = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(port);
            try {
                pairingSocket = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(remoteSocket.getLocalPort() + 1);
                break;
            } catch (BindException e) {
                remoteSocket.close();
                if (port != 0) throw e;
            }
        }
        remote = remoteSocket;
        pairing = pairingSocket;
        remote.setNeedClientAuth(true);
        pairing.setNeedClientAuth(true);
        listen(remote, "remote");
        listen(pairing, "pairing");
    }

    int port() {
        return remote.getLocalPort();
    }

    void stop() {
        try {
            remote.close();
            pairing.close();
        } catch (IOException ignored) {
        }
    }

    /** TLS with a new self-signed RSA certificate; any phone certificate is taken (the code check is the pairing). */
    private static SSLContext tls() throws IOException {
        try {
            // A new key pair and certificate are made each time this class is built, while an
            // Android TV keeps one certificate across restarts, so here each run presents a
            // different TV key.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=Stand-in Android TV");
            long now = System.currentTimeMillis();
            X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                    name, BigInteger.valueOf(now), new Date(now - 86_400_000L), new Date(now + 365L * 86_400_000L), name,
                    pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
            char[] password = "standin".toCharArray();
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            store.setKeyEntry("tv", pair.getPrivate(), password, new Certificate[]{certificate});
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            TrustManager anyPhone = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), new TrustManager[]{anyPhone}, new SecureRandom());
            return context;
        } catch (Exception e) {
            throw new IOException("TLS setup failed", e);
        }
    }

    private void listen(SSLServerSocket server, String name) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    SSLSocket socket = (SSLSocket) server.accept();
                    Thread c = new Thread(() -> serve(socket, name), "stand-in-androidtv-" + name + "-conn");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    if (server.isClosed()) return;
                }
            }
        }, "stand-in-androidtv-" + name);
        t.setDaemon(true);
        t.start();
    }

    private void serve(SSLSocket socket, String name) {
        try (SSLSocket s = socket) {
            s.startHandshake();
            tv.log("ANDROIDTV " + name + " TLS connection");
            // The remote port is served to any phone that finishes the TLS handshake, whether or
            // not it has paired; an Android TV accepts on that port only a phone certificate it
            // has paired with.
            if (name.equals("pairing")) pair(s);
            else if (tv.searchTargets.get(0).endsWith(":2")) remoteV2(s);
            else remoteV1(s);
        } catch (EOFException e) {
            tv.log("ANDROIDTV " + name + " closed by the phone");
        } catch (IOException e) {
            tv.log("ANDROIDTV " + name + " ended: " + e.getMessage());
        }
    }

    // ---- pairing ----

    private void pair(SSLSocket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        byte[] hash = null;
        while (true) {
            int first = in.read();
            if (first == -1) return;
            boolean json = first == 0;
            int type;
            String jsonText = null;
            byte[] inner = null;
            if (json) {
                DataInputStream data = new DataInputStream(in);
                int length = (data.readUnsignedByte() << 16) | (data.readUnsignedByte() << 8) | data.readUnsignedByte();
                byte[] bytes = new byte[length];
                data.readFully(bytes);
                jsonText = new String(bytes, StandardCharsets.UTF_8);
                type = Integer.parseInt(Json.get(jsonText, "type"));
            } else {
                Map<Integer, Object> outer = fields(readFully(in, (int) readVarint(first, in)));
                type = 0;
                for (int field : outer.keySet()) if (field >= 10) type = field;
                inner = (byte[]) outer.get(type);
            }
            switch (type) {
                case 10:
                    tv.log("ANDROIDTV pairing request");
                    send(out, json, 11, json ? "{\"server_name\":\"" + tv.friendlyName + "\"}" : null,
                            string(1, tv.friendlyName));
                    break;
                case 20:
                    send(out, json, 20, "{\"input_encodings\":[{\"type\":3,\"symbol_length\":6}],\"output_encodings\":[],"
                            + "\"preferred_role\":1}", concat(bytesField(1, concat(varint(1, 3), varint(2, 6))), varint(3, 1)));
                    break;
                case 30:
                    int digits = json ? Integer.parseInt(Json.get(jsonText, "symbol_length"))
                            : (int) (long) (Long) fields((byte[]) fields(inner).get(1)).get(2);
                    byte[] nonce = new byte[digits / 2 - 1];
                    random.nextBytes(nonce);
                    hash = hash(socket, nonce);
                    StringBuilder code = new StringBuilder(String.format("%02X", hash[0]));
                    for (byte b : nonce) code.append(String.format("%02X", b));
                    tv.log("PIN " + code + " shown on screen");
                    send(out, json, 31, "{}", new byte[0]);
                    break;
                case 40:
                    byte[] secret = json ? hex(Json.get(jsonText, "secret")) : (byte[]) fields(inner).get(1);
                    if (hash != null && Arrays.equals(hash, secret)) {
                        tv.log("ANDROIDTV paired");
                        send(out, json, 41, "{}", bytesField(1, hash));
                    } else {
                        tv.log("ANDROIDTV wrong pairing secret");
                        sendStatus(out, json, 402);
                        return;
                    }
                    break;
                default:
                    tv.log("ANDROIDTV pairing message " + type + " not known");
                    sendStatus(out, json, 400);
                    return;
            }
        }
    }

    /** SHA-256 over the phone's and the TV's public keys (modulus, exponent) and the nonce. */
    private static byte[] hash(SSLSocket socket, byte[] nonce) throws IOException {
        RSAPublicKey phone = (RSAPublicKey) socket.getSession().getPeerCertificates()[0].getPublicKey();
        RSAPublicKey own = (RSAPublicKey) socket.getSession().getLocalCertificates()[0].getPublicKey();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(unsigned(phone.getModulus()));
            digest.update(unsigned(phone.getPublicExponent()));
            digest.update(unsigned(own.getModulus()));
            digest.update(unsigned(own.getPublicExponent()));
            digest.update(nonce);
            return digest.digest();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static byte[] unsigned(BigInteger number) {
        byte[] bytes = number.toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static void send(OutputStream out, boolean json, int type, String jsonPayload, byte[] inner) throws IOException {
        if (json) {
            sendJson(out, "{\"protocol_version\":1,\"status\":200,\"type\":" + type + ",\"payload\":" + jsonPayload + "}");
        } else {
            delimited(out, concat(varint(1, 2), varint(2, 200), bytesField(type, inner)));
        }
    }

    private static void sendStatus(OutputStream out, boolean json, int status) throws IOException {
        if (json) sendJson(out, "{\"protocol_version\":1,\"status\":" + status + "}");
        else delimited(out, concat(varint(1, 2), varint(2, status)));
    }

    private static void sendJson(OutputStream out, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(data);
        out.flush();
    }

    // ---- remote ----

    private void remoteV2(SSLSocket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        delimited(out, bytesField(1, varint(1, 622)));
        while (true) {
            int first = in.read();
            if (first == -1) return;
            Map<Integer, Object> message = fields(readFully(in, (int) readVarint(first, in)));
            if (message.containsKey(1)) {
                tv.log("ANDROIDTV remote configured");
                delimited(out, bytesField(2, new byte[0]));
                // This ping is sent only once, after the phone's configure, whereas an Android TV
                // keeps sending pings at intervals for the whole session.
                delimited(out, bytesField(8, varint(1, random.nextInt(1000))));
            } else if (message.containsKey(2)) {
                tv.log("ANDROIDTV remote active");
            } else if (message.containsKey(9)) {
                tv.log("ANDROIDTV ping answered");
            } else if (message.containsKey(10)) {
                Map<Integer, Object> key = fields((byte[]) message.get(10));
                long direction = key.containsKey(2) ? (Long) key.get(2) : 0;
                tv.log("ANDROIDTV key " + key.get(1) + (direction == 1 ? " press" : direction == 2 ? " release" : " " + direction));
            } else {
                tv.log("ANDROIDTV remote message " + message.keySet());
            }
        }
    }

    private void remoteV1(SSLSocket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        while (true) {
            int version = in.read();
            if (version == -1) return;
            int type = in.readUnsignedByte();
            byte[] payload = new byte[in.readInt()];
            in.readFully(payload);
            if (type == 2 && payload.length >= 8) {
                ByteBuffer key = ByteBuffer.wrap(payload);
                int action = key.getInt();
                tv.log("ANDROIDTV key " + key.getInt() + (action == 0 ? " press" : action == 1 ? " release" : " " + action));
            } else {
                tv.log("ANDROIDTV identity " + new String(payload, Math.min(2, payload.length), Math.max(0, payload.length - 2),
                        StandardCharsets.UTF_8));
            }
        }
    }

    // ---- protobuf wire format ----

    /** The fields of a message: varints as Long, length-delimited values as byte[] (the last of a repeated field). */
    private static Map<Integer, Object> fields(byte[] message) throws IOException {
        Map<Integer, Object> fields = new HashMap<>();
        InputStream in = new java.io.ByteArrayInputStream(message);
        for (int first; (first = in.read()) != -1; ) {
            long tag = readVarint(first, in);
            int wireType = (int) (tag & 7);
            if (wireType == 0) fields.put((int) (tag >>> 3), readVarint(in.read(), in));
            else if (wireType == 2) fields.put((int) (tag >>> 3), readFully(in, (int) readVarint(in.read(), in)));
            else throw new IOException("wire type " + wireType + " not expected");
        }
        return fields;
    }

    private static long readVarint(int first, InputStream in) throws IOException {
        long value = 0;
        int shift = 0;
        for (int b = first; ; b = in.read(), shift += 7) {
            if (b == -1) throw new EOFException();
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        new DataInputStream(in).readFully(data);
        return data;
    }

    private static byte[] varintBytes(long value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while ((value & ~0x7fL) != 0) {
            bytes.write((int) (value & 0x7f) | 0x80);
            value >>>= 7;
        }
        bytes.write((int) value);
        return bytes.toByteArray();
    }

    private static byte[] varint(int field, long value) {
        return concat(varintBytes((long) field << 3), varintBytes(value));
    }

    private static byte[] bytesField(int field, byte[] value) {
        return concat(varintBytes(((long) field << 3) | 2), varintBytes(value.length), value);
    }

    private static byte[] string(int field, String value) {
        return bytesField(field, value.getBytes(StandardCharsets.UTF_8));
    }

    private static void delimited(OutputStream out, byte[] message) throws IOException {
        out.write(concat(varintBytes(message.length), message));
        out.flush();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (byte[] part : parts) bytes.write(part, 0, part.length);
        return bytes.toByteArray();
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text == null ? 0 : text.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }
}
