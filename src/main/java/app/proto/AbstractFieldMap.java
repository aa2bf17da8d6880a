/*
 * Abstract map view whose constructor passes the given CompactMap to CompactMapView.
 */
package app.proto;

public abstract class AbstractFieldMap<K, V> extends CompactMapView<K, V> {
    public AbstractFieldMap(CompactMap map) {
        super(map);
    }
}
