/*
 * Tells ListAdapter's diffing whether two barcode entries are the same row and whether that row
 * needs rebinding. kind picks the rules: 0 requires equal id and position for identity, 1 uses id
 * only and answers true whenever either object is not a BarcodeModel, and other values compare id
 * only. Content equality in every kind compares only id, notes, favorite and createdAt, so changes
 * to other fields cause no rebind.
 */
package app.favorites;

import androidx.recyclerview.widget.DiffUtil;

import app.barcode.BarcodeModel;
import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
  public final int kind;

  public ItemDiffCallback(int kind) {
    super();
    this.kind = kind;
  }

  @Override
  public boolean areItemsTheSame(Object old_, Object new_) {
    switch (kind) {
      case 0:
        return sameItem((BarcodeModel)old_, (BarcodeModel)new_);
      // Objects that are not BarcodeModel count as matching instead of being cast, so this kind
      // never throws on them.
      case 1: return !(old_ instanceof BarcodeModel) || !(new_ instanceof BarcodeModel) || ((BarcodeModel) old_).id == ((BarcodeModel) new_).id;
      default:
        return sameItem((BarcodeModel)old_, (BarcodeModel)new_);
    }
  }

  @Override
  public boolean areContentsTheSame(Object old_, Object new_) {
    switch (kind) {
      case 0:
        return sameContents((BarcodeModel)old_, (BarcodeModel)new_);
      case 1:
        return (!(old_ instanceof BarcodeModel) || !(new_ instanceof BarcodeModel) || (((BarcodeModel) old_).id == ((BarcodeModel) new_).id && Intrinsics.areEqual(((BarcodeModel) old_).notes, ((BarcodeModel) new_).notes) && ((BarcodeModel) old_).favorite == ((BarcodeModel) new_).favorite && ((BarcodeModel) old_).createdAt == ((BarcodeModel) new_).createdAt));
      default:
        BarcodeModel barcodeModel = (BarcodeModel)old_;
        BarcodeModel barcodeModel2 = (BarcodeModel)new_;
        return sameContents((BarcodeModel)barcodeModel, (BarcodeModel)barcodeModel2);
    }
  }

  public boolean sameItem(BarcodeModel oldItem, BarcodeModel newItem) {
    switch (kind) {
      // Because position is included, an item whose position changes counts as removed and
      // reinserted rather than moved.
      case 0: return oldItem.id == newItem.id && oldItem.position == newItem.position;
      default: return oldItem.id == newItem.id;
    }
  }

  public boolean sameContents(BarcodeModel oldItem, BarcodeModel newItem) {
    switch (kind) {
      case 0:
        // notes are compared with areEqual, which also treats two nulls as equal.
        return oldItem.id == newItem.id && Intrinsics.areEqual(oldItem.notes, newItem.notes) && oldItem.favorite == newItem.favorite && oldItem.createdAt == newItem.createdAt;
      default:
        BarcodeModel barcodeModel = oldItem;
        BarcodeModel barcodeModel2 = newItem;
        return barcodeModel.id == barcodeModel2.id && Intrinsics.areEqual(barcodeModel.notes, barcodeModel2.notes) && barcodeModel.favorite == barcodeModel2.favorite && barcodeModel.createdAt == barcodeModel2.createdAt;
    }
  }
}
