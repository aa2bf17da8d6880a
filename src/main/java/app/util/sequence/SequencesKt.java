/*
 * Builds sequences from other sources. asSequence wraps an existing iterator, and generateSequence
 * hands a seed value and a function to GeneratorSequence.
 */
package app.util.sequence;

import java.util.Iterator;

import functions.ActionCallback;
import functions.Function1;
import helpers.FavoritesActions;
import runtime.Intrinsics;
import runtime.Lambda;

public class SequencesKt extends FavoritesActions {
    public static final <T> Sequence<T> asSequence(final Iterator<? extends T> iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        // The anonymous sequence returns the same iterator object on every call, so its elements
        // can be read only once.
        Sequence sequence = new Sequence() {
            @Override
            public final Iterator iterator() {
                return iterator;
            }
        };
        return sequence instanceof ConstrainedSequence ? sequence : new ConstrainedSequence(sequence);
    }

    public static final <T> Sequence<T> generateSequence(final T obj, Function1<? super T, ? extends T> function1) {
        final class SeedProvider extends Lambda implements ActionCallback {
            public SeedProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return obj;
            }
        }
        // A null seed gives the empty sequence, so the function is never used. Otherwise the seed
        // is supplied through SeedProvider.
        return obj == null ? EmptySequence.EMPTY : new GeneratorSequence(new SeedProvider(), function1);
    }
}
