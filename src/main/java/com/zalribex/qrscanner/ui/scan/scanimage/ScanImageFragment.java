/*
 * Finds a barcode in one image given by Uri. startImageDecode puts the screen into a detecting
 * state and hands the Uri and decodeCallback to a CropDecodeTask on the crop view's executor. When
 * onDecoded gets bitmaps, decodeBitmapAt runs ML Kit on them one index at a time, and its success
 * and failure listeners run on the fragment's single-thread executor. showResult enables the OK
 * button, and that enabled state is how an empty decode tells a shown result from none;
 * handleBarcodeResult saves lastResult through the scan ViewModel at most once. After onDestroy
 * shuts the executor down, decodeBitmapAt and decodeBitmaps recycle the remaining bitmaps instead
 * of queuing work, and onDestroyView nulls binding so late callbacks leave the views alone.
 */
package com.zalribex.qrscanner.ui.scan.scanimage;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import factory.ViewModelFactories;

import barcodescanner.qrscanner.R;
import barcodescanner.qrscanner.databinding.FragmentScanImageBinding;

import kotlin.Lazy;

import app.di.CallbackForwarder;
import app.di.CapturedImage;
import com.google.mlkit.vision.barcode.common.Barcode;

import kotlin.collections.MapsKt;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.isseiaoki.simplecropview.CropImageView;
import com.zalribex.qrscanner.MainActivity;

import crop.CropDecodeTask;

import cropview.CropCallback;
import cropview.DecodeCallback;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.functions.Function0;

import com.google.mlkit.vision.common.InputImage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;


import app.barcode.CreatedBarcodeType;

import navigation.NavigationClickListener;

import com.journeyapps.barcodescanner.Decoder;

import app.scan.listeners.ScanViewModel;

import com.google.mlkit.vision.barcode.BarcodeScanning;

import com.google.android.gms.tasks.Task;

import util.ListUtils;

import scanimage.worker.BarcodeDecodeTask;
import scanimage.worker.BarcodeResultHandler;
import scanimage.worker.ClearCropCallback;
import scanimage.worker.CropLayoutListener;
import scanimage.worker.DecodeFailureCallback;
import scanimage.worker.NavigateToDetailAction;
import scanimage.worker.ScanImageClickListener;

import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ResultMetadataType;

public final class ScanImageFragment extends Fragment {
	/**
	 * onCropped runs startImageDecode again, so each finished crop starts a new detection; crop
	 * errors are dropped and leave the view unchanged.
	 */
	public final CropCallback cropCallback;
	public FragmentScanImageBinding binding;
	/**
	 * Set by handleBarcodeResult so that this fragment instance saves its result at most once.
	 */
	public boolean resultHandled;
	/**
	 * Created in onCreate and shut down in onDestroy. ML Kit listeners and BarcodeDecodeTask run
	 * on its one thread, one at a time and never on the main thread, and its shutdown state
	 * decides whether any further decoding happens.
	 */
	public ExecutorService executor;
	public final DecodeCallback decodeCallback;
	/**
	 * ZXing reader built in onCreate with the TRY_HARDER hint.
	 */
	public Decoder barcodeReader;
	/**
	 * Zero until onViewCreated fills it; while it is zero, cropAndScale returns every bitmap
	 * unscaled.
	 */
	public int detailBarcodeImageSize;
	public final Lazy viewModel;
	/**
	 * While null, handleBarcodeResult does nothing.
	 */
	public CapturedImage lastResult;
	/**
	 * Bound to the main looper, so runnables posted to it run on the UI thread rather than the
	 * executor thread.
	 */
	public final Handler mainHandler;
	/**
	 * Parsed from the "extra_uri" argument in onCreate. While it is null, startImageDecode does
	 * nothing, and onViewCreated shows an error and navigates up.
	 */
	public Uri imageUri;
	/**
	 * ML Kit client opened in onCreate and closed in onDestroy.
	 */
	public BarcodeScanner barcodeScanner;
	public static final int FIRST_INDEX = 0;

	public ScanImageFragment() {
        final class ExtrasSupplier extends Lambda implements Function0 {
            public ExtrasSupplier() {
                super(0);
            }

            @Override // functions.Function0
            public final Object invoke() {
                return ViewModelFactories.forFragment(ScanImageFragment.this);
            }
        }
		final FragmentOwnerSupplier fragmentOwner = new FragmentOwnerSupplier(this);
		// One Lazy holds the owner, and both the store supplier and the creation-extras supplier
		// read it; because FragmentOwnerSupplier yields this fragment, the ViewModel lives in this
		// fragment's own store and is resolved only when viewModel.getValue() is first called.
		final Lazy owner = ListUtils.lazy(new ViewModelOwnerSupplier(fragmentOwner));
		this.viewModel = ListUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ScanViewModel.class), new ViewModelStoreSupplier(owner), new DefaultViewModelFactorySupplier(owner), new ExtrasSupplier());
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.cropCallback = new CropCallback() {
			@Override // cropview.CropCallback
			public final void onCropped() {
				ScanImageFragment.startImageDecode(ScanImageFragment.this);
			}

			@Override // cropview.CropCallback
			public final void onError(Throwable th) {
			}
		};
		this.decodeCallback = new DecodeCallback() {
			@Override // cropview.DecodeCallback
			public final void onDecoded(List<Bitmap> list) {
				// Decoding starts at the first bitmap. decodeBitmapAt passes the whole list and
				// the current index to its success and failure handlers.
				if (!list.isEmpty()) {
					ScanImageFragment.this.decodeBitmapAt(0, list);
					return;
				}

				// Nothing to decode: show "not found" unless a result was already shown
				ExecutorService executorService = ScanImageFragment.this.executor;
				// A fragment executor that no longer runs work means onDestroy has run, so the
				// screen is left as it is.
				if (executorService == null) {
					Intrinsics.throwUninitializedPropertyAccessException("executor");
					throw null;
				}
				if (executorService.isShutdown()) {
					return;
				} else {
					ExecutorService executorService2 = ScanImageFragment.this.executor;
					if (executorService2 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("executor");
						throw null;
					}
					if (executorService2.isTerminated()) {
						return;
					}
				}

				FragmentScanImageBinding cVar = ScanImageFragment.this.binding;
				// binding is null once onDestroyView has run.
				if (cVar != null) {
					// startImageDecode disables this button and showResult enables it, so an
					// enabled button means a result for this image is already on screen and must
					// not be replaced by the not-found state.
					if (((MaterialButton) cVar.b).isEnabled()) {
						return;
					}
				   // Hides e, f and the progress bar (GONE is 8) and shows g (VISIBLE is 0).
				   FragmentScanImageBinding cVar2 = ScanImageFragment.this.binding;
					Intrinsics.checkNotNull(cVar2);
					((MaterialTextView) cVar2.e).setVisibility(8);
					FragmentScanImageBinding cVar3 = ScanImageFragment.this.binding;
					Intrinsics.checkNotNull(cVar3);
					((MaterialTextView) cVar3.f).setVisibility(8);
					FragmentScanImageBinding cVar4 = ScanImageFragment.this.binding;
					Intrinsics.checkNotNull(cVar4);
					((LinearProgressIndicator) cVar4.d).setVisibility(8);
					FragmentScanImageBinding cVar5 = ScanImageFragment.this.binding;
					Intrinsics.checkNotNull(cVar5);
					((MaterialTextView) cVar5.g).setVisibility(0);
				}
			}

			@Override // cropview.DecodeCallback
			public final void onError(Throwable th) {
			}
		};
	}

	/**
	 * Returns quietly when there is no image or no view yet. Otherwise it enters the detecting
	 * state and starts a new decode of imageUri on the crop view's executor, with decodeCallback
	 * receiving the result.
	 */
	public static void startImageDecode(ScanImageFragment scanImageFragment) {
		if (scanImageFragment.imageUri == null || scanImageFragment.binding == null) {
			return;
		}

		// Disabling the button clears the "result shown" mark that onDecoded checks. e is hidden,
		// f and the progress bar are shown, and g is set to INVISIBLE (4) so it keeps its layout
		// space.
		FragmentScanImageBinding cVar = scanImageFragment.binding;
		Intrinsics.checkNotNull(cVar);
		((MaterialButton) cVar.b).setEnabled(false);

		FragmentScanImageBinding cVar2 = scanImageFragment.binding;
		Intrinsics.checkNotNull(cVar2);
		((MaterialTextView) cVar2.e).setVisibility(8);

		FragmentScanImageBinding cVar3 = scanImageFragment.binding;
		Intrinsics.checkNotNull(cVar3);
		((MaterialTextView) cVar3.f).setVisibility(0);

		FragmentScanImageBinding cVar4 = scanImageFragment.binding;
		Intrinsics.checkNotNull(cVar4);
		((LinearProgressIndicator) cVar4.d).setVisibility(0);

		FragmentScanImageBinding cVar5 = scanImageFragment.binding;
		Intrinsics.checkNotNull(cVar5);
		((MaterialTextView) cVar5.g).setVisibility(4);

		FragmentScanImageBinding cVar6 = scanImageFragment.binding;
		Intrinsics.checkNotNull(cVar6);
		CropImageView cropImageView = (CropImageView) cVar6.c_3;
		Uri uri = scanImageFragment.imageUri;
		Intrinsics.checkNotNull(uri);
		DecodeCallback decodeCallback = scanImageFragment.decodeCallback;
		cropImageView.getClass();
		// A decode from an earlier crop that is still running is cancelled with cancel(false),
		// which does not interrupt a task that has already started; the crop view keeps only the
		// newest task's future, so the next call can cancel it.
		Future future = cropImageView.u0;
		if (future != null && !future.isDone() && !cropImageView.u0.isCancelled()) {
			cropImageView.u0.cancel(false);
		}
		ExecutorService executorService = cropImageView.H;
		// The task is submitted only while the crop view's executor still accepts work; otherwise
		// no decode starts and the detecting state stays on screen.
		if (executorService == null || !executorService.isShutdown()) {
			ExecutorService executorService1 = cropImageView.H;
			Intrinsics.checkNotNull(executorService1);
			if (!executorService1.isTerminated()) {
				ExecutorService executorService2 = cropImageView.H;
				cropImageView.u0 = executorService2 != null ? executorService2.submit(new CropDecodeTask(uri, cropImageView, decodeCallback)) : null;
			}
		}
	}

	@Override // androidx.fragment.app.Fragment
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// A missing bundle or a missing "extra_uri" key leaves imageUri null, which onViewCreated
		// treats as a failure to load the image.
		Bundle args = getArguments();
		String uriString = args != null ? args.getString("extra_uri") : null;
		this.imageUri = uriString != null ? Uri.parse(uriString) : null;
		this.barcodeScanner = BarcodeScanning.getClient();
		// The final hints map is the empty base map overlaid with TRY_HARDER set to true, so it
		// holds exactly that one hint. Because the extra hints are put last, they would win over
		// any base entry with the same key.
		Map extraHints = new EnumMap(DecodeHintType.class);
		extraHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		Map emptyHints = MapsKt.emptyMap();
		Map hints = new EnumMap<>(DecodeHintType.class);
		hints.putAll(emptyHints);
		hints.putAll(extraHints);
		MultiFormatReader multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
		this.barcodeReader = new Decoder(multiFormatReader);
		// With a single thread, the ML Kit listeners and BarcodeDecodeTask of this fragment never
		// run concurrently with each other.
		ExecutorService executorServiceNewSingleThreadExecutor = Executors.newSingleThreadExecutor();
		Intrinsics.checkNotNullExpressionValue(executorServiceNewSingleThreadExecutor, "newSingleThreadExecutor()");
		this.executor = executorServiceNewSingleThreadExecutor;
	}

	@Override // androidx.fragment.app.Fragment
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
		View viewInflate = layoutInflater.inflate(R.layout.fragment_scan_image, viewGroup, false);
		// i2 holds the id being looked up at each step, so the exception at the end names the
		// first missing view. For example, if the status view is absent, the message carries the
		// resource name of R.id.status.
		int i2 = R.id.button_ok;
		MaterialButton materialButton = (MaterialButton) ListUtils.findView(viewInflate, R.id.button_ok);
		if (materialButton != null) {
			i2 = R.id.cropImageView;
			CropImageView cropImageView = (CropImageView) ListUtils.findView(viewInflate, R.id.cropImageView);
			if (cropImageView != null) {
				i2 = R.id.progress_detecting_for_barcode;
				LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ListUtils.findView(viewInflate, R.id.progress_detecting_for_barcode);
				if (linearProgressIndicator != null) {
					i2 = R.id.status;
					MaterialTextView materialTextView = (MaterialTextView) ListUtils.findView(viewInflate, R.id.status);
					if (materialTextView != null) {
						i2 = R.id.text_detecting_for_barcode;
						MaterialTextView materialTextView2 = (MaterialTextView) ListUtils.findView(viewInflate, R.id.text_detecting_for_barcode);
						if (materialTextView2 != null) {
							i2 = R.id.text_not_found;
							MaterialTextView materialTextView3 = (MaterialTextView) ListUtils.findView(viewInflate, R.id.text_not_found);
							if (materialTextView3 != null) {
								i2 = R.id.topAppBar;
								MaterialToolbar materialToolbar = (MaterialToolbar) ListUtils.findView(viewInflate, R.id.topAppBar);
								if (materialToolbar != null) {
									this.binding = new FragmentScanImageBinding((CoordinatorLayout) viewInflate, materialButton, cropImageView, linearProgressIndicator, materialTextView, materialTextView2, materialTextView3, materialToolbar);
									materialToolbar.setNavigationIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_back_24px));
									FragmentScanImageBinding cVar = this.binding;
									Intrinsics.checkNotNull(cVar);
									((MaterialToolbar) cVar.h).setNavigationOnClickListener(new ScanImageClickListener(this, 0));
									// The night bits of uiMode equal UI_MODE_NIGHT_YES only under
									// a dark theme, and then colorSecondaryContainer is resolved
									// instead of colorPrimaryContainer. The indicator uses that
									// color, and its track uses the same color passed through
									// withAlpha with 96.
									boolean isNightMode = (requireContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
									int i3 = isNightMode ? R.attr.colorSecondaryContainer : R.attr.colorPrimaryContainer;
									int i4 = R.color.purple_500;
									int themeColor = ListUtils.getThemeColor(requireContext(), i3, ContextCompat.getColor(requireContext(), i4));
									int alpha = ListUtils.withAlpha(themeColor, 96);
									FragmentScanImageBinding cVar2 = this.binding;
									Intrinsics.checkNotNull(cVar2);
									((LinearProgressIndicator) cVar2.d).setIndicatorColor(themeColor);
									FragmentScanImageBinding cVar3 = this.binding;
									Intrinsics.checkNotNull(cVar3);
									((LinearProgressIndicator) cVar3.d).setTrackColor(alpha);
									FragmentScanImageBinding cVar4 = this.binding;
									Intrinsics.checkNotNull(cVar4);
									CoordinatorLayout coordinatorLayout = (CoordinatorLayout) cVar4.a;
									Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.root");
									// The view was inflated with attachToRoot set to false, so it
									// has no parent and getRootView() returns the
									// CoordinatorLayout itself.
									return coordinatorLayout.getRootView();
								}
							}
						}
					}
				}
			}
		}
		// Reached whenever any findView above returns null.
		throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
	}

	@Override // androidx.fragment.app.Fragment
	public final void onDestroy() {
		// The scanner is closed and the executor shut down before super.onDestroy(). shutdown()
		// lets tasks already queued finish but makes isShutdown() true, which the decode methods
		// check so they stop and recycle bitmaps.
		BarcodeScanner scanner = this.barcodeScanner;
		if (scanner == null) {
			Intrinsics.throwUninitializedPropertyAccessException("barcodeScanner");
			throw null;
		}
		scanner.close();
		ExecutorService executorService = this.executor;
		if (executorService == null) {
			Intrinsics.throwUninitializedPropertyAccessException("executor");
			throw null;
		}
		executorService.shutdown();
		super.onDestroy();
	}

	@Override // androidx.fragment.app.Fragment
	public final void onDestroyView() {
		super.onDestroyView();
		// Later callbacks such as onDecoded, showResult and startImageDecode see the null and skip
		// every view update.
		this.binding = null;
	}

	@Override // androidx.fragment.app.Fragment
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// Observed with the view's lifecycle owner, so delivery of save results is bound to the
		// view's lifetime rather than the fragment's; each value goes to NavigateToDetailAction.
		Intrinsics.checkNotNullParameter(view, "view");
		((ScanViewModel) this.viewModel.getValue()).getSaveResult().observe(getViewLifecycleOwner(), new CallbackForwarder(15, new NavigateToDetailAction(this)));
		// The pixel size cropAndScale and the result handlers scale a found code's image to.
		this.detailBarcodeImageSize = getResources().getDimensionPixelSize(R.dimen.detail_barcode_image);
		// With an image, the crop view gets a CropLayoutListener on its view tree; without one, a
		// long toast appears and the screen navigates up.
		if (this.imageUri != null) {
			FragmentScanImageBinding cVar2 = this.binding;
			Intrinsics.checkNotNull(cVar2);
			((CropImageView) cVar2.c_3).getViewTreeObserver().addOnGlobalLayoutListener(new CropLayoutListener(this));
		} else {
			Toast.makeText(requireContext(), getString(R.string.scan_image_error_loading_image), Toast.LENGTH_LONG).show();
			NavHostFragment.findNavController(this).navigateUp();
		}
		// These listeners are set on both paths, since binding is still non-null at this point
		// even after navigateUp.
		FragmentScanImageBinding cVar3 = this.binding;
		Intrinsics.checkNotNull(cVar3);
		((CropImageView) cVar3.c_3).setChangeCropPositionActionUpCallback(new ClearCropCallback(this));
		FragmentScanImageBinding cVar4 = this.binding;
		Intrinsics.checkNotNull(cVar4);
		((MaterialTextView) cVar4.e).setOnClickListener(new ScanImageClickListener(this, 1));
		FragmentScanImageBinding cVar5 = this.binding;
		Intrinsics.checkNotNull(cVar5);
		((MaterialButton) cVar5.b).setOnClickListener(new NavigationClickListener(9, this));
	}

	/**
	 * Returns when there is no result or after the first save, so repeated calls cannot store
	 * duplicates. It requires the host activity to be a MainActivity, stores the bitmap in that
	 * activity's ViewModel, and then saves the text, the format, the FromImage type and the
	 * current time. POSSIBLE_COUNTRY is passed only when that metadata is a String, and null
	 * otherwise.
	 */
	public final void handleBarcodeResult() {
		CapturedImage lastResult = this.lastResult;
		if (lastResult == null || this.resultHandled) {
			return;
		}
		this.resultHandled = true;
		((MainActivity) requireActivity()).getViewModel().setLastBitmap(lastResult.bitmap);
		Map<ResultMetadataType, Object> resultMetadata = lastResult.source.getResultMetadata();
		Object country = resultMetadata != null ? resultMetadata.get(ResultMetadataType.POSSIBLE_COUNTRY) : null;
		((ScanViewModel) this.viewModel.getValue()).saveBarcode(lastResult.source.getText(), lastResult.source.getBarcodeFormat(), CreatedBarcodeType.FromImage.INSTANCE, System.currentTimeMillis(), country instanceof String ? (String) country : null);
	}

	/**
	 * Requires 0 <= i2 < list.size(), because list.get runs before any check. When the executor is
	 * shut down or terminated, it recycles the bitmaps from i2 to the end and decodes nothing; for
	 * example, with 3 bitmaps and i2 = 1, indices 1 and 2 are recycled and index 0 is left alone.
	 */
	@SuppressLint("SetTextI18n")
	public final void decodeBitmapAt(int i2, List<Bitmap> list) {
		Bitmap soruce = list.get(i2);
		ExecutorService executorService = this.executor;
		if (executorService == null) {
			Intrinsics.throwUninitializedPropertyAccessException("executor");
			throw null;
		}
		if (executorService.isShutdown()) {
			for (int i3 = i2; i3 < list.size(); i3++) {
				((Bitmap) list.get(i3)).recycle();
			}
			return;
		}
		ExecutorService executorService2 = this.executor;
		if (executorService2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("executor");
			throw null;
		}
		if (executorService2.isTerminated()) {
			for (int i4 = i2; i4 < list.size(); i4++) {
				((Bitmap) list.get(i4)).recycle();
			}
			return;
		}

		BarcodeScanner barcodeScanner = this.barcodeScanner;
		if (barcodeScanner == null) {
			Intrinsics.throwUninitializedPropertyAccessException("barcodeScanner");
			throw null;
		}
		// ML Kit gets the bitmap with rotation 0, so it is read as it is stored.
		InputImage image = InputImage.fromBitmap(soruce, 0);
		Task<List<Barcode>> task = barcodeScanner.process(image);
		ExecutorService executorService3 = this.executor;
		if (executorService3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("executor");
			throw null;
		}
		// Both outcome handlers receive the list and i2, and they are attached with the fragment
		// executor, so they run on its thread once the ML Kit task completes, not on the main
		// thread.
		BarcodeResultHandler barcodeResultHandler = new BarcodeResultHandler(this, list, i2, soruce);
		task.addOnSuccessListener(executorService3, barcodeResultHandler::invoke);
		ExecutorService executorService4 = this.executor;
		if (executorService4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("executor");
			throw null;
		}
		task.addOnFailureListener(executorService4, new DecodeFailureCallback(i2, this, list));
	}

	@SuppressLint("SetTextI18n")
	public final void showResult(CapturedImage capturedImage, String str) {
		FragmentScanImageBinding cVar = this.binding;
		if (cVar == null) {
			return;
		}
		if (capturedImage != null) {
			((MaterialTextView) cVar.e).setText(str);
			FragmentScanImageBinding cVar2 = this.binding;
			Intrinsics.checkNotNull(cVar2);
			((MaterialButton) cVar2.b).setEnabled(true);
			FragmentScanImageBinding cVar3 = this.binding;
			Intrinsics.checkNotNull(cVar3);
			((MaterialTextView) cVar3.e).setVisibility(0);
			FragmentScanImageBinding cVar4 = this.binding;
			Intrinsics.checkNotNull(cVar4);
			((MaterialTextView) cVar4.f).setVisibility(8);
			FragmentScanImageBinding cVar5 = this.binding;
			Intrinsics.checkNotNull(cVar5);
			((LinearProgressIndicator) cVar5.d).setVisibility(8);
			FragmentScanImageBinding cVar6 = this.binding;
			Intrinsics.checkNotNull(cVar6);
			((MaterialTextView) cVar6.g).setVisibility(4);
		}
	}

	// Scales the bitmap down to fit the detail image size, keeping its aspect ratio.
	public final Bitmap cropAndScale(Bitmap bitmap) {
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			float aspectRatio = width / (float) height;
			int scaledWidth = this.detailBarcodeImageSize;
			int scaledHeight;
			// No scaling happens when the size is not positive or when both sides already fit it;
			// for example, with a size of 300, a 200x100 bitmap is returned unchanged.
			if (scaledWidth <= 0 || scaledWidth <= 0 || (width <= scaledWidth && height <= scaledWidth)) {
				scaledHeight = 0;
				scaledWidth = 0;
			} else {
				// scaledWidth / scaledWidth is integer division and equals 1 here, so the test is
				// aspectRatio <= 1. Portrait or square images are fitted by height and wider ones
				// by width; with a size of 300, a 600x1200 bitmap (ratio 0.5) becomes 150x300 and
				// a 1200x600 one (ratio 2.0) becomes 300x150.
				if (scaledWidth / scaledWidth >= aspectRatio) {
					scaledHeight = scaledWidth;
					scaledWidth = ListUtils.roundToInt(scaledWidth * aspectRatio);
				} else {
					scaledHeight = ListUtils.roundToInt(scaledWidth / aspectRatio);
				}
			}
			if (scaledWidth > 0 && scaledHeight > 0) {
				Matrix matrix = new Matrix();
				matrix.postScale(scaledWidth / (float) width, scaledHeight / (float) height);
				Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
				// createBitmap may return the same object, so the input is recycled only when a
				// new bitmap was made; callers must stop using the input whenever the returned
				// bitmap differs from it.
				if (!Intrinsics.areEqual(bitmap, scaledBitmap)) {
					bitmap.recycle();
				}
				Intrinsics.checkNotNullExpressionValue(scaledBitmap, "croppedScaleBmp");
				return scaledBitmap;
			}
		} catch (Throwable th) {
			// Any failure is logged, and the input bitmap is returned unscaled.
			Log.wtf("croppedRectBmpError", th.toString());
		}
		return bitmap;
	}

	@SuppressLint("SetTextI18n")
	public final void decodeBitmaps(int i2, List<Bitmap> list) {
		ExecutorService executorService = this.executor;
		if (executorService == null) {
			Intrinsics.throwUninitializedPropertyAccessException("executor");
			throw null;
		}
		if (executorService.isShutdown()) {
			for (int i3 = i2; i3 < list.size(); i3++) {
				((Bitmap) list.get(i3)).recycle();
			}
			return;
		}
		ExecutorService executorService2 = this.executor;
		if (executorService2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("executor");
			throw null;
		}
		if (executorService2.isTerminated()) {
			for (int i4 = i2; i4 < list.size(); i4++) {
				((Bitmap) list.get(i4)).recycle();
			}
			return;
		}
		Executor executorService3 = this.executor;
		if (executorService3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("executor");
			throw null;
		}
		executorService3.execute(new BarcodeDecodeTask(i2, this, list));
	}
}
