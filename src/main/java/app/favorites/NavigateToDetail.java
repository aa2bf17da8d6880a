/*
 * Opens the barcode detail screen for a tapped favorite. It passes the barcode's id, the model
 * itself as a Parcelable, and a flag set to false marking that the item did not come from a live
 * scan.
 */
package app.favorites;

import android.os.Bundle;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import androidx.navigation.NavController;

import app.barcode.BarcodeModel;
import barcodescanner.qrscanner.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateToDetail extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        BarcodeModel barcodeModel = (BarcodeModel) obj;
        Intrinsics.checkNotNullParameter(barcodeModel, "it");
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_from_live_scan", false);
        bundle.putLong("extra_barcode_id", barcodeModel.id);
        bundle.putParcelable("extra_barcode_model", barcodeModel);
        // detailController must be set before any item is tapped; if it is null the call throws an
        // uninitialized-property exception instead of navigating.
        NavController navController = this.fragment.detailController;
        if (navController != null) {
            navController.navigate(R.id.to_barcode_detail, bundle, null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("detailController");
        throw null;
    }
    public final FavoritesFragment fragment;

    public NavigateToDetail(FavoritesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
