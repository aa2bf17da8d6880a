/*
 * Provides one shared instance with two separate entry points. e() reads p2.s_2.a, then builds a
 * p2.s_2.a_2 from the container's p2.r_2, the type ContextServiceFactory constructs, and its
 * u4.h_2. apply() wraps a List in ResultState.Success.
 */
package app.barcodes.local;

import java.util.List;

import app.barcode.ResultState;

public final class ServiceBindingFactory implements m.a_2, o4.b_2 {
    public static final ServiceBindingFactory INSTANCE = new ServiceBindingFactory();

    @Override
    public Object e(o4.o_2 componentContainer) {
        // Reading the static component forces its class to be initialized first.
        o4.a_2<?> component = p2.s_2.a;
        // The p2.r_2 is passed first and the u4.h_2 second, the order this constructor takes them.
        return new p2.s_2.a_2(componentContainer.g(p2.r_2.class), componentContainer.g(u4.h_2.class));
    }

    @Override
    public Object apply(Object value) {
        // Casting a non-List value throws ClassCastException here; null passes the cast.
        List list = (List) value;
        return new ResultState.Success<>(list);
    }
}
