/*
 * Enables the website screen's create button only while the input holds a non-space character. The
 * flag is recorded on the fragment first and then applied to the button.
 */
package app.barcode.create;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalribex.qrscanner.ui.create.type.WebsiteFragment;
import barcodescanner.qrscanner.databinding.FragmentCreateWebsiteBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebsiteTextWatcher implements TextWatcher {
    public final WebsiteFragment fragment;

    public WebsiteTextWatcher(WebsiteFragment websiteFragment) {
        this.fragment = websiteFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Null input changes nothing.
        if (charSequence != null) {
            // For example, "  " gives false and disables the button, while " x" gives true. The
            // check looks at the typed text alone, before the click listener adds any prefix.
            this.fragment.isCreateEnabled = StringsKt.trim(charSequence).length() > 0;
            WebsiteFragment websiteFragment = this.fragment;
            FragmentCreateWebsiteBinding fragmentCreateWebsiteBinding = websiteFragment.binding;
            Intrinsics.checkNotNull(fragmentCreateWebsiteBinding);
            fragmentCreateWebsiteBinding.createButton.setEnabled(websiteFragment.isCreateEnabled);
        }
    }
}
