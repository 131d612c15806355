package ads.banner;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads one framed v1 message (see LegacyMessageBuilder) and puts its payload into the buffer. */
public final class LegacyMessageReader {
    /** Returned when the TV has closed the link. */
    public static final int END_OF_STREAM = -5;

    private LegacyMessageReader() {
    }

    /** The payload length, or END_OF_STREAM; a payload longer than the buffer is read and cut. */
    public static int readMessage(InputStream input, byte[] buffer) throws IOException {
        DataInputStream in = new DataInputStream(input);
        int version = in.read();
        if (version == -1) return END_OF_STREAM;
        in.readUnsignedByte();
        int length = in.readInt();
        byte[] payload = new byte[length];
        in.readFully(payload);
        System.arraycopy(payload, 0, buffer, 0, Math.min(length, buffer.length));
        return length;
    }
}
