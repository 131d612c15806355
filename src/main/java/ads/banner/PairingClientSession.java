package ads.banner;

/**
 * The phone's side of Polo pairing, as an input device: pairing request (service, client name) -> ack,
 * options (its encodings, preferred role input) -> the TV's options, configuration (its first output
 * encoding, role input) -> ack, then the code the user types (asked through the callback) -> secret -> secret ack.
 */
public class PairingClientSession extends PairingSession {
    private final String serviceName;
    private final String clientName;

    public PairingClientSession(WireAdapter wire, StreamSource source, String serviceName, String clientName, boolean protobuf) {
        super(wire, source);
        this.serviceName = serviceName;
        this.clientName = clientName;
    }

    /** True when the TV took the secret; false when the pairing failed or was torn down. */
    public boolean pair(PairingCallback callback) {
        try {
            callback.onSessionCreated(this);
            wire.sendPairingRequest(serviceName, clientName);
            expect(WireAdapter.PAIRING_REQUEST_ACK);
            wire.sendOptions(inputEncodings, outputEncodings, WireAdapter.ROLE_INPUT_DEVICE);
            expect(WireAdapter.OPTIONS);
            wire.sendConfiguration(outputEncodings.get(0), WireAdapter.ROLE_INPUT_DEVICE);
            expect(WireAdapter.CONFIGURATION_ACK);
            callback.onSecretRequested(this);
            if (tornDown || secret == null) return false;
            byte[] hash = computeSecret();
            callback.onSecretComputed(this, hash);
            wire.sendSecret(hash);
            expect(WireAdapter.SECRET_ACK);
            return true;
        } catch (Exception e) {
            callback.onLogMessage(PairingCallback.MessageLevel.ERROR, String.valueOf(e));
            return false;
        } finally {
            callback.onSessionEnded(this);
        }
    }

    private void expect(int type) throws java.io.IOException {
        int got = wire.receive();
        if (got != type) throw new java.io.IOException("expected pairing message " + type + ", got " + got);
    }
}
