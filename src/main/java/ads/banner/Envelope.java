package ads.banner;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

/** Message carrying one pairing request, together with the protocol version and a status code. */
public final class Envelope extends GeneratedMessageLite<Envelope, Envelope.Builder>
    implements EnvelopeOrBuilder {
  public static final class Builder extends
      GeneratedMessageLite.Builder<Envelope, Builder> implements
      EnvelopeOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder(EnvelopeSupport unused) {
      this();
    }

    public Builder setPairingRequest(PairingRequest value) {
      copyOnWrite();
      Envelope.applyPairingRequest((Envelope) instance, value);
      return this;
    }

    public Builder setPairingRequestAck(PairingRequestAck value) {
      copyOnWrite();
      Envelope.applyPairingRequestAck((Envelope) instance, value);
      return this;
    }

    public Builder setOptions(EncodingConfig value) {
      copyOnWrite();
      Envelope.applyOptions((Envelope) instance, value);
      return this;
    }

    public Builder setConfiguration(Configuration2 value) {
      copyOnWrite();
      Envelope.applyConfiguration((Envelope) instance, value);
      return this;
    }

    public Builder setConfigurationAck(ConfigurationAck value) {
      copyOnWrite();
      Envelope.applyConfigurationAck((Envelope) instance, value);
      return this;
    }

    public Builder setProtocolVersion(int value) {
      copyOnWrite();
      Envelope.applyProtocolVersion((Envelope) instance, value);
      return this;
    }

    public Builder setSecret(Secret value) {
      copyOnWrite();
      Envelope.applySecret((Envelope) instance, value);
      return this;
    }

    public Builder setSecretAck(SecretAck value) {
      copyOnWrite();
      Envelope.applySecretAck((Envelope) instance, value);
      return this;
    }

    public Builder setStatus(int value) {
      copyOnWrite();
      Envelope.applyStatus((Envelope) instance, value);
      return this;
    }
  }
  public enum RequestCase {

    PAIRINGREQUEST(10),
    PAIRINGREQUESTACK(11),
    OPTIONS(20),
    CONFIGURATION(30),
    CONFIGURATIONACK(31),
    SECRET(40),
    SECRETACK(41),
    REQUEST_NOT_SET(0);
    public final int value;
    private RequestCase(int value) {
      this.value = value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number, or null if there is none.
     */
    public static RequestCase forNumber(int value) {
      switch (value) {
        case 40: return SECRET;
        case 41: return SECRETACK;
        case 10: return PAIRINGREQUEST;
        case 11: return PAIRINGREQUESTACK;
        case 20: return OPTIONS;
        case 30: return CONFIGURATION;
        case 31: return CONFIGURATIONACK;
        case 0: return REQUEST_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  private int bitField0_;
  private byte memoizedIsInitialized = (byte) 2;
  public static final int PROTOCOL_VERSION_FIELD_NUMBER = 1;
  private int protocolVersion_ = 1;

    public final void setProtocolVersion(int value) {
      bitField0_ |= 0x00000001;
      protocolVersion_ = value;
    }

  public static final int STATUS_FIELD_NUMBER = 2;
  private int status_;

    public final void setStatus(int value) {
      bitField0_ |= 0x00000002;
      status_ = value;
    }

  private int requestCase_ = 0;
  private Object request_;

  public RequestCase
  getRequestCase() {
    return RequestCase.forNumber(requestCase_);
  }

  public static final int PAIRINGREQUEST_FIELD_NUMBER = 10;

    public final void setPairingRequest(PairingRequest value) {
      value.getClass();
  requestCase_ = 10;
  request_ = value;
    }

    public static final int PAIRINGREQUESTACK_FIELD_NUMBER = 11;

  public PairingRequestAck getPairingRequestAck() {
    if (requestCase_ == 11) {
       return (PairingRequestAck) request_;
    }
    return PairingRequestAck.getDefaultInstance();
  }
    public final void setPairingRequestAck(PairingRequestAck value) {
      value.getClass();
  requestCase_ = 11;
  request_ = value;
    }

    public static final int OPTIONS_FIELD_NUMBER = 20;

  public EncodingConfig getOptions() {
    if (requestCase_ == 20) {
       return (EncodingConfig) request_;
    }
    return EncodingConfig.getDefaultInstance();
  }
    public final void setOptions(EncodingConfig value) {
      value.getClass();
  requestCase_ = 20;
  request_ = value;
    }

    public static final int CONFIGURATION_FIELD_NUMBER = 30;

  public Configuration2 getConfiguration() {
    if (requestCase_ == 30) {
       return (Configuration2) request_;
    }
    return Configuration2.getDefaultInstance();
  }
    public final void setConfiguration(Configuration2 value) {
      value.getClass();
  requestCase_ = 30;
  request_ = value;
    }

    public static final int CONFIGURATIONACK_FIELD_NUMBER = 31;

    public final void setConfigurationAck(ConfigurationAck value) {
      value.getClass();
  requestCase_ = 31;
  request_ = value;
    }

    public static final int SECRET_FIELD_NUMBER = 40;

  public Secret getSecret() {
    if (requestCase_ == 40) {
       return (Secret) request_;
    }
    return Secret.getDefaultInstance();
  }
    public final void setSecret(Secret value) {
      value.getClass();
  requestCase_ = 40;
  request_ = value;
    }

    public static final int SECRETACK_FIELD_NUMBER = 41;

  public SecretAck getSecretAck() {
    if (requestCase_ == 41) {
       return (SecretAck) request_;
    }
    return SecretAck.getDefaultInstance();
  }
    public final void setSecretAck(SecretAck value) {
      value.getClass();
  requestCase_ = 41;
  request_ = value;
    }

  public static void applyOptions(Envelope envelope, EncodingConfig value) {
    envelope.setOptions(value);
  }

  public static void applyConfiguration(Envelope envelope, Configuration2 value) {
    envelope.setConfiguration(value);
  }

  public static void applyConfigurationAck(Envelope envelope, ConfigurationAck value) {
    envelope.setConfigurationAck(value);
  }

  public static void applyProtocolVersion(Envelope envelope, int value) {
    envelope.setProtocolVersion(value);
  }

  public static void applySecret(Envelope envelope, Secret value) {
    envelope.setSecret(value);
  }

  public static void applySecretAck(Envelope envelope, SecretAck value) {
    envelope.setSecretAck(value);
  }

  public static void applyStatus(Envelope envelope, int value) {
    envelope.setStatus(value);
  }

  public static void applyPairingRequest(Envelope envelope, PairingRequest value) {
    envelope.setPairingRequest(value);
  }

  public static void applyPairingRequestAck(Envelope envelope, PairingRequestAck value) {
    envelope.setPairingRequestAck(value);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {

    switch (method) {
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case NEW_MUTABLE_INSTANCE: {
        return new Envelope();
      }
      case NEW_BUILDER: {
        return new Builder(null);
      }
      case GET_PARSER: {
        Parser<Envelope> parser = PARSER;
        if (parser == null) {
          synchronized (Envelope.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<Envelope>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return memoizedIsInitialized;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      memoizedIsInitialized = (byte) ( (byte) ( arg0==null? 0 :1) );
      return null;
    }
    case BUILD_MESSAGE_INFO: {
      return GeneratedMessageLite.newMessageInfo(
          DEFAULT_INSTANCE,
          "\u0001\t\u0001\u0001\u0001)\t\u0000\u0000\u0007\u0001\u150b\u0000\u0002\u150b\u0001\n\u143c\u0000\u000b\u103c\u0000" +
              "\u0014\u143c\u0000\u001e\u143c\u0000\u001f\u103c\u0000(\u143c\u0000)\u143c\u0000",
              new Object[] { "request_", "requestCase_", "bitField0_", "protocolVersion_", "status_", PairingRequest.class, PairingRequestAck.class, EncodingConfig.class, Configuration2.class, ConfigurationAck.class, Secret.class, SecretAck.class });
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final Envelope DEFAULT_INSTANCE;
  static {
    Envelope defaultInstance = new Envelope();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.
      registerDefaultInstance(Envelope.class, defaultInstance);
  }

  public static Envelope getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Envelope> PARSER;

  /**
   * Parses a new length-delimited instance of this class from the given input stream.
   *
   * @throws InvalidProtocolBufferException if the input cannot be parsed.
   */
  public static Envelope
      parseDelimited(InputStream input) throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

}
