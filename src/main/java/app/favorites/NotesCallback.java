/*
 * Receives edited notes from the notes dialog and forwards them with the item's id to
 * onNotesChanged. It forwards only text that differs from the notes the item had when the row was
 * bound, so unchanged text triggers no update.
 */
package app.favorites;

import app.barcode.BarcodeModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotesCallback extends Lambda implements Function1 {
  public final BarcodeModel item;
  public final FavoritesAdapter adapter;

  public NotesCallback(BarcodeModel barcodeModel, FavoritesAdapter adapter) {
    super(1);
    this.item = barcodeModel;
    this.adapter = adapter;
  }

  @Override
  public Object invoke(Object notes) {
    String notes2 = (String) notes;
    // A null text throws here before any comparison.
    Intrinsics.checkNotNullParameter(notes2, "newNotes");
    if (!Intrinsics.areEqual(this.item.notes, notes2)) {
      this.adapter.onNotesChanged.invoke(this.item.id, notes2);
      return Unit.INSTANCE;
    }
    return Unit.INSTANCE;
  }
}
