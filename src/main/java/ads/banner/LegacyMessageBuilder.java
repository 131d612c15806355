package ads.banner;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Messages of the Android TV remote v1 link (the non-protobuf mode), each framed as
 * [version byte][type byte][payload length, 4 bytes big-endian][payload].
 * Identity: the given version and type, payload [a][b][device identifier, UTF-8].
 * Key: version 1, type 2, payload [action, 4 bytes][Android key code, 4 bytes] (action 0 press, 1 release).
 */
public class LegacyMessageBuilder {
    public static final int TYPE_KEY = 2;

    public byte[] buildIdentityMessage(int version, int type, byte a, byte b, String identifier) {
        byte[] id = identifier.getBytes(StandardCharsets.UTF_8);
        return frame(version, type, ByteBuffer.allocate(2 + id.length).put(a).put(b).put(id).array());
    }

    public byte[] buildKeyMessage(int action, int keyCode) {
        return frame(1, TYPE_KEY, ByteBuffer.allocate(8).putInt(action).putInt(keyCode).array());
    }

    private static byte[] frame(int version, int type, byte[] payload) {
        return ByteBuffer.allocate(6 + payload.length).put((byte) version).put((byte) type)
                .putInt(payload.length).put(payload).array();
    }
}
