/*
 * Turns a file event into a share intent: the file is exposed through FileProvider as a content
 * Uri, sent as a PNG stream with the send action, and any failure to start an activity becomes an
 * alert dialog.
 */
package app.create.result;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;

// Listen for file access to share via device sharing
public final class ShareImageHandler extends Lambda implements Function1 {
    public final CreateResultFragment fragment;

    @Override
    public final Object invoke(Object event) {
        File file = (File) ((Event) event).getContentIfNotHandled();
        if (file != null) {
            // Fetch from FileProvider
            Uri photoUri = FileProvider.getUriForFile(fragment.requireContext(), "barcodescanner.qrscanner.provider", file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", photoUri);
            intent.addFlags(1);
            intent.setType("image/png");
            try {
                fragment.startActivity(intent);
            } catch (Exception ex) {
                Context context = fragment.requireContext();
                // When no app can handle the share, a dedicated message is shown; every other
                // exception gets the generic intent-failure text.
                int messageResId = ex instanceof ActivityNotFoundException
                        ? barcodescanner.qrscanner.R.string.msg_share_qr_image_intent_failed
                        : barcodescanner.qrscanner.R.string.msg_intent_failed;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, barcodescanner.qrscanner.R.style.ThemeBodyTextDialog);
                builder.setMessage(messageResId);
                // A null listener leaves the OK button to just dismiss the dialog.
                builder.setPositiveButton(barcodescanner.qrscanner.R.string.button_ok, null);
                builder.show();
            }
        }
        return Unit.INSTANCE;
    }

    public ShareImageHandler(CreateResultFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
