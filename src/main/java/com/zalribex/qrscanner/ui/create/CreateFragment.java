package com.zalribex.qrscanner.ui.create;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import databinding.CreateFragmentBinding;

import e7.f_2;

import listener.CreateCardListener;
import listener.CreateOptionListener;

import n7.a_2;

import o7.h_2;
import o7.i_2;

/**
 * Screen offering four ways to create a code: from clipboard content, text, website or Wi-Fi. It
 * wires one card per option.
 */
public final class CreateFragment extends Fragment {

    public static final int INITIAL_STATE = 0;

    /**
     * Holds the supplier below. That supplier yields null, not a ClipboardManager, when the
     * clipboard service has another type or is absent.
     */
    public final f_2 clipboardManager$delegate;

    /**
     * Set in C and cleared in E, so it is non-null only while the view exists.
     */
    public CreateFragmentBinding binding;

    public CreateFragment() {
        this.clipboardManager$delegate = new f_2(new ClipboardManagerSupplier());
    }

    private final class ClipboardManagerSupplier extends i_2 implements a_2 {
        ClipboardManagerSupplier() {
            super(0);
        }

        @Override
        public final Object m() {
            // The instanceof check turns an unexpected service type into null instead of a
            // ClassCastException.
            Object systemService = CreateFragment.this.U().getSystemService("clipboard");
            if (systemService instanceof ClipboardManager) {
                return (ClipboardManager) systemService;
            }
            return null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View C(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(barcodescanner.qrscanner.R.layout.fragment_create, group, false);
        // Holds the id of the lookup in progress, so the exception after the block names the exact
        // view that was missing.
        int missingId;
        // Look up every view the layout must contain
        findViews:
        {
            missingId = barcodescanner.qrscanner.R.id.button_content_from_clipboard;
            MaterialCardView buttonContentFromClipboard = (MaterialCardView) a8.c.H(view, missingId);
            if (buttonContentFromClipboard == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.button_text;
            MaterialCardView buttonText = (MaterialCardView) a8.c.H(view, missingId);
            if (buttonText == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.button_website;
            MaterialCardView buttonWebsite = (MaterialCardView) a8.c.H(view, missingId);
            if (buttonWebsite == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.button_wifi;
            MaterialCardView buttonWifi = (MaterialCardView) a8.c.H(view, missingId);
            if (buttonWifi == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.topAppBar;
            MaterialToolbar topAppBar = (MaterialToolbar) a8.c.H(view, missingId);
            if (topAppBar == null) {
                break findViews;
            }
            // The layout's top view must be a CoordinatorLayout, or this cast throws.
            CoordinatorLayout root = (CoordinatorLayout) view;
            this.binding = new CreateFragmentBinding(root, buttonContentFromClipboard, buttonText, buttonWebsite,
                    buttonWifi, topAppBar);
            h_2.d(root, "binding.root");

            Context context = U();
            int colorPrimary = a0.a_2.b(context, barcodescanner.qrscanner.R.color.purple_500);
            int themeColor = a8.c.N(context, barcodescanner.qrscanner.R.attr.colorPrimary, colorPrimary);
            // All four cards share this one background color, computed once per view creation.
            int cardBackground = a8.c.v(themeColor, 20);
            CreateFragmentBinding creationBinding = this.binding;
            h_2.b(creationBinding);
            ((MaterialCardView) creationBinding.buttonContentFromClipboard).setCardBackgroundColor(cardBackground);
            ((MaterialCardView) creationBinding.buttonWebsite).setCardBackgroundColor(cardBackground);
            ((MaterialCardView) creationBinding.buttonText).setCardBackgroundColor(cardBackground);
            ((MaterialCardView) creationBinding.buttonWifi).setCardBackgroundColor(cardBackground);

            return root;
        }
        // Reached only when a lookup returned null. The message carries the resource name of that
        // id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void E() {
        G = true;
        // Dropping the binding keeps the fragment from holding views after they are destroyed.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void O(View view) {
        h_2.e(view, "view");

        // The binding is re-read before each card is wired. The same two listener classes are
        // reused, each with a different integer per card.
        CreateFragmentBinding binding = this.binding;
        h_2.b(binding);
        binding.buttonContentFromClipboard.setOnClickListener(new CreateOptionListener(this, 0));

        binding = this.binding;
        h_2.b(binding);
        binding.buttonWebsite.setOnClickListener(new CreateCardListener(this, 0));

        binding = this.binding;
        h_2.b(binding);
        binding.buttonText.setOnClickListener(new CreateOptionListener(this, 1));

        binding = this.binding;
        h_2.b(binding);
        binding.buttonWifi.setOnClickListener(new CreateCardListener(this, 1));
    }
}
