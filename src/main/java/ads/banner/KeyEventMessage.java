package ads.banner;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Android TV remote (v2) RemoteKeyInject: key code = 1 (Android key code), direction = 2 (1 press, 2 release). */
public final class KeyEventMessage {
    private int keyCode;
    private int direction;

    public static Builder newBuilder() {
        return new Builder();
    }

    byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeEnum(1, keyCode);
        out.writeEnum(2, direction);
        out.flush();
        return bytes.toByteArray();
    }

    public static final class Builder {
        private final KeyEventMessage message = new KeyEventMessage();

        public Builder setKeyCode(int value) {
            message.keyCode = value;
            return this;
        }

        public Builder setDirection(int value) {
            message.direction = value;
            return this;
        }

        public KeyEventMessage build() {
            return message;
        }
    }
}
