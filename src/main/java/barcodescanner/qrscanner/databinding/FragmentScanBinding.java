/*
 * Holds the scan screen's views as final fields that a public constructor fills once, with no
 * lookups or null checks of its own. The second group of fields repeats twelve of these views
 * under other names. Each alias is assigned from the same argument as its partner, so a change
 * made through one name is seen through the other. getRoot returns the ConstraintLayout passed
 * first.
 */
package barcodescanner.qrscanner.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * View binding of layout fragment_scan. ScanFragment builds it; the scan listeners read some views
 * under a second name, which holds the same view.
 */
public final class FragmentScanBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialTextView barcodeContent;
    public final AppCompatImageView barcodeFormatTypeIcon;
    public final MaterialTextView barcodeTypeFormatName;
    public final MaterialCardView buttonBatchScanMode;
    public final MaterialCardView buttonFlashlight;
    public final MaterialCardView buttonFlipCamera;
    public final MaterialButton buttonPermission;
    public final MaterialCardView buttonScanImage;
    public final AppCompatImageView buttonZoomIn;
    public final AppCompatImageView buttonZoomOut;
    public final AppCompatImageView flashlightIcon;
    public final MaterialTextView flashlightText;
    public final AppCompatImageView flipCameraIcon;
    public final MaterialCardView layoutBatchScan;
    public final LinearLayoutCompat layoutPermission;
    /**
     * Filled from the sliderZoom parameter; the field and the parameter have different names,
     * which matters when matching arguments by name.
     */
    public final Slider zoomSlider;
    public final MaterialTextView textButtonCameraType;
    public final MaterialTextView textCount;
    public final MaterialTextView textMessagePermission;
    /**
     * The DecoratedBarcodeView that shows the camera preview; it is also stored as barcodeView.
     */
    public final DecoratedBarcodeView barcodeScanner;

    // The same views under the names the scan listeners and MenuActionHandler use.
    public final MaterialTextView resultText;
    /**
     * statusText is barcodeTypeFormatName and resultText is barcodeContent, not extra text views,
     * so writing to either name changes the visible label.
     */
    public final MaterialTextView statusText;
    public final MaterialTextView cameraLabel;
    public final MaterialTextView countText;
    public final AppCompatImageView resultIcon;
    /**
     * rotateView holds flipCameraIcon, the icon inside the flip button; buttonFlipCamera itself
     * has no second name.
     */
    public final AppCompatImageView rotateView;
    public final MaterialCardView batchToggle;
    public final MaterialCardView torchButton;
    /**
     * galleryButton is buttonScanImage, torchButton is buttonFlashlight and batchToggle is
     * buttonBatchScanMode.
     */
    public final MaterialCardView galleryButton;
    public final MaterialCardView batchPanel;
    public final LinearLayoutCompat permissionView;
    /**
     * buttonPermission, the zoom slider and buttons, flashlightIcon, flashlightText and
     * textMessagePermission have no second name.
     */
    public final DecoratedBarcodeView barcodeView;

    /**
     * Twenty-one arguments, with runs of three of the same type in a row (card views, image views,
     * text views). A swap inside such a run compiles, and only shows at run time as the wrong view
     * reacting.
     */
    public FragmentScanBinding(ConstraintLayout rootView, MaterialTextView barcodeContent,
            AppCompatImageView barcodeFormatTypeIcon, MaterialTextView barcodeTypeFormatName,
            MaterialCardView buttonBatchScanMode, MaterialCardView buttonFlashlight,
            MaterialCardView buttonFlipCamera, MaterialButton buttonPermission,
            MaterialCardView buttonScanImage, AppCompatImageView buttonZoomIn,
            AppCompatImageView buttonZoomOut, AppCompatImageView flashlightIcon,
            MaterialTextView flashlightText, AppCompatImageView flipCameraIcon,
            MaterialCardView layoutBatchScan, LinearLayoutCompat layoutPermission, Slider sliderZoom,
            MaterialTextView textButtonCameraType, MaterialTextView textCount,
            MaterialTextView textMessagePermission, DecoratedBarcodeView barcodeScanner) {
        this.rootView = rootView;
        this.barcodeContent = barcodeContent;
        this.barcodeFormatTypeIcon = barcodeFormatTypeIcon;
        this.barcodeTypeFormatName = barcodeTypeFormatName;
        this.buttonBatchScanMode = buttonBatchScanMode;
        this.buttonFlashlight = buttonFlashlight;
        this.buttonFlipCamera = buttonFlipCamera;
        this.buttonPermission = buttonPermission;
        this.buttonScanImage = buttonScanImage;
        this.buttonZoomIn = buttonZoomIn;
        this.buttonZoomOut = buttonZoomOut;
        this.flashlightIcon = flashlightIcon;
        this.flashlightText = flashlightText;
        this.flipCameraIcon = flipCameraIcon;
        this.layoutBatchScan = layoutBatchScan;
        this.layoutPermission = layoutPermission;
        this.zoomSlider = sliderZoom;
        this.textButtonCameraType = textButtonCameraType;
        this.textCount = textCount;
        this.textMessagePermission = textMessagePermission;
        this.barcodeScanner = barcodeScanner;
        // The aliases are assigned from the arguments rather than from the fields above, but since
        // both are the same references the result is identical.
        this.resultText = barcodeContent;
        this.statusText = barcodeTypeFormatName;
        this.cameraLabel = textButtonCameraType;
        this.countText = textCount;
        this.resultIcon = barcodeFormatTypeIcon;
        this.rotateView = flipCameraIcon;
        this.batchToggle = buttonBatchScanMode;
        this.torchButton = buttonFlashlight;
        this.galleryButton = buttonScanImage;
        this.batchPanel = layoutBatchScan;
        this.permissionView = layoutPermission;
        this.barcodeView = barcodeScanner;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
