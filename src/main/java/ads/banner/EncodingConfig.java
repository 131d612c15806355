package ads.banner;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.util.List;

public final class EncodingConfig extends GeneratedMessageLite<EncodingConfig, EncodingConfig.ConfigBuilder> implements EnvelopeOrBuilder {
   public static final int INPUT_ENCODINGS_FIELD_NUMBER = 1;
   public static final int OUTPUT_ENCODINGS_FIELD_NUMBER = 2;
   public static final int PREFERRED_ROLE_FIELD_NUMBER = 3;
   private static final EncodingConfig DEFAULT_INSTANCE = new EncodingConfig();
   private static volatile Parser<EncodingConfig> PARSER;
   private int bitField0_;
   private byte memoizedIsInitialized = (byte)2;
   private int preferredRole_;
   private Internal.ProtobufList<EncodingConfig.Encoding> inputEncodings_ = emptyProtobufList();
   private Internal.ProtobufList<EncodingConfig.Encoding> outputEncodings_ = emptyProtobufList();

   static {
      GeneratedMessageLite.registerDefaultInstance(EncodingConfig.class, DEFAULT_INSTANCE);
   }

   public final void addInputEncoding(EncodingConfig.Encoding encoding) {
      encoding.getClass();
      this.ensureInputEncodingsMutable();
      this.inputEncodings_.add(encoding);
   }

   public final void addOutputEncoding(EncodingConfig.Encoding encoding) {
      encoding.getClass();
      this.ensureOutputEncodingsMutable();
      this.outputEncodings_.add(encoding);
   }

   public static void addInputEncodingTo(EncodingConfig config, EncodingConfig.Encoding encoding) {
      config.addInputEncoding(encoding);
   }

   public static void addOutputEncodingTo(EncodingConfig config, EncodingConfig.Encoding encoding) {
      config.addOutputEncoding(encoding);
   }

   public final void ensureInputEncodingsMutable() {
      Internal.ProtobufList<EncodingConfig.Encoding> list = this.inputEncodings_;
      if (!list.isModifiable()) {
         this.inputEncodings_ = GeneratedMessageLite.mutableCopy(list);
      }

   }

   public final void ensureOutputEncodingsMutable() {
      Internal.ProtobufList<EncodingConfig.Encoding> list = this.outputEncodings_;
      if (!list.isModifiable()) {
         this.outputEncodings_ = GeneratedMessageLite.mutableCopy(list);
      }

   }

   public static EncodingConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static EncodingConfig getDefaultConfig() {
      return DEFAULT_INSTANCE;
   }

   public static EncodingConfig.ConfigBuilder newBuilder() {
      return (EncodingConfig.ConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final void setPreferredRole(int role) {
      this.bitField0_ |= 1;
      this.preferredRole_ = role;
   }

   public static void setPreferredRoleOn(EncodingConfig config, int role) {
      config.setPreferredRole(role);
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new EncodingConfig();
         case NEW_BUILDER:
            return new EncodingConfig.ConfigBuilder((BuilderToken)null);
         case BUILD_MESSAGE_INFO:
            return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0002\u0002\u0001\u041b\u0002\u041b\u0003\u100b\u0000", new Object[]{"bitField0_", "inputEncodings_", EncodingConfig.Encoding.class, "outputEncodings_", EncodingConfig.Encoding.class, "preferredRole_"});
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER: {
            Parser<EncodingConfig> parser = PARSER;
            if (parser == null) {
               synchronized (EncodingConfig.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }
            return parser;
         }
         case GET_MEMOIZED_IS_INITIALIZED:
            return this.memoizedIsInitialized;
         case SET_MEMOIZED_IS_INITIALIZED:
            this.memoizedIsInitialized = (byte)(arg0 != null ? 1 : 0);
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public List<EncodingConfig.Encoding> getInputEncodingsList() {
      return this.inputEncodings_;
   }

   public List<EncodingConfig.Encoding> getOutputEncodingsList() {
      return this.outputEncodings_;
   }

   public int getPreferredRole() {
      return this.preferredRole_;
   }

   public static final class ConfigBuilder extends GeneratedMessageLite.Builder<EncodingConfig, EncodingConfig.ConfigBuilder> implements EnvelopeOrBuilder {
      public ConfigBuilder() {
         super(EncodingConfig.getDefaultInstance());
      }

      public ConfigBuilder(BuilderToken token) {
         this();
      }

      public EncodingConfig.ConfigBuilder addInputEncoding(EncodingConfig.Encoding encoding) {
         this.copyOnWrite();
         EncodingConfig.addInputEncodingTo((EncodingConfig)this.instance, encoding);
         return this;
      }

      public EncodingConfig.ConfigBuilder addOutputEncoding(EncodingConfig.Encoding encoding) {
         this.copyOnWrite();
         EncodingConfig.addOutputEncodingTo((EncodingConfig)this.instance, encoding);
         return this;
      }

      public EncodingConfig.ConfigBuilder setPreferredRole(int role) {
         this.copyOnWrite();
         EncodingConfig.setPreferredRoleOn((EncodingConfig)this.instance, role);
         return this;
      }
   }

   public static final class Encoding extends GeneratedMessageLite<EncodingConfig.Encoding, EncodingConfig.Encoding.EncodingBuilder> implements EnvelopeOrBuilder {
      private static final EncodingConfig.Encoding DEFAULT_INSTANCE = new EncodingConfig.Encoding();
      public static final int SYMBOL_LENGTH_FIELD_NUMBER = 2;
      public static final int TYPE_FIELD_NUMBER = 1;
      private static volatile Parser<EncodingConfig.Encoding> PARSER;
      private int bitField0_;
      private byte memoizedIsInitialized = (byte)2;
      private int symbolLength_;
      private int type_;

      static {
         GeneratedMessageLite.registerDefaultInstance(EncodingConfig.Encoding.class, DEFAULT_INSTANCE);
      }

      public static void setTypeOn(EncodingConfig.Encoding encoding, int type) {
         encoding.setType(type);
      }

      public static void setSymbolLengthOn(EncodingConfig.Encoding encoding, int symbolLength) {
         encoding.setSymbolLength(symbolLength);
      }

      public final void setSymbolLength(int symbolLength) {
         this.bitField0_ |= 2;
         this.symbolLength_ = symbolLength;
      }

      public final void setType(int type) {
         this.bitField0_ |= 1;
         this.type_ = type;
      }

      public static EncodingConfig.Encoding getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static EncodingConfig.Encoding getDefaultEncoding() {
         return DEFAULT_INSTANCE;
      }

      public static EncodingConfig.Encoding.EncodingBuilder newBuilder() {
         return (EncodingConfig.Encoding.EncodingBuilder)DEFAULT_INSTANCE.createBuilder();
      }

      @Override
      public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE:
               return new EncodingConfig.Encoding();
            case NEW_BUILDER:
               return new EncodingConfig.Encoding.EncodingBuilder((BuilderToken)null);
            case BUILD_MESSAGE_INFO:
               return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u150b\u0000\u0002\u150b\u0001", new Object[]{"bitField0_", "type_", "symbolLength_"});
            case GET_DEFAULT_INSTANCE:
               return DEFAULT_INSTANCE;
            case GET_PARSER: {
               Parser<EncodingConfig.Encoding> parser = PARSER;
               if (parser == null) {
                  synchronized (EncodingConfig.Encoding.class) {
                     parser = PARSER;
                     if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                     }
                  }
               }
               return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
               return this.memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
               this.memoizedIsInitialized = (byte)(arg0 != null ? 1 : 0);
               return null;
            default:
               throw new UnsupportedOperationException();
         }
      }

      public int getSymbolLength() {
         return this.symbolLength_;
      }

      public int getType() {
         return this.type_;
      }

      public static final class EncodingBuilder extends GeneratedMessageLite.Builder<EncodingConfig.Encoding, EncodingConfig.Encoding.EncodingBuilder> implements EnvelopeOrBuilder {
         public EncodingBuilder() {
            super(EncodingConfig.Encoding.getDefaultInstance());
         }

         public EncodingBuilder(BuilderToken token) {
            this();
         }

         public EncodingConfig.Encoding.EncodingBuilder setSymbolLength(int symbolLength) {
            this.copyOnWrite();
            EncodingConfig.Encoding.setSymbolLengthOn((EncodingConfig.Encoding)this.instance, symbolLength);
            return this;
         }

         public EncodingConfig.Encoding.EncodingBuilder setType(int type) {
            this.copyOnWrite();
            EncodingConfig.Encoding.setTypeOn((EncodingConfig.Encoding)this.instance, type);
            return this;
         }
      }
   }
}
