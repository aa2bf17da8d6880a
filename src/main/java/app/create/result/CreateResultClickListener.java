/*
 * One click listener serves two buttons, chosen by the action given at construction. Action 0
 * navigates up, or finishes the activity when there is nothing to navigate up to. Any other value
 * shares the barcode: it launches ShareCoroutine in the view model's scope with the loaded
 * barcode's raw text and format.
 */
package app.create.result;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.barcode.BarcodeModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

public final class CreateResultClickListener implements View.OnClickListener {
    public final int action;
    public final CreateResultFragment fragment;
    public CreateResultClickListener(CreateResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is a distinct case. Every other action value, not just 1, falls into the share
        // branch.
        switch (action) {
            case 0:
                final Fragment hostFragment = fragment;
                int requestNone = CreateResultFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // navigateUp returns false when the back stack has nothing to pop, for example
                // when this screen was opened directly. In that case the host activity is closed
                // instead.
                if (!NavHostFragment.findNavController(hostFragment).navigateUp()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    Activity activity = hostFragment.requireActivity();
                    // finishAndRemoveTask exists only from API 21. It also drops the task from
                    // recents, while plain finish is the fallback on older devices.
                    if (sdkInt >= 21) {
                        activity.finishAndRemoveTask();
                    } else {
                        activity.finish();
                    }
                }
                break;
            default:
                final CreateResultFragment resultFragment = fragment;
                requestNone = CreateResultFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(resultFragment, "this$0");
                final CreateResultViewModel viewModel = resultFragment.getViewModel();
                final BarcodeModel barcodeModel = resultFragment.barcodeModel;
                // barcodeModel is set by ResultLoadObserver. A tap before it loads, or a model
                // without a format, makes checkNotNull throw NullPointerException.
                Intrinsics.checkNotNull(barcodeModel);
                final String rawText = barcodeModel.rawText;
                final BarcodeModel barcodeModel2 = resultFragment.barcodeModel;
                Intrinsics.checkNotNull(barcodeModel2);
                final com.google.zxing.BarcodeFormat barcodeFormat = barcodeModel2.barcodeFormat;
                Intrinsics.checkNotNull(barcodeFormat);
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(rawText, "rawText");
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared rather than outliving the screen.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareCoroutine(viewModel, rawText, barcodeFormat));
                break;
        }
    }
}
