/*
 * Binds one row of item_barcode. inflate creates the row without attaching it, and bind finds its
 * nine child views, failing with the ID of the first one missing. The private constructor stores
 * each view under its layout name and, for eight of them, again under a second name from the same
 * argument, so both names always reach the same view. textMoreInfo has no second name.
 */
package barcodescanner.qrscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import barcodescanner.qrscanner.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout item_barcode, a row of the batch list and of the history. The history
 * adapter reads the same views under its own names (icon, title, ...).
 */
public final class ItemBarcodeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView imageType;
    public final MaterialTextView textContent;
    public final MaterialTextView textNotes;
    public final MaterialTextView textMoreInfo;
    public final AppCompatImageView imageSelect;
    public final AppCompatImageView buttonMore;
    public final LinearLayout layoutItem;
    public final AppCompatImageView imageFavorite;
    /**
     * Typed as a plain View, as is its alias favoriteBadge, so only View methods can be used on it
     * without a cast.
     */
    public final View spaceFavorite;

    public final AppCompatImageView icon;
    public final MaterialTextView title;
    public final MaterialTextView notes;
    public final AppCompatImageView checkIcon;
    public final AppCompatImageView moreButton;
    public final LinearLayout contentRow;
    public final AppCompatImageView favoriteIcon;
    /**
     * favoriteBadge is spaceFavorite and favoriteIcon is imageFavorite, so changing either name's
     * visibility changes the row.
     */
    public final View favoriteBadge;

    private ItemBarcodeBinding(LinearLayout rootView, AppCompatImageView imageType,
            MaterialTextView textContent, MaterialTextView textNotes, MaterialTextView textMoreInfo,
            AppCompatImageView imageSelect, AppCompatImageView buttonMore, LinearLayout layoutItem,
            AppCompatImageView imageFavorite, View spaceFavorite) {
        this.rootView = rootView;
        this.imageType = imageType;
        this.textContent = textContent;
        this.textNotes = textNotes;
        this.textMoreInfo = textMoreInfo;
        this.imageSelect = imageSelect;
        this.buttonMore = buttonMore;
        this.layoutItem = layoutItem;
        this.imageFavorite = imageFavorite;
        this.spaceFavorite = spaceFavorite;
        this.icon = imageType;
        this.title = textContent;
        this.notes = textNotes;
        this.checkIcon = imageSelect;
        this.moreButton = buttonMore;
        // contentRow is layoutItem, the LinearLayout found under R.id.layout_item; it is not the
        // rootView returned by getRoot.
        this.contentRow = layoutItem;
        this.favoriteIcon = imageFavorite;
        this.favoriteBadge = spaceFavorite;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes false, so the row is never added to parent here, and there is no option to attach it.
     * parent only supplies layout parameters for the root; with a null parent, the root's XML
     * layout attributes that need a parent are dropped.
     */
    public static ItemBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.item_barcode, parent, false));
    }

    public static ItemBarcodeBinding bind(View rootView) {
        // id is updated before each lookup, so the exception below names the first missing view in
        // this order. For example, if image_type and text_content are present but text_notes is
        // not, the message names text_notes.
        int id = R.id.image_type;
        AppCompatImageView imageType = ViewBindings.findChildViewById(rootView, id);
        if (imageType != null) {
            id = R.id.text_content;
            MaterialTextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent != null) {
                id = R.id.text_notes;
                MaterialTextView textNotes = ViewBindings.findChildViewById(rootView, id);
                if (textNotes != null) {
                    id = R.id.text_more_info;
                    MaterialTextView textMoreInfo = ViewBindings.findChildViewById(rootView, id);
                    if (textMoreInfo != null) {
                        id = R.id.image_select;
                        AppCompatImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
                        if (imageSelect != null) {
                            id = R.id.button_more;
                            AppCompatImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
                            if (buttonMore != null) {
                                id = R.id.layout_item;
                                LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
                                if (layoutItem != null) {
                                    id = R.id.image_favorite;
                                    AppCompatImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
                                    if (imageFavorite != null) {
                                        id = R.id.space_favorite;
                                        View spaceFavorite = ViewBindings.findChildViewById(rootView, id);
                                        if (spaceFavorite != null) {
                                            // Reached only when all nine views exist. The cast
                                            // requires the root of item_barcode to be a
                                            // LinearLayout and throws ClassCastException
                                            // otherwise.
                                            return new ItemBarcodeBinding((LinearLayout) rootView, imageType,
                                                    textContent, textNotes, textMoreInfo, imageSelect,
                                                    buttonMore, layoutItem, imageFavorite, spaceFavorite);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
