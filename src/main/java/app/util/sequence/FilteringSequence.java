/*
 * Lazily yields the elements of a source sequence for which the predicate's result equals
 * sendWhen, and skips the rest. The only constructor fixes the predicate to NullCheckLambda and
 * sendWhen to false, so the sequence keeps exactly the non-null elements of the MappingSequence it
 * wraps. Each iterator call opens a fresh source iterator, so separate iterations do not share
 * progress.
 */
package app.util.sequence;

import java.util.Iterator;

import j$.util.Iterator$_CC;
import j$.util.function.Consumer;
import j$.util.function.Consumer$VivifiedWrapper;
import java.util.NoSuchElementException;
import functions.Function1;
import markers.MappedMarker;

public final class FilteringSequence<T>
  implements Sequence<T>
{
  public final Sequence<T> sequence;
  // Elements are kept while the predicate's result equals this value.
  public final boolean sendWhen;
  public final Function1<T, Boolean> predicate;
  
  public FilteringSequence(MappingSequence paramMappingSequence)
  {
    NullCheckLambda localNullCheckLambda = NullCheckLambda.INSTANCE;
    this.sequence = paramMappingSequence;
    this.sendWhen = false;
    // For example, with a source of a, null, b, the predicate gives true only for null, which
    // differs from false, so iteration yields a and then b.
    this.predicate = localNullCheckLambda;
  }
  
  public final Iterator<T> iterator()
  {
    return new FilteringIterator(this);
  }
  
  public final class FilteringIterator
    implements Iterator<T>, MappedMarker, j$.util.Iterator
  {
    public Object nextItem;
    public final FilteringSequence owner;
    public final Iterator<T> iterator;
    /**
     * -1 means not yet fetched, 1 means nextItem is ready, and 0 means the source is exhausted. 0
     * is final, because fetching happens only at -1.
     */
    public int state;
    
    public FilteringIterator(FilteringSequence paramFilteringSequence)
    {
      this.owner = paramFilteringSequence;
      this.iterator = paramFilteringSequence.sequence.iterator();
      this.state = -1;
    }
    
    public final void computeNext()
    {
      int i;
      // The loop skips every rejected element and stops only at a match or at the end of the
      // source.
      while (true)
      {
        if (!this.iterator.hasNext())
        {
          i = 0;
          break;
        }
        Object localObject = this.iterator.next();
        if (((Boolean)((Function1)this.owner.predicate).invoke(localObject)).booleanValue() == this.owner.sendWhen)
        {
          this.nextItem = localObject;
          i = 1;
          break;
        }
      }
      this.state = i;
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
    
    public final T next()
    {
      if (this.state == -1) {
        computeNext();
      }
      if (this.state == 0) {
        throw new NoSuchElementException();
      }
      Object localObject = this.nextItem;
      // The reference is dropped and the state is reset, so the following call fetches a new
      // element.
      this.nextItem = null;
      this.state = -1;
      return (T)localObject;
    }
    
    public final void remove()
    {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
  }
}
