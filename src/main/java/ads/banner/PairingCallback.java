package ads.banner;

/** What a Polo pairing session reports while it runs; onSecretRequested must end in setSecret or teardown. */
public interface PairingCallback {
    void onSecretRequested(PairingSession session);

    void onSessionCreated(PairingSession session);

    void onSessionEnded(PairingSession session);

    void onSecretComputed(PairingSession session, byte[] secret);

    void onLogMessage(MessageLevel level, String message);

    enum MessageLevel {
        DEBUG,
        INFO,
        ERROR
    }
}
