/*
 * Writes the Polo pairing messages in either of two framings and reads back the type of each
 * answer. createAdapter takes the input and output streams from a StreamSource once and wraps them
 * in ProtoAdapter or JsonAdapter. Each send method builds its message body. The adapter's private
 * send then wraps that body in an envelope with a protocol version, status 200 and the message
 * type, writes a length prefix and flushes. receive reads exactly one framed message, rejects any
 * status other than 200 and returns the type.
 */
package ads.banner;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The two wire formats of Polo pairing.
 * PROTOCOL_BUFFERS: varint-length-delimited OuterMessage {protocol_version = 1 (2), status = 2 (200), the message at
 * its type's field number}; PairingRequest {service_name = 1, client_name = 2}, Options {input_encodings = 1,
 * output_encodings = 2 (Encoding {type = 1, symbol_length = 2}), preferred_role = 3}, Configuration {encoding = 1,
 * client_role = 2}, Secret {secret = 1 (bytes)}.
 * JSON: a 4-byte big-endian length, then UTF-8 {"protocol_version":1,"status":200,"type":TYPE,"payload":{...}} with
 * the same field names ("service_name", "client_name", "input_encodings":[{"type":3,"symbol_length":4}],
 * "output_encodings", "preferred_role", "encoding", "client_role", "secret" as lower-case hex).
 */
public enum WireProtocol {
    PROTOCOL_BUFFERS,
    JSON;

    /**
     * Both streams are fetched before the adapter is built, so an IOException from the source
     * comes out here rather than on the first send.
     */
    public WireAdapter createAdapter(StreamSource source) throws IOException {
        InputStream in = source.getInputStream();
        OutputStream out = source.getOutputStream();
        return this == JSON ? new JsonAdapter(in, out) : new ProtoAdapter(in, out);
    }

    /**
     * The inner message's bytes go into the outer message as a length-delimited field whose number
     * is the message type, so the type is carried only by that field number.
     */
    private static final class ProtoAdapter implements WireAdapter {
        private final InputStream in;
        private final OutputStream out;

        ProtoAdapter(InputStream in, OutputStream out) {
            this.in = in;
            this.out = out;
        }

        @Override
        public void sendPairingRequest(String serviceName, String clientName) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream message = CodedOutputStream.newInstance(bytes);
            message.writeString(1, serviceName);
            message.writeString(2, clientName);
            message.flush();
            send(PAIRING_REQUEST, bytes.toByteArray());
        }

        @Override
        public void sendOptions(List<EncodedSegment> inputEncodings, List<EncodedSegment> outputEncodings, int preferredRole) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream message = CodedOutputStream.newInstance(bytes);
            // Each encoding is a separate embedded message, so two input encodings give two
            // field-1 entries, not one packed list.
            for (EncodedSegment encoding : inputEncodings) message.writeByteArray(1, encoding(encoding));
            for (EncodedSegment encoding : outputEncodings) message.writeByteArray(2, encoding(encoding));
            message.writeEnum(3, preferredRole);
            message.flush();
            send(OPTIONS, bytes.toByteArray());
        }

        @Override
        public void sendConfiguration(EncodedSegment encoding, int clientRole) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream message = CodedOutputStream.newInstance(bytes);
            message.writeByteArray(1, encoding(encoding));
            message.writeEnum(2, clientRole);
            message.flush();
            send(CONFIGURATION, bytes.toByteArray());
        }

        @Override
        public void sendSecret(byte[] secret) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream message = CodedOutputStream.newInstance(bytes);
            message.writeByteArray(1, secret);
            message.flush();
            send(SECRET, bytes.toByteArray());
        }

        @Override
        public int receive() throws IOException {
            // The length prefix is a varint. Its first byte is read alone so a closed stream (-1)
            // gives a clear error, and readRawVarint32 then pulls any continuation bytes from in.
            int first = in.read();
            if (first == -1) throw new IOException("pairing connection closed");
            byte[] data = new byte[CodedInputStream.readRawVarint32(first, in)];
            // readFully blocks until every byte arrives or throws EOFException, so data holds the
            // whole message before parsing.
            new DataInputStream(in).readFully(data);
            CodedInputStream message = CodedInputStream.newInstance(data);
            int status = 0;
            int type = 0;
            // readTag returns 0 at the end of the buffer, which ends the loop.
            for (int tag; (tag = message.readTag()) != 0; ) {
                int field = WireFormat.getTagFieldNumber(tag);
                // Field 2 as a varint is the status. Field 1, protocol_version, is skipped. Any
                // other field numbered 10 or more is taken as the type and skipped, so with
                // several such fields the last one wins.
                if (field == 2 && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_VARINT) {
                    status = message.readEnum();
                } else {
                    if (field >= PAIRING_REQUEST) type = field;
                    message.skipField(tag);
                }
            }
            // A missing status leaves 0 and is refused like any other non-200 status.
            if (status != 200) throw new IOException("pairing answered status " + status);
            return type;
        }

        /**
         * Builds the embedded Encoding message with the type's number as field 1 and the symbol
         * length as field 2.
         */
        private static byte[] encoding(EncodedSegment encoding) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream message = CodedOutputStream.newInstance(bytes);
            message.writeEnum(1, encoding.getType().number);
            message.writeUInt32(2, encoding.getSymbolLength());
            message.flush();
            return bytes.toByteArray();
        }

        /**
         * Example: a 2-byte secret gives an inner message of 4 bytes (tag, length, 2 bytes). The
         * outer message is field 1 (2 bytes), field 2 with 200 (3 bytes, since 200 needs a
         * two-byte varint) and field 40 (2-byte tag, 1-byte length, 4 bytes), 12 bytes in all,
         * behind a 1-byte prefix of 12.
         */
        private void send(int type, byte[] inner) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream message = CodedOutputStream.newInstance(bytes);
            message.writeUInt32(1, 2);
            message.writeEnum(2, 200);
            message.writeByteArray(type, inner);
            message.flush();
            // The prefix goes through a second CodedOutputStream directly on out. Flushing it
            // empties its buffer into out, and out.flush pushes the bytes onto the connection.
            CodedOutputStream delimited = CodedOutputStream.newInstance(out);
            delimited.writeUInt32NoTag(bytes.size());
            delimited.writeRawBytes(bytes.toByteArray());
            delimited.flush();
            out.flush();
        }
    }

    /**
     * Frames each message as a 4-byte big-endian length from writeInt, followed by that many UTF-8
     * bytes of JSON.
     */
    private static final class JsonAdapter implements WireAdapter {
        private final DataInputStream in;
        private final DataOutputStream out;

        JsonAdapter(InputStream in, OutputStream out) {
            this.in = new DataInputStream(in);
            this.out = new DataOutputStream(out);
        }

        @Override
        public void sendPairingRequest(String serviceName, String clientName) throws IOException {
            send(PAIRING_REQUEST, payload("service_name", serviceName, "client_name", clientName));
        }

        @Override
        public void sendOptions(List<EncodedSegment> inputEncodings, List<EncodedSegment> outputEncodings, int preferredRole) throws IOException {
            send(OPTIONS, payload("input_encodings", encodings(inputEncodings), "output_encodings", encodings(outputEncodings),
                    "preferred_role", preferredRole));
        }

        @Override
        public void sendConfiguration(EncodedSegment encoding, int clientRole) throws IOException {
            send(CONFIGURATION, payload("encoding", encoding(encoding), "client_role", clientRole));
        }

        @Override
        public void sendSecret(byte[] secret) throws IOException {
            StringBuilder hex = new StringBuilder();
            // %02x on a byte gives two lower-case hex digits of its unsigned value, so {0x0A, -1}
            // becomes "0aff".
            for (byte b : secret) hex.append(String.format("%02x", b));
            send(SECRET, payload("secret", hex.toString()));
        }

        @Override
        public int receive() throws IOException {
            // readInt reads the 4-byte big-endian length, and readFully then waits for the whole
            // body or throws EOFException.
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            try {
                JSONObject message = new JSONObject(new String(data, StandardCharsets.UTF_8));
                // optInt gives 0 for a missing or non-numeric status, and that is refused below. A
                // missing type makes getInt throw, and that is rethrown as IOException like any
                // JSON error, so callers see a single exception type.
                int status = message.optInt("status");
                if (status != 200) throw new IOException("pairing answered status " + status);
                return message.getInt("type");
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }

        /**
         * Takes alternating names and values: ("type", 3, "symbol_length", 4) gives
         * {"type":3,"symbol_length":4}. A JSONException from put becomes an IOException.
         */
        private static JSONObject payload(Object... namesAndValues) throws IOException {
            try {
                JSONObject payload = new JSONObject();
                for (int i = 0; i < namesAndValues.length; i += 2) payload.put((String) namesAndValues[i], namesAndValues[i + 1]);
                return payload;
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }

        private static JSONObject encoding(EncodedSegment encoding) throws IOException {
            return payload("type", encoding.getType().number, "symbol_length", encoding.getSymbolLength());
        }

        private static JSONArray encodings(List<EncodedSegment> encodings) throws IOException {
            JSONArray array = new JSONArray();
            // Each encoding becomes its own object in the array, in list order.
            for (EncodedSegment encoding : encodings) array.put(encoding(encoding));
            return array;
        }

        private void send(int type, JSONObject payload) throws IOException {
            // The envelope reuses payload, so the message body nests as a JSON object under
            // "payload". The length written is the UTF-8 byte count, which is larger than the
            // character count when names have non-ASCII characters.
            byte[] data = payload("protocol_version", 1, "status", 200, "type", type, "payload", payload)
                    .toString().getBytes(StandardCharsets.UTF_8);
            out.writeInt(data.length);
            out.write(data);
            out.flush();
        }
    }
}
