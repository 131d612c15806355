/*
 * Parses the TV's ping request from protobuf bytes, reading field 1 as an int32 varint into value
 * and skipping every other field.
 */
package ads.banner;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/** Android TV remote (v2) RemotePingRequest from the TV: value = 1. */
public final class PingRequest {
    private int value;

    public int getValue() {
        return value;
    }

    static PingRequest parseFrom(byte[] data) throws IOException {
        PingRequest message = new PingRequest();
        CodedInputStream in = CodedInputStream.newInstance(data);
        // readTag returns 0 at the end of the input, which ends the loop.
        for (int tag; (tag = in.readTag()) != 0; ) {
            // A field 1 with a wire type other than varint is skipped. When field 1 is absent,
            // value stays 0.
            if (WireFormat.getTagFieldNumber(tag) == 1 && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_VARINT) message.value = in.readInt32();
            else in.skipField(tag);
        }
        return message;
    }
}
