/*
 * Translates between message objects and protobuf Envelope messages for a pairing exchange over a
 * pair of streams. Outbound, send runs toProto to pick a converter by message class, wrapEnvelope
 * to place the result in the matching envelope field, and writeEnvelope to write it
 * length-delimited. Inbound, fromProto turns an envelope back into a message object by its request
 * case number. Roles and encoding types use fixed numbers that both directions share, so they
 * round-trip.
 */
package ads.banner;

import com.google.polo.exception.PoloException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PoloMessageChannel implements MessageChannel {

    /**
     * Builds a channel from the input and output streams that the source supplies.
     */
    public static PoloMessageChannel fromStreams(StreamSource streams) {
        return new PoloMessageChannel(streams.getInputStream(), streams.getOutputStream());
    }

    public PoloMessageChannel(InputStream inputStream, OutputStream outputStream) {
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }

    public final InputStream inputStream;
    /**
     * Every envelope that writeEnvelope produces goes to this stream.
     */
    public final OutputStream outputStream;

    @Override
    public Message2 receive() {
        return null;
    }

    @Override
    public void send(final Message2 message) throws PoloException, IOException {
        final var aMessage = toProto(message);
        final var envelope = wrapEnvelope(aMessage);
        writeEnvelope(envelope);
    }

    @Override
    public void onError(Exception e) {
    }

    /**
     * Case numbers map as follows: 11 is pairing request ack, 20 options, 30 configuration, 31
     * configuration ack, 40 secret and 41 secret ack. Any other number returns null.
     */
    public Message2 fromProto(Envelope message) {
        int requestType = message.getRequestCase().getNumber();

        switch (requestType) {
            // pairing request ack
            case 11:
                return new PairingRequestAckMessage(message.getPairingRequestAck().getServerName());

            // options
            case 20:
                var encodings = new OptionsMessage();
                // Role 1 is input device and 2 is display device, matching toRoleValue. Any other
                // value leaves the role untouched.
                switch (message.getOptions().getPreferredRole()) {
                    case 1:
                        encodings.setProtocolRole(OptionsMessage.ProtocolRole.INPUT_DEVICE);
                        break;
                    case 2:
                        encodings.setProtocolRole(OptionsMessage.ProtocolRole.DISPLAY_DEVICE);
                        break;
                }

                // Segments are converted in list order, inputs first, then outputs.
                for (var segment : message.getOptions().getInputEncodingsList()) {
                    encodings.addInputEncoding(toEncodedSegment(segment));
                }

                for (var segment : message.getOptions().getOutputEncodingsList()) {
                    encodings.addOutputEncoding(toEncodedSegment(segment));
                }

                return encodings;

            // configuration
            case 30:
                final var encoding = toEncodedSegment(message.getConfiguration().getEncoding());

                // Starting from UNKNOWN means a role number other than 1 or 2 still yields a role.
                var clientRole = OptionsMessage.ProtocolRole.UNKNOWN;
                switch (message.getConfiguration().getClientRole()) {
                    case 1:
                        clientRole = OptionsMessage.ProtocolRole.INPUT_DEVICE;
                        break;

                    case 2:
                        clientRole = OptionsMessage.ProtocolRole.DISPLAY_DEVICE;
                        break;
                }
                return new ConfigurationEvent(encoding, clientRole);

            // configuration ack
            case 31:
                return new ConfigurationAckMessage();

            // secret
            case 40:
                return new SecretMessage(
                        message.getSecret().getSecret().E());

            // secret ack
            case 41:
                return new SecretAckMessage(
                        message.getSecretAck().getSecret().E());
        }
        return null;
    }

    /**
     * Sets exactly one payload field, chosen by runtime type. Any other type, null included,
     * throws PoloException. Every envelope carries status 200 and protocol version 2.
     */
    public final Envelope wrapEnvelope(com.google.protobuf.r protoRequest) throws PoloException {
        var builder = Envelope.newBuilder();
        if (protoRequest instanceof EncodingConfig) {
            builder.setOptions((EncodingConfig) protoRequest);
        } else if (protoRequest instanceof PairingRequest) {
            builder.setPairingRequest((PairingRequest) protoRequest);
        } else if (protoRequest instanceof Configuration2) {
            builder.setConfiguration((Configuration2) protoRequest);
        } else if (protoRequest instanceof ConfigurationAck) {
            builder.setConfigurationAck((ConfigurationAck) protoRequest);
        } else if (protoRequest instanceof Secret) {
            builder.setSecret((Secret) protoRequest);
        } else if (protoRequest instanceof PairingRequestAck) {
            builder.setPairingRequestAck((PairingRequestAck) protoRequest);
        } else if (protoRequest instanceof SecretAck) {
            builder.setSecretAck((SecretAck) protoRequest);
        } else {
            throw new PoloException("Bad inner message type.");
        }

        builder.setStatus(200);
        builder.setProtocolVersion(2);

        return builder.build();
    }

    public final void writeEnvelope(Envelope outboundEnvelope) throws IOException {
        // writeDelimitedTo puts the varint byte length before the serialized message, so a reader
        // can split consecutive envelopes on the stream.
        outboundEnvelope.writeDelimitedTo(outputStream);
    }

    /**
     * Type numbers 1 to 4 map to alphanumeric, numeric, hexadecimal and QR code. Anything else
     * becomes ENCODING_UNKNOWN, and the symbol length is copied unchanged.
     */
    public final EncodedSegment toEncodedSegment(EncodingConfig.Encoding encoding) {
        EncodedSegment.EncodingType type;
        switch (encoding.getType()) {
            case 1:
                type = EncodedSegment.EncodingType.ENCODING_ALPHANUMERIC;
                break;
            case 2:
                type = EncodedSegment.EncodingType.ENCODING_NUMERIC;
                break;
            case 3:
                type = EncodedSegment.EncodingType.ENCODING_HEXADECIMAL;
                break;
            case 4:
                type = EncodedSegment.EncodingType.ENCODING_QRCODE;
                break;
            default:
                type = EncodedSegment.EncodingType.ENCODING_UNKNOWN;
        }

        return new EncodedSegment(type, encoding.getSymbolLength());
    }

    /**
     * The first matching class check wins. Unmatched types, null included, return null.
     */
    public final com.google.protobuf.r toProto(Message2 message)
    {
        if (message instanceof PairingRequestMessage) return toTextProto((PairingRequestMessage) message);
        if (message instanceof PairingRequestAckMessage) return toBytesProto((PairingRequestAckMessage) message);
        if (message instanceof OptionsMessage) return toStatusProto((OptionsMessage) message);
        if (message instanceof ConfigurationEvent) return toPairingProto((ConfigurationEvent) message);
        if (message instanceof ConfigurationAckMessage) return toEmptyMessageProto((ConfigurationAckMessage) message);
        if (message instanceof SecretMessage) return toBinaryPayloadProto((SecretMessage) message);
        if (message instanceof SecretAckMessage) return toDigestPayloadProto((SecretAckMessage) message);
        return null;
    }

    /**
     * Output encodings are added before input encodings. A role other than input or display device
     * leaves the preferred role unset.
     */
    public final EncodingConfig toStatusProto(OptionsMessage message) {
        var proto = EncodingConfig.newBuilder();

        switch (message.getProtocolRole()) {
            case INPUT_DEVICE:
                proto.setPreferredRole(1);
                break;
            case DISPLAY_DEVICE:
                proto.setPreferredRole(2);
                break;
        }

        for (var segment : message.getOutputEncodings()) {
            proto.addOutputEncoding(toSegmentProto(segment));
        }

        for (var segment : message.getInputEncodings()) {
            proto.addInputEncoding(toSegmentProto(segment));
        }

        return proto.build();
    }

    /**
     * Combines toSegmentProto and toRoleValue, so the numbering matches what fromProto reads back.
     */
    public final Configuration2 toPairingProto(ConfigurationEvent message) {
        var builder = Configuration2.newBuilder();
        builder.setEncoding(toSegmentProto(message.getEncoding()));
        builder.setClientRole(toRoleValue(message.getClientRole()));
        return builder.build();
    }

    /**
     * The acknowledgement has no fields, so the message argument is not read.
     */
    public final ConfigurationAck toEmptyMessageProto(ConfigurationAckMessage message) {
        return ConfigurationAck
                .newBuilder()
                .build();
    }

    public final PairingRequest toTextProto(PairingRequestMessage message) {
        var builder = PairingRequest.newBuilder();
        builder.setServiceName(message.getServiceName());
        // The service name is always set. The client name is set only when the message reports
        // one, otherwise the field keeps its protobuf default.
        if (message.hasClientName()) {
            builder.setClientName(message.getClientName());
        }
        return builder.build();
    }

    public final PairingRequestAck toBytesProto(PairingRequestAckMessage message) {
        var builder = PairingRequestAck.newBuilder();
        // The server name is optional and is copied only when present.
        if (message.hasServerName()) {
            builder.setServerName(message.getServerName());
        }
        return builder.build();
    }

    public final Secret toBinaryPayloadProto(SecretMessage message) {
        var builder = Secret.newBuilder();
        builder.setSecret(com.google.protobuf.g.p(message.getSecret()));
        return builder.build();
    }

    public final SecretAck toDigestPayloadProto(SecretAckMessage message) {
        var builder = SecretAck.newBuilder();
        builder.setSecret(com.google.protobuf.g.p(message.getSecret()));
        return builder.build();
    }

    /**
     * Inverse of toEncodedSegment: ENCODING_HEXADECIMAL becomes 3 here, and 3 maps back to
     * ENCODING_HEXADECIMAL. Unknown types become 0, which reads back as ENCODING_UNKNOWN.
     */
    public final EncodingConfig.Encoding toSegmentProto(EncodedSegment encoding) {
        int type;
        var enc = EncodingConfig.Encoding.newBuilder();

        switch (encoding.getType()) {
            case ENCODING_ALPHANUMERIC:
                type = 1;
                break;
            case ENCODING_NUMERIC:
                type = 2;
                break;
            case ENCODING_HEXADECIMAL:
                type = 3;
                break;
            case ENCODING_QRCODE:
                type = 4;
                break;
            default:
                type = 0;
        }

        enc.setType(type);
        enc.setSymbolLength(encoding.getSymbolLength());

        return enc.build();
    }

    /**
     * Uses the same numbering as fromProto, so INPUT_DEVICE round-trips as 1 and DISPLAY_DEVICE as
     * 2. Every other role becomes 0.
     */
    public final int toRoleValue(OptionsMessage.ProtocolRole part) {
        switch (part) {
            case INPUT_DEVICE:
                return 1;

            case DISPLAY_DEVICE:
                return 2;

            default:
                return 0;
        }
    }
}
