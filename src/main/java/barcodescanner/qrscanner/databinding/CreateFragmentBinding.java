/*
 * Holds typed references to the create screen's root, its four option cards and its toolbar, all
 * passed in already found. It has no inflate or bind methods, so the public constructor is the
 * only way to build one.
 */
package barcodescanner.qrscanner.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout fragment_create; CreateFragment looks the views up itself. */
public final class CreateFragmentBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialCardView buttonContentFromClipboard;
    public final MaterialCardView buttonText;
    public final MaterialCardView buttonWebsite;
    public final MaterialCardView buttonWifi;
    public final MaterialToolbar topAppBar;

    /**
     * The views are stored as given and none is checked for null, so the code that finds them
     * decides whether a missing card is acceptable.
     */
    public CreateFragmentBinding(CoordinatorLayout rootView, MaterialCardView buttonContentFromClipboard,
            MaterialCardView buttonText, MaterialCardView buttonWebsite, MaterialCardView buttonWifi,
            MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.buttonContentFromClipboard = buttonContentFromClipboard;
        this.buttonText = buttonText;
        this.buttonWebsite = buttonWebsite;
        this.buttonWifi = buttonWifi;
        this.topAppBar = topAppBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
