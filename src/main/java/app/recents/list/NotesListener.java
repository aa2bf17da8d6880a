/*
 * Receives text from the notes dialog and forwards it with the barcode id to onNotesChanged only
 * when it differs from the current notes, so an unchanged dialog causes no update. A null argument
 * fails the non-null check.
 */
package app.recents.list;

import app.barcode.BarcodeModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotesListener extends Lambda  implements Function1 {

    public final BarcodeModel barcode;
    public final BarcodeAdapter adapter;

    public NotesListener(BarcodeModel barcode, BarcodeAdapter adapter) {
        super(1);
        this.barcode = barcode;
        this.adapter = adapter;

    }

    @Override
    public final Object invoke(Object newNotes) {

        Intrinsics.checkNotNullParameter(newNotes, "newNotes");
        if(!Intrinsics.areEqual(barcode.notes, (String) newNotes)) {
            adapter.onNotesChanged.invoke(barcode.id, (String)newNotes);
        }

        return Unit.INSTANCE;
    }
}
