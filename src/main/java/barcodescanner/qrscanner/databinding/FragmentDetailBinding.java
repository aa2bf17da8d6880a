/*
 * Binds the detail screen's root and eleven of its child views. inflate builds the tree from
 * fragment_detail and passes it to bind. bind looks up each view by ID, fails as a whole if any is
 * absent, and otherwise calls the private constructor, so every instance holds only non-null
 * views. imageLayout and toolbar are aliases set from cardBarcodeImage and topAppBar.
 */
package barcodescanner.qrscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import barcodescanner.qrscanner.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout fragment_detail. The detail helpers read two views under a second name. */
public final class FragmentDetailBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialTextView barcodeFormatName;
    public final AppCompatImageView barcodeFormatTypeIcon;
    public final AppCompatImageView barcodeImage;
    public final MaterialTextView barcodeTypeName;
    public final View bgDetailsHighlight;
    public final MaterialCardView cardBarcodeImage;
    /**
     * imageLayout is assigned from the cardBarcodeImage argument, so it is the card around the
     * barcode image, not a separate layout.
     */
    public final MaterialCardView imageLayout;
    public final MaterialTextView contentHighlight;
    public final MaterialTextView contentNotes;
    public final GridLayout layoutButtons;
    public final LinearLayout layoutNotes;
    public final MaterialToolbar topAppBar;
    public final MaterialToolbar toolbar;

    private FragmentDetailBinding(CoordinatorLayout rootView, MaterialTextView barcodeFormatName,
            AppCompatImageView barcodeFormatTypeIcon, AppCompatImageView barcodeImage, MaterialTextView barcodeTypeName,
            View bgDetailsHighlight, MaterialCardView cardBarcodeImage, MaterialTextView contentHighlight,
            MaterialTextView contentNotes, GridLayout layoutButtons, LinearLayout layoutNotes, MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.barcodeFormatName = barcodeFormatName;
        this.barcodeFormatTypeIcon = barcodeFormatTypeIcon;
        this.barcodeImage = barcodeImage;
        this.barcodeTypeName = barcodeTypeName;
        this.bgDetailsHighlight = bgDetailsHighlight;
        this.cardBarcodeImage = cardBarcodeImage;
        this.imageLayout = cardBarcodeImage;
        this.contentHighlight = contentHighlight;
        this.contentNotes = contentNotes;
        this.layoutButtons = layoutButtons;
        this.layoutNotes = layoutNotes;
        this.topAppBar = topAppBar;
        this.toolbar = topAppBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToParent false, then adds the root to parent by hand when asked.
     * This way bind always receives the inflated root, not the parent that LayoutInflater returns
     * when it attaches. parent may be null only when attachToParent is false; otherwise addView is
     * called on null and throws NullPointerException.
     */
    public static FragmentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDetailBinding bind(View rootView) {
        // Every lookup runs before any check, so one missing view does not stop the rest, and the
        // order of these lines has no effect on the outcome.
        MaterialTextView barcodeFormatName = ViewBindings.findChildViewById(rootView, R.id.barcode_format_name);
        AppCompatImageView barcodeFormatTypeIcon = ViewBindings.findChildViewById(rootView, R.id.barcode_format_type_icon);
        AppCompatImageView barcodeImage = ViewBindings.findChildViewById(rootView, R.id.barcode_image);
        MaterialTextView barcodeTypeName = ViewBindings.findChildViewById(rootView, R.id.barcode_type_name);
        View bgDetailsHighlight = ViewBindings.findChildViewById(rootView, R.id.bg_details_highlight);
        MaterialCardView cardBarcodeImage = ViewBindings.findChildViewById(rootView, R.id.card_barcode_image);
        MaterialTextView contentHighlight = ViewBindings.findChildViewById(rootView, R.id.content_highlight);
        MaterialTextView contentNotes = ViewBindings.findChildViewById(rootView, R.id.content_notes);
        GridLayout layoutButtons = ViewBindings.findChildViewById(rootView, R.id.layout_buttons);
        LinearLayout layoutNotes = ViewBindings.findChildViewById(rootView, R.id.layout_notes);
        MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, R.id.topAppBar);
        // A single combined check, so the message does not say which view is missing; to find it,
        // each ID has to be checked against fragment_detail.
        if (barcodeFormatName == null || barcodeFormatTypeIcon == null || barcodeImage == null || barcodeTypeName == null
                || bgDetailsHighlight == null || cardBarcodeImage == null || contentHighlight == null
                || contentNotes == null || layoutButtons == null || layoutNotes == null || topAppBar == null) {
            throw new NullPointerException("Missing required view in layout fragment_detail");
        }
        // The cast runs only after all eleven views are found, and it throws ClassCastException if
        // the layout's root is not a CoordinatorLayout.
        return new FragmentDetailBinding((CoordinatorLayout) rootView, barcodeFormatName, barcodeFormatTypeIcon,
                barcodeImage, barcodeTypeName, bgDetailsHighlight, cardBarcodeImage, contentHighlight, contentNotes,
                layoutButtons, layoutNotes, topAppBar);
    }
}
