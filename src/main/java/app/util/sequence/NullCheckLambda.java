/*
 * A stateless one-argument predicate that returns true only for a null argument; one shared
 * instance serves all callers.
 */
package app.util.sequence;

import functions.Function1;
import runtime.Lambda;

public final class NullCheckLambda extends Lambda implements Function1 {
    public static final NullCheckLambda INSTANCE = new NullCheckLambda();

    public NullCheckLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(obj == null);
    }
}
