/*
 * Holds the crop view, progress indicator, three text views, OK button, toolbar and root of
 * fragment_scan_image as final fields that a public constructor sets once and does not check. Each
 * view is stored twice, under a descriptive name and under a one-letter name, both taken from the
 * same argument.
 */
package barcodescanner.qrscanner.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.isseiaoki.simplecropview.CropImageView;

/** View binding of layout fragment_scan_image; ScanImageFragment builds it. */
public final class FragmentScanImageBinding implements ViewBinding {
    /**
     * A public field, and getRoot returns this same object.
     */
    public final CoordinatorLayout root;
    public final MaterialButton buttonOk;
    public final CropImageView cropImageView;
    public final LinearProgressIndicator progressDetectingForBarcode;
    public final MaterialTextView status;
    public final MaterialTextView textDetectingForBarcode;
    public final MaterialTextView textNotFound;
    public final MaterialToolbar topAppBar;

    // The same views under the one-letter names ScanImageFragment and CropLayoutListener read.
    public final CoordinatorLayout a;
    public final MaterialButton b;
    public final CropImageView c_3;
    public final LinearProgressIndicator d;
    public final MaterialTextView e;
    public final MaterialTextView f;
    public final MaterialTextView g;
    public final MaterialToolbar h;

    /**
     * The three MaterialTextView arguments come in a row (status, textDetectingForBarcode,
     * textNotFound), so swapping them compiles unnoticed.
     */
    public FragmentScanImageBinding(CoordinatorLayout root, MaterialButton buttonOk,
            CropImageView cropImageView, LinearProgressIndicator progressDetectingForBarcode,
            MaterialTextView status, MaterialTextView textDetectingForBarcode,
            MaterialTextView textNotFound, MaterialToolbar topAppBar) {
        this.root = root;
        this.buttonOk = buttonOk;
        this.cropImageView = cropImageView;
        this.progressDetectingForBarcode = progressDetectingForBarcode;
        this.status = status;
        this.textDetectingForBarcode = textDetectingForBarcode;
        this.textNotFound = textNotFound;
        this.topAppBar = topAppBar;
        // Each short name is set from the same argument as its long-named partner: a is root, b is
        // buttonOk, c_3 is cropImageView, and so on through h, which is topAppBar. Renaming either
        // half only affects the code that reads that name.
        this.a = root;
        this.b = buttonOk;
        this.c_3 = cropImageView;
        this.d = progressDetectingForBarcode;
        this.e = status;
        this.f = textDetectingForBarcode;
        this.g = textNotFound;
        this.h = topAppBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
