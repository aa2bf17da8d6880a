/*
 * Runs the camera barcode-scanning screen: it builds its view binding by hand, wires the controls,
 * picks the camera and decode mode from the activity-wide MainViewModel, and turns each decoded
 * result into a save request on a fragment-scoped ScanViewModel. Scanning starts in onResume only
 * when camera permission is granted and stops in onPause, while the shared pendingScans counter
 * records which permission panel was last shown. The binding exists only between onCreateView and
 * onDestroyView, and the camera callbacks drop events when it is null or isPaused is set.
 */
package com.zalribex.qrscanner.ui.scan;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;
import androidx.activity.result.ActivityResultRegistry;
import androidx.lifecycle.LiveData;
import com.journeyapps.barcodescanner.BarcodeResult;

import com.journeyapps.barcodescanner.camera.CameraSettings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zalribex.qrscanner.MainActivity;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Lazy;
import com.journeyapps.barcodescanner.CameraPreview;
import kotlin.Unit;

import app.barcode.BarcodeModel;
import app.barcode.CameraConfigs;
import app.barcode.CreatedBarcodeType;

import barcodescanner.qrscanner.databinding.FragmentScanBinding;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.google.zxing.client.android.Intents;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.scan.ui.DialogClickListener;

import factory.ViewModelFactories;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.di.CallbackForwarder;
import app.di.CapturedImage;
import app.di.FragmentResultForwarder;
import app.di.MainViewModel;

import app.ui.menu.MenuActionHandler;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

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

import util.ListUtils;

import com.google.zxing.Result;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

/**
 * A fragment for scanning barcodes, and providing controls for basic camera settings.
 */
public final class ScanFragment extends Fragment implements DecoratedBarcodeView.TorchListener {
    /**
     * Shared base value: the start of the batch loop's index and, minus one, the amplitude passed
     * to VibrationEffect.createOneShot (0 - 1 = -1, which is VibrationEffect.DEFAULT_AMPLITUDE).
     */
    public static final int DEFAULT_ZERO = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView; while set it holds every view the fragment
     * uses, and several methods below read it without a null check, so they may only run while the
     * view exists.
     */
    public FragmentScanBinding binding;

    /**
     * Lazy handle to the ScanViewModel; the constructor wires it so the model is created on the
     * first getValue() call and stored in this fragment's own ViewModelStore.
     */
    public final Lazy viewModel;

    /** Whether the zoom controls are enabled. */
    public boolean controlsEnabled;

    /**
     * Theme colours resolved in onCreateView and applied in startScanning; framingRectColor is
     * assigned only as a copy of backgroundColor, right after it is read.
     */
    public int backgroundColor;
    public int framingRectColor;
    public int viewFinderColor;
    public int touchFocusColor;

    /**
     * True from onPause until the next onResume; the result and camera-state callbacks return
     * early while it is set, so a frame or error that arrives after pausing changes nothing.
     */
    public boolean isPaused;
    /**
     * Registered in onCreate and launched from onResume with the CAMERA permission string; the
     * user's answer goes to a MenuActionHandler.
     */
    public ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * Created in onCreate and added as a lifecycle observer; it is handed the callback that opens
     * the scan-image screen with the picked image.
     */
    public SelectImageGalleryLifecycleObserver galleryObserver;

    /**
     * Builds the lazy view-model lookup: FragmentProvider returns this fragment, OwnerProvider
     * casts it to ViewModelStoreOwner, and ListUtils.lazy caches that owner so
     * ViewModelStoreProvider and ExtrasProvider ask the same object for its store and creation
     * extras. Nothing is resolved here; the first viewModel.getValue() does the work, so it must
     * come after the fragment is attached, when its ViewModelStore is available.
     */
    public ScanFragment() {
        Function0 factoryProducer = () -> ViewModelFactories.forFragment(ScanFragment.this);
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

    public final int zoomSteps = 6;

    public final float zoomRatioStep = 1.2f;

    /**
     * One settings object for the fragment's lifetime; onViewCreated sets autofocus and the
     * requested camera ID on it, hands it to the scanner view, and reads the ID back to choose the
     * flip-button label.
     */
    public final CameraSettings cameraSettings = new CameraSettings();

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread that owns the
     * views.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Vibration length in milliseconds, used by vibrateOnResult on both the API 26+ path and the
     * older path.
     */
    public final long vibrationDurationMs = 30L;

    /** Cleared once the camera preview has started. */
    public boolean awaitingCameraSetup;

    /** Values already handled in batch-scan mode; cleared when the view is created. */
    public LinkedHashMap<String, BarcodeModel> batchBarcodeMap = new LinkedHashMap<>();
    public boolean firstResultPending = true;

    public final Lazy rotateAnimation =
            ListUtils.lazy(
                    () -> {
                        // Built only on first access: a 300 ms linear half-turn from 0 to -180
                        // degrees about the view's own centre (0.5, 0.5 relative to itself);
                        // setFillAfter(true) leaves the view at -180 after the run instead of
                        // snapping back to 0.
                        RotateAnimation anim =
                                new RotateAnimation(
                                        0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(300);
                        anim.setFillAfter(true);
                        anim.setInterpolator(new LinearInterpolator());
                        anim.setAnimationListener(new ScanAnimationListener(ScanFragment.this));
                        return anim;
                    });

    /**
     * Receives each decoded frame from the scanner view. After the unbound/paused check it splits
     * on the activity's batchMode flag: single mode vibrates and saves the result directly through
     * the view model, batch mode saves each result whose text is not yet in batchBarcodeMap
     * through a coroutine in the view model's scope, without vibrating.
     */
    public final BarcodeCallback barcodeResultCallback =
            new BarcodeCallback() {
                @Override
                public final void barcodeResult(final BarcodeResult barcodeResult) {
                    // The library hands over one code per decoded frame.
                    final List<? extends CapturedImage> result1 =
                            Collections.singletonList(
                                    new CapturedImage(barcodeResult.getResult(), barcodeResult.getBitmap()));
                    // Metadata key whose value, when ZXing supplied one as a String, becomes the
                    // notes argument of the save; a missing metadata map, a missing entry or a
                    // value of any other type gives null notes.
                    ResultMetadataType countryKey = ResultMetadataType.POSSIBLE_COUNTRY;
                    // A null binding means the view is gone and isPaused means onPause has run;
                    // either way the frame is dropped before any vibration or save.
                    if (binding == null || isPaused) {
                        return;
                    }
                    // Batch handling is chosen by the activity-wide batchMode flag, the same flag
                    // onViewCreated uses to pick the decode mode.
                    final boolean isBatchMode = getSettings().batchMode;
                    // Position of the current result within result1; in batch mode it sets the
                    // timestamp offset.
                    int index = DEFAULT_ZERO;
                    if (!isBatchMode) {
                        // result1 is a singleton list, so this branch always runs; vibration comes
                        // first, then the bitmap is stored, then the save is requested.
                        if (!(result1.isEmpty())) {
                            vibrateOnResult(ScanFragment.this);
                            CapturedImage firstResult = result1.get(0);
                            // The frame's bitmap is kept on the activity-wide MainViewModel rather
                            // than in this fragment, so it outlives this view.
                            getSettings().setLastBitmap(firstResult.bitmap);
                            ScanViewModel scanViewModel = (ScanViewModel) viewModel.getValue();
                            String text = firstResult.source.getText();
                            Result scannedBarcode = firstResult.source;
                            BarcodeFormat barcodeFormat = scannedBarcode.getBarcodeFormat();
                            CreatedBarcodeType.Scanned createdBarcodeType =
                                    CreatedBarcodeType.Scanned.INSTANCE;
                            long timestamp = scannedBarcode.getTimestamp();
                            Map<ResultMetadataType, Object> metadata = scannedBarcode.getResultMetadata();
                            Object notesObj;
                            if (metadata != null) {
                                notesObj = metadata.get(countryKey);
                            } else {
                                notesObj = null;
                            }
                            // A direct call on the view model, unlike the batch branch below,
                            // which launches its save in the view model's coroutine scope from
                            // here.
                            scanViewModel.saveBarcode(
                                    text,
                                    barcodeFormat,
                                    createdBarcodeType,
                                    timestamp,
                                    (notesObj instanceof String) ? (String) notesObj : null);
                        }
                    } else {
                        // Indexed loop: nextIndex is computed first and index only moves forward
                        // at the end of each pass, including passes that skip a text already in
                        // the map.
                        for (Object item : result1) {
                            int nextIndex = index + 1;
                            // index goes negative only after wrapping past Integer.MAX_VALUE; that
                            // case is handed to ListUtils.throwIndexOverflow, and the throw after
                            // it guarantees the loop never continues from there.
                            if (index < DEFAULT_ZERO) {
                                ListUtils.throwIndexOverflow();
                                throw null;
                            }
                            CapturedImage result = (CapturedImage) item;
                            Result barcode = result.source;
                            // Texts already in batchBarcodeMap are skipped, and the index still
                            // advances so timestamp offsets follow frame position.
                            if (!batchBarcodeMap.containsKey(barcode.getText())) {
                                // The bitmap is stored only for the first new code of a batch: a
                                // one-element list, an empty map and a non-null bitmap. Since
                                // result1 always has one element, this comes down to an empty map
                                // and a bitmap being present.
                                if (result1.size() == 1
                                        && batchBarcodeMap.size() == 0
                                        && result.bitmap != null) {
                                    getSettings().setLastBitmap(result.bitmap);
                                }
                                ScanViewModel scanVm = (ScanViewModel) viewModel.getValue();
                                String text = barcode.getText();
                                BarcodeFormat barcodeFormat = barcode.getBarcodeFormat();
                                CreatedBarcodeType.Scanned createdBarcodeType =
                                        CreatedBarcodeType.Scanned.INSTANCE;
                                // Each position adds 100 ms so codes from the same frame get
                                // distinct timestamps; for example index 2 on a frame stamped 5000
                                // gives 5200. With the one-element list here index is always 0, so
                                // the offset is 0.
                                long timestamp = barcode.getTimestamp() + index * 100;
                                Map<ResultMetadataType, Object> metadata = barcode.getResultMetadata();
                                Object notesObj;
                                if (metadata != null) {
                                    notesObj = metadata.get(countryKey);
                                } else {
                                    notesObj = null;
                                }
                                String notes = (notesObj instanceof String) ? (String) notesObj : null;

                                // Each new code gets its own coroutine in the view model's scope,
                                // so this callback returns at once and the saves finish after it.
                                ListUtils.launch(
                                        ListUtils.viewModelScope(scanVm),
                                        null,
                                        new SaveBarcodeBatchScanModeContinuation(
                                                scanVm,
                                                text,
                                                barcodeFormat,
                                                createdBarcodeType,
                                                timestamp,
                                                notes),
                                        3);
                            }
                            index = nextIndex;
                        }
                    }
                }

                // Candidate points are neither drawn nor used; only complete results are handled.
                @Override
                public final void possibleResultPoints(final List<ResultPoint> resultPoints) {
                }
            };

    /**
     * Listens to the camera inside the barcode view: an error shows a dialog, and previewStarted
     * enables the controls the camera supports; the other three events do nothing.
     */
    public final CameraPreview.StateListener cameraStateListener =
            new CameraPreview.StateListener() {
                @Override
                public final void cameraError(final Exception error) {
                    // Same guard as the result callback, so an error reported after onPause or
                    // after the view is destroyed shows no dialog.
                    if (binding == null || isPaused) {
                        return;
                    }
                    MaterialAlertDialogBuilder builder =
                            new MaterialAlertDialogBuilder(
                                    requireContext(), barcodescanner.qrscanner.R.style.ThemeBodyTextDialog);
                    builder.setTitle(barcodescanner.qrscanner.R.string.app_name);
                    builder.setMessage(barcodescanner.qrscanner.R.string.msg_camera_framework_bug);
                    builder.setPositiveButton(
                            barcodescanner.qrscanner.R.string.button_ok,
                            new DialogClickListener(2, ScanFragment.this));
                    // Cancelling the dialog (back, a tap outside) finishes the activity as OK does.
                    builder.setOnCancelListener(new CancelFinishListener(ScanFragment.this));
                    builder.show();
                }

                @Override
                public final void previewStarted() {
                    // Copied to a local so the null check and the call below use the same
                    // reference.
                    FragmentScanBinding boundBinding = binding;
                    if (boundBinding == null || isPaused) {
                        return;
                    }
                    // Reads what the camera supports (torch, zoom) and enables those controls.
                    boundBinding.barcodeScanner.changeCameraParameters(
                            new ScanResultCallbacks(ScanFragment.this));
                    awaitingCameraSetup = false;
                }

                @Override
                public final void previewSized() {}

                @Override
                public final void previewStopped() {}

                @Override
                public final void cameraClosed() {}
            };

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // registerForActivityResult has to run before the fragment reaches STARTED, which is why
        // the permission launcher is created here rather than when the view is built; the answer
        // goes to MenuActionHandler with key 2.
        ActivityResultContracts.RequestPermission permissionContract =
                new ActivityResultContracts.RequestPermission();
        requestPermissionLauncher = registerForActivityResult(permissionContract, new MenuActionHandler(2, this));

        // The activity's result registry is used for the gallery request, and the observer below
        // ties that registration to this fragment's lifecycle.
        ActivityResultRegistry registry = requireActivity().getActivityResultRegistry();

        // Receives the picked image: a null Uri leaves the screen as it is; otherwise the Uri is
        // passed as a string under the key extra_uri to the scan-image destination, which must
        // read that same key.
        class SelectImageObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object p1) {
                Uri imageUri = (Uri) p1;
                if (imageUri != null) {
                    Bundle imageBundle = new Bundle();
                    imageBundle.putString("extra_uri", imageUri.toString());
                    ListUtils.findNavController(ScanFragment.this)
                            .navigate(barcodescanner.qrscanner.R.id.scan_to_scan_image, imageBundle, null);
                }
                return Unit.INSTANCE;
            }

            /**
             * Arity 1, matching the single Uri argument that invoke receives.
             */
            public SelectImageObserver() {
                super(1);
            }
        }

        galleryObserver = new SelectImageGalleryLifecycleObserver(registry, new SelectImageObserver());
        // The observer is added to the fragment's lifecycle, so its registration follows the
        // fragment rather than the view.
        getLifecycle().addObserver(galleryObserver);
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Each colour is read from a theme attribute through ListUtils.getThemeColor with a
        // default given alongside it: black for colorSurfaceVariant, purple_500 for colorPrimary
        // and purple_200 for colorOutline.
        backgroundColor =
                ListUtils.getThemeColor(
                        requireContext(), barcodescanner.qrscanner.R.attr.colorSurfaceVariant, Color.BLACK);
        // The mask around the framing rectangle uses the scanner's background colour; both are
        // applied in startScanning.
        framingRectColor = backgroundColor;
        viewFinderColor =
                ListUtils.getThemeColor(
                        requireContext(),
                        barcodescanner.qrscanner.R.attr.colorPrimary,
                        ContextCompat.getColor(requireContext(), barcodescanner.qrscanner.R.color.purple_500));
        touchFocusColor =
                ListUtils.getThemeColor(
                        requireContext(),
                        barcodescanner.qrscanner.R.attr.colorOutline,
                        ContextCompat.getColor(requireContext(), barcodescanner.qrscanner.R.color.purple_200));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView =
                inflater.inflate(
                        barcodescanner.qrscanner.R.layout.fragment_scan, container, false);
        // barcodeContentId always holds the ID being looked up next, so when any lookup yields
        // null the code drops out of the nesting with that ID still set and the exception below
        // names the missing view; for example a layout without button_flip_camera ends with a
        // message naming button_flip_camera.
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
                                                            // The root is cast to ConstraintLayout, so a layout
                                                            // with another root type fails here with a
                                                            // ClassCastException rather than with the
                                                            // missing-view message.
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
                                                                    // layout_zoom and navigate_next must exist in the
                                                                    // layout but are not kept in the binding.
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
                                                                                                // Reached only when all 22 looked-up views were
                                                                                                // found; the binding keeps the root and 20 of them.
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
                                                                                                // The permission button's listener is set here,
                                                                                                // while onViewCreated wires the other controls; it
                                                                                                // is a ToolbarClickListener with key 3.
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
        // Reached after the first failed lookup; the NullPointerException propagates out of
        // onCreateView, so the fragment gets no view.
        String missingId = rootView.getResources().getResourceName(barcodeContentId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view ends before the fragment does; clearing the reference lets the old views be
        // collected and makes the camera callbacks' null check drop late events.
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // isPaused is raised before the camera is paused, so callbacks arriving from this point
        // are dropped even before stopScanning finishes.
        isPaused = true;
        stopScanning();
    }

    /**
     * The scan-image button is reset and isPaused cleared before any camera or permission work, so
     * callbacks are accepted again by the time scanning restarts.
     */
    @Override
    public final void onResume() {
        FragmentScanBinding boundBinding = binding;

        // A selected state left on the scan-image button is cleared, so it shows unselected each
        // time the screen returns.
        boolean isSelected = boundBinding.buttonScanImage.isSelected();
        if (isSelected) {
            boundBinding.buttonScanImage.setSelected(false);
        }

        super.onResume();
        isPaused = false;
        // The counter lives in the activity-wide model, so it survives this view being recreated;
        // it is set to 0 once permission is granted, 1 by showPermissionRationale and 2 by
        // showPermissionDenied.
        int pendingScans = getSettings().pendingScans;

        boolean hasCameraPermission =
                ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA")
                        == PackageManager.PERMISSION_GRANTED;
        // Granted: the permission panel is hidden (8 is View.GONE), scanning starts, and the
        // counter goes back to 0 so a later loss of permission starts the flow from the request
        // again.
        if (hasCameraPermission) {
            binding.layoutPermission.setVisibility(8);
            startScanning();
            getSettings().pendingScans = 0;
        } else {
            // Not granted, traced by counter value: 0 launches the system request in both inner
            // branches and returns; 1 skips the launch and falls through to the rationale panel; 2
            // or any other value shows the denied panel.
            if (pendingScans == 0) {
                if (!shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    requestPermissionLauncher.launch("android.permission.CAMERA");
                    return;
                }
                if (pendingScans == 0) {
                    requestPermissionLauncher.launch("android.permission.CAMERA");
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
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // saveResult is delivered to BarcodeDetailLambda and batchSaveResult to BarcodeListLambda,
        // each through its own forwarder wrapper.
        LiveData saveResult = ((ScanViewModel) viewModel.getValue()).getSaveResult();
        // Both observers follow the view's lifecycle, so they stop when the view is destroyed.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        BarcodeDetailLambda detailObserver = new BarcodeDetailLambda(this);
        saveResult.observe(lifecycleOwner, new CallbackForwarder(9, detailObserver));
        LiveData batchSaveResult = ((ScanViewModel) viewModel.getValue()).getBatchSaveResult();
        BarcodeListLambda listObserver = new BarcodeListLambda(this);
        batchSaveResult.observe(lifecycleOwner, new FragmentResultForwarder(4, listObserver));
        // Read once and used without a null check; onCreateView has already set it by the time
        // onViewCreated runs.
        FragmentScanBinding binding2 = binding;

        // With this fragment registered, the scanner view calls onTorchOn and onTorchOff when its
        // torch changes, keeping the flashlight button's selected state in step.
        binding2.barcodeScanner.setTorchListener(this);
        binding2.buttonFlashlight.setOnClickListener(new ControlClickListener(this, 1));
        BarcodeView barcodeView =
                binding2.barcodeScanner.getBarcodeView();
        // The state listener is added rather than set, and each view creation adds it to that
        // view's new BarcodeView.
        barcodeView.addStateListener(cameraStateListener);

        // Holds getHasFrontCamera(); it decides both the requested camera ID below and whether the
        // flip button is shown.
        boolean preferBatchScan = getSettings().getHasFrontCamera();
        CameraConfigs cameraConfigs = getSettings().getSettings();

        // TRY_HARDER makes ZXing spend more effort on each frame; it is the only hint passed.
        EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

        cameraSettings.setAutoFocusEnabled(true);

        // Camera 1 is requested only when the device has a front camera and useCameraDefault is
        // 1; any other combination uses camera 0.
        if (preferBatchScan && cameraConfigs.useCameraDefault == 1) {
            cameraSettings.setRequestedCameraId(1);
        } else {
            cameraSettings.setRequestedCameraId(0);
        }

        // Applied here, before startScanning resumes the view, so the camera opens with the chosen
        // ID and autofocus setting.
        binding2.barcodeScanner.setCameraSettings(cameraSettings);
        // The hints map goes to a DefaultDecoderFactory in normal scan mode, replacing the view's
        // own decoder configuration.
        binding2.barcodeScanner.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(null, hints, null, Intents.Scan.NORMAL_SCAN));

        boolean isBatchScanEnabled = cameraConfigs.batchScanEnable;
        // When the config turns batch scanning off, batchMode is forced false, so the mode
        // chosen below and in the result callback is single.
        if (isBatchScanEnabled) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            binding2.buttonBatchScanMode.setVisibility(0);
        } else {
            getSettings().batchMode = false;
            binding2.buttonBatchScanMode.setVisibility(8);
        }

        if (!(batchBarcodeMap.isEmpty())) {
            batchBarcodeMap.clear();
        }

        // The batch result panel starts hidden every time the view is created.
        binding2.layoutBatchScan.setVisibility(8);
        boolean isBatchMode = getSettings().batchMode;

        // The two branches differ only in decode mode (3 for batch, 2 for single) and the batch
        // button's selected state; keep them in step with the batchMode check in the result
        // callback.
        if (isBatchMode) {
            DecoratedBarcodeView barcodeScannerWithResult = binding2.barcodeScanner;
            BarcodeCallback resultCallback = barcodeResultCallback;
            // decodeContinuous keeps calling the callback for every decoded frame until the view
            // is paused.
            barcodeScannerWithResult.decodeContinuous(resultCallback);
            binding2.buttonBatchScanMode.setSelected(true);
        } else {
            DecoratedBarcodeView barcodeScannerWithResult = binding2.barcodeScanner;
            BarcodeCallback resultCallback = barcodeResultCallback;
            // decodeSingle stops decoding after the first result, so single mode handles one code
            // until decoding is started again.
            barcodeScannerWithResult.decodeSingle(resultCallback);
            binding2.buttonBatchScanMode.setSelected(false);
        }

        binding2.buttonBatchScanMode.setOnClickListener(new ToolbarClickListener(this, 0));
        ZoomSliderListener sliderListener = new ZoomSliderListener(this);
        binding2.zoomSlider.addOnChangeListener(sliderListener);

        binding2.zoomSlider.setOnTouchListener(new KeyedTouchListener(1, this));
        // The flashlight starts disabled until previewStarted reports the camera's capabilities;
        // setControlsEnabled(false, false) only records the flag and leaves the zoom views'
        // enabled state as the layout set it.
        binding2.buttonFlashlight.setEnabled(false);
        setControlsEnabled(false, false);

        binding2.buttonZoomIn.setOnClickListener(new ControlClickListener(this, 2));
        binding2.buttonZoomOut.setOnClickListener(new ToolbarClickListener(this, 1));
        binding2.buttonScanImage.setOnClickListener(new ControlClickListener(this, 3));

        // Without a front camera the flip button is hidden (8 is View.GONE); with one, camera 0
        // shows the front-camera label and any other ID the rear-camera label.
        if (!preferBatchScan) {
            binding2.buttonFlipCamera.setVisibility(8);
        } else if (cameraSettings.getRequestedCameraId() == 0) {
            MaterialTextView textButtonCameraType = binding2.textButtonCameraType;
            String label = getString(barcodescanner.qrscanner.R.string.button_front_camera);
            textButtonCameraType.setText(label);
        } else {
            MaterialTextView textButtonCameraType = binding2.textButtonCameraType;
            String label = getString(barcodescanner.qrscanner.R.string.button_rear_camera);
            textButtonCameraType.setText(label);
        }

        binding2.buttonFlipCamera.setOnClickListener(new ToolbarClickListener(this, 2));

        // Mutable float cells shared with PinchZoomListener; they are created per view, so pinch
        // state does not carry over when the view is recreated.
        Ref.FloatRef initialRef = new Ref.FloatRef();
        Ref.FloatRef currentRef = new Ref.FloatRef();

        BarcodeView pinchBarcodeView =
                binding2.barcodeScanner.getBarcodeView();
        PinchZoomListener pinchListener = new PinchZoomListener(this, currentRef, initialRef);

        // Returning true consumes every touch on the preview, so BarcodeView's own touch handling
        // never receives them and all gestures go through the pinch listener.
        pinchBarcodeView.setOnTouchListener(
                (touchedView, event) -> {
                    pinchListener.onTouchEvent(event);
                    return true;
                });
        binding2.layoutBatchScan.setOnClickListener(new ControlClickListener(this, 0));
    }

    /**
     * Stores the flag on every call but only touches the zoom buttons and slider when
     * enableZoomSlider is true; with false the views keep whatever enabled state they had. Passing
     * true needs a live binding.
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
    public final void onTorchOff() {
        FragmentScanBinding boundBinding = binding;

        // Keeps the flashlight button unselected to match the torch; startScanning also calls this
        // directly.
        boundBinding.buttonFlashlight.setSelected(false);
    }

    /**
     * Undoes startScanning: clears the controls flag, disables the flashlight, lets the screen
     * turn off again and pauses the BarcodeView, which closes the camera. onPause calls it while
     * the view still exists.
     */
    public final void stopScanning() {
        setControlsEnabled(false, false);

        FragmentScanBinding boundBinding = binding;

        boundBinding.buttonFlashlight.setEnabled(false);
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        boundBinding.barcodeScanner.getBarcodeView().pause();
    }

    @Override
    public final void onTorchOn() {
        FragmentScanBinding boundBinding = binding;

        boundBinding.buttonFlashlight.setSelected(true);
    }

    /**
     * Prepares the scanner for a fresh session and resumes the camera; previewStarted on
     * cameraStateListener later enables the controls the camera supports.
     */
    public final void startScanning() {
        FragmentScanBinding boundBinding = binding;

        DecoratedBarcodeView barcodeScanner = boundBinding.barcodeScanner;
        // setTorch on the BarcodeView bypasses DecoratedBarcodeView's torch methods and their
        // listener call, so the listener, which is this fragment, is told by hand below.
        barcodeScanner.getBarcodeView().setTorch(false);
        DecoratedBarcodeView.TorchListener torchListener = this; // the one set on the view

        if (torchListener != null) {
            torchListener.onTorchOff();
        }

        // The zoom slider goes back to 0 on every start, and its label formatter is cleared.
        boundBinding.zoomSlider.setValue(0f);
        boundBinding.zoomSlider.setLabelFormatter(null);
        boundBinding.barcodeScanner.setBackgroundColor(backgroundColor);

        int secondary = framingRectColor;
        // The viewfinder's own colour: it paints the area around the framing rectangle.
        boundBinding.barcodeScanner.getViewFinder().setMaskColor(secondary);
        // Keep-screen-on is held only while scanning; stopScanning clears it.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        boundBinding.barcodeScanner.setVisibility(0);
        // resume opens the camera asynchronously; previewStarted fires later, once the preview is
        // running.
        boundBinding.barcodeScanner.getBarcodeView().resume();
    }

    /**
     * Shown by onResume when the counter is neither 0 nor 1; setting it to 2 means every later
     * onResume without permission shows this panel again instead of asking.
     */
    public final void showPermissionDenied() {
        FragmentScanBinding boundBinding = binding;

        boundBinding.textMessagePermission.setText(
                getString(
                        barcodescanner.qrscanner.R.string
                                .message_give_app_access_camera_permission));

        boundBinding.buttonPermission.setText(
                getString(barcodescanner.qrscanner.R.string.dialog_settings_button));

        boundBinding.textMessagePermission.setVisibility(0);
        boundBinding.buttonPermission.setVisibility(0);
        boundBinding.layoutPermission.setVisibility(0);
        getSettings().pendingScans = 2;
    }

    /**
     * Shown by onResume when the counter is 1, and it keeps the counter at 1, so each later
     * onResume without permission shows the rationale again until other code changes the counter.
     */
    public final void showPermissionRationale() {
        FragmentScanBinding boundBinding = binding;

        boundBinding.textMessagePermission.setText(
                getString(
                        barcodescanner.qrscanner.R.string
                                .message_rationale_camera_permission));

        boundBinding.buttonPermission.setText(
                getString(barcodescanner.qrscanner.R.string.dialog_allow_button));

        boundBinding.textMessagePermission.setVisibility(0);
        boundBinding.buttonPermission.setVisibility(0);
        boundBinding.layoutPermission.setVisibility(0);
        getSettings().pendingScans = 1;
    }

    /**
     * The shared settings come from the host activity's view model, so the fragment must be
     * attached to a MainActivity: requireActivity throws when detached and the cast fails under
     * any other activity.
     */
    public final MainViewModel getSettings() {
        return ((MainActivity) requireActivity()).getViewModel();
    }

    /**
     * Static, with the fragment passed in, so the result callback can call it. It does nothing
     * when the vibrate setting is off, when the service is missing or is not a Vibrator, or when
     * the device has no vibrator.
     */
    public static final void vibrateOnResult(final ScanFragment scanFragment) {
        if (!(scanFragment.getSettings().getSettings().vibrate)) return;
        // vibrator is the string value of Context.VIBRATOR_SERVICE.
        Object systemService = scanFragment.requireContext().getSystemService("vibrator");
        Vibrator vibrator = null;

        if (systemService instanceof Vibrator) {
            vibrator = (Vibrator) systemService;
        }

        if (vibrator != null) {
            if (vibrator.hasVibrator()) {
                // From API 26 the duration goes through VibrationEffect.createOneShot with
                // amplitude -1 (VibrationEffect.DEFAULT_AMPLITUDE); older devices use the plain
                // vibrate(long) call with the same 30 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VibrationEffect effect =
                            VibrationEffect.createOneShot(
                                    scanFragment.vibrationDurationMs, DEFAULT_ZERO - 1);
                    vibrator.vibrate(effect);
                } else {
                    long durationMs = scanFragment.vibrationDurationMs;
                    vibrator.vibrate(durationMs);
                }
            }
        }
    }
}
