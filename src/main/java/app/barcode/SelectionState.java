/*
 * Pairs an editable text value, empty at creation, with a sparse map from integer positions to
 * selected flags.
 */
package app.barcode;

import android.util.SparseBooleanArray;

public final class SelectionState {
    public String text = "";
    public final SparseBooleanArray selected;

    public SelectionState(SparseBooleanArray selected) {
        this.selected = selected;
    }
}
