/*
 * Holds the views of the website-creation form as final fields that a public constructor fills
 * once, with no lookups and no null checks. button and createButton share one argument, and
 * website and websiteInput share another, so each pair is one view under two names.
 */
package barcodescanner.qrscanner.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout fragment_create_website; WebsiteFragment looks the views up itself. The
 * website form's helpers read the button and the input under a second name.
 */
public final class FragmentCreateWebsiteBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppCompatImageView button;
    public final AppCompatImageView createButton;
    public final MaterialToolbar topAppBar;
    public final TextInputEditText website;
    public final TextInputEditText websiteInput;
    public final TextInputLayout textInputLayoutWebsite;

    /**
     * button comes before rootView in this parameter list, and the caller must pass views it has
     * already found.
     */
    public FragmentCreateWebsiteBinding(AppCompatImageView button, CoordinatorLayout rootView,
            MaterialToolbar topAppBar, TextInputEditText website, TextInputLayout textInputLayoutWebsite) {
        this.rootView = rootView;
        this.button = button;
        this.createButton = button;
        this.topAppBar = topAppBar;
        this.website = website;
        // Alias of website, set from the same argument, so text entered in the field is visible
        // under both names.
        this.websiteInput = website;
        this.textInputLayoutWebsite = textInputLayoutWebsite;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
