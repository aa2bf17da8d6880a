/*
 * A shared sequence with no elements; its iterator is always the one empty iterator instance.
 */
package app.util.sequence;

import collections.EmptyIterator;

import java.util.Iterator;

public final class EmptySequence implements Sequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
