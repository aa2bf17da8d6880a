/*
 * Holds the views of the text-creation form as final fields that a public constructor fills with
 * no lookups and no null checks. button and createButton are each set from the one button
 * argument, and text and textInput from the one text argument. Each pair is therefore a single
 * view under two names.
 */
package barcodescanner.qrscanner.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout fragment_create_text; TextFragment looks the views up itself. The text
 * form's helpers read the button and the input under a second name.
 */
public final class FragmentCreateTextBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppCompatImageView button;
    public final AppCompatImageView createButton;
    public final MaterialToolbar topAppBar;
    public final TextInputEditText text;
    public final TextInputEditText textInput;
    public final TextInputLayout textInputLayout;
    public final MaterialTextView barcodeTypeName;

    /**
     * button comes before rootView in this parameter list. Nothing is null-checked, so the caller
     * must have found every view before calling.
     */
    public FragmentCreateTextBinding(AppCompatImageView button, CoordinatorLayout rootView, MaterialToolbar topAppBar,
            TextInputEditText text, TextInputLayout textInputLayout, MaterialTextView barcodeTypeName) {
        this.rootView = rootView;
        this.button = button;
        this.createButton = button;
        this.topAppBar = topAppBar;
        this.text = text;
        // Alias of text, so input read or set through textInput is the same field the text
        // reference sees.
        this.textInput = text;
        this.textInputLayout = textInputLayout;
        this.barcodeTypeName = barcodeTypeName;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
