/*
 * Live values view of a CompactMap: size and clear go straight to the map, so clearing the view
 * empties the map.
 */
package app.proto;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class MapValuesCollection extends AbstractCollection {
    public final CompactMap backingMap;

    @Override
    public final Iterator iterator() {
        CompactMap backingMap = this.backingMap;
        Map delegate = backingMap.delegateOrNull();
        // When the map has switched to a delegate Map, that map's values iterator is used;
        // otherwise ValuesIterator walks the map directly.
        return delegate != null ? delegate.values().iterator() : new ValuesIterator(backingMap);
    }

    public MapValuesCollection(CompactMap backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }
}
