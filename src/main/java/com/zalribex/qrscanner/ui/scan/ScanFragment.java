package com.zalribex.qrscanner.ui.scan;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.o_2;
import androidx.fragment.app.s0;
import androidx.fragment.app.x_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.r0_2;

import camera.CameraSettings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zalribex.qrscanner.MainActivity;

import compat.ContextColors;

import contracts.PermissionContract;

import core.Lazy;
import core.SynchronizedLazy;
import core.Unit;

import app.barcode.BarcodeModel;
import app.barcode.CameraConfigs;
import app.barcode.CreatedBarcodeType;

import databinding.FragmentScanBinding;

import decoder.BarcodeCallback;
import decoder.DecoderFactory;

import dialog.AlertDialogBuilder;

import app.scan.ui.DialogClickListener;

import factory.ViewModelFactories;

import functions.ActionCallback;
import functions.Function1;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.di.CallbackForwarder;
import app.di.CapturedImage;
import app.di.FragmentResultForwarder;
import app.di.MainViewModel;

import app.ui.menu.MenuActionHandler;

import runtime.MutableRef;
import runtime.Reflection;
import runtime.SuspendLambda;

import app.scan.listeners.BarcodeDetailLambda;
import app.scan.listeners.BarcodeListLambda;
import app.scan.listeners.CancelFinishListener;
import app.scan.listeners.ControlClickListener;
import app.scan.listeners.PinchZoomListener;
import app.scan.listeners.SaveBarcodeBatchScanModeContinuation;
import app.scan.listeners.ScanResultCallbacks;
import app.scan.listeners.ScanViewModel;
import app.scan.listeners.ToolbarClickListener;
import app.scan.listeners.ZoomSliderListener;

import touch.KeyedTouchListener;

import utils.ListUtils;

import zxing.BarcodeDisplayParams;
import zxing.BarcodeFormat;
import zxing.DecodeHintType;
import zxing.ResultMetadataType;
import zxing.ResultPoint;

/**
 * A fragment for scanning barcodes, and providing controls for basic camera settings.
 */
public final class ScanFragment extends Fragment implements DecoratedBarcodeView.a_2 {
    /**
     * Shared zero used as the first batch index, the lower bound for the overflow check, and
     * (minus one) as the vibration amplitude.
     */
    public static final int DEFAULT_ZERO = 0;
    /**
     * Null before the view is created and again after E; every callback that reads it checks for
     * null first, but the lifecycle methods and helpers below dereference it directly and need a
     * live view.
     */
    public FragmentScanBinding binding;

    /**
     * Created lazily on first getValue() and scoped to this fragment's own store, because
     * OwnerProvider returns the fragment itself.
     */
    public final r0_2 viewModel;

    /** Whether the zoom controls are enabled. */
    public boolean controlsEnabled;

    public int backgroundColor;
    public int framingRectColor;
    public int viewFinderColor;
    public int touchFocusColor;

    public boolean isPaused;
    public o_2 requestPermissionLauncher;
    public SelectImageGalleryLifecycleObserver galleryObserver;

    /**
     * Wires the lazy view model: the fragment is the owner, and the store and extras are read from
     * it only when the model is first needed.
     */
    public ScanFragment() {
        ActionCallback factoryProducer = () -> ViewModelFactories.forFragment(ScanFragment.this);
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = ListUtils.lazy(new OwnerProvider(fragmentProvider));
        viewModel =
                ListUtils.createViewModelLazy(
                        this,
                        Reflection.getOrCreateKotlinClass(ScanViewModel.class),
                        new ViewModelStoreProvider(ownerLazy),
                        new ExtrasProvider(ownerLazy),
                        factoryProducer);
    }

    public final int ZOOM_STEPS = 6;

    public final float ZOOM_RATIO_STEP = 1.2f;

    /**
     * One instance is reused for every setup in O, so values from an earlier view survive unless O
     * overwrites them.
     */
    public final CameraSettings cameraSettings = new CameraSettings();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Length of the result buzz in milliseconds, used on both the VibrationEffect path and the
     * older path.
     */
    public final long vibrationDurationMs = 30L;

    /** Cleared once the camera preview has started. */
    public boolean awaitingCameraSetup;

    /** Values already handled in batch-scan mode; cleared when the view is created. */
    public LinkedHashMap<String, BarcodeModel> scannedResults = new LinkedHashMap<>();
    /**
     * Checks the barcode text before saving; a text already present is skipped in batch mode.
     */
    public boolean firstResultPending = true;

    /**
     * Built once on first access and then shared; SynchronizedLazy means concurrent first reads
     * still get a single instance.
     */
    public final SynchronizedLazy rotateAnimation =
            new SynchronizedLazy(
                    () -> {
                        // Half-turn counter-clockwise about the view's own centre (pivot 0.5, 0.5
                        // of its size).
                        RotateAnimation anim =
                                new RotateAnimation(
                                        0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(300);
                        // Keeps the view at -180 degrees after the 300 ms run instead of snapping
                        // back to 0.
                        anim.setFillAfter(true);
                        anim.setInterpolator(new LinearInterpolator());
                        anim.setAnimationListener(new ScanAnimationListener(ScanFragment.this));
                        return anim;
                    });

    public final BarcodeCallback barcodeResultCallback =
            new BarcodeCallback() {
                @Override
                public final void onBarcodeResult(final List<? extends CapturedImage> result1) {
                    ResultMetadataType countryKey = ResultMetadataType.POSSIBLE_COUNTRY;
                    // Drops results that arrive after the view is gone or while paused, since the
                    // handling below touches the binding state and the activity's settings.
                    if (binding == null || isPaused) {
                        return;
                    }
                    // Batch handling is chosen by the activity-wide cameraReady flag, the same
                    // flag O uses to pick the decode mode; if they disagree, single results may be
                    // handled as batches or the other way round.
                    final boolean isBatchMode = getSettings().cameraReady;
                    int index = DEFAULT_ZERO;
                    // Single mode saves only the first result of the frame; an empty list does
                    // nothing, with no vibration and no save.
                    if (!isBatchMode) {
                        if (!(result1.isEmpty())) {
                            vibrateOnResult(ScanFragment.this);
                            CapturedImage firstResult = result1.get(0);
                            getSettings().lastBitmap = firstResult.bitmap;
                            ScanViewModel scanViewModel = (ScanViewModel) viewModel.getValue();
                            String text = firstResult.source.text;
                            BarcodeDisplayParams scannedBarcode = firstResult.source;
                            BarcodeFormat barcodeFormat = scannedBarcode.format;
                            CreatedBarcodeType.Scanned createdBarcodeType =
                                    CreatedBarcodeType.Scanned.INSTANCE;
                            long timestamp = scannedBarcode.timestamp;
                            // The country hint is passed as notes only when metadata exists and
                            // the value is a String; anything else becomes null.
                            Map<ResultMetadataType, Object> metadata = scannedBarcode.metadata;
                            Object notesObj;
                            if (metadata != null) {
                                notesObj = metadata.get(countryKey);
                            } else {
                                notesObj = null;
                            }
                            scanViewModel.saveBarcode(
                                    text,
                                    barcodeFormat,
                                    createdBarcodeType,
                                    timestamp,
                                    (notesObj instanceof String) ? (String) notesObj : null);
                        }
                    } else {
                        // Batch mode saves every new text in the frame, each on its own coroutine
                        // in the view model's scope.
                        for (Object item : result1) {
                            int nextIndex = index + 1;
                            // A negative index can only come from int overflow after more than
                            // Integer.MAX_VALUE items; it is reported before any out-of-range
                            // value is used.
                            if (index < DEFAULT_ZERO) {
                                ListUtils.throwIndexOverflow();
                                throw null;
                            }
                            CapturedImage result = (CapturedImage) item;
                            BarcodeDisplayParams barcode = result.source;
                            // Texts already in scannedResults are skipped, and the index still
                            // advances so timestamp offsets follow frame position.
                            if (!scannedResults.containsKey(barcode.text)) {
                                // The frame bitmap is kept only for a lone first result with a
                                // bitmap, so a shot showing several codes never becomes the stored
                                // image.
                                if (result1.size() == 1
                                        && scannedResults.size() == 0
                                        && result.bitmap != null) {
                                    getSettings().lastBitmap = result.bitmap;
                                }
                                ScanViewModel scanVm = (ScanViewModel) viewModel.getValue();
                                String text = barcode.text;
                                BarcodeFormat barcodeFormat = barcode.format;
                                CreatedBarcodeType.Scanned createdBarcodeType =
                                        CreatedBarcodeType.Scanned.INSTANCE;
                                // Spreads results from one frame 100 ms apart so their order is
                                // kept; e.g. three codes stamped 5000 are saved as 5000, 5100 and
                                // 5200.
                                long timestamp = barcode.timestamp + index * 100;
                                Map<ResultMetadataType, Object> metadata = barcode.metadata;
                                Object notesObj;
                                if (metadata != null) {
                                    notesObj = metadata.get(countryKey);
                                } else {
                                    notesObj = null;
                                }
                                String notes = (notesObj instanceof String) ? (String) notesObj : null;

                                ListUtils.launch(
                                        ListUtils.viewModelScope(scanVm),
                                        null,
                                        new SaveBarcodeBatchScanModeContinuation(
                                                scanVm,
                                                text,
                                                barcodeFormat,
                                                createdBarcodeType,
                                                timestamp,
                                                notes,
                                                null),
                                        3);
                            }
                            index = nextIndex;
                        }
                    }
                }

                @Override
                public final void onPossibleResultPoints(final List<? extends ResultPoint> resultPoints) {
                }
            };

    public final com.journeyapps.barcodescanner.a_2.h_2 barcodeErrorCallback =
            new com.journeyapps.barcodescanner.a_2.h_2() {
                @Override
                public final void b(final Exception error) {
                    // Same guard as the result callback, so no dialog is built after the view is
                    // destroyed or while paused.
                    if (binding == null || isPaused) {
                        return;
                    }
                    AlertDialogBuilder builder =
                            new AlertDialogBuilder(
                                    U(), barcodescanner.qrscanner.R.style.ThemeBodyTextDialog);
                    builder.setTitle(barcodescanner.qrscanner.R.string.app_name);
                    builder.setMessage(barcodescanner.qrscanner.R.string.msg_camera_framework_bug);
                    builder.setPositiveButton(
                            barcodescanner.qrscanner.R.string.button_ok,
                            new DialogClickListener(2, ScanFragment.this));
                    // Dismissal by any means, not only the OK button, goes through
                    // CancelFinishListener.
                    builder.params.onDismissListener = new CancelFinishListener(ScanFragment.this);
                    builder.show();
                }

                @Override
                public final void c() {
                    FragmentScanBinding boundBinding = binding;
                    if (boundBinding == null || isPaused) {
                        return;
                    }
                    boundBinding.barcodeScanner.setFlashlightSupportCallback(
                            new ScanResultCallbacks(ScanFragment.this));
                    binding.barcodeScanner.setZoomRatiosSupportCallback(
                            new ScanResultCallbacks(ScanFragment.this));
                    awaitingCameraSetup = false;
                }

                @Override
                public final void a() {}

                @Override
                public final void d() {}

                @Override
                public final void e() {}
            };

    @Override
    public final void B(final Bundle bundle) {
        super.B(bundle);
        PermissionContract permissionContract = new PermissionContract();
        requestPermissionLauncher = R(new MenuActionHandler(2, this), permissionContract);

        androidx.activity.result.f_2 registry = T().k;

        // Handles a picked image by opening the scan-image screen with the URI as a string under
        // "extra_uri"; a null URI leaves the screen unchanged.
        class SelectImageObserver extends SuspendLambda implements Function1 {
            @Override
            public final Object invoke(Object p1) {
                Uri imageUri = (Uri) p1;
                if (imageUri != null) {
                    Bundle imageBundle = new Bundle();
                    imageBundle.putString("extra_uri", imageUri.toString());
                    ListUtils.findNavController(ScanFragment.this)
                            .j(barcodescanner.qrscanner.R.id.scan_to_scan_image, imageBundle, null);
                }
                return Unit.INSTANCE;
            }

            public SelectImageObserver() {
                super(1);
            }
        }

        galleryObserver = new SelectImageGalleryLifecycleObserver(registry, new SelectImageObserver());
        // The observer is added to Q, so its registration follows that owner rather than the view.
        Q.a(galleryObserver);
    }

    @Override
    public final View C(
            final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        backgroundColor =
                ListUtils.getThemeColor(
                        U(), barcodescanner.qrscanner.R.attr.colorSurfaceVariant, -16777216);
        // The framing rectangle reuses the background color rather than having its own theme
        // attribute.
        framingRectColor = backgroundColor;
        viewFinderColor =
                ListUtils.getThemeColor(
                        U(),
                        barcodescanner.qrscanner.R.attr.colorPrimary,
                        ContextColors.getColor(U(), barcodescanner.qrscanner.R.color.purple_500));
        touchFocusColor =
                ListUtils.getThemeColor(
                        U(),
                        barcodescanner.qrscanner.R.attr.colorOutline,
                        ContextColors.getColor(U(), barcodescanner.qrscanner.R.color.purple_200));
        View rootView =
                inflater.inflate(
                        barcodescanner.qrscanner.R.layout.fragment_scan, container, false);
        // Always holds the ID of the view being looked up, so when a lookup returns null the
        // exception below names the first missing view.
        int barcodeContentId = barcodescanner.qrscanner.R.id.barcode_content;
        MaterialTextView barcodeContent =
                (MaterialTextView) ListUtils.findChildViewOrNull(rootView, barcodescanner.qrscanner.R.id.barcode_content);
        if (barcodeContent != null) {
            barcodeContentId = barcodescanner.qrscanner.R.id.barcode_format_type_icon;
            AppCompatImageView barcodeFormatTypeIcon =
                    (AppCompatImageView) ListUtils.findChildViewOrNull(
                            rootView, barcodescanner.qrscanner.R.id.barcode_format_type_icon);
            if (barcodeFormatTypeIcon != null) {
                barcodeContentId = barcodescanner.qrscanner.R.id.barcode_type_format_name;
                MaterialTextView barcodeTypeFormatName =
                        (MaterialTextView) ListUtils.findChildViewOrNull(
                                rootView, barcodescanner.qrscanner.R.id.barcode_type_format_name);
                if (barcodeTypeFormatName != null) {
                    barcodeContentId = barcodescanner.qrscanner.R.id.button_batch_scan_mode;
                    MaterialCardView buttonBatchScanMode =
                            (MaterialCardView) ListUtils.findChildViewOrNull(
                                    rootView, barcodescanner.qrscanner.R.id.button_batch_scan_mode);
                    if (buttonBatchScanMode != null) {
                        barcodeContentId = barcodescanner.qrscanner.R.id.button_flashlight;
                        MaterialCardView buttonFlashlight =
                                (MaterialCardView) ListUtils.findChildViewOrNull(
                                        rootView, barcodescanner.qrscanner.R.id.button_flashlight);
                        if (buttonFlashlight != null) {
                            barcodeContentId = barcodescanner.qrscanner.R.id.button_flip_camera;
                            MaterialCardView buttonFlipCamera =
                                    (MaterialCardView) ListUtils.findChildViewOrNull(
                                            rootView,
                                            barcodescanner.qrscanner.R.id.button_flip_camera);
                            if (buttonFlipCamera != null) {
                                barcodeContentId = barcodescanner.qrscanner.R.id.button_permission;
                                MaterialButton buttonPermission =
                                        (MaterialButton) ListUtils.findChildViewOrNull(
                                                rootView,
                                                barcodescanner.qrscanner.R.id.button_permission);
                                if (buttonPermission != null) {
                                    barcodeContentId = barcodescanner.qrscanner.R.id.button_scan_image;
                                    MaterialCardView buttonScanImage =
                                            (MaterialCardView) ListUtils.findChildViewOrNull(
                                                    rootView,
                                                    barcodescanner.qrscanner.R.id.button_scan_image);
                                    if (buttonScanImage != null) {
                                        barcodeContentId = barcodescanner.qrscanner.R.id.button_zoom_in;
                                        AppCompatImageView buttonZoomIn =
                                                (AppCompatImageView) ListUtils.findChildViewOrNull(
                                                        rootView,
                                                        barcodescanner.qrscanner.R.id.button_zoom_in);
                                        if (buttonZoomIn != null) {
                                            barcodeContentId = barcodescanner.qrscanner.R.id.button_zoom_out;
                                            AppCompatImageView buttonZoomOut =
                                                    (AppCompatImageView) ListUtils.findChildViewOrNull(
                                                            rootView,
                                                            barcodescanner.qrscanner.R.id.button_zoom_out);
                                            if (buttonZoomOut != null) {
                                                barcodeContentId = barcodescanner.qrscanner.R.id.flashlight_icon;
                                                AppCompatImageView flashlightIcon =
                                                        (AppCompatImageView) ListUtils.findChildViewOrNull(
                                                                rootView, barcodescanner.qrscanner.R.id.flashlight_icon);
                                                if (flashlightIcon != null) {
                                                    barcodeContentId = barcodescanner.qrscanner.R.id.flashlight_text;
                                                    MaterialTextView flashlightText =
                                                            (MaterialTextView) ListUtils.findChildViewOrNull(
                                                                    rootView,
                                                                    barcodescanner.qrscanner.R.id.flashlight_text);
                                                    if (flashlightText != null) {
                                                        barcodeContentId =
                                                                barcodescanner.qrscanner.R.id.flip_camera_icon;
                                                        AppCompatImageView flipCameraIcon =
                                                                (AppCompatImageView) ListUtils.findChildViewOrNull(
                                                                        rootView,
                                                                        barcodescanner.qrscanner.R.id.flip_camera_icon);
                                                        if (flipCameraIcon != null) {
                                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                            barcodeContentId =
                                                                    barcodescanner.qrscanner.R.id.layout_batch_scan;
                                                            MaterialCardView layoutBatchScan =
                                                                    (MaterialCardView) ListUtils.findChildViewOrNull(
                                                                            rootView,
                                                                            barcodescanner.qrscanner.R.id.layout_batch_scan);
                                                            if (layoutBatchScan != null) {
                                                                barcodeContentId =
                                                                        barcodescanner.qrscanner.R.id.layout_permission;
                                                                LinearLayoutCompat layoutPermission =
                                                                        (LinearLayoutCompat) ListUtils.findChildViewOrNull(
                                                                                rootView,
                                                                                barcodescanner.qrscanner.R.id
                                                                                        .layout_permission);
                                                                if (layoutPermission != null) {
                                                                    barcodeContentId =
                                                                            barcodescanner.qrscanner.R.id.layout_zoom;
                                                                    // layout_zoom and navigate_next must exist, but they
                                                                    // are not stored in the binding.
                                                                    if ((LinearLayoutCompat) ListUtils.findChildViewOrNull(
                                                                                    rootView,
                                                                                    barcodescanner.qrscanner.R.id
                                                                                            .layout_zoom)
                                                                            != null) {
                                                                        barcodeContentId =
                                                                                barcodescanner.qrscanner.R.id.navigate_next;
                                                                        if ((AppCompatImageView) ListUtils.findChildViewOrNull(
                                                                                        rootView,
                                                                                        barcodescanner.qrscanner.R.id
                                                                                                .navigate_next)
                                                                                != null) {
                                                                            barcodeContentId =
                                                                                    barcodescanner.qrscanner.R.id.slider_zoom;
                                                                            Slider sliderZoom =
                                                                                    (Slider) ListUtils.findChildViewOrNull(
                                                                                            rootView,
                                                                                            barcodescanner.qrscanner.R.id
                                                                                                    .slider_zoom);
                                                                            if (sliderZoom != null) {
                                                                                barcodeContentId =
                                                                                        barcodescanner.qrscanner.R.id
                                                                                                .text_button_camera_type;
                                                                                MaterialTextView textButtonCameraType =
                                                                                        (MaterialTextView) ListUtils.findChildViewOrNull(
                                                                                                rootView,
                                                                                                barcodescanner.qrscanner.R.id
                                                                                                        .text_button_camera_type);
                                                                                if (textButtonCameraType != null) {
                                                                                    barcodeContentId =
                                                                                            barcodescanner.qrscanner.R.id
                                                                                                    .text_count;
                                                                                    MaterialTextView textCount =
                                                                                            (MaterialTextView) ListUtils.findChildViewOrNull(
                                                                                                    rootView,
                                                                                                    barcodescanner.qrscanner.R.id
                                                                                                            .text_count);
                                                                                    if (textCount != null) {
                                                                                        barcodeContentId =
                                                                                                barcodescanner.qrscanner.R.id
                                                                                                        .text_message_permission;
                                                                                        MaterialTextView
                                                                                                textMessagePermission =
                                                                                                (MaterialTextView) ListUtils.findChildViewOrNull(
                                                                                                        rootView,
                                                                                                        barcodescanner.qrscanner.R.id
                                                                                                                .text_message_permission);
                                                                                        if (textMessagePermission
                                                                                                != null) {
                                                                                            barcodeContentId =
                                                                                                    barcodescanner.qrscanner.R.id
                                                                                                            .zxing_barcode_scanner;
                                                                                            DecoratedBarcodeView
                                                                                                    barcodeScanner =
                                                                                                    (DecoratedBarcodeView) ListUtils
                                                                                                            .findChildViewOrNull(
                                                                                                                    rootView,
                                                                                                                    barcodescanner.qrscanner.R.id
                                                                                                                            .zxing_barcode_scanner);
                                                                                            if (barcodeScanner != null) {
                                                                                                binding =
                                                                                                        new FragmentScanBinding(
                                                                                                                rootLayout,
                                                                                                                barcodeContent,
                                                                                                                barcodeFormatTypeIcon,
                                                                                                                barcodeTypeFormatName,
                                                                                                                buttonBatchScanMode,
                                                                                                                buttonFlashlight,
                                                                                                                buttonFlipCamera,
                                                                                                                buttonPermission,
                                                                                                                buttonScanImage,
                                                                                                                buttonZoomIn,
                                                                                                                buttonZoomOut,
                                                                                                                flashlightIcon,
                                                                                                                flashlightText,
                                                                                                                flipCameraIcon,
                                                                                                                layoutBatchScan,
                                                                                                                layoutPermission,
                                                                                                                sliderZoom,
                                                                                                                textButtonCameraType,
                                                                                                                textCount,
                                                                                                                textMessagePermission,
                                                                                                                barcodeScanner);
                                                                                                // Only the permission button gets a listener here;
                                                                                                // the other controls are wired in O.
                                                                                                binding.buttonPermission
                                                                                                        .setOnClickListener(
                                                                                                                new ToolbarClickListener(
                                                                                                                        this, 3));
                                                                                                return rootLayout;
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
        // Reached only when a lookup failed; barcodeContentId then still holds that view's ID, so
        // the message names it.
        String missingId = rootView.getResources().getResourceName(barcodeContentId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void E() {
        super.G = true;
        binding = null;
    }

    @Override
    public final void I() {
        super.G = true;
        isPaused = true;
        stopScanning();
    }

    @Override
    public final void K() {
        FragmentScanBinding boundBinding = binding;

        // Clears the scan-image button's selected state left from the last time this screen was
        // visible.
        boolean isSelected = boundBinding.buttonScanImage.isSelected();
        if (isSelected) {
            boundBinding.buttonScanImage.setSelected(false);
        }

        super.G = true;
        isPaused = false;
        // Permission UI state: 0 means nothing shown yet, 1 the rationale (set by
        // showPermissionRationale), 2 the denied screen (set by showPermissionDenied).
        int pendingScans = getSettings().pendingScans;

        boolean hasCameraPermission =
                ContextColors.checkSelfPermission(U(), "android.permission.CAMERA")
                        == PackageManager.PERMISSION_GRANTED;
        // With the camera permission granted, the prompt is hidden (8 is View.GONE), scanning
        // starts, and the state returns to 0.
        if (hasCameraPermission) {
            binding.layoutPermission.setVisibility(8);
            startScanning();
            getSettings().pendingScans = 0;
        } else {
            // In state 0 the permission is always requested directly, on both branches below; the
            // rationale and denied screens appear only after a later change of state.
            if (pendingScans == 0) {
                x_2 host = w_2;
                if (host == null || !host.M("android.permission.CAMERA")) {
                    requestPermissionLauncher.a("android.permission.CAMERA");
                    return;
                }
                if (pendingScans == 0) {
                    requestPermissionLauncher.a("android.permission.CAMERA");
                    return;
                }
            } else if (pendingScans != 1) {
                showPermissionDenied();
                return;
            }
            showPermissionRationale();
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void O(final View view) {
        LiveData result = ((ScanViewModel) viewModel.getValue()).saveResult;
        // Both observers follow the lifecycle returned by r(), so they stop when that owner does.
        s0 lifecycleOwner = r();
        BarcodeDetailLambda detailObserver = new BarcodeDetailLambda(this);
        result.d(lifecycleOwner, new CallbackForwarder(9, detailObserver));
        LiveData result2 = ((ScanViewModel) viewModel.getValue()).batchSaveResult;
        s0 lifecycleOwner2 = r();
        BarcodeListLambda listObserver = new BarcodeListLambda(this);
        result2.d(lifecycleOwner2, new FragmentResultForwarder(4, listObserver));
        FragmentScanBinding binding2 = binding;

        binding2.barcodeScanner.setTorchListener(this);
        binding2.buttonFlashlight.setOnClickListener(new ControlClickListener(this, 1));
        com.journeyapps.barcodescanner.a_2 barcodeView =
                binding2.barcodeScanner.getBarcodeView();
        com.journeyapps.barcodescanner.a_2.h_2 errorCallback = barcodeErrorCallback;
        // Added directly to the view's listener list, so each run of this method adds one more
        // entry.
        barcodeView.m.add(errorCallback);

        boolean preferBatchScan = getSettings().batchMode;
        CameraConfigs cameraConfigs = getSettings().getSettings();

        EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades decoding speed for accuracy on every frame.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

        cameraSettings.autoFocusEnabled = true;

        // Camera 1 is requested only when batchMode is on and useCameraDefault is 1; any other
        // combination uses camera 0.
        if (preferBatchScan && cameraConfigs.useCameraDefault == 1) {
            cameraSettings.requestedCameraId = 1;
        } else {
            cameraSettings.requestedCameraId = 0;
        }

        binding2.barcodeScanner.setCameraSettings(cameraSettings);
        binding2.barcodeScanner.getBarcodeView().setDecoderFactory(new DecoderFactory(hints));
        binding2.barcodeScanner.getBarcodeView()
                .setDetailBarcodeImageSize(
                        p().getDimensionPixelSize(
                                barcodescanner.qrscanner.R.dimen.detail_barcode_image));

        boolean isBatchScanEnabled = cameraConfigs.batchScanEnable;
        // When the config turns batch scanning off, cameraReady is forced false, so the mode
        // chosen below and in the result callback is single.
        if (isBatchScanEnabled) {
            binding2.buttonBatchScanMode.setVisibility(0);
        } else {
            getSettings().cameraReady = false;
            binding2.buttonBatchScanMode.setVisibility(8);
        }

        // A new view starts with no remembered batch values.
        if (!(scannedResults.isEmpty())) {
            scannedResults.clear();
        }

        binding2.layoutBatchScan.setVisibility(8);
        boolean isCameraReady = getSettings().cameraReady;

        // The two branches differ only in decode mode (3 for batch, 2 for single) and the batch
        // button's selected state; keep them in step with the cameraReady check in the result
        // callback.
        if (isCameraReady) {
            DecoratedBarcodeView barcodeScannerWithResult = binding2.barcodeScanner;
            BarcodeCallback resultCallback = barcodeResultCallback;
            BarcodeView decodeView = barcodeScannerWithResult.d;
            DecoratedBarcodeView.b_2 decodeCallback =
                    new DecoratedBarcodeView.b_2(resultCallback);
            decodeView.P = 3;
            decodeView.Q = decodeCallback;
            decodeView.h();
            binding2.buttonBatchScanMode.setSelected(true);
        } else {
            DecoratedBarcodeView barcodeScannerWithResult = binding2.barcodeScanner;
            BarcodeCallback resultCallback = barcodeResultCallback;
            BarcodeView decodeView = barcodeScannerWithResult.d;
            DecoratedBarcodeView.b_2 decodeCallback =
                    new DecoratedBarcodeView.b_2(resultCallback);
            decodeView.P = 2;
            decodeView.Q = decodeCallback;
            decodeView.h();
            binding2.buttonBatchScanMode.setSelected(false);
        }

        binding2.buttonBatchScanMode.setOnClickListener(new ToolbarClickListener(this, 0));
        ZoomSliderListener sliderListener = new ZoomSliderListener(this);
        binding2.zoomSlider.o.add(sliderListener);

        binding2.zoomSlider.setOnTouchListener(new KeyedTouchListener(1, this));
        // Flashlight and zoom controls start disabled.
        binding2.buttonFlashlight.setEnabled(false);
        setControlsEnabled(false, false);

        binding2.buttonZoomIn.setOnClickListener(new ControlClickListener(this, 2));
        binding2.buttonZoomOut.setOnClickListener(new ToolbarClickListener(this, 1));
        binding2.buttonScanImage.setOnClickListener(new ControlClickListener(this, 3));

        // Without batchMode the flip button is hidden (8 is View.GONE); with it, camera 0 shows
        // the front-camera label and any other ID the rear-camera label.
        if (!preferBatchScan) {
            binding2.buttonFlipCamera.setVisibility(8);
        } else if (cameraSettings.requestedCameraId == 0) {
            MaterialTextView textButtonCameraType = binding2.textButtonCameraType;
            String label = q(barcodescanner.qrscanner.R.string.button_front_camera);
            textButtonCameraType.setText(label);
        } else {
            MaterialTextView textButtonCameraType = binding2.textButtonCameraType;
            String label = q(barcodescanner.qrscanner.R.string.button_rear_camera);
            textButtonCameraType.setText(label);
        }

        binding2.buttonFlipCamera.setOnClickListener(new ToolbarClickListener(this, 2));

        // Two shared holders let the pinch listener keep the starting zoom and the current zoom
        // across touch events.
        MutableRef initialRef = new MutableRef();
        MutableRef currentRef = new MutableRef();

        com.journeyapps.barcodescanner.a_2 pinchBarcodeView =
                binding2.barcodeScanner.getBarcodeView();
        PinchZoomListener pinchListener = new PinchZoomListener(this, currentRef, initialRef);

        pinchBarcodeView.F.add(pinchListener);
        binding2.layoutBatchScan.setOnClickListener(new ControlClickListener(this, 0));
    }

    /**
     * The flag is always stored, but the zoom buttons and slider are updated only when
     * enableZoomSlider is true; with false only the flag changes.
     */
    public final void setControlsEnabled(final boolean enabled, final boolean enableZoomSlider) {
        this.controlsEnabled = enabled;
        if (enableZoomSlider) {
            FragmentScanBinding boundBinding = binding;

            boundBinding.buttonZoomIn.setEnabled(enabled);
            boundBinding.buttonZoomOut.setEnabled(enabled);
            boundBinding.zoomSlider.setEnabled(enabled);
        }
    }

    @Override
    public final void c() {
        FragmentScanBinding boundBinding = binding;

        boundBinding.buttonFlashlight.setSelected(false);
    }

    public final void stopScanning() {
        // Passing false for the second argument only clears the flag; the zoom views keep their
        // enabled state.
        setControlsEnabled(false, false);

        FragmentScanBinding boundBinding = binding;

        boundBinding.buttonFlashlight.setEnabled(false);
        // Clears window flag 128, the same flag startScanning adds; the two must stay paired or
        // the flag is left set after scanning stops.
        T().getWindow().clearFlags(128);
        boundBinding.barcodeScanner.d.c();
    }

    @Override
    public final void d() {
        FragmentScanBinding boundBinding = binding;

        boundBinding.buttonFlashlight.setSelected(true);
    }

    /**
     * Resets torch, zoom and colors on every start, so each resume begins with the torch off and
     * the slider at 0.
     */
    public final void startScanning() {
        FragmentScanBinding boundBinding = binding;

        DecoratedBarcodeView barcodeScanner = boundBinding.barcodeScanner;
        barcodeScanner.d.setTorch(false);
        // The listener is notified by hand after switching the torch off, so the flashlight button
        // matches the torch.
        DecoratedBarcodeView.a_2 torchListener = barcodeScanner.f;

        if (torchListener != null) {
            torchListener.c();
        }

        boundBinding.zoomSlider.setValue(0f);
        boundBinding.zoomSlider.setLabelFormatter(null);
        boundBinding.barcodeScanner.setCameraBackgroundColor(backgroundColor);

        int secondary = framingRectColor;
        boundBinding.barcodeScanner.getViewFinder().setFramingRectColor(secondary);
        int finderColor = viewFinderColor;
        boundBinding.barcodeScanner.getViewFinder().setViewFinderColor(finderColor);
        int touchColor = touchFocusColor;
        boundBinding.barcodeScanner.getViewFinder().setTouchFocusColor(touchColor);
        T().getWindow().addFlags(128);
        // The scanner view is made visible (0 is View.VISIBLE) before the preview is started.
        boundBinding.barcodeScanner.setVisibility(0);
        boundBinding.barcodeScanner.d.e();
    }

    public final void showPermissionDenied() {
        FragmentScanBinding boundBinding = binding;

        boundBinding.textMessagePermission.setText(
                q(
                        barcodescanner.qrscanner.R.string
                                .message_give_app_access_camera_permission));

        boundBinding.buttonPermission.setText(
                q(barcodescanner.qrscanner.R.string.dialog_settings_button));

        boundBinding.textMessagePermission.setVisibility(0);
        boundBinding.buttonPermission.setVisibility(0);
        boundBinding.layoutPermission.setVisibility(0);
        // State 2 makes K show this screen again instead of asking for the permission.
        getSettings().pendingScans = 2;
    }

    public final void showPermissionRationale() {
        FragmentScanBinding boundBinding = binding;

        boundBinding.textMessagePermission.setText(
                q(
                        barcodescanner.qrscanner.R.string
                                .message_rationale_camera_permission));

        boundBinding.buttonPermission.setText(
                q(barcodescanner.qrscanner.R.string.dialog_allow_button));

        boundBinding.textMessagePermission.setVisibility(0);
        boundBinding.buttonPermission.setVisibility(0);
        boundBinding.layoutPermission.setVisibility(0);
        // State 1 makes K show the rationale again on the next resume.
        getSettings().pendingScans = 1;
    }

    public final MainViewModel getSettings() {
        // The host activity must be MainActivity; any other host throws ClassCastException.
        return ((MainActivity) T()).getViewModel();
    }

    public static final void vibrateOnResult(final ScanFragment scanFragment) {
        // Vibrates only when the user setting allows it and the device has a vibrator.
        if (!(scanFragment.getSettings().getSettings().vibrate)) return;
        Object systemService = scanFragment.U().getSystemService("vibrator");
        Vibrator vibrator = null;

        if (systemService instanceof Vibrator) {
            vibrator = (Vibrator) systemService;
        }

        if (vibrator != null) {
            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // DEFAULT_ZERO - 1 is -1, VibrationEffect.DEFAULT_AMPLITUDE, so the device's
                    // default strength is used.
                    VibrationEffect effect =
                            VibrationEffect.createOneShot(
                                    scanFragment.vibrationDurationMs, DEFAULT_ZERO - 1);
                    vibrator.vibrate(effect);
                } else {
                    // Before API 26 only the plain duration call exists.
                    long durationMs = scanFragment.vibrationDurationMs;
                    vibrator.vibrate(durationMs);
                }
            }
        }
    }
}
