/*
 * Works on the zzyg extension set held by j1.d_2 messages, and casts message arguments to that
 * type. d is the instanceof test for such prototypes, and lookups by field number are delegated to
 * the given registry.
 */
package t2;

import java.util.Map;

public final class z0 extends x0_2<j1.c> {

    @Override
    public final void g(Object message) {
        a1_2 extensions = ((j1.d_2) message).zzyg;
        // b is set after a.e() runs, so repeated g calls on one message run a.e() only the first
        // time.
        if (!extensions.b) {
            extensions.a.e();
            extensions.b = true;
        }
    }

    @Override
    public final j1.f_2 a(w0_2 extensionRegistry, q2_2 defaultInstance, int number) {
        return extensionRegistry.a(number, defaultInstance);
    }

    @Override
    public final void b(Map.Entry entry) {
        ((j1.c) entry.getKey()).getClass();
    }

    @Override
    public final void c(Map.Entry entry) {
        ((j1.c) entry.getKey()).getClass();
        int[] ordinals = y0_2.$SwitchMap$t2$z3_2;
        // always fails with a NullPointerException
        throw null;
    }

    @Override
    public final boolean d(q2_2 prototype) {
        return prototype instanceof j1.d_2;
    }

    @Override
    public final a1_2<j1.c> e(Object message) {
        // Returns the set stored on the message itself, while f returns whatever the message's o()
        // yields.
        return ((j1.d_2) message).zzyg;
    }

    @Override
    public final a1_2<j1.c> f(Object message) {
        return ((j1.d_2) message).o();
    }
}
