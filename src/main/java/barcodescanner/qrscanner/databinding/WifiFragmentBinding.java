/*
 * Holds the Wi-Fi form's views: the security drop-down, the network-name and password fields with
 * the password's layout, the create button and the toolbar. NavigationClickListener's Wi-Fi branch
 * reads networkName and password through this binding to build the code's text. createButton and
 * passwordLayout point to the same objects as buttonCreate and textInputPassword.
 */
package barcodescanner.qrscanner.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout fragment_create_wifi; WifiFragment looks the views up itself. The Wi-Fi
 * form's helpers read the button and the password field under a second name.
 */
public final class WifiFragmentBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialAutoCompleteTextView autoComplete;
    public final AppCompatImageView buttonCreate;
    public final AppCompatImageView createButton;
    public final TextInputEditText networkName;
    public final TextInputEditText password;
    public final TextInputLayout textInputPassword;
    public final TextInputLayout passwordLayout;
    public final MaterialToolbar topAppBar;

    /**
     * Seven arguments fill nine fields. The two alias fields reuse the buttonCreate and
     * textInputPassword arguments, so each pair can never be bound to different views.
     */
    public WifiFragmentBinding(CoordinatorLayout rootView, MaterialAutoCompleteTextView autoComplete,
            AppCompatImageView buttonCreate, TextInputEditText networkName, TextInputEditText password,
            TextInputLayout textInputPassword, MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.autoComplete = autoComplete;
        this.buttonCreate = buttonCreate;
        this.createButton = buttonCreate;
        this.networkName = networkName;
        this.password = password;
        this.textInputPassword = textInputPassword;
        this.passwordLayout = textInputPassword;
        this.topAppBar = topAppBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
