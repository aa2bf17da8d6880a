/*
 * Provides one shared instance with two separate entry points. e() reads p2.p_2.a and fetches a
 * p2.o_2 from the container before returning a new p2.p_2 built without arguments. apply() wraps a
 * List value in ResultState.Success.
 */
package app.barcodes.local;

import java.util.List;

import app.barcode.ResultState;

public final class ListResultMapperFactory implements m.a_2, o4.b_2 {
    public static final ListResultMapperFactory INSTANCE = new ListResultMapperFactory();

    @Override
    public Object e(o4.o_2 componentContainer) {
        // Reading the static component forces its class to be initialized first.
        Object component = p2.p_2.a;
        p2.o_2 dependency = componentContainer.g(p2.o_2.class);
        return new p2.p_2();
    }

    @Override
    public Object apply(Object value) {
        // A value that is not a List throws ClassCastException here; null is let through.
        List list = (List) value;
        return new ResultState.Success<>(list);
    }
}
