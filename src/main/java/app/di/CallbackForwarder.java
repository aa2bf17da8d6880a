/*
 * Adapts one Kotlin Function1 so it can be registered either as a LiveData Observer or as an
 * ActivityResultCallback. The instance holds a caseId and the callback, both fixed at
 * construction. onChanged switches on caseId, but every branch does the same thing: it checks that
 * the callback is non-null and invokes it with the observed value. onActivityResult skips the
 * switch and forwards its result the same way. No state changes between calls, so one instance can
 * receive any number of values.
 */
package app.di;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.zalribex.qrscanner.MainActivity;
import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;
import com.zalribex.qrscanner.ui.create.type.WebsiteFragment;
import com.zalribex.qrscanner.ui.create.type.WifiFragment;
import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;
import com.zalribex.qrscanner.ui.recents.RecentsFragment;
import com.zalribex.qrscanner.ui.scan.ScanFragment;
import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;
import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;
import com.zalribex.qrscanner.ui.scan.scanimage.ScanImageFragment;
import com.zalribex.qrscanner.ui.settings.SettingsFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackForwarder
        implements Observer, ActivityResultCallback {
    /**
     * Selects a branch in onChanged; values with no case of their own, such as 10, 16 or any
     * negative number, land in default.
     */
    public final int caseId;
    /**
     * Receiver for both observed values and activity results; the constructor stores it without a
     * null check, and the check happens on each call instead.
     */
    public final Function1 callback;

    public CallbackForwarder(int caseId,
                             Function1 callback) {
        this.caseId = caseId;
        this.callback = callback;
    }

    /**
     * Called with each new observed value; it returns right after the callback, so an exception
     * thrown by the callback propagates to the caller.
     */
    @Override
    public final void onChanged(Object t) {
        // Each branch copies the field to a local, asserts it is non-null (the failure names
        // $tmp0) and passes t through unchanged, null included.
        switch (caseId) {
            case 0:
				Function1 callback0 = this.callback;
                int index0 = MainActivity.NO_SELECTION;
                Intrinsics.checkNotNullParameter(callback0, "$tmp0");
                callback0.invoke(t);
                return;

            case 1:
                Function1 callback1 = this.callback;
                int index1 = CreateResultFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(callback1, "$tmp0");
                callback1.invoke(t);
                return;

            case 2:
                Function1 callback2 = this.callback;
                int index2 = CreateResultFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(callback2, "$tmp0");
                callback2.invoke(t);
                return;

            case 3:
                Function1 callback3 = this.callback;
                int index3 = CreateResultFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(callback3, "$tmp0");
                callback3.invoke(t);
                return;

            case 4:
                Function1 callback4 = this.callback;
                int index4 = CreateResultFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(callback4, "$tmp0");
                callback4.invoke(t);
                return;

            case 5:
                Function1 callback5 = this.callback;
                int index5 = WebsiteFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(callback5, "$tmp0");
                callback5.invoke(t);
                return;

            case 6:
                Function1 callback6 = this.callback;
                int index6 = WifiFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback6, "$tmp0");
                callback6.invoke(t);
                return;

            case 7:
                Function1 callback7 = this.callback;
                Intrinsics.checkNotNullParameter(callback7, "$tmp0");
                callback7.invoke(t);
                return;

            case 8:
                Function1 callback8 = this.callback;
                int index8 = RecentsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback8, "$tmp0");
                callback8.invoke(t);
                return;

            case 9:
                Function1 callback9 = this.callback;
                int index9 = ScanFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(callback9, "$tmp0");
                callback9.invoke(t);
                return;

            case 11:
                Function1 callback11 = this.callback;
                int index11 = BatchScanListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback11, "$tmp0");
                callback11.invoke(t);
                return;

            case 12:
                Function1 callback12 = this.callback;
                int index12 = DetailFragment.UNSET;
                Intrinsics.checkNotNullParameter(callback12, "$tmp0");
                callback12.invoke(t);
                return;

            case 13:
                Function1 callback13 = this.callback;
                int index13 = DetailFragment.UNSET;
                Intrinsics.checkNotNullParameter(callback13, "$tmp0");
                callback13.invoke(t);
                return;

            case 14:
                Function1 callback14 = this.callback;
                int index14 = DetailFragment.UNSET;
                Intrinsics.checkNotNullParameter(callback14, "$tmp0");
                callback14.invoke(t);
                return;

            case 15:
                Function1 callback15 = this.callback;
                int index15 = ScanImageFragment.FIRST_INDEX;
                Intrinsics.checkNotNullParameter(callback15, "$tmp0");
                callback15.invoke(t);
                return;

            // Reached for caseId 10 and for any value outside 0 to 15; it behaves exactly like the
            // numbered cases.
            default:
                Function1 callback16 = this.callback;
                int index16 = SettingsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(callback16, "$tmp0");
                callback16.invoke(t);
                return;
        }
    }

    /**
     * Ignores caseId: any result goes straight to the callback after the same non-null check.
     */
    @Override
    public final void onActivityResult(Object result) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(result);
    }
}
