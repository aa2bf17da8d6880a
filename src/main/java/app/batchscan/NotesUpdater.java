/*
 * Notes dialog callback for one barcode: it takes the edited text and passes the id and new text
 * to the adapter's onNotesUpdate.
 */
package app.batchscan;

import app.barcode.BarcodeModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotesUpdater extends Lambda implements Function1 {
    public final BarcodeModel barcodeModel;
    public final BatchScanAdapter adapter;

    @Override
    public final Object invoke(Object o) {
        // The argument is cast straight to String; Objects.equals also treats two nulls as equal.
        String newNotes = (String) o;
        // Only report the notes when they actually changed.
        if (!Objects.equals(barcodeModel.notes, newNotes)) {
            adapter.onNotesUpdate.invoke(barcodeModel.id, newNotes);
        }
        // Unit is returned to satisfy the Function1 contract.
        return Unit.INSTANCE;
    }

    public NotesUpdater(BarcodeModel barcodeModel, BatchScanAdapter adapter) {
        super(1);
        this.barcodeModel = barcodeModel;
        this.adapter = adapter;
    }
}
