/*
 * Hand-written protobuf encoding of device details. Builder setters write into one shared
 * instance, and toByteArray emits all six fields in field-number order.
 */
package ads.banner;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Android TV remote (v2) RemoteDeviceInfo, sent inside the configure answer: model = 1, vendor = 2,
 * client type = 3, OS version = 4, package name = 5, app version = 6.
 */
public final class DeviceInfo {
    /**
     * The strings start empty, so a builder that skips a setter still has a value to write for
     * that field.
     */
    private String model = "";
    private String vendor = "";
    private int clientType;
    private String osVersion = "";
    private String packageName = "";
    private String appVersion = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Every field is written, even empty strings and a zero client type, so the output always
        // holds six entries. An unset message encodes as five empty strings plus a 0 varint.
        out.writeString(1, model);
        out.writeString(2, vendor);
        out.writeInt32(3, clientType);
        out.writeString(4, osVersion);
        out.writeString(5, packageName);
        out.writeString(6, appVersion);
        out.flush();
        return bytes.toByteArray();
    }

    public static final class Builder {
        private final DeviceInfo info = new DeviceInfo();

        public Builder setModel(String value) {
            info.model = value;
            return this;
        }

        public Builder setVendor(String value) {
            info.vendor = value;
            return this;
        }

        public Builder setClientType(int value) {
            info.clientType = value;
            return this;
        }

        public Builder setOsVersion(String value) {
            info.osVersion = value;
            return this;
        }

        public Builder setPackageName(String value) {
            info.packageName = value;
            return this;
        }

        public Builder setAppVersion(String value) {
            info.appVersion = value;
            return this;
        }

        /**
         * Returns the instance the setters modified, so later setter calls on this builder also
         * change the built DeviceInfo.
         */
        public DeviceInfo build() {
            return info;
        }
    }
}
