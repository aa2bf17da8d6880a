/*
 * Presents the entries of a b_2 map as a Set of Map.Entry. The contains, iterator and remove
 * methods first call f() on the map. When it yields a map, they forward to that map's entry set;
 * otherwise they work directly on the map's own arrays and counters. clear and size always go to
 * the map itself, and the set keeps no state beyond its reference.
 */
package app.proto;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CompactHashEntrySet extends AbstractSet {
   public final b_2 hashMap;

   @Override
   public final boolean contains(@NullableDecl Object o) {
      Map<?, ?> delegate = this.hashMap.f();
      if (delegate != null) {
         return delegate.entrySet().contains(o);
      } else if (o instanceof Map.Entry) {
         Map.Entry<?, ?> entry = (Map.Entry)o;
         // b returns -1 when the key has no slot; otherwise the entry matches only if x0 accepts
         // the value stored in g at that slot.
         int index = this.hashMap.b(entry.getKey());
         return index != -1 && b3_2.x0(this.hashMap.g[index], entry.getValue());
      } else {
         return false;
      }
   }

   @Override
   public final Iterator iterator() {
      Map<?, ?> delegate = this.hashMap.f();
      return delegate != null ? delegate.entrySet().iterator() : new d_2(this.hashMap);
   }

   @Override
   public final boolean remove(@NullableDecl Object o) {
      Map<?, ?> delegate = this.hashMap.f();
      if (delegate != null) {
         return delegate.entrySet().remove(o);
      } else {
         if (o instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry)o;
            // When d() is true the method returns false before any lookup is made.
            if (this.hashMap.d()) {
               return false;
            }

            // The mask comes from the low 5 bits of h: a 4 there gives (1 << 4) - 1 = 15.
            int mask = (1 << (this.hashMap.h & 31)) - 1;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Removes the entry only when both key and value match.
            int index = c.c(key, value, mask, this.hashMap.d, this.hashMap.e, this.hashMap.f, this.hashMap.g);
            if (index != -1) {
               this.hashMap.c(index, mask);
               --this.hashMap.i;
               // The low 5 bits of h hold the table size; adding 32 bumps the modification count.
               this.hashMap.h += 32;
               return true;
            }
         }

         return false;
      }
   }

   public CompactHashEntrySet(b_2 hashMap) {
      this.hashMap = hashMap;
   }

   @Override
   public final void clear() {
      this.hashMap.clear();
   }

   @Override
   public final int size() {
      return this.hashMap.size();
   }
}
