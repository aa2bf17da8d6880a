/*
 * A no-argument callback that only takes focus away from the recents fragment's search view and
 * returns Unit, so it fits wherever a Kotlin Function0 is expected.
 */
package app.recents.list;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import barcodescanner.qrscanner.databinding.FragmentRecentsBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ClearFocusAction extends Lambda implements Function0 {
    public final RecentsFragment fragment;

    public ClearFocusAction(RecentsFragment recentsFragment) {
        super(0);
        this.fragment = recentsFragment;
    }

    @Override
    public final Object invoke() {
        FragmentRecentsBinding fragmentRecentsBinding = this.fragment.binding;
        // The fragment's binding must be non-null when this runs; the check throws if it is null.
        Intrinsics.checkNotNull(fragmentRecentsBinding);
        fragmentRecentsBinding.searchView.clearFocus();
        return Unit.INSTANCE;
    }
}
