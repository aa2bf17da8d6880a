/*
 * Lazily applies a transformer to each element of a source sequence. Every iterator call opens a
 * new source iterator, and hasNext delegates straight to it. As a result, the mapped sequence has
 * the same length as the source, and the transformer runs once per next call and never during
 * hasNext.
 */
package app.util.sequence;

import j$.util.Iterator$_CC;
import j$.util.function.Consumer;
import j$.util.function.Consumer$VivifiedWrapper;

import java.util.Iterator;

import functions.Function1;
import markers.MappedMarker;

public final class MappingSequence<T, R>
  implements Sequence<R>
{
  public final Sequence<T> sequence;
  public final Function1<T, R> transformer;
  
  public MappingSequence(Sequence<? extends T> paramSequence, Function1<? super T, ? extends R> paramFunction1)
  {
    this.sequence = (Sequence<T>)paramSequence;
    this.transformer = (Function1<T, R>)paramFunction1;
  }
  
  public final Iterator<R> iterator()
  {
    final class MappingIterator
      implements Iterator<R>, MappedMarker, j$.util.Iterator
    {
      public final Iterator<T> source = MappingSequence.this.sequence.iterator();
      
      public final R next()
      {
        // Any exception from the source's next, such as at its end, passes straight through. The
        // result is not cached, so each call transforms a new element.
        return MappingSequence.this.transformer.invoke(this.source.next());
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
        return this.source.hasNext();
      }
      
      public final void remove()
      {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
    }
    return new MappingIterator();
  }
}
