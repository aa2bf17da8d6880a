/*
 * Serves the result screen in two ways. It receives the answer to a storage-write permission
 * request: when granted it starts saving the barcode image, and when denied it may offer a dialog
 * that leads to settings. It is also the toolbar's item handler for delete, favorite and notes.
 * Each action reads the fragment's barcodeModel and starts work in the view model's scope, and
 * firstRun is shared with MarkNotesPendingLambda to gate the notes dialog.
 */
package app.create.result;

import android.content.Context;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import app.barcode.BarcodeModel;
import app.batchscan.DialogNoOpListener;
import app.scan.ui.DialogClickListener;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import barcodescanner.qrscanner.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import util.ListUtils;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

public final class CreateResultMenuListener implements ActivityResultCallback, Toolbar.OnMenuItemClickListener {
    public final CreateResultFragment fragment;

    public CreateResultMenuListener(CreateResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        final CreateResultFragment resultFragment = fragment;
        // The result is unboxed as a Boolean grant flag, so a null result would throw
        // NullPointerException.
        boolean b = (boolean) result;
        final int requestNone = CreateResultFragment.REQUEST_NONE;
        Intrinsics.checkNotNullParameter(resultFragment, "this$0");
        // On grant, SaveCoroutine receives the raw text and format. Both must be present, or the
        // checks below throw.
        if (b) {
            final CreateResultViewModel viewModel = resultFragment.getViewModel();
            final BarcodeModel barcodeModel = resultFragment.barcodeModel;
            Intrinsics.checkNotNull(barcodeModel);
            final String rawText = barcodeModel.rawText;
            final BarcodeModel barcodeModel2 = resultFragment.barcodeModel;
            Intrinsics.checkNotNull(barcodeModel2);
            final com.google.zxing.BarcodeFormat barcodeFormat = barcodeModel2.barcodeFormat;
            Intrinsics.checkNotNull(barcodeFormat);
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(rawText, "rawText");
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveCoroutine(viewModel, rawText, barcodeFormat));
        } else {
            // b is reused: it takes whether a rationale should be shown (false with no host).
            b = resultFragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
            // The settings dialog appears only when no rationale is due and the request did not
            // come from the rationale dialog (hasPendingRequest unset).
            if (!b && !resultFragment.hasPendingRequest) {
                Context context = resultFragment.requireContext();
                RequestInitLambda accessCallback = new RequestInitLambda(resultFragment);
                // The message asks for write access, and the positive button carries the settings
                // label. RequestInitLambda is handed to the dialog as its callback.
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
        // Only delete, favorite and notes return true. Any other id returns false so the click can
        // be handled elsewhere.
        if (itemId != R.id.delete) {
            if (itemId != R.id.favorite) {
                if (itemId != R.id.notes) {
                    handled = false;
                } else {
                    final BarcodeModel barcodeModel = fragment.barcodeModel;
                    // With no model loaded yet, the tap is consumed but nothing happens.
                    if (barcodeModel != null) {
                        // firstRun is cleared before the dialog opens, so repeat taps do
                        // nothing. MarkNotesPendingLambda, the cancel callback, sets it back.
                        if (fragment.firstRun) {
                            fragment.firstRun = false;
                            Context context = fragment.requireContext();
                            NotesUpdateLambda callback = new NotesUpdateLambda(barcodeModel, fragment);
                            MarkNotesPendingLambda cancelCallback = new MarkNotesPendingLambda(fragment);
                            // The dialog starts from the model's current notes. NotesUpdateLambda
                            // gets the edited text, and MarkNotesPendingLambda re-arms firstRun.
                            ListUtils.showNotesDialog(context, barcodeModel.notes, callback, cancelCallback);
                        }
                    }
                    handled = true;
                }
            } else {
                final BarcodeModel barcodeModel = fragment.barcodeModel;
                if (barcodeModel != null) {
                    // The flag is flipped in memory first, so the icon changes at once. For
                    // example, false becomes true and the filled icon is shown.
                    // UpdateFavoriteCoroutine then stores the new value by barcode id.
                    barcodeModel.favorite ^= true;
                    menuItem.setIcon(AppCompatResources.getDrawable(fragment.requireContext(), barcodeModel.favorite ? R.drawable.ic_filled_favorite_24px : R.drawable.ic_favorite_24px));
                    final CreateResultViewModel viewModel = fragment.getViewModel();
                    long barcodeId = barcodeModel.id;
                    boolean favorite = barcodeModel.favorite;
                    viewModel.getClass();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateFavoriteCoroutine(viewModel, barcodeId, favorite));
                }
                handled = true;
            }
        } else {
            final Context context = fragment.requireContext();
            final DeleteLambda callback2 = new DeleteLambda(fragment);
            // Deletion is not started here. The confirmation dialog's OK button is wired to
            // DeleteLambda through DialogClickListener.
            final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context, R.style.ThemeBodyTextDialog);
            dialogBuilder.setTitle(R.string.delete);
            dialogBuilder.setMessage(R.string.message_delete_dialog);
            dialogBuilder.setNegativeButton(R.string.button_cancel, new DialogNoOpListener(1));
            dialogBuilder.setPositiveButton(R.string.button_ok, new DialogClickListener(0, callback2));
            dialogBuilder.show();
            handled = true;
        }
        return handled;
    }
}
