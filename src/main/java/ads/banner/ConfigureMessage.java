/*
 * Hand-written protobuf encoding of the configure message. The builder fills one instance.
 * toByteArray writes field 1 every time and field 2 only when device info is set. parseFrom reads
 * back field 1 only.
 */
package ads.banner;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Android TV remote (v2) RemoteConfigure: code = 1, device info = 2. The TV sends it first; the phone answers with its own. */
public final class ConfigureMessage {
    private int code;
    private DeviceInfo deviceInfo;

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getCode() {
        return code;
    }

    byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // The code field is written even when it is 0.
        out.writeInt32(1, code);
        // Device info is nested as a length-delimited bytes field holding DeviceInfo's own
        // encoding.
        if (deviceInfo != null) out.writeByteArray(2, deviceInfo.toByteArray());
        out.flush();
        return bytes.toByteArray();
    }

    static ConfigureMessage parseFrom(byte[] data) throws IOException {
        ConfigureMessage message = new ConfigureMessage();
        CodedInputStream in = CodedInputStream.newInstance(data);
        // A tag of 0 marks the end of input. Field 1 with any other wire type is skipped, as are
        // all other fields, device info included, so a parsed message never has device info.
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (WireFormat.getTagFieldNumber(tag) == 1 && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_VARINT) message.code = in.readInt32();
            else in.skipField(tag);
        }
        return message;
    }

    public static final class Builder {
        private final ConfigureMessage message = new ConfigureMessage();

        public Builder setCode(int value) {
            message.code = value;
            return this;
        }

        public Builder setDeviceInfo(DeviceInfo value) {
            message.deviceInfo = value;
            return this;
        }

        /**
         * Returns the builder's own instance, so setters called after build still change the built
         * message.
         */
        public ConfigureMessage build() {
            return message;
        }
    }
}
