/*
 * Reacts to a Boolean event by showing a long Snackbar on the fragment's coordinator layout, with
 * the Boolean choosing which message resource to use.
 */
package app.create.result;

import com.google.android.material.snackbar.Snackbar;
import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import barcodescanner.qrscanner.databinding.CreateResultBinding;
import event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Show error message if there was an issue saving or sharing a file
public final class ShowSaveErrorHandler extends Lambda implements Function1 {
    public final CreateResultFragment fragment;

    @Override
    public final Object invoke(Object event) {
        Boolean isSaveError = (Boolean) ((Event) event).getContentIfNotHandled();
        if (isSaveError != null) {
            // Unboxing happens only after the null check, so it cannot throw here.
            boolean booleanValue = isSaveError;
            CreateResultBinding binding = fragment.binding;
            // True selects create_result_error_saving_file and false selects
            // create_result_error_sharing_file; for example an event holding false shows the
            // sharing error.
            Snackbar.make(binding.coordinatorLayout,
                    fragment.getString(booleanValue ? barcodescanner.qrscanner.R.string.create_result_error_saving_file
                    : barcodescanner.qrscanner.R.string.create_result_error_sharing_file), Snackbar.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }

    public ShowSaveErrorHandler(CreateResultFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
