/*
 * Observes the load result for the displayed barcode. When the view still exists and the event is
 * empty and unhandled, the screen navigates back. Otherwise the contained model is consumed once,
 * stored on the fragment for the other listeners, its notes are shown, and the toolbar's favorite
 * icon is set to match it.
 */
package app.create.result;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.navigation.fragment.NavHostFragment;

import app.barcode.BarcodeModel;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import barcodescanner.qrscanner.databinding.CreateResultBinding;

import event.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultLoadObserver extends Lambda implements Function1 {
    public final CreateResultFragment fragment;

    public ResultLoadObserver(CreateResultFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object obj) {
        Event res = (Event) obj;
        // A null binding means the view is gone, so the event is left untouched.
        if (fragment.binding != null) {
            // Reading the fields directly does not mark the event handled. An empty,
            // not-yet-handled event means nothing was found.
            if (res.content == null && !res.hasBeenHandled) {
                // nothing was loaded: navigate back
                NavHostFragment.findNavController(fragment).navigateUp();
            } else {
                // A null result means there is no content to apply, so nothing is re-applied.
                BarcodeModel model = (BarcodeModel) res.getContentIfNotHandled();
                if (model != null) {
                    // Storing the model here is what the click, menu and layout listeners read
                    // later.
                    fragment.barcodeModel = model;
                    fragment.showNotes(model.notes);
                    final CreateResultBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    final Menu menu = binding.toolbar.getMenu();
                    MenuItem favoriteItem;
                    // The menu or the favorite item may be missing, and then the icon update is
                    // skipped. A favorite model gets the filled icon.
                    if (menu != null) {
                        favoriteItem = menu.findItem(barcodescanner.qrscanner.R.id.favorite);
                    } else{
                        favoriteItem = null;
                    }
                    if (favoriteItem != null) {
                        favoriteItem.setIcon(AppCompatResources.getDrawable(fragment.requireContext(), model.favorite ? barcodescanner.qrscanner.R.drawable.ic_filled_favorite_24px : barcodescanner.qrscanner.R.drawable.ic_favorite_24px));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
