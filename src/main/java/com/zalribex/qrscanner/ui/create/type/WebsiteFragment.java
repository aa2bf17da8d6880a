/*
 * Shows a form for making a website barcode. onCreateView inflates the layout, checks each
 * required child and binds the ones used later. onViewCreated sets the https prefix, applies the
 * create button state, attaches a text watcher, and observes results from a lazily created view
 * model kept in this fragment's own store. It also wires the create button. Unlike the text form,
 * it reads no arguments and never prefills the field, and the binding is valid only while the view
 * exists.
 */
package com.zalribex.qrscanner.ui.create.type;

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

import barcodescanner.qrscanner.databinding.FragmentCreateWebsiteBinding;

import app.barcode.create.BarcodeResultViewModel;
import app.barcode.create.DispatchingClickListener;
import app.barcode.create.WebsiteResultLambda;
import app.barcode.create.WebsiteTextWatcher;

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

import app.di.CallbackForwarder;
import util.ListUtils;

public final class WebsiteFragment extends Fragment {
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    public FragmentCreateWebsiteBinding binding;
    /**
     * Initial enabled state for the create button, false until changed. It lives on the fragment,
     * so it survives view recreation.
     */
    public boolean isCreateEnabled;
    public final Lazy viewModel$delegate;
    public static final int INITIAL_INDEX = 0;

    /**
     * Only prepares the view model lazy; nothing is created until onViewCreated reads it.
     */
    public WebsiteFragment() {
        // Supplies the default view model factory of this fragment.
        final class OwnerGetter extends Lambda implements Function0 {
            public OwnerGetter() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ViewModelFactories.forFragment(WebsiteFragment.this);
            }
        }
        OwnerGetter ownerGetter = new OwnerGetter();
        // Passing the fragment makes it, not its activity, the owner of the view model's store.
        FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
        // The owner is resolved once and shared by the store getter and the extras getter.
        final Lazy ownerLazy = LazyKt.lazy(new ViewModelStoreOwnerProvider(fragmentOwnerProvider));
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(BarcodeResultViewModel.class), new ViewModelStoreGetter(ownerLazy), new CreationExtrasGetter(ownerLazy), ownerGetter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view.
        View inflate = inflater.inflate(R.layout.fragment_create_website, container, false);
        // id tracks the current lookup so the exception can name the missing view. Several views,
        // including the type name here, are checked but left out of the binding.
        int id = R.id.appBarLayout;
        if (((AppBarLayout) ListUtils.findChildViewById(inflate, R.id.appBarLayout)) != null) {
            id = R.id.barcode_format_type_icon;
            if (((AppCompatImageView) ListUtils.findChildViewById(inflate, R.id.barcode_format_type_icon)) != null) {
                id = R.id.barcode_type_name;
                if (((MaterialTextView) ListUtils.findChildViewById(inflate, R.id.barcode_type_name)) != null) {
                    id = R.id.button_create;
                    AppCompatImageView buttonCreate = (AppCompatImageView) ListUtils.findChildViewById(inflate, R.id.button_create);
                    if (buttonCreate != null) {
                        id = R.id.scroll_view;
                        if (((NestedScrollView) ListUtils.findChildViewById(inflate, R.id.scroll_view)) != null) {
                            id = R.id.text_input_layout_website;
                            TextInputLayout textInputLayoutWebsite = (TextInputLayout) ListUtils.findChildViewById(inflate, R.id.text_input_layout_website);
                            if (textInputLayoutWebsite != null) {
                                id = R.id.topAppBar;
                                MaterialToolbar topAppBar = (MaterialToolbar) ListUtils.findChildViewById(inflate, R.id.topAppBar);
                                if (topAppBar != null) {
                                    id = R.id.website;
                                    TextInputEditText website = (TextInputEditText) ListUtils.findChildViewById(inflate, R.id.website);
                                    if (website != null) {
                                        // Throws ClassCastException if the layout root is not a
                                        // CoordinatorLayout.
                                        CoordinatorLayout root = (CoordinatorLayout) inflate;
                                        this.binding = new FragmentCreateWebsiteBinding(buttonCreate, root, topAppBar, website, textInputLayoutWebsite);
                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                        FragmentCreateWebsiteBinding currentBinding = this.binding;
                                        Intrinsics.checkNotNull(currentBinding);
                                        currentBinding.topAppBar.setNavigationIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_back_24px));
                                        currentBinding = this.binding;
                                        Intrinsics.checkNotNull(currentBinding);
                                        // Toolbar navigation uses NavigationClickListener with
                                        // first argument 5.
                                        currentBinding.topAppBar.setNavigationOnClickListener(new NavigationClickListener(5, this));
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for the first required view that is not found, with its resource name in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        // Marks the lifecycle call as handled, as the base implementation does.
        super.onDestroyView();
        // Keeps no views after they are destroyed; later binding reads throw until onCreateView
        // runs again.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentCreateWebsiteBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // The prefix is displayed before the field's text but is not part of that text.
        currentBinding.textInputLayoutWebsite.setPrefixText("https://");
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // The button starts in the state held by isCreateEnabled.
        currentBinding.button.setEnabled(this.isCreateEnabled);
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        TextView website = currentBinding.website;
        Intrinsics.checkNotNullExpressionValue(website, "binding.website");
        website.addTextChangedListener(new WebsiteTextWatcher(this));
        ((BarcodeResultViewModel) this.viewModel$delegate.getValue()).results.observe(getViewLifecycleOwner(), new CallbackForwarder(5, new WebsiteResultLambda(this)));
        // Results are observed with the view lifecycle owner, so the observer is dropped together
        // with the view.
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // The listener receives the same prefix literal that the input layout displays, since the
        // field's own text does not contain it.
        currentBinding.button.setOnClickListener(new DispatchingClickListener(0, this, "https://"));
    }
}
