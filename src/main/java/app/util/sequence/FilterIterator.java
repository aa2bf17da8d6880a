/*
 * Lazily yields elements from the owner's source sequence while the owner's predicate accepts
 * them, keeping one element of lookahead. The state field is -1 before a fetch, 1 when nextItem
 * holds a ready element, and 0 once iteration is over. Both hasNext and next fetch only at -1, so
 * repeated hasNext calls do not skip elements, and 0 is final.
 */
package app.util.sequence;

import j$.util.Iterator$_CC;
import j$.util.function.Consumer;
import j$.util.function.Consumer$VivifiedWrapper;

import java.util.Iterator;
import java.util.NoSuchElementException;

import functions.Function1;
import markers.MappedMarker;

public final class FilterIterator
  implements Iterator, MappedMarker, j$.util.Iterator
{
  public Object nextItem;
  public final FilterSequence owner;
  public final Iterator iterator;
  public int state;
  
  public FilterIterator(FilterSequence paramFilterSequence)
  {
    this.owner = paramFilterSequence;
    this.iterator = paramFilterSequence.sequence.iterator();
    this.state = -1;
  }
  
  // Iteration ends at the first element the predicate rejects.
  public final void computeNext()
  {
    if (this.iterator.hasNext())
    {
      Object localObject = this.iterator.next();
      if (((Boolean)((Function1)this.owner.predicate).invoke(localObject)).booleanValue())
      {
        this.state = 1;
        this.nextItem = localObject;
        return;
      }
    }
    // This point is reached on an exhausted source or on a rejected element. With the predicate x
    // < 3 over 1, 2, 5, 1, the iterator gives 1 and 2 and then stops for good.
    this.state = 0;
  }
  
  public final void forEachRemaining(Consumer paramConsumer)
  {
    Iterator$_CC.$default$forEachRemaining(this, paramConsumer);
  }
  
  public final void forEachRemaining(java.util.function.Consumer paramConsumer)
  {
    Iterator$_CC.$default$forEachRemaining(this, Consumer$VivifiedWrapper.convert(paramConsumer));
  }
  
  public final boolean hasNext()
  {
    if (this.state == -1) {
      computeNext();
    }
    return this.state == 1;
  }
  
  public final Object next()
  {
    if (this.state == -1) {
      computeNext();
    }
    if (this.state == 0) {
      throw new NoSuchElementException();
    }
    Object localObject = this.nextItem;
    // Clearing nextItem drops the reference, and resetting the state to -1 makes the next call
    // fetch again.
    this.nextItem = null;
    this.state = -1;
    return localObject;
  }
  
  public final void remove()
  {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
