/*
 * Handles edited notes for one barcode. When the new text differs from the model's notes, it
 * updates the model and the fragment's notes display, then launches an UpdateNotesJob in the view
 * model's scope. Unchanged text does nothing.
 */
package app.ui.detail;

import androidx.lifecycle.ViewModelKt;

import app.barcode.BarcodeModel;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NotesChangedHandler extends Lambda implements Function1 {
    public final BarcodeModel barcode;
    public final DetailFragment fragment;

    public NotesChangedHandler(BarcodeModel barcode, DetailFragment fragment) {
        super(1);
        this.barcode = barcode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "newNotes");
        // Equal notes return early, so no redundant UI refresh or job is started.
        if (!Intrinsics.areEqual(barcode.notes, str)) {
            BarcodeModel barcodeModel = barcode;
            barcodeModel.getClass();
            barcodeModel.notes = str;
            DetailFragment detailFragment = fragment;
            int i = DetailFragment.UNSET;
            detailFragment.showNotes(str);
            DetailViewModel viewModel = fragment.getViewModel();
            long j = barcode.id;
            viewModel.getClass();
            // The model and screen change before the job starts, so the display does not wait for
            // the job. The job runs in viewModelScope and is cancelled with the view model.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateNotesJob(viewModel, j, str));
        }
        return Unit.INSTANCE;
    }
}
