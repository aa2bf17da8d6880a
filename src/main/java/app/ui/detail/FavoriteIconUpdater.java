/*
 * Observes Events that carry a BarcodeModel on the detail screen. It does nothing while the
 * fragment's binding is null. An unhandled Event with null content navigates up. Otherwise it
 * takes the content once, stores the model on the fragment, shows its notes, and switches the
 * favorite menu icon between filled and outline based on the model's favorite flag.
 */
package app.ui.detail;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.navigation.fragment.NavHostFragment;

import app.barcode.BarcodeModel;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

import barcodescanner.qrscanner.databinding.FragmentDetailBinding;

import event.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FavoriteIconUpdater extends Lambda implements Function1 {
    public final DetailFragment fragment;

    public FavoriteIconUpdater(DetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Event event;
        MenuItem item2=null;
        event = (Event) obj;
        DetailFragment detailFragment = fragment;
        if (detailFragment.binding != null) {
            // This reads content and hasBeenHandled directly, so the null case is decided without
            // calling getContentIfNotHandled.
            if (event.content == null && !event.hasBeenHandled) {
                NavHostFragment.findNavController(detailFragment).navigateUp();
            } 
            else {
                // The model is applied only when getContentIfNotHandled returns non-null.
                Object content = event.getContentIfNotHandled();
                if (content != null) {
                    DetailFragment detailFragment2 = fragment;
                    BarcodeModel barcodeModel =  (BarcodeModel) content;
                    detailFragment2.barcodeModel = barcodeModel;
                    detailFragment2.showNotes(barcodeModel.notes);
                    FragmentDetailBinding detailBinding = detailFragment2.binding;
                    Intrinsics.checkNotNull(detailBinding);
                    Menu item = detailBinding.toolbar.getMenu();
                    // If either the menu or the favorite item is missing, the icon update is
                    // skipped, but the model and notes are still applied.
                    if (item != null) {
                       item2 = item.findItem(R.id.favorite);
                    }
                    
                    if (item2 != null) {
                        boolean booleanValue2 = barcodeModel.favorite;
                        Context context = detailFragment2.requireContext();
                        item2.setIcon(AppCompatResources.getDrawable(context, booleanValue2 ? R.drawable.ic_filled_favorite_24px : R.drawable.ic_favorite_24px));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
