/*
 * Serves as one listener object for three callbacks, each of which casts target to the type that
 * callback expects: a camera-permission result for a scan screen, content committed by the
 * keyboard into a view, and toolbar menu clicks. For menu clicks, kind picks the screen: 1 is the
 * favorites list, 4 the batch-scan list, and every other value the single barcode detail screen.
 * Each menu action does one of three things: it changes the list adapter's selection directly,
 * opens a confirmation dialog whose positive-button listener carries out the deletion, or launches
 * a coroutine in the screen view model's scope that persists the change.
 */
package app.ui.menu;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentHostCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.ViewModelKt;

import app.barcode.BarcodeModel;
import app.batchscan.AddToFavoritesContinuation;
import app.batchscan.BatchScanAdapter;
import app.batchscan.BatchScanListViewModel;
import app.batchscan.DeleteConfirmListener;
import app.batchscan.DialogNoOpListener;
import app.batchscan.RemoveFromFavoritesContinuation;
import app.favorites.ConfirmDialogListener;
import app.favorites.DialogClickListener;
import app.favorites.FavoritesAdapter;
import app.favorites.FavoritesViewModel;
import app.favorites.RemoveFromFavoritesCoroutine;
import app.ui.detail.DeleteBarcodeAction;
import app.ui.detail.DetailViewModel;
import app.ui.detail.MarkRefreshedAction;
import app.ui.detail.NotesChangedHandler;
import app.ui.detail.UpdateFavoriteCoroutine;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;
import com.zalribex.qrscanner.ui.scan.ScanFragment;
import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;
import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

import barcodescanner.qrscanner.databinding.FragmentScanBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

import util.ListUtils;


import java.util.ArrayList;

public final class MenuActionHandler implements InputConnectionCompat.OnCommitContentListener, Toolbar.OnMenuItemClickListener, ActivityResultCallback {
    /**
     * Chooses the branch in onMenuItemClick. Only 1 and 4 have their own branch, so any other
     * value, including 0, is handled as the detail screen.
     */
    public final int kind;
    /**
     * Cast on every callback to the type that callback expects, so a target of the wrong type
     * fails with a ClassCastException rather than being ignored.
     */
    public final Object target;

    public MenuActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Result of the camera permission request.
    @Override
    public final void onActivityResult(Object obj) {
        ScanFragment scanFragment = (ScanFragment) this.target;
        // The result arrives as a boxed Boolean; unboxing it means a null result would throw here.
        boolean granted = (Boolean) obj;
        int defaultZero = ScanFragment.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(scanFragment, "this$0");
        if (granted) {
            // The binding must be non-null here or checkNotNull throws. The permission prompt is
            // then hidden (8 is View.GONE) before scanning starts.
            FragmentScanBinding binding = scanFragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.permissionView.setVisibility(8);
            scanFragment.startScanning();
        } else {
            // After a denial, a false rationale answer generally means the system will not prompt
            // again, so the screen shows the denied state; true means an explanation should be
            // shown first.
            if (!scanFragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                scanFragment.showPermissionDenied();
            } else {
                scanFragment.showPermissionRationale();
            }
        }
    }

    // Hands content committed by the IME to the view as received content.
    @Override
    public final boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle bundle) {
        // target must be the View that receives the content.
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // Flag 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION. On API 25 and above, the temporary
        // read grant on the content URI has to be requested before anything reads it.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // Returning false tells the keyboard the content was not taken, so nothing is
                // passed on without the grant.
                return handled;
            }
            InputContentInfo info = (InputContentInfo) contentInfo.unwrap();
            // The caller's bundle is copied rather than changed, and a new one is made when none
            // was given, so the platform info object can travel along under the AndroidX extra
            // key.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // Builds a one-item clip from the content description and URI, tagged with the
        // input-method source so receivers can tell where it came from.
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        // On API 31+ the builder is backed by the platform ContentInfo.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever part was not consumed, and null means all of it
        // was taken, so only then is true reported. A partial or refused receive returns false.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Starts true and is lowered only in the detail branch, for item ids that branch does not
        // know; the list branches return directly.
        boolean handled = true;
        switch (this.kind) {
            case 1: {
                // Favorites list screen. Every listAdapter read below throws an
                // uninitialized-property error while the adapter is still null.
                FavoritesFragment favoritesFragment = (FavoritesFragment) this.target;
                Intrinsics.checkNotNullParameter(favoritesFragment, "this$0");
                int itemId = menuItem.getItemId();
                // Select all on an empty list does nothing but still reports the click as handled.
                // Otherwise selection mode is switched on and the fragment's callback receives
                // TRUE before every row is selected.
                if (itemId == R.id.select_all) {
                    FavoritesAdapter favoritesAdapter = favoritesFragment.listAdapter;
                    if (favoritesAdapter != null) {
                        if (favoritesAdapter.getItemCount() != 0) {
                            favoritesAdapter.selectionMode = true;
                            favoritesAdapter.onSelectionChanged.invoke(Boolean.TRUE);
                            favoritesAdapter.selectAll();
                        }
                        return true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                } else if (itemId == R.id.select_all_when_action) {
                    // The same menu item toggles: when isDetailOpen is false it selects every row,
                    // and when it is true it clears the selection.
                    if (!favoritesFragment.isDetailOpen) {
                        FavoritesAdapter favoritesAdapter2 = favoritesFragment.listAdapter;
                        if (favoritesAdapter2 != null) {
                            favoritesAdapter2.selectAll();
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                    FavoritesAdapter favoritesAdapter3 = favoritesFragment.listAdapter;
                    if (favoritesAdapter3 != null) {
                        favoritesAdapter3.clearSelection();
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                } else if (itemId == R.id.delete) {
                    try {
                        FavoritesAdapter favoritesAdapter4 = favoritesFragment.listAdapter;
                        if (favoritesAdapter4 != null) {
                            ArrayList selectedIds = favoritesAdapter4.getSelectedIds();
                            String message;
                            // The count is shown only for more than one id. Three selected ids
                            // give the message followed by " (3)", while zero or one give the bare
                            // message.
                            if (selectedIds.size() > 1) {
                                message = favoritesFragment.getString(R.string.message_delete_dialog) + " (" + selectedIds.size() + ")";
                            } else {
                                message = favoritesFragment.getString(R.string.message_delete_dialog);
                                Intrinsics.checkNotNullExpressionValue(message, "{\n                      …                        }");
                            }
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(favoritesFragment.requireContext(), R.style.ThemeBodyTextDialog);
                            builder.setTitle(R.string.delete);
                            builder.setMessage(message);
                            builder.setNegativeButton(R.string.button_cancel, new DialogClickListener(0));
                            // Nothing is deleted here. The selected ids go to the OK listener,
                            // which acts only when the user confirms.
                            builder.setPositiveButton(R.string.button_ok, new ConfirmDialogListener(0, favoritesFragment, selectedIds));
                            builder.show();
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    } catch (Throwable e) {
                        FavoritesAdapter favoritesAdapter5 = favoritesFragment.listAdapter;
                        if (favoritesAdapter5 != null) {
                            favoritesAdapter5.clearSelection();
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                } else if (itemId == R.id.remove_from_favorites) {
                    FavoritesAdapter favoritesAdapter6 = favoritesFragment.listAdapter;
                    if (favoritesAdapter6 != null) {
                        // The ids are read before clearSelection so that the removal works on the
                        // selection as it was when the item was tapped.
                        ArrayList selectedIds2 = favoritesAdapter6.getSelectedIds();
                        FavoritesAdapter favoritesAdapter7 = favoritesFragment.listAdapter;
                        if (favoritesAdapter7 != null) {
                            favoritesAdapter7.clearSelection();
                            FavoritesViewModel viewModel = favoritesFragment.getViewModel();
                            // getClass only forces a null check on the view model before it is
                            // used.
                            viewModel.getClass();
                            // The removal runs in the view model's scope, so it continues after
                            // this handler returns and is cancelled only when that view model is
                            // cleared.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveFromFavoritesCoroutine(viewModel, selectedIds2));
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                }
                return false;
            }
            case 4: {
                // Batch-scan list screen. Every listAdapter read below throws while the adapter is
                // still null.
                BatchScanListFragment batchScanListFragment = (BatchScanListFragment) this.target;
                Intrinsics.checkNotNullParameter(batchScanListFragment, "this$0");
                String message;
                switch (menuItem.getItemId()) {
                    case R.id.all_to_favorites:
                        // pendingClear flips the meaning of this item: when it is true the
                        // selected rows are removed from favorites, and when it is false they are
                        // added. Both paths read the ids before clearing the selection.
                        if (batchScanListFragment.pendingClear) {
                            BatchScanAdapter batchScanAdapter = batchScanListFragment.listAdapter;
                            if (batchScanAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                                throw null;
                            }
                            ArrayList selectedIds = batchScanAdapter.getSelectedIds();
                            BatchScanAdapter batchScanAdapter2 = batchScanListFragment.listAdapter;
                            if (batchScanAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                                throw null;
                            }
                            batchScanAdapter2.clearSelection();
                            BatchScanListViewModel viewModel = batchScanListFragment.getViewModel();
                            viewModel.getClass();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveFromFavoritesContinuation(viewModel, selectedIds));
                            return true;
                        }
                        BatchScanAdapter batchScanAdapter3 = batchScanListFragment.listAdapter;
                        if (batchScanAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                            throw null;
                        }
                        ArrayList selectedIds2 = batchScanAdapter3.getSelectedIds();
                        BatchScanAdapter batchScanAdapter4 = batchScanListFragment.listAdapter;
                        if (batchScanAdapter4 != null) {
                            batchScanAdapter4.clearSelection();
                            BatchScanListViewModel viewModel2 = batchScanListFragment.getViewModel();
                            viewModel2.getClass();
                            // Adding uses the same scope and start mode as removal; only the
                            // continuation differs.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddToFavoritesContinuation(viewModel2, selectedIds2));
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    case R.id.delete:
                        try {
                            BatchScanAdapter batchScanAdapter5 = batchScanListFragment.listAdapter;
                            if (batchScanAdapter5 != null) {
                                // Ids come from getSelectedIdsStrict here, while the favorites
                                // screen uses getSelectedIds. The count rule is the same: two
                                // selected ids give " (2)" after the message.
                                ArrayList selectedIds3 = batchScanAdapter5.getSelectedIdsStrict();
                                if (selectedIds3.size() > 1) {
                                    message = batchScanListFragment.getString(R.string.message_delete_dialog) + " (" + selectedIds3.size() + ")";
                                } else {
                                    message = batchScanListFragment.getString(R.string.message_delete_dialog);
                                    Intrinsics.checkNotNullExpressionValue(message, "{\n                      …                        }");
                                }
                                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(batchScanListFragment.requireContext(), R.style.ThemeBodyTextDialog);
                                builder.setTitle(R.string.delete);
                                builder.setMessage(message);
                                builder.setNegativeButton(R.string.button_cancel, new DialogNoOpListener(0));
                                // The captured ids are deleted only in DeleteConfirmListener, once
                                // OK is pressed.
                                builder.setPositiveButton(R.string.button_ok, new DeleteConfirmListener(batchScanListFragment, selectedIds3));
                                builder.show();
                                return true;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                            throw null;
                        } catch (Throwable e) {
                            BatchScanAdapter batchScanAdapter6 = batchScanListFragment.listAdapter;
                            if (batchScanAdapter6 != null) {
                                batchScanAdapter6.clearSelection();
                                return true;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                            throw null;
                        }
                    case R.id.select_all:
                        BatchScanAdapter batchScanAdapter7 = batchScanListFragment.listAdapter;
                        if (batchScanAdapter7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                            throw null;
                        } else if (batchScanAdapter7.getItemCount() == 0) {
                            return true;
                        } else {
                            batchScanAdapter7.selectionMode = true;
                            batchScanAdapter7.onSelectionModeChanged.invoke(Boolean.TRUE);
                            batchScanAdapter7.selectAll();
                            return true;
                        }
                    case R.id.select_all_when_action:
                        // Toggle driven by pendingRefresh: true clears the selection, and false
                        // selects every row.
                        if (batchScanListFragment.pendingRefresh) {
                            BatchScanAdapter batchScanAdapter8 = batchScanListFragment.listAdapter;
                            if (batchScanAdapter8 != null) {
                                batchScanAdapter8.clearSelection();
                                return true;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                            throw null;
                        }
                        BatchScanAdapter batchScanAdapter9 = batchScanListFragment.listAdapter;
                        if (batchScanAdapter9 != null) {
                            batchScanAdapter9.selectAll();
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    // Unknown ids return false so the click can be handled elsewhere.
                    default:
                        return false;
                }
            }
            default: {
                // Detail screen for one barcode. Each action needs a loaded barcodeModel except
                // delete, which works from the fragment alone.
                DetailFragment detailFragment = (DetailFragment) this.target;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                int itemId = menuItem.getItemId();
                if (itemId != R.id.delete) {
                    if (itemId != R.id.favorite) {
                        if (itemId != R.id.notes) {
                            // Ids other than delete, favorite and notes report the click as
                            // unhandled.
                            handled = false;
                        } else {
                            BarcodeModel barcode = detailFragment.barcodeModel;
                            // firstLaunch is cleared before the dialog opens, so repeated taps
                            // cannot stack notes dialogs. MarkRefreshedAction sets it back once
                            // the dialog closes.
                            if (barcode != null && detailFragment.firstLaunch) {
                                detailFragment.firstLaunch = false;
                                // The dialog starts from the barcode's current notes and hands
                                // edits to NotesChangedHandler for this barcode.
                                ListUtils.showNotesDialog(detailFragment.requireContext(), barcode.notes, new NotesChangedHandler(barcode, detailFragment), new MarkRefreshedAction(detailFragment));
                            }
                        }
                    } else {
                        BarcodeModel barcode = detailFragment.barcodeModel;
                        if (barcode != null) {
                            // The flag is flipped on the model first, so the icon and the saved
                            // value agree: a barcode that was not a favorite becomes one and gets
                            // the filled icon.
                            barcode.favorite ^= true;
                            menuItem.setIcon(AppCompatResources.getDrawable(detailFragment.requireContext(),
                                    barcode.favorite ? R.drawable.ic_filled_favorite_24px : R.drawable.ic_favorite_24px));
                            DetailViewModel viewModel = detailFragment.getViewModel();
                            // The id and the new flag are copied into locals and passed by value,
                            // so the coroutine writes the state just shown even if the model
                            // changes again before it runs.
                            long id = barcode.id;
                            boolean isFavorite = barcode.favorite;
                            viewModel.getClass();
                            // The change is persisted asynchronously in the view model's scope;
                            // the menu icon has already changed whether or not that write
                            // succeeds.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateFavoriteCoroutine(viewModel, id, isFavorite));
                        }
                    }
                } else {
                    // Delete on the detail screen always uses the plain message without a count,
                    // since it concerns one barcode. DeleteBarcodeAction runs only through the
                    // OK-button listener that wraps it.
                    Context context = detailFragment.requireContext();
                    DeleteBarcodeAction deleteAction = new DeleteBarcodeAction(detailFragment);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.ThemeBodyTextDialog);
                    builder.setTitle(R.string.delete);
                    builder.setMessage(R.string.message_delete_dialog);
                    builder.setNegativeButton(R.string.button_cancel, new DialogNoOpListener(1));
                    builder.setPositiveButton(R.string.button_ok, new app.scan.ui.DialogClickListener(0, deleteAction));
                    builder.show();
                }
                // Returns true for delete, favorite and notes, even when no barcode is loaded or
                // the notes dialog is already open, and false for any other id.
                return handled;
            }
        }
    }
}
