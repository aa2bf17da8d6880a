package app.util.functional;

import kotlin.jvm.functions.Function2;

// A source whose value V is produced from the two keys D and E
public interface MultiKeySource<D, E, V> extends VoidExpiringSource<V>, Function2<D, E, V> {
    /**
     * The builder also produces V from the same two keys.
     */
    MultiKeyBuilder<D, E, V> builder();

    interface MultiKeyBuilder<D, E, V> extends Cancellable<V>, Function2<D, E, V> {}
}
