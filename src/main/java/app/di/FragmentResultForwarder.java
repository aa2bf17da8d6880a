package app.di;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards values and activity results unchanged to the wrapped callback. caseId only picks a
 * branch.
 */
public final class FragmentResultForwarder 
        implements Observer, ActivityResultCallback {
    public final int caseId;
    public final Function1 callback;

    public FragmentResultForwarder(int caseId, Function1 callback) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        // Every branch forwards the same way. caseId 5 and above, and any negative value, fall to
        // the default.
        switch (caseId) {
            case 0:
                Function1 callback0 = this.callback;
                Intrinsics.checkNotNullParameter(callback0, "$tmp0");
                callback0.invoke(value);
                break;
            case 1:
                Function1 callback1 = this.callback;
                Intrinsics.checkNotNullParameter(callback1, "$tmp0");
                callback1.invoke(value);
                break;
            case 2:
                Function1 callback2 = this.callback;
                Intrinsics.checkNotNullParameter(callback2, "$tmp0");
                callback2.invoke(value);
                break;
            case 3:
                Function1 callback3 = this.callback;
                Intrinsics.checkNotNullParameter(callback3, "$tmp0");
                callback3.invoke(value);
                break;
            case 4:
                Function1 callback4 = this.callback;
                Intrinsics.checkNotNullParameter(callback4, "$tmp0");
                callback4.invoke(value);
                break;
            default:
                Function1 callback5 = this.callback;
                Intrinsics.checkNotNullParameter(callback5, "$tmp0");
                callback5.invoke(value);
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(result);
    }
}
