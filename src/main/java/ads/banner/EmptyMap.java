/*
 * A shared, immutable Map with no entries, whose views come from Kotlin's EmptySet and EmptyList
 * singletons. Every mutator throws UnsupportedOperationException. The final accessors size,
 * keySet, values and entrySet delegate to the public empty helpers. equals and hashCode follow the
 * Map contract, so it equals any empty map.
 */
package ads.banner;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class EmptyMap implements Map, Serializable, Named {
   public static final EmptyMap INSTANCE = new EmptyMap();
   private static final long serialVersionUID = 8246714829545688274L;

   /**
    * Deserialization replaces any decoded copy with INSTANCE, so identity comparisons against
    * INSTANCE still hold.
    */
   private final Object readResolve() {
      return INSTANCE;
   }

   public Set<Entry> emptyEntries() {
      return EmptySet.INSTANCE;
   }

   @Override
   public final boolean containsValue(Object value) {
      // A non-Void value answers false directly; only a Void argument reaches containsVoid, which
      // also returns false.
      return value instanceof Void ? this.containsVoid((Void)value) : false;
   }

   public Set<Object> emptyKeys() {
      return EmptySet.INSTANCE;
   }

   @Override
   public final Set<Entry> entrySet() {
      return this.emptyEntries();
   }

   @Override
   public boolean equals(Object other) {
      // Equal to any empty Map whatever its class; the hashCode of 0 matches the sum over zero
      // entries that the Map contract gives.
      return other instanceof Map && ((Map)other).isEmpty();
   }

   public Collection emptyValues() {
      return EmptyList.INSTANCE;
   }

   @Override
   public final Set<Object> keySet() {
      return this.emptyKeys();
   }

   @Override
   public final int size() {
      return this.emptySize();
   }

   @Override
   public final Collection values() {
      return this.emptyValues();
   }

   public boolean containsVoid(Void value) {
      // A null value is rejected by the Kotlin intrinsic before false is returned.
      Intrinsics.checkNotNullParameter(value, "value");
      return false;
   }

   @Override
   public Void get(Object key) {
      // Every key is absent, so lookups return null rather than throwing.
      return null;
   }

   @Override
   public void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean containsKey(Object key) {
      return false;
   }

   public int emptySize() {
      return 0;
   }

   @Override
   public Void remove(Object key) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public int hashCode() {
      return 0;
   }

   @Override
   public boolean isEmpty() {
      return true;
   }

   @Override
   public Object put(Object key, Object value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public void putAll(Map map) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public String toString() {
      return "{}";
   }
}
