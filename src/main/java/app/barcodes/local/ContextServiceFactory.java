/*
 * Provides one shared instance with two separate entry points. e() fetches a Context, a u4.h_2 and
 * a p2.r_2.a_2 from the container and constructs a p2.r_2 from them, in that argument order.
 * apply() wraps a List value in ResultState.Success.
 */
package app.barcodes.local;

import android.content.Context;

import java.util.List;

import app.barcode.ResultState;

public final class ContextServiceFactory implements m.a_2, o4.b_2 {
    public static final ContextServiceFactory INSTANCE = new ContextServiceFactory();

    @Override
    public Object e(o4.o_2 componentContainer) {
        Context context = componentContainer.g(Context.class);
        u4.h_2 settingsStore = componentContainer.g(u4.h_2.class);
        p2.r_2.a_2 serviceConfig = componentContainer.g(p2.r_2.a_2.class);
        return new p2.r_2(context, settingsStore, serviceConfig);
    }

    @Override
    public Object apply(Object value) {
        // A non-List value throws ClassCastException here; null passes the cast.
        List list = (List) value;
        return new ResultState.Success<>(list);
    }
}
