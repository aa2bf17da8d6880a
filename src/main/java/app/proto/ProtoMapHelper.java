/*
 * Map operations over MutableProtoMap: merging one map into another, freezing a map by clearing
 * its mutable flag, and passing a map through unchanged.
 */
package app.proto;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtoMapHelper implements MapOperations {
    @Override
    public final MutableProtoMap mergeMaps(Object obj, Object obj2) {
        MutableProtoMap mutableProtoMap = (MutableProtoMap) obj;
        AbstractMap additions = (MutableProtoMap) obj2;
        // With nothing to add, the first map is returned as is, even if frozen. Otherwise a frozen
        // target is replaced by a new mutable copy, or a new empty map, so callers must keep the
        // returned map rather than the one passed in.
        if (!additions.isEmpty()) {
            if (!mutableProtoMap.mutable) {
                if (mutableProtoMap.isEmpty()) {
                    mutableProtoMap = new MutableProtoMap();
                } else {
                    mutableProtoMap = new MutableProtoMap(mutableProtoMap);
                }
            }
            mutableProtoMap.checkMutable();
            if (!additions.isEmpty()) {
                mutableProtoMap.putAll(additions);
            }
        }
        return mutableProtoMap;
    }

    @Override
    public final void validateEntries(Object obj, Object entryInfoObj) {
        MutableProtoMap mutableProtoMap = (MutableProtoMap) obj;
        MapEntryInfo entryInfo = (MapEntryInfo) entryInfoObj;
        if (mutableProtoMap.isEmpty()) {
            return;
        }
        Iterator it = mutableProtoMap.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
    }

    @Override
    public final MutableProtoMap identityMap(Object obj) {
        return (MutableProtoMap) obj;
    }

    @Override
    public final void rejectMapEntry(Object obj) {
        MapEntryInfo entryInfo = (MapEntryInfo) obj;
        throw new NoSuchMethodError();
    }

    @Override
    public final Object makeImmutable(Object obj) {
        ((MutableProtoMap) obj).mutable = false;
        return obj;
    }
}
