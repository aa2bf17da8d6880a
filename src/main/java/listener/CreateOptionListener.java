/*
 * Opens the text form with an argument bundle. For kind 0 the bundle carries the first clipboard
 * item, as text, under extra_contents_default. Any other kind, a missing clipboard service, or a
 * clip with no items navigates with an empty bundle, so the form keeps its own default.
 */
package listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.create.CreateFragment;

/**
 * Text cards of the create screen: kind 0 opens the text form filled with the clipboard's text,
 * kind 1 opens it empty.
 */
public final class CreateOptionListener implements View.OnClickListener {
    public final CreateFragment fragment;
    public final int kind;

    public CreateOptionListener(CreateFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        if (this.kind == 0) {
            // The manager comes from the fragment's lazy value and may be null, which is checked
            // before the clip is read.
            ClipboardManager clipboard = (ClipboardManager) this.fragment.clipboardManagerLazy.getValue();
            ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
            if (clip != null && clip.getItemCount() > 0) {
                // coerceToText also turns a URI or intent item into text, so a clip that is not
                // plain text still yields a string. A null result is stored as an empty string.
                CharSequence text = clip.getItemAt(0).coerceToText(this.fragment.requireContext());
                bundle.putString("extra_contents_default", text != null ? text.toString() : "");
            }
        }
        NavHostFragment.findNavController(this.fragment).navigate(R.id.create_to_text, bundle);
    }
}
