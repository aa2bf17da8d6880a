/*
 * Wraps a Kotlin Function1 so it can serve as both a LiveData Observer and an
 * ActivityResultCallback. caseId, fixed at construction, picks a branch in onChanged. Each branch
 * still asserts that the callback is non-null and invokes it with the value unchanged.
 * onActivityResult forwards its result the same way without looking at caseId.
 */
package app.di;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.zalribex.qrscanner.MainActivity;
import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;
import com.zalribex.qrscanner.ui.create.type.TextFragment;
import com.zalribex.qrscanner.ui.scan.ScanFragment;
import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;
import com.zalribex.qrscanner.ui.scan.scanimage.ScanImageFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;



public final class FragmentResultForwarder 
        implements Observer, ActivityResultCallback {
    /**
     * Values 0 to 4 have their own branches; 5 and every other int, negatives included, go to
     * default.
     */
    public final int caseId;
    public final Function1 callback;

    public FragmentResultForwarder(int caseId, Function1 callback) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        // Each branch ends in break, so there is exactly one invocation per change; exceptions
        // thrown by the callback are not caught.
        switch (caseId) {
            case 0:
                Function1 callback0 = this.callback;
                int index0 = MainActivity.NO_SELECTION;
                Intrinsics.checkNotNullParameter(callback0, "$tmp0");
                callback0.invoke(value);
                break;
            case 1:
                Function1 callback1 = this.callback;
                int index1 = CreateResultFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(callback1, "$tmp0");
                callback1.invoke(value);
                break;
            case 2:
                Function1 callback2 = this.callback;
                int index2 = CreateResultFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(callback2, "$tmp0");
                callback2.invoke(value);
                break;
            case 3:
                Function1 callback3 = this.callback;
                int index3 = TextFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(callback3, "$tmp0");
                callback3.invoke(value);
                break;
            case 4:
                Function1 callback4 = this.callback;
                int index4 = ScanFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(callback4, "$tmp0");
                callback4.invoke(value);
                break;
            // Default has no break but is the last label, so control simply leaves the switch.
            default:
                Function1 callback5 = this.callback;
                int index5 = DetailFragment.UNSET;
                Intrinsics.checkNotNullParameter(callback5, "$tmp0");
                callback5.invoke(value);
        }
    }

    /**
     * A null callback fails the Intrinsics check before invoke, here as in onChanged.
     */
    @Override
    public final void onActivityResult(Object result) {
        Function1 callback = this.callback;
        int firstIndex = ScanImageFragment.FIRST_INDEX;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(result);
    }
}
