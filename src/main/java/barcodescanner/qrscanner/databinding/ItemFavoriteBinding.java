/*
 * Holds direct references to the views of one favourites row, so an adapter can read and set them
 * without looking each one up again. The constructor only stores what it is handed. getRoot
 * returns the ConstraintLayout that holds the whole row, and that is the view a list attaches.
 */
package barcodescanner.qrscanner.databinding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** View binding of layout item_favorite, a row of the favourites list. */
public final class ItemFavoriteBinding implements ViewBinding {
    /**
     * The row's top-level layout. It is kept private and reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final AppCompatImageView check;
    public final MaterialTextView contents;
    public final AppCompatImageView drag;
    public final AppCompatImageView icon;
    public final AppCompatImageView iconCreate;
    public final View item;
    public final AppCompatImageView more;
    public final MaterialTextView notes;
    public final MaterialTextView textMoreInfo;
    public final Space top;
    public final View viewActivated;

    /**
     * Takes views already found in the inflated row and does no lookup or null check of its own.
     * The caller must pass the views of one row, in this parameter order.
     */
    public ItemFavoriteBinding(ConstraintLayout rootView, AppCompatImageView check, MaterialTextView contents,
            AppCompatImageView drag, AppCompatImageView icon, AppCompatImageView iconCreate, View item,
            AppCompatImageView more, MaterialTextView notes, MaterialTextView textMoreInfo, Space top,
            View viewActivated) {
        this.rootView = rootView;
        this.check = check;
        this.contents = contents;
        this.drag = drag;
        this.icon = icon;
        this.iconCreate = iconCreate;
        this.item = item;
        this.more = more;
        this.notes = notes;
        this.textMoreInfo = textMoreInfo;
        this.top = top;
        this.viewActivated = viewActivated;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
