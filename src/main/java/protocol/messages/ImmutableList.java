/*
 * Gives a read-only List its equality, hashing, searching, iteration and sub-ranges, all computed
 * only from size() and get(i). Iterators are ImmutableListIterator objects placed at a starting
 * index, and one shared iterator serves every empty list. Sub-ranges are ImmutableSublist objects
 * built from this list, a start and a length, and the index-based mutators throw
 * UnsupportedOperationException.
 */
package protocol.messages;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableList<E> extends AbstractImmutableCollection<E> implements List<E>, RandomAccess {
  /**
   * Returned by listIterator for any empty list, so no new iterator is created for one.
   */
  public static final ImmutableListIterator EMPTY_LIST = new ImmutableListIterator<Object>(EmptyImmutableList.INSTANCE, 0);

  @Override
  public final boolean equals(@NullableDecl Object object) {
    if (object == this) return true;
    if (!(object instanceof List)) return false;

    List<?> that = (List) object;

    int length = this.size();
    if (length != that.size()) return false;

    // RandomAccess lists are compared by index; other lists are walked with an iterator, which
    // also rejects a list whose iterator yields a different count than its size() reported.
    if (that instanceof RandomAccess) {
      for (int i = 0; i < length; i++) {
        E thisV = this.get(i);
        Object thatV = that.get(i);
        // Two nulls match through ==; a null on this side never matches a non-null on the other.
        if (!(thisV == thatV || (thisV != null && thisV.equals(thatV)))) return false;
      }
      return true;
    }

    Iterator<?> it = that.iterator();
    for (int i = 0; i < length; i++) {
      if (!it.hasNext()) return false;

      E thisV = this.get(i);
      Object thatV = it.next();
      if (!(thisV == thatV || (thisV != null && thisV.equals(thatV)))) return false;
    }

    if (it.hasNext()) return false;

    return true;
  }

  @Override
  public int copyIntoArray(Object[] into) {
    int len = size();
    // The caller's array must have at least size() slots from index 0; the return value is the
    // number written.
    for (int i = 0; i < len; i++) into[i] = get(i);
    return len;
  }

  @Override
  public final int hashCode() {
    int cur = 1;
    int len = size();
    for (int i = 0; i < len; i++) {
      // Follows the List.hashCode formula for non-null elements: for [1, 2], cur goes 1, then 32,
      // then 31*32+2 = 994.
      cur = 31 * cur + get(i).hashCode();
      cur = ~~cur;
    }
    return cur;
  }

  @Override
  public final int indexOf(@NullableDecl Object object) {
    // A null argument returns -1 without scanning, so contains(null) is always false.
    if (object == null) return -1;
    int len = size();
    for (int i = 0; i < len; i++) {
      if (object.equals(get(i))) return i;
    }
    return -1;
  }

  @Override
  public final int lastIndexOf(@NullableDecl Object object) {
    if (object == null) return -1;
    for (int i = size() - 1; i >= 0; i--) {
      if (object.equals(get(i))) return i;
    }
    return -1;
  }

  @Override
  public final ListIterator<E> listIterator(int index) {
    Checks.checkPositionIndex(index, size());
    if (isEmpty()) return EMPTY_LIST;
    return new ImmutableListIterator(this, index);
  }

  public ImmutableList<E> subListRange(int from, int to) {
    Checks.checkPositionIndexes(from, to, size());
    // A full-length range returns this list itself and an empty range returns the shared empty
    // list; otherwise the third argument is a length, so from 2, to 5 gives ImmutableSublist(this,
    // 2, 3).
    if (to - from == size()) return this;
    if (to - from == 0) return EmptyImmutableList.INSTANCE;
    return new ImmutableSublist(this, from, to - from);
  }

  @Override public final boolean contains(@NullableDecl Object object) { return indexOf(object) >= 0; }
  @Override public final Iterator<E> iterator() { return (Iterator) listIterator(0); }
  @Override public final ListIterator<E> listIterator() { return listIterator(0); }
  @Deprecated @Override public final E set(int index, E element) { throw new UnsupportedOperationException(); }
  @Deprecated @Override public final void add(int index, E element) { throw new UnsupportedOperationException(); }
  @Deprecated @Override public final boolean addAll(int i, Collection<? extends E> coll) { throw new UnsupportedOperationException(); }
  @Deprecated @Override public final E remove(int index) { throw new UnsupportedOperationException(); }
  @Override public List<E> subList(int fromIndex, int toIndex) {return subListRange(fromIndex, toIndex); }
}
