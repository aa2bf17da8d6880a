/*
 * Provides one shared instance with two separate entry points: e() builds a c3 from the Context
 * the container returns for Context.class, and apply() wraps a List in ResultState.Success.
 */
package app.barcodes.local;

import android.content.Context;

import java.util.List;

import app.barcode.ResultState;
import app.proto.c3;

public final class ContextControllerFactory implements m.a_2, o4.b_2 {
    /**
     * The class holds no instance fields, so one shared instance serves every caller.
     */
    public static final ContextControllerFactory INSTANCE = new ContextControllerFactory();

    @Override
    public Object e(o4.o_2 componentContainer) {
        return new c3(componentContainer.g(Context.class));
    }

    @Override
    public Object apply(Object value) {
        // A value that is not a List fails this cast with ClassCastException, while null passes
        // through.
        List list = (List) value;
        return new ResultState.Success<>(list);
    }
}
