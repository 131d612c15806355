package ads.banner;

import java.io.IOException;
import java.util.List;

/**
 * Writes and reads Polo pairing messages in one wire format. Message types (also the protobuf field numbers):
 * 10 pairing request, 11 pairing request ack, 20 options, 30 configuration, 31 configuration ack, 40 secret,
 * 41 secret ack. Roles: 1 input device, 2 display device.
 */
public interface WireAdapter {
    int PAIRING_REQUEST = 10;
    int PAIRING_REQUEST_ACK = 11;
    int OPTIONS = 20;
    int CONFIGURATION = 30;
    int CONFIGURATION_ACK = 31;
    int SECRET = 40;
    int SECRET_ACK = 41;
    int ROLE_INPUT_DEVICE = 1;

    void sendPairingRequest(String serviceName, String clientName) throws IOException;

    void sendOptions(List<EncodedSegment> inputEncodings, List<EncodedSegment> outputEncodings, int preferredRole) throws IOException;

    void sendConfiguration(EncodedSegment encoding, int clientRole) throws IOException;

    void sendSecret(byte[] secret) throws IOException;

    /** Reads the next message and gives its type; an answer whose status is not 200 ends in an IOException. */
    int receive() throws IOException;
}
