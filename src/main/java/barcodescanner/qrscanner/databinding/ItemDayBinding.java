/*
 * Holds a day header row's root, its check icon and its day text as final fields, set once by a
 * public constructor that looks nothing up and checks nothing for null.
 */
package barcodescanner.qrscanner.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** View binding of layout item_day, a day header of the history list. */
public final class ItemDayBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView check;
    public final MaterialTextView day;

    /**
     * All three views must already be found by the caller, and no aliases are made.
     */
    public ItemDayBinding(ConstraintLayout rootView, AppCompatImageView check, MaterialTextView day) {
        this.rootView = rootView;
        this.check = check;
        this.day = day;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
