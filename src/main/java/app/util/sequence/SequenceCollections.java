/*
 * Drains a sequence's iterator into a new ArrayList in iteration order. An empty sequence yields
 * an empty list, and a sequence that never ends never returns.
 */
package app.util.sequence;

import java.util.ArrayList;
import java.util.Iterator;

public class SequenceCollections extends SequenceBase {
    public static final ArrayList toList(Sequence sequence) {
        ArrayList arrayList = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            arrayList.add(next);
        }
        return arrayList;
    }
}
