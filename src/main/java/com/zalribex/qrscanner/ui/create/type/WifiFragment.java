/*
 * Lets the user enter a Wi-Fi network name, password and security type, and hands them to a
 * BarcodeResultViewModel that the fragment observes for results. The constructor wires the view
 * model lazily: FragmentSupplier returns this fragment, ViewModelOwnerSupplier casts it to a
 * ViewModelStoreOwner, and the store, creation extras and ViewModelFactories factory are all taken
 * from it. onCreateView builds the binding, onViewCreated attaches listeners and restores the
 * security choice from the view model, and onDestroyView drops the binding. Every method that
 * touches the binding needs it to be set, so it only works between onCreateView and onDestroyView.
 */
package com.zalribex.qrscanner.ui.create.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.barcode.create.BarcodeResultViewModel;
import app.barcode.create.WifiItemClickListener;
import app.barcode.create.WifiResultLambda;
import app.barcode.create.WifiTextWatcher;
import app.di.CallbackForwarder;

import listeners.NavigationClickListener;

import factory.ViewModelFactories;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


import barcodescanner.qrscanner.databinding.WifiFragmentBinding;


public final class WifiFragment extends Fragment {
    /**
     * Set to 0 in the static block, which is also the index of the first security entry built in
     * onViewCreated.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Non-null only from a successful onCreateView until onDestroyView; each use is guarded by
     * checkNotNull, which throws once the view is gone.
     */
    public WifiFragmentBinding binding;
    public final Lazy viewModelLazy;
    /**
     * Starts false and is copied to the create button each time onViewCreated runs, so the
     * button's state outlives a single view.
     */
    public boolean createEnabled;

    static {
        DEFAULT_INDEX = 0;
    }

    public WifiFragment() {
        // Produces the view model factory for this fragment.
        final class ViewModelFactoryProducer extends Lambda implements Function0 {
            public ViewModelFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ViewModelFactories.forFragment(WifiFragment.this);
            }
        }
        // Called only when the view model is first created, so the factory is asked for at that
        // moment rather than here.
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // One Lazy is shared by the store and extras suppliers below, so both ask the same owner,
        // this fragment, and the owner producer runs once.
        Lazy ownerLazy = LazyKt.lazy(new ViewModelOwnerSupplier(fragmentSupplier));
        // Nothing is built here; the view model is created on the first getValue(), which in this
        // class happens in onViewCreated.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BarcodeResultViewModel.class), new ViewModelStoreSupplier(ownerLazy),
                new CreationExtrasSupplier(ownerLazy), factoryProducer);
    }

    /**
     * The first call creates the view model in this fragment's own store, which needs the fragment
     * to be attached; later calls return the same instance.
     */
    public final BarcodeResultViewModel getViewModel() {
        return (BarcodeResultViewModel) this.viewModelLazy.getValue();
    }

    // Inflates the layout, binds the required views and sets up the toolbar.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(barcodescanner.qrscanner.R.layout.fragment_create_wifi, group, false);
        // id always names the view being looked up, so when a lookup fails the exception after the
        // nested checks names it: if the password field is missing, id is R.id.password.
        int id = barcodescanner.qrscanner.R.id.appBarLayout;
        // The app bar, type icon, type name, scroll view and security layout are only checked for
        // presence; they are not kept in the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, barcodescanner.qrscanner.R.id.appBarLayout) != null) {
            id = barcodescanner.qrscanner.R.id.auto_complete;
            MaterialAutoCompleteTextView autoComplete = ViewBindings.findChildViewById(view,
                    barcodescanner.qrscanner.R.id.auto_complete);
            if (autoComplete != null) {
                id = barcodescanner.qrscanner.R.id.barcode_format_type_icon;
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, barcodescanner.qrscanner.R.id.barcode_format_type_icon) != null) {
                    id = barcodescanner.qrscanner.R.id.barcode_type_name;
                    if ((MaterialTextView) ViewBindings.findChildViewById(view, barcodescanner.qrscanner.R.id.barcode_type_name) != null) {
                        id = barcodescanner.qrscanner.R.id.button_create;
                        AppCompatImageView buttonCreate = ViewBindings.findChildViewById(view,
                                barcodescanner.qrscanner.R.id.button_create);
                        if (buttonCreate != null) {
                            id = barcodescanner.qrscanner.R.id.network_name;
                            TextInputEditText networkName = ViewBindings.findChildViewById(view,
                                    barcodescanner.qrscanner.R.id.network_name);
                            if (networkName != null) {
                                id = barcodescanner.qrscanner.R.id.password;
                                TextInputEditText password = ViewBindings.findChildViewById(view,
                                        barcodescanner.qrscanner.R.id.password);
                                if (password != null) {
                                    id = barcodescanner.qrscanner.R.id.scroll_view;
                                    if ((NestedScrollView) ViewBindings.findChildViewById(view, barcodescanner.qrscanner.R.id.scroll_view)
                                            != null) {
                                        id = barcodescanner.qrscanner.R.id.security;
                                        if ((TextInputLayout) ViewBindings.findChildViewById(view, barcodescanner.qrscanner.R.id.security)
                                                != null) {
                                            id = barcodescanner.qrscanner.R.id.text_input_password;
                                            TextInputLayout textInputPassword = ViewBindings.findChildViewById(view,
                                                    barcodescanner.qrscanner.R.id.text_input_password);
                                            if (textInputPassword != null) {
                                                id = barcodescanner.qrscanner.R.id.topAppBar;
                                                MaterialToolbar toolbar = ViewBindings.findChildViewById(view,
                                                        barcodescanner.qrscanner.R.id.topAppBar);
                                                if (toolbar != null) {
                                                    CoordinatorLayout root;
                                                    // The layout root must be a CoordinatorLayout,
                                                    // otherwise the cast throws a ClassCastException.
                                                    this.binding = new WifiFragmentBinding(
                                                            root = (CoordinatorLayout) view, autoComplete,
                                                            buttonCreate, networkName, password, textInputPassword,
                                                            toolbar);
                                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                    WifiFragmentBinding access$getBinding = this.binding;
                                                    Intrinsics.checkNotNull(access$getBinding);
                                                    access$getBinding.topAppBar.setNavigationIcon(AppCompatResources.getDrawable(requireContext(),
                                                            barcodescanner.qrscanner.R.drawable.ic_arrow_back_24px));
                                                    WifiFragmentBinding access$getBinding2 = this.binding;
                                                    Intrinsics.checkNotNull(access$getBinding2);
                                                    // The listener gets this fragment; the same listener
                                                    // class is used with 2 for the create button in
                                                    // onViewCreated.
                                                    access$getBinding2.topAppBar.setNavigationOnClickListener(
                                                            new NavigationClickListener(6, this));
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null, with id still set to that
        // view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Releases the binding together with the view.
    @Override
    public final void onDestroyView() {
        // The binding is cleared after the superclass call, so the base class finishes its
        // teardown before the binding is dropped.
        super.onDestroyView();
        // Letting go of the binding frees the old view tree while the fragment instance lives on;
        // the next onCreateView builds a fresh one.
        this.binding = null;
    }

    // Wires up the input fields, the security type list and the create button.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        WifiFragmentBinding wifiFragmentBinding = this.binding;
        Intrinsics.checkNotNull(wifiFragmentBinding);
        // Applies the stored flag at once, so a re-created view starts with the same enabled state
        // as the last one.
        wifiFragmentBinding.buttonCreate.setEnabled(this.createEnabled);
        WifiFragmentBinding wifiFragmentBinding2 = this.binding;
        Intrinsics.checkNotNull(wifiFragmentBinding2);
        TextView textView = wifiFragmentBinding2.networkName;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.networkName");
        // The watcher gets the fragment, so it can reach the binding and the view model as the
        // network name changes.
        textView.addTextChangedListener(new WifiTextWatcher(this));
        WifiFragmentBinding wifiFragmentBinding3 = this.binding;
        Intrinsics.checkNotNull(wifiFragmentBinding3);
        // With state saving off, the framework does not restore stale text over the value set from
        // the view model further down.
        wifiFragmentBinding3.autoComplete.setSaveEnabled(false);
        // The order fixes the indices: 0 is WPA, 1 is WEP and 2 is none, matching requestCount in
        // the view model.
        String[] strArr = {getString(barcodescanner.qrscanner.R.string.create_wifi_security_wpa_type),
                getString(barcodescanner.qrscanner.R.string.create_wifi_security_wep_type),
                getString(barcodescanner.qrscanner.R.string.create_wifi_security_none_type)};
        ArrayAdapter adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, strArr);
        WifiFragmentBinding wifiFragmentBinding4 = this.binding;
        Intrinsics.checkNotNull(wifiFragmentBinding4);
        // The click listener gets the fragment, so a chosen entry can be passed on to the view
        // model.
        wifiFragmentBinding4.autoComplete.setOnItemClickListener(new WifiItemClickListener(this));
        WifiFragmentBinding wifiFragmentBinding5 = this.binding;
        Intrinsics.checkNotNull(wifiFragmentBinding5);
        wifiFragmentBinding5.autoComplete.setAdapter(adapter);
        WifiFragmentBinding wifiFragmentBinding6 = this.binding;
        Intrinsics.checkNotNull(wifiFragmentBinding6);
        // requestCount picks the entry and must be 0 to 2, or the array access throws; passing
        // false keeps the dropdown from being filtered down to the entry just set.
        wifiFragmentBinding6.autoComplete.setText(strArr[getViewModel().requestCount], false);
        WifiFragmentBinding wifiFragmentBinding7 = this.binding;
        Intrinsics.checkNotNull(wifiFragmentBinding7);
        // 0 is View.VISIBLE and 8 is View.GONE: with requestCount 2 (none) the password field is
        // hidden and takes no space, while 0 or 1 show it.
        wifiFragmentBinding7.textInputPassword.setVisibility(getViewModel().requestCount != 2 ? 0 : 8);
        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed, so results never reach a cleared binding.
        getViewModel().results.observe(getViewLifecycleOwner(), new CallbackForwarder(6, new WifiResultLambda(this)));
        WifiFragmentBinding wifiFragmentBinding8 = this.binding;
        Intrinsics.checkNotNull(wifiFragmentBinding8);
        // Attached last, after the view model state has been restored into the fields above.
        wifiFragmentBinding8.buttonCreate.setOnClickListener(new NavigationClickListener(2, this));
    }
}
