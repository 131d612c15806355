package ads.banner;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Android TV remote (v2) RemoteSetActive: active = 1; the phone's answer to the TV's set-active. */
public final class HeartbeatResponse {
    private int code;

    public static Builder newBuilder() {
        return new Builder();
    }

    byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(1, code);
        out.flush();
        return bytes.toByteArray();
    }

    public static final class Builder {
        private final HeartbeatResponse message = new HeartbeatResponse();

        public Builder setCode(int value) {
            message.code = value;
            return this;
        }

        public HeartbeatResponse build() {
            return message;
        }
    }
}
