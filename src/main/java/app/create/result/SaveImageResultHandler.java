/*
 * Turns a saved-path event into a long Snackbar on the fragment's coordinator layout, using a
 * format string resource filled with the path.
 */
package app.create.result;

import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import barcodescanner.qrscanner.databinding.CreateResultBinding;
import event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

// Show feedback when image successfully saved to device
public final class SaveImageResultHandler extends Lambda implements Function1 {
    public final CreateResultFragment fragment;

    @Override
    public final Object invoke(Object event) {
        // A null content means nothing to show, so the handler just returns Unit.
        String path = (String) ((Event) event).getContentIfNotHandled();
        if (path != null) {
            try {
                CreateResultBinding binding = fragment.binding;
                CoordinatorLayout coordinatorLayout = binding.coordinatorLayout;
                String format = fragment.getString(barcodescanner.qrscanner.R.string.create_result_saved_to);
                // The one-element array feeds the path to the format's first placeholder; for a
                // format such as "Saved to %s" and path /x/qr.png the message reads Saved to
                // /x/qr.png.
                String msg = String.format(format, Arrays.copyOf(new Object[]{path}, 1));
                Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG).show();
            } catch (Throwable t) {
                t.printStackTrace();
                Log.i("TAG", "There was an issue scanning gallery.");
            }
        }
        return Unit.INSTANCE;
    }

    public SaveImageResultHandler(CreateResultFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
