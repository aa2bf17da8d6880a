package app.create.result;

import android.content.Context;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.x_2;

import app.barcode.BarcodeModel;
import app.batchscan.DialogNoOpListener;
import app.scan.ui.DialogClickListener;

import helpers.ListUtils;

import barcodescanner.qrscanner.R;

import kotlin.jvm.internal.Intrinsics;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

/**
 * Handles toolbar menu items and the boolean result of the storage permission request.
 */
public final class CreateResultMenuListener implements ActivityResultCallback, Toolbar.OnMenuItemClickListener {
    public final CreateResultFragment fragment;

    public CreateResultMenuListener(CreateResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        final CreateResultFragment resultFragment = fragment;
        // True starts the save. False falls through to the check for whether to show the
        // permission dialog.
        boolean b = (boolean) result;
        final int requestNone = CreateResultFragment.REQUEST_NONE;
        Intrinsics.checkNotNullParameter(resultFragment, "this$0");
        if (b) {
            final CreateResultViewModel viewModel = resultFragment.getViewModel();
            final BarcodeModel barcodeModel = resultFragment.barcodeModel;
            Intrinsics.checkNotNull(barcodeModel);
            final String rawText = barcodeModel.rawText;
            final BarcodeModel barcodeModel2 = resultFragment.barcodeModel;
            Intrinsics.checkNotNull(barcodeModel2);
            final b5.a_2 barcodeFormat = barcodeModel2.barcodeFormat;
            Intrinsics.checkNotNull(barcodeFormat);
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(rawText, "rawText");
            ListUtils.launch(ListUtils.getViewModelScope(viewModel), null, new SaveCoroutine(viewModel, rawText, barcodeFormat, null), 3);
        } else {
            x_2 host = resultFragment.w_2;
            if (host != null) {
                // b is reused: with a host it takes M's result, and with no host it stays false.
                b = host.M("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // The settings dialog appears only when M returned false and skipPermissionDialog is
            // unset.
            if (!b && !resultFragment.skipPermissionDialog) {
                Context context = resultFragment.U();
                RequestInitLambda accessCallback = new RequestInitLambda(resultFragment);
                ListUtils.showPermissionDialog(context, R.string.message_give_access_write_external_storage_permission, R.string.dialog_settings_button, accessCallback);
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final CreateResultFragment fragment = this.fragment;
        final int requestNone = CreateResultFragment.REQUEST_NONE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final int itemId = menuItem.getItemId();
        boolean handled;
        if (itemId != R.id.delete) {
            if (itemId != R.id.favorite) {
                if (itemId != R.id.notes) {
                    // Unknown items return false so other handlers can take them.
                    handled = false;
                } else {
                    final BarcodeModel barcodeModel = fragment.barcodeModel;
                    if (barcodeModel != null) {
                        // initialized is cleared before the dialog opens, so repeat taps do
                        // nothing. MarkNotesPendingLambda, the cancel callback, sets it back.
                        if (fragment.initialized) {
                            fragment.initialized = false;
                            Context context = fragment.U();
                            NotesUpdateLambda callback = new NotesUpdateLambda(barcodeModel, fragment);
                            MarkNotesPendingLambda cancelCallback = new MarkNotesPendingLambda(fragment);
                            ListUtils.showNotesDialog(context, barcodeModel.notes, callback, cancelCallback);
                        }
                    }
                    // The notes item counts as handled even when no barcode is loaded.
                    handled = true;
                }
            } else {
                final BarcodeModel barcodeModel = fragment.barcodeModel;
                if (barcodeModel != null) {
                    // The in-memory model is toggled first, so the icon and the stored value both
                    // use the new state.
                    barcodeModel.favorite ^= true;
                    menuItem.setIcon(e.a_2.a(fragment.U(), barcodeModel.favorite ? R.drawable.ic_filled_favorite_24px : R.drawable.ic_favorite_24px));
                    final CreateResultViewModel viewModel = fragment.getViewModel();
                    long barcodeId = barcodeModel.id;
                    boolean favorite = barcodeModel.favorite;
                    viewModel.getClass();
                    // id and favorite are read after the toggle, so the new state is what gets
                    // saved.
                    ListUtils.launch(ListUtils.getViewModelScope(viewModel), null, new UpdateFavoriteCoroutine(viewModel, barcodeId, favorite, null), 3);
                }
                handled = true;
            }
        } else {
            final Context context = fragment.U();
            final DeleteLambda callback2 = new DeleteLambda(fragment);
            // Nothing is deleted here. Deletion runs only through callback2, which is attached to
            // the OK button.
            final r3.b_2 dialogBuilder = new r3.b_2(context, R.style.ThemeBodyTextDialog);
            dialogBuilder.f(R.string.delete);
            dialogBuilder.c(R.string.message_delete_dialog);
            dialogBuilder.d(new DialogNoOpListener(1));
            dialogBuilder.e(R.string.button_ok, new DialogClickListener(0, callback2));
            dialogBuilder.b();
            handled = true;
        }
        return handled;
    }
}
