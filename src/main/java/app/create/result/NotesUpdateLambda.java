/*
 * Receives the notes text entered in the dialog. When it differs from the model's current notes,
 * it updates the model and the displayed notes, then launches UpdateNotesCoroutine to store the
 * text under the barcode's id.
 */
package app.create.result;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.barcode.BarcodeModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotesUpdateLambda extends Lambda implements Function1 {

    public final BarcodeModel barcodeModel;
    public final CreateResultFragment fragment;

    public NotesUpdateLambda(BarcodeModel barcodeModel, CreateResultFragment fragment) {
        super(1);
        this.barcodeModel = barcodeModel;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String notes = (String) obj;
        Intrinsics.checkNotNullParameter(notes, "newNotes");
        // areEqual is null-safe. Identical text, such as "abc" replaced by "abc", skips both the
        // view refresh and the write.
        if (!Intrinsics.areEqual(this.barcodeModel.notes, notes)) {
            barcodeModel.getClass();
            // The model is updated before the view so that the next notes dialog opens with the
            // new text.
            barcodeModel.notes = notes;
            final CreateResultFragment f = fragment;
            int requestCode = CreateResultFragment.REQUEST_NONE;
            f.showNotes(notes);
            final CreateResultViewModel viewModel = this.fragment.getViewModel();
            long id = this.barcodeModel.id;
            viewModel.getClass();
            // The write is keyed by the model's id and runs in viewModelScope, so it is cancelled
            // if the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateNotesCoroutine(viewModel, id, notes));
        }
        return Unit.INSTANCE;
    }

}
