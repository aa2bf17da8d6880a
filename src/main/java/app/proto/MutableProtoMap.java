/*
 * Insertion-ordered map with a mutable flag: put, putAll, remove and clear throw
 * UnsupportedOperationException once the flag is cleared, and null keys or values are rejected.
 * equals and hashCode treat byte array values by content, with hashCodeOf supplying a content hash
 * for byte arrays so the two stay consistent.
 */
package app.proto;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MutableProtoMap<K, V> extends LinkedHashMap<K, V> {
    public boolean mutable;

    static {
        new MutableProtoMap<Object, Object>().mutable = false;
    }

    public MutableProtoMap() {
        this.mutable = true;
    }

    public MutableProtoMap(Map<K, V> map) {
        super(map);
        this.mutable = true;
    }

    /**
     * Byte arrays hash from their length as seed, times 31 plus each byte; e.g. {1, 2}: 2, then
     * 2*31+1 = 63, then 63*31+2 = 1955. A zero result becomes 1, so an empty array hashes to 1.
     * ProtoEnum values throw UnsupportedOperationException.
     */
    public static int hashCodeOf(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            Charset charset = ProtoInternal.UTF_8;
            int i = bytes.length;
            int length = bytes.length + 0;
            for (int i2 = 0; i2 < length; i2++) {
                i = (i * 31) + bytes[i2];
            }
            if (i == 0) {
                return 1;
            }
            return i;
        } else if (obj instanceof ProtoEnum) {
            throw new UnsupportedOperationException();
        } else {
            return obj.hashCode();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // An empty map returns the shared empty set instead of its own view, and that set cannot
        // be modified.
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this != map) {
            if (size() != map.size()) {
                equal = false;
            } else {
                Iterator<Map.Entry<K, V>> it = entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<K, V> next = it.next();
                    if (map.containsKey(next.getKey())) {
                        Object value = next.getValue();
                        Object other = map.get(next.getKey());
                        // Byte array pairs are compared by content with Arrays.equals; any other
                        // pair uses the value's own equals.
                        if (!(value instanceof byte[]) || !(other instanceof byte[])) {
                            if (!value.equals(other)) {
                                equal = false;
                                break;
                            }
                        } else if (!Arrays.equals((byte[]) value, (byte[]) other)) {
                            equal = false;
                            break;
                        }
                    } else {
                        equal = false;
                        break;
                    }
                }
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            int keyHash = hashCodeOf(entry.getKey());
            // Sums key-hash XOR value-hash over the entries, so the result does not depend on
            // iteration order.
            i += hashCodeOf(entry.getValue()) ^ keyHash;
        }
        return i;
    }

    @Override
    public final V put(K k, V v) {
        checkMutable();
        Charset charset = ProtoInternal.UTF_8;
        // getClass on key and value throws NullPointerException for a null before anything is
        // stored.
        k.getClass();
        v.getClass();
        return (V) super.put(k, v);
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        // Every entry is null-checked before super.putAll runs, so a null anywhere leaves the map
        // unchanged.
        for (K k : map.keySet()) {
            Charset charset = ProtoInternal.UTF_8;
            k.getClass();
            map.get(k).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final V remove(Object obj) {
        checkMutable();
        return (V) super.remove(obj);
    }
}
