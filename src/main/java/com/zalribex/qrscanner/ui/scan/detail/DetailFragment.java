/*
 * Shows the details of one stored barcode. onCreate reads the fragment arguments and onCreateView
 * inflates the binding. onViewCreated fills in the title, type, format and time, action buttons,
 * notes, image and menu, then attaches LiveData observers from DetailViewModel. The view model is
 * built lazily through supplier classes that share one owner Lazy. The binding exists only between
 * onCreateView and onDestroyView. The image is either the last live-scan bitmap held by the
 * activity's view model or is requested through loadBitmap and arrives on the bitmap LiveData.
 */
package com.zalribex.qrscanner.ui.scan.detail;


import app.result.actions.ActionClickListener;
import app.result.actions.ActionFactory;
import app.result.actions.ResultActions;


import util.ListUtils;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import barcodescanner.qrscanner.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.textview.MaterialTextView;
import com.zalribex.qrscanner.MainActivity;

import app.scan.ui.BarcodeUiUtilsKt;
import app.scan.ui.SafeLinkMovementMethod;


import factory.ViewModelFactories;


import java.text.DateFormat;
import java.util.Date;

import textinput.NavigationClickListener;

import app.di.CallbackForwarder;
import app.di.FragmentResultForwarder;

import app.barcode.BarcodeModel;

import app.ui.menu.MenuActionHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import barcodescanner.qrscanner.databinding.FragmentDetailBinding;


import app.ui.detail.DetailViewModel;
import app.ui.detail.FavoriteIconUpdater;
import app.ui.detail.HideProgressHandler;
import app.ui.detail.PopBackOnResultHandler;
import app.ui.detail.ShowBitmapHandler;

public final class DetailFragment extends Fragment {
    public static final int UNSET = 0;
    public boolean fromLiveScan;
    public BarcodeModel barcodeModel;
    /**
     * Stays 0 when there are no arguments or the id is missing. It is passed into the view model
     * at the end of onViewCreated.
     */
    public long barcodeId;
    /**
     * Each use re-reads and checks this field, so any access after onDestroyView fails with
     * NullPointerException.
     */
    public FragmentDetailBinding binding;
    public final Lazy viewModel$delegate;
    public final Lazy movementMethodLazy$delegate;
    public boolean firstLaunch;

    public DetailFragment() {
        super();
        final class DefaultFactorySupplier extends Lambda implements Function0 {
            public DefaultFactorySupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ViewModelFactories.forFragment(DetailFragment.this);
            }
        }
        DefaultFactorySupplier factorySupplier = new DefaultFactorySupplier();
        OwnerFragmentSupplier ownerProducer = new OwnerFragmentSupplier(this);
        // OwnerFragmentSupplier returns this fragment and ViewModelOwnerSupplier casts it. Because
        // the result is wrapped in one Lazy, the store supplier and the extras supplier share a
        // single owner.
        Lazy owner$delegate = ListUtils.lazy(new ViewModelOwnerSupplier(ownerProducer));
        // Nothing is built here: the store, extras and factory suppliers only run when
        // getViewModel first reads the delegate.
        this.viewModel$delegate = ListUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DetailViewModel.class), new ViewModelStoreSupplier(owner$delegate), new CreationExtrasSupplier(owner$delegate), factorySupplier);
        final class MovementMethodFactory extends Lambda implements Function0 {
            public MovementMethodFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new SafeLinkMovementMethod(DetailFragment.this.requireContext());
            }
        }
        MovementMethodFactory loader = new MovementMethodFactory();
        // Deferred because requireContext throws while the fragment is unattached, as it is during
        // construction. The first read happens in onViewCreated.
        this.movementMethodLazy$delegate = LazyKt.lazy(loader);
        this.firstLaunch = true;
    }

    /**
     * The first call creates or fetches the view model through the suppliers set up in the
     * constructor. Later calls return the same instance.
     */
    public final DetailViewModel getViewModel() {
        return (DetailViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, fromLiveScan stays false, barcodeModel stays null and barcodeId stays
        // 0. In that case onViewCreated skips the whole content block.
        Bundle args = getArguments();
        if (args != null) {
            this.fromLiveScan = args.getBoolean("extra_from_live_scan", false);
            this.barcodeModel = args.getParcelable("extra_barcode_model");
            this.barcodeId = args.getLong("extra_barcode_id");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentDetailBinding inflate = FragmentDetailBinding.inflate(inflater, container, false);
        this.binding = inflate;
        CoordinatorLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        FragmentDetailBinding fragmentDetailBinding = this.binding;
        Intrinsics.checkNotNull(fragmentDetailBinding);
        fragmentDetailBinding.topAppBar.setNavigationIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_back_24px));
        fragmentDetailBinding = this.binding;
        Intrinsics.checkNotNull(fragmentDetailBinding);
        fragmentDetailBinding.topAppBar.setNavigationOnClickListener(new NavigationClickListener(4, this));
        // Highlight background: primary colour with the alpha configured in resources.
        TypedValue value = new TypedValue();
        getResources().getValue(R.dimen.highlight_contents_alpha_color, value, true);
        float alpha = value.getFloat();
        // MaterialColors falls back to purple_500 when colorPrimary cannot be resolved. The float
        // alpha is scaled to 0–255, so for example 0.5 becomes (int) 127.5 = 127.
        int highlightColor = ColorUtils.setAlphaComponent(MaterialColors.getColor(requireContext(), R.attr.colorPrimary, ContextCompat.getColor(requireContext(), R.color.purple_500)), (int) (alpha * 255));
        fragmentDetailBinding = this.binding;
        Intrinsics.checkNotNull(fragmentDetailBinding);
        fragmentDetailBinding.bgDetailsHighlight.setBackgroundColor(highlightColor);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Every observer here uses the view lifecycle owner, so it is removed when the view is
        // destroyed and never touches a null binding.
        LiveData closeEvents = getViewModel().closeEvents;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        HideProgressHandler hideProgressHandler = new HideProgressHandler(this);
        closeEvents.observe(viewLifecycleOwner, new CallbackForwarder(12, hideProgressHandler));
        LiveData bitmap = getViewModel().bitmap;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        ShowBitmapHandler showBitmapHandler = new ShowBitmapHandler(this);
        bitmap.observe(viewLifecycleOwner2, new FragmentResultForwarder(5, showBitmapHandler));
        BarcodeModel barcodeModel = this.barcodeModel;
        if (barcodeModel != null) {
            String data = barcodeModel.rawText;
            BarcodeFormat barcodeFormat = barcodeModel.barcodeFormat;
            // The host activity must be MainActivity or the cast throws. The ZXing Result is
            // rebuilt from the stored text and format alone, with no raw bytes or result points.
            ResultActions actions = ActionFactory.create(this, new Result(data, null, null, barcodeFormat), ((MainActivity) requireActivity()).getViewModel().getSettings().searchEngineType);
            BarcodeFormat barcodeFormat2 = barcodeModel.barcodeFormat;
            long time = barcodeModel.createdAt;
            Date date = new Date(time);
            DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(this.requireContext());
            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this.requireContext());
            // Gives the locale's medium date and time joined by a comma, which is appended to the
            // format name below.
            String createdAt = dateFormat.format(date) + ", " + timeFormat.format(date);
            CharSequence titleSpan = actions.getTitleSpan();

            // A non-empty span gets SafeLinkMovementMethod and a SPANNABLE buffer so its links
            // respond to taps. Otherwise the plain title string is shown.
            if (titleSpan != null && titleSpan.length() != 0) {
                FragmentDetailBinding titleBinding = this.binding;
                Intrinsics.checkNotNull(titleBinding);
                titleBinding.contentHighlight.setMovementMethod((SafeLinkMovementMethod) this.movementMethodLazy$delegate.getValue());
                titleBinding = this.binding;
                Intrinsics.checkNotNull(titleBinding);
                titleBinding.contentHighlight.setText(titleSpan, TextView.BufferType.SPANNABLE);
            } else {
                FragmentDetailBinding titleBinding = this.binding;
                Intrinsics.checkNotNull(titleBinding);
                String title = actions.getTitle();
                titleBinding.contentHighlight.setText(title);
            }

            FragmentDetailBinding labelBinding = this.binding;
            Intrinsics.checkNotNull(labelBinding);
            labelBinding.barcodeTypeName.setText(actions.getTypeLabel(barcodeFormat2));
            labelBinding = this.binding;
            Intrinsics.checkNotNull(labelBinding);
            labelBinding.barcodeFormatName.setText(BarcodeUiUtilsKt.getBarcodeFormatName(barcodeFormat2) + " \u2022 " + createdAt);
            int iconRes = actions.getIconRes(barcodeFormat2);
            FragmentDetailBinding iconBinding = this.binding;
            Intrinsics.checkNotNull(iconBinding);
            iconBinding.barcodeFormatTypeIcon.setImageDrawable(AppCompatResources.getDrawable(this.requireContext(), iconRes));
            // This count from getColumnCount limits how many card buttons are bound. Cards at or
            // past this index are hidden instead.
            int rows = actions.getColumnCount();
            FragmentDetailBinding buttonsBinding = this.binding;
            Intrinsics.checkNotNull(buttonsBinding);
            ViewGroup parent = buttonsBinding.layoutButtons;
            Intrinsics.checkNotNullExpressionValue(parent, "binding.layoutButtons");
            int index = 0;
            int buttonIndex = 0;

            // Only MaterialCardView children advance buttonIndex, so other views in layoutButtons
            // do not shift which action each card gets.
            for (int count = parent.getChildCount(); index < count; ++index) {
                View child = parent.getChildAt(index);
                Intrinsics.checkNotNullExpressionValue(child, "getChildAt(index)");
                if (child instanceof MaterialCardView) {
                    if (buttonIndex < rows) {
                        ViewGroup card = (ViewGroup) child;

                        for (int childIndex = 0, cardChildCount = card.getChildCount(); childIndex < cardChildCount; ++childIndex) {
                            View grand = card.getChildAt(childIndex);
                            Intrinsics.checkNotNullExpressionValue(grand, "getChildAt(index)");
                            if (grand instanceof AppCompatImageView) {
                                AppCompatImageView buttonIcon = (AppCompatImageView) grand;
                                // The value returned for this index is used directly as a drawable
                                // resource id, and getItemSpan below is used as a string resource
                                // id.
                                int buttonIconRes = actions.getRowCount(buttonIndex);
                                buttonIcon.setImageDrawable(AppCompatResources.getDrawable(this.requireContext(), buttonIconRes));
                            }

                            if (grand instanceof MaterialTextView) {
                                MaterialTextView buttonText = (MaterialTextView) grand;
                                int buttonTextRes = actions.getItemSpan(buttonIndex);
                                buttonText.setText(this.getString(buttonTextRes));
                            }
                        }

                        // The listener keeps the card's own index, so a click runs the matching
                        // entry in actions.
                        child.setOnClickListener(new ActionClickListener(actions, buttonIndex));
                    } else {
                        // Unused buttons: the second row is removed when at most three actions exist.
                        View unusedButton = (MaterialCardView) child;
                        // Example: with a count of 2, card 2 becomes INVISIBLE (4) and keeps its
                        // place in the first row, while cards 3 to 5 become GONE (8). With a count
                        // of 5, card 5 becomes INVISIBLE.
                        unusedButton.setVisibility(rows > 3 || buttonIndex < 3 ? 4 : 8);
                    }

                    ++buttonIndex;
                }
            }

            this.showNotes(barcodeModel.notes);
        }

        // Any Throwable while showing or requesting the image hides the image card (8, GONE)
        // rather than crashing the screen.
        try {
            if (this.fromLiveScan) {
                Bitmap scanBitmap = ((MainActivity) requireActivity()).getViewModel().getLastBitmap();
                // A recycled bitmap cannot be drawn, so a missing or recycled live-scan bitmap
                // falls back to generating the image from the barcode text.
                if (scanBitmap != null && !scanBitmap.isRecycled()) {
                    FragmentDetailBinding imageBinding = this.binding;
                    Intrinsics.checkNotNull(imageBinding);
                    imageBinding.barcodeImage.setImageBitmap(scanBitmap);
                    imageBinding = this.binding;
                    Intrinsics.checkNotNull(imageBinding);
                    imageBinding.cardBarcodeImage.setVisibility(0);
                } else {
                    this.bindBarcodeImage();
                }
            } else {
                this.bindBarcodeImage();
            }
        } catch (Throwable e) {
            FragmentDetailBinding imageBinding = this.binding;
            Intrinsics.checkNotNull(imageBinding);
            imageBinding.cardBarcodeImage.setVisibility(8);
        }

        FragmentDetailBinding menuBinding = this.binding;
        Intrinsics.checkNotNull(menuBinding);
        // The menu is inflated before the favourite item is looked up. The initial icon comes from
        // the arguments, and FavoriteIconUpdater refreshes it later from barcodeLiveData.
        menuBinding.topAppBar.inflateMenu(R.menu.detail_barcode_menu);
        BarcodeModel favoriteModel;
        if ((favoriteModel = this.barcodeModel) != null) {
            menuBinding = this.binding;
            Intrinsics.checkNotNull(menuBinding);
            Menu menu = menuBinding.topAppBar.getMenu();
            MenuItem favoriteItem = menu != null ? menu.findItem(R.id.favorite) : null;
            if (favoriteItem != null) {
                int favoriteIconRes;
                if (favoriteModel.favorite) {
                    favoriteIconRes = R.drawable.ic_filled_favorite_24px;
                } else {
                    favoriteIconRes = R.drawable.ic_favorite_24px;
                }

                favoriteItem.setIcon(AppCompatResources.getDrawable(this.requireContext(), favoriteIconRes));
            }
        }

        menuBinding = this.binding;
        Intrinsics.checkNotNull(menuBinding);
        menuBinding.topAppBar.setOnMenuItemClickListener(new MenuActionHandler(5, this));
        LiveData barcodeLiveData = getViewModel().barcodeLiveData;
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        FavoriteIconUpdater favoriteIconUpdater = new FavoriteIconUpdater(this);
        barcodeLiveData.observe(viewLifecycleOwner3, new CallbackForwarder(14, favoriteIconUpdater));
        DetailViewModel viewModel = getViewModel();
        long id = this.barcodeId;
        // The barcodeLiveData and scanResult observers are attached around this call. The id is
        // set even when it is still the default 0.
        viewModel.barcodeIdLiveData.setValue(id);
        LiveData scanResult = getViewModel().scanResult;
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        PopBackOnResultHandler collector = new PopBackOnResultHandler(this);
        scanResult.observe(viewLifecycleOwner4, new CallbackForwarder(13, collector));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so the destroyed view hierarchy is released. The fragment itself, and
        // its view model, can outlive it.
        this.binding = null;
    }

    public final void bindBarcodeImage() {
        BarcodeModel it = this.barcodeModel;
        if (it != null) {
            String text = it.rawText;
            BarcodeFormat format = it.barcodeFormat;
            int width = this.getResources().getDimensionPixelSize(R.dimen.detail_barcode_image);
            // Does nothing for empty text or a null format, so no image is requested and the card
            // keeps its layout height.
            if (text.length() != 0 && format != null) {
                // Square image: the height equals the detail_barcode_image size. It is applied to
                // the card before loadBitmap, so the space is reserved while the bitmap is
                // generated.
                int height = width;
                FragmentDetailBinding imageBinding = this.binding;
                Intrinsics.checkNotNull(imageBinding);
                imageBinding.cardBarcodeImage.getLayoutParams().height = height;
                this.getViewModel().loadBitmap(text, format, width, height, true);
            }

        }
    }

    public final void showNotes(String notes) {
        FragmentDetailBinding notesBinding;
        // notes must be non-null, because a null value throws here. An empty string hides the
        // notes layout (GONE) instead of showing an empty box.
        if (notes.length() > 0) {
            notesBinding = this.binding;
            Intrinsics.checkNotNull(notesBinding);
            notesBinding.contentNotes.setText(notes);
            notesBinding = this.binding;
            Intrinsics.checkNotNull(notesBinding);
            notesBinding.layoutNotes.setVisibility(0);
        } else {
            notesBinding = this.binding;
            Intrinsics.checkNotNull(notesBinding);
            notesBinding.layoutNotes.setVisibility(8);
        }

    }
}
