/*
 * Shows a form for making a plain text barcode. An optional default text arrives through the
 * fragment arguments in onCreate, and onCreateView inflates and binds the layout. onViewCreated
 * fills the field, wires a text watcher, touch and click listeners, and observes results from a
 * view model held in this fragment's own store. That view model is created lazily on first read,
 * which happens in onViewCreated. The binding exists only between onCreateView and onDestroyView,
 * and each binding access checks that it is not null.
 */
package com.zalribex.qrscanner.ui.create.type;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import barcodescanner.qrscanner.R;


import barcodescanner.qrscanner.databinding.FragmentCreateTextBinding;

import app.barcode.create.BarcodeResultViewModel;
import app.barcode.create.TextFragmentFocusTouchListener;
import app.barcode.create.TextFragmentResultLambda;
import app.barcode.create.TextFragmentTextWatcher;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentViewModelLazyKt;

import factory.ViewModelFactories;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import listeners.NavigationClickListener;

import app.di.FragmentResultForwarder;
import util.ListUtils;

public final class TextFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null at any other time.
     */
    public FragmentCreateTextBinding binding;
    /**
     * Text to prefill into the field; the empty string means no prefill.
     */
    public String defaultContents;
    /**
     * Starting enabled state of the create button. It is false on a new fragment and lives on the
     * fragment, so it carries over when the view is recreated.
     */
    public boolean isCreateEnabled;
    public final Lazy viewModel$delegate;
    public static final int INITIAL_INDEX = 0;

    /**
     * Builds the view model lazy only; no view model or store is touched until the lazy is first
     * read.
     */
    public TextFragment() {
        // Supplies the default view model factory of this fragment.
        final class OwnerGetter extends Lambda implements Function0 {
            public OwnerGetter() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ViewModelFactories.forFragment(TextFragment.this);
            }
        }
        OwnerGetter ownerGetter = new OwnerGetter();
        // The store owner is this fragment itself, so the view model lives in the fragment's own
        // store and is not shared with the activity or with other fragments.
        FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
        // One Lazy feeds both the store getter and the extras getter, so both work from a single
        // owner that is resolved once.
        final Lazy ownerLazy = LazyKt.lazy(new ViewModelStoreOwnerProvider(fragmentOwnerProvider));
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(BarcodeResultViewModel.class), new ViewModelStoreGetter(ownerLazy), new CreationExtrasGetter(ownerLazy), ownerGetter);
        this.defaultContents = "";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Bundle bundle2;
        super.onCreate(bundle);
        bundle2 = getArguments();
        if (bundle2 != null) {
            bundle2.containsKey("extra_contents_default");
            // The two-argument getString returns the empty default when the key is absent or maps
            // to null, so defaultContents never becomes null.
            String string = bundle2.getString("extra_contents_default", "");
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(EXTRA_CONTENTS_DEFAULT, \"\")");
            this.defaultContents = string;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        View inflate = inflater.inflate(R.layout.fragment_create_text, container, false);
        // id always names the view being looked up, so the exception below reports the first one
        // that is missing. The app bar, icon and scroll view are only checked for presence and are
        // not kept in the binding.
        int id = R.id.appBarLayout;
        if (((AppBarLayout) ListUtils.findChildViewById(inflate, R.id.appBarLayout)) != null) {
            id = R.id.barcode_format_type_icon;
            if (((AppCompatImageView) ListUtils.findChildViewById(inflate, R.id.barcode_format_type_icon)) != null) {
                id = R.id.barcode_type_name;
                MaterialTextView barcodeTypeName = (MaterialTextView) ListUtils.findChildViewById(inflate, R.id.barcode_type_name);
                if (barcodeTypeName != null) {
                    id = R.id.button_create;
                    AppCompatImageView buttonCreate = (AppCompatImageView) ListUtils.findChildViewById(inflate, R.id.button_create);
                    if (buttonCreate != null) {
                        id = R.id.scroll_view;
                        if (((NestedScrollView) ListUtils.findChildViewById(inflate, R.id.scroll_view)) != null) {
                            id = R.id.text;
                            TextInputEditText text = (TextInputEditText) ListUtils.findChildViewById(inflate, R.id.text);
                            if (text != null) {
                                id = R.id.text_input_layout;
                                TextInputLayout textInputLayout = (TextInputLayout) ListUtils.findChildViewById(inflate, R.id.text_input_layout);
                                if (textInputLayout != null) {
                                    id = R.id.topAppBar;
                                    MaterialToolbar topAppBar = (MaterialToolbar) ListUtils.findChildViewById(inflate, R.id.topAppBar);
                                    if (topAppBar != null) {
                                        // The layout root must be a CoordinatorLayout, or this
                                        // cast throws ClassCastException.
                                        CoordinatorLayout root = (CoordinatorLayout) inflate;
                                        this.binding = new FragmentCreateTextBinding(buttonCreate, root, topAppBar, text, textInputLayout, barcodeTypeName);
                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                        FragmentCreateTextBinding currentBinding = this.binding;
                                        Intrinsics.checkNotNull(currentBinding);
                                        currentBinding.topAppBar.setNavigationIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_back_24px));
                                        currentBinding = this.binding;
                                        Intrinsics.checkNotNull(currentBinding);
                                        // NavigationClickListener is also used elsewhere with
                                        // other first arguments; here the argument is 1.
                                        currentBinding.topAppBar.setNavigationOnClickListener(new NavigationClickListener(1, this));
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is missing. The message names that view's resource, for
        // example the top app bar id when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        // Marks the lifecycle call as handled, as the base implementation does.
        super.onDestroyView();
        // Drops the view references together with the view, since the fragment object can outlive
        // its view, for example on the back stack.
        this.binding = null;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentCreateTextBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.barcodeTypeName.setText(getString(R.string.detail_text_type));
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // Applies the stored enabled state to the new button before any text is set.
        currentBinding.button.setEnabled(this.isCreateEnabled);
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        TextView text = currentBinding.text;
        Intrinsics.checkNotNullExpressionValue(text, "binding.text");
        // The watcher is added before the prefill below, so it also sees the default text as a
        // change.
        text.addTextChangedListener(new TextFragmentTextWatcher(this));
        // With no arguments or an empty default, the field is left untouched.
        if (this.defaultContents.length() > 0) {
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            // Hint animation is off during setText so the label moves to its floating place at
            // once; it is turned back on afterwards for the user's own edits.
            currentBinding.textInputLayout.setHintAnimationEnabled(false);
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.text.setText(this.defaultContents);
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.textInputLayout.setHintAnimationEnabled(true);
        }
        // The touch listener is set next. Results are then observed with the view lifecycle owner,
        // so the observer stops when this view is destroyed and a recreated view registers a fresh
        // one.
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.text.setOnTouchListener(new TextFragmentFocusTouchListener(this));
        ((BarcodeResultViewModel) this.viewModel$delegate.getValue()).results.observe(getViewLifecycleOwner(), new FragmentResultForwarder(3, new TextFragmentResultLambda(this)));
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // Same listener class as the toolbar, here with first argument 4.
        currentBinding.button.setOnClickListener(new NavigationClickListener(4, this));
    }
}
