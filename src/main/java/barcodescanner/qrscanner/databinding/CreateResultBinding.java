/*
 * Holds the views of the create-result screen as final fields that the public constructor fills
 * once. There is no bind or inflate method, so whoever builds this object must find every view and
 * pass it in. getRoot returns the rootView argument. The toolbar field is the same object as
 * topAppBar, so both names read and change one toolbar.
 */
package barcodescanner.qrscanner.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout fragment_create_result; CreateResultFragment looks the views up itself.
 * ResultLoadObserver reads the toolbar under a second name.
 */
public final class CreateResultBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialTextView barcodeFormatName;
    public final AppCompatImageView barcodeFormatTypeIcon;
    public final AppCompatImageView barcodeImage;
    public final MaterialTextView barcodeTypeName;
    public final MaterialCardView buttonSave;
    public final MaterialCardView buttonShare;
    public final MaterialTextView contentNotes;
    public final MaterialTextView contents;
    /**
     * This is kept apart from rootView, and the constructor never checks whether the two arguments
     * are the same view; getRoot only ever returns rootView.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayoutCompat layoutNotes;
    public final MaterialToolbar topAppBar;
    public final MaterialToolbar toolbar;

    /**
     * No argument is checked for null, so a missing view only shows up when a caller first uses
     * that field.
     */
    public CreateResultBinding(CoordinatorLayout rootView, MaterialTextView barcodeFormatName,
            AppCompatImageView barcodeFormatTypeIcon, AppCompatImageView barcodeImage, MaterialTextView barcodeTypeName,
            MaterialCardView buttonSave, MaterialCardView buttonShare, MaterialTextView contentNotes,
            MaterialTextView contents, CoordinatorLayout coordinatorLayout, LinearLayoutCompat layoutNotes,
            MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.barcodeFormatName = barcodeFormatName;
        this.barcodeFormatTypeIcon = barcodeFormatTypeIcon;
        this.barcodeImage = barcodeImage;
        this.barcodeTypeName = barcodeTypeName;
        this.buttonSave = buttonSave;
        this.buttonShare = buttonShare;
        this.contentNotes = contentNotes;
        this.contents = contents;
        this.coordinatorLayout = coordinatorLayout;
        this.layoutNotes = layoutNotes;
        this.topAppBar = topAppBar;
        // Alias of topAppBar: both final fields are assigned from the same argument, so they can
        // never point at different toolbars.
        this.toolbar = topAppBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
