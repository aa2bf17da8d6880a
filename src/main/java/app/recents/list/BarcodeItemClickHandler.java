/*
 * Opens the detail screen for a tapped history entry. It takes the clicked BarcodeModel and drops
 * focus from the fragment's search view. It then packs the entry's id and the model itself into a
 * Bundle marked as not coming from a live scan, and navigates to the barcode detail destination
 * through the fragment's detailController.
 */
package app.recents.list;

import android.os.Bundle;

import app.barcode.BarcodeModel;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import barcodescanner.qrscanner.databinding.FragmentRecentsBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavController;
import kotlin.Unit;

public final class BarcodeItemClickHandler extends Lambda implements Function1 {
    public final RecentsFragment fragment;

    public BarcodeItemClickHandler(RecentsFragment recentsFragment) {
        super(1);
        this.fragment = recentsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast and the Kotlin null check make a missing or wrong-typed argument throw before
        // any navigation starts.
        BarcodeModel barcodeModel = (BarcodeModel) obj;
        Intrinsics.checkNotNullParameter(barcodeModel, "it");
        FragmentRecentsBinding fragmentRecentsBinding = this.fragment.binding;
        Intrinsics.checkNotNull(fragmentRecentsBinding);
        fragmentRecentsBinding.searchView.clearFocus();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_from_live_scan", false);
        bundle.putLong("extra_barcode_id", barcodeModel.id);
        bundle.putParcelable("extra_barcode_model", barcodeModel);
        // If detailController has not been assigned yet, the Kotlin helper throws instead of
        // navigating, so this method only returns after a successful navigate call.
        NavController detailController = this.fragment.detailController;
        if (detailController != null) {
            detailController.navigate(R.id.to_barcode_detail, bundle, null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("detailController");
        throw null;
    }
}
