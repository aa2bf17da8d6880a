/*
 * Builds the screen that offers ways to create a barcode: it inflates the layout, checks that the
 * four option cards and the toolbar exist, tints the cards and gives each card a click listener.
 * onCreateView must run before onViewCreated, because onViewCreated reads the binding that
 * onCreateView stores. onDestroyView clears that binding, so the fragment keeps no views after
 * they are torn down. The clipboard service lookup is set up lazily at construction and is only
 * resolved on first use, when a Context is required.
 */
package com.zalribex.qrscanner.ui.create;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;

import barcodescanner.qrscanner.databinding.CreateFragmentBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import listener.CreateCardListener;
import listener.CreateOptionListener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreateFragment extends Fragment {

    public static final int INITIAL_STATE = 0;

    /**
     * Resolved at most once, on the first getValue(); requireContext() inside the supplier throws
     * if that first call happens while the fragment is not attached.
     */
    public final Lazy clipboardManagerLazy;

    /**
     * Non-null only between a successful onCreateView and onDestroyView; reading it outside that
     * window gives null.
     */
    public CreateFragmentBinding binding;

    public CreateFragment() {
        this.clipboardManagerLazy = LazyKt.lazy(new ClipboardManagerSupplier());
    }

    /**
     * Returns the system clipboard service, or null when that service object is not a
     * ClipboardManager, so users of the lazy value must handle null.
     */
    private final class ClipboardManagerSupplier extends Lambda implements Function0 {
        ClipboardManagerSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Object systemService = CreateFragment.this.requireContext().getSystemService("clipboard");
            if (systemService instanceof ClipboardManager) {
                return (ClipboardManager) systemService;
            }
            return null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(barcodescanner.qrscanner.R.layout.fragment_create, group, false);
        // Holds the id currently being looked up; when a lookup fails, the break leaves it set to
        // that id, which the exception after the block reports.
        int missingId;
        // Look up every view the layout must contain
        findViews:
        {
            missingId = barcodescanner.qrscanner.R.id.button_content_from_clipboard;
            MaterialCardView buttonContentFromClipboard = ViewBindings.findChildViewById(view, missingId);
            if (buttonContentFromClipboard == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.button_text;
            MaterialCardView buttonText = ViewBindings.findChildViewById(view, missingId);
            if (buttonText == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.button_website;
            MaterialCardView buttonWebsite = ViewBindings.findChildViewById(view, missingId);
            if (buttonWebsite == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.button_wifi;
            MaterialCardView buttonWifi = ViewBindings.findChildViewById(view, missingId);
            if (buttonWifi == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.topAppBar;
            MaterialToolbar topAppBar = ViewBindings.findChildViewById(view, missingId);
            if (topAppBar == null) {
                break findViews;
            }
            // The inflated root is cast directly, so the layout's top element must be a
            // CoordinatorLayout or this throws ClassCastException.
            CoordinatorLayout root = (CoordinatorLayout) view;
            this.binding = new CreateFragmentBinding(root, buttonContentFromClipboard, buttonText, buttonWebsite,
                    buttonWifi, topAppBar);
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");

            Context context = requireContext();
            int colorPrimary = ContextCompat.getColor(context, barcodescanner.qrscanner.R.color.purple_500);
            // Uses the theme's colorPrimary attribute when it resolves, otherwise falls back to
            // the purple_500 color resource.
            int themeColor = MaterialColors.getColor(context, barcodescanner.qrscanner.R.attr.colorPrimary, colorPrimary);
            // An alpha of 20 out of 255 (about 8% opacity) makes a faint tint of the theme color,
            // e.g. 0xFF6200EE becomes 0x146200EE; all four cards share this tint.
            int cardBackground = ColorUtils.setAlphaComponent(themeColor, 20);
            CreateFragmentBinding creationBinding = this.binding;
            Intrinsics.checkNotNull(creationBinding);
            ((MaterialCardView) creationBinding.buttonContentFromClipboard).setCardBackgroundColor(cardBackground);
            ((MaterialCardView) creationBinding.buttonWebsite).setCardBackgroundColor(cardBackground);
            ((MaterialCardView) creationBinding.buttonText).setCardBackgroundColor(cardBackground);
            ((MaterialCardView) creationBinding.buttonWifi).setCardBackgroundColor(cardBackground);

            return root;
        }
        // Only reached after a break; getResourceName gives the full package:type/entry name, so
        // the message names exactly which view the layout lacks.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references, because the fragment can outlive its view and would otherwise
        // keep the destroyed hierarchy alive.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // The clipboard and text cards both use CreateOptionListener and the website and Wi-Fi
        // cards both use CreateCardListener, each pair with different integer arguments.
        CreateFragmentBinding binding = this.binding;
        // Re-read and null-checked before each use; this throws if onViewCreated ever runs without
        // a preceding successful onCreateView.
        Intrinsics.checkNotNull(binding);
        binding.buttonContentFromClipboard.setOnClickListener(new CreateOptionListener(this, 0));

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.buttonWebsite.setOnClickListener(new CreateCardListener(this, 0));

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.buttonText.setOnClickListener(new CreateOptionListener(this, 1));

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.buttonWifi.setOnClickListener(new CreateCardListener(this, 1));
    }
}
