/*
 * Shows a barcode that was just created: it reads the barcode model and its id from the fragment
 * arguments, checks every expected view in the layout, fills in the content, type, icon, date and
 * notes, and wires the toolbar menu, save and share buttons. A CreateResultViewModel scoped to
 * this fragment supplies the bitmap, the loaded barcode result, the saved path, the image file to
 * share and save errors, each observed with the view lifecycle owner so observers stop when the
 * view ends. The calls must come in the order onCreate (arguments), onCreateView (binding), then
 * onViewCreated, which pushes barcodeIdInput. A model that is null, has empty raw text or lacks a
 * format makes the screen navigate up instead.
 */
package com.zalribex.qrscanner.ui.create.result;

import app.result.actions.ActionFactory;
import app.result.actions.ResultActions;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;

import androidx.viewbinding.ViewBindings;

import app.barcode.BarcodeModel;

import listeners.NavigationClickListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.zalribex.qrscanner.MainActivity;

import app.create.result.BitmapSetter;
import app.create.result.CreateResultClickListener;
import app.create.result.CreateResultMenuListener;
import app.create.result.CreateResultViewModel;
import app.create.result.NavigateBackObserver;
import app.create.result.QrRenderLayoutListener;
import app.create.result.ResultLoadObserver;
import app.create.result.SaveImageResultHandler;
import app.create.result.ShareImageHandler;
import app.create.result.ShowSaveErrorHandler;

import barcodescanner.qrscanner.databinding.CreateResultBinding;

import app.di.CallbackForwarder;
import app.di.FragmentResultForwarder;


import factory.ViewModelFactories;

import java.text.DateFormat;
import java.util.Date;

import com.google.zxing.Result;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.scan.ui.BarcodeUiUtilsKt;

public final class CreateResultFragment extends Fragment {

    public static final int REQUEST_NONE = 0;

    /**
     * Built from the provider chain set up in the constructor; the view model itself is only
     * created on the first getViewModel() call.
     */
    public final Lazy viewModel$delegate;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public CreateResultBinding binding;
    /**
     * Stays null when the fragment has no arguments, which makes onViewCreated navigate up.
     */
    public BarcodeModel barcodeModel;
    /**
     * Zero when there are no arguments or no extra_barcode_id key, since getLong defaults to 0;
     * onViewCreated pushes this value into barcodeIdInput.
     */
    public long barcodeId;
    /**
     * Only registered on API levels below 29, so it stays null on newer devices.
     */
    public ActivityResultLauncher<String> saveFileLauncher;
    public boolean hasPendingRequest;
    public boolean firstRun;

    public CreateResultFragment() {
        // FragmentProvider returns this fragment, StoreOwnerProvider casts it to
        // ViewModelStoreOwner, and the shared ownerLazy lets the store provider and the
        // creation-extras provider resolve that owner once; NavControllerSupplier produces the
        // factory.
        NavControllerSupplier factorySupplier = new NavControllerSupplier();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = LazyKt.lazy(new StoreOwnerProvider(fragmentProvider));
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(CreateResultViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new CreationExtrasProvider(ownerLazy),
                factorySupplier
        );
        this.firstRun = true;
    }

    /**
     * The first call creates or fetches the view model from this fragment's ViewModelStore, so it
     * must not come before the fragment is attached.
     */
    public final CreateResultViewModel getViewModel() {
        return (CreateResultViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // A missing key yields null here; the matching id below then falls back to 0.
            barcodeModel = (BarcodeModel) args.getParcelable("extra_barcode_model");
            barcodeId = args.getLong("extra_barcode_id");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(barcodescanner.qrscanner.R.layout.fragment_create_result, group, false);
        // Records the id being checked so the exception after the block can name the absent view.
        int missingId;
        // Look up every view the layout must contain
        findViews:
        {
            missingId = barcodescanner.qrscanner.R.id.barcode_format_name;
            MaterialTextView barcodeFormatName = ViewBindings.findChildViewById(view, missingId);
            if (barcodeFormatName == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.barcode_format_type_icon;
            AppCompatImageView barcodeFormatTypeIcon = ViewBindings.findChildViewById(view, missingId);
            if (barcodeFormatTypeIcon == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.barcodeImage;
            AppCompatImageView barcodeImage = ViewBindings.findChildViewById(view, missingId);
            if (barcodeImage == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.barcode_type_name;
            MaterialTextView barcodeTypeName = ViewBindings.findChildViewById(view, missingId);
            if (barcodeTypeName == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.button_save;
            MaterialCardView buttonSave = ViewBindings.findChildViewById(view, missingId);
            if (buttonSave == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.button_share;
            MaterialCardView buttonShare = ViewBindings.findChildViewById(view, missingId);
            if (buttonShare == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.content_notes;
            MaterialTextView contentNotes = ViewBindings.findChildViewById(view, missingId);
            if (contentNotes == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.contents;
            MaterialTextView contents = ViewBindings.findChildViewById(view, missingId);
            if (contents == null) {
                break findViews;
            }
            // Views checked only for presence are not kept; the binding receives just the views it
            // uses.
            missingId = barcodescanner.qrscanner.R.id.divider;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.divider_first_0;
            if ((Space) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.divider_first_1;
            if ((Space) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.divider_notes;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.divider_one;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.divider_two;
            if ((MaterialDivider) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.icon_save;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.icon_share;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.layout_buttons;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            // The same root object is passed twice to the binding constructor, once as the binding
            // root and once as a CoordinatorLayout field.
            CoordinatorLayout root = (CoordinatorLayout) view;
            missingId = barcodescanner.qrscanner.R.id.layout_notes;
            LinearLayoutCompat layoutNotes = ViewBindings.findChildViewById(view, missingId);
            if (layoutNotes == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.scroll_view;
            if ((NestedScrollView) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.space_button;
            if ((Space) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.text_notes;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.text_save;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.text_share;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = barcodescanner.qrscanner.R.id.topAppBar;
            MaterialToolbar topAppBar = ViewBindings.findChildViewById(view, missingId);
            if (topAppBar == null) {
                break findViews;
            }
            binding = new CreateResultBinding(root, barcodeFormatName, barcodeFormatTypeIcon, barcodeImage,
                    barcodeTypeName, buttonSave, buttonShare, contentNotes, contents, root, layoutNotes, topAppBar);
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");

            binding.topAppBar.setNavigationIcon(
                    AppCompatResources.getDrawable(requireContext(), barcodescanner.qrscanner.R.drawable.ic_arrow_back_24px)
            );
            // The navigation icon and its click handler are set here, before onViewCreated
            // inflates the menu and wires the rest.
            binding.topAppBar.setNavigationOnClickListener(new CreateResultClickListener(this, 0));
            return root;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Only reached after a break, with missingId naming the first required view that the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the view references; observers registered with the view lifecycle owner are
        // removed by LiveData when that lifecycle ends.
        binding = null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // This observer is attached before the validity check below, so it is registered even when
        // the screen is about to navigate up.
        getViewModel().bitmap.observe(
                getViewLifecycleOwner(), new CallbackForwarder(1, new BitmapSetter(this))
        );
        // Checks short-circuit in order: a null model stops first, then a model whose rawText is
        // "" (length 0), then one with no format; rawText must be non-null for length() to run.
        if (barcodeModel == null ||
                barcodeModel.rawText.length() <= 0 ||
                barcodeModel.barcodeFormat == null
        ) {
            NavHostFragment.findNavController(this).navigateUp();
            return;
        }
        getViewModel().messageResId.observe(
                getViewLifecycleOwner(), new FragmentResultForwarder(1, new NavigateBackObserver(this))
        );

        // The ZXing Result carries only the raw text and format, with no raw bytes or result
        // points; the host activity must be MainActivity or the cast throws, and its search engine
        // setting is passed to ActionFactory.
        ResultActions resultActions =
                ActionFactory.create(
                        this,
                        new Result(
                                barcodeModel.rawText,
                                null,
                                null,
                                barcodeModel.barcodeFormat
                        ),
                        ((MainActivity) requireActivity()).getViewModel().getSettings().searchEngineType
                );
        // createdAt is read as milliseconds since the epoch, which is what the Date constructor
        // expects.
        Date date = new Date(barcodeModel.createdAt);
        DateFormat mediumDateFormat = android.text.format.DateFormat.getMediumDateFormat(requireContext());
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(requireContext());
        // Produces the medium date, a comma and a space, then the time, both following the device
        // locale and its 12 or 24 hour setting.
        String startedOnFormatted = mediumDateFormat.format(date) + ", " + timeFormat.format(date);

        // Apply to layout
        binding.contents.setText(resultActions.getTitle());
        binding.barcodeTypeName.setText(resultActions.getTypeLabel(barcodeModel.barcodeFormat));
        // The format name and the date text are joined by a bullet character (U+2022) with a space
        // on each side.
        binding.barcodeFormatName.setText(
                BarcodeUiUtilsKt.getBarcodeFormatName(barcodeModel.barcodeFormat)
                        + " \u2022 " +
                        startedOnFormatted
        );
        binding.barcodeFormatTypeIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                        requireContext(),
                        resultActions.getIconRes(barcodeModel.barcodeFormat)
                )
        );

        // Bind notes section
        showNotes(barcodeModel.notes);

        // Set up the menu and the favorite icon
        binding.topAppBar.inflateMenu(barcodescanner.qrscanner.R.menu.detail_barcode_menu);
        if (barcodeModel != null) {
            Menu menu = binding.topAppBar.getMenu();
            // findItem returns null when the inflated menu has no favorite entry, and the icon is
            // then left unchanged.
            MenuItem favoriteItem = menu != null ? menu.findItem(barcodescanner.qrscanner.R.id.favorite) : null;
            if (favoriteItem != null) {
                // The filled icon marks a barcode already flagged favorite; the outline icon is
                // used otherwise.
                Drawable favoriteIcon = AppCompatResources.getDrawable(
                        requireContext(),
                        barcodeModel.favorite
                                ? barcodescanner.qrscanner.R.drawable.ic_filled_favorite_24px
                                : barcodescanner.qrscanner.R.drawable.ic_favorite_24px
                );
                favoriteItem.setIcon(favoriteIcon);
            }
        }

        binding.topAppBar.setOnMenuItemClickListener(
                new CreateResultMenuListener(this)
        );

        // Observe the barcode result and request it by id
        getViewModel().barcodeResult.observe(
                getViewLifecycleOwner(), new CallbackForwarder(4, new ResultLoadObserver(this))
        );
        // The barcodeResult observer is attached just before this, so it is in place when the id
        // is pushed into barcodeIdInput.
        getViewModel().barcodeIdInput.setValue(barcodeId);

        // React once the barcode image has been laid out
        binding.barcodeImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new QrRenderLayoutListener(this)
        );

        // Observe the saved image path
        getViewModel().savedPath.observe(
                getViewLifecycleOwner(), new CallbackForwarder(2, new SaveImageResultHandler(this))
        );

        // Register the launcher used on API levels below 29
        if (Build.VERSION.SDK_INT < 29) {
            // Requests a runtime permission, with the result delivered to a
            // CreateResultMenuListener, the same class that handles toolbar menu clicks.
            saveFileLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new CreateResultMenuListener(this)
            );
        }

        binding.buttonSave.setOnClickListener(
                new NavigationClickListener(3, this)
        );

        // Observe image file to share
        getViewModel().imageFile.observe(
                getViewLifecycleOwner(), new FragmentResultForwarder(2, new ShareImageHandler(this))
        );

        // Observe save errors
        getViewModel().saveError.observe(
                getViewLifecycleOwner(), new CallbackForwarder(3, new ShowSaveErrorHandler(this))
        );

        // Share
        binding.buttonShare.setOnClickListener(new CreateResultClickListener(this, 1));
    }

    /**
     * Empty notes hide the whole notes layout and non-empty notes fill contentNotes; notes must be
     * non-null and the binding must exist, so this is only valid while the view is alive.
     */
    public final void showNotes(String notes) {
        if (notes.length() > 0) {
            binding.contentNotes.setText(notes);
            binding.layoutNotes.setVisibility(View.VISIBLE);
        } else {
            binding.layoutNotes.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies the ViewModelProvider factory that ViewModelFactories builds for this fragment;
     * createViewModelLazy calls it when the view model is first created.
     */
    private final class NavControllerSupplier extends Lambda implements Function0 {
        public NavControllerSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return ViewModelFactories.forFragment(CreateResultFragment.this);
        }
    }
}
