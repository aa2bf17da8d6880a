/*
 * Handles a creation result on the website screen. An event that still yields a BarcodeModel
 * closes the keyboard and then opens the result destination, with the barcode id and the model
 * packed into a Bundle.
 */
package app.barcode.create;

import android.os.Bundle;

import app.barcode.BarcodeModel;
import com.zalribex.qrscanner.ui.create.type.WebsiteFragment;
import kotlin.Unit;
import event.Event;
import kotlin.jvm.functions.Function1;
import app.util.FavoritesActions;
import kotlin.jvm.internal.Lambda;
import util.ListUtils;

public final class WebsiteResultLambda extends Lambda implements Function1 {
    public final WebsiteFragment fragment;

    public WebsiteResultLambda(WebsiteFragment websiteFragment) {
        super(1);
        this.fragment = websiteFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Event event = (Event) obj;
        BarcodeModel barcodeModel = (BarcodeModel) event.getContentIfNotHandled();
        // Nothing happens when no content comes back, and Unit is returned in every case.
        if (barcodeModel != null) {
            WebsiteFragment websiteFragment = this.fragment;
            int i = WebsiteFragment.INITIAL_INDEX;
            // The keyboard is hidden before navigating away, so it does not stay open over the
            // result screen.
            FavoritesActions.hideKeyboard(websiteFragment.requireActivity());
            Bundle bundle = new Bundle();
            bundle.putLong("extra_barcode_id", barcodeModel.id);
            bundle.putParcelable("extra_barcode_model", barcodeModel);
            ListUtils.findNavController(websiteFragment).navigate(barcodescanner.qrscanner.R.id.create_website_to_result, bundle, null);
        }
        return Unit.INSTANCE;
    }
}
