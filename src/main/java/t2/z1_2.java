/*
 * List whose elements are stored as String, o0_2 or byte[], and read back as String. get decodes
 * with k1_2.a and may cache the decoded String in place. h returns the stored element unchanged,
 * and z gives a read-only view of the backing list. Write operations call A() first and count
 * structural changes in modCount.
 */
package t2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class z1_2 extends i0_2 implements y1_2, RandomAccess {

    static {
        new z1_2(10).d = false;
    }

    /**
     * Backing storage, holding mixed element kinds. Only get writes decoded Strings back into it.
     */
    public final ArrayList e;

    public z1_2(int capacity) {
        this(new ArrayList<Object>(capacity));
    }

    public z1_2(ArrayList<Object> list) {
        this.e = list;
    }

    @Override
    public final List<?> z() {
        // The unmodifiable wrapper is a live view, so later changes to e show through it.
        return Collections.unmodifiableList(e);
    }

    @Override
    public final p1_2 l(int capacity) {
        // The new capacity must hold the current elements. With size 3, l(2) throws and l(5)
        // returns a new list of the same 3 elements in separate storage.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }

        ArrayList<Object> newList = new ArrayList<Object>(capacity);
        newList.addAll(e);
        return new z1_2(newList);
    }

    @Override
    public final int size() {
        return e.size();
    }

    @Override
    public final void add(int index, Object element) {
        // The cast comes before A() and the insert, so a non-String element throws
        // ClassCastException and leaves the list unchanged.
        String string = (String) element;
        A();
        e.add(index, string);
        modCount++;
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        A();

        // When copying from another y1_2 list, copy its raw elements rather than
        // decoding each element.
        Collection collection =
                (c instanceof y1_2) ? ((y1_2) c).z() : c;
        boolean ret = e.addAll(index, collection);
        modCount++;
        return ret;
    }

    @Override
    public final boolean addAll(Collection c) {
        // Appends by inserting at size(), reusing the indexed version's checks.
        return addAll(size(), c);
    }

    @Override
    public final void clear() {
        A();
        e.clear();
        modCount++;
    }

    @Override
    public final Object get(int index) {
        // A String is returned as stored. Other kinds are decoded on each call unless the cached
        // form replaces them.
        Object item = e.get(index);
        if (item instanceof String) {
            return (String) item;
        }
        if (item instanceof o0_2) {
            o0_2 byteString = (o0_2) item;
            String string;
            if (byteString.size() == 0) {
                string = "";
            } else {
                string = byteString.A(k1_2.a);
            }
            // The decoded String replaces the o0_2 only when H() returns true. An empty o0_2
            // yields "" without decoding.
            if (byteString.H()) {
                e.set(index, string);
            }
            return string;
        } else {
            byte[] byteArray = (byte[]) item;
            String string = new String(byteArray, k1_2.a);
            // The decoded String replaces the byte[] only when D over the whole array returns 0.
            // Otherwise the bytes stay and are decoded again next time.
            if (v3_2.a.D(0, byteArray.length, byteArray) == 0) {
                e.set(index, string);
            }
            return string;
        }
    }

    @Override
    public final Object h(int index) {
        // Returns the stored element without decoding or caching.
        return e.get(index);
    }

    @Override
    public final y1_2 v() {
        // Returns itself when d is false, and otherwise a q3_2 built around this list.
        if (d) {
            return new q3_2(this);
        } else {
            return this;
        }
    }

    @Override
    public final Object remove(int index) {
        A();
        // The removed element is decoded for the return value but not cached, as it has left the
        // list. set below does the same for the replaced element without touching modCount.
        Object removed = e.remove(index);
        modCount++;
        if (removed instanceof String) {
            return (String) removed;
        } else if (removed instanceof o0_2) {
            o0_2 byteString = (o0_2) removed;
            return byteString.size() == 0 ? "" : byteString.A(k1_2.a);
        } else {
            return new String((byte[]) removed, k1_2.a);
        }
    }

    @Override
    public final Object set(int index, Object element) {
        String string = (String) element;
        A();
        Object previous = e.set(index, string);
        if (previous instanceof String) {
            return (String) previous;
        } else if (previous instanceof o0_2) {
            o0_2 byteString = (o0_2) previous;
            return byteString.size() == 0 ? "" : byteString.A(k1_2.a);
        } else {
            return new String((byte[]) previous, k1_2.a);
        }
    }
}
