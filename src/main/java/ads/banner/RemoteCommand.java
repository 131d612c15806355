/*
 * Encodes and decodes one Android TV remote message as a single length-delimited field whose
 * number is the Kind and whose payload is the inner message's raw bytes. The Builder's setters
 * encode an inner message and store it with its kind. writeDelimitedTo wraps that as one field and
 * prefixes the byte count as a varint. parseDelimitedFrom reads the varint length, then exactly
 * that many bytes, and keeps the last recognised length-delimited field. The getters parse the
 * stored body only when the kind matches; otherwise they parse an empty array.
 */
package ads.banner;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Android TV remote (v2) RemoteMessage, written and read varint-length-delimited on the remote TLS socket.
 * It holds one message, at its field number (the kind): 1 configure, 2 set active, 8 ping request,
 * 9 ping response, 10 key inject. Fields of other numbers are skipped when read.
 */
public final class RemoteCommand {
    /**
     * A fresh command has KIND_NOT_SET with an empty body, and writing it gives a zero-length
     * message.
     */
    private Kind kind = Kind.KIND_NOT_SET;
    private byte[] body = new byte[0];

    public static Builder newBuilder() {
        return new Builder();
    }

    public Kind getKind() {
        return kind;
    }

    public ConfigureMessage getConfigureRequest() throws IOException {
        // When the kind does not match, an empty array is parsed instead of the body.
        return ConfigureMessage.parseFrom(kind == Kind.CONFIGURE ? body : new byte[0]);
    }

    public PingRequest getPingRequest() throws IOException {
        return PingRequest.parseFrom(kind == Kind.PING_REQUEST ? body : new byte[0]);
    }

    public void writeDelimitedTo(OutputStream output) throws IOException {
        // The message is built in a buffer first because its size is needed for the varint prefix.
        // For example, a 5-byte body at field 10 gives tag 0x52, length 5 and the body, 7 bytes in
        // all, written after the prefix 7.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream message = CodedOutputStream.newInstance(bytes);
        if (kind != Kind.KIND_NOT_SET) message.writeByteArray(kind.getNumber(), body);
        message.flush();
        CodedOutputStream out = CodedOutputStream.newInstance(output);
        out.writeUInt32NoTag(bytes.size());
        out.writeRawBytes(bytes.toByteArray());
        // Both flushes are needed: CodedOutputStream buffers internally, and the socket stream may
        // buffer as well.
        out.flush();
        output.flush();
    }

    /** Reads one message; null at the end of the stream. */
    public static RemoteCommand parseDelimitedFrom(InputStream input) throws IOException {
        // Reading the first byte on its own separates a clean end of stream, which returns null,
        // from a length that is cut short.
        int first = input.read();
        if (first == -1) return null;
        int length = CodedInputStream.readRawVarint32(first, input);
        byte[] data = new byte[length];
        // read may return fewer bytes than asked for, so the loop runs until the whole payload has
        // arrived.
        for (int read = 0; read < length; ) {
            int n = input.read(data, read, length - read);
            if (n < 0) throw new IOException("stream ended inside a message");
            read += n;
        }
        RemoteCommand command = new RemoteCommand();
        CodedInputStream in = CodedInputStream.newInstance(data);
        // readTag returns 0 at the end of the data. A later recognised field replaces an earlier
        // one.
        for (int tag; (tag = in.readTag()) != 0; ) {
            Kind kind = Kind.forNumber(WireFormat.getTagFieldNumber(tag));
            // A known field number with another wire type is skipped too, since only a
            // length-delimited body can be stored.
            if (kind != Kind.KIND_NOT_SET && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                command.kind = kind;
                command.body = in.readByteArray();
            } else {
                in.skipField(tag);
            }
        }
        return command;
    }

    public enum Kind {
        KIND_NOT_SET(0),
        CONFIGURE(1),
        SET_ACTIVE(2),
        PING_REQUEST(8),
        PING_RESPONSE(9),
        KEY_EVENT(10);

        private final int number;

        Kind(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Unknown numbers map to KIND_NOT_SET, which the parser treats as a field to skip.
         */
        static Kind forNumber(int number) {
            for (Kind kind : values()) if (kind.number == number) return kind;
            return KIND_NOT_SET;
        }
    }

    public static final class Builder {
        /**
         * Each builder fills a single command, and build returns that same object, so setter calls
         * made after build still change it.
         */
        private final RemoteCommand command = new RemoteCommand();

        private Builder set(Kind kind, byte[] body) {
            command.kind = kind;
            command.body = body;
            return this;
        }

        public Builder setConfigure(ConfigureMessage value) {
            return set(Kind.CONFIGURE, bytes(value::toByteArray));
        }

        /**
         * A heartbeat response is stored at field 2, the number of SET_ACTIVE.
         */
        public Builder setHeartbeatResponse(HeartbeatResponse value) {
            return set(Kind.SET_ACTIVE, bytes(value::toByteArray));
        }

        public Builder setPingResponse(PingResponse value) {
            return set(Kind.PING_RESPONSE, bytes(value::toByteArray));
        }

        public Builder setKeyEvent(KeyEventMessage value) {
            return set(Kind.KEY_EVENT, bytes(value::toByteArray));
        }

        public RemoteCommand build() {
            return command;
        }

        /**
         * An IOException from encoding becomes an IllegalStateException, so the setters need no
         * throws clause.
         */
        private static byte[] bytes(Encoded message) {
            try {
                return message.encode();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private interface Encoded {
        byte[] encode() throws IOException;
    }
}
