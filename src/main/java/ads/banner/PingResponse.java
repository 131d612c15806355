/*
 * Builds the ping response through its Builder and serializes it as protobuf, with value written
 * as int32 field 1.
 */
package ads.banner;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Android TV remote (v2) RemotePingResponse: value = 1, echoing the TV's ping request. */
public final class PingResponse {
    private int value;

    public static Builder newBuilder() {
        return new Builder();
    }

    byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // writeInt32 writes the tag and the varint even for 0. A value of 1 gives the bytes 0x08
        // 0x01.
        out.writeInt32(1, value);
        // CodedOutputStream buffers its output, so without the flush the returned array could miss
        // the bytes.
        out.flush();
        return bytes.toByteArray();
    }

    public static final class Builder {
        /**
         * build returns this same object, so a setValue call after build also changes the message
         * already built.
         */
        private final PingResponse message = new PingResponse();

        public Builder setValue(int value) {
            message.value = value;
            return this;
        }

        public PingResponse build() {
            return message;
        }
    }
}
