/*
 * Process-wide cache mapping each message class to its Schema. Schemas are made lazily by a
 * DefaultSchemaFactory and shared through a concurrent map. mergeFrom looks up the message's
 * schema and lets it read fields from a Reader.
 */
package ads.banner;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Reader;
import com.google.protobuf.Schema;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
   public static final SchemaRegistry INSTANCE = new SchemaRegistry();
   public final ConcurrentMap<Class<?>, Schema<?>> schemas = new ConcurrentHashMap<>();
   public final SchemaFactory schemaFactory = new DefaultSchemaFactory();

   public static SchemaRegistry getInstance() {
      return INSTANCE;
   }

   public <T> void mergeFrom(T message, Reader reader, ExtensionRegistryLite extensionRegistry) throws IOException {
      this.schemaForMessage(message).mergeFrom(message, reader, extensionRegistry);
   }

   public Schema<?> registerSchema(Class<?> messageType, Schema<?> schema) {
      Internal.checkNotNull(messageType, "messageType");
      Internal.checkNotNull(schema, "schema");
      // Returns null when this schema was stored, or else the schema already present, which stays
      // in place.
      return this.schemas.putIfAbsent(messageType, schema);
   }

   public <T> Schema<T> schemaFor(Class<T> messageType) {
      Internal.checkNotNull(messageType, "messageType");
      Schema existing = this.schemas.get(messageType);
      Schema schema = existing;
      // Two threads may both miss and build a schema; whichever registers first wins and the other
      // adopts it, so all callers share one instance.
      if (existing == null) {
         schema = this.schemaFactory.createSchema(messageType);
         existing = this.registerSchema(messageType, schema);
         if (existing != null) {
            schema = existing;
         }
      }

      return schema;
   }

   @SuppressWarnings("unchecked")
   public <T> Schema<T> schemaForMessage(T message) {
      return (Schema<T>) this.schemaFor(message.getClass());
   }
}
