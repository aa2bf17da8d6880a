/*
 * Key-value entry belonging to a SortedArrayMap, ordered by key and following the Map.Entry rules
 * for equals and hashCode. Its value can be replaced through setValue, which first calls the
 * owner's ensureMutable.
 */
package app.proto;

import java.util.Map;

public final class SortedMapEntry implements Comparable, Map.Entry {
    public final SortedArrayMap owner;
    public final Comparable key;
    public Object value;

    public SortedMapEntry(final SortedArrayMap owner, final Comparable key, final Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(final Object o) {
        // Orders by key alone. Passing anything other than a SortedMapEntry throws
        // ClassCastException, and entries with equal keys compare as 0 whatever their values.
        final SortedMapEntry other = (SortedMapEntry)o;
        return this.key.compareTo(other.key);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        final Map.Entry entry = (Map.Entry)o;
        final Object key = this.key;
        final Object otherKey = entry.getKey();
        // Equal only when keys and values both match, with null matching only null; an entry of
        // any other Map.Entry implementation can compare equal.
        only: {
            if (key == null) {
                if (otherKey != null) {
                    break only;
                }
            }
            else if (!key.equals(otherKey)) {
                break only;
            }
            final Object value = this.value;
            final Object otherValue = entry.getValue();
            if (value == null) {
                if (otherValue == null) {
                    return true;
                }
            }
            else if (value.equals(otherValue)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        final Object key = this.key;
        final int n = 0;
        int keyHash;
        if (key == null) {
            keyHash = 0;
        }
        else {
            keyHash = key.hashCode();
        }
        final Object value = this.value;
        int valueHash = n;
        if (value != null) {
            valueHash = value.hashCode();
        }
        // A null key or value counts as 0; e.g. key hash 6 and a null value give 6 ^ 0 = 6. XOR of
        // the two follows the Map.Entry contract, so equal entries hash alike.
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(final Object value) {
        final SortedArrayMap owner = this.owner;
        final int marker = SortedArrayMap.LOAD_MARKER;
        // ensureMutable runs before the write, so if it throws, the old value is kept.
        owner.ensureMutable();
        final Object previous = this.value;
        this.value = value;
        return previous;
    }

    @Override
    public final String toString() {
        final String keyText = String.valueOf(this.key);
        final String valueText = String.valueOf(this.value);
        final StringBuilder sb = new StringBuilder(keyText.length() + 1 + valueText.length());
        sb.append(keyText);
        sb.append("=");
        sb.append(valueText);
        return sb.toString();
    }
}
