/*
 * Hides the fragment's imageLayout (8 is View.GONE) whenever invoked, ignoring its argument. The
 * binding must be non-null, since checkNotNull throws otherwise.
 */
package app.ui.detail;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

import barcodescanner.qrscanner.databinding.FragmentDetailBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HideProgressHandler extends Lambda implements Function1 {
    public final DetailFragment fragment;

    public HideProgressHandler(DetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FragmentDetailBinding detailBinding = fragment.binding;
        Intrinsics.checkNotNull(detailBinding);
        detailBinding.imageLayout.setVisibility(8);
        return Unit.INSTANCE;
    }
}
